/*
 * Opens a frame titled with the chat index from inpan, fills it with a startpanel, centers it and
 * starts the panel. Closing the window hands off to startpanel.close_frame, while closeframe
 * re-enables the inpan and disposes the frame.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class startframe extends Frame
{
	private startpanel spanel;
	private inpan inpanel;
	private String name;

	public startframe(inpan inpanel,String name)
	{
		super(inpanel.getchatidx() + " 개인 대화방 목록창");

		this.inpanel = inpanel;

		this.name = name;

		setBackground(Color.white);

		spanel = new startpanel(this,inpanel, name);

		GridBagLayout gridbag = new GridBagLayout();
 		GridBagConstraints c = new GridBagConstraints();
	    setLayout(gridbag);

		c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill    = c.BOTH;
        gridbag.setConstraints(spanel, c);

		this.add(spanel);

		pack();

		//  center this window
		Dimension screenSize = getToolkit().getScreenSize();
		Dimension size = this.size();
		// The frame is placed 20 pixels up and left of center: a 400-wide frame on a 1024-wide
		// screen goes to x = 292.
		this.move((screenSize.width - size.width)/2-20, (screenSize.height - size.height)/2-20);

		// The panel is started last, once the frame is packed and placed.
		spanel.start();
	}

	public void buildConstraints(GridBagConstraints gbc, int gx, int gy,
              	int gw, int gh, int wx, int wy)
    {
    	gbc.gridx = gx;
    	gbc.gridy = gy;
    	gbc.gridwidth = gw;
    	gbc.gridheight = gh;
    	gbc.weightx = wx;
    	gbc.weighty = wy;
    }

	public boolean handleEvent(Event e)
	{
		if(e.id == Event.WINDOW_DESTROY)
		{
			spanel.close_frame();
		}

		return super.handleEvent(e);
	}

	public void closeframe()
	{
		inpanel.enIn();
		super.dispose();
	}
}
