/*
 * Wins level one and checks that the unlocked level and best score are stored. It then plays
 * again, wins once more and moves on to level two by keys.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinTest {

	@Test
	public void lastOpponentFallsThenReplayAndNext() {
		Main m = Phone.winLevelOne();
		assertEquals(2, m.db.READ_LEVEL());
		assertTrue(m.mScore > 0);
		assertEquals(m.mScore, m.db.READ_Score());

		// The win screen's replay button starts the same level with the opponent standing again.
		Phone.touch(200, 192);
		Phone.waitFor(M.GamePlay);
		assertEquals("standing again", 0, m.Opp[0].isKill);
		assertEquals(3, m.Opp[0].life);
		m.Opp[0].life = 1;
		Phone.throwAt(308, 60);
		Phone.waitFor(M.GameWin);
		assertEquals("a better score is kept", m.mScore, m.db.READ_Score());

		// Three right presses and then fire lead from the win screen into level two.
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.FIRE);
		Phone.waitFor(M.GamePlay);
		assertEquals(2, m.mLevel);
		assertEquals(0, m.Opp[0].isKill);
	}
}
