/*
 * Creates the game canvas and its thread only on the first startApp, so a later resume shows the
 * same running game instead of starting a new one.
 */
package LanviVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Start extends MIDlet {
	Main main;

	protected void startApp() {
		if (main == null) {
			main = new Main(this);
			new Thread(main).start();
		}
		Display.getDisplay(this).setCurrent(main);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
