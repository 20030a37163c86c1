/*
 * Stacks the given pusher above the given oList in a one-column grid. Both are anchored top-left
 * at their own sizes.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

public class lpanel extends Panel{

	public lpanel(pusher lpusher,oList list){
	    GridBagLayout     gridbag = new GridBagLayout();
	    GridBagConstraints c= new GridBagConstraints();

		setLayout(gridbag);
		buildConstraints(c,0,0,1,1,1,1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(lpusher,c);
		add(lpusher);

		buildConstraints(c,0,1,1,1,1,1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(list,c);
		add(list);
	}

	/**
	 * Sets grid cell, span and weights only. Anchor and fill are set by the caller after each
	 * call.
	 */
	public void buildConstraints(GridBagConstraints c,
					int gx,int gy,int gw,int gh,int wx,int wy){

		c.gridx=gx;
		c.gridy=gy;
		c.gridwidth=gw;
		c.gridheight=gh;
		c.weightx=wx;
		c.weighty=wy;
	}
}
