// Stand-in for the Vserv ad SDK, which cannot be had here: it shows no ad
// and ends the MIDlet, as the SDK does after its end-of-game ad.
package LanviVio;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {
	MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
