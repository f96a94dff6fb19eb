/*
 * Checks the two powers bought with score. On level four, key 6 needs 2000 points and kills both
 * opponents with one throw. The button at 215, 39 costs 1000 and kills with a single hit.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PowersTest {

	@Test
	public void powersCostScoreAndKill() {
		Main m = Phone.play(4, 316, 54);
		m.mScore = 1999;
		Phone.key(Canvas.KEY_NUM6);
		assertFalse("locked below 2000", m.Power3On);
		m.mScore = 2000;
		Phone.key(Canvas.KEY_NUM6);
		assertTrue(m.Power3On);
		assertEquals(0, m.mScore);
		Phone.throwAt(312, 40);
		Phone.waitFor(M.GameWin);
		assertEquals(2, m.mNoOpp);
		assertEquals("every opponent killed", 0, m.Opp[0].life + m.Opp[1].life);

		// The win screen's left button goes back to the level screen.
		Phone.touch(140, 192);
		Phone.waitFor(M.GameLevSel);
		Phone.touch(100, 54);
		Phone.waitFor(M.GamePlay);
		m.mScore = 1000;
		Phone.touch(215, 39);
		assertTrue(m.Power2On);
		assertEquals(0, m.mScore);
		Phone.throwAt(308, 60);
		Phone.waitFor(M.GameWin);
		assertEquals("one hit killed", 0, m.Opp[0].life);
	}
}
