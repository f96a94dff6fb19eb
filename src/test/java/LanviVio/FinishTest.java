/*
 * Wins level ten with the power bought by key 6 at 2000 points, then checks that the completion
 * screen's button plays level ten again.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class FinishTest {

	@Test
	public void winningLevelTenCongratulates() {
		Main m = Phone.play(10, 284, 186);
		assertEquals(10, m.mLevel);
		m.mScore = 2000;
		Phone.key(Canvas.KEY_NUM6);
		Phone.throwAt(345, 30);
		Phone.waitFor(M.GameComplete);
		Phone.touch(260, 192);
		Phone.waitFor(M.GamePlay);
		assertEquals(10, m.mLevel);
	}
}
