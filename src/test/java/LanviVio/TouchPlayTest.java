/*
 * Plays level one by touch. Dragging draws the dotted aim and release throws, while the view
 * follows the ball. The opponent then throws back, and the player's next throw costs the opponent
 * a life and scores.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TouchPlayTest {

	@Test
	public void dragAimsReleaseThrowsAndTheTurnsAlternate() {
		final Main m = Phone.play(1, 100, 54);
		Phone.display().pointerPressed(150, 120);
		Phone.frames();
		Phone.display().pointerDragged(282, 60);
		Phone.frames();
		assertEquals("dotted path", 0xFFFFFF, Phone.color((int) m.aimDotX[3], (int) m.aimDotY[3]));
		Phone.display().pointerReleased(282, 60);
		// this throw falls on the opponent's stone, which turns it back
		Phone.waitUntil(() -> m.sBall[0].x > 1100 && m.sBall[0].vx != 0 && Math.abs(m.sBall[0].vx) < 5);
		assertTrue(Math.abs(m.sBall[0].vx) < 5);
		assertTrue("the view followed", m.mBack1X < -700);
		// A negative vx while setnewHit is 1 means the opponent's throw is in flight.
		Phone.waitUntil(() -> m.setnewHit == 1 && m.sBall[0].vx < 0);
		assertTrue("the opponent throws back", m.sBall[0].vx < 0);
		// The turn is back with the player once setnewHit is 0 and isOppChance is false.
		Phone.waitUntil(() -> m.setnewHit == 0 && !m.isOppChance);
		assertFalse(m.isOppChance);

		Phone.throwAt(308, 60);
		Phone.waitUntil(() -> m.Opp[0].life < 3);
		assertEquals(2, m.Opp[0].life);
		// One hit on the opponent is worth at least 100 points.
		assertTrue(m.mScore >= 100);
	}
}
