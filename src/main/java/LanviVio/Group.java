package LanviVio;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public class Group extends Canvas
{

    /**
     * Owning Main instance; it carries the images, actors, ball, score and camera that every
     * method here reads and changes, so this canvas keeps only the few fields below of its own.
     */
    Main mGR;
    /**
     * Cnt is a frame counter shared between screens: logo and splash use it as a timer and reset
     * it when they switch, gameLogic raises it every fourth tick, and the popups raise it every
     * frame. Cnt1 steps on every eighth Cnt value in the popups and in DrawCheck.
     */
    int Cnt = 0, Cnt1;
    /**
     * Set to 0 when a bomb hits an actor and raised every fourth gameLogic tick; it lifts the
     * score popup by 12 pixels per step and picks the death-blast frame while it is below 5.
     */
    int DieBlastCnt;
    /**
     * Ticks spent at the far end of the field during GameStart; when it first passes 50 it jumps
     * to 100, so the scroll back is started only once.
     */
    int Stopcount;

    /**
     * Zero-based index of the highlighted level button (0 to 9); 100 means none, which HandleLevel
     * restores on every release.
     */
    int LevSel = 100;
    /**
     * A GameScreen value that draw routes to DrawCheck.
     */
    final int Check = 100;
    /**
     * Muzzle point of the latest launch in game coordinates. Each throw setup method writes it,
     * and DrawGamePlay uses it to place the gun-blast sprites.
     */
    float FireX, FireY;

    /**
     * Static state for the close flow in HandleMenu: once isEndInstanceRunning is set, later close
     * requests return at once, and configHashTable keeps the settings that were handed over with
     * the MIDlet.
     */
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    static boolean isEndInstanceRunning;

    /**
     * Only stores the Main reference. Nothing is loaded here, so the images and state that draw
     * uses must already exist in Main before the first paint.
     */
    Group(Main m) throws IOException
    {
        mGR = m;
    }

    /**
     * Each repaint renders the current screen. On the in-game screens it also advances the
     * simulation, because DrawGamePlay calls gameLogic.
     */
    public void paint(Graphics g)
    {
        draw(g);
    }

    /**
     * Centres the image on a world point, where -1 to 1 spans the screen; for example, with TX
     * 240, x 0.5 gives XPos 180.
     */
    void drawImg(Graphics gl, Image img, float x, float y)
    {
        gl.drawImage(img, XPos(x), YPos(y), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * A scaled copy is made through Main.rescaleImage on every call and then centred like drawImg;
     * the menus use it to enlarge the highlighted button.
     */
    void drawImgScale(Graphics gl, Image img, float scal, float x, float y)
    {
        gl.drawImage(mGR.rescaleImage(img, scal, scal), XPos(x), YPos(y), Graphics.HCENTER | Graphics.VCENTER);

    }

    /**
     * Culls images lying more than 50 plus a full width off the left edge, or beyond M.mMaxX plus
     * half a width. Otherwise it draws with a top-left anchor at the converted point, shifted by
     * half the image size.
     */
    void DrawBg(Graphics gl, Image tex, float x, float y)
    {
        if (x > -50 -getWidth(tex.getWidth()) && x < M.mMaxX+getWidth(tex.getWidth()/2))
        { 
            DrawImage(gl, tex, XPos(x+getWidth(tex.getWidth()/2)), YPos(y+getHeight(tex.getHeight()/2)));
        }
    }

    void drawTransPerent(Graphics gl, Image tex, float x, float y)
    {
    }

    /**
     * Game space to pixels: XPos(XCor(x)) reduces to x * TX / M.ChangeMaxX, and the y side to y *
     * TY / M.ChangeMaxY. For example, x 200 with ChangeMaxX 480 and TX 240 lands on pixel 100, and
     * the image is centred there.
     */
    void DrawTexture(Graphics gl, Image img, float x, float y)
    {
        gl.drawImage(img, XPos(XCor(x)), YPos(YCor(y)), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Raw pixel draw with a top-left anchor and no coordinate conversion.
     */
    void DrawTexture1(Graphics gl, Image img, float x, float y)
    {
        gl.drawImage(img, (int) x, (int) y, 0);
    }

    /**
     * The TX factor cancels against screen2worldX, so the result is (x / M.ChangeMaxX - 0.5) * 2,
     * a world x that XPos turns back into pixels.
     */
    float XCor(float x)
    {
        return screen2worldX(x * (mGR.TX / M.ChangeMaxX));
    }

    /**
     * Y counterpart of XCor. The sign flip in screen2worldY is undone by YPos, so a larger game y
     * still ends up lower on screen.
     */
    float YCor(float y)
    {
        return screen2worldY(y * (mGR.TY / M.ChangeMaxY));
    }

    /**
     * Pixel to world x: 0 maps to -1, TX/2 maps to 0 and TX maps to 1.
     */
    float screen2worldX(float value)
    {
        return ((value / mGR.TX) - 0.5f) * 2;
    }

    /**
     * Pixel to world y with the axis inverted: row 0 maps to 1 and row TY maps to -1.
     */
    float screen2worldY(float value)
    {
        return ((value / mGR.TY) - 0.5f) * -2;
    }

    void drawImgInt(Graphics gl, Image img, int x, int y)
    {
        gl.drawImage(img, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void draw(Graphics gl)
    {
        // While mGR.DelayCnt is nonzero nothing in this switch runs, including the game simulation
        // reached through DrawGamePlay.
        if (mGR.DelayCnt == 0)
        {
            switch (M.GameScreen)
            {
                // Logo and splash each last about 200 frames: the check sees Cnt go from 0 to 201
                // before it switches. Resetting Cnt lets the next timed screen start from zero.
                case M.GameLogo:
                    gl.setColor(255, 255, 255);
                    gl.fillRect(0, 0, getWidth(), getHeight());
                    drawImg(gl, mGR.mTex_Logo, 0.0f, 0.0f);
                    if (Cnt > 200)
                    {
                        M.GameScreen = M.GameSplash;
                        Cnt = 0;
                    }
                    Cnt++;
                    break;
                case M.GameSplash:
                    drawImg(gl, mGR.mTexSplash, 0.0f, 0.0f);
                    if (Cnt > 200)
                    {
                        M.GameScreen = M.GameMenu;
                        Cnt = 0;
                    }
                    Cnt++;
                    break;
                case M.GameMenu:
                    DrawMenu(gl);
                    break;
                case M.GameHelp:
                case M.GameAbtUs:
                case M.GameHighScore:
                    DrawHelpOrScore(gl);
                    break;
                case M.GameLevSel:
                    DrawLevel(gl);
                    break;
                // Every in-game state shares one renderer; DrawGamePlay picks overlays and
                // transitions itself from M.GameScreen.
                case M.GamePause:
                case M.GameOver:
                case M.GameComplete:
                case M.GamePlay:
                case M.Going2GameOver:
                case M.Going2GameWin:
                case M.GameStart:
                case M.GameWin:
                case M.GameGoingComplete:
                    DrawGamePlay(gl);
                    // While a key throw is charging, mpower images are drawn at the left edge.
                    // Each one uses image i*3 and is lifted by the height of image i*2; with
                    // mpower 4 that means indices 0, 3, 6 and 9.
                    if (M.GameScreen == M.GamePlay)
                    {
                        for (int i = 0; i < mGR.mpower; i++)
                        {
                            gl.drawImage(mGR.mImg_Power[(i * 3)], 0, ((int) mGR.TY - mGR.mImg_Power[i * 2].getHeight()), 0);
                        }
                    }
                    break;
                case Check:
                    DrawCheck(gl);
                    break;
            }
        }
    }

    /**
     * Turns Pangle by 10 degrees every 8 frames, forces oppo to 1 and ply to 0, and draws the
     * first player body at (px, py) together with the recorded flight trail.
     */
    void DrawCheck(Graphics gl)
    {
        Cnt++;
        if (Cnt % 8 == 0)
        {
            Cnt1++;
            mGR.Pangle += 10;
        }

        mGR.oppo = 1;
        mGR.ply = 0;
        DrawTexture(gl, mGR.Img_userBody[mGR.ply], px, py);
        DrawPath(gl);
    }

    /**
     * mMenuSel 100 is the back-button highlight set by the help, score and level-select press
     * handlers; the button is then drawn again at 1.5 times its size on top of itself.
     */
    void DrawBackBtn(Graphics gl)
    {
        drawImg(gl, mGR.mTexBack, 0.88f, -0.8f);
        if (mGR.mMenuSel == 100)
        {
            drawImgScale(gl, mGR.mTexBack, 1.5f, 0.88f, -0.8f);
        }
    }

    /**
     * mMenuSel 1 to 4 are the stacked buttons from top to bottom, and 5 is the close button at the
     * top right. The selected one is drawn again, enlarged, over its normal image.
     */
    void DrawMenu(Graphics gl)
    {
        drawImg(gl, mGR.mTexMenuBg, 0.0f, 0.0f);
        drawImg(gl, mGR.mTexNewGame, 0.0f, 0.6f);
        drawImg(gl, mGR.mTexHelp, 0.0f, 0.2f);
        drawImg(gl, mGR.mTex_AbtUs, 0.0f, -0.2f);
        drawImg(gl, mGR.mTexHighScore, 0, -0.6f);
        drawImgScale(gl, mGR.mTex_Cross, 0.8f, 0.85f, 0.8f);

        switch (mGR.mMenuSel)
        {
            case 1:
                drawImgScale(gl, mGR.mTexNewGame, 1.1f, 0.0f, 0.6f);
                break;
            case 2:
                drawImgScale(gl, mGR.mTexHelp, 1.1f, 0.0f, 0.2f);
                break;
            case 3:
                drawImgScale(gl, mGR.mTex_AbtUs, 1.1f, 0.0f, -0.2f);
                break;
            case 4:
                drawImgScale(gl, mGR.mTexHighScore, 1.1f, 0.0f, -0.6f);
                break;

            case 5:
                drawImgScale(gl, mGR.mTex_Cross, 1.0f, 0.85f, 0.8f);
                break;
        }
    }

    /**
     * Help is drawn on black, filled 50 pixels past the canvas height, over the menu background.
     * The score screen centres the stored best score by shifting it left by half the width of its
     * digit string.
     */
    void DrawHelpOrScore(Graphics gl)
    {
        drawImg(gl, mGR.mTexMenuBg, 0.0f, 0.0f);
        String str = "";
        int dx;
        switch (M.GameScreen)
        {
            case M.GameHelp:
                gl.setColor(0x00000000);
                gl.fillRect(0, 0, getWidth(), getHeight() + 50);
                drawImg(gl, mGR.mTexhelpTxt, 0.0f, 0.0f);
                break;
            case M.GameAbtUs:
                drawImg(gl, mGR.ImgAboutUsTxt, 0.0f, 0.0f);
                break;
            case M.GameHighScore:

                str = mGR.db.READ_Score() + "";
                // The width estimate uses the width of mTex_Font[0] per digit; for example, a
                // 4-digit score with 12-pixel glyphs shifts left by 24.
                dx = (str.length() * mGR.mTex_Font[0].getWidth()) / 2;

                drawImg(gl, mGR.ImgHighScore, 0.0f, 0.0f);
                // x is half of the screen width minus a tenth of a glyph, minus dx. y sits a
                // quarter of the score panel's height below centre, plus 20 pixels.
                Draw_number(gl, mGR.db.READ_Score(), (mGR.getWidth() - mGR.mTex_Font[0].getWidth() / 10) / 2 - dx, mGR.getHeight() / 2 - mGR.mTex_Font[0].getHeight() / 2 + mGR.ImgHighScore.getHeight() / 4 + 20);
                break;
        }
        DrawBackBtn(gl);
    }

    /**
     * Draw position used only by DrawCheck, in game coordinates.
     */
    float px = 140;
    float py = 160;

    /**
     * One simulation tick, called from DrawGamePlay unless paused. The steps run in a fixed order:
     * counters, camera clamp and move, ball integration, hit tests on the new position, stone
     * bounces, landing detection, turn handoff once a scroll ends, then end-of-level checks.
     */
    public void gameLogic()
    {
        mGR.Count4all++;
        // On ticks divisible by 4, Cnt, blastCount, DieBlastCnt and counter4 each step once. On
        // ticks divisible by 8, counter4 steps again, and counter2 steps whenever counter4 then
        // lands on a multiple of 4.
        if (mGR.Count4all % 4 == 0)
        {
            Cnt++;
            mGR.blastCount++;
            DieBlastCnt++;
            mGR.counter4++;
        }
        if (mGR.Count4all % 8 == 0)
        {
            mGR.counter4++;
            if (mGR.counter4 % 4 == 0)
            {
                mGR.counter2++;
            }
        }

        // mBack1X runs from M.mMaxX - mTotalLengh (far end) to 0 (near end). A step that would
        // cross either bound stops the scroll and parks the offset 0.05 past that bound, which is
        // what makes the out-of-range test further down fire and run the turn handoff.
        if (mGR.vx1 < 0 && mGR.mBack1X + mGR.vx1 < M.mMaxX - mGR.mTotalLengh)
        {
            mGR.vx1 = 0;
            mGR.mBack1X = M.mMaxX - mGR.mTotalLengh - 0.05f;
        }

        if (mGR.vx1 > 0 && mGR.mBack1X + mGR.vx1 > 0)
        {
            mGR.vx1 = 0;
            mGR.mBack1X = 0.05f;
        }

        // Each launch sets vx1 to minus the ball's vx, so ball.x + mBack1X stays constant on
        // screen while the camera moves; the view follows the flight until a bound is reached.
        mGR.mBack1X = mGR.mBack1X + mGR.vx1;

        mGR.sBall[0].x += mGR.sBall[0].vx;
        mGR.sBall[0].y += mGR.sBall[0].vy;

        // mSpeed 0 marks a parked or not yet launched ball, so it hangs in place instead of
        // falling.
        if (mGR.mSpeed != 0)
        {
            mGR.sBall[0].vy += M.gravity;
        }

        // Each tick that moves right appends the position at the next trail index; index 0 is the
        // launch point written by ballThrought. Any zero or leftward vx resets the count, which
        // also hides the trail drawn by DrawPath.
        if (mGR.sBall[0].vx > 0)
        {
            mGR.TravelDis++;
            mGR.dotx[mGR.TravelDis] = mGR.sBall[0].x;
            mGR.doty[mGR.TravelDis] = mGR.sBall[0].y;
        }
        else
        {
            mGR.TravelDis = 0;
        }

        // Players can be hit only while setnewHit is 1, the opponent's bomb. Bodies are boxes of
        // half the image size minus 5 and the bomb a circle of half its width minus 5; both are
        // shifted by mBack1X, so the shift cancels out.
        for (int i = 0; i < mGR.mNoUser && mGR.setnewHit == 1; i++)
        {
            if (mGR.player[i].isKill == 0 && CircRectsOverlap(mGR.player[i].x + mGR.mBack1X, mGR.player[i].y, getWidth(mGR.Img_userBody[0].getWidth() / 2) - 5, getHeight(mGR.Img_userBody[0].getHeight() / 2) - 5, mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y, getWidth(mGR.Img_OppBomb[mGR.objno % 4].getWidth() / 2) - 5
                    ))
            {
                int result = 0;

                mGR.blastx = mGR.player[i].x + mGR.mBack1X;
                mGR.blasty = mGR.player[i].y;
                DieBlastCnt = 0;
                // Resetting ang starts the death rotation from 0. Moving the ball to y -100 takes
                // it out of play; -100 is the parked marker that the game-over check looks for.
                mGR.player[i].ang = 0;
                mGR.sBall[0].y = -100;
                mGR.sBall[0].vy = 0;
                mGR.player[i].life--;
                // isKill goes from 0 to 1 here; DrawGamePlay then raises it by one each frame up
                // to 20 as the death animation.
                if (mGR.player[i].life <= 0)
                {
                    mGR.player[i].isKill++;
                }
                // This loop reuses i, so the break below then leaves the outer loop. ply becomes
                // the highest-index player still alive, and result records whether one was found.
                for (i = mGR.mNoUser - 1; i >= 0; i--)
                {
                    if (mGR.player[i].isKill == 0)
                    {
                        mGR.ply = i;
                        result++;
                        break;
                    }

                }

                // With no player left alive, the scroll-out toward game over starts.
                if (result == 0 && mGR.player[mGR.ply].life <= 0)
                {
                    //level lost 
                    M.GameScreen = M.Going2GameOver;
                }
                break;

            }
        }

        // Opponents can be hit only while setnewHit is 0, the player's bomb; the radius comes from
        // the current bomb image Img_Bomb[objno].
        for (int i = 0; i < mGR.mNoOpp && mGR.setnewHit == 0; i++)
        {
            
            if (mGR.Opp[i].isKill == 0 && CircRectsOverlap(mGR.Opp[i].x + mGR.mBack1X, mGR.Opp[i].y, getWidth(mGR.Img_opoBody[0].getWidth() / 2) - 5, getHeight(mGR.Img_opoBody[0].getHeight() / 2) - 5, mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y, getWidth(mGR.Img_Bomb[mGR.objno].getWidth() / 2) - 5
                    ))
            {
                int result = 0;
                mGR.blastx = mGR.Opp[i].x + mGR.mBack1X;
                mGR.blasty = mGR.Opp[i].y;
                mGR.Opp[i].ang = 0;
                DieBlastCnt = 0;
                mGR.sBall[0].y = -100;
                mGR.sBall[0].vy = 0;


                // Under Power2 the hit opponent dies at once for 500. Otherwise it loses a life,
                // and if it survives with Power3 off, points picks 100, 300 or 500; HandleGame
                // rolls points to 0 or 1, so normal hits give 100 or 300.
                if (mGR.Power2On)
                {
                    mGR.mScore += 500;
                    mGR.Opp[i].life = 0;
                }
                else
                {
                    mGR.Opp[i].life--;
                    if (!mGR.Power3On)
                    {
                        if (mGR.Opp[i].life > 0)
                        {
                            switch (mGR.points)
                            {
                                case 0:
                                    mGR.mScore += 100;
                                    break;
                                case 1:
                                    mGR.mScore += 300;
                                    break;
                                case 2:
                                    mGR.mScore += 500;
                                    break;
                            }
                        }

                    }
                }
                // Power3 kills every opponent for 500 each. i is then set to 0, so the check below
                // and the search after it start from the first opponent.
                if (mGR.Power3On)
                {
                    for (i = mGR.mNoOpp - 1; i >= 0; i--)
                    {
                        mGR.Opp[i].isKill++;
                        mGR.Opp[i].life = 0;
                        mGR.mScore += 500;
                    }
                    i = 0;
                    mGR.oppo = 0;
                }
                // A kill made with no power adds 500 on top; for example, taking an opponent's
                // last life in normal play gives 500 instead of the 100 or 300 hit bonus.
                if (mGR.Opp[i].life <= 0)
                {
                    if (!mGR.Power3On)
                    {
                        if (!mGR.Power2On)
                        {
                            mGR.mScore += 500;

                        }
                    }
                    mGR.Opp[i].isKill++;
                }

                // oppo becomes the highest-index living opponent, and throughtOppSet throws from
                // that opponent next.
                for (i = mGR.mNoOpp - 1; i >= 0; i--)
                {
                    if (mGR.Opp[i].isKill == 0)
                    {
                        mGR.oppo = i;
                        result++;
                        break;
                    }
                }

                // All opponents are dead: score and unlock progress are saved, then levels below
                // 10 go to the level-won scroll and level 10 to the completion scroll.
                if (result == 0 && mGR.Opp[mGR.oppo].life <= 0)
                {
                    int unLockLevel = mGR.db.READ_LEVEL();
                    // When the stored unlock level is at or below the current level, UnlockNo is
                    // set to mLevel after UpdateDB, replacing the value UpdateDB read back from
                    // storage.
                    if (unLockLevel <= mGR.mLevel)
                    {
                        UpdateDB();
                        mGR.UnlockNo = mGR.mLevel;
                    }
                    if (mGR.mLevel < 10)
                    {
                        //level completed
                        M.GameScreen = M.Going2GameWin;
                        UpdateDB();
                    }
                    else
                    {
                        M.GameScreen = M.GameGoingComplete;
                        UpdateDB();
                    }

                }
                break;

            }
        }

        // During the player's throw any opponent stone, and during the opponent's throw the
        // player's stone, reverses the ball's vx and cuts it to a quarter, so 8 becomes -2. Each
        // stone box is moved down by a quarter of its height and narrowed by 10 pixels on each
        // side.
        for (int i = 0; i < mGR.mNoStone; i++)
        {
            if (isPlyrThrough && CircRectsOverlap(mGR.OppStone[i].x + mGR.mBack1X, mGR.OppStone[i].y + getHeight(mGR.Img_oppStone.getHeight() / 4), getWidth(mGR.Img_oppStone.getWidth() / 2) - 10, getHeight(mGR.Img_oppStone.getHeight() / 2), mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y, getWidth(mGR.Img_Bomb[mGR.objno].getWidth() / 2) - 5
                    ))
            {
                mGR.sBall[0].vx = -mGR.sBall[0].vx / 4;
            }
        }

        if (!isPlyrThrough && CircRectsOverlap(mGR.PlayerStone[0].x + mGR.mBack1X, mGR.PlayerStone[0].y + getHeight(mGR.Img_userStand.getHeight() / 4), getWidth(mGR.Img_userStand.getWidth() / 2) - 10, getHeight(mGR.Img_userStand.getHeight() / 2), mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y, getWidth(mGR.Img_OppBomb[mGR.objno % 4].getWidth() / 2) - 5
                ))
        {
            mGR.sBall[0].vx = -mGR.sBall[0].vx / 4;
        }

        // FallCnt counts ticks since the last landing; DrawGamePlay acts on it once, when it
        // reaches 4.
        mGR.FallCnt++;
        // A ball falling below M.mMaxY during play ends the current throw. A player throw
        // (setnewHit 0) sets side 1 for the opponent's turn, and an opponent throw sets side 2 to
        // hand the ball back. DrawGamePlay starts the scroll toward the next thrower four ticks
        // later.
        if (mGR.sBall[0].y > M.mMaxY && mGR.side == 0 && M.GameScreen != M.GameStart)
        {
            mGR.FallCnt = 0;
            if (mGR.setnewHit == 0)
            {
                mGR.vx1 = 0;
                mGR.side = 1;
            }
            else
            {
                mGR.vx1 = 0;
                mGR.side = 2;
            }
        }

        // Runs once the camera has been pushed past a bound, which means the scroll toward one end
        // has finished.
        if (mGR.mBack1X < M.mMaxX - mGR.mTotalLengh || mGR.mBack1X > 0)
        {
            // During the level intro the camera first scrolls to the far end, because the level
            // handlers give vx1 a negative start. Stopcount then counts ticks there; when it first
            // passes 50, the camera scrolls back at topspeed, and reaching the near end switches
            // to GamePlay.
            if (M.GameScreen == M.GameStart)
            {
                if (mGR.mBack1X > 0)
                {
                    M.GameScreen = M.GamePlay;
                    mGR.vx1 = 0;
                }
                else
                {
                    Stopcount++;
                    if (Stopcount > 50 && Stopcount < 100)
                    {
                        Stopcount = 100;
                        mGR.vx1 = M.topspeed;
                    }
                }
            }
            else
            {
                mGR.vx1 = 0;
            }
            // Opponent turn handshake: on the first tick (Counter 1) throughtOppSet places the
            // bomb at the opponent's gun, then later ticks wait, and after 20 ticks throughtOpp
            // launches it. DrawGamePlay holds Counter at 0 while a death animation plays, which
            // delays the launch.
            if (mGR.side == 1)
            {
                mGR.Counter++;
                if (mGR.Counter > 20)
                {
                    mGR.side = 0;
                    throughtOpp();
                    mGR.Counter = 0;
                }
                else if (mGR.Counter < 2)
                {
                    throughtOppSet();
                }
            }
            else if (mGR.side == 2)
            {
                // With side 2 the camera is back at the player's end, so the ball is parked and
                // the player can aim again.
                mGR.side = 0;
                SetBall();
            }
        }

        // Once game over has started, the final scroll waits until the ball is parked and every
        // player's isKill has reached 20, that is, until every death animation has finished.
        if (M.GameScreen == M.Going2GameOver && mGR.mBack1X > -100 && mGR.sBall[0].y == -100)
        {
            int result = 0;
            for (int i = 0; i < mGR.mNoUser; i++)
            {
                if (mGR.player[i].isKill < 20)
                {
                    result++;
                    break;
                }
            }
            if (result == 0)
            {
                mGR.vx1 = -M.topspeed;
            }
        }

        // A ball that leaves the field to the left during play is parked, which gives the turn
        // back to the player without an opponent throw.
        if (mGR.sBall[0].x < 0 && M.GameScreen == M.GamePlay)
        {
            SetBall();
        }

        if (M.GameScreen == M.Going2GameOver && mGR.mBack1X > mGR.mTotalLengh)
        {
            mGR.vx1 = 0;
        }

        // A ball past the far end hands the turn to the opponent through side 3, which runs the
        // same Counter handshake as side 1 without waiting for the camera to reach a bound.
        if (mGR.sBall[0].x > mGR.mTotalLengh)
        {
            mGR.side = 3;
        }

        if (mGR.side == 3)
        {
            mGR.Counter++;
            if (mGR.Counter > 20)
            {
                mGR.side = 0;
                throughtOpp();
                mGR.Counter = 0;
            }
            else if (mGR.Counter < 2)
            {
                throughtOppSet();
            }
        }
    }

    /**
     * Returns to the player's aiming state. isOppChance false allows a new throw, setnewHit 0
     * sends hit tests to opponents, the camera sits at the near end, and the ball is parked at
     * (-100, -100).
     */
    void SetBall()
    {
        mGR.isOppChance = false;
        mGR.mBack1X = 0;
        mGR.mSpeed = 0;
        mGR.vx1 = 0;
        mGR.setnewHit = 0;
        mGR.sBall[0].vx = mGR.sBall[0].vy = 0;

        mGR.sBall[0].x = -100;
        mGR.sBall[0].y = -100;
    }

    /**
     * Launch from key input. ang is measured from vertical, so vx = speed * sin(ang) and vy =
     * -speed * cos(ang); ang 60 with speed 10 gives vx about 8.66 and vy -5, which is upward.
     */
    void ballThroughtKey(float ang, float speed)
    {

        mGR.sBall[0].vx = ((float) (speed * Math.cos(Math.toRadians(90 - ang))));
        mGR.sBall[0].vy = ((float) -(speed * Math.sin(Math.toRadians(90 - ang))));
        // A nonzero mSpeed turns on gravity in gameLogic.
        mGR.mSpeed = 10;
        if (mGR.HitCouunt > 0)
        {
            mGR.HitCouunt--;
        }
        mGR.killVy = -20;

        // abs(Pangle % 12) is below 12, so the clamp below always lifts it to 40, and the muzzle
        // offset here is computed at 40 + 45 degrees.
        mGR.Pangle = Math.abs(mGR.Pangle % 12);
        float angOffset = 45;
        float centerX = mGR.player[mGR.ply].x + M.PlayerGunX[mGR.ply];
        float centerY = mGR.player[mGR.ply].y + M.PlayerGunY[mGR.ply];
        float DisX = 40;

        if (mGR.Pangle <= 40)
        {
            mGR.Pangle = 40;
        }
        if (mGR.Pangle >= 90)
        {
            mGR.Pangle = 90;
        }
        // sx and sy rotate the vector (DisX, DisX) by Pangle + angOffset, and subtracting them
        // from the gun centre gives the muzzle. For 85 degrees and DisX 40, sx is about -36.4 and
        // sy about 43.3, so the muzzle is 36 right of and 43 above the gun point.
        float sx = (float) (DisX * Math.cos(Math.toRadians(mGR.Pangle + angOffset)) - DisX * Math.sin(Math.toRadians(mGR.Pangle + angOffset)));
        float sy = (float) (DisX * Math.cos(Math.toRadians(mGR.Pangle + angOffset)) + DisX * Math.sin(Math.toRadians(mGR.Pangle + angOffset)));

        FireX = centerX - sx;
        FireY = centerY - sy;

        mGR.sBall[0].x = centerX - sx;
        mGR.sBall[0].y = centerY - sy;

        // Moving the camera opposite to the ball keeps the ball at a fixed screen x during the
        // flight.
        mGR.vx1 = -mGR.sBall[0].vx;
        mGR.HitSound();
        mGR.side = 0;
    }

    /**
     * Touch launch from the gun at (x2, y2) using the offset to (x1, y1). Speed is the offset
     * length divided by 15: an offset of (90, -120) has length 150 and gives speed 10. The
     * direction is the angle from TrigMath.atan2(y, x), fed to cos and sin. mSpeed is not set
     * here; HandleGame sets it first so that gravity applies.
     */
    void ballThrought(float x1, float y1, float x2, float y2)
    {
        float x = (x1 - x2);
        float y = (y1 - y2);
        float speed = (float) Math.sqrt(x * x + y * y) / 15;
        // mpower takes the truncated speed, which draw then shows as power images.
        mGR.mpower = (int) speed;
        double ang = TrigMath.atan2(y, x);

        mGR.sBall[0].vx = (float) (speed * Math.cos(ang));
        mGR.sBall[0].vy = (float) (speed * Math.sin(ang));

        if (mGR.HitCouunt > 0)
        {
            mGR.HitCouunt--;
        }
        if (mGR.Pangle <= 40)
        {
            mGR.Pangle = 40;
        }
        if (mGR.Pangle >= 90)
        {
            mGR.Pangle = 90;
        }

        float angOffset = 42;
        float centerX = mGR.player[mGR.ply].x + M.PlayerGunX[mGR.ply];
        float centerY = mGR.player[mGR.ply].y + M.PlayerGunY[mGR.ply];
        float DisX = 30;
        float sx = (float) (DisX * Math.cos(Math.toRadians(mGR.Pangle + angOffset)) - DisX * Math.sin(Math.toRadians(mGR.Pangle + angOffset)));
        float sy = (float) (DisX * Math.cos(Math.toRadians(mGR.Pangle + angOffset)) + DisX * Math.sin(Math.toRadians(mGR.Pangle + angOffset)));
        FireX = centerX - sx;
        FireY = centerY - sy;
        // Index 0 of the trail holds the launch point, so DrawPath's trail starts at the muzzle;
        // gameLogic fills the later indices.
        mGR.dotx[0] = mGR.sBall[0].x = centerX - sx;
        mGR.doty[0] = mGR.sBall[0].y = centerY - sy;

        mGR.vx1 = -mGR.sBall[0].vx;
        mGR.side = 0;
        mGR.killVy = -20;

        mGR.HitSound();
}
    
    /**
     * Builds the aiming preview. PathDis (offset length / 15) is both the number of dots and the
     * launch speed, so a 150-pixel drag gives 10 dots. Dots start 10 units from the gun, and each
     * next dot adds the velocity, with gravity added to vy before every step, including the first.
     */
    void CalulatePath(float x1, float y1, float x2, float y2)
    {
        float x = (x1 - x2);
        float y = (y1 - y2);
        mGR.PathDis = (int) (Math.sqrt(x * x + y * y) / 15);
        double ang = TrigMath.atan2(y, x);
        mGR.aimDotVx = (float) (mGR.PathDis * Math.cos(ang));
        mGR.aimDotVy = (float) (mGR.PathDis * Math.sin(ang));
        if (mGR.Pangle <= 40)
        {
            mGR.Pangle = 40;
        }
        if (mGR.Pangle >= 90)
        {
            mGR.Pangle = 90;
        }

        float angOffset = 42;
        float centerX = mGR.player[mGR.ply].x + M.PlayerGunX[mGR.ply];
        float centerY = mGR.player[mGR.ply].y + M.PlayerGunY[mGR.ply];
        float DisX = 10;
        float sx = (float) (DisX * Math.cos(Math.toRadians(mGR.Pangle + angOffset)) - DisX * Math.sin(Math.toRadians(mGR.Pangle + angOffset)));
        float sy = (float) (DisX * Math.cos(Math.toRadians(mGR.Pangle + angOffset)) + DisX * Math.sin(Math.toRadians(mGR.Pangle + angOffset)));

        mGR.aimDotX[0] = centerX - sx;
        mGR.aimDotY[0] = centerY - sy;
        mGR.aimDotVy += M.gravity;
        for (int i = 1; i < mGR.PathDis; i++)
        {
            mGR.aimDotX[i] = mGR.aimDotX[i - 1] + mGR.aimDotVx;
            mGR.aimDotY[i] = mGR.aimDotY[i - 1] + mGR.aimDotVy;
            mGR.aimDotVy += M.gravity;
        }

    }

    /**
     * Prepares the opponent's throw without launching it. setnewHit 1 makes only players hittable,
     * isPlyrThrough false swaps the drawn bomb and the stone collisions, and mSpeed 0 keeps the
     * ball floating at the opponent's muzzle until throughtOpp.
     */
    void throughtOppSet()
    {
        mGR.setnewHit = 1;
        mGR.mSpeed = 0;
        mGR.sBall[0].vx = mGR.sBall[0].vy = 0;
        mGR.Oangle = 0;
        isPlyrThrough = false;
        // Oangle is picked uniformly from 158 to 165 degrees, both included.
        mGR.Oangle = RandomRange(158, 165);

        float angOffset = -35;
        // Gun offsets are indexed modulo their table length, so any oppo value maps to a valid
        // entry.
        float centerX = mGR.Opp[mGR.oppo].x + M.EnemeyGunX[mGR.oppo % M.EnemeyGunX.length];
        float centerY = mGR.Opp[mGR.oppo].y + M.EnemeyGunY[mGR.oppo % M.EnemeyGunY.length];
        float DisX = 10;
        float sx = (float) (DisX * Math.cos(Math.toRadians(180 - mGR.Oangle + angOffset)) - DisX * Math.sin(Math.toRadians(180 - mGR.Oangle + angOffset)));
        float sy = (float) (DisX * Math.cos(Math.toRadians(180 - mGR.Oangle + angOffset)) + DisX * Math.sin(Math.toRadians(180 - mGR.Oangle + angOffset)));

        mGR.sBall[0].x = centerX - sx;
        mGR.sBall[0].y = centerY - sy;
        FireX = centerX - sx;
        FireY = centerY - sy;

        mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);
        rotateCnt = 0;
    }
    float rotateCnt;

    /**
     * Launches the prepared opponent bomb. The speed uses OppSpeed and then increments it, so each
     * opponent throw is one faster until SpeedLimit. With Oangle 160 the velocity is about (-0.94,
     * -0.34) times mSpeed, leftward and upward toward the player.
     */
    void throughtOpp()
    {
        mGR.isPahadIntersect = false;
        mGR.blastCount = 0;
        mGR.mSpeed = mGR.OppSpeed++;
        if (mGR.mSpeed > mGR.SpeedLimit)
        {
            mGR.mSpeed = mGR.SpeedLimit;
        }
        mGR.sBall[0].vx = -(float) (mGR.mSpeed * Math.cos(Math.toRadians(180 - mGR.Oangle)));
        mGR.sBall[0].vy = -(float) (mGR.mSpeed * Math.sin(Math.toRadians(180 - mGR.Oangle)));


        mGR.vx1 = -mGR.sBall[0].vx;
        // The camera jumps to the far end and then follows the ball rightward through vx1.
        mGR.mBack1X = M.mMaxX - mGR.mTotalLengh;

        // If the level is already won, the ball's reset() is called and the camera scrolls back at
        // topspeed, so the win transition in DrawGamePlay can fire.
        if (M.GameScreen == M.Going2GameWin || M.GameScreen == M.GameGoingComplete)
        {
            mGR.vx1 = M.topspeed;
            mGR.sBall[0].reset();
        }

        mGR.killVy = -20;
        if (M.GameScreen != M.Going2GameWin)
        {
            mGR.HitSound();
        }
    }

    /**
     * Inclusive range of Max - Min + 1 values; for example, (158, 165) becomes nextInt(8) + 158.
     */
    int RandomRange(int Min, int Max)
    {
        int range = Max - Min + 1;
        return mGR.mRand.nextInt(range) + Min;
    }

    void DrawPath(Graphics gl)
    {
        // Trail points are stored in field coordinates, so mBack1X is added to follow the camera.
        for (int i = 0; i < mGR.TravelDis; i++)
        {
            DrawTexture(gl, mGR.mImgdot, mGR.dotx[i] + mGR.mBack1X, mGR.doty[i]);
        }
    }

    void DrawAimPath(Graphics gl)
    {
        // Aim dots are drawn without adding mBack1X.
        for (int i = 0; i < mGR.PathDis; i++)
        {
            DrawTexture(gl, mGR.mImgdot, mGR.aimDotX[i], mGR.aimDotY[i]);
        }
    }

    /**
     * True while the current bomb is the player's. It selects the bomb image, decides which stones
     * collide, and controls whether release events count toward ending a power.
     */
    boolean isPlyrThrough = false;

    /**
     * Per-frame renderer for every in-game state. It draws the background, runs gameLogic (skipped
     * in GamePause, so a paused frame is redrawn unchanged), draws tiles, HUD, ball, actors and
     * stones from back to front, and finally handles screen transitions and popups.
     */
    void DrawGamePlay(Graphics gl)
    {

        drawImg(gl, mGR.mTexMenuBg, 0.0f, 0.0f);

        if (M.GameScreen != M.GamePause)
        {
            gameLogic();
        }

        int i;
        // Tiles start at game x 200 and repeat every texture width until they cover mTotalLengh;
        // for example, length 1000 with 400-wide tiles draws i = 0, 1 and 2.
        for (i = 0; i * getWidth(mGR.mTexGameBg.getWidth()) <= mGR.mTotalLengh; i++)
        {
            DrawTexture(gl, mGR.mTexGameBg, 200 + i * getWidth(mGR.mTexGameBg.getWidth()) + mGR.mBack1X, 120);
        }

        // The first power icon is always lit; the second and third switch to lit at 1000 and 2000
        // points, the same amounts HandleGame checks before charging them.
        if (M.GameScreen == M.GamePlay)
        {
            gl.drawImage(mGR.mImg_Powers_on[0], XPos(-0.2f), YPos(0.8f), 0);
            gl.drawImage(mGR.mImg_Powers_off[1], XPos(0.0f), YPos(0.8f), 0);
            gl.drawImage(mGR.mImg_Powers_off[2], XPos(0.2f), YPos(0.8f), 0);
            if (mGR.mScore >= 1000)
            {
                gl.drawImage(mGR.mImg_Powers_on[1], XPos(0.0f), YPos(0.8f), 0);
            }

            if (mGR.mScore >= 2000)
            {
                gl.drawImage(mGR.mImg_Powers_on[2], XPos(0.2f), YPos(0.8f), 0);
            }
            // During the player's aiming turn, clicked and Powerclicked are cleared every frame,
            // which re-arms HandleGame's one-shot release and aim handling.
            if (!mGR.isOppChance)
            {
                mGR.clicked = false;
                mGR.Powerclicked = false;
                DrawAimPath(gl);
            }
        }

        DrawTexture(gl, mGR.rescaleImage(mGR.mImg_BG1_trans_stones[0], 1.00, 1.5), mGR.PlayerStone[0].x + mGR.mBack1X, mGR.PlayerStone[0].y + M.intY);

        for (i = 0; i < mGR.mNoStone; i++)
        {
            if (mGR.OppStone[i].type == 0)
            {
                DrawTexture(gl, mGR.mImg_BG1_trans_stones[1], mGR.OppStone[i].x + mGR.mBack1X, mGR.OppStone[i].y + M.intY);
            }
            else
            {
                DrawTexture(gl, mGR.mImg_BG1_trans_stones[1], mGR.OppStone[i].x + mGR.mBack1X, mGR.OppStone[i].y + M.intY);
            }
        }

        if (M.GameScreen == M.GamePlay || M.GameScreen == M.GameStart)
        {
            if (M.setValue)
            {
                mGR.BgSound();
            }
            drawImg(gl, mGR.ImgBoard[0], -0.72f, 0.85f);
            float x = -0.85f;

            // dx adds half a pixel width to a world x; drawNumberSmall takes its x in pixels and
            // its y in world units.
            float dx = (((x) + (mGR.Img_Score.getWidth() / 2)) + 0.04f);

            drawImg(gl, mGR.Img_Score, x, 0.77f);
            drawNumberSmall(gl, mGR.mScore, dx + 35, 0.77f);

            float x1 = 0.77f;
            float dx1 = (((x1) + (mGR.Img_Level.getWidth() / 2))) - 3.0f;
            drawImg(gl, mGR.ImgBoard[1], 0.79f, 0.85f);
            drawImg(gl, mGR.Img_Level, x1, 0.81f);
            drawNumberSmall(gl, mGR.mLevel, mGR.TX - (dx1 - 0.07f), 0.8f);
        }

        if (mGR.side == 0)
        {

            // Power lifetime: choosing a power zeroes PowerTouchCount, and each later release
            // during the player's throw adds one. At 1, PowerTouched clears, so choosing again
            // would charge again; at 2 the power switches off.
            if (isPlyrThrough)
            {

                if (mGR.PowerTouchCount == 1)
                {
                    if (mGR.Power2On || mGR.Power3On)
                    {
                        mGR.PowerTouched = false;
                    }
                }
                if (mGR.PowerTouchCount == 2)
                {
                    if (mGR.Power2On)
                    {
                        mGR.PowerTouched = false;
                        mGR.Power2On = false;
                    }
                    if (mGR.Power3On)
                    {
                        mGR.PowerTouched = false;
                        mGR.Power3On = false;
                    }
                }

                // Bomb image 4 marks Power2 and image 5 marks Power3; otherwise objno % 4 is used.
                // rotateCnt adds 10 degrees per frame, and the opponent bomb spins the other way.
                if (mGR.Power2On)
                {
                    drawImgRot(gl, mGR.Img_Bomb[4], rotateCnt % 360, mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y + M.intY);
                }
                else if (mGR.Power3On)
                {
                    drawImgRot(gl, mGR.Img_Bomb[5], rotateCnt % 360, mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y + M.intY);
                }
                else if (!mGR.Power2On && !mGR.Power3On)
                {
                    drawImgRot(gl, mGR.Img_Bomb[mGR.objno % 4], rotateCnt % 360, mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y + M.intY);
                }
                DrawPath(gl);

                rotateCnt += 10;

            }
            else
            {
                drawImgRot(gl, mGR.Img_OppBomb[mGR.objno % 4], -rotateCnt % 360, mGR.sBall[0].x + mGR.mBack1X, mGR.sBall[0].y + M.intY);
                rotateCnt += 10;
            }
        }

        for (i = 0; i < mGR.mNoUser; i++)
        {
            // A living player shows body and life bar; life 1 adds two mImg_Life_Bar[1] overlays,
            // life 2 adds one, and other values add none.
            if (mGR.player[i].isKill == 0)
            {
                DrawTexture(gl, mGR.Img_userBody[mGR.player[i].type], mGR.player[i].x + mGR.mBack1X, mGR.player[i].y + M.intY);

                DrawTexture(gl, mGR.mImg_Life_Bar[0], mGR.player[i].x + mGR.mBack1X, mGR.player[i].y + M.intY - 30);
                switch (mGR.player[i].life)
                {
                    case 1:
                        DrawTexture(gl, mGR.mImg_Life_Bar[1], mGR.player[i].x + mGR.mBack1X - 16, mGR.player[i].y - mGR.player[i].dy - 7);
                        DrawTexture(gl, mGR.mImg_Life_Bar[1], mGR.player[i].x + mGR.mBack1X - 7, mGR.player[i].y - mGR.player[i].dy - 7);
                        break;
                    case 2:
                        DrawTexture(gl, mGR.mImg_Life_Bar[1], mGR.player[i].x + mGR.mBack1X - 16, mGR.player[i].y - mGR.player[i].dy - 7);
                        break;
                }
            }
            else if (mGR.player[i].isKill < 20)
            {
                mGR.Counter = 0;
                mGR.player[i].isKill++;
                mGR.killVy += 3;

                mGR.player[i].ang -= 5;

                drawImgRot(gl, mGR.Img_userDie[mGR.player[i].type], mGR.player[i].ang, mGR.player[i].x + mGR.mBack1X, mGR.player[i].y + M.intY);
            }
        }

        // StartCnt 10 (set while aiming) is held. After a throw it is 5 and counts down, drawing a
        // mirrored blast for five frames, 4 down to 0. HandleGame also needs StartCnt above 0 to
        // throw, so a drag must come before a release.
        if (mGR.StartCnt != 0)
        {
            if (mGR.StartCnt < 10)
            {
                mGR.StartCnt--;
            }
            if (mGR.StartCnt < 5)
            {
                // A new mirrored copy is created every frame with Image.createImage and
                // TRANS_MIRROR.
                DrawTexture(gl, Image.createImage(mGR.Img_GunBlast[mGR.blastCount % mGR.Img_GunBlast.length], 0, 0, mGR.Img_GunBlast[mGR.blastCount % mGR.Img_GunBlast.length].getWidth(), mGR.Img_GunBlast[mGR.blastCount % mGR.Img_GunBlast.length].getHeight(), Sprite.TRANS_MIRROR), FireX + mGR.mBack1X + 0.5f, FireY + M.intY - 25);
            }
        }
        
        DrawTexture(gl, mGR.Img_userStand, mGR.PlayerStone[0].x + mGR.mBack1X, mGR.PlayerStone[0].y + M.intY);

        for (i = 0; i < mGR.mNoOpp; i++)
        {
            if (mGR.Opp[i].isKill == 0)
            {

                DrawTexture(gl, mGR.Img_opoBody[mGR.Opp[i].type], mGR.Opp[i].x + mGR.mBack1X, mGR.Opp[i].y + M.intY);

                DrawTexture(gl, mGR.mImg_Life_Bar[0], mGR.Opp[i].x + mGR.mBack1X, mGR.Opp[i].y + M.intY - 30);
                switch (mGR.Opp[i].life)
                {
                    case 1:
                        DrawTexture(gl, mGR.mImg_Life_Bar[1], mGR.Opp[i].x + mGR.mBack1X - 16, mGR.Opp[i].y - mGR.Opp[i].dy - 7);
                        DrawTexture(gl, mGR.mImg_Life_Bar[1], mGR.Opp[i].x + mGR.mBack1X - 7, mGR.Opp[i].y - mGR.Opp[i].dy - 7);
                        // The score popup rises 12 pixels per DieBlastCnt step above the last hit
                        // point, and shows only when blastx is past 150.
                        if (mGR.blastx > 150)
                        {
                            DrawTexture(gl, mGR.mImg_point[mGR.points], mGR.blastx, mGR.blasty - 45 - DieBlastCnt * 12);
                        }
                        break;
                    case 2:
                        DrawTexture(gl, mGR.mImg_Life_Bar[1], mGR.Opp[i].x + mGR.mBack1X - 16, mGR.Opp[i].y - mGR.Opp[i].dy - 7);
                        if (mGR.blastx > 150)
                        {
                            DrawTexture(gl, mGR.mImg_point[mGR.points], mGR.blastx, mGR.blasty - 45 - DieBlastCnt * 12);
                        }
                        break;
                }
                // Counter above 10 is the second half of the opponent's wait before throwing, so
                // this gun flash appears just before the launch.
                if (mGR.Counter > 10)
                {
                    DrawTexture(gl, mGR.Img_GunBlast[mGR.blastCount % mGR.Img_GunBlast.length], FireX + mGR.mBack1X - 40, FireY + M.intY - 40);
                }
            }
            else if (mGR.Opp[i].isKill < 20)
            {
                // A dying opponent forces points to 2, so the popup uses mImg_point[2]. Under
                // Power3 the first five DieBlastCnt steps add explosion frames, and isKill climbs
                // to 20 while the body rotates 5 degrees per frame.
                mGR.points = 2;
                if (mGR.blastx > 70)
                {
                    DrawTexture(gl, mGR.mImg_point[mGR.points], XPos(XCor(mGR.Opp[i].x + mGR.mBack1X)), mGR.blasty - 45 - DieBlastCnt * 12);
                }

                if (DieBlastCnt < 5 && mGR.Power3On)
                {
                    DrawTexture(gl, mGR.Img_Dieblast[DieBlastCnt % mGR.Img_Dieblast.length], XPos(XCor(mGR.Opp[i].x + mGR.mBack1X)), mGR.blasty + M.intY);
                }
                mGR.Counter = 0;
                mGR.Opp[i].isKill++;
                mGR.Opp[i].ang += 5;
                mGR.killVy += 3;
                drawImgRot(gl, mGR.Img_OpoDie[mGR.Opp[i].type], mGR.Opp[i].ang, XPos(XCor(mGR.Opp[i].x + mGR.mBack1X)), YPos(YCor(mGR.Opp[i].y + M.intY)));
            }
        }

        for (i = 0; i < mGR.mNoStone; i++)
        {
            if (mGR.OppStone[i].type == 0)
            {
                DrawTexture(gl, mGR.Img_oppStone, mGR.OppStone[i].x + mGR.mBack1X, mGR.OppStone[i].y + M.intY);
            }
            else
            {
                DrawTexture(gl, mGR.Img_oppStone1, mGR.OppStone[i].x + mGR.mBack1X, mGR.OppStone[i].y + M.intY);
            }
        }

        // Fires once, four ticks after a landing, because FallCnt is then bumped to 5. Unless a
        // win is pending, the camera starts toward the far end for the opponent (side 1) or back
        // to the near end for the player (side 2).
        if (mGR.FallCnt == 4)
        {
            mGR.FallCnt++;
            if (M.GameScreen != M.Going2GameWin && M.GameScreen != M.GameGoingComplete)
            {
                if (mGR.side == 1)
                {
                    mGR.vx1 = -M.topspeed;
                }
                else if (mGR.side == 2)
                {
                    mGR.vx1 = M.topspeed;
                }
            }
        }

        // Popups stop the background player. Going2GameOver ends when the next camera step would
        // pass the far bound; Going2GameWin and GameGoingComplete end when the camera reaches the
        // near end.
        switch (M.GameScreen)
        {
            case M.GamePause:
                try
                {
                    mGR.Bg.stop();
                }
                catch (MediaException ex)
                {
                    ex.printStackTrace();
                }
                DrawPause(gl);
                break;
            case M.GameOver:
            case M.GameComplete:
                try
                {
                    mGR.Bg.stop();
                }
                catch (MediaException ex)
                {
                    ex.printStackTrace();
                }
                DrawGameoverOrComp(gl);
                break;
            case M.Going2GameOver:
                if (mGR.mBack1X + mGR.vx1 < M.mMaxX - mGR.mTotalLengh)
                {
                    mGR.GameoverSound();
                    M.GameScreen = M.GameOver;
                }
                break;
            case M.Going2GameWin:
            case M.GameGoingComplete:
                if (mGR.mBack1X + mGR.vx1 >= 0)
                {
                    mGR.LevelwinSound();
                    if (M.GameScreen == M.Going2GameWin)
                    {
                        M.GameScreen = M.GameWin;
                    }
                    else
                    {
                        M.GameScreen = M.GameComplete;
                    }
                }
                break;
            case M.GameWin:
                try
                {
                    mGR.Bg.stop();
                }
                catch (MediaException ex)
                {
                    ex.printStackTrace();
                }
                DrawLevelWin(gl);
                break;
        }

        if (M.GameScreen == M.GamePlay)
        {
            // Sound and pause buttons sit in the bottom corners; mMenuSel 1 or 2, set by a press
            // in HandleGame, enlarges them.
            drawImg(gl, mGR.mTexSound[M.setValue ? 0 : 1], -0.8f, -0.8f);
            drawImg(gl, mGR.mTexPause, 0.8f, -0.8f);
            switch (mGR.mMenuSel)
            {
                case 1:
                    drawImgScale(gl, mGR.mTexSound[M.setValue ? 0 : 1], 1.2f, -0.8f, -0.8f);
                    break;
                case 2:
                    drawImgScale(gl, mGR.mTexPause, 1.2f, 0.8f, -0.8f);
                    break;

            }
        }
    }

    void drawImgRotate(Graphics gl, Image tex, float ang, float roateX, float rotateY, float x, float y)
    {
        gl.drawImage(rotateImage(tex, ang), (int) x, (int) y, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Makes a fresh rotated copy through rotateImage on every call and centres it on x and y,
     * which are used directly as pixels.
     */
    void drawImgRot(Graphics gl, Image tex, float ang, float x, float y)
    {
        gl.drawImage(rotateImage(tex, ang), (int) x, (int) y, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Level-won popup: menu, replay and next buttons are drawn at 0.8 scale, and the one selected
     * by mMenuSel (1 to 3) is redrawn at full size. Count4all steps every frame while Cnt1 is a
     * multiple of 8.
     */
    void DrawLevelWin(Graphics gl)
    {
        Cnt++;
        if (Cnt % 8 == 0)
        {
            Cnt1++;
        }
        if (Cnt1 % 8 == 0)
        {
            mGR.Count4all++;
        }
        drawImg(gl, mGR.Img_Popup, 0.0f, 0.1f);
        drawImg(gl, mGR.Img_LevelClr, 0.0f, -0.15f);
        drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.3f, -0.6f);
        drawImgScale(gl, mGR.Img_ReplayBtn, 0.8f, 0.0f, -0.6f);
        drawImgScale(gl, mGR.Img_NextBtn, 0.8f, 0.3f, -0.6f);
        switch (mGR.mMenuSel)
        {
            case 1:
                drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.6f);
                break;
            case 2:
                drawImg(gl, mGR.Img_ReplayBtn, 0.0f, -0.6f);
                break;
            case 3:
                drawImg(gl, mGR.Img_NextBtn, 0.3f, -0.6f);
                break;
        }

    }

    /**
     * Shares its layout with the level-won popup, but only the title image changes and there are
     * two buttons: 1 for menu and 2 for replay.
     */
    void DrawGameoverOrComp(Graphics gl)
    {
        Cnt++;
        if (Cnt % 8 == 0)
        {
            Cnt1++;
        }
        if (Cnt1 % 8 == 0)
        {
            mGR.Count4all++;
        }
        drawImg(gl, mGR.Img_Popup, 0.0f, 0.1f);
        if (M.GameScreen == M.GameOver)
        {
            drawImg(gl, mGR.Img_GameOver, 0.0f, -0.15f);
        }
        else
        {
            drawImg(gl, mGR.Img_Congret, 0.0f, -0.15f);
        }
        drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.3f, -0.6f);
        drawImgScale(gl, mGR.Img_ReplayBtn, 0.8f, 0.3f, -0.6f);

        if (mGR.mMenuSel == 1)
        {
            drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.6f);
        }
        else if (mGR.mMenuSel == 2)
        {
            drawImg(gl, mGR.Img_ReplayBtn, 0.3f, -0.6f);
        }
    }

    /**
     * Routes touches by screen. The handlers treat event 1 as a press that highlights into
     * mMenuSel and event 2 as a release that acts and clears it; HandleGame also uses event 3. The
     * click sound plays whenever a handler leaves a selection set.
     */
    public boolean TouchEvent(int event, int x, int y)
    {
        switch (M.GameScreen)
        {
            case M.GameSplash:
                HandleSplash(event, x, y);
                break;
            case M.GameMenu:
                HandleMenu(event, x, y);
                break;
            case M.GameHelp:
            case M.GameAbtUs:
            case M.GameHighScore:
                HandleHelpOrScore(event, x, y);
                break;
            case M.GameLevSel:
                HandleLevel(event, x, y);
                break;
            case M.GamePlay:
                HandleGame(event, x, y);
                break;
            case M.GamePause:
                HandlePause(event, x, y);
                break;
            case M.GameOver:
            case M.GameComplete:
                HandleGameOverOrComp(event, x, y);
                break;
            case M.GameWin:
                HandleLevelComplete(event, x, y);
                break;
        }

        if (mGR.mMenuSel != 0)
        {
            mGR.ClickSound();
        }

        return true;
    }

    boolean HandleSplash(int event, int x, int y)
    {
        return true;
    }

    /**
     * Uses the back button's size for boxes at the menu (-0.3) and replay (0.3) positions. Release
     * on menu clears the score, resets and opens level select; release on replay restarts the
     * level at GameStart, with music if sound is on.
     */
    boolean HandleGameOverOrComp(int event, int x, int y)
    {
        if (event == 1)
        {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(-0.3f), YPos(-0.6f), mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 0.05f))
            {
                mGR.mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0.3f), YPos(-0.6f), mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 0.05f))
            {
                mGR.mMenuSel = 2;
            }

        }
        if (event == 2)
        {
            if (CircRectsOverlap(XPos(-0.3f), YPos(-0.6f), mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 0.05f))
            {
                M.GameScreen = M.GameLevSel;
                mGR.mScore = 0;
                mGR.GameReset();
                mGR.StartCnt = 0;
            }
            if (CircRectsOverlap(XPos(0.3f), YPos(-0.6f), mGR.mTexBack.getWidth() / 2, mGR.mTexBack.getHeight() / 2, x, y, 0.05f))
            {
                if (M.setValue)
                {
                    mGR.BgSound();
                }
                mGR.GameReset();
                mGR.StartCnt = 0;
                mGR.mScore = 0;
                M.GameScreen = M.GameStart;
            }
            mGR.mMenuSel = 0;
        }
        return true;
    }

    /**
     * The back button's box uses the full image size as half-extents, so it reaches a whole width
     * around the button centre. Release on it returns to the menu.
     */
    boolean HandleHelpOrScore(int event, int x, int y)
    {
        if (event == 1)
        {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f))
            {
                mGR.mMenuSel = 100;
            }
        }
        if (event == 2)
        {
            if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f))
            {
                M.GameScreen = M.GameMenu;
            }
            mGR.mMenuSel = 0;
        }

        return true;
    }

    /**
     * All five buttons are tested with half the New Game image's size. A later match overrides an
     * earlier one, so where boxes overlap the lower button wins.
     */
    boolean HandleMenu(int event, int x, int y)
    {
        float dx, dy;
        dx = mGR.mTexNewGame.getWidth() / 2;
        dy = mGR.mTexNewGame.getHeight() / 2;

        if (event == 1)
        {
            if (CircRectsOverlap(XPos(0), YPos(0.6f), dx, dy, x, y, 0.05f))
            {
                mGR.mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0), YPos(0.2f), dx, dy, x, y, 0.05f))
            {
                mGR.mMenuSel = 2;
            }
            if (CircRectsOverlap(XPos(0), YPos(-0.2f), dx, dy, x, y, 0.05f))
            {
                mGR.mMenuSel = 3;
            }
            if (CircRectsOverlap(XPos(0), YPos(-0.6f), dx, dy, x, y, 0.05f))
            {
                mGR.mMenuSel = 4;
            }
            if (CircRectsOverlap(XPos(0.85f), YPos(0.8f), dx, dy, x, y, 0.05f))
            {
                mGR.mMenuSel = 5;
            }
        }
        // Release acts on the selection made by the press, not on where the release lands.
        if (event == 2)
        {
            switch (mGR.mMenuSel)
            {
                case 1:
                    M.GameScreen = M.GameLevSel;
                    break;
                case 2:
                    M.GameScreen = M.GameHelp;
                    break;
                case 3:
                    M.GameScreen = M.GameAbtUs;
                    break;
                case 4:
                    M.GameScreen = M.GameHighScore;
                    break;
                // Only the first close request goes on; a repeat returns false, since
                // isEndInstanceRunning stays set. A new settings table is built and passed with
                // the MIDlet to the manager, whose showAtEnd is then called.
                case 5:
                    vservMidlet = mGR.mid;
                    if (isEndInstanceRunning)
                    {
                        return false;
                    }
                    isEndInstanceRunning = true;
                    configHashTable = new Hashtable();

                    configHashTable.put("staticAdOnlyOnFailure", "false");
                    configHashTable.put("zoneId", "YOUR_ZONE_ID");
                    configHashTable.put("viewMandatory", "true");
                    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                    configHashTable.put("staticAdPosition", "0");
                    configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                    configHashTable.put("showAds", "true");
                    VservManager vservManager = new VservManager(vservMidlet, configHashTable);
                    vservManager.showAtEnd();

                    break;

            }
            mGR.mMenuSel = 0;
        }
        return true;
    }

    /**
     * Keys cycle mMenuSel within 1 to 4, wrapping both ways, so no key reaches the close button
     * (5). FIRE on New Game also highlights the first level and clears the selection.
     */
    public void HandleMenuKey(int key, int gamekey)
    {
        switch (gamekey)
        {
            case Canvas.UP:
                if (mGR.mMenuSel != 1)
                {
                    mGR.mMenuSel--;
                }
                else
                {
                    mGR.mMenuSel = 4;
                }
                break;
            case Canvas.DOWN:
                if (mGR.mMenuSel != 4)
                {
                    mGR.mMenuSel++;
                }
                else
                {
                    mGR.mMenuSel = 1;
                }
                break;
            case Canvas.FIRE:
                switch (mGR.mMenuSel)
                {
                    case 1:
                        M.GameScreen = M.GameLevSel;
                        LevSel = 0;
                        mGR.mMenuSel = 0;
                        break;
                    case 2:
                        M.GameScreen = M.GameHelp;
                        break;
                    case 3:
                        M.GameScreen = M.GameAbtUs;
                        break;
                    case 4:
                        M.GameScreen = M.GameHighScore;
                        break;
                }
                break;
        }
    }

    /**
     * LEFT and RIGHT wrap between menu (1) and replay (2). FIRE on menu clears the score and opens
     * level select; FIRE on replay resets and restarts at GameStart.
     */
    public void gameoverkey(int key, int gamekey)
    {
        switch (gamekey)
        {
            case Canvas.LEFT:
                if (mGR.mMenuSel != 1)
                {
                    mGR.mMenuSel--;
                }
                else
                {
                    mGR.mMenuSel = 2;
                }
                break;
            case Canvas.RIGHT:
                if (mGR.mMenuSel != 2)
                {
                    mGR.mMenuSel++;
                }
                else
                {
                    mGR.mMenuSel = 1;
                }
                break;

            case Canvas.FIRE:
                mGR.ClickSound();
                switch (mGR.mMenuSel)
                {
                    case 1:
                        M.GameScreen = M.GameLevSel;
                        mGR.mScore = 0;
                        mGR.GameReset();
                        mGR.StartCnt = 0;
                        mGR.mMenuSel = 0;
                        break;
                    case 2:
                        mGR.GameReset();
                        mGR.StartCnt = 0;
                        mGR.mScore = 0;
                        M.GameScreen = M.GameStart;
                        break;
                }
                break;
        }

    }

    /**
     * The three buttons wrap from 1 to 3, and next (3) acts only below level 10.
     */
    public void gamewinkey(int key, int gamekey)
    {
        switch (gamekey)
        {
            case Canvas.LEFT:
                if (mGR.mMenuSel != 1)
                {
                    mGR.mMenuSel--;
                }
                else
                {
                    mGR.mMenuSel = 3;
                }
                break;
            case Canvas.RIGHT:
                if (mGR.mMenuSel != 3)
                {
                    mGR.mMenuSel++;
                }
                else
                {
                    mGR.mMenuSel = 1;
                }
                break;
            case Canvas.FIRE:
                mGR.ClickSound();
                switch (mGR.mMenuSel)
                {
                    case 1:
                        M.GameScreen = M.GameLevSel;
                        mGR.mMenuSel = 0;
                        break;
                    case 2:
                        if (M.setValue)
                        {
                            mGR.BgSound();
                        }
                        mGR.GameReset();
                        M.GameScreen = M.GameStart;
                        break;
                    case 3:
                        if (mGR.mLevel < 10)
                        {
                            if (M.setValue)
                            {
                                mGR.BgSound();
                            }
                            mGR.mLevel++;
                            mGR.GameReset();
                            M.GameScreen = M.GameStart;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Touch handling during play. x1 and y1 are the touch point moved by M.intY into field space,
     * and x2 and y2 are the current player's gun; CalulatePath and ballThrought share these
     * fields.
     */
    boolean HandleGame(int event, int x, int y)
    {
        x1 = x;
        y1 = y - M.intY;

        x2 = mGR.player[mGR.ply].x + M.PlayerGunX[mGR.ply];
        y2 = mGR.player[mGR.ply].y + M.PlayerGunY[mGR.ply];

        if (event == 1)
        {
            mGR.mMenuSel = 0;
            // A press highlights sound (1) or pause (2), or arms a power (3 or 4) when the score
            // covers its cost.
            if (CircRectsOverlap(XPos(-0.8f), YPos(-0.8f), mGR.mTexSound[0].getWidth() / 2, mGR.mTexSound[0].getHeight() / 2, x, y, 0.05f))
            {
                mGR.mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0.8f), YPos(-0.8f), mGR.mTexSound[0].getWidth() / 2, mGR.mTexSound[0].getHeight() / 2, x, y, 0.05f))
            {
                mGR.mMenuSel = 2;
            }

            if (CircRectsOverlap(XPos(0.1f), YPos(0.7f), mGR.mImg_Powers_on[0].getWidth() / 2, mGR.mImg_Powers_on[0].getHeight() / 2, x, y, 0.05f))
            {
                if (mGR.mScore >= 1000)
                {
                    mGR.touchOnButton = true;
                    mGR.mMenuSel = 3;

                }
            }
            else
            {
                mGR.touchOnButton = false;
            }
            if (CircRectsOverlap(XPos(0.3f), YPos(0.7f), mGR.mImg_Powers_on[0].getWidth() / 2, mGR.mImg_Powers_on[0].getHeight() / 2, x, y, 0.05f))
            {
                if (mGR.mScore >= 2000)
                {
                    mGR.touchOnButton = true;
                    mGR.mMenuSel = 4;

                }
            }
            else
            {
                mGR.touchOnButton = false;
            }
        }
        // Releases are gated by clicked, which DrawGamePlay clears each frame of the aiming turn,
        // so at most one release acts between frames. points is rolled again to 0 or 1 for the
        // next hit bonus, and then the highlighted control acts.
        if (event == 2 && !mGR.clicked)
        {
            mGR.points = mGR.mRand.nextInt(2);
            switch (mGR.mMenuSel)
            {
                case 1:
                    M.setValue = !M.setValue;
                    if (M.setValue)
                    {
                        mGR.sound = 0;
                    }
                    else
                    {
                        mGR.sound = 1;
                    }
                    if (M.setValue)
                    {
                        mGR.BgSound();
                    }
                    else
                    {
                        try
                        {
                            mGR.Bg.stop();
                        }
                        catch (MediaException ex)
                        {
                            ex.printStackTrace();
                        }
                    }

                    break;
                case 2:
                    M.GameScreen = M.GamePause;
                    break;
                case 3:
                    // The cost is charged only while PowerTouched is false, so picking a power
                    // again before it lapses costs nothing more; with 1500 points, choosing Power2
                    // leaves 500.
                    if (mGR.mScore >= 1000)
                    {
                        mGR.Power3On = false;
                        mGR.Power2On = true;

                        if (!mGR.PowerTouched)
                        {
                            mGR.mScore = mGR.mScore - 1000;
                        }

                        mGR.PowerTouchCount = 0;
                        mGR.touchOnButton = true;
                        mGR.PowerTouched = true;
                        if (M.setValue)
                        {
                            mGR.BlastSound();
                        }
                    }
                    break;
                case 4:
                    if (mGR.mScore >= 2000)
                    {
                        mGR.Power2On = false;
                        mGR.Power3On = true;

                        if (!mGR.PowerTouched)
                        {
                            mGR.mScore = mGR.mScore - 2000;
                        }
                        mGR.PowerTouchCount = 0;
                        mGR.touchOnButton = true;
                        mGR.PowerTouched = true;
                        if (M.setValue)
                        {
                            mGR.BlastSound();
                        }
                    }
                    break;
            }
            mGR.mMenuSel = 0;
            mGR.clicked = true;
        }
        // Aiming runs unless the touch was on a power button, and Powerclicked allows one aim
        // action per frame.
        if (!mGR.touchOnButton)
        {
            if (y > 0)
            {
                if (!mGR.Powerclicked)
                {
                    switch (event)
                    {

                        case 1:

                            CalulatePath(x1, y1, x2, y2);
                            break;
                        case 2:
                            if ((mGR.Power2On || mGR.Power3On) && isPlyrThrough)
                            {
                                mGR.PowerTouchCount++;
                            }
                            // A throw needs no bomb in flight (isOppChance false) and an earlier
                            // drag (StartCnt set to 10 by event 3). mSpeed = drag / 20 switches
                            // gravity on; a drag shorter than 20 pixels leaves it 0, so that throw
                            // flies without gravity.
                            if (!mGR.isOppChance)
                            {
                                if (mGR.StartCnt > 0)
                                {
                                    mGR.isPahadIntersect = false;
                                    int dist = (int) (Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)));
                                    mGR.mSpeed = dist / 20;
                                    mGR.isOppChance = true;
                                    ballThrought(x1, y1, x2, y2);
                                    mGR.StartCnt = 5;
                                    mGR.blastCount = 0;
                                    mGR.player[mGR.ply].isAiming = false;
                                    mGR.PathDis = 0;
                                }
                            }
                            mGR.mMenuSel = 0;
                            break;
                        // A drag outside the two corner buttons sets the gun-flash counter, marks
                        // the player's throw and turns the drag into Pangle.
                        case 3:
                            if (!CircRectsOverlap(XPos(-0.8f), YPos(-0.8f), mGR.mTexSound[0].getWidth() / 2, mGR.mTexSound[0].getHeight() / 2, x, y, 0.05f) && !CircRectsOverlap(XPos(0.8f), YPos(-0.8f), mGR.mTexSound[0].getWidth() / 2, mGR.mTexSound[0].getHeight() / 2, x, y, 0.05f))
                            {
                                mGR.StartCnt = 10;
                                isPlyrThrough = true;

                                if (mGR.Pangle >= 40 && mGR.Pangle <= 90)
                                {
                                    mGR.Pangle = (float) TrigMath.atan2(x1 - x2, y1 - y2);
                                    mGR.Pangle = (float) Math.toDegrees(mGR.Pangle);


                                    // Folds the angle in degrees: 135 becomes 45 and -30 becomes
                                    // -150. The clamp at the end then keeps only results within 40
                                    // to 90, so -150 ends as 40.
                                    if (mGR.Pangle >= 0)
                                    {
                                        mGR.Pangle = Math.abs(mGR.Pangle - 180);
                                    }
                                    else
                                    {
                                        mGR.Pangle = (mGR.Pangle + 180) * -1;
                                    }
                                }
                                mGR.player[mGR.ply].isAiming = true;

                                if (M.GameScreen != M.GamePause)
                                {
                                    CalulatePath(x1, y1, x2, y2);
                                }

                            }
                            break;
                    }
                    mGR.Powerclicked = true;

                }
            }
            else
            {
                mGR.PathDis = 0;
            }
        }

        // Pangle is held between 40 and 90 after every touch event.
        if (mGR.Pangle <= 40)
        {
            mGR.Pangle = 40;
        }
        if (mGR.Pangle >= 90)
        {
            mGR.Pangle = 90;
        }
        return true;
    }

    /**
     * Pause popup with menu (1) on the left and continue (2) on the right; the selected one is
     * redrawn at full size.
     */
    void DrawPause(Graphics gl)
    {
        Cnt++;
        if (Cnt % 8 == 0)
        {
            Cnt1++;
        }
        if (Cnt1 % 8 == 0)
        {
            mGR.Count4all++;
        }

        drawImg(gl, mGR.Img_Popup, 0.0f, 0.1f);
        drawImg(gl, mGR.Img_Pause, 0.0f, -0.15f);
        drawImgScale(gl, mGR.Img_MenuBtn, 0.8f, -0.3f, -0.55f);
        drawImgScale(gl, mGR.Img_CntBtn, 0.8f, 0.3f, -0.55f);


        if (mGR.mMenuSel == 1)
        {
            drawImg(gl, mGR.Img_MenuBtn, -0.3f, -0.55f);
        }
        else if (mGR.mMenuSel == 2)
        {
            drawImg(gl, mGR.Img_CntBtn, 0.3f, -0.55f);
        }
    }

    /**
     * Continue sets mGR.sound from M.setValue (0 when on, 1 when off), restarts or stops the
     * music, then resumes play.
     */
    public void gamepausekey(int key, int gamekey)
    {
        switch (gamekey)
        {
            case Canvas.LEFT:
                if (mGR.mMenuSel != 1)
                {
                    mGR.mMenuSel--;
                }
                else
                {
                    mGR.mMenuSel = 2;
                }
                break;
            case Canvas.RIGHT:
                if (mGR.mMenuSel != 2)
                {
                    mGR.mMenuSel++;
                }
                else
                {
                    mGR.mMenuSel = 1;
                }
                break;

            case Canvas.FIRE:
                mGR.ClickSound();
                switch (mGR.mMenuSel)
                {
                    case 1:
                        M.GameScreen = M.GameLevSel;
                        mGR.mMenuSel = 1;
                        break;
                    case 2:
                        if (M.setValue)
                        {
                            mGR.sound = 0;
                        }
                        else
                        {
                            mGR.sound = 1;
                        }
                        if (M.setValue)
                        {
                            mGR.BgSound();
                        }
                        else
                        {
                            try
                            {
                                mGR.Bg.stop();
                            }
                            catch (MediaException ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                        M.GameScreen = M.GamePlay;
                        break;
                }
                break;
        }
    }

    /**
     * Release on continue applies the same sound-flag sync and resumes play; release on menu opens
     * level select.
     */
    boolean HandlePause(int event, int x, int y)
    {
        if (event == 1)
        {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(-0.3f), YPos(-0.55f), mGR.Img_MenuBtn.getWidth() / 2, mGR.Img_MenuBtn.getHeight() / 2, x, y, 0.05f))
            {
                mGR.mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0.3f), YPos(-0.55f), mGR.Img_CntBtn.getWidth() / 2, mGR.Img_CntBtn.getHeight() / 2, x, y, 0.05f))
            {
                mGR.mMenuSel = 2;
            }

        }
        if (event == 2)
        {
            if (mGR.mMenuSel == 1)
            {
                M.GameScreen = M.GameLevSel;
            }
            else if (mGR.mMenuSel == 2)
            {
                if (M.setValue)
                {
                    mGR.sound = 0;
                }
                else
                {
                    mGR.sound = 1;
                }
                M.GameScreen = M.GamePlay;
            }
            mGR.mMenuSel = 0;
        }
        return true;
    }

    boolean HandleAbouus(int event, int x, int y)
    {
        return true;
    }

    /**
     * Keys 4 and 6 pick Power2 and Power3 at the same costs as the touch buttons, gated by
     * clicked. FIRE throws with the power charged by key repeats; a plain tap leaves mpower at 0
     * because HandleGamekey clears it on press, and mpower must exceed 1 for ballThroughtKey to
     * run.
     */
    public void HandleGamekeyReleased(int key, int gamekey)
    {
        if (!mGR.clicked)
        {
            mGR.points = mGR.mRand.nextInt(2);
            switch (key)
            {
                case (Canvas.KEY_NUM4):
                    if (mGR.mScore >= 1000)
                    {
                        mGR.Power3On = false;
                        mGR.Power2On = true;

                        if (!mGR.PowerTouched)
                        {
                            mGR.mScore = mGR.mScore - 1000;
                        }

                        mGR.PowerTouchCount = 0;
                        mGR.touchOnButton = true;
                        mGR.PowerTouched = true;
                        if (M.setValue)
                        {
                            mGR.BlastSound();
                        }
                    }
                    break;
                case (Canvas.KEY_NUM6):
                    if (mGR.mScore >= 2000)
                    {
                        mGR.Power2On = false;
                        mGR.Power3On = true;

                        if (!mGR.PowerTouched)
                        {
                            mGR.mScore = mGR.mScore - 2000;
                        }
                        mGR.PowerTouchCount = 0;
                        mGR.touchOnButton = true;
                        mGR.PowerTouched = true;
                        if (M.setValue)
                        {
                            mGR.BlastSound();
                        }
                    }
                    break;
            }
            mGR.mMenuSel = 0;
            mGR.clicked = true;

        }

        // Releasing any direction key or FIRE clears mUP and mDown.
        switch (gamekey)
        {
            case Canvas.UP:
                mGR.mUP = false;
                mGR.mDown = false;
                break;
            case Canvas.LEFT:
                mGR.mUP = false;
                mGR.mDown = false;
                break;
            case Canvas.RIGHT:
                mGR.mUP = false;
                mGR.mDown = false;
                break;
            case Canvas.DOWN:
                mGR.mUP = false;
                mGR.mDown = false;
                break;
            case Canvas.FIRE:
                mGR.mUP = false;
                mGR.mDown = false;

                if (!mGR.Powerclicked)
                {
                    if ((mGR.Power2On || mGR.Power3On) && isPlyrThrough)
                    {
                        mGR.PowerTouchCount++;
                    }
                    if (mGR.mpower > 1 && !mGR.isOppChance)
                    {
                        mGR.isPahadIntersect = false;
                        mGR.isOppChance = true;
                        isPlyrThrough = true;
                        mGR.objno = mGR.mRand.nextInt(mGR.Img_Bomb.length);
                        ballThroughtKey(mGR.Pangle, mGR.mpower);
                        mGR.mpower = 0;
                        mGR.StartCnt = 5;
                    }
                    mGR.Powerclicked = true;
                }

                break;
        }

    }

    /**
     * Holding UP or DOWN moves the key aim target keyY by 2 per repeat and, before a throw, holds
     * StartCnt at 10 and sets the matching direction flag.
     */
    public void HandleGamekeyRepeated(int key, int gamekey)
    {
        switch (gamekey)
        {
            case Canvas.UP:
                keyY += 2;
                if (!mGR.isOppChance)
                {
                    mGR.StartCnt = 10;
                    mGR.mUP = true;
                    mGR.mDown = false;
                }
                break;
            case Canvas.DOWN:
                keyY -= 2;
                if (!mGR.isOppChance)
                {
                    mGR.StartCnt = 10;
                    mGR.mDown = true;
                    mGR.mUP = false;
                }
                break;
            case Canvas.LEFT:
            case Canvas.RIGHT:
                mGR.mDown = false;
                mGR.mUP = false;
                break;
            case Canvas.FIRE:
                mGR.mDown = false;
                mGR.mUP = false;

                // First press starts the power at 4, each further press adds one up to 30
                if (!mGR.isOppChance)
                {
                    if (mGR.mpower == 0)
                    {
                        mGR.mpower = 4;
                    }
                    else
                    {
                        if (mGR.mpower != 30)
                        {
                            mGR.mpower++;
                        }
                    }
                }
                else
                {
                    mGR.mpower = 0;
                }
                break;

        }


    }

    /**
     * Key press: clears the charged power, aims from the virtual target (keyX, keyY) in the same
     * way as a touch, and arms power keys. UP, DOWN or FIRE recompute the aim preview, and FIRE
     * also marks the player's throw.
     */
    public void HandleGamekey(int key, int gamekey)
    {
        mGR.mpower = 0;
        x1 = keyX;
        y1 = keyY - M.intY;

        x2 = mGR.player[mGR.ply].x + M.PlayerGunX[mGR.ply];
        y2 = mGR.player[mGR.ply].y + M.PlayerGunY[mGR.ply];

        switch (key)
        {
            case Canvas.KEY_NUM4:
                if (mGR.mScore >= 1000)
                {
                    mGR.touchOnButton = true;
                    mGR.mMenuSel = 3;
                }
                break;
            case Canvas.KEY_NUM6:
                if (mGR.mScore >= 2000)
                {
                    mGR.touchOnButton = true;
                    mGR.mMenuSel = 4;
                }
                break;
            default:
                mGR.touchOnButton = false;
                break;
        }

        switch (gamekey)
        {
            case Canvas.UP:
                mGR.player[mGR.ply].isAiming = true;
                CalulatePath(x1, y1, x2, y2);
                break;
            case Canvas.DOWN:
                mGR.player[mGR.ply].isAiming = true;
                CalulatePath(x1, y1, x2, y2);
                break;
            case Canvas.FIRE:
                mGR.player[mGR.ply].isAiming = true;
                CalulatePath(x1, y1, x2, y2);
                isPlyrThrough = true;
                break;
        }

    }

    /**
     * Integer circle-rectangle test with (RectX, RectY) as the top-left corner. It passes when the
     * centre lies within half the size plus the radius of the rectangle centre on both axes, so
     * the corner areas count as hits.
     */
    boolean intersectCircleRect(int centerX, int centerY, int radius, int RectX, int RectY, int RectDX, int RectDY)
    {

        if (abs(centerX - (RectX + (RectDX / 2))) <= RectDX / 2 + radius
                && abs(centerY - (RectY + (RectDY / 2))) <= RectDY / 2 + radius)
        {
            return true;
        }
        return false;
    }

    int abs(int x)
    {
        return x > 0 ? x : -x;
    }

    /**
     * Circles intersect when the integer distance from sqrt is strictly below r1 + r2.
     */
    boolean cirInrSect(int x1, int y1, int r1, int x2, int y2, int r2)
    {
        int D = sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        if (D < (r1 + r2))
        {
            return true;
        }
        return false;
    }

    /**
     * Integer square root rounded down for x of 3 or more: 10 checks 4 and 9, then 16 is above 10,
     * so it returns 3. Inputs below 3, including 0, return 1.
     */
    int sqrt(int x)
    {
        if (x < 3)
        {
            return 1;
        }
        for (int i = 2; i <= x / 2 + 1; i++)
        {
            if (x == i * i)
            {
                return i;
            }
            if (x < i * i)
            {
                return i - 1;
            }
        }
        return x;
    }

    /**
     * Box overlap with (CRX, CRY) as the centre and CRDX, CRDY as half-extents, widened by radius;
     * centre 100, half-width 20 and radius 5 accept x from 75 to 125. The UI handlers pass 0.05 as
     * the radius, which adds almost nothing.
     */
    boolean CircRectsOverlap(float CRX, float CRY, float CRDX, float CRDY, float centerX, float centerY, float radius)
    {
        if (Math.abs(centerX - (CRX)) <= CRDX + radius
                && Math.abs(centerY - (CRY)) <= CRDY + radius)
        {
            return true;
        }
        return false;
    }

    /**
     * Builds a new Random on every call; abs of nextInt() % 2 is 0 or 1, and 0 gives false.
     */
    public boolean randomBoolean()
    {
        Random rand = new Random();
        int r = java.lang.Math.abs(rand.nextInt() % 2);
        if (r < 1)
        {
            return false;
        }
        return true;
    }

    /**
     * World x (-1 left, 1 right) to a truncated pixel column: with TX 240, -1 gives 0, 0 gives 120
     * and 0.88 gives 225.
     */
    int XPos(float x)
    {
        return (int) ((1.0f + x) * mGR.TX / 2.0f);
    }

    /**
     * World y (1 top, -1 bottom) to a pixel row: with TY 320, 0.8 gives 32 and -0.8 gives 288.
     */
    int YPos(float y)
    {
        return (int) ((1.0f - y) * mGR.TY / 2.0f);
    }

    /**
     * Top-left boxes overlap only under strict inequalities, so rectangles that merely touch do
     * not count.
     */
    boolean Rect2RectIntersection(float ax, float ay, float adx, float ady, float bx, float by, float bdx, float bdy)
    {
        if (ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay)
        {
            return true;
        }

        return false;
    }

    boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2, double r2)
    {
        // The distance is computed in double and narrowed to float before the strict comparison
        // with r1 + r2.
        float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2) + (cy1 - cy2) * (cy1 - cy2));

        if (bVectMag < r1 + r2)
        {
            return true;
        }
        return false;
    }

    boolean intersectCircleRect(float centerX, float centerY, float radius, float RectX, float RectY, float RectDX, float RectDY)
    {

        // Float version of the corner-based test above, with the same rule: within half the size
        // plus the radius on both axes.
        if (Math.abs(centerX - (RectX + RectDX / 2)) <= RectDX / 2 + radius
                && Math.abs(centerY - (RectY + RectDY / 2)) <= RectDY / 2 + radius)
        {
            return true;
        }
        return false;
    }

    /**
     * Aim endpoints: x1 and y1 are the touch or key target in field space, and x2 and y2 are the
     * gun of player ply.
     */
    int x1, y1;
    float x2, y2;
    /**
     * Starting target for key aiming; HandleGamekeyRepeated moves keyY, while keyX is only read.
     */
    int keyY = 60;
    int keyX = 200;

    /**
     * Digits are spaced by the width of glyph 0, starting at pixel x, while y is a world value.
     * Characters outside the glyph table, such as '-', are skipped.
     */
    void drawNumberSmall(Graphics gl, int no, float x, float y)
    {
        float dx = mGR.mTex_ScoreFont[0].getWidth();

        String strs = no + "";

        for (int i = 0; i < strs.length(); i++)
        {
            int k = strs.charAt(i) - 48;
            if (k >= 0 && k < mGR.mTex_ScoreFont.length)
            {
                gl.drawImage(mGR.mTex_ScoreFont[k], (int) (x + i * dx), YPos(y), Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    /**
     * Each digit comes from one strip split into 10 equal cells, using cell k - 48 for character
     * k. Digit i is placed at x + i * (width - 5) / 10 in integer math, so a 200-wide strip puts
     * digit 1 at x + 19.
     */
    void Draw_number(Graphics g, int str, int x, int y)
    {

        String strs = str + "";

        for (int i = 0; i < strs.length(); i++)
        {
            int k = strs.charAt(i);

            g.drawRegion(mGR.Img_Font, (k - 48) * mGR.Img_Font.getWidth() / 10, 0,
                    mGR.Img_Font.getWidth() / 10,
                    mGR.Img_Font.getHeight(), 0, x + i * (mGR.Img_Font.getWidth() - 5) / 10, y,
                    Graphics.HCENTER | Graphics.VCENTER);

        }
    }

    public void DrawImage(Graphics g, Image img, float x, float Y)
    {
        g.drawImage(img, (int) x, (int) Y, 0);
    }

    float getWidth(float width)
    {
        return width;
    }

    float getHeight(float Height)
    {
        return Height;
    }

    /**
     * Levels 1 to 4 form a top row at y 0.55, starting at x -0.5 in steps of 0.36. Levels 5 to 10
     * form two rows of three at y 0 and -0.55, starting at x -0.3. Level n is shown unlocked when
     * the stored level is at least n.
     */
    void DrawLevel(Graphics gl)
    {
        drawImg(gl, mGR.mTexMenuBg, 0.05f, 0.0f);
        float dx;
        dx = 0.36f;
        float x = -0.5f;
        int Lev = mGR.db.READ_LEVEL();

        for (int i = 0; i < 4; i++)
        {
            if (Lev > i)
            {
                drawImg(gl, mGR.mTexUnLock, x + (i % 4) * dx, 0.55f);
                Draw_number(gl, i + 1, XPos(x + (i % 4) * dx), YPos(0.55f));

                // LevSel is zero-based, so level i + 1 is enlarged when LevSel equals i.
                if (LevSel == i)
                {
                    drawImgScale(gl, mGR.mTexUnLock, 1.2f, x + (LevSel % 4) * dx, 0.55f);
                    Draw_number(gl, i + 1, XPos(x + (i % 4) * dx), YPos(0.55f));

                }

            }
            else
            {
                drawImg(gl, mGR.mTexLock, x + (i % 4) * dx, 0.55f);
            }

        }
       for (int i = 0; i < 6; i++)
        {
                        float x1 = -0.3f;
            if (Lev >= (i + 5))
            {
                drawImg(gl, mGR.mTexUnLock, x1 + (i % 3) * dx, i < 3 ? 0 : -0.55f);
                // Two-digit labels (level 10) are moved 0.045 left to stay centred on the button.
                if (i + 5 > 9)
                {
                    Draw_number(gl, i + 5, XPos(x1 - 0.045f + (i % 3) * dx), YPos(i < 3 ? 0 : -0.55f));
                }
                else
                {
                    Draw_number(gl, i + 5, XPos(x1+ (i % 3) * dx), YPos(i < 3 ? 0 : -0.55f));

                }

                // Level i + 5 has index i + 4, and here (LevSel - 1) % 3 equals i % 3, so the
                // enlarged button lands on the same column.
                if (LevSel == (i + 4))
                {
                    drawImgScale(gl, mGR.mTexUnLock, 1.2f, x1 + ((LevSel - 1) % 3) * dx, i < 3 ? 0 : -0.55f);
                    if (i + 5 > 9)
                    {
                        Draw_number(gl, i + 5, XPos(x1 - 0.045f + (i % 3) * dx), YPos(i < 3 ? 0 : -0.55f));
                    }
                    else
                    {
                        Draw_number(gl, i + 5, XPos(x1 + 0.010f + (i % 3) * dx), YPos(i < 3 ? 0 : -0.55f));

                    }

                }
            }
            else
            {
                drawImg(gl, mGR.mTexLock, (x1 + (i % 3) * dx), i < 3 ? 0 : -0.55f);
            }


        }

        DrawBackBtn(gl);
    }

    /**
     * Keeps the best score and the furthest unlocked level; finishing level 3 with a stored level
     * of 3 writes 4. Values are written as strings, and UnlockNo is then reloaded from storage.
     */
    public void UpdateDB()
    {
        if (mGR.mScore > mGR.db.READ_Score())
        {
            mGR.db.Updat_Score(mGR.mScore + "");
        }
        templevel = mGR.mLevel;
        templevel++;

        if (templevel > mGR.db.READ_LEVEL())
        {
            mGR.db.Updat_Level(templevel + "");
        }
        mGR.UnlockNo = mGR.db.READ_LEVEL();
    }
    int templevel;

    private float check_anglepoints(float x1, float y1, float x2, float y2)
    {
        return (float) TrigMath.atan2(y1 - y2, x1 - x2);
    }

    boolean HandleAbtUs(int event, int x, int y)
    {
        return true;
    }

    /**
     * A press tests the menu (-0.3), replay (0) and next (0.3) boxes, all sized with the menu
     * button's height. A release opens level select, replays after a reset, or below level 10
     * advances mLevel and resets.
     */
    boolean HandleLevelComplete(int event, int x, int y)
    {
        
        if (event == 1)
        {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(-0.3f), YPos(-0.6f), mGR.Img_MenuBtn.getWidth()/2, mGR.Img_MenuBtn.getHeight()/2, x, y, 0.05f))
            {
                mGR.mMenuSel = 1;
            }
            if (CircRectsOverlap(XPos(0.0f), YPos(-0.6f), mGR.Img_ReplayBtn.getWidth()/2, mGR.Img_MenuBtn.getHeight()/2, x, y, 0.05f))
            {
                mGR.mMenuSel = 2;
            }
             
             if (CircRectsOverlap(XPos(0.3f), YPos(-0.6f), mGR.Img_NextBtn.getWidth()/2, mGR.Img_MenuBtn.getHeight()/2, x, y, 0.05f))
            {
                mGR.mMenuSel = 3;
            }
            
            
        }
        else if (event == 2)
        {
            switch (mGR.mMenuSel)
            {
                case 1:
                    M.GameScreen = M.GameLevSel;
                    break;
                case 2:
                    if (M.setValue)
                    {
                        mGR.BgSound();
                    }
                    mGR.GameReset();
                    M.GameScreen = M.GameStart;
                    break;
                case 3:
                    if (mGR.mLevel < 10)
                    {
                        if (M.setValue)
                        {
                            mGR.BgSound();
                        }
                        mGR.mLevel++;
                        mGR.GameReset();                                             
                        M.GameScreen = M.GameStart;
                    }

                    break;

            }
            mGR.mMenuSel = 0;
        }
        return true;
    }

    boolean HandleGameOver(int event, int x, int y)
    {
        return true;
    }

    /**
     * A press highlights the back button (100) or a level. Top-row boxes are tested whatever their
     * lock state, lower ones only when Lev >= i + 5. A release starts the touched level if it is
     * unlocked, clears the score and sets a negative vx1 so GameStart opens with the scroll to the
     * far end; LevSel then returns to 100.
     */
    boolean HandleLevel(int event, int x, int y)
    {

        int Lev = mGR.db.READ_LEVEL();
        float dx = 0.36f;

        if (event == 1)
        {
            mGR.mMenuSel = 0;
            if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f))
            {
                mGR.mMenuSel = 100;
            }
            for (int i = 0; i < 4; i++)
            {
                if (CircRectsOverlap(XPos(-0.5f + (i % 4) * dx), YPos(0.55f), mGR.mTexUnLock.getWidth()/2, mGR.mTexUnLock.getHeight()/2, x, y, 0.05f))
                {
                    mGR.mMenuSel = i + 1;
                    LevSel = i;
                }

            }

            for (int i = 0; i < 6; i++)
            {
                float x1 = -0.3f;
                if (Lev >= (i + 5))
                {
                    if (CircRectsOverlap(XPos(x1 + (i % 3) * dx), YPos(i < 3 ? 0 : -0.55f), mGR.mTexUnLock.getWidth()/2, mGR.mTexUnLock.getHeight()/2, x, y, 0.05f))
                    {
                        mGR.mMenuSel = i + 5;
                        LevSel = i + 4;
                    }

                }
            }

        }
        if (event == 2)
        {
            if (CircRectsOverlap(XPos(0.88f), YPos(-0.8f), mGR.mTexBack.getWidth(), mGR.mTexBack.getHeight(), x, y, 0.05f))
            {
                M.GameScreen = M.GameMenu;
            }
            for (int i = 0; i < 4; i++)
            {
                if (CircRectsOverlap(XPos(-0.5f + (i % 4) * dx), YPos(0.55f), mGR.mTexUnLock.getWidth()/2, mGR.mTexUnLock.getHeight()/2, x, y, 0.05f))
                {

                    if (Lev >= (i + 1))
                    {

                        mGR.mLevel = i + 1;
                        mGR.GameReset();
                        mGR.mScore = 0;
                        M.GameScreen = M.GameStart;
                        if (M.setValue)
                        {
                            mGR.BgSound();
                        }

                        mGR.vx1 = -M.Normalspeed;
                    }

                }

            }


            for (int i = 0; i < 6; i++)
            {
                float x1 = -0.3f;

                if (CircRectsOverlap(XPos(x1 + (i % 3) * dx), YPos(i < 3 ? 0 : -0.55f), mGR.mTexUnLock.getWidth()/2, mGR.mTexUnLock.getHeight()/2, x, y, 0.05f))
                {

                    if (Lev >= (i + 5))
                    {

                        mGR.mLevel = i + 5;
                        mGR.GameReset();
                        mGR.mScore = 0;
                               M.GameScreen = M.GameStart;
                        if (M.setValue)
                        {
                            mGR.BgSound();
                        }

                        mGR.vx1 = -M.Normalspeed;
                    }

                }
            }

            
            mGR.mMenuSel = 0;
            LevSel = 100;
        }
        return true;
    }

    /**handleing for level*/
    public void HandleLevelKey(int key, int gamekey)
    {

        System.out.println("................LeveSel " + LevSel);

        // UP and DOWN move LevSel by 2, LEFT and RIGHT by 1, wrapping between 0 and 9. FIRE starts
        // level LevSel + 1 only if UnlockNo reaches it, opening with a scroll at -topspeed.
        switch (gamekey)
        {
            case Canvas.UP:
                if (LevSel != 0 && LevSel != 1)
                {
                    LevSel = LevSel - 2;

                }
                break;
            case Canvas.LEFT:
                if (LevSel != 0)
                {
                    LevSel--;
                }
                else
                {
                    LevSel = 9;
                }


                break;
            case Canvas.RIGHT:
                if (LevSel != 9)
                {
                    LevSel++;
                }
                else
                {
                    LevSel = 0;
                }
                break;
            case Canvas.DOWN:
                if (LevSel != 8 && LevSel != 9)
                {
                    LevSel = LevSel + 2;
                }
                break;
            case Canvas.FIRE:
                mGR.ClickSound();
                if (mGR.UnlockNo >= LevSel + 1)
                {
                    mGR.mLevel = LevSel + 1;
                    mGR.GameReset();
                    mGR.mScore = 0;
                    M.GameScreen = M.GameStart;

                    if (M.setValue)
                    {
                        mGR.BgSound();
                    }
                    mGR.vx1 = -M.topspeed;
                }
                break;
        }
    }

    // Rotates the image about its centre using 8.8 fixed-point sin/cos
    public Image rotateImage(Image src, float angle)
    {
        // Inverse mapping: each destination pixel finds its source by rotating back around the
        // centre, so the output keeps the source size and the rotated corners are cut off.
        int sw = src.getWidth();
        int sh = src.getHeight();
        int[] srcData = new int[sw * sh];
        src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
        int[] dstData = new int[sw * sh];
        double rads = angle * Math.PI / 180;
        float sa = (float) Math.sin(rads);
        float ca = (float) Math.cos(rads);
        // Scaling by 256 turns sin and cos into integers, and products are shifted right by 8 to
        // undo it; 90 degrees gives isa 256 and ica 0.
        int isa = (int) (256 * sa);
        int ica = (int) (256 * ca);
        int mx, my = -(sh >> 1);

        for (int srcx, srcy, i = 0; i < sh; i++, my++)
        {
            mx = -(sw >> 1);
            for (int j = 0; j < sw; j++, mx++)
            {
                srcx = (mx * ica + my * isa) >> 8;
                srcy = (-mx * isa + my * ica) >> 8;
                srcx += sw >> 1;
                srcy += sh >> 1;
                // Out-of-range lookups are clamped to the nearest edge pixel, so the uncovered
                // corners repeat edge colours rather than becoming transparent.
                if (srcx < 0)
                {
                    srcx = 0;
                }
                if (srcy < 0)
                {
                    srcy = 0;
                }
                if (srcx > sw - 1)
                {
                    srcx = sw - 1;
                }
                if (srcy > sh - 1)
                {
                    srcy = sh - 1;
                }
                dstData[j + i * sw] = srcData[srcx + srcy * sw];
            }
        }
        // The alpha channel of the copied pixels is kept because processAlpha is true.
        return Image.createRGBImage(dstData, sw, sh, true);
    }

}
