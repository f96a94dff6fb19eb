/*
 * Pauses and resumes play by the touch button, the pound key, the right soft key and another
 * screen taking the display, then leaves through the popup's other button to the level screen.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest {

	@Test
	public void pauseAndContinueEveryWay() {
		Main m = Phone.play(1, 100, 54);
		Phone.touch(360, 216);
		Phone.waitFor(M.GamePause);
		Phone.frames();
		assertEquals("pause popup", 0x8080FF, Phone.color(200, 138));
		Phone.touch(260, 186);
		Phone.waitFor(M.GamePlay);
		Phone.key(Canvas.KEY_POUND);
		Phone.waitFor(M.GamePause);
		Phone.key(Canvas.KEY_POUND);
		Phone.waitFor(M.GamePlay);
		Phone.key(Phone.SOFT_RIGHT);
		Phone.waitFor(M.GamePause);
		// Right then fire picks the popup's continue button.
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.FIRE);
		Phone.waitFor(M.GamePlay);

		// Another screen taking the display, as a call would, must pause the game.
		Phone.display().setCurrent(new Form("call"));
		Phone.waitFor(M.GamePause);
		Phone.display().setCurrent(m);
		Phone.touch(140, 186);
		Phone.waitFor(M.GameLevSel);
	}
}
