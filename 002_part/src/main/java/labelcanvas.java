/*
 * A fixed-size canvas that paints a background and a list of strings at given positions. It can
 * also draw black left and top edges and a dotted left line. Drawing goes to an offscreen image
 * first, and update calls paint directly, so the screen is not cleared between paints.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

public class labelcanvas extends Canvas{

	private int		x,y;
	private Color	fcolor,bcolor;
	private Vector	list=new Vector();
	private boolean	haveleft=false,havetop=false,
					havepoint=false;

	public labelcanvas(int tx,int ty,Color tfcolor,Color tbcolor){
		x=tx;y=ty;
		fcolor=tfcolor;
		bcolor=tbcolor;
		resize(x,y);
	}

	/**
	 * The coordinates are the baseline position later passed to drawString.
	 */
	public void addlabel(String data,int tx,int ty){
		ldata lldata;

		lldata = new ldata(data,tx,ty);
		list.addElement(lldata);
	}

	public void paint(Graphics g){
		Image img;
		Graphics gg;

		img=this.createImage(x,y);
		gg=img.getGraphics();

		gg.setColor(bcolor);
		gg.fillRect(0,0,x,y);
		for(int c=0;c<list.size();c++){
			ldata lldata;

			lldata=(ldata)list.elementAt(c);
			gg.setColor(fcolor);
			gg.drawString(lldata.getdata(),lldata.getx(),lldata.gety());
		}
		if(haveleft){
			gg.setColor(Color.black);
			gg.drawLine(0,0,0,y-1);
		}
		if(havetop){
			gg.setColor(Color.black);
			gg.drawLine(0,0,x-1,0);
		}
		if(havepoint){
			gg.setColor(new Color(0,0,128));
			// Draws one dot every 4 pixels down column 0. For a height of 10 that gives dots at
			// rows 0, 4 and 8.
			for(int c=0;c<y;c+=4)
				gg.drawLine(0,c,0,c);
		}

		g.drawImage(img,0,0,this);
		gg.dispose();
	}

	public void update(Graphics g){
		paint(g);
	}
	
	public void setleft(){	
		haveleft=true;
		repaint();
	}

	public void settop(){
		havetop=true;
		repaint();
	}

	public void setpoint(){
		havepoint=true;
		repaint();
	}
}
