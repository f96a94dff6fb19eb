/*
 * Wins level one, then starts the MIDlet again on the same record stores and checks that level two
 * is open and the best score kept.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProgressTest {

	@Test
	public void aSecondStartSeesTheUnlockedLevelAndBestScore() {
		Main m = Phone.winLevelOne();
		int best = m.mScore;

		m = Phone.start();
		assertEquals(2, m.UnlockNo);
		assertEquals(best, m.db.READ_Score());
		Phone.touch(200, 48);
		Phone.touch(172, 54);
		Phone.waitFor(M.GamePlay);
		assertEquals(2, m.mLevel);
	}
}
