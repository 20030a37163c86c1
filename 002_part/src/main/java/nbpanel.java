/*
 * Lays two pushers out in one row. A 10-pixel spacer sits between them and a 50-pixel spacer after
 * the second, both spacers 22 pixels high. Every cell is anchored top-left and none is stretched.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

public class nbpanel extends Panel{

	public nbpanel(pusher lpusher,pusher rpusher){
	    GridBagLayout     gridbag = new GridBagLayout();
	    GridBagConstraints c= new GridBagConstraints();

		setLayout(gridbag);

		buildConstraints(c,0,0,1,1,1,1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(lpusher,c);
		add(lpusher);

		nullcanvas nullsc;

		// Each spacer is a new nullcanvas, because one AWT component can sit in only one place in
		// a container.
		nullsc=new nullcanvas(10,22,new Color(129,193,209));
		buildConstraints(c,1,0,1,1,1,1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(nullsc,c);
		add(nullsc);

		buildConstraints(c,2,0,1,1,1,1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(rpusher,c);
		add(rpusher);

		nullsc=new nullcanvas(50,22,new Color(129,193,209));
		buildConstraints(c,3,0,1,1,1,1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(nullsc,c);
		add(nullsc);
	}

	/**
	 * Sets grid cell, span and weights only. The caller then sets anchor and fill.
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
