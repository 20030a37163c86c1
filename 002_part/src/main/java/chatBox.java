/*
 * Shows colored chat messages in a fixed-size canvas, wrapping each message into display lines by
 * pixel width and keeping the newest lines in view. addItem wraps and appends a message, then
 * compares the total line count with maxY. The first overflow narrows the canvas by 15 pixels for
 * the scrollbar and rewraps everything, and fitting again undoes that. startElement and startLine
 * mark the first visible line; they are set from the bottom on overflow or from the scrollbar
 * through setPoint, and paint draws from there. CalArray must run before any wrapping, since maxX,
 * maxY and BoundY come from it.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.util.Vector;

public class chatBox extends Canvas {
    private int x;
    private int y;
    private boolean isCheck = false;

    private int maxX; // 출력할 수 있는 폭의 길이
    private int maxY; // 출력할 수 있는 라인수의 길이
    private int BoundY; // 각줄 Y축 길이
    private int startElement;
    /**
     * Wrapped line within the startElement message where drawing begins, so a long message can
     * start part way through.
     */
    private int startLine;
    private cbox chatBoxContainer;
    private boolean isExpand = false;
    private Scrollbar scrol;
    private Vector dataVector = new Vector();
    /**
     * True while the scrollbar is shown and x is 15 pixels narrower.
     */
    private boolean isScrol = false;

    public chatBox(cbox p, Scrollbar s, int w, int h) {
        chatBoxContainer = p;
        scrol = s;
        x = w;
        y = h;
        this.resize(w, h);
    }

    /**
     * Draws offscreen and copies the image in one call, which together with the update override
     * avoids flicker. First lines start at x 3 and continuation lines at x 18, the 15-pixel indent
     * the wrapping reserves. Row n has its baseline at (n+1)*BoundY-3, so with BoundY 20, row 2
     * sits at 57.
     */
    public void paint(Graphics g) {
        CalArray();
        Image image = createImage(x, y);
        Graphics og = image.getGraphics();

        og.setColor(Color.white);
        og.fillRect(0, 0, x, y);
        int n = 0,i=startElement,j=startLine;

        boolean flag=false;
        while(i<dataVector.size()){
            DataInfo tempData=(DataInfo)dataVector.elementAt(i);
            while(j<tempData.size()){
                og.setColor(tempData.getColor());
                if(j==0)
                    og.drawString(tempData.elementAt(j), 3,(n+1)*BoundY-3);
                else
                    og.drawString(tempData.elementAt(j), 18,(n+1)*BoundY-3);

                n++;
                if(n>=maxY){
                    flag=true;
                    break;
                }
                j++;
            }
            if(flag==true) break;
            j=0;
            i++;
        }

        og.setColor(Color.black);
        og.drawRect(0, -1, x - 1, y - 1);
        g.drawImage(image, 0, 0, this);
        og.dispose();
    }

    public void CalArray() {
        // 배열 최대 길이와 폭 길이를 구한다.
        this.setFont(new Font("돋움체",Font.PLAIN,12));
        FontMetrics fm = getFontMetrics(getFont());

        maxX = x - 10; // 경계선을 위한 10 길이를 뺀다.
        BoundY = fm.getHeight() + 4; // 여백을 위해 4를 더 줌.
        // Integer division drops a partial row: height 200 with a font height of 16 gives BoundY
        // 20 and maxY 10.
        maxY = y / BoundY;

    }
    /**
     * When the summed character widths pass maxX, the text before the current character becomes a
     * line, and the count restarts at that character's width plus 15 for the indent. With maxX 100
     * and 10-pixel characters, the first line takes 10 characters (the 11th makes 110) and the
     * next line takes 8 (25 plus 8 more widths makes 105).
     */
    public synchronized void addItem(String data,Color color) {
        DataInfo tempData=new DataInfo(data,color);

        FontMetrics fm = getFontMetrics(getFont());

        int nStringWidth = fm.stringWidth(data);
        int count = 0, nOld = 0;
        if (nStringWidth >= maxX) {
            int length = data.length();

            for (int i = 0; i < length; i++) {
                count += fm.charWidth(data.charAt(i));
                if (count > maxX) {
                    tempData.addItem(data.substring(nOld, i));
                    count = fm.charWidth(data.charAt(i));
                    count +=15;
                    nOld = i;
                }
            }
            tempData.addItem(data.substring(nOld));
        } else {
            tempData.addItem(data);
        }

        dataVector.addElement(tempData);

        int totalsize=GetSize();
        if (totalsize > maxY) { // 출력할 수 있는 줄 수를 넘는 경우

            setStartElement();
            scrol.setValues(totalsize - maxY, 1, 0, totalsize-maxY);
            // First overflow only: narrowing changes the wrapping, so metrics and every message
            // are recomputed before the scrollbar is shown and the container is laid out again.
            if (isScrol == false) {
                x -=15;
                CalArray();
                RefreshData();
                // The narrower lines can wrap into more rows, so the start and range are set again.
                totalsize=GetSize();
                setStartElement();
                scrol.setValues(totalsize - maxY, 1, 0, totalsize-maxY);
                this.resize(x, y);
                scrol.show();
                chatBoxContainer.Validate();
                isScrol = true;
            } else {
                repaint();
            }

        } else { // 모든 줄을 출력할 수 있는 경우

            // All lines fit, so the view starts at the top; a shown scrollbar is hidden and its 15
            // pixels are given back before rewrapping.
            startElement = 0;
            startLine = 0;
            if (isScrol == true) {
                scrol.hide();
                x +=15;
                this.resize(x, y);
                CalArray();
                RefreshData();
                chatBoxContainer.Validate();
                isScrol = false;
            } else {
                repaint();
            }
        }
    }

    public void DelAllItem() {
        if(dataVector.size()==0)
            return;

        for(int i=0;i<dataVector.size();i++){
            DataInfo temp=(DataInfo)dataVector.elementAt(i);
            temp.removeAllElements();
        }
        dataVector.removeAllElements();

        startElement = 0;
        startLine = 0;
        if (isScrol == true) {
            scrol.hide();
            x +=15;
            this.resize(x, y);

            chatBoxContainer.Validate();
            isScrol = false;
        } else {
            repaint();
        }
    }

    public void setStartElement() {
        int i, n;
        int nTotal = 0;
        n = dataVector.size();

        for (i = n - 1; i > -1; i--) {
            DataInfo temp=(DataInfo)dataVector.elementAt(i);
            nTotal += temp.size();
            if (nTotal >= maxY)
                break;
        }

        if (i == -1) { //스크롤이 발생 안할경우
            startElement = 0;
            startLine = 0;
            return;
        }

        if (nTotal == maxY) {
            startElement = i;
            startLine = 0;
            return;
        }

        startElement = i;
        startLine = nTotal - maxY;
    }

    public int GetSize() {
        int nTotal = 0;
        int i, n;
        n = dataVector.size();

        for (i = 0; i < n; i++) {
            DataInfo temp=(DataInfo)dataVector.elementAt(i);
            nTotal += temp.size();
        }

        return nTotal;
    }

    public void SetBox(int nPoint) {
        setPoint(nPoint);
        repaint();
    }

    /**
     * nPoint counts the wrapped lines above the view. With counts 2, 3, 3 and nPoint 4, the sum
     * reaches 5 at message 1, so startLine is 3-(5-4)=2, skipping all of message 0 and two lines
     * of message 1.
     */
    public void setPoint(int nPoint) {
        int nTotal = 0;
        int i, n;
        n = dataVector.size();

        if (nPoint == 0) {
            startElement = 0;
            startLine = 0;
            return;
        }

        for (i = 0; i < n; i++) {
            DataInfo temp=(DataInfo)dataVector.elementAt(i);
            nTotal += temp.size();
            if (nTotal >= nPoint)
                break;
        }
        // nPoint가 전체 줄 수를 넘는 경우 처음부터 출력
        if (i == n) {
            startElement = 0;
            startLine = 0;
            return;
        }

        if (nTotal == nPoint) {
            startElement = i + 1;
            startLine = 0;
            return;
        }

        startElement = i;
        startLine = ((DataInfo)dataVector.elementAt(i)).size() - (nTotal - nPoint);
    }

    /**
     * Applies a new size, rewraps, and reports whether scrolling is needed, without showing,
     * hiding or resizing anything. If more than maxY lines follow startElement, the view keeps
     * that message but starts at its first line; otherwise it is pinned to the bottom.
     */
    public boolean haveScrol(int nNewX, int nNewY) {
        boolean Ret;
        x=nNewX;
        y=nNewY;
        CalArray();
        RefreshData();

        int totalsize=GetSize();
        if(maxY<totalsize){
            int tempNum=0;
            DataInfo temp;

            for(int i=dataVector.size()-1;i>=startElement;i--){
                temp=(DataInfo)dataVector.elementAt(i);
                tempNum+=temp.size();
            }

            if(tempNum>maxY){
                startLine=0;
            }else{
                setStartElement();
                // setStartElement leaves exactly maxY lines from the top line to the end.
                tempNum=maxY;
            }
            // The value is the number of lines above the view: 30 lines in all, with 12 from the
            // top message onward, gives 18.
            scrol.setValues(totalsize-tempNum,1,0,totalsize-maxY);
            isScrol=true;
            Ret=true;
        }else{
            startElement=0;
            startLine=0;
            Ret=false;
            isScrol=false;
        }
        return Ret;
    }

    public boolean CheckValid(int n) {
        if (n >= dataVector.size())
            return false;
        else
            return true;
    }

    /**
     * Skips the default background clear, since paint covers the whole area itself.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Rewraps each message from its stored text by the same rule as addItem, so it must follow
     * CalArray when the width changes.
     */
    public void RefreshData() {
        FontMetrics fm = getFontMetrics(getFont());
        int i,j;
        for (i = 0; i < dataVector.size(); i++) {
            DataInfo temp=(DataInfo)dataVector.elementAt(i);
            temp.removeAllElements();

            String tempData=temp.getData();
            int nStringWidth = fm.stringWidth(tempData);
            int count = 0, nOld = 0;
            if (nStringWidth >= maxX) {
                int length = tempData.length();

                for (j = 0; j < length; j++) {
                    count += fm.charWidth(tempData.charAt(j));
                    if (count > maxX) {
                        temp.addItem(tempData.substring(nOld, j));
                        count = fm.charWidth(tempData.charAt(j));
                        count+=15;
                        nOld = j;
                    }
                }
                temp.addItem(tempData.substring(nOld));
            } else {
                temp.addItem(tempData);
            }
        }
    }

    public void SendMessage(String msg) {
        ViewInfoFrame msgFrame=new ViewInfoFrame(msg);
        msgFrame.pack();
        msgFrame.show();
    }
}
