/*
 * A top-level window that shows a heading and a body of text through an infopanel. It is sized to
 * fit its contents and centered on the screen.
 */
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class infoframe extends Frame{

	private infopanel	ifpanel;

	public infoframe(String head,String info){
		super("개인 정보");
		ifpanel=new infopanel(this,head,info);
	    GridBagLayout     gridbag = new GridBagLayout();
	    GridBagConstraints c= new GridBagConstraints();

		setLayout(gridbag);
	    c.weightx=1;
	    c.weighty=1;
		c.fill=c.BOTH;
		gridbag.setConstraints(ifpanel,c);
		add(ifpanel);

		pack();
		Dimension d=getToolkit().getScreenSize();
		Dimension dd=size();
		// Centers the window. With a 1024x768 screen and a 300x200 frame, the corner lands at
		// (362,284).
		move((d.width-dd.width)/2,(d.height-dd.height)/2);
	}

	public boolean handleEvent(Event evt){

		// Closing the window disposes it and consumes the event. Every other event returns false.
		if(evt.id==evt.WINDOW_DESTROY){
			dispose();
			return true;
		}
		return false;
	}
}
