/*
 * A window holding a newpanel, sized to fit its contents and centered on the screen.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class newframe extends Frame{

	private startframe		sframe;
	private startpanel		spanel;
	private newpanel		npanel;

	public newframe(startframe s,startpanel sp){
		super("방 만들기");
		sframe=s;spanel=sp;
		// The panel receives this frame, the startframe and the startpanel, so it can reach all
		// three.
		npanel=new newpanel(this,sframe,spanel);
		setBackground(new Color(129,193,209));
	    GridBagLayout     gridbag = new GridBagLayout();
	    GridBagConstraints c= new GridBagConstraints();

		setLayout(gridbag);

	    c.weightx=1;
	    c.weighty=1;
		c.fill=c.BOTH;
		gridbag.setConstraints(npanel,c);
		add(npanel);

		pack();
		Dimension d=getToolkit().getScreenSize();
		Dimension dd=size();
		move((d.width-dd.width)/2,(d.height-dd.height)/2);
	}

	public boolean handleEvent(Event evt){

		if(evt.id==evt.WINDOW_DESTROY){
			// Closing this window re-enables the startframe before disposing. The event is then
			// still passed to the default handling.
			sframe.enable();
			dispose();
		}
		return super.handleEvent(evt);
	}
}
