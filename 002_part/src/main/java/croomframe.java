/*
 * Window for changing a room's settings, holding one croompanel that fills it and opening centered
 * on the screen.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class croomframe extends Frame {
	private chatpanel cpanel;
	private croompanel crpanel;
	private RoomInfo roominfo;

	public croomframe(chatpanel cpanel,RoomInfo roominfo) {
		super("방 정보 바꾸기");
		this.cpanel = cpanel;
		this.roominfo=roominfo;
		crpanel = new croompanel(this,cpanel,roominfo);
		// Same color as the panel's spacer canvases, so the gaps blend in.
		setBackground(new Color(0x81C1D1));

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gridbag);
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(crpanel, c);

		add(crpanel);
		pack();
		Dimension screenDim = getToolkit().getScreenSize();
		Dimension frameDim = size();
		move((screenDim.width - frameDim.width) / 2,
				(screenDim.height - frameDim.height) / 2);
	}

	public boolean handleEvent(Event evt) {
		if (evt.id == Event.WINDOW_DESTROY) {
			// Disposes on close, then still passes the event on to Frame's default handling.
			dispose();
		}
		return super.handleEvent(evt);
	}
}
