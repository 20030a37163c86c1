/*
 * Shows a userpanel in a centered frame and forwards the ignore list, redraw requests and button
 * state to it. Each show first sends a VIEW-INFO request through the startpanel, and refresh
 * passes a ParseProtocol on to the panel.
 */
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

/*
* user window for view user info
*/

public class userframe extends Frame
{
	//call up 
	private startpanel spanel;

	//for graphic
	private userpanel upanel;


	public userframe(startpanel spanel)
	{
		super("사용자 정보 보기");

		this.spanel = spanel;

		upanel = new userpanel(this,spanel);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
	    setLayout(gridbag);

		c.weightx = 1.0;
	    c.weighty = 1.0;
	    c.fill    = c.BOTH;
	    gridbag.setConstraints(upanel,c);

    	add(upanel);

    	pack();

    	//  center this window
    	Dimension screenSize = getToolkit().getScreenSize();
    	Dimension size = this.size();
    	move((screenSize.width - size.width)/2, (screenSize.height - size.height)/2);
	}

	//close this frame
	public boolean handleEvent(Event e)
	{
		// Closing only hides the frame, so the same panel is reused on the next show; other events
		// return false without reaching Frame's handler.
		if(e.id == Event.WINDOW_DESTROY)
		{
			this.hide();
			return true;
		}
		return false;
	}

	public void refresh(ParseProtocol pp)
	{
		upanel.refresh(pp);
	}

	public void show()
	{
		spanel.write("VIEW-INFO\t$$$");
		super.show();
	}

	public void setignorelist(Vector ignorevect)
	{
		upanel.setignorelist(ignorevect);
	}
	
	public void redraw()
	{
    	upanel.redraw();
	}

	public void pusherstate(boolean state)
	{
		upanel.pusherstate(state);
	}
}
