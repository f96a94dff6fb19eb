/*
 * A full-screen MIDP game canvas that loads its artwork, sounds and saved progress, builds each
 * numbered level, and hands drawing and most input to the Group held in root. The constructor sets
 * M.GameScreen to M.GameLogo, creates root, and then calls init (images, then GameReset and
 * ResetLevel), CheckDB and LoadSound in that order. After that, run repaints without pause and
 * paint defers to root.paint. keyPressed first maps letter keys onto phone keys, then dispatches
 * on M.GameScreen, and then handles the soft, star and pound keys. The six sound methods share the
 * sound flag, where 0 means play, and the image helpers cut, scale and rotate pixel data.
 */
package LanviVio;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public final class Main extends Canvas implements Runnable {
/**
 * The MIDlet given to the constructor; the right soft key hands it to the VservManager when the
 * game is left from the menu.
 */
MIDlet mid;
	/**
	 * Canvas width and height, read once in the constructor after full-screen mode is set.
	 */
	float TX, TY;


	// Menu Object
	Group root;
	database db;
	Random mRand = new Random();
	Image mTex_Logo, mTexSplash, mTexMenuBg, mTexNewGame, mTexHelp, mTexHighScore, mTex_AbtUs, mTexhelpTxt, mTexLock,mTex_Cross,
			mTexUnLock;
	Image[] mTexSound;
	Image mTexPause,mTexBack;
    Image mTexGameBg;
    Image [] mTex_Font,mTex_ScoreFont;

	// game obj
	Image Img_Bomb[],Img_OppBomb[];
	Image Img_opoBody[];
	Image Img_oppStone,Img_oppStone1;
	Image Img_OpoDie[];
	Image Img_userBody[];
	Image Img_userDie[];
	Image Img_userStand;
	Image mImgdot;
	Image[] Img_Dieblast;
	Image Img_GunBlast[];
	Image []img_back;
	boolean isPahadIntersect = false;
	// Game Screens Objects
	Image Img_LevelClr,Img_Congret,Img_GameOver,Img_Pause,Img_Level,Img_Score,Img_Popup,Img_CntBtn,Img_ReplayBtn,
	Img_NextBtn,Img_MenuBtn,ImgBoard[],ImgAboutUsTxt,ImgHighScore,Img_Font;

boolean isOppChance;
	
	
	float mSpeed = 0;
	int DelayCnt = 0;
	int  mMenuSel =0;
	int blastCount = 0;	
	int killVy=-20;
	
    int Counter = 0;
    int mTotalLengh = 0;
    int side=0;
    int Count4all;
    int counter2;
    int counter4;
    int FallCnt=10;
    /**
     * Index of the last active player (ply) and opponent (oppo). ResetLevel sets them to the count
     * minus one, so a level with two users gives ply 1, and keyReleased clears aiming on
     * player[ply].
     */
    int ply=1;
    int oppo =1;	

    /**
     * Active user and opponent counts for the current level, bounded by the lengths of player (2)
     * and Opp (4).
     */
    int mNoUser=0;
    int mNoOpp=0;
    int mNoStone;
    int SpeedLimit;
    int OppSpeed;
    int HitCouunt =100;
    int UnlockNo;
	/**
	 * Starts at 0, which matches no case in ResetLevel, so the first reset only places
	 * PlayerStone[0]; the -6 key raises it one step at a time up to 10.
	 */
	int mLevel=0;
	int mScore=0;
	int setnewHit;
	int StartCnt;
    float blastx=0,blasty=0;
    float mBack1X;
	float vx1;
	float Oangle, Pangle;
	/**
	 * Both trail arrays have 200 entries, and init parks every point at -100 so nothing shows
	 * until a point is written.
	 */
	float []dotx;	 // dot X
	float []doty;
    float []aimDotX;
    float []aimDotY;
    float aimDotVx;
    float aimDotVy;
    
    int TravelDis, PathDis;
	int BgNo;
	int objno;
	
	

	/**
	 * Each array is allocated once in init at the largest size any level uses and is then
	 * repositioned by ResetLevel, never reallocated.
	 */
	Ball[] player;
    Ball [] PlayerStone;
	Ball[] Opp;
	Ball[] OppStone;	
	ThroughBall [] sBall;
	ThroughBall [] mHording;

    
	long startTime = System.currentTimeMillis();
	/**
	 * Each player is built in LoadSound and rebuilt by its own sound method whenever it is not
	 * already playing.
	 */
	public Player Bg = null;
	public Player Blast = null;
	public Player Hit = null;
	public Player Gameover = null;
	public Player Levelwin = null;
	public Player Click = null;
	/**
	 * 0 lets the sound methods play; any other value makes them stop their player instead. The
	 * star and -6 keys flip it.
	 */
	int sound=0;
	/**
	 * Number of power-bar frames cut from power.png; this sets the length of mImg_Power.
	 */
	int mMAXPoW = 100;

	/**
	 * Creates the six MIDI players from resources in a fixed order. If one creation throws, the
	 * catch skips every later one and leaves those fields null, and the sound methods then do
	 * nothing for them.
	 */
	public void LoadSound() {
		try {
			
			Bg = Manager.createPlayer(getClass().getResourceAsStream(
					"/bg.mid"), "audio/midi");
			Blast = Manager.createPlayer(getClass().getResourceAsStream(
					"/gift.mid"), "audio/midi");
			Hit = Manager.createPlayer(getClass().getResourceAsStream(
					"/fire.mid"), "audio/midi");
			Gameover = Manager.createPlayer(getClass().getResourceAsStream(
					"/go.mid"), "audio/midi");
			Levelwin = Manager.createPlayer(getClass().getResourceAsStream(
					"/lc.mid"), "audio/midi");
			
			Click = Manager.createPlayer(getClass().getResourceAsStream(
					"/button.mid"), "audio/midi");
			

		} 
			catch (Exception e) 
			{
			e.printStackTrace();
		}
	}

	/**
	 * When the background player is not running, the old player is deallocated and a new one is
	 * created from /bg.mid, so the tune starts again from the beginning. A player that is already
	 * started is only asked to start again, not restarted. Every exception is swallowed.
	 */
	public void BgSound() {
		try 
		{			
			if (Bg != null) 
			{
				if (sound == 0) {

					if (Bg.getState() != Player.STARTED)	
							
					{
						Bg.deallocate();
						Bg = Manager.createPlayer(getClass()
								.getResourceAsStream("/bg.mid"), "audio/midi");

					}
					Bg.realize();
					Bg.prefetch();
					Bg.start();
				} else {
					Bg.stop();
				}
			}
		} 
		catch (Exception e) 
		{
			}
	}
	
	/**
	 * Plays /gift.mid with the same rebuild-unless-started pattern as BgSound, or stops it when
	 * sound is nonzero.
	 */
	public void BlastSound() {
		try 
		{
			if (Blast != null) 
			{
				if (sound == 0) {

					if (Blast.getState() != Player.STARTED) {
						Blast.deallocate();
						Blast = Manager.createPlayer(getClass()
								.getResourceAsStream("/gift.mid"),
								"audio/midi");
					}
					Blast.realize();
					Blast.prefetch();
					Blast.start();
				} else {
					Blast.stop();
				}
			}
		} 
		catch (Exception e) 
		{
			}
	}
	
	/**
	 * Plays /fire.mid with the same rebuild-unless-started pattern; a nonzero sound stops it
	 * instead.
	 */
	public void HitSound() {
		try 
		{			
			if (Hit != null) 
			{
				if (sound == 0) {

					if (Hit.getState() != Player.STARTED) {
						Hit.deallocate();
						Hit = Manager.createPlayer(getClass()
								.getResourceAsStream("/fire.mid"), "audio/midi");
					}
					Hit.realize();
					Hit.prefetch();
					Hit.start();

				} else {
					Hit.stop();
				}
			}
		} 
		catch (Exception e) 
		{
			}
	}
	
	/**
	 * Plays /go.mid with the same rebuild-unless-started pattern, or stops it when sound is off.
	 */
	public void GameoverSound() {
		try 
		{			
			if (Gameover != null) 
			{
				if (sound == 0) {

					if (Gameover.getState() != Player.STARTED) {
						Gameover.deallocate();
						Gameover = Manager.createPlayer(getClass()
								.getResourceAsStream("/go.mid"), "audio/midi");
					}
					Gameover.realize();
					Gameover.prefetch();
					Gameover.start();

				} else {
					Gameover.stop();
				}
			}
		} 
		catch (Exception e) 
		{
			}
	}
	
	/**
	 * Plays /lc.mid with the same rebuild-unless-started pattern, or stops it when sound is off.
	 */
	public void LevelwinSound() {
		try 
		{			
			if (Levelwin != null) 
			{
				if (sound == 0) {

					if (Levelwin.getState() != Player.STARTED) {
						Levelwin.deallocate();
						Levelwin = Manager.createPlayer(getClass()
								.getResourceAsStream("/lc.mid"), "audio/midi");
					}
					Levelwin.realize();
					Levelwin.prefetch();
					Levelwin.start();

				} else {
					Levelwin.stop();
				}
			}
		} 
		catch (Exception e) 
		{
			}
	}
	
	/**
	 * Plays /button.mid with the same rebuild-unless-started pattern, also printing a marker line
	 * to the console each time it is allowed to play.
	 */
	public void ClickSound() {
		try 
		{			
			if (Click != null) 
			{
				if (sound == 0) {
					System.out.println(";;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;;");
					if (Click.getState() != Player.STARTED) {
						Click.deallocate();
						Click = Manager.createPlayer(getClass()
								.getResourceAsStream("/button.mid"),
								"audio/midi");
					}
					Click.realize();
					Click.prefetch();
					Click.start();

				} else {
					Click.stop();
				}
			}
		} 
		catch (Exception e) 
		{
			}
	}

    Image mImg_Power [];
    Image pow1;
    int mpower;
    boolean mUP;
    boolean mDown;
    boolean keycheck=true;
    int points;
    int PowerTouchCount;
    int lifePlayer=3;
    int oppLife=3;
    boolean Power2On;
    boolean Power3On;
    boolean power2Collected;
    boolean power3Collected;
    boolean touchOnButton;
    boolean PowerTouched;
    boolean Powerclicked;
    boolean clicked;
    // Image
    Image mImg_BG1_trans_stones[];
    Image mImg_point [];
    Image mImg_Powers_on [];
    Image mImg_Powers_off [];
    Image mImg_Life_Bar[];
    // hastable
    static Hashtable configHashTable;
	static MIDlet vservMidlet;
	static boolean isEndInstanceRunning = false;
	
	/**
	 * Called when the canvas leaves the screen. A running or starting game is switched to the
	 * pause screen with the second menu item selected. The screen change is made before the
	 * players are stopped, so a null player, whose exception is caught, cannot stop the pause; it
	 * only skips the stops that follow it.
	 */
	protected void hideNotify() {
		try {
			if(M.GameScreen==M.GamePlay||M.GameScreen==M.GameStart)
			{
				M.GameScreen=M.GamePause;
				mMenuSel=1;	
			}
          Bg.stop();
          Blast.stop();
          Hit.stop();
          Gameover.stop();
          Levelwin.stop();
          Click.stop();
            
        } catch (Exception e) {
        }
    }

	/**
	 * root must exist before init, because GameReset writes root.Stopcount and ResetLevel measures
	 * through root. An exception from any step silently skips the steps after it.
	 */
	public Main(MIDlet midlet) {		
		mid = midlet;
		// Full-screen mode is set before the size is read, so TX and TY hold the full-screen
		// dimensions.
		setFullScreenMode(true);
		TX = getWidth();
		TY = getHeight();
		M.GameScreen=M.GameLogo;
		try 
		{
			root = new Group(this);
			init();
			CheckDB();
			LoadSound();
		} 
		catch (Exception e) 
		{}
		
	}	
/**
 * A zero from READ_db is taken to mean an empty store, which is seeded with the values "1", "1"
 * and "0" before the unlocked level is read into UnlockNo.
 */
public void CheckDB()
{
	db = new database();
	if(db.READ_db()==0)
	{
		db.INSERT_db("1");
		db.INSERT_LEVEL("1");
		db.INSERT_Score("0");
	}
	UnlockNo = db.READ_LEVEL();
}	
	
	
	/**
	 * The order matters: images, then the Ball and ThroughBall objects, then fonts, and GameReset
	 * last, since GameReset reads Img_Bomb, sBall and the body images. Image.createImage calls
	 * made directly throw on a missing file, and the catch then ends init at that point; add
	 * returns null instead.
	 */
	void init() {
        int i;
		DelayCnt = 0;
		try
		 {

			mImg_BG1_trans_stones = new Image[2];
			mImg_BG1_trans_stones[0] = Image.createImage("/user_Ston1t.png");
			mImg_BG1_trans_stones[1] = Image.createImage("/opo_Ston2t.png");
			mImg_Life_Bar = new Image[2];
			mImg_Life_Bar[0]  = Image.createImage("/bar.png");
			mImg_Life_Bar[1]  = Image.createImage("/barfill.png");
			  

			mImg_Powers_on  = new Image[3];
			mImg_Powers_off  = new Image[3];
			for(i=0;i<mImg_Powers_on.length;i++){
				mImg_Powers_on[i]  = Image.createImage("/power_"+(i+1)+".png");
				 mImg_Powers_off[i]  = Image.createImage("/power_"+(i+1)+"_select.png");
			}
			 
			mImg_point = new Image[3];
		    mImg_point [0] = Image.createImage("/point_100.png");
		    mImg_point [1]  = Image.createImage("/point_300.png");
		    mImg_point [2]  = Image.createImage("/point_500.png");
		    pow1 = add("power.png");
		    mImg_Power = new Image[mMAXPoW];
		    // power bar frames, each one step wider than the previous
		    for(i=0;i<mMAXPoW;i++){
				// Frame i is (width/100)*(i+1) pixels wide: a 250-pixel strip gives 2 per step, so
				// frame 0 is 2 and frame 99 is 200. A strip narrower than 100 pixels gives width
				// 0, createImage throws, and init stops here.
				mImg_Power[i]  = Image.createImage(pow1,0, 0, (pow1.getWidth() / mMAXPoW) *(i + 1),  pow1.getHeight(),0);
			}
		    mTex_Logo= add("gameneeti.jpg");
			mTexGameBg= 	add("background.jpg");
			
	    	Img_Dieblast = new Image[5];
			for (i = 0; i < 5; i++) {
				Img_Dieblast[i] = add("blast" + i + ".png");
			}			
			// Six player object images and four opponent object images; GameReset picks objno at
			// random from the six.
			Img_Bomb = new Image[6];
			Img_OppBomb = new Image[4];
			for (i = 0; i < Img_Bomb.length; i++) {
				Img_Bomb[i] = add("object_p" + i + ".png");
			}	


			for (i = 0; i < Img_OppBomb.length; i++) 
			{
				Img_OppBomb[i] = add("object_o" + i + ".png");
			}
			
			Img_opoBody = new Image[3];
			for (i = 0; i < Img_opoBody.length; i++) {
				Img_opoBody[i] = add("opo_boy" + i + ".png");
			}

			Img_OpoDie = new Image[3];
			for (i = 0; i < Img_OpoDie.length; i++) {
				Img_OpoDie[i] = add("opo_boy" + i + ".png");
			}
			Img_oppStone = add("opo_Ston2.png");
			
			Img_oppStone1=add("opo_Ston2.png");
			Img_userBody = new Image[2];
			for (i = 0; i < Img_userBody.length; i++) {
				Img_userBody[i] = add("user_girl" + i + ".png");
			}
		
			
		
			Img_userDie = new Image[2];
			Img_userDie[0] = add("user_girl0.png");
			Img_userDie[1] = add("user_girl1.png");
			
			Img_userStand = add("user_Ston1.png");
			Img_GunBlast = new Image[4];
			for (i = 0; i < Img_GunBlast.length; i++) {
				Img_GunBlast[i] = add("text_" + (i + 1) + ".png");
			}
			mImgdot = add("dot.png");
			LoadUiImages();

			// player holds 2 because levels 5, 7 and 9 use two users, and Opp holds 4 because
			// levels 9 and 10 use four opponents.
			player = new Ball[2];
			
			PlayerStone = new Ball[2];
			Opp = new Ball[4];
			OppStone = new Ball[4];
			for (i = 0; i < player.length; i++)
			 {
				player[i] = new Ball(0, 0, 0, 0);
				PlayerStone[i] = new Ball(0, 0, 0, 0);
			}
			
			for (i = 0; i < Opp.length; i++)
			 {
				Opp[i] = new Ball(0, 0, 0, 0);
				OppStone[i] = new Ball(0, 0, 0, 0);
			}
			
			// The single thrown object, parked at (-100, -100) by GameReset until it is launched.
			sBall = new ThroughBall[1];
			sBall[0]= new ThroughBall();

			dotx = new float[200];
			doty = new float[200];
            for (i = 0; i < dotx.length; i++) {
				dotx[i] = -100;
				doty[i] = -100;
			}
            
            
            aimDotX = new float[50];
			aimDotY = new float[50];

			mHording = new ThroughBall[5];
			for (i = 0; i < mHording.length; i++) {
				mHording[i] = new ThroughBall();
			}
			font();
			GameReset();
							
			
		} catch (Exception e) {

		}
	}
	//// load common images

	void LoadUiImages() {
		// Every UI image goes through add, so a missing file leaves that field null rather than
		// ending the load.
		mTexMenuBg = add("menu.jpg");
		mTexSplash = add("splash.jpg");
		mTexNewGame = add("newgame.png");
		mTexHelp = add("help.png");
		mTexHighScore = add("highscore.png");
		mTex_AbtUs = add("aboutus.png");
		mTex_Cross = add("crossbutton.png");
		mTexhelpTxt = add("helptext.jpg");
		mTexLock = add("lock.png");
		mTexUnLock = add("unlock.png");
		mTexBack = add("back.png");
		mTexSound = new Image[2];
		mTexSound[0] = add("soundon.png");
		mTexSound[1] = add("soundoff.png");
    	mTexPause = add("pause.png");
    	Img_Popup = add("Popupbar.png");
    	Img_LevelClr =add("levelwin.png");
    	Img_Congret=add("congratulations.png");
		Img_GameOver = add("gameover.png");
		Img_Pause = add("pausetxt.png");
		Img_Level = add("level.png");
		Img_Score = add("score.png");
		Img_CntBtn  = add("playbtn.png");
		Img_ReplayBtn  = add("retrybtn.png");
		Img_NextBtn = add("nextlevelbtn.png");	
		Img_MenuBtn  = add("menubtn.png");
		ImgBoard = new Image[2];
		ImgBoard[0] = add("scorebox.png");
		ImgBoard[1] = add("levelbox.png");
		ImgAboutUsTxt  = add("aboutustxt.png");
		ImgHighScore = add("high_score.png");
		Img_Font =add("fontstrip.png");	}
		
	       /**
	        * Clears the power-up flags and counters, picks a random object, parks the thrown
	        * object and the blast off screen, and sets vx1 to the negative of M.Normalspeed before
	        * ResetLevel places the level. It runs from init and again when the -6 key advances a
	        * level.
	        */
	       void GameReset() {

	        	PowerTouchCount = 0;
	        	clicked=false;
		       	Powerclicked =false;
		       	PowerTouched =false;
		       	touchOnButton=false;
		   		power3Collected = false;
		   		power2Collected=false;
		   		Power3On = false;
		   		Power2On = false;
				// Uniform in 0..5 for the six Img_Bomb frames.
				objno = mRand.nextInt(Img_Bomb.length);
				M.intY = 0;
				Counter = 0;
				side=0;
				Pangle  = 90;
			    mBack1X = 0;	
				HitCouunt=100;
				// The blast is parked at -500, well outside any visible area, until a hit sets its
				// position.
				blastCount =0;blastx=-500;blasty=-500; 
				FallCnt =100;
				sBall[0].vy = sBall[0].vx = 0;
				sBall[0].x = -100;
				sBall[0].y = -100;
				vx1 = -M.Normalspeed;				
				root.Stopcount = 0;
				ResetLevel();
				

			}

		
		/**
		 * Half-sizes of the stone and body images are passed through root.getHeight and
		 * root.getWidth before use. PlayerStone[0] is always placed on the left at M.mMaxY less
		 * its half-height, while opponent stones are set back from the far end, at mTotalLengh
		 * minus multiples of stonedx. When mLevel is outside 1..10 no case runs, and the counts,
		 * speeds and other bodies keep their earlier values.
		 */
		private void ResetLevel() {
			float StoneDy = root.getHeight(Img_userStand.getHeight()/2);
			float PlayerDy = root.getHeight( Img_userBody[0].getHeight()/2);
			float PlayerDx = root.getWidth(Img_userBody[0].getWidth()/2);
			float oppdy = root.getHeight( Img_opoBody[0].getHeight()/2);
			float oppdx = root.getWidth(Img_opoBody[0].getWidth()/2);
			float stonedx = root.getWidth(Img_oppStone.getWidth()/2);
			PlayerStone[0].set(root.getWidth(Img_userStand.getWidth()/2),M.mMaxY-StoneDy, 0, 0,0);
			
			//************************ Level-1 ***************************
			
			switch (mLevel) 
			{
			case 1:			
				mNoUser =  1;					
				mNoOpp =  1;			
				mNoStone=1;
				// Level 1 has one user and one opponent, so both indexes become 0.
				ply=mNoUser-1;
				oppo=mNoOpp-1;	
				OppSpeed=16;
			 	SpeedLimit=19;
			    // Course length grows by 100 per level, from 1200 to 1800, and stays at 1800 from
			    // level 7 on.
			    mTotalLengh =1200;				
				player[0].set(PlayerStone[0].x,PlayerStone[0].y-(StoneDy+PlayerDy-8)-7,PlayerDx, PlayerDy,0);
				OppStone[0].set((mTotalLengh-stonedx),M.mMaxY-StoneDy,0, 0,0);	
				Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy-5),oppdx, oppdy,0);

				
				player[0].life=3;
				Opp[0].life=3;
				
				break;
			case 2:		
			 	mNoStone=1;	
				mNoUser =  1;					
				mNoOpp =  1;
				ply=mNoUser-1;
				oppo=mNoOpp-1;	
				OppSpeed=20;
			 	SpeedLimit=24;
			    mTotalLengh =1300;
				player[0].set(PlayerStone[0].x,PlayerStone[0].y-(StoneDy+PlayerDy-8)-7,PlayerDx, PlayerDy,1);
				OppStone[0].set(mTotalLengh-stonedx,M.mMaxY-(StoneDy/2),0, 0,0);
				Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy),oppdx, oppdy,1);
				
				player[0].life=3;
				Opp[0].life=3;
				
				break;
			case 3:
				mNoUser =  1;					
				mNoOpp =  1;			
				mNoStone=1;
				ply=mNoUser-1;
				oppo=mNoOpp-1;	
				OppSpeed=20;
			 	SpeedLimit=25;
			    mTotalLengh =1400;
				player[0].set(PlayerStone[0].x,PlayerStone[0].y-(StoneDy+PlayerDy-8)-7,PlayerDx, PlayerDy,0);
				OppStone[0].set(mTotalLengh-stonedx,M.mMaxY-StoneDy,0, 0,0);	
				Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy),oppdx, oppdy,2);

				
				player[0].life=3;
				Opp[0].life=3;
				
				break;
			case 4:
				mNoUser =  1;
				mNoStone=2;
				mNoOpp =  2;
				ply=mNoUser-1;
				oppo=mNoOpp-1;
				OppSpeed=20;
				SpeedLimit=26;
				mTotalLengh =1500;
				
				// Level 4 is the first with two opponents. With mTotalLengh 1500 and stonedx 30,
				// OppStone[0].x is 1470 and OppStone[1].x is 1410.
				player[0].set(PlayerStone[0].x,PlayerStone[0].y-(StoneDy+PlayerDy-8)-7,PlayerDx, PlayerDy, 0);
				OppStone[0].set(mTotalLengh-stonedx,M.mMaxY-StoneDy,0, 0,0);	
				Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy),oppdx, oppdy, 1);

				OppStone[1].set(mTotalLengh-3*stonedx,M.mMaxY-(StoneDy/2),0, 0,0);
				Opp[1].set(OppStone[1].x,OppStone[1].y-(StoneDy+oppdy-5),oppdx, oppdy,0);
				
				player[0].life=3;
				Opp[0].life=3;
				Opp[1].life=3;
				
				break;
		
				case 5:
					mNoUser =  2;
					mNoStone=2;
					mNoOpp =  2;
					ply=mNoUser-1;
					oppo=mNoOpp-1;	
					OppSpeed=22;
					SpeedLimit=27;
					mTotalLengh =1600;
					
					// Two users share one stone: player[0] sits 1.5 half-widths left of the stone
					// centre and player[1] one half-width right of it. With the stone at x 40 and
					// PlayerDx 20, they stand at 10 and 60.
					player[0].set((PlayerStone[0].x-3*PlayerDx/2),PlayerStone[0].y-(StoneDy+PlayerDy-8)-7,PlayerDx, PlayerDy, 1);
					player[1].set((PlayerStone[0].x+PlayerDx),PlayerStone[0].y-(StoneDy+PlayerDy-10),PlayerDx, PlayerDy, 0);
					
					OppStone[0].set(mTotalLengh-stonedx,M.mMaxY-StoneDy,0, 0,0);	
					Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy),oppdx, oppdy, 1);

					OppStone[1].set(mTotalLengh-3*stonedx,M.mMaxY-(StoneDy/2),0, 0,0);
					Opp[1].set(OppStone[1].x,OppStone[1].y-(StoneDy+oppdy-5),oppdx, oppdy, 2);

					player[0].life=3;
					player[1].life=3;
					Opp[0].life=3;
					Opp[1].life=3;
					
					break;	
				case 6:
					mNoUser =  1;
					mNoStone=2;
					mNoOpp =  2;
					ply=mNoUser-1;
					oppo=mNoOpp-1;
					OppSpeed=22;
					SpeedLimit=28;
					mTotalLengh =1700;
					
					player[0].set(PlayerStone[0].x,PlayerStone[0].y-(StoneDy+PlayerDy-10)-7,PlayerDx, PlayerDy, 0);
					
					OppStone[0].set(mTotalLengh-stonedx,M.mMaxY-StoneDy,0, 0,0);	
					Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy),oppdx, oppdy, 2);

					OppStone[1].set(mTotalLengh-2*stonedx-10,M.mMaxY-((StoneDy/2)-10),0, 0,1);
					Opp[1].set(OppStone[1].x,OppStone[1].y-(StoneDy+oppdy-5),oppdx, oppdy,0);

					player[0].life=3;
					Opp[0].life=3;
					Opp[1].life=3;
					
					break;	
				case 7:
					mNoUser =  2;
					mNoStone=3;
					mNoOpp =  3;
					ply=mNoUser-1;
					oppo=mNoOpp-1;
					OppSpeed=24;
					SpeedLimit=30;
					mTotalLengh =1800;
					
					
					player[0].set((PlayerStone[0].x-(3*PlayerDx/2)),PlayerStone[0].y-(StoneDy+PlayerDy-10)-7,PlayerDx, PlayerDy, 1);
					player[1].set((PlayerStone[0].x+PlayerDx),PlayerStone[0].y-(StoneDy+PlayerDy-12),PlayerDx, PlayerDy, 0);				
					
					
					
					OppStone[0].set(mTotalLengh-stonedx,M.mMaxY-(StoneDy/4),0, 0,1);	
					Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy),oppdx, oppdy, 2);

					OppStone[1].set(mTotalLengh-3*stonedx+10,M.mMaxY-StoneDy,0, 0,0);
					Opp[1].set(OppStone[1].x,OppStone[1].y-(StoneDy+oppdy-5),oppdx, oppdy, 1);

					OppStone[2].set(mTotalLengh-4*stonedx,M.mMaxY-(StoneDy/4),0, 0,1);
					Opp[2].set(OppStone[2].x,OppStone[2].y-(StoneDy+oppdy-5),oppdx, oppdy, 0);

					player[0].life=3;
					player[1].life=3;
					Opp[0].life=3;
					Opp[1].life=3;
					Opp[2].life=3;
					
					break;		
				case 8:
					mNoUser =  1;
					mNoStone=3;
					mNoOpp =  3;
					ply=mNoUser-1;
					oppo=mNoOpp-1;	
					OppSpeed=23;
					SpeedLimit=30;
					mTotalLengh =1800;					
					
					player[0].set((PlayerStone[0].x),PlayerStone[0].y-(StoneDy+PlayerDy-10)-7,PlayerDx, PlayerDy, 0);
					
					OppStone[0].set(mTotalLengh-stonedx,M.mMaxY-(StoneDy/4),0, 0,1);	
					Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy),oppdx, oppdy, 2);

					OppStone[1].set(mTotalLengh-3*stonedx+10,M.mMaxY-StoneDy,0, 0,0);
					Opp[1].set(OppStone[1].x,OppStone[1].y-(StoneDy+oppdy-5),oppdx, oppdy, 1);

					OppStone[2].set(mTotalLengh-4*stonedx,M.mMaxY-(StoneDy/4),0, 0,1);
					Opp[2].set(OppStone[2].x,OppStone[2].y-(StoneDy+oppdy-5),oppdx, oppdy, 0);

					player[0].life=3;
					Opp[0].life=3;
					Opp[1].life=3;
					Opp[2].life=3;
					
					break;
				case 9:
					mNoUser = 2;
					mNoStone=4;
					mNoOpp =  4;
					ply=mNoUser-1;
					oppo=mNoOpp-1;
					OppSpeed=25;
					SpeedLimit=29;
					mTotalLengh =1800;
			
					player[0].set((PlayerStone[0].x-(3*PlayerDx/2)),PlayerStone[0].y-(StoneDy+PlayerDy-10)-7,PlayerDx, PlayerDy, 1);
					player[1].set((PlayerStone[0].x+PlayerDx),PlayerStone[0].y-(StoneDy+PlayerDy-12),PlayerDx, PlayerDy, 0);				
					
					
					OppStone[0].set(mTotalLengh-stonedx,M.mMaxY-(StoneDy/4),0, 0,1);	
					Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy),oppdx, oppdy, 2);

					OppStone[1].set(mTotalLengh-3*stonedx+10,M.mMaxY-StoneDy,0, 0,0);
					Opp[1].set(OppStone[1].x,OppStone[1].y-(StoneDy+oppdy),oppdx, oppdy, 1);

					OppStone[2].set(mTotalLengh-4*stonedx,M.mMaxY-(StoneDy/4),0, 0,1);
					Opp[2].set(OppStone[2].x,OppStone[2].y-(StoneDy+oppdy-5),oppdx, oppdy, 1);

					OppStone[3].set(mTotalLengh-6*stonedx+40,M.mMaxY-StoneDy,0, 0,0);
					// The fourth opponent stone sits at mTotalLengh - 6*stonedx + 40, and the
					// opponent is nudged 0.4 to its right.
					Opp[3].set(OppStone[3].x+0.4f,OppStone[3].y-(StoneDy+oppdy-5),oppdx, oppdy, 0);

					player[0].life=3;
					player[1].life=3;
					Opp[0].life=3;
					Opp[1].life=3;
					Opp[2].life=3;
					Opp[3].life=3;
					
					break;	
				case 10:
					mNoUser =  1;
					mNoStone=4;
					mNoOpp =  4;
					ply=mNoUser-1;
					oppo=mNoOpp-1;
					OppSpeed=24;
					SpeedLimit=30;
					mTotalLengh =1800;
					
					player[0].set(PlayerStone[0].x,PlayerStone[0].y-(StoneDy+PlayerDy-10)-7,PlayerDx, PlayerDy, 0);					
					
					
					OppStone[0].set(mTotalLengh-stonedx,M.mMaxY-(StoneDy/4),0, 0,1);	
					Opp[0].set(OppStone[0].x,OppStone[0].y-(StoneDy+oppdy),oppdx, oppdy, 2);

					OppStone[1].set(mTotalLengh-3*stonedx+10,M.mMaxY-StoneDy,0, 0,0);
					Opp[1].set(OppStone[1].x,OppStone[1].y-(StoneDy+oppdy),oppdx, oppdy, 1);

					OppStone[2].set(mTotalLengh-4*stonedx,M.mMaxY-(StoneDy/4),0, 0,1);
					Opp[2].set(OppStone[2].x,OppStone[2].y-(StoneDy+oppdy-5),oppdx, oppdy, 0);

					OppStone[3].set(mTotalLengh-6*stonedx+40,M.mMaxY-StoneDy,0, 0,0);
					Opp[3].set(OppStone[3].x+0.4f,OppStone[3].y-(StoneDy+oppdy-5),oppdx, oppdy, 0);

					player[0].life=3;
					Opp[0].life=3;
					Opp[1].life=3;
					Opp[2].life=3;
					Opp[3].life=3;
					
					break;
				
			}
		
		}

		/**
		 * The first argument tells root.TouchEvent the action: 1 for press, 3 for drag, 2 for
		 * release.
		 */
		public void pointerPressed(int x, int y) {
				root.TouchEvent(1, x, y);
	    }

		protected void pointerDragged(int x, int y) {
			root.TouchEvent(3, x, y);
	    }
		
		
		public void pointerReleased(int x, int y)
		{
			root.TouchEvent(2, x, y);
		}

		/**
		 * The bounds are strict on every side, so edge pixels miss. With x 10 and dx 50, x1 of 11
		 * to 59 passes, while 10 and 60 fail.
		 */
		public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
		      
			if ((x1) > x && (x1) < x + dx) {
		        if ((y1) > y && (y1) < y + dy) {
		            return true;

		        } else {
		            return false;

		        }
		    } else {
		        return false;
		    }

		}

		public void paint(Graphics g) {
		
			root.paint(g);
			

		}
	
		/**
		 * Loops forever with a zero-length sleep, asking for a repaint each pass and ignoring any
		 * exception.
		 */
		public void run() {
			while (true) {
				
				try {

					Thread.sleep(0);
					
					repaint();
					

				} catch (Exception e) {

				}
			}
		}

		/**
		 * Prefixes "/" to load from the jar root. A failure prints the exception and returns null
		 * instead of throwing.
		 */
		Image add(String ID) {
			
			try {
				String s = "/" + ID;
				
				return Image.createImage(s);
			
			} catch (Exception e) {

				System.out.println("object not come " + e);
				return null;
			}
		}

		/**
		 * Rotate is passed as the transform argument of Image.createImage over the whole image;
		 * any failure returns null.
		 */
		Image addRotate(Image img, int Rotate) {
			try {
				return (Image.createImage(img, 0, 0, img.getWidth(), img
						.getHeight(), Rotate));
			} catch (Exception e) {

				return null;
			}
		}

		

		
		
		/**
		 * Ignores its arguments and always reports true.
		 */
		boolean HandleMenu(int event, int x, int y) {
			
			
			
			return true;
		}

		/**
		 * Aiming of player[ply] is cleared before root handles the release, so the index from the
		 * last ResetLevel decides which player stops.
		 */
		protected void keyReleased(int key) {
			int gameKey = getGameAction(key);
			switch (M.GameScreen) 
			{
			case M.GamePlay:

				player[ply].isAiming=false;
				root.HandleGamekeyReleased(key, gameKey);
				break;
			}
		}
		
		protected void keyRepeated(int key) {
			int gameKey = getGameAction(key);		
			switch (M.GameScreen) {
			case M.GamePlay:
					root.HandleGamekeyRepeated(key, gameKey);
				break;
			}
		}
	
		protected void keyPressed(int key) {
			int gameKey = getGameAction(key);

			// Set after the first letter is remapped so that no later test in the chain remaps the
			// key again.
			boolean keyChanged = false;
			// no game action on any number key: treat as a qwerty keyboard
			if(getGameAction(KEY_NUM0)==0&&getGameAction(KEY_NUM1)==0&&
					getGameAction(KEY_NUM2)==0&&getGameAction(KEY_NUM3)==0&&
					getGameAction(KEY_NUM4)==0&&getGameAction(KEY_NUM5)==0&&
					getGameAction(KEY_NUM6)==0&&getGameAction(KEY_NUM7)==0&&
					getGameAction(KEY_NUM8)==0&&getGameAction(KEY_NUM9)==0)
			{

				if (key == 106) {		//'j'
					key = KEY_POUND;
					keyChanged = true;
				}
				if (key == 117 && !keyChanged) {	//'u'
					key = KEY_STAR;
					keyChanged = true;
				}
				if (key == 109 && !keyChanged) {	//'m'
					key = KEY_NUM0;
					keyChanged = true;
				}
				if (key == 114 && !keyChanged) {	//'r'
					key = KEY_NUM1;
					keyChanged = true;
				}
				if (key == 116 && !keyChanged) {	//'t'
					key = KEY_NUM2;
					keyChanged = true;
				}
				if (key == 121 && !keyChanged) {	//'y'
					key = KEY_NUM3;
					keyChanged = true;
				}
				if (key == 102 && !keyChanged) {	//'f'
					key = KEY_NUM4;
					keyChanged = true;
				}
				if (key == 103 && !keyChanged) {	//'g'
					key = KEY_NUM5;
					keyChanged = true;
				}
				if (key == 104 && !keyChanged) {	//'h'
					key = KEY_NUM6;
					keyChanged = true;
				}
				if (key == 118 && !keyChanged) {	//'v'
					key = KEY_NUM7;
					keyChanged = true;
				}
				if (key == 98 && !keyChanged) {		//'b'
					key = KEY_NUM8;
					keyChanged = true;
				}
				if (key == 110 && !keyChanged)  { 	//'n'
					key = KEY_NUM9;
					keyChanged = true;
				}
			}
			
			// Each screen has its own root handler, except GameComplete, which reuses gameoverkey.
			// The soft, star and pound checks below run after this dispatch with the same remapped
			// key.
			switch (M.GameScreen) {
			
			case M.GameLevSel:
				root.HandleLevelKey(key, gameKey);
				break;
			case M.GameMenu:
				root.HandleMenuKey(key, gameKey);
				break;
			case M.GamePause:
				root.gamepausekey(key, gameKey);
				break;
			case M.GameWin:
				root.gamewinkey(key, gameKey);
				break;
			case M.GameOver:
				root.gameoverkey(key, gameKey);
				break;
			case M.GameComplete:
				root.gameoverkey(key, gameKey);
				break;
			case M.GamePlay:
				// Cleared by the first key pressed during play.
				keycheck=false;
				root.HandleGamekey(key, gameKey);
				break;
	        default:
	            break;
			}
			// Key code -7 means back in most screens. From the menu it builds the configuration
			// table and runs the VservManager end sequence only once, since a second press returns
			// early. From play it pauses, and from Going2GameOver it goes to level select with
			// LevSel 1.
			if (key == -7) {
				switch (M.GameScreen) {
				case M.GameMenu:
					{
						System.gc();
						vservMidlet = mid;
						
						if(isEndInstanceRunning){
							return;
						}else{
							isEndInstanceRunning = true;
						}
			
						
						configHashTable =new Hashtable();			
						configHashTable.put("staticAdOnlyOnFailure", "false");  
						
						
						configHashTable.put("zoneId","0dc9dd07");
						configHashTable.put("viewMandatory", "true");
						configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");	
						configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");		  
						configHashTable.put("staticAdPosition", "0");	
						
					   
						configHashTable.put("staticAdTemplate", "staticAd_end.txt");	
						configHashTable.put("showAds", "true");
						
						VservManager ad=new VservManager(vservMidlet,configHashTable);	
						
						ad.showAtEnd();			
						
					}
					break;
				case M.GameHelp:
				case M.GameLevSel:
				case M.GameAbtUs:
				case M.GameHighScore:
					M.GameScreen = M.GameMenu;
					mMenuSel = 1;
					break;	
				case M.GamePlay:
				case M.Going2GameWin:
					M.GameScreen = M.GamePause;
	                mMenuSel = 1;
	                root.LevSel=0;
					break;
				case M.Going2GameOver:
				M.GameScreen =M.GameLevSel;
				root.LevSel=1;
				StartCnt = 0;
				break;	   
				default:
					break;
				}
			}
			// The star key flips M.setValue and sound separately, rather than deriving one from
			// the other, so they stay paired only if they were paired before. A false M.setValue
			// stops the background player.
			if (key == KEY_STAR) {
				switch (M.GameScreen) {
				case M.GamePause:	
				case M.GamePlay:
					M.setValue = !M.setValue;
					if(sound==0)
						sound=1;
					else
						sound=0;
					if (M.setValue==false) {
	    	    			
						try
						{
							
								Bg.stop();						
						} 
						catch (MediaException ex) {
							ex.printStackTrace();
						}
	    	    		}

					else{
						BgSound();}
					
					break;
				default:
					break;
				}
			}
			// The pound key toggles between play and pause; resuming leaves mMenuSel as it was.
			if (key == KEY_POUND) {
				switch (M.GameScreen) {

                case M.GamePause:
                    M.GameScreen = M.GamePlay;
                    break;
                case M.GamePlay:
                	M.GameScreen = M.GamePause;
	                mMenuSel = 1;
	                break;
				default:
					break;
				}
			}
			// In play, key -6 flips M.setValue and derives sound from it (true gives 0). On
			// Going2GameWin it advances mLevel, resets and shows GameStart, but only while mLevel
			// is below 10, so at level 10 the key does nothing here.
			if (key == -6) {
				switch (M.GameScreen) {
				case M.GamePlay:
					M.setValue = !M.setValue;
					if (M.setValue)
						sound = 0;
					else
						sound = 1;	    	    	
	    	    	
					if (M.setValue==true) {		    
						BgSound();} 
					else {
						try
						{							
								Bg.stop();
						} catch (MediaException ex) {
							ex.printStackTrace();
						}
					}
					break;	
				case M.Going2GameWin:
					if(mLevel<10)
					{
					mLevel++;
					GameReset();
					M.GameScreen = M.GameStart;
					}
					break;	
				default:
					break;
				}
			}

		}
			
			/**
			 * Nearest-neighbour scaling that keeps alpha. Source column is x*srcw/width and source
			 * row is y*srch/height, each truncated. Halving a 100x80 image to 50x40 picks every
			 * second column and row: column 2x and row 2y.
			 */
			public static Image scale(Image src, int width, int height){
			   int scanline = src.getWidth();
			   int srcw = src.getWidth();
			   int srch = src.getHeight();
			   int buf[] = new int[srcw * srch];
			   src.getRGB(buf, 0, scanline, 0, 0, srcw, srch);
			   int buf2[] = new int[width * height];
			   for (int y = 0; y < height; y++) {
			    int c1 = y * width;
			    int c2 = y * srch / height * scanline;
			    for (int x = 0; x < width; x++) {
			     buf2[c1 + x] = buf[c2 + (x * srcw / width)];
			    }
			   }
			   return Image.createRGBImage(buf2, width, height, true);
			}
			
			/**
			 * Steps through the source with an integer quotient plus a remainder error term on
			 * each axis. For width 100 to 40, XD is 2 and XR is 20, so steps alternate 2, 3, 2, 3
			 * and total exactly 100 per row. YD then adds the rest of the (height/newHeight) rows,
			 * and YE carries its error from row to row, unlike XE.
			 */
			public Image rescaleImage(Image original, double XRatio, double YRatio) {
				 
				   int originalWidth = original.getWidth();
				   int originalHeight = original.getHeight();

				   int newWidth = (int) (XRatio * originalWidth);
				   int newHeight = (int) (YRatio * originalHeight);

				   int[] rawInput = new int[originalHeight * originalWidth];
				   original.getRGB(rawInput, 0, originalWidth, 0, 0, originalWidth,
				     originalHeight);
				   int[] rawOutput = new int[newWidth * newHeight];

				   // YD compensates for the x loop by subtracting the width back out
				   int YD = (originalHeight / newHeight) * originalWidth - originalWidth;
				   int YR = originalHeight % newHeight;
				   int XD = originalWidth / newWidth;
				   int XR = originalWidth % newWidth;
				   int outOffset = 0;
				   int inOffset = 0;
				   int YE = 0;
				  
				   for (int y = newHeight; y > 0; y--) {
				   
				    int XE = 0;
				    for (int x = newWidth; x > 0; x--) {
				     rawOutput[outOffset++] = rawInput[inOffset];
				    
				     inOffset += XD;
				     XE += XR;
				     if (XE >= newWidth) {
				      XE -= newWidth;
				      inOffset++;
				     }
				    }
				    inOffset += YD;
				    YE += YR;
				    if (YE >= newHeight) {
				     YE -= newHeight;
				     inOffset += originalWidth;
				    }
				   }
				   return Image.createRGBImage(rawOutput, newWidth, newHeight, true);
				  }

			
			
			public void moregames(String str) 
		     {
		     }
			
			/**
			 * Rotates about the image centre using 8.8 fixed point (sine and cosine times 256),
			 * mapping each output pixel back to a source pixel. The output keeps the source size,
			 * and source coordinates outside the image are clamped to the nearest edge pixel. At
			 * angle 0, isa is 0 and ica is 256, so srcx equals j and the image is copied
			 * unchanged.
			 */
			public Image rotateImage(Image src, float angle) 
			{

				int sw = src.getWidth();
				int sh = src.getHeight();

				int[] srcData = new int[sw * sh];
				src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
				int[] dstData = new int[sw * sh];
				double rads = (angle * Math.PI / 180);
				float sa = (float) Math.sin(rads);
				float ca = (float) Math.cos(rads);
				int isa = (int) (sa * 256);
				int ica = (int) (ca * 256);
				int my = -(sh >> 1);

				for (int i = 0; i < sh; i++) {
					int mx = -(sw >> 1);
					for (int j = 0; j < sw; j++) {
						// The shift by 8 is arithmetic, so negative products round down rather
						// than toward zero.
						int srcx = (mx * ica + my * isa) >> 8;
						int srcy = (-mx * isa + my * ica) >> 8;
						srcx = srcx + (sw >> 1);
						srcy = srcy + (sh >> 1);

						if (srcx < 0)
							srcx = 0;
						if (srcy < 0)
							srcy = 0;

						if (srcx > sw - 1)
							srcx = sw - 1;
						if (srcy > sh - 1)
							srcy = sh - 1;

						dstData[j + i * sw] = srcData[srcx + (srcy * sw)];
						mx++;
					}
					my++;
				}

				return Image.createRGBImage(dstData, sw, sh, true);
			}
			
			/**
			 * Cuts each of two strips into ten equal cells. Cell i starts at i*width/10 and is
			 * width/10 wide, so a 205-pixel strip gives starts 0, 20, 41 and so on, each cell 20
			 * pixels wide.
			 */
			void font()
			{
				mTex_Font =new Image[10];
				mTex_ScoreFont =new Image[10];
				Image b =add("fontstrip.png");
				for(int i=0; i< mTex_Font.length;i++)
				{					 
					mTex_Font[i]= Image.createImage(b,i*b.getWidth()/mTex_Font.length, 0,(b.getWidth()/mTex_Font.length), b.getHeight(), 0);
				}
				b =add("fontstripscore.png");
				for(int i=0; i< mTex_ScoreFont.length;i++)
				{					 
					mTex_ScoreFont[i]= Image.createImage(b,i*b.getWidth()/mTex_ScoreFont.length, 0,(b.getWidth()/mTex_ScoreFont.length), b.getHeight(), 0);
				}
				
			}
		}
