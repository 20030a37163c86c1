/*
 * Window for one private chat room, with a single chatpanel filling it; it opens 20 pixels right
 * of and below the centered position, and it calls the panel's start once built. show copies the
 * ignore list from spanel into the panel and calls setstate(true) on both, while hide clears only
 * the panel's state. closeframe stops the panel thread before disposing.
 */
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class chatframe extends Frame {
	private startframe sframe;
	private startpanel spanel;
	private chatpanel cpanel;

	public chatframe(startframe sframe, startpanel spanel) {
		super(spanel.getchatidx() + " 개인 대화방");
		this.sframe = sframe;
		this.spanel = spanel;
		cpanel = new chatpanel(this, sframe, spanel);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gridbag);
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(cpanel, c);

		add(cpanel);
		pack();
		Dimension screenDim = getToolkit().getScreenSize();
		Dimension frameDim = size();
		move((screenDim.width - frameDim.width) / 2 + 20,(screenDim.height - frameDim.height) / 2 + 20);
		
		cpanel.start();
	}

	public boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY) {
			// Closing the window only sends a logout line through spanel; the frame is not closed
			// here.
			spanel.write("LOGOUT-INFO\t" + "$$$");
			return true;
		} else
			return false;
	}

	public void show() {
		cpanel.setstate(true);
		cpanel.setignorelist(spanel.getignorelist());
		super.show();
		spanel.setstate(true, false);
	}

	public void hide() {
		super.hide();
		cpanel.setstate(false);
	}

	public void setstream(DataInputStream in, DataOutputStream out) {
		cpanel.setstream(in, out);
	}

	public void setstate(boolean state) {
		cpanel.setstate(state);
	}

	public void closeframe() {
		cpanel.close_thread();
		dispose();
	}
	public void setroominfo(String title,String subject)
	{
		cpanel.setroominfo(title,subject);
	}
}
