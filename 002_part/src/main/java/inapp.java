/*
 * Applet entry point: init builds one inpan, passing this applet so the panel can read its
 * parameters and code base, and stretches that panel over the whole applet area.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class inapp extends Applet {

    private inpan inpanel;

    public void init(){
		inpanel=new inpan(this);
	    GridBagLayout     gridbag = new GridBagLayout();
	    GridBagConstraints c= new GridBagConstraints();
		setLayout(gridbag);
		setBackground(Color.white);
		c.weightx=1;
		c.weighty=1;
		c.anchor=GridBagConstraints.NORTH;
		c.fill=GridBagConstraints.BOTH;
		gridbag.setConstraints(inpanel,c);
		add(inpanel);
	}

	public void destroy(){

	}
}
