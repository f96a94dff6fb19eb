/*
 * Opens the help, about and high score pages from the menu by touch and by keys, and returns by
 * the back corner or the right soft key.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {

	@Test
	public void pagesOpenByTouchAndKeysAndGoBack() {
		Main m = Phone.start();
		Phone.touch(200, 96);
		Phone.waitFor(M.GameHelp);
		Phone.touch(376, 216);
		Phone.waitFor(M.GameMenu);
		Phone.touch(200, 144);
		Phone.waitFor(M.GameAbtUs);
		Phone.key(Phone.SOFT_RIGHT);
		Phone.waitFor(M.GameMenu);

		m.db.Updat_Score("1234");
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		Phone.waitFor(M.GameHighScore);
		// The call fills shown with a whole new frame, which the loop then scans; the returned
		// colour is not needed.
		Phone.color(0, 172);
		int white = 0;
		for (int x = 0; x < 400; x++) {
			if ((Phone.shown[172 * 400 + x] & 0xFFFFFF) == 0xFFFFFF) {
				white++;
			}
		}
		// The stored score 1234 drawn across this row lights 38 white pixels in all.
		assertEquals("four digits, each 9 or 10 pixels on", 38, white);
		Phone.touch(376, 216);
		Phone.waitFor(M.GameMenu);
	}
}
