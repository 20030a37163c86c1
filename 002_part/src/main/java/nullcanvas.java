/*
 * Draws a fixed-size background-coloured block with optional edges: a black top line, a black left
 * line, a white right line, and a dotted vertical line. Each setter sets a flag and repaints, and
 * paint draws the flagged parts into an offscreen image of x by y pixels before copying it to the
 * screen in one call.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class nullcanvas extends Canvas
{
	private int x;
	private int y;
	/**
	 * Column where setline's dotted line is drawn.
	 */
	private int linex;
	private boolean haveline = false;
	private Color linecolor;

	private boolean havetop = false;

	private boolean haveleft = false;

	private boolean haveright = false;

	public nullcanvas( int _x , int _y  , Color bc )
	{
		super();
		x = _x;
		y = _y;

		resize( x , y );
		setBackground(bc);
	}

	public void setline( int _linex , Color lc )
	{
		linex = _linex;
		linecolor = lc;

		haveline = true;
		repaint();
	}

	public void settop()
	{
		havetop = true;
		repaint();
	}

	public void setleft()
	{
		haveleft = true;
		repaint();
	}

	public void setright()
	{
		haveright = true;
		repaint();
	}
	
	public void paint( Graphics g )
	{
		// A new offscreen image is made on every paint and its graphics are released after the
		// copy.
		Image renderImage = createImage(x,y);
		Graphics rg = renderImage.getGraphics();

		if( havetop )
		{
			rg.setColor(Color.black);
			rg.drawLine( 0,0,x-1,0 );
		}

		if( haveleft )
		{
			rg.setColor(Color.black);
			rg.drawLine( 0,0,0,y-1);
		}
		
		if( haveright )
		{	
			rg.setColor(Color.white);
			rg.drawLine( x-1,0,x-1,y-1);
		}
		
		if( haveline == true )
		{
			rg.setColor(linecolor);
			// One dot every 4 pixels starting at 4, strictly above y; for y=10 dots fall at 4 and
			// 8.
			for( int i=1; 4*i < y; i++ )
			{
				rg.drawLine( linex,4*i,linex,4*i );
			}
		}

		g.drawImage( renderImage , 0 , 0 , this );
		rg.dispose();
	}
}
