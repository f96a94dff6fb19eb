package LanviVio;

import static org.junit.Assert.assertEquals;

import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.impl.DeviceImpl;

// Runs LanviVio.Start in MicroEmulator with no display and plays it by pointer and key events.
class Phone {
	/**
	 * These are negative device key codes for the arrows, fire and soft keys, as the emulated
	 * phone sends them.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
	static Main main;
	/**
	 * color() sets this on the test thread and the repaint listener clears it on the emulator's
	 * thread.
	 */
	static volatile boolean want;
	static final int[] shown = new int[400 * 240];

	// starts the MIDlet, again on the same record stores if it ran before, and waits for its menu
	static Main start() {
		if (main == null) {
			// Memory record stores last for the whole JVM, so a later start sees earlier saves.
			// 400x240 matches shown.
			Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "400", "240", "--rms", "memory", "LanviVio.Start"});
			DeviceImpl.getEmulatorContext().getDisplayComponent().addDisplayRepaintListener(image -> {
				if (want) {
					// One frame is copied only when asked, so shown stays still while it is read.
					image.getRGB(shown, 0, 400, 0, 0, 400, 240);
					want = false;
				}
			});
		} else {
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		waitFor(M.GameMenu);
		// Once the menu shows, the current Displayable is the game canvas.
		main = (Main) display().getCurrent();
		return main;
	}

	// with levels up to unlocked open, from the menu into the level at (x, y) by touch, up to the first throw
	static Main play(int unlocked, int x, int y) {
		Main m = start();
		m.db.Updat_Level(unlocked + "");
		touch(200, 48);
		touch(x, y);
		waitFor(M.GamePlay);
		return m;
	}

	// level 1 won by a throw that takes the opponent's last life
	static Main winLevelOne() {
		Main m = play(1, 100, 54);
		m.Opp[0].life = 1;
		throwAt(308, 60);
		waitFor(M.GameWin);
		return m;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void touch(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		frames();
	}

	// press, drag to (x, y) and release there, with frames between them as a hand gives them
	static void throwAt(int x, int y) {
		// Every drag starts at (150, 120); the aim depends on where it ends.
		display().pointerPressed(150, 120);
		frames();
		display().pointerDragged(x, y);
		frames();
		display().pointerReleased(x, y);
	}

	static void key(int code) {
		display().keyPressed(code);
		display().keyReleased(code);
		frames();
	}

	static void frames() {
		// This is a fixed 150 ms wait, which the tests use to let the game thread catch up.
		sleep(150);
	}

	static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	static void waitFor(final int screen) {
		waitUntil(() -> M.GameScreen == screen);
		// waitUntil returns quietly on timeout, so the screen is checked here.
		assertEquals(screen, M.GameScreen);
	}

	static void waitUntil(BooleanSupplier done) {
		// It gives up after 15000 sleeps of 1 ms (at least 15 s) and never fails by itself.
		for (int i = 0; i < 15000 && !done.getAsBoolean(); i++) {
			sleep(1);
		}
	}

	// colour of a pixel of the next whole frame the emulator shows
	static int color(int x, int y) {
		want = true;
		waitUntil(() -> !want);
		// Alpha is masked off, so colours compare as 0xRRGGBB.
		return shown[y * 400 + x] & 0xFFFFFF;
	}
}
