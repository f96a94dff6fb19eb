/*
 * Checks, first by touch and then by keys, that choosing locked level 2 leaves the level screen
 * open while level 1 starts play.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelTest {

	@Test
	public void onlyUnlockedLevelsStart() {
		Main m = Phone.start();
		Phone.touch(200, 48);
		Phone.waitFor(M.GameLevSel);
		Phone.touch(172, 54);
		assertEquals("level 2 is locked", M.GameLevSel, M.GameScreen);
		Phone.touch(376, 216);
		Phone.waitFor(M.GameMenu);

		// Down then fire is the keyed way from the menu to the level screen.
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		Phone.waitFor(M.GameLevSel);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.FIRE);
		assertEquals("level 2 is locked", M.GameLevSel, M.GameScreen);
		Phone.key(Phone.LEFT);
		Phone.key(Phone.FIRE);
		Phone.waitFor(M.GamePlay);
		assertEquals(1, m.mLevel);
	}
}
