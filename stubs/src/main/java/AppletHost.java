/*
 * Stand-in for the applet viewer: it plays the browser's part for the applets of this project.
 * It is not the real host. Usage:
 *   AppletHost <applet class> <width> <height> <code base URL> [name=value ...]
 * showStatus and showDocument only print their arguments to standard output.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class AppletHost extends Frame implements AppletStub, AppletContext
{
	Applet applet;
	private URL codebase;
	private Hashtable params = new Hashtable();
	private boolean active = false;

	public static void main(String[] args) throws Exception
	{
		new AppletHost(args);
	}

	public AppletHost(String[] args) throws Exception
	{
		super(args[0]);
		codebase = new URL(args[3]);
		for (int i = 4; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}

		applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(Integer.parseInt(args[1]), Integer.parseInt(args[2])));
		add("Center", applet);
		pack();
		show();

		applet.init();
		applet.validate();
		applet.start();
		active = true;
	}

	public boolean handleEvent(Event evt)
	{
		if (evt.id == Event.WINDOW_DESTROY)
		{
			active = false;
			applet.stop();
			applet.destroy();
			dispose();
			return true;
		}
		return super.handleEvent(evt);
	}

	// AppletStub
	public boolean isActive() { return active; }
	/**
	 * Gives the code base, unlike a browser, which gives the URL of the page that embeds the
	 * applet.
	 */
	public URL getDocumentBase() { return codebase; }
	public URL getCodeBase() { return codebase; }
	public String getParameter(String name) { return (String) params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { applet.resize(width, height); }

	// AppletContext
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	/**
	 * Always null, where a real context finds an applet on the page by its name attribute.
	 */
	public Applet getApplet(String name) { return null; }

	public Enumeration getApplets()
	{
		Vector v = new Vector();
		v.addElement(applet);
		return v.elements();
	}

	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
	public void showStatus(String status) { System.out.println("showStatus " + status); }

	/**
	 * The stream is dropped here, where a real context keeps it under the key for getStream.
	 */
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return new Vector().iterator(); }
}
