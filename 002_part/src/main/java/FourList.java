/*
 * Draws a four-column list of ListData rows on an AWT canvas, selects rows by mouse, and pops up
 * the full text of any cell that is too wide for its column. Rows are appended with addItem, which
 * recomputes how many rows fit and shows or hides the scrollbar, giving up or taking back 15
 * pixels of width. SetBox sets which data row is drawn at the top. paint renders everything into
 * an offscreen image: the rows from startElement, the selected row inverted, dotted column
 * dividers, and last the hover overlay from overWrite. The mouse handlers share the selection and
 * overlay fields with paint, and report clicks to the parent as LIST_SELECT or ACTION_EVENT
 * events.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Scrollbar;
import java.util.Vector;

public class FourList extends Canvas{
	/**
	 * Current drawing width and height; x shrinks by 15 while the scrollbar is shown, and y never
	 * changes after construction.
	 */
	private int x, y;
	private boolean isCheck =false;
	private int calX1, calX2, calX3, calX4;	// 배열의 위치값
	private int Xper1, Xper2, Xper3, Xper4;	// 리스트의 항목별 크기
	private int BoundY;						// 마우스를 클릭할 수 있는 영역을 계산하기 위한 변수
	private int maxYNum;					// 화면에 보여지는 최대 리스트 갯수
	private int maxSize1, maxSize2, maxSize3, maxSize4, //각 항목별 최대 문자열 길이 설정
				selectedNum=-1;					
	private boolean isSelected =false;
	/**
	 * Data index of the row drawn at the top; SetBox moves it, and addItem and removeAll reset it
	 * to 0.
	 */
	private int startElement;
	private fList listBoxContainer;
	/**
	 * Hover overlay state: expandIndex is the data row, expandPos the column 0 to 3, and
	 * expandData and expandLength the full text and its pixel width; both indexes are set to -1
	 * whenever the overlay closes.
	 */
	private boolean isExpand=false;
	private int expandIndex, expandPos, expandLength;
	private String expandData;
	private Scrollbar scrol;
	/**
	 * Event.when of the last press that was not ignored; mouseDown compares the next press against
	 * it.
	 */
	private long lastDownTime;
	/**
	 * Milliseconds: two presses on the selected row closer than DOUBLE_CLICK_TIME make a double
	 * click, and a press on another row changes the selection only if more than FAST_TIME has
	 * passed.
	 */
	static final long DOUBLE_CLICK_TIME = 250, FAST_TIME = 500;
	private Vector dataVector  = new Vector();
	/**
	 * True while the scrollbar is shown and its 15 pixels have been taken from x, so the width is
	 * adjusted only once per show or hide.
	 */
	private boolean isScrol = false;
	
	public FourList(fList Container,Scrollbar scrol,int width, int height){
		listBoxContainer =Container;
		this.scrol = scrol;
		x = width; y = height;
		// Column widths as percentages of the width; together they make 100.
		Xper1 =24;
		Xper2 =14;
		Xper3 =14;
		Xper4 =48;
		resize (x, y);
		// Column start offsets are computed once from the constructor width; for example, width
		// 400 gives 3, 96, 152 and 208. ShowState, HideState and the scrollbar change x but not
		// these, so only the last column narrows or widens.
		calX1 =3;
		calX2 = (width*Xper1)/100;
		calX3 = (width*(Xper1+Xper2))/100;
		calX4 = (width*(Xper1+Xper2+Xper3))/100;

	}
	/**
	 * Renders into a fresh offscreen image of the current size and copies it with one drawImage.
	 * CalArray runs first because the row height and column limits depend on the font it sets.
	 */
	public void paint (Graphics g) {
		CalArray();
		Image offScrImg = createImage (x, y);
		Graphics osg = offScrImg.getGraphics();

		osg.setColor(new Color(231,231,231));
		osg.fillRect (0, 0, x, y);
		osg.setColor(Color.red);
		// The break comes after drawing, so up to maxYNum+3 rows are painted; rows past the canvas
		// height are clipped by the image.
		for (int i=startElement ; i<dataVector.size() ; i++) {
			ListData aListData = (ListData)dataVector.elementAt(i);
			if (i == selectedNum)
				paintListConvert (osg, i-startElement, aListData);
			else paintList (osg, i-startElement, aListData);
			if (i-startElement > maxYNum+1) break;
		}
		paintLine(osg);
		// The overlay is drawn last so it covers neighbouring columns and dividers; overWrite may
		// itself clear isExpand.
		if (isExpand) overWrite(expandIndex-startElement, osg);
		g.drawImage(offScrImg, 0,0, this);
		osg.dispose();
	}
	/**
	 * Draws a light box with a black frame holding the full text of column expandPos in visible
	 * row num, on the same baseline as the rows. If the text is no wider than that column's limit,
	 * the overlay is cancelled and nothing is drawn.
	 */
	public void overWrite(int num, Graphics g){
		if (expandPos ==0){
			
			if (expandLength < maxSize1) {
				isExpand = false; return;
			}
			// The column 0 box starts at its own column unless it would run past the right edge;
			// in that case it spans the row from calX1.
			if (expandLength+4+calX1 > x ){
				g.setColor(new Color(240,240,240));
				g.fillRect(calX1, BoundY*num+1, x-1, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(calX1, BoundY*num, x-1, BoundY);
				g.drawString(expandData, calX1+2, BoundY*(num+1)-3);
			}
			else{
				g.setColor(new Color(240,240,240));
				g.fillRect(calX1, BoundY*num+1, expandLength+4, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(calX1, BoundY*num, expandLength+4, BoundY);
				g.drawString(expandData, calX1+2, BoundY*(num+1)-3);
			}
		}
		else if (expandPos ==1){
			
			if (expandLength < maxSize2) {
				isExpand = false; return;
			}
 
			// Column 1 box: if the text is too wide for the row it spans from calX1, if it is too
			// wide to start at calX2 it is right-aligned against x, and otherwise it starts at
			// calX2. For example, with x 400, calX2 96 and width 320: 320+96+4 > 400, so the box
			// starts at 400-320-4 = 76.
			if (expandLength+calX1+4 > x ){
				g.setColor(new Color(240,240,240));
				g.fillRect(calX1, BoundY*num+1, x-1, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(calX1, BoundY*num, x-1, BoundY);
				g.drawString(expandData, calX1+2, BoundY*(num+1)-3);
			}
			else if (expandLength+calX2+4 > x){
				g.setColor(new Color(240,240,240));
				g.fillRect(x-expandLength-4, BoundY*num+1, x-1, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(x-expandLength-4, BoundY*num, x-1, BoundY);
				g.drawString(expandData, x-expandLength-2, BoundY*(num+1)-3);
			}
			else{
				g.setColor(new Color(240,240,240));
				g.fillRect(calX2, BoundY*num+1, expandLength+4, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(calX2, BoundY*num, expandLength+4, BoundY);
				g.drawString(expandData, calX2+2, BoundY*(num+1)-3);
			}
		}
		else if (expandPos ==2){
			
			if (expandLength < maxSize3) {
				isExpand = false; return;
			}
 
			// The column 2 box starts at its own column while the text fits in columns 2 and 3
			// together. Otherwise it is right-aligned against x while it fits in the row, and
			// spans the row from calX1 when it does not.
			if (expandLength < maxSize3+maxSize4-4 ){
				g.setColor(new Color(240,240,240));
				g.fillRect(calX3, BoundY*num+1, expandLength+4, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(calX3, BoundY*num, expandLength+4, BoundY);
				g.drawString(expandData, calX3+2, BoundY*(num+1)-3);
			}
			else if (expandLength < x-calX1){
				g.setColor(new Color(240,240,240));
				g.fillRect(x-expandLength-5, BoundY*num+1, x-1, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(x-expandLength-5, BoundY*num, x-3, BoundY);
				g.drawString(expandData, x-expandLength-3, BoundY*(num+1)-3);
			}
			else{
				g.setColor(new Color(240,240,240));
				g.fillRect(calX1, BoundY*num+1, x-1, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(calX1, BoundY*num, x-1, BoundY);
				g.drawString(expandData, calX1+2, BoundY*(num+1)-3);
			}			
		}
		else if (expandPos ==3){
			
			if (expandLength < maxSize4) {
				isExpand = false; return;
			}
 
			// Column 3 has no room to its right, so the box is right-aligned against x unless the
			// text needs the whole row.
			if (expandLength+calX1+4 > x ){
				g.setColor(new Color(240,240,240));
				g.fillRect(calX1, BoundY*num+1, x-1, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(calX1, BoundY*num, x-2, BoundY);
				g.drawString(expandData, calX1+2, BoundY*(num+1)-3);
			}
			else{
				g.setColor(new Color(240,240,240));
				g.fillRect(x-expandLength-5, BoundY*num+1, x-2, BoundY-1);
				g.setColor(Color.black);
				g.drawRect(x-expandLength-5, BoundY*num, x-3, BoundY);
				g.drawString(expandData, x-expandLength-3, BoundY*(num+1)-3);
			}			
		}
	}
	/**
	 * Narrows the canvas by 15 pixels without changing isScrol; HideState adds them back.
	 */
	public void ShowState() {
		x = x-15;
		resize(x,y);
		this.repaint();
	}
	public void HideState() {
		x = x+15;
		resize(x,y);
		this.repaint();
	}
	/**
	 * Sets the font and derives the row height and the visible row count from it, then the widest
	 * text each column holds. For example, a font height of 14 gives BoundY 18; y 180 then fits 10
	 * rows, and with calX2 at 96 column 0 allows 96-3-3 = 90 pixels.
	 */
	public void CalArray(){
		setFont (new Font ("돋움체", Font.PLAIN, 12));
		BoundY = this.getFontMetrics(this.getFont()).getHeight()+4;
		maxYNum = y / BoundY;
		maxSize1 = (calX2-calX1)-3;
		maxSize2 = (calX3-calX2)-6;
		maxSize3 = (calX4-calX3)-6;
		maxSize4 = (x-calX4)-3;
	}
	/**
	 * Appends a row, scrolls back to the top and re-evaluates the scrollbar. When there are more
	 * rows than fit, the scrollbar gets the range 0 to total-maxYNum; for example, 12 rows with 10
	 * visible gives 0 to 2. Only when the scrollbar's visibility changes does the canvas resize by
	 * 15 and call the container's Validate; otherwise it just repaints.
	 */
	public synchronized void addItem(String title, String subject, String attribute, String joinnum, int rnum) {
		ListData aListData = new ListData(title,subject,attribute,joinnum,rnum);
		dataVector.addElement(aListData);
		startElement =0;
		CalArray();
		int totalYNum = dataVector.size();
		if (maxYNum < totalYNum) {
			scrol.setValues(0, 1, 0, totalYNum-maxYNum);
			if (!isScrol) {
				scrol.show();
				x = x-15; this.resize(x,y);
				this.listBoxContainer.Validate();
				isScrol = true;
			} else this.repaint();
		} else {
			if (isScrol) {
				scrol.hide();
				x = x+15; this.resize(x,y);
				this.listBoxContainer.Validate();
				isScrol = false;
			} else this.repaint();
		}
	}
	/**
	 * Clears the rows, the selection and the overlay, and gives back the scrollbar's 15 pixels if
	 * it was shown.
	 */
	public synchronized void removeAll () {
		startElement =0;
		dataVector.removeAllElements();
		isSelected =false;
		selectedNum =-1;
		isExpand =false;
		if (isScrol) {
			scrol.hide();
			x = x+15; this.resize(x,y);
			this.listBoxContainer.Validate();
			isScrol = false;
		} else this.repaint();
	}
	/**
	 * Sets the data index shown in the top row; no range check is made here.
	 */
	public void SetBox(int iStart) {
		startElement =iStart;
		repaint();
	}
	/**
	 * Cells are painted left to right, each fill starting 3 pixels left of its column boundary. A
	 * long string from the previous cell is therefore covered by the next cell's background, since
	 * the text itself is not clipped.
	 */
	public void paintList (Graphics g, int num, ListData aListData) {
		
		//TITLE
		g.setColor (new Color(231,231,231));
		g.fillRect(calX1,BoundY*num+1, calX2+3, BoundY-1);
		g.setColor (Color.black);
		g.drawString (aListData.GetTitle(), calX1, (num+1)*BoundY-3);
		
		//속성
		g.setColor (new Color(231,231,231));
		g.fillRect(calX2-3,BoundY*num+1, (calX3-calX2+3), BoundY-1);
		g.setColor (Color.black);
		g.drawString (aListData.GetAttribute(), calX2+3, (num+1)*BoundY-3);

		//참여인원 
		g.setColor (new Color(231,231,231));
		g.fillRect(calX3-3,BoundY*num+1, (calX4-calX3)+3, BoundY-1);
		g.setColor (Color.black);
		g.drawString (aListData.GetJoinNum(), calX3+3, (num+1)*BoundY-3);

		//토론주제
		g.setColor (new Color(231,231,231));
		g.fillRect(calX4-3,BoundY*num+1, x-calX4+3, BoundY-1);
		g.setColor (Color.black);
		g.drawString (aListData.GetSubject(), calX4+3, (num+1)*BoundY-3);


	}

	/**
	 * Same layout as paintList, but with a blue background and light text for the selected row.
	 */
	public void paintListConvert (Graphics g, int num, ListData aListData) {
		
		//TITLE
		g.setColor (Color.blue);
		g.fillRect(calX1,BoundY*num+1, calX2+3, BoundY-1);
		g.setColor (new Color(231,231,231));
		g.drawString (aListData.GetTitle(), calX1, (num+1)*BoundY-3);
		
		//속성
		g.setColor (Color.blue);
		g.fillRect(calX2-3,BoundY*num+1, (calX3-calX2+3), BoundY-1);
		g.setColor (new Color(231,231,231));
		g.drawString (aListData.GetAttribute(), calX2+3, (num+1)*BoundY-3);

		//참여인원 
		g.setColor (Color.blue);
		g.fillRect(calX3-3,BoundY*num+1, (calX4-calX3)+3, BoundY-1);
		g.setColor (new Color(231,231,231));
		g.drawString (aListData.GetJoinNum(),calX3+3, (num+1)*BoundY-3);

		//토론주제
		g.setColor (Color.blue);
		g.fillRect(calX4-3,BoundY*num+1, x-calX4+3, BoundY-1);
		g.setColor (new Color(231,231,231));
		g.drawString (aListData.GetSubject(), calX4+3, (num+1)*BoundY-3);
		g.setColor (Color.white);
	}

	/**
	 * The dotted dividers are single pixels every 4 pixels at each column boundary. The frame
	 * starts at -1, so its top edge falls outside the canvas.
	 */
	public void paintLine (Graphics g) {
		g.setColor (new Color(0,0,128));
		for (int i=0; i<y-2 ; i+=4) {
			g.drawLine (calX2, i, calX2, i);
			g.drawLine (calX3, i, calX3, i);
			g.drawLine (calX4, i, calX4, i);
		}
		g.setColor (Color.black);
		g.drawRect (0, -1, x-1, y-1);
	}

	/**
	 * Uses the time since the last accepted press. On the already selected row within 250 ms it
	 * posts ACTION_EVENT. On another row it selects that row and posts LIST_SELECT only after more
	 * than 500 ms, and it returns early without updating lastDownTime. For example, presses at
	 * 1000 and 1200 ms on the selected row make a double click; a press on another row at 1300 ms
	 * is then ignored.
	 */
	public boolean mouseDown (Event evt, int X, int Y) {
		int num = SelectDownList (X,Y);
		if (num != -1 && CheckValid (num)) {
			isSelected = true;
			// repaint only schedules painting, so the selection change made below is what gets
			// drawn.
			repaint();
			if ((evt.when - lastDownTime < DOUBLE_CLICK_TIME) && (selectedNum == num))
				getParent().postEvent(new Event(this, Event.ACTION_EVENT, this));
			  else if (selectedNum != num) {
				if ((evt.when - lastDownTime) > FAST_TIME) {
					selectedNum = num;
					getParent().postEvent(new Event(this, Event.LIST_SELECT, this));
				} 
				return true;
			}
		}
		lastDownTime = evt.when;
		return true;
	}
	/**
	 * Keeps at most one cell expanded. It finds the row and column under the pointer, measures
	 * that cell's text with the current font, and expands the cell only when the text is wider
	 * than the column's maxSize. The overlay closes when the pointer leaves the valid rows, lands
	 * on a divider pixel, or moves to a cell whose text fits.
	 */
	public boolean mouseMove(Event evt, int X, int Y) {
		int num = SelectDownList(X,Y);
		if ((num == -1 || !CheckValid(num)) && isExpand == true){
			isExpand = false; expandIndex = -1; expandPos =-1;
			repaint();
			return true;
		}
		else {
			int index = SelectIndex(X);
			if (index == -1){
				if (isExpand == true){
					isExpand = false; expandIndex = -1; expandPos =-1;
					repaint();
				}
				return true;
			}
			// pointer is over an empty row
			if (num == -1 || !CheckValid(num))
				return true;
			ListData aListData = (ListData)dataVector.elementAt(num);
			String stTemp = aListData.GetIndexData(index);
			int titleLength = getFontMetrics(getFont()).stringWidth(stTemp);
			if (index ==0) {
				if (maxSize1 < titleLength){
					// This cell is already showing, so the repaint that every mouse move would
					// cause is skipped.
					if (isExpand == true && expandIndex == num && expandPos == index)
						return true;
					isExpand = true; expandIndex = num; expandPos = index;
					expandData = stTemp; expandLength = titleLength;
					repaint();
					return true;
				}
				else if (isExpand == true){
					isExpand =false;
					expandIndex = -1;
					expandPos =-1;
					repaint();
					return true;
				}				
			}
			else if (index ==1) {
				if (maxSize2 < titleLength){
					if (isExpand == true && expandIndex == num && expandPos == index)
						return true;
					isExpand = true; expandIndex = num; expandPos = index;
					expandData = stTemp; expandLength = titleLength;
					repaint();
					return true;
				}
				else if (isExpand == true){
					isExpand =false;
					expandIndex = -1;
					expandPos =-1;
					repaint();
					return true;
				}				
			}
			else if (index ==2) {
				if (maxSize3 < titleLength){
					if (isExpand == true && expandIndex == num && expandPos == index)
						return true;
					isExpand = true; expandIndex = num; expandPos = index;
					expandData = stTemp; expandLength = titleLength;
					repaint();
					return true;
				}
				else if (isExpand == true){
					isExpand =false;
					expandIndex = -1;
					expandPos =-1;
					repaint();
					return true;
				}				
			}
			else if (index ==3) {
				if (maxSize4 < titleLength){
					if (isExpand == true && expandIndex == num && expandPos == index)
						return true;
					isExpand = true; expandIndex = num; expandPos = index;
					expandData = stTemp; expandLength = titleLength;
					repaint();
					return true;
				}
				else if (isExpand == true){
					isExpand =false;
					expandIndex = -1;
					expandPos =-1;
					repaint();
					return true;
				}				
			}
			return true;
		}

	}

	/**
	 * Closes the overlay when the pointer leaves the canvas.
	 */
	public boolean mouseExit (Event evt, int X, int Y){
		if (isExpand == true){
			isExpand =false;
			expandIndex = -1;
			expandPos =-1;
			repaint();
			return true;
		}
		return true;
	}

	/**
	 * Maps a point to a data index: visible row i covers Y from i*BoundY+1 to (i+1)*BoundY,
	 * matching the row fills, and X must lie in [calX1, x). With BoundY 18, Y 20 gives row 1, so
	 * the result is startElement+1. The result may be past the last row, so callers check
	 * CheckValid.
	 */
	public int SelectDownList(int X, int Y) {
		for (int i=0; i<maxYNum+1; i++) {
			if (X >= calX1 && X < x)
				if (Y >=(i*BoundY)+1 && Y<((i+1)*BoundY)+1)
					return i+startElement;
		}
		return -1;
	}
	
	/**
	 * Returns the column under X. The bounds are strict, so the exact divider pixels and anything
	 * left of calX1 give -1. The parameter hides the field x, which is why this.x marks the right
	 * edge.
	 */
	public int SelectIndex(int x){
		if (x >  calX1 && x < calX2)
			return 0;
		if (x >  calX2 && x < calX3)
			return 1;
		if (x >  calX3 && x < calX4)
			return 2;
		if (x >  calX4 && x < this.x)
			return 3;
		return -1;
	}
	/**
	 * Only the upper bound is checked; callers rule out -1 before calling.
	 */
	public boolean CheckValid (int num) {
		if (num >= dataVector.size()) return false;
		return true;
	}

	/**
	 * Overridden to paint directly, because the default update clears the canvas before the
	 * offscreen image is drawn.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	/**
	 * Returns -1 until a valid row has been pressed, then the selected data index.
	 */
	public int getselectnum () {
		if (!isSelected) return -1;
		return selectedNum;
	}
	/**
	 * Returns -1 until a valid row has been pressed, then the rnum stored in the selected row's
	 * ListData.
	 */
	public int getselectrnum(){
		if (!isSelected) return -1;
		return ((ListData)dataVector.elementAt(selectedNum)).getrnum();
	}
}
