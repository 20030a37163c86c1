/*
 * Draws a two-column list on a Canvas, with a name and an on/off image on the left and a location
 * on the right, and paints the items held in dataVector through an off-screen image. addItem adds
 * an item and calls CalArray to work out row metrics. When there are more rows than fit, it shows
 * the shared Scrollbar, narrows the canvas by 15 px and asks the container to lay out again;
 * SetBox then chooses the first visible item. Mouse presses select rows and post LIST_SELECT or
 * ACTION_EVENT to the parent. Mouse moves open a balloon (overWrite) with a cell's full text when
 * that text is wider than its column.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class TwoList extends Canvas {

    private int x, y; //현재 canvas 의 크기
    private int calX1; //유저 리스트 시작 x 좌표
    private int calX2; //위치 리스트 시작 x 좌표
    private boolean isCheck = false;

    private int Xper1, Xper2; //X 퍼센트
    private int BoundY; //한 라인의 Y 크기
    private int maxYNum; //한페이지당 최대 행 수
    private int maxSize1; //첫째칸에 들어갈수 있는 최대 길이
    private int maxSize2; //둘ㅉ칸에 들어갈수 있는 최대 길이

    private boolean isSelected = false; //아이템이 선택되었는지
    private int selectedNum = -1; //선택된 아이템	
    private int startElement; //리스트 시작 아이템 번호


    private tList listBoxContainer;
    private boolean isExpand = false; //펼치기 메시지가 있는지.
    private int expandIndex; //펼쳐보이는 아이템 번호
    private int expandPos; //펼치는 아이템의 행내 위치
    private int expandLength; //펼치는 아이템의 길이
    private String expandData; //펼치는 아이템의 데이터 string형TT
    private int expandSex;

    private Vector dataVector = new Vector(); //데이타 벡터

    private Scrollbar scrol;
    private boolean isScrol = false;
    private long lastDownTime; //더블클릭 처리를 위한 시간계산
    /**
     * Two presses on the same row closer together than this many milliseconds count as a double
     * click in mouseDown.
     */
    static final long DOUBLE_CLICK_TIME = 250L;

    private Image on, off; //name option button image 
    /**
     * Base address that on.gif and off.gif are appended to in the constructor.
     */
    private String url = "http://chat.example/AUTH/NewImg/";

    /**
     * Names found in this vector are drawn with the off image instead of on; setignorelist swaps
     * in another vector.
     */
    private Vector ignorelist = new Vector();


    @SuppressWarnings("deprecation")
    public TwoList(tList container, Scrollbar scrollbar, int w, int h) {

        listBoxContainer = container;
        scrol = scrollbar;

        x = w;
        y = h;
        Xper1 = 30;
        Xper2 = 70;
        resize(x, y);
        calX1 = 3;
        // The column split is fixed here at 30 percent of the starting width, so later width
        // changes from the scrollbar or ShowState/HideState move only the right edge; for w = 200,
        // calX2 = 60.
        calX2 = x * Xper1 / 100;


        Toolkit tool = this.getToolkit();

        try {
            // Toolkit.getImage returns at once and loads in the background; the drawImage calls
            // that pass this as observer cause repaints as the image arrives.
            on = tool.getImage(new URL(url + "on.gif"));
        } catch (MalformedURLException ee) { }

        try {
            off = tool.getImage(new URL(url + "off.gif"));
        } catch (MalformedURLException ee) { }

    }


    @SuppressWarnings("deprecation")

    public void paint(Graphics tG) {
        // Runs first so BoundY, maxYNum and the column limits match the current width and font
        // before any row is drawn.
        CalArray(); //한 화면에 그려지는 것을 계산

        // Everything is drawn into a fresh image of the current size and then copied in one
        // drawImage, so the visible canvas never shows a half-drawn list.
        Image tempImage = createImage(x, y);
        Graphics g = tempImage.getGraphics();

        g.setColor(new Color(231, 231, 231)); //canvas
        g.fillRect(0, 0, x, y);

        g.setColor(Color.red);
        ListData3 tempData; //그려질 데이타

        // Screen rows are counted from startElement, so that item lands on row 0; the selected
        // item is drawn with the inverted colours of paintListConvert.
        for (int i = startElement; i < dataVector.size(); i++) {
            tempData = (ListData3) dataVector.elementAt(i);

            if (i == selectedNum)
                paintListConvert(g, i - startElement, tempData);
            else
                paintList(g, i - startElement, tempData);

            // The break comes after drawing, so rows 0 through maxYNum + 2 are painted; with
            // maxYNum = 10 that is 13 rows, and the image clips any that fall below it.
            if (i - startElement > maxYNum + 1)
                break;
        }

        paintLine(g); //리스트 중간 라인
        // The balloon is drawn last so it can cover the neighbouring column and the dotted
        // divider.
        if (isExpand)
            overWrite(expandIndex - startElement, g); //마우스가 있는 말풍선 그리기

        tG.drawImage(tempImage, 0, 0, this);
        g.dispose();
    }


    /**
     * Draws the balloon for expandData on the given screen row. Column 0 repeats the on/off image
     * and starts the text 17 px in, while column 1 is right-aligned to the canvas edge when it
     * fits. If the text is narrower than its column, the balloon is cancelled and nothing is
     * drawn.
     */
    public void overWrite(int line, Graphics g) {
        if (this.expandPos == 0) {
            if (this.expandLength < maxSize1)
                isExpand = false;
            else if (this.expandLength + 4 + calX1 > x) {
                g.setColor(new Color(240, 240, 240));
                g.fillRect(calX1, line * BoundY + 1, x - 1, BoundY - 1);
                g.setColor(Color.black);
                g.drawRect(calX1, line * BoundY, x - 1, BoundY);
                if (ignorelist.contains(expandData) == true)
                    g.drawImage(off, calX1 + 2, line * BoundY + 2, this);
                else
                    g.drawImage(on, calX1 + 2, line * BoundY + 2, this);
                g.drawString(expandData, calX1 + 17, (line + 1) * BoundY - 3);
            } else {
                g.setColor(new Color(240, 240, 240));
                // The box is as wide as the text plus 15 px for the image and 4 px of margin, so a
                // 50 px name gives a 69 px box starting at calX1.
                g.fillRect(calX1, line * BoundY + 1, expandLength + 15 + 4, BoundY - 1);
                g.setColor(Color.black);
                g.drawRect(calX1, line * BoundY, expandLength + 15 + 4, BoundY);
                if (ignorelist.contains(expandData) == true)
                    g.drawImage(off, calX1 + 2, line * BoundY + 2, this);
                else
                    g.drawImage(on, calX1 + 2, line * BoundY + 2, this);
                g.drawString(expandData, calX1 + 17, (line + 1) * BoundY - 3);
            }
        } else if (this.expandPos == 1) {
            if (this.expandLength < maxSize2)
                isExpand = false;
            else if (this.expandLength + calX1 + 4 > x) {
                g.setColor(new Color(240, 240, 240));
                g.fillRect(calX1, line * BoundY + 1, x - 1, BoundY - 1);
                g.setColor(Color.black);
                g.drawRect(calX1, line * BoundY, x - 2, BoundY);
                g.drawString(expandData, calX1 + 2, (line + 1) * BoundY - 3);
            } else {
                g.setColor(new Color(240, 240, 240));
                // Right-aligned: the box starts expandLength + 5 px from the right edge and the
                // text 2 px inside it; with x = 200 and 140 px of text, the box starts at 55.
                g.fillRect(x - expandLength - 5, line * BoundY + 1, x - 1, BoundY - 1);
                g.setColor(Color.black);
                g.drawRect(x - expandLength - 5, line * BoundY, x - 3, BoundY);
                g.drawString(expandData, x - expandLength - 3, (line + 1) * BoundY - 3);
            }
        }
    }


    /**
     * Narrows the canvas by 15 px on every call, with no check of isScrol, so two calls in a row
     * narrow it by 30.
     */
    public void ShowState() {
        x -= 15;
        resize(x, y);
        repaint();
    }


    public void HideState() {
        // Undoes one ShowState by giving back 15 px.
        x += 15;
        resize(x, y);
        repaint();
    }


    /**
     * Works out row height and column capacities from the current font and x; for example, a font
     * height of 15 gives BoundY = 19, and y = 190 then gives maxYNum = 10.
     */
    public void CalArray() {
        setFont(new Font("돋움체", Font.PLAIN, 12));
        FontMetrics myFontMetrics = this.getFontMetrics(this.getFont()); //폰트정보

        BoundY = myFontMetrics.getHeight() + 4; //1라인행 Y 사이즈
        maxYNum = y / BoundY; //화면Y 길이/ 1라인행 Y 사이즈
        // The name column loses 3 px of padding plus the 15 px before the text where the on/off
        // image sits, so calX1 = 3 and calX2 = 60 leave 39 px; the location column keeps the width
        // right of the divider less 3.
        maxSize1 = calX2 - calX1 - 3 - 15;
        maxSize2 = x - calX2 - 3;

    }


    /**
     * Appends one item and resets the view to the top; it is synchronized like removeAll because
     * both change dataVector and the scroll state.
     */
    public synchronized void addItem(String name, String loc) {
        ListData3 item = new ListData3(name, loc);
        dataVector.addElement(item); //데이타 추가

        startElement = 0; //리스트를 새로 추가한 요소를 표시 하게 하기 위하여
        CalArray();

        int totalElement = dataVector.size(); // 총 엘리멘트 갯수
        if (maxYNum < totalElement) {
            // Sets value 0, a visible amount of 1 and a maximum equal to the items beyond one
            // page, which is 2 for 12 items with maxYNum = 10.
            scrol.setValues(0, 1, 0, totalElement - maxYNum);
            if (isScrol == false) { // 스크롤바가 보이지 않는 상태면.. 보여주면서 x의 위치를 수정한다.
                // Showing the scrollbar takes 15 px from the canvas; isScrol stops this from
                // happening again on later adds, which would keep shrinking x.
                scrol.show();
                x -= 15;
                resize(x, y);
                listBoxContainer.Validate();
                isScrol = true;
            } else // 스크롤바가 보이면서.
                repaint(); // 리스트 갱신
        } else // 스크롤이 필요 없는 상황이면.
        {
            if (isScrol == true) // 스크롤이 사라지는 상황이면.
            {
                scrol.hide();
                // Gives back the 15 px taken when the scrollbar appeared.
                x += 15;
                resize(x, y);
                listBoxContainer.Validate();
                isScrol = false;
            } else // 스크롤도 안보이고 보일 상황도 아니면. 리스트 갱신
                repaint();
        }
    }

    /**
     * Returns -1 whenever nothing is selected, otherwise the item index in dataVector, not the
     * screen row.
     */
    public int getselectnum() {
        //selected num
        if (!isSelected) return -1;
        else return selectedNum;
    }


    /**
     * Returns only the name of the selected item, or null when nothing is selected.
     */
    public String getselectdata() { //현재 선택된 아이템 리턴
        if (!isSelected) return null;
        else {
            if (selectedNum != -1) {
                ListData3 selectdata = (ListData3) dataVector.elementAt(selectedNum);
                return selectdata.GetName();
            } else return null;
        }
    }


    /**
     * Clears items, selection and balloon, and returns the scrollbar's 15 px if it was showing,
     * which keeps isScrol in step with x.
     */
    public synchronized void removeAll() {
        startElement = 0;
        isSelected = false;
        selectedNum = -1;
        isExpand = false;

        dataVector.removeAllElements();

        if (isScrol == true) { // 스크롤바가 보이는 상태면.. 스크롤을 안 보여주고 x의 위치를 수정한다.
            scrol.hide();
            isScrol = false;
            x += 15;
            resize(x, y);
            listBoxContainer.Validate();
        } else
            repaint(); // 리스트 갱신
    }


    /**
     * No bounds check is made; a start at or past the item count makes paint's loop draw no rows.
     */
    public void SetBox(int num) {
        startElement = num;
        repaint();
    }


    /**
     * Draws one item on screen row line, clearing each cell to the canvas grey first so a row that
     * was drawn selected goes back to normal; the text baseline sits 3 px above the row's bottom.
     */
    public void paintList(Graphics tG, int line, ListData3 item) {
        tG.setColor(new Color(231, 231, 231));
        tG.fillRect(calX1, line * BoundY + 1, calX2 + 3, BoundY - 1);
        if (ignorelist.contains(item.GetName()) == true)
            tG.drawImage(off, calX1 + 2, line * BoundY + 2, this);
        else
            tG.drawImage(on, calX1 + 2, line * BoundY + 2, this);
        tG.setColor(Color.black);
        tG.drawString(item.GetName(), calX1 + 17, (line + 1) * BoundY - 3);

        tG.setColor(new Color(231, 231, 231));
        tG.fillRect(calX2 - 3, line * BoundY + 1, x - calX2 + 3, BoundY - 1);
        tG.setColor(Color.black);
        tG.drawString(item.GetLoc(), calX2 + 3, (line + 1) * BoundY - 3);
    }


    /**
     * Same layout as paintList, but with a blue fill and light grey text for the selected row.
     */
    public void paintListConvert(Graphics tG, int line, ListData3 item) {

        tG.setColor(Color.blue);
        tG.fillRect(calX1, line * BoundY + 1, calX2 + 3, BoundY - 1);
        if (ignorelist.contains(item.GetName()) == true)
            tG.drawImage(off, calX1 + 2, line * BoundY + 2, this);
        else
            tG.drawImage(on, calX1 + 2, line * BoundY + 2, this);
        tG.setColor(new Color(231, 231, 231));
        tG.drawString(item.GetName(), calX1 + 17, (line + 1) * BoundY - 3);

        tG.setColor(Color.blue);
        tG.fillRect(calX2 - 3, line * BoundY + 1, x - calX2 + 3, BoundY - 1);
        tG.setColor(new Color(231, 231, 231));
        tG.drawString(item.GetLoc(), calX2 + 3, (line + 1) * BoundY - 3);

        tG.setColor(Color.white);
    }


    /**
     * Dots the column divider at calX2 with one pixel every 4 px, then draws the border; starting
     * the rectangle at y = -1 hides its top edge.
     */
    public void paintLine(Graphics tG) {
        tG.setColor(new Color(0, 0, 128));
        for (int i = 0; i < y - 2; i += 4) {
            tG.drawLine(calX2, i, calX2, i);
        }
        tG.setColor(Color.black);
        tG.drawRect(0, -1, x - 1, y - 1);
    }


    /**
     * A second press within 250 ms on the row already selected posts ACTION_EVENT to the parent; a
     * press on another row selects it and posts LIST_SELECT. A later press on the selected row
     * posts nothing. lastDownTime is updated on every press, even outside the rows.
     */
    public boolean mouseDown(Event evt, int x, int y) {
        // cor is the item index under the pointer, or -1 outside the rows; it can point past the
        // last item, which is why CheckValid follows.
        int cor = SelectDownList(x, y);
        if (cor != -1) {
            if (CheckValid(cor) == true) {
                isSelected = true;

                repaint();

                // For example, presses at 1000 ms and 1200 ms on the row that is already selected
                // differ by 200, which is under 250, so ACTION_EVENT is posted.
                if (evt.when - lastDownTime < DOUBLE_CLICK_TIME && selectedNum == cor) //더블클릭 조건 체크
                {
                    Event mevt = new Event(this, Event.ACTION_EVENT, this);
                    getParent().postEvent(mevt);
                } else {
                    if (selectedNum != cor) {
                        selectedNum = cor;
                        Event mevt = new Event(this, Event.LIST_SELECT, this);
                        getParent().postEvent(mevt);
                    }
                }
            }
        }
        lastDownTime = evt.when;
        return true;
    }


    /**
     * Keeps at most one balloon, described by expandIndex, expandPos, expandData and expandLength,
     * and repaints only when that state changes.
     */
    public boolean mouseMove(Event evt, int x, int y) {
        int cor = SelectDownList(x, y); //아이템 번호

        // The main branch runs when the pointer is over an existing item or no balloon is open;
        // with a balloon open and the pointer off the items, the else branch closes it.
        if ((cor != -1 && CheckValid(cor) == true) || isExpand == false) {
            int index = SelectIndex(x); //현재 커서가 첫째행 둘레칸 어디에 있는지
            // -1 means the pointer is on the divider or outside both columns, which closes any
            // open balloon.
            if (index == -1) {
                if (isExpand == true) {
                    isExpand = false;
                    expandIndex = -1;
                    expandPos = -1;
                    repaint();
                }
                return true;
            }

            // 커서 아래에 아이템이 없으면 말풍선도 없음
            if (cor == -1 || CheckValid(cor) == false)
                return true;

            //함께 뜨게할 말풍선의 유무파악
            ListData3 item = (ListData3) dataVector.elementAt(cor);
            String data = item.GetIndexData(index); //마우스가 있는  위치 data
            FontMetrics myFontMetrics = this.getFontMetrics(this.getFont()); //폰트정보
            // Measured in the canvas font that CalArray set, the same font used to paint the cell,
            // so it compares directly with maxSize1 and maxSize2.
            int length = myFontMetrics.stringWidth(data);

            if (index == 0) {
                if (maxSize1 < length) { //첫째 칸이 들어갈 길이가 마우스가 있는 텍스트 길이보다 짧은 경우
                    // The same item and column are already shown, so it returns without a repaint
                    // and moving within one cell does not redraw on every event.
                    if (isExpand == true && expandIndex == cor && expandPos == index)
                        return true;
                    isExpand = true;
                    expandIndex = cor;
                    expandPos = index;
                    expandData = data;
                    expandLength = length;
                    repaint();
                    return true;
                } else {
                    if (isExpand == true) {
                        isExpand = false;
                        expandIndex = -1;
                        expandPos = -1;
                        repaint();
                        return true;
                    }
                }
            } else if (index == 1) {
                if (maxSize2 < length) { //둘재 칸이 들어갈 길이가 마우스가 있는 text의 길이 보다 짧은 경우
                    if (isExpand == true && expandIndex == cor && expandPos == index)
                        return true;
                    isExpand = true;
                    expandIndex = cor;
                    expandPos = index;
                    expandData = data;
                    expandLength = length;
                    repaint();
                    return true;
                } else {
                    if (isExpand == true) {
                        isExpand = false;
                        expandIndex = -1;
                        expandPos = -1;
                        repaint();
                        return true;
                    }
                }
            }
        } else {
            isExpand = false;
            expandIndex = -1;
            expandPos = -1;
            repaint();
        }
        return true;
    }


    /**
     * Leaving the canvas closes any open balloon.
     */
    public boolean mouseExit(Event evt, int x, int y) {
        if (isExpand == true) {
            isExpand = false;
            expandIndex = -1;
            expandPos = -1;
            repaint();
        }
        return true;
    }


    /**
     * Maps a point to an item index. Row i covers y from i*BoundY + 1 up to (i+1)*BoundY, so with
     * BoundY = 19, y = 40 falls in row 2 and returns startElement + 2. Only x from calX1 up to the
     * width is accepted.
     */
    public int SelectDownList(int x, int y) {
        for (int i = 0; i < maxYNum + 1; i++) {
            if (x >= calX1 && x < this.x && y >= i * BoundY + 1 && y < (i + 1) * BoundY + 1) {
                return i + startElement;
            }
        }
        return -1;
    }


    /**
     * The comparisons are strict, so a pointer exactly on calX1 or on the divider at calX2 returns
     * -1.
     */
    public int SelectIndex(int x) {
        if (x > calX1 && x < calX2) return 0;
        else if (x > calX2 && x < this.x) return 1;

        return -1;
    }


    /**
     * Checks only the upper bound, against the item count.
     */
    public boolean CheckValid(int cor) {
        if (cor >= dataVector.size())
            return false;
        return true;
    }


    /**
     * Calls paint directly instead of AWT's default update, which clears the canvas first; paint
     * already fills the whole back buffer, so clearing would only add flicker.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /**
     * Stores the given vector itself, so later changes to it appear on the next repaint, which
     * refresh can trigger.
     */
    public void setignorelist(Vector ignore) {
        ignorelist = ignore;
        repaint();
    }

    public void refresh() {
        repaint();
    }
}
