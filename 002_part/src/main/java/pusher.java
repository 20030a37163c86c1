/*
 * Draws a 3D push button on a canvas, optionally with a title and an image loaded from a fixed
 * base address. When a press and a release both land inside the button, it posts an ACTION_EVENT
 * to its parent. The mouse handlers set the pushed flag, and paint picks the disabled, pressed or
 * normal look from the enabled and pushed flags. Each look draws a bevel through normal_line or
 * push_line, then the fill, the title and the image. settop and setleft add a black outer edge
 * that moves the bevel in by one pixel.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

public class pusher extends Canvas
{
	private int x, y;
	
	private boolean haveimg = false;

	private String img;
	private String url = "http://chat.example/AUTH/NewImg/";
	private int imgx, imgy;
	private Image image;

	private Color fcolor, bcolor, dcolor;

    private boolean enabled = true;
    private boolean pushed  = false;

	private boolean havetitle = false;
	/**
	 * Title baseline position, which the show methods read as this.locx and this.locy, since their
	 * locals of the same name hold the one-pixel edge offset.
	 */
	private int locx, locy;
	private String title;

	private boolean top = false;
	private boolean left = false;

	public pusher(int x,int y,Color fcolor, Color back, Color dcolor)
	// for push only 
	{
		this.x = x;
		this.y = y;
		this.fcolor = fcolor;
		this.bcolor = back;
		this.dcolor = dcolor;

		haveimg = false;

		resize(x,y);

		pushed = false;
		enabled = true;
	}
	
	public pusher(int x,int y,
	              Color fcolor, Color back, Color dcolor, String img,int imgx,int imgy)
	// for push & image
	{
		this.x = x;
		this.y = y;
		this.fcolor = fcolor;
		this.bcolor = back;
		this.dcolor = dcolor;

		this.img = img;		// image file name

		this.imgx = imgx;		// image coordinate
		this.imgy = imgy;
	
		haveimg = true;
		enabled = true;
		
		Toolkit tk = this.getToolkit ();

        try
		{  
			// getImage returns at once and loads in the background; passing this as the observer
			// to drawImage repaints the button as pixels arrive.
			image = tk.getImage (new URL (url+img));
		}
		catch (MalformedURLException e) { }
	
		resize(x,y);
	}

	public void settop()
	{
		top = true;
		this.repaint();
	}

	public void setleft()
	{
		left = true;
		this.repaint();
	}


	public void settitle(int x, int y, String title)
	{
		locx = x;
		locy = y;
		this.title = title;
		havetitle = true;
		repaint();
	}

	public boolean mouseDown(Event e,int x,int y)
	{
		if(enabled == false)
			return false;

		// Only the interior counts, skipping the 2-pixel bevel: with x = 60, a press must fall
		// between 3 and 57.
		if(x > 2 && x < this.x -2 && y > 2 && y < this.y -2)
		{
			pushed = true;
			repaint();
			return true;
		}

		return false;
	}

	public boolean mouseUp(Event e,int x,int y)
	{
		// A release always clears the pressed look, but the action fires only if the release is
		// still inside the interior, so dragging off the button cancels it.
		if(enabled && pushed)
		{
			pushed = false;
			repaint();

			if(x > 2 && x < this.x -2 && y > 2 && y < this.y -2)
				this.getParent().postEvent(new Event(this, Event.ACTION_EVENT,this));

			return true;
		}

		return true;
	}

	public void paint(Graphics g)
	{
		// Each paint builds an offscreen image of the button's size and copies it in with one
		// drawImage call, so the bevel and fill never show half drawn.
		Image offscreen = createImage (x,y);

		Graphics og = offscreen.getGraphics ();

		if(!enabled)
    		disabled_show(og);

		else
		{
			if(pushed)
				push_show(og);

			else
				normal_show(og);
		}
	
		g.drawImage (offscreen, 0, 0, this);
		og.dispose();
	}


	public void normal_show(Graphics g)
	// make push_button 'normal'
	{
		int locx = 0;
		int locy = 0;

		if(left)
		{
			locx = 1;
			g.setColor(Color.black);
			g.drawLine(0,0,0,y-1);
		}

		if(top)
		{
			locy = 1;
			g.setColor(Color.black);
			g.drawLine(0,0,x-1,0);
		}
		
		// line print
    	normal_line(g,locx,locy);

    	// setcolor & draw real_background
    	g.setColor(bcolor);
    	// The fill stops short of the bevel: with x = 60 and a left edge, it spans 3 to 57,
    	// leaving 1 and 2 for the white and gray lines and 58 and 59 for the dark right side.
    	g.fillRect(2+locx,2+locy,x-4-locx,y-4-locy);
    	
    	// string draw
    	if(havetitle)
    	{
			g.setColor(fcolor);
			g.drawString(title, this.locx,this.locy);
		}

		//	draw image
		if(haveimg)
			g.drawImage(image,imgx,imgy,this);
	}

	
	public void push_show(Graphics g)
	// make push_button 'push'
	{
		int locx = 0;
		int locy = 0;

		if(left)
		{
			locx = 1;
			g.setColor(Color.black);
			g.drawLine(0,0,0,y-1);
		}

		if(top)
		{
			locy = 1;
			g.setColor(Color.black);
			g.drawLine(0,0,x-1,0);
		}

		// line print
    	push_line(g,locx, locy);

    	// setcolor & draw real_background
    	g.setColor(bcolor);
    	g.fillRect(2+locx,2+locy,x-4-locx,y-4-locy);
    	
    	// string draw
    	if(havetitle)
    	{
    		g.setColor(fcolor);
			// The title and image shift 2 pixels down and right so the content looks pressed in.
			g.drawString(title,this.locx+2,this.locy+2);
    	}
    	// image draw
    	if(haveimg)
    		g.drawImage(image,imgx+2,imgy+2,this);
  	}
	
	
	public void disabled_show(Graphics g)
	// for disabled push_button
	{
		int locx = 0;
    	int locy = 0;

		if(left)
		{
			locx = 1;
			g.setColor(Color.black);
			g.drawLine(0,0,0,y-1);
		}

		if(top)
		{
			locy = 1;
			g.setColor(Color.black);
			g.drawLine(0,0,x-1,0);
		}

		normal_line(g,locx,locy);
		g.setColor(bcolor);
    	g.fillRect(2+locx,2+locy,x-4-locx,y-4-locy);

    	if(havetitle)
    	{
			// A disabled button keeps the raised bevel and shows its title in dcolor; the image is
			// drawn unchanged.
			g.setColor(dcolor);
			g.drawString(title,this.locx,this.locy);
		}

		//	draw image
		if(haveimg)
		{
			g.drawImage(image,imgx,imgy,this);
		}
	
	}

	public void normal_line(Graphics g, int start, int begin)
	//	 normal_button line
	{
		// left, top
		g.setColor(Color.white);
		g.drawLine(start,begin,start,y-2);
		g.drawLine(start,begin,x-2,begin);

		// left, top (light)
		g.setColor(Color.lightGray);
		g.drawLine(start+1,begin+1,start+1,y-3);
		g.drawLine(start+1,begin+1,x-3,begin+1);

		// bottom, right (dark)
		g.setColor(Color.darkGray);
		g.drawLine(start+1,y-2,x-2,y-2);
		g.drawLine(x-2,begin+1,x-2,y-2);

		// outside bottom, right
		g.setColor(Color.black);
		g.drawLine(start,y-1,x-1,y-1);
		g.drawLine(x-1,begin,x-1,y-1);
	}

	public void push_line(Graphics g, int start, int begin)
	//	 push_button line
	{
		// left, top (black)
		g.setColor(Color.black);
 		// Inverted bevel: dark lines at top and left and light ones at bottom and right, which is
 		// the pressed look.
 		g.drawLine(start,begin,start,y-1);
    	g.drawLine(start,begin,x-1,begin);

		// left, top (dark)
		g.setColor(Color.darkGray);
 		g.drawLine(start+1,begin+1,x-2,begin+1);
    	g.drawLine(start+1,begin+1,start+1,y-2);

    	// bottom, right (light)
    	g.setColor(Color.lightGray);
 		g.drawLine(start+2,y-2,x-2,y-2);
    	g.drawLine(x-2,begin+2,x-2,y-2);

    	// outside bottom, right
    	g.setColor(Color.white);
 		g.drawLine(start+1,y-1,x-1,y-1);
 		g.drawLine(x-1,begin+1,x-1,y-1);
	}

	public void enable()
	// make pusher enable
	{
		// Repaints only on a real state change; disable works the same way.
		if(!enabled)
		{
			enabled = true;
			this.repaint();
		}
	}

	public void disable()
	//	make pusher disable
	{
		if(enabled)
		{
			enabled = false;
			this.repaint();
		}
	}

	/**
	 * Skips the default clear to background, since paint covers the whole area through its
	 * offscreen image.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

	public boolean isenable()
	{
		return enabled;
	}
}
