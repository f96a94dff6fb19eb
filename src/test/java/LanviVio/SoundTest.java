/*
 * Toggles the music by the on-screen button, the star key and the left soft key, checking the flag
 * and the button's colour each time.
 */
package LanviVio;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SoundTest {

	@Test
	public void buttonStarAndLeftSoftKeyToggleTheMusic() {
		Main m = Phone.play(1, 100, 54);
		assertEquals("sound on", 0x00E000, Phone.color(40, 216));
		Phone.touch(40, 216);
		// Here sound 1 means off, shown by the red button.
		assertEquals(1, m.sound);
		assertEquals("sound off", 0x900000, Phone.color(40, 216));
		Phone.key(Canvas.KEY_STAR);
		assertEquals(0, m.sound);
		assertEquals(0x00E000, Phone.color(40, 216));
		Phone.key(Phone.SOFT_LEFT);
		assertEquals(1, m.sound);
		assertEquals(0x900000, Phone.color(40, 216));
	}
}
