/*
 * Loses level one with the player on one life, then checks that retrying from the game-over screen
 * stands the player up again with three lives.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoseTest {

	@Test
	public void lastPlayerFallsThenRetry() {
		final Main m = Phone.play(1, 100, 54);
		m.player[0].life = 1;
		Phone.throwAt(120, 150);
		// the opponent's throw is put where its next step lands on the player
		Phone.waitUntil(() -> {
			if (m.setnewHit == 1 && m.sBall[0].vx < 0) {
				// Moving the ball back by one step of its velocity means the next step lands
				// exactly on the player.
				m.sBall[0].x = m.player[0].x - m.sBall[0].vx;
				m.sBall[0].y = m.player[0].y - m.sBall[0].vy;
			}
			return m.player[0].life == 0;
		});
		Phone.waitFor(M.GameOver);
		Phone.touch(260, 192);
		Phone.waitFor(M.GamePlay);
		assertEquals("standing again", 0, m.player[0].isKill);
		assertEquals(3, m.player[0].life);
	}
}
