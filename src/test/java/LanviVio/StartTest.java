/*
 * Records screen numbers from a second thread while the MIDlet starts, expecting logo, splash and
 * then menu, and then samples the four menu buttons and the exit corner.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void logoThenSplashThenMenu() {
		final StringBuilder seen = new StringBuilder();
		Thread watch = new Thread(() -> {
			// The loop stops once the menu number is seen, so that number is the last one
			// recorded.
			for (int last = -1; last != M.GameMenu; Phone.sleep(1)) {
				if (M.GameScreen != last) {
					last = M.GameScreen;
					seen.append(last).append(' ');
				}
			}
		});
		watch.start();
		Phone.start();
		Phone.frames();
		assertEquals("0 9 1 ", seen.toString());
		assertEquals(0x20C020, Phone.color(200, 48));
		assertEquals(0xE0E020, Phone.color(200, 96));
		assertEquals(0x20E0E0, Phone.color(200, 144));
		assertEquals(0xE020E0, Phone.color(200, 192));
		assertEquals(0xE02020, Phone.color(370, 24));
	}
}
