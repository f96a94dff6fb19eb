/*
 * Checks that touching the top-right corner of the menu ends the MIDlet, so that Start is no
 * longer the current MIDlet.
 */
package LanviVio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void crossButtonEndsTheMidlet() {
		Phone.start();
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Start);
		Phone.touch(370, 24);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Start);
	}
}
