import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Starts the chat server stand-in on loopback in its own process and hosts inapp clients in the
 * applet host stand-in; reads the client's fields by reflection and posts 1.0 events to it.
 */
abstract class ChatTestSupport {
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	Process server;
	int port, qport;
	Vector<Client> clients = new Vector<>();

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

	/** Two free ports, taken while both are held so that they differ. */
	void freePorts() throws Exception {
		try (ServerSocket s = new ServerSocket(0); ServerSocket q = new ServerSocket(0)) {
			port = s.getLocalPort();
			qport = q.getLocalPort();
		}
	}

	void startServer(int most) throws Exception {
		freePorts();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		String cp = new File(ChatServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		server = new ProcessBuilder(java, "-cp", cp, "ChatServer", "" + port, "" + qport, "" + most).inheritIO().start();
		waitFor("the server", () -> {
			try (Socket s = new Socket("localhost", qport)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		});
	}

	void stopServer() throws Exception {
		server.destroy();
		server.waitFor();
	}

	@AfterEach
	void closeAll() throws Exception {
		if (server != null) {
			stopServer();
		}
		// A client tears itself down when the server goes; its windows are disposed only after
		// that, since disposing a chat window suspends the room's reader thread.
		for (Client c : clients) {
			if (c.spanel != null) {
				waitFor("the client's own teardown", () -> !((Frame) c.chatframe()).isDisplayable());
			}
		}
		EventQueue.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames()) {
				f.dispose();
			}
		});
	}

	static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	static Object get(Object o, String name) {
		try {
			for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(o);
				} catch (NoSuchFieldException e) {
				}
			}
			throw new AssertionError("no field " + name);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static Object get(Object o, String... path) {
		for (String name : path) {
			o = get(o, name);
		}
		return o;
	}

	static void post(Component target, Event e) throws Exception {
		EventQueue.invokeAndWait(() -> target.postEvent(e));
	}

	/** A press and a release inside a pusher or list row, as the mouse gives them. */
	static void click(Object target, int x, int y, long when) throws Exception {
		Component c = (Component) target;
		post(c, new Event(c, when, Event.MOUSE_DOWN, x, y, 0, 0));
		post(c, new Event(c, when, Event.MOUSE_UP, x, y, 0, 0));
	}

	static void click(Object pusher) throws Exception {
		click(pusher, 5, 5, System.currentTimeMillis());
	}

	/** Types into a field: sets its text and posts a key event, then Enter when asked. */
	static void type(Object field, String text, boolean enter) throws Exception {
		TextField tf = (TextField) field;
		EventQueue.invokeAndWait(() -> tf.setText(text));
		post(tf, new Event(tf, System.currentTimeMillis(), Event.KEY_RELEASE, 0, 0, 'a', 0));
		if (enter) {
			post(tf, new Event(tf, Event.ACTION_EVENT, text));
		}
	}

	/** Waits for a shown info window whose text holds the given part, and closes it. */
	static String message(String part) throws Exception {
		String[] found = new String[1];
		waitFor("a message with \"" + part + "\"", () -> {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof infoframe && f.isShowing()) {
					String info = (String) get(f, "ifpanel", "info");
					if (info.contains(part)) {
						found[0] = info;
						f.dispose();
						return true;
					}
				}
			}
			return false;
		});
		return found[0];
	}

	/** The shown frame of the given class whose field holds the given owner. */
	static Frame frame(Class<?> type, String field, Object owner) throws Exception {
		Frame[] found = new Frame[1];
		waitFor("a " + type.getName(), () -> {
			for (Frame f : Frame.getFrames()) {
				if (type.isInstance(f) && f.isShowing() && get(f, field) == owner) {
					found[0] = f;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Fills the lobby's create form; a password makes the room private. */
	static void createRoom(Client c, String title, String subject, int size, String password) throws Exception {
		c.lobbyButton("create");
		Object np = get(frame(newframe.class, "sframe", c.sframe), "npanel");
		if (password != null) {
			choose(np, ((Object[]) get(np, "cb"))[1]);
		}
		java.awt.Choice ch = (java.awt.Choice) get(np, "ch");
		EventQueue.invokeAndWait(() -> ch.select(size - 2));
		choose(np, ch);
		type(get(np, "title"), title, false);
		type(get(np, "subject"), subject, false);
		if (password != null) {
			type(get(np, "passwd"), password, false);
		}
		click(get(np, "makepusher"));
		waitFor("the new room", () -> c.inRoom());
	}

	/** A checkbox or choice picked: its ACTION_EVENT, as AWT posts it. */
	static void choose(Object panel, Object item) throws Exception {
		if (item instanceof java.awt.Checkbox) {
			EventQueue.invokeAndWait(() -> ((java.awt.Checkbox) item).setState(true));
		}
		post((Component) item, new Event(item, Event.ACTION_EVENT, null));
	}

	/** Selects row n of a list canvas (FourList, OneList, TwoList). */
	static void selectRow(Object list, int n) throws Exception {
		click(list, 30, n * (Integer) get(list, "BoundY") + 6, System.currentTimeMillis());
	}

	Client client(String chatidx) throws Exception {
		Client c = new Client("chatidx=" + chatidx, "port=" + port, "qport=" + qport);
		clients.add(c);
		return c;
	}

	Client login(String name) throws Exception {
		Client c = client("7");
		c.login(name);
		return c;
	}

	/** One inapp in a hosted Frame, with the panels and frames it opens. */
	static class Client {
		AppletHost host;
		Object inpan, sframe, spanel;

		Client(String... params) throws Exception {
			String[] args = new String[4 + params.length];
			args[0] = "inapp";
			args[1] = "640";
			args[2] = "480";
			args[3] = "http://localhost/";
			System.arraycopy(params, 0, args, 4, params.length);
			host = new AppletHost(args);
			inpan = get(host.applet, "inpanel");
		}

		String state() {
			return ((java.awt.Label) get(inpan, "chatstate")).getText();
		}

		void enter(String name) throws Exception {
			type(get(inpan, "namefield"), name, false);
			Component button = (Component) get(inpan, "inbutton");
			post(button, new Event(button, Event.ACTION_EVENT, null));
			waitFor("the lobby", () -> lobby() != null);
			sframe = lobby();
			spanel = get(sframe, "spanel");
		}

		void login(String name) throws Exception {
			enter(name);
			waitFor("the room list", () -> ((pusher) get(spanel, "enter")).isenable());
		}

		Object lobby() {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof startframe && get(f, "inpanel") == inpan && f.isDisplayable()) {
					return f;
				}
			}
			return null;
		}

		void lobbyButton(String name) throws Exception {
			click(get(spanel, name));
		}

		String name() {
			return (String) get(spanel, "chatname");
		}

		Object chatframe() {
			return get(spanel, "cframe");
		}

		Object cpanel() {
			return get(spanel, "cframe", "cpanel");
		}

		void roomButton(String name) throws Exception {
			click(get(cpanel(), name));
		}

		boolean inRoom() {
			return ((Frame) chatframe()).isShowing();
		}

		/** The lobby's rooms as "title|attribute|now/max|subject". */
		Vector<String> rooms() {
			Vector<String> v = new Vector<>();
			for (Object o : new Vector<>((Vector<?>) get(spanel, "roomlist", "listBox", "dataVector"))) {
				ListData d = (ListData) o;
				v.add(d.GetTitle() + "|" + d.GetAttribute() + "|" + d.GetJoinNum() + "|" + d.GetSubject());
			}
			return v;
		}

		/** Names in the lobby's user list (users of the selected room). */
		Vector<String> lobbyUsers() {
			return names(get(spanel, "userlist", "listBox", "dataVector"));
		}

		Vector<String> roomUsers() {
			return names(get(cpanel(), "userlist", "listBox", "dataVector"));
		}

		static Vector<String> names(Object list) {
			Vector<String> v = new Vector<>();
			for (Object o : new Vector<>((Vector<?>) list)) {
				v.add(((ListData2) o).GetData());
			}
			return v;
		}

		/** Lines in the room's chat box. */
		Vector<String> lines() {
			Vector<String> v = new Vector<>();
			for (Object o : new Vector<>((Vector<?>) get(cpanel(), "chatbox", "chatBox", "dataVector"))) {
				v.add(((DataInfo) o).getData());
			}
			return v;
		}

		void waitLine(String line) throws Exception {
			waitFor("the line \"" + line + "\"", () -> lines().contains(line));
		}

		/** Selects row n of the lobby's room list. */
		void selectRoom(int n) throws Exception {
			waitFor("room " + n + " in the list", () -> rooms().size() > n);
			selectRow(get(spanel, "roomlist", "listBox"), n);
		}

		/** Selects the named user in the room's user list. */
		void selectUser(String name) throws Exception {
			waitFor(name + " in the room's list", () -> roomUsers().contains(name));
			selectRow(get(cpanel(), "userlist", "listBox"), roomUsers().indexOf(name));
		}

		void say(String text) throws Exception {
			type(get(cpanel(), "chatfield"), text, true);
		}
	}
}
