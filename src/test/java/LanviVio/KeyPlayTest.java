/*
 * Plays level one by keys: up moves the dotted aim preview, a held fire key builds power, and its
 * release throws before the turn passes to the opponent.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyPlayTest {

	@Test
	public void upDownAimAndHeldFireSetsThePower() {
		final Main m = Phone.play(1, 100, 54);
		Phone.key(Phone.UP);
		float aim = m.aimDotY[5];
		assertEquals("aim preview", 0xFFFFFF, Phone.color((int) m.aimDotX[3], (int) m.aimDotY[3]));
		// Repeats move the aim further, so the fifth dot's height differs from the one seen after
		// a single press.
		for (int i = 0; i < 5; i++) {
			Phone.display().keyRepeated(Phone.UP);
		}
		Phone.key(Phone.UP);
		assertTrue(m.aimDotY[5] != aim);

		Phone.display().keyPressed(Phone.FIRE);
		for (int i = 0; i < 10; i++) {
			Phone.display().keyRepeated(Phone.FIRE);
		}
		Phone.frames();
		assertEquals(13, m.mpower);
		assertEquals("power bar", 0xFF4000, Phone.color(0, 236));
		Phone.display().keyReleased(Phone.FIRE);
		Phone.waitUntil(() -> m.sBall[0].vx > 0);
		assertTrue(m.isOppChance);
		// At the starting aim all of the power 13 goes along x.
		assertEquals("level at the starting aim, with all the power", 13, m.sBall[0].vx, 0.01f);
	}
}
