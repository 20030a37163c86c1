/*
 * Runs KA inside AppletHost and steers it with AWT 1.0 MOUSE_MOVE events. The tests then check its
 * phase, Pac-Man's position, food and item counts, and drawn pixels. KA changes these fields on
 * its own game thread, so tests poll with waitFor instead of asserting at once. System.out is
 * copied into printed, and count tells how often the host logged a showDocument or showStatus
 * call.
 */
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * KA hosted in the applet host stand-in, driven by 1.0 MOUSE_MOVE events.
 */
class KATest {
	static final String URL_PARAM = "http://localhost/promo";
	/**
	 * Static, so it keeps growing across the class's tests; tests compare count with a value taken
	 * before acting, not with zero. Writers and count lock it, since output can come from threads
	 * other than the test's.
	 */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	AppletHost host;
	KA ka;

	@BeforeAll
	static void captureOutput() {
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				synchronized (printed) {
					printed.write(b);
				}
			}
		}, true));
	}

	/**
	 * The codebase is the directory holding the phone.gif resource, found by resolving "." against
	 * it. The host arguments are the class name, width 360, height 60, the codebase and one
	 * parameter. This returns only once infoView exists, or fails after 3 s.
	 */
	void open(String url) throws Exception {
		String codebase = new URL(KA.class.getResource("phone.gif"), ".").toString();
		host = new AppletHost(new String[] { "KA", "360", "60", codebase, "url=" + url });
		ka = (KA) host.applet;
		waitFor("the attract screen", 3000, () -> view() != null);
	}

	@AfterEach
	void close() throws Exception {
		EventQueue.invokeAndWait(() -> host.postEvent(new Event(host, Event.WINDOW_DESTROY, null)));
	}

	/**
	 * invokeAndWait means KA's handler has finished when this returns, so a test may check phase
	 * right after a move.
	 */
	void move(int x, int y) throws Exception {
		EventQueue.invokeAndWait(() -> ka.postEvent(new Event(ka, System.currentTimeMillis(), Event.MOUSE_MOVE, x, y, 0, 0)));
	}

	/**
	 * Checks the condition before the deadline on each pass and sleeps 10 ms between passes, so a
	 * condition that turns true in time passes.
	 */
	static void waitFor(String what, long ms, BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(10);
		}
	}

	static int count(String text) {
		String s;
		synchronized (printed) {
			s = printed.toString();
		}
		int n = 0;
		for (int i = s.indexOf(text); i >= 0; i = s.indexOf(text, i + 1)) {
			n++;
		}
		return n;
	}

	/** Moves the mouse to (mx, my) and waits until Pac-Man rests at (x, y). */
	void steer(int mx, int my, int x, int y) throws Exception {
		move(mx, my);
		waitFor("Pac-Man at " + x + "," + y, 3000, () -> ka.xPacmen == x && ka.yPacmen == y);
	}

	/**
	 * infoView stays null until KA builds it, which open waits for. pixel takes view[0][0] as the
	 * row width and view[1] as the pixels in row order.
	 */
	int[][] view() {
		try {
			Field f = KA.class.getDeclaredField("infoView");
			f.setAccessible(true);
			return (int[][]) f.get(ka);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * With a row width of 360, (93, 28) reads index 28 * 360 + 93 = 10173.
	 */
	int pixel(int x, int y) {
		int[][] view = view();
		return view[1][y * view[0][0] + x];
	}

	@Test
	void attractScreenAnimatesPacmanOverCopy() throws Exception {
		open(URL_PARAM);
		// Samples one pixel every 5 ms for a second with no input; both values in the assertion
		// must turn up.
		Set<Integer> mouth = new HashSet<>();
		long end = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < end) {
			mouth.add(pixel(93, 28));
			Thread.sleep(5);
		}
		assertEquals(0, ka.phase);
		assertTrue(mouth.contains(0xffffe000) && mouth.contains(0xffff4040), "p1 and p2 alternate: " + mouth);
		assertEquals(0xffffffff, pixel(130, 20), "copy c1");
	}

	@Test
	void roundStartsOnlyOnMoveInsideArea() throws Exception {
		open(URL_PARAM);
		// All three points lie outside the area that starts a round, so phase stays 0.
		move(44, 30);
		move(100, 9);
		move(340, 30);
		assertEquals(0, ka.phase);

		// The counts below are a fresh round's walls, dots, items and ticks.
		move(100, 30);
		waitFor("phase 1", 1000, () -> ka.phase == 1);
		assertEquals(7, ka.vecWall.size());
		assertEquals(39, ka.vecFood.size());
		assertEquals(4, ka.remainItem);
		assertEquals(14, ka.remainTick);
	}

	@Test
	void gameThreadPlaysRoundStartedWhileSoundIsSlowToStop() throws Exception {
		open(URL_PARAM);
		AudioClip go = ka.sGo;
		// A clip slow to stop keeps the event thread in setPhase(1) while the game thread runs.
		ka.sGo = new AudioClip() {
			public void play() { go.play(); }
			public void loop() { go.loop(); }
			public void stop() {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
				go.stop();
			}
		};
		// The move blocks until setPhase(1) and the 200 ms stop return, so phase is already 1.
		// Ticks falling below 14 then show that the game thread runs the round.
		move(100, 30);
		assertEquals(1, ka.phase);
		waitFor("the first tick of the round", 3000, () -> ka.remainTick < 14);
	}

	@Test
	void pacmanEatsAlongTopLaneUntilWall() throws Exception {
		open(URL_PARAM);
		move(52, 20);
		waitFor("phase 1", 1000, () -> ka.phase == 1);
		// Aimed far right along the top lane, where dots lie at y 18 while Pac-Man rests at y 11;
		// the wall halts it at x 146.
		move(200, 18);
		waitFor("the go sound", 1000, () -> ka.bGoLoop);
		waitFor("Pac-Man stopped by the wall", 3000, () -> ka.xPacmen == 146);
		Thread.sleep(100);
		assertEquals(146, ka.xPacmen);
		assertEquals(11, ka.yPacmen);
		assertFalse(ka.bGoLoop, "go sound stops with Pac-Man");
		assertEquals(3, ka.remainItem, "item at 94 eaten on touch");
		for (int f = 0; f < ka.vecFood.size(); f++) {
			Food food = (Food) ka.vecFood.elementAt(f);
			assertFalse(food.y == 18 && food.x < 150, "dot left at " + food.x);
		}
	}

	@Test
	void smallDotGoesOnlyWithMouthOpen() throws Exception {
		open(URL_PARAM);
		// Stopping the game thread lets the test call setPhase and movePacmenRelative itself, with
		// no tick racing it.
		ka.stop();
		ka.setPhase(1);
		int dots = ka.vecFood.size();

		// A zero move only runs the eating check at (60, 11). With the third argument 1 the dot
		// stays; with 0 one dot goes, and the item count is untouched.
		ka.setPacmen(60, 11, 1);
		ka.movePacmenRelative(0, 0);
		assertEquals(dots, ka.vecFood.size());

		ka.setPacmen(60, 11, 0);
		ka.movePacmenRelative(0, 0);
		assertEquals(dots - 1, ka.vecFood.size());
		assertEquals(4, ka.remainItem);
	}

	@Test
	void eatingAllItemsShowsUrlOnce() throws Exception {
		open(URL_PARAM);
		String shown = "showDocument " + URL_PARAM + " _PROMO_TARGET_";
		int before = count(shown);

		// Each steer waits for Pac-Man to rest before the next move, along a route that touches
		// all four items. The mouse is aimed past each rest point, so a move to (160, 18) leaves
		// Pac-Man at (146, 11).
		steer(52, 50, 48, 35);
		steer(110, 42, 96, 35);
		steer(50, 42, 50, 35);
		steer(55, 20, 50, 11);
		steer(160, 18, 146, 11);
		steer(150, 45, 146, 35);
		steer(200, 42, 186, 35);
		steer(176, 42, 176, 35);
		steer(180, 20, 176, 11);
		steer(260, 18, 246, 11);
		steer(250, 45, 246, 35);
		steer(290, 42, 276, 35);
		steer(280, 20, 276, 11);
		steer(330, 18, 316, 11);
		assertEquals(0, ka.remainItem);

		waitFor("phase 2", 2000, () -> ka.phase == 2);
		waitFor("the url", 4000, () -> count(shown) > before);
		// A further second with no extra line shows that the URL is opened once.
		Thread.sleep(1000);
		assertEquals(before + 1, count(shown));
		assertEquals(2, ka.phase);
	}

	@Test
	void timeUpShowsUrlAndReturnsToAttract() throws Exception {
		open(URL_PARAM);
		String shown = "showDocument " + URL_PARAM + " _PROMO_TARGET_";
		int before = count(shown);
		// The round runs out its ticks, then shows the URL, then enters phase 100, which draws the
		// copy checked at (150, 30), and then returns to phase 0.
		move(100, 30);
		waitFor("phase 1", 1000, () -> ka.phase == 1);
		waitFor("the url", 20000, () -> count(shown) > before);
		waitFor("phase 100", 1000, () -> ka.phase == 100);
		waitFor("copy c3", 1000, () -> pixel(150, 30) == 0xffffffff);
		waitFor("phase 0", 3000, () -> ka.phase == 0);
		assertEquals(before + 1, count(shown));
	}

	@Test
	void stopEndsThreadAndStartBeginsNewOne() throws Exception {
		open(URL_PARAM);
		Field f = KA.class.getDeclaredField("runner");
		f.setAccessible(true);
		Thread first = (Thread) f.get(ka);
		move(100, 30);
		waitFor("phase 1", 1000, () -> ka.phase == 1);

		ka.stop();
		first.join(2000);
		assertFalse(first.isAlive());

		ka.start();
		Thread second = (Thread) f.get(ka);
		assertNotSame(first, second);
		assertTrue(second.isAlive());
		waitFor("phase 0", 1000, () -> ka.phase == 0);
	}

	@Test
	void malformedUrlShowsErrorStatus() throws Exception {
		// A url parameter that is not a URL makes gotoURL log exactly one showStatus Error line.
		open("not a url");
		int before = count("showStatus Error");
		ka.gotoURL();
		assertEquals(before + 1, count("showStatus Error"));
	}
}
