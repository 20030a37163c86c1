/*
 * Paints a label strip on a canvas: a background with optional gray bands, a white rounded bar, an
 * optional image loaded from a fixed base address and a horizontally centered title. paint draws
 * the label into an offscreen image, then draws the optional black top and left edges and white
 * right edge over it, and copies the result in one step. setnoline, settop, setleft and setright
 * only set flags, so their effect shows on the next paint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

public class toplable extends Canvas
{
	private int x, y;

	private boolean haveimg   = false;
	private boolean havetitle = false;
	private int locx,locy;

	private String img;
	private String url = "http://chat.example/AUTH/NewImg/";
	private int imgx, imgy;
	private Image image;

	private Color fcolor, bcolor;
	private String title;

	private int barx, bary, barwidth, barheight;

	private boolean haveline = true;

	private boolean havetop   = false;
	private boolean haveleft  = false;
	private boolean haveright = false;

	public toplable(int x, int y, Color fcolor, Color back,int startx,int starty,int bwidth,int bheight)
	{
		this.x = x;
		this.y = y;
		this.fcolor = fcolor;
		this.bcolor = back;
		this.barx = startx;
		this.bary = starty;
		this.barwidth = bwidth;
		this.barheight = bheight;

		resize(x,y);
	}

	public void setimg(String img,int imgx,int imgy)
	{
		this.img = img;
		this.imgx = imgx;
		this.imgy = imgy;
		
		Toolkit tk = this.getToolkit ();

        try
		{  
			image = tk.getImage (new URL (url+img));
		}
		catch (MalformedURLException e) { }

		haveimg = true;
		repaint();

	}

	public void settitle(String str, int locy)
	{
		this.setFont(new Font("돋움체",Font.PLAIN,12));
		FontMetrics fm = this.getFontMetrics(this.getFont());
		int width= fm.stringWidth(str);

		title = str;
		havetitle = true;
		// Centers the title using the width measured in the newly set font: x = 200 and an
		// 80-pixel string give locx = 60.
		locx = (x-width)/2;
		this.locy = locy;
		repaint();
	}

	public void paint(Graphics g)
	{
		Image offscreen = createImage(x,y);

		Graphics og = offscreen.getGraphics();

		show_label(og);

		if(havetop)
		{
			og.setColor(Color.black);
			og.drawLine(0,0,x-1,0);
		}

		if(haveleft)
		{
			og.setColor(Color.black);
			og.drawLine(0,0,0,y-1);
		}

		if(haveright)
		{
			og.setColor(Color.white);
			og.drawLine(x-1,0,x-1,y-1);
		}

		g.drawImage(offscreen, 0, 0, this);
		og.dispose();
	}

	public void show_label(Graphics g)
	{
		if(haveline == true)
		{
			// Two gray rows at the top and two at the bottom; the fill below covers rows 2 to y-3.
			g.setColor(Color.lightGray);
			g.drawLine(0,0,x-1,0);
			g.drawLine(0,1,x-1,1);

			g.drawLine(0,y-2,x-1,y-2);
			g.drawLine(0,y-1,x-1,y-1);

			g.setColor(bcolor);
			g.fillRect(0,2,x,y-4);
		}

		else
		{
			g.setColor(bcolor);
			g.fillRect(0,0,x,y);
		}

		//title bar
		g.setColor(Color.white);
		
		// Two semicircles of diameter barheight close off a rectangle to form a rounded bar: barx
		// = 10, barwidth = 100 and barheight = 20 give end circles spanning 10 to 30 and 90 to
		// 110, joined by a fill from 20 to 100.
		g.fillArc(barx,bary,barheight,barheight,90,180);
		g.fillArc(barx+barwidth-barheight,bary,barheight,barheight,180,270);
		g.fillRect(barx+barheight/2,bary+0,barwidth-barheight,barheight);

		//draw image
		if(haveimg)
			g.drawImage(image,imgx,imgy,this);

		// draw title string
		if(havetitle)
		{
			g.setColor(fcolor);
			g.drawString(title,locx,locy);
		}
		
	}



	public void setnoline()
	{
		haveline = false;
	}

	public void update(Graphics g)
	{
		paint(g);
	}

	public void settop()
	{
		havetop = true;
	}

	public void setleft()
	{
		haveleft = true;
	}

	public void setright()
	{
		haveright = true;
	}

}
