/*
 * Draws a list of coloured text items on a canvas, each with an on or off icon, or, once setmsg is
 * called, a block of wrapped message text instead. addItem, delItem and removeAll keep the shared
 * Scrollbar in step with the item count, showing or hiding it and taking 15 pixels off the width x
 * while it shows. paint redraws everything into an offscreen image from the first visible item,
 * which SetBox and haveScrol move. mouseDown turns clicks into LIST_SELECT events, or ACTION_EVENT
 * on a quick second click of the same item, and posts them to the parent.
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
import java.awt.Window;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

//리스트 하나를 표시하는 클래스.
public class OneList extends Canvas{

	//----------- 고정되어야 하는 리스트 박스 한개의 값들 ------->
	private int fixX,x;
	/**
	 * CalArray sets calX1, the left inset of every row, BoundY, the row height, and maxYNum, the
	 * number of whole rows that fit in height y; fixX keeps the constructed width and x the
	 * current one.
	 */
	private int y, calX1, BoundY, maxYNum;

	private boolean isSelected=false;
	/**
	 * Index into dataVector of the highlighted item, or -1; it only counts while isSelected is
	 * true.
	 */
	private int selectedNum=-1;
	private int startElement;
	private oList listBoxContainer;
	private boolean isExpand=false;
	private Scrollbar scrol;
	private long lastDownTime;

	//Time interval to be a double click
	static final long DOUBLE_CLICK_TIME = 250;
	//<---------------------------------------------------------

	//----------- data 를 다루는 vector ---------------------->
	private Vector dataVector=new Vector();
	//<---------------------------------------------------------

	private boolean isScrol = false;
	private Image on, off;
	private String url;
	/**
	 * Items whose text is in this Vector get the off icon.
	 */
	private Vector ignorelist;
	/**
	 * Once true, paint draws msgdata instead of the items.
	 */
	private boolean havemsg;
	private String msg;
	private Vector msgdata;
	private Color bgcolor;

	public OneList(oList listBoxContainer, Scrollbar scrol, int x, int y, Color color){

		ignorelist=new Vector();
		url="http://chat.example/AUTH/NewImg/";
		havemsg=false;
		msg=new String();
		msgdata=new Vector();
		this.listBoxContainer = listBoxContainer;
		this.scrol = scrol;
		
		this.fixX = x;
		this.x=x;
		this.y = y;
		bgcolor=color;
		this.resize(this.fixX, this.y);

		Toolkit tk=getToolkit();
		try {
			on=tk.getImage(new URL(url+"on.gif"));
		} catch (MalformedURLException mue) {
		}
		try {
			off=tk.getImage(new URL(url+"off.gif"));
		} catch (MalformedURLException mue) {
			return;
		}
	}

	public void setmsg(String mymsg){
		havemsg=true;
		msg=mymsg;
		parsedata(msg);
	}
	
	public void paint(Graphics g){
		// Drawing into an offscreen image and copying it with one drawImage avoids flicker.
		CalArray();
		Image offimg=createImage(x,y);
		Graphics gc=offimg.getGraphics();
		
		gc.setColor(bgcolor);
		gc.fillRect(0,0,x,y);
		ListData2 ld;

		if(havemsg){
			if(msgdata.size()>maxYNum){
				gc.setColor(new Color(0,0,128));
				for(int ca=0;ca<msgdata.size();ca++)
					gc.drawString((String)msgdata.elementAt(ca), 7, (ca+1)*BoundY+2);
			}
			else{
				// 메시지를 세로 가운데에 그린다.
				int startnum=(maxYNum-msgdata.size())/2;
				gc.setColor(new Color(0,0,128));
				// With 10 rows and 4 lines, startnum is 3, so the lines sit on rows 4 to 7.
				for(int ca=startnum;ca<msgdata.size()+startnum;ca++)
					gc.drawString((String)msgdata.elementAt(ca-startnum), 7, (ca+1)*BoundY);
			}
			gc.setColor(Color.black);
			// The top edge at -1 falls outside the image, so only the left, right and bottom edges
			// of the frame show.
			gc.drawRect(0,-1,x-1,y-1);
			g.drawImage(offimg,0,0,this);
			gc.dispose();
		}
		else{
				// Rows are counted from startElement; the loop stops after row maxYNum+2, which
				// covers a partly visible last row.
				for(int ca1=startElement;ca1<dataVector.size();ca1++){
					ld = (ListData2)dataVector.elementAt(ca1);
					if(ca1==selectedNum)
						paintListConvert(gc,ca1-startElement,ld);
					else
						paintList(gc,ca1-startElement,ld);
					if((ca1-startElement)>maxYNum+1) break;
				}
			gc.setColor(Color.black);
			gc.drawRect(0,-1,x-1,y-1);
			g.drawImage(offimg,0,0,this);
			gc.dispose();
		}
	}

	public void CalArray(){

		setFont(new Font("돋움체",Font.PLAIN,12));
		FontMetrics fm=getFontMetrics(getFont());
		calX1 = 3;
		// A font height of 16 gives BoundY 20, and with y at 200 that gives maxYNum 10.
		BoundY=fm.getHeight()+4;
		maxYNum = y/BoundY;
	}
	
	//리스트 박스에 data를 채워 넣는다.
	public synchronized void addItem(String data, Color color){

		ListData2 ld = new ListData2(data, color);
		dataVector.addElement(ld);
		
		startElement=0;
		CalArray();
		int vsize=dataVector.size();
		
		if(maxYNum < vsize){
			// The range runs from 0 to vsize - maxYNum, so 15 items in 10 rows give a maximum of
			// 5.
			scrol.setValues(0,1,0,vsize - maxYNum);
			if(!isScrol){
				scrol.show();
				// The width is cut and the container validated only on the first overflow.
				x -= 15;
				resize(x,y);
				listBoxContainer.Validate();
				isScrol = true;
			}
			else repaint();
		}
		else
			if(isScrol){
				scrol.hide();
				x += 15;
				resize(x,y);
				listBoxContainer.Validate();
				isScrol = false;
			}
			else repaint();
	}
	
	//리스트에서 처음 표시할 항목을 정한다.
	public void SetBox(int intNumber){

		startElement = intNumber;
		repaint();
	}
	
	public void paintList(Graphics g, int num, ListData2 ld){

		g.setColor(new Color(231,231,231));
		// The band is BoundY-1 tall, leaving a 1-pixel gap between rows; the text starts 17 pixels
		// in, after the icon.
		g.fillRect(calX1,num*BoundY+1,x - calX1,BoundY-1);
		if(ignorelist.contains(ld.GetData()))
			g.drawImage(off,calX1+2,num*BoundY+2,this);			
		else
			g.drawImage(on,calX1+2,num*BoundY+2,this);
		g.setColor(ld.GetColor());
		g.drawString(ld.GetData(),calX1+17,(num+1)*BoundY-3);
	}

	public void paintListConvert(Graphics g, int num, ListData2 ld){
		g.setColor(Color.blue);
		g.fillRect(calX1,num*BoundY+1,x - calX1,BoundY-1);
		if(ignorelist.contains(ld.GetData()))
			g.drawImage(off,calX1+2,num*BoundY+2,this);			
		else
			g.drawImage(on,calX1+2,num*BoundY+2,this);
		g.setColor(Color.white);
		g.drawString(ld.GetData(),calX1+17,(num+1)*BoundY-3);
	}

	public boolean mouseDown(Event evt, int x, int y){


		// The parameters hide the fields x and y; a click below the last item fails CheckValid and
		// only updates lastDownTime.
		int intData = SelectDownList(x,y);
		if(intData != -1) if(CheckValid(intData))
		{
			isSelected= true;
			repaint();
			
				// A second press on the selected item within 250 ms posts ACTION_EVENT; a slower
				// press on that item posts nothing.
				if(((evt.when - lastDownTime) < DOUBLE_CLICK_TIME)&&(selectedNum==intData)){
					// 같은 항목을 두 번 누름
					getParent().postEvent(new Event(this, Event.ACTION_EVENT, this));
				}
				else
					if(selectedNum!=intData){
						selectedNum=intData;
						getParent().postEvent(new Event(this, Event.LIST_SELECT, this));
					}
		}

		lastDownTime = evt.when;
		return true;
	}
	
	public int SelectDownList(int x, int y){
		// Row i covers y from i*BoundY+1 to (i+1)*BoundY, so with BoundY 20 a click at y 45 is row
		// 2 and returns startElement+2.
		for(int i=0;i<maxYNum+1;i++)
			if(x>=calX1&&x<this.x&&y>=(i*BoundY+1)&&y<(i+1)*BoundY+1)
				return i+startElement;
		return -1;
	}

	/**
	 * Takes the new height and clamps startElement so the last page stays full: with 30 items, 10
	 * rows and start 25, start becomes 20. It only sets isScrol, with the width x that goes with it,
	 * and never shows, hides or resizes anything.
	 */
	public boolean haveScrol(int scrollValue,int ay){

		y = ay;
		boolean bolT;
		CalArray();

		//saving vector size
		int vsize = dataVector.size();

		if(maxYNum < vsize ){
			if( vsize - startElement < maxYNum) startElement = vsize - maxYNum;
			scrol.setValues(startElement,1,0,vsize - maxYNum);
			bolT=isScrol=true;
			x=fixX-15;
		}
		else{
			startElement=0;
			bolT=isScrol=false;
			x=fixX;
		}
		return(bolT);
	}

	public boolean CheckValid(int num){
		if(num >= dataVector.size()) return false;
		return true;
	}

	public void update(Graphics g)
	{
		// Skips the default background clear, since paint covers the whole area from its image.
		paint(g);
	}


	public synchronized void delItem(String itemName)
	{
		int index=-1 ;// key.
		
		for (int i=0; i < dataVector.size(); i++){// find target value and remember key.
			ListData2 ld =(ListData2) dataVector.elementAt(i);
			if (ld.GetData().equals(itemName))  {
				index =  i;
				break;
			}
		}
		
		if (index == -1) return;// Nothing to delete.
		
		dataVector.removeElementAt(index);// found target and delete target.
		//adjust selected index for new delete.
		if ( isSelected && selectedNum !=-1){
			if (selectedNum > index) selectedNum --; 
			else if ( selectedNum == index) {
					isSelected = false;
					selectedNum = -1;
				}
		}
		
		if (maxYNum >= dataVector.size()) {
			if(isScrol){
				scrol.hide();
				x += 15;
				resize(x,y);
				listBoxContainer.Validate();
				isScrol = false;
			}
			else repaint();
		}
		else repaint();

	}
	
	public synchronized void changeItem(String oldName, String newName) {
		
		for (int i=0; i < dataVector.size(); i++){// find target value and remember key.
			ListData2 ld =(ListData2) dataVector.elementAt(i);
			if (ld.GetData().equals(oldName))  {
				ld.SetData(newName);
				break;
			}
		}
		
		repaint();
	}
	

	public synchronized void  removeAll() {

		dataVector.removeAllElements();
		isSelected = false;
		selectedNum = -1;										
		if(isScrol){
			scrol.hide();
			x += 15;
			resize(x,y);
			listBoxContainer.Validate();
			isScrol = false;
		}					
		
		repaint();
	}
	
	public int getselectnum(){
		if( !isSelected )  return -1;
		return selectedNum;
	}
	
	public String getselectdata(){
		if( !isSelected ) return null;
		ListData2 ld=(ListData2)dataVector.elementAt(selectedNum);
		return ld.GetData();
	}
	
	public void setignorelist(Vector newlist){
		ignorelist=newlist;
		repaint();
	}
	
	public void refresh(){
		repaint();
	}

	// 줄바꿈 문자로 나누어 각 줄을 addtext 로 넘긴다.
	public void parsedata(String str){
		// A trailing newline adds no empty line, but two newlines in a row do, so "a\n\nb" gives
		// "a", "" and "b".
		int nn=str.indexOf('\n');
		if(nn==-1) {
			addtext(str);
			return;
		}
		else
			addtext(str.substring(0,nn));
		if(str.length()>nn+1){
			int before=nn+1;
			int now;
			while(true){
				now=str.indexOf('\n',before);
				if(now==-1) {
					addtext(str.substring(before,str.length()));
					return;
				}
				else{
					if(str.length()>now+1)
						addtext(str.substring(before,now));
					else{
						addtext(str.substring(before,now));
						return;
					}
				}
				before=now+1;
			}
		}
	}
	
	// 폭을 넘는 줄은 여러 줄로 나누어 msgdata 에 넣는다.
	public void addtext(String str){
		int cursize = x-15;	
		setFont(new Font("돋움체",Font.PLAIN,12));
		FontMetrics fm=getFontMetrics(getFont());
		int datasize = fm.stringWidth(str);
		if(datasize<cursize){
			msgdata.addElement(str); 
			return;
		}
		else{
			int current=0;
			int linesize=0;
			int size=str.length();

			for(int ca=0;ca<size;ca++){
				linesize+=fm.charWidth(str.charAt(ca));

				// The line ends before the character that passes the width, and the next line
				// starts with that character plus 15 pixels; at width 100 with 10-pixel
				// characters, the first line holds 10 characters and later lines hold 8.
				if(linesize > cursize) {
					msgdata.addElement(str.substring(current,ca));
					linesize=15+fm.charWidth(str.charAt(ca));
					current=ca;
				}
			}
			msgdata.addElement(str.substring(current));
		}
	}

	public void ViewMsg(String command) {

		
		// Opens a separate infoframe window with the command text, sized by pack.
		Window frm = new infoframe("알림",command);
		frm.pack();
		frm.show();
	}	
}
