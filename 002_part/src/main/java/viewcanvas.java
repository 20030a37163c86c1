/*
 * Shows multi-line text in a fixed-width box. The constructor splits info into display lines,
 * first at newlines in parsedata and then by pixel width in addtext, and sizes the canvas height
 * from the resulting line count. paint draws the background, each line and a black left and white
 * right edge line into an off-screen image, then copies it to the screen.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

public class viewcanvas extends Canvas
{
    /**
     * x is fixed at 281, and y is the line count times 20 plus 25, so 3 lines give a height of 85.
     */
    private int x,y;
    private Color fcolor;
    private Color bcolor;
    private String info = new String();
    private Vector datalist = new Vector();
    public viewcanvas(Color fcolor,Color bcolor,String info)
    {
        this.info = info;
        // Must run before y is computed, because the height comes from datalist.size().
        parsedata();
        x = 281;
        y = datalist.size() * 20 + 25;
        this.fcolor = fcolor;
        this.bcolor = bcolor;
        resize(x,y);
    }
    public void paint(Graphics g)
    {
        // A new off-screen image is drawn on each paint and copied in one step, so the visible
        // area changes all at once.
        Image img = createImage(x,y);
        Graphics gr = img.getGraphics();

        gr.setColor(bcolor);
        gr.fillRect(0,0,x,y);

        gr.setColor(fcolor);
        for (int i=0;i<datalist.size();i++)
        {
            // Line i is drawn at x 50 with its baseline at 25 + 20*i.
            gr.drawString((String)datalist.elementAt(i),50,25+(i*20));
        }

        gr.setColor(Color.black);
        gr.drawLine(0,0,0,y-1);

        gr.setColor(Color.white);
        gr.drawLine(x-1,0,x-1,y-1);

        g.drawImage(img,0,0,this);
        gr.dispose();
    }
    /**
     * Calls paint without clearing first, since paint fills the whole area itself.
     */
    public void update(Graphics g)
    {
        paint(g);
    }
    // 줄바꿈 문자 단위로 나누어 한 줄씩 addtext 에 넘김
    public void parsedata()
    {
        String line;

        // Trace: "a\n\nb" yields "a", "" and "b", so empty middle lines are kept. "a\n" yields
        // only "a", and text with no newline is added whole.
        int index = info.indexOf('\n',0);

        if (index == -1)
        {
            line = info;
            addtext(line);
            return;
        }

        line = info.substring(0,index);
        addtext(line);

        if(info.length()>index+1)
        {
            while(true)
            {
                int index1 = index+1;
                index = info.indexOf('\n',index1);
                if (index == -1)
                {
                    line = info.substring(index1,info.length());
                    addtext(line);
                    return;
                }

                if(info.length()>index+1) line = info.substring(index1,index);
                else
                {
                    // Same substring as the branch above; this branch returns because the newline
                    // is the last character, so no trailing empty line is added.
                    line = info.substring(index1,index);
                    addtext(line);
                    return;
                }
                addtext(line);
            }
        }
    }

    // 폭이 180 픽셀을 넘는 줄은 여러 줄로 나누어 추가
    public void addtext(String text_line)
    {
        // The font is set on every call so the width measurements below use it.
        setFont(new Font("돋움체",Font.PLAIN,12));
        FontMetrics fm = getFontMetrics(getFont());
        int tmw = fm.stringWidth(text_line);
        // Widths are summed per character and the line is cut before the character that passes
        // 180. The next piece starts at that character's width plus 15. With 10-pixel characters,
        // 25 characters become pieces of 18 and 7. A line exactly 180 wide enters this branch but
        // is never cut.
        if(tmw>=180)
        {
            int text_width = 0;
            int len = text_line.length();
            int cpoint = 0;
            for(int i=0;i<len;i++)
            {
                text_width += fm.charWidth(text_line.charAt(i));
                if(text_width>180)
                {
                    datalist.addElement(text_line.substring(cpoint,i));
                    text_width = fm.charWidth(text_line.charAt(i))+15;
                    cpoint = i;
                }
            }

            datalist.addElement(text_line.substring(cpoint));
        }
        else datalist.addElement(text_line);
    }
}
