import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

/*
* panel for a row of buttons and a text field
*/


public class userbpanel extends Panel
{
	/**
	 * One row in columns 0 to 4. Only memofield fills its cell. The buttons keep their own size at
	 * NORTHWEST, and equal weights share the extra space evenly.
	 */
	public userbpanel(pusher refreshbutton,
							  TextField    memofield,
							  pusher memobutton,
							  pusher invitebutton,
							  pusher closebutton)
	{
		GridBagLayout gridbag	= new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		this.setLayout(gridbag);  

		this.buildConstraints(c, 0, 0, 1, 1, 1, 1);
		c.anchor = c.NORTHWEST;
		c.fill   = c.NONE;
		gridbag.setConstraints(refreshbutton,c);
		this.add(refreshbutton);

		this.buildConstraints(c, 1, 0, 1, 1, 1, 1);
		c.anchor = c.NORTHWEST;
		c.fill   = c.BOTH;
		gridbag.setConstraints(memofield,c);
		this.add(memofield);

		this.buildConstraints(c, 2, 0, 1, 1, 1, 1);
		c.anchor = c.NORTHWEST;
		c.fill   = c.NONE;
		gridbag.setConstraints(memobutton,c);
		this.add(memobutton);

		this.buildConstraints(c, 3, 0, 1, 1, 1, 1);
		c.anchor = c.NORTHWEST;
		c.fill   = c.NONE;
		gridbag.setConstraints(invitebutton,c);
		this.add(invitebutton);
		
		this.buildConstraints(c, 4, 0, 1, 1, 1, 1);
		c.anchor = c.NORTHWEST;
		c.fill   = c.NONE;
		gridbag.setConstraints(closebutton,c);
		this.add(closebutton);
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
}
