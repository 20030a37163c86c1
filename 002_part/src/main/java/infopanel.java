/*
 * A panel laid out as a three-column grid. It holds a title strip across the top, a text view
 * below it, a row with the confirm button between two spacers, and a bottom spacer. Pressing the
 * button disposes the owning infoframe.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

public class infopanel extends Panel{

	private infoframe	iframe;
	private boolean		ispublic;
	private toplable	top;
	private viewcanvas	icanvas;
	private pusher		okpusher;
	private String		head,info;

	public infopanel(infoframe iframe,String head,String info){
		this.iframe=iframe;
		this.head=head;
		this.info=info;
		// initpusher must run before the layout code below, because okpusher is placed in row 2.
		initpusher();
	    GridBagLayout     gridbag = new GridBagLayout();
	    GridBagConstraints c= new GridBagConstraints();

		setLayout(gridbag);

		top=new toplable(281,40,
					new Color(0,0,128),new Color(248,194,169),
					32,15,217,21); 
	    top.setnoline();
	    top.settop();
	    top.setleft();
	    top.setright();
		// setdata writes into top, so it must follow the toplable construction.
		setdata();
		buildConstraints(c,0,0,3,1,1,1);
		c.anchor=c.NORTHWEST;
		c.fill=c.NONE;
		gridbag.setConstraints(top,c);
		add(top);

		icanvas=new viewcanvas(new Color(0,0,128),new Color(248,194,169),info);
		buildConstraints(c,0,1,3,1,1,1);
		c.anchor=c.NORTHWEST;
		c.fill=c.NONE;
		gridbag.setConstraints(icanvas,c);
		add(icanvas);

		nullcanvas lnullcanvas;

		// The two 103-pixel side spacers plus the 75-pixel button give 103+75+103=281 pixels. That
		// matches the width of the title and of the bottom spacer.
		lnullcanvas=new nullcanvas(103,22,new Color(248,194,169));
		lnullcanvas.setleft();
		buildConstraints(c,0,2,1,1,1,1);
		c.anchor=c.NORTHWEST;
		c.fill=c.NONE;
		gridbag.setConstraints(lnullcanvas,c);
		add(lnullcanvas);

		buildConstraints(c,1,2,1,1,1,1);
		c.anchor=c.NORTHWEST;
		c.fill=c.NONE;
		gridbag.setConstraints(okpusher,c);
		add(okpusher);

		lnullcanvas=new nullcanvas(103,22,new Color(248,194,169));
		lnullcanvas.setright();
		buildConstraints(c,2,2,1,1,1,1);
		c.anchor=c.NORTHWEST;
		c.fill=c.NONE;
		gridbag.setConstraints(lnullcanvas,c);
		add(lnullcanvas);

		lnullcanvas=new nullcanvas(281,11,new Color(248,194,169));
		lnullcanvas.setleft();
		lnullcanvas.setright();
		buildConstraints(c,0,3,3,1,1,1);
		c.anchor=c.NORTHWEST;
		c.fill=c.NONE;
		gridbag.setConstraints(lnullcanvas,c);
		add(lnullcanvas);
	}

	public void initpusher(){
	    okpusher=new pusher(75,22,
					  new Color(0,0,128),
					  new Color(255,234,224),new Color(140,140,140));
	    okpusher.settitle(24,16,"확인");
	}

	public void setdata(){
		top.settitle(head,30);
	}

	/**
	 * Writes grid position, span and weights into the shared constraints object. Anchor and fill
	 * are left unchanged, so callers set them after each call.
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

	public boolean action(Event evt,Object arg){

		// Only the confirm button closes the frame. Other actions return false.
		if(evt.target==okpusher){
			iframe.dispose();
			return true;
		}
		return false;
	}
}
