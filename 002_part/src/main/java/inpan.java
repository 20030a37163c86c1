/*
 * A login panel for the applet. On construction it reads host, chatidx, port and qport, then asks
 * the server on qport for the user count and then the room count, each over its own short socket
 * exchange. If any step fails, only a label with the reason is shown. Otherwise it lays out a name
 * field, a disabled enter button and the status line. Entering opens a startframe and disables the
 * inputs until enIn resets them, while getHost, getPort and getchatidx expose the settings to
 * other classes.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

public class inpan extends Panel{

	private inapp	inp;

	private Label	namelabel;
	private TextField	namefield;
	private Button	inbutton;
	private Label	chatstate;
	private String	host,name,state;
	private int		port,qport;
	private String chatidx;

	public inpan(inapp tinp){
		inp=tinp;
	    GridBagLayout     gridbag = new GridBagLayout();
	    GridBagConstraints c= new GridBagConstraints();

		// Short-circuit order matters here. getState is tried only when setData succeeded, and
		// whichever step fails leaves its message in state.
		if(!setData() || !getState()){
			chatstate=new Label(state);
			add(chatstate);
		}
		else{
			setLayout(gridbag);

			namelabel=new Label("대화명 : ",Label.CENTER);
			namefield=new TextField(10);
			inbutton=new Button("들어가기");
			chatstate=new Label(state,Label.CENTER);
			chatstate.setForeground(Color.blue);

			buildConstraints(c,0,0,1,1,0,0);
			c.anchor=GridBagConstraints.CENTER;
			c.fill=GridBagConstraints.NONE;
			gridbag.setConstraints(namelabel,c);
			add(namelabel);
			buildConstraints(c,1,0,1,1,0,0);
			c.anchor=GridBagConstraints.CENTER;
			c.fill=GridBagConstraints.NONE;
			gridbag.setConstraints(namefield,c);
			add(namefield);
			buildConstraints(c,2,0,1,1,0,0);
			c.anchor=GridBagConstraints.CENTER;
			c.fill=GridBagConstraints.NONE;
			gridbag.setConstraints(inbutton,c);
			add(inbutton);
			buildConstraints(c,0,1,3,1,0,0);
			c.anchor=GridBagConstraints.CENTER;
			c.fill=GridBagConstraints.NONE;
			gridbag.setConstraints(chatstate,c);
			add(chatstate);

			inbutton.disable();
		}
	}

	public boolean setData(){
		String at;

		host=inp.getCodeBase().getHost();
		// state starts as the bad-parameter message, so a parse failure below leaves that message
		// for the label.
		state="잘못된 형식을 HTML를 가지고 있습니다.";
		chatidx=inp.getParameter("chatidx");
		at=inp.getParameter("port");
		try{
			// A missing parameter yields null, which parseInt rejects with NumberFormatException,
			// so a missing port also returns false.
			port=Integer.parseInt(at);
		}catch(NumberFormatException te){
			return false;
		}
		at=inp.getParameter("qport");
		try{
			qport=Integer.parseInt(at);
		}catch(NumberFormatException te){
			return false;
		}
		return true;
	}

	public boolean getState(){
		if(!getpNum()) return false;
		if(!getrNum()) return false;
		return true;
	}

	public boolean getpNum(){
		Socket s;
		DataInputStream is;
		DataOutputStream os;
		boolean exeption=false;

		try{
			s=new Socket(host,qport);
			is=new DataInputStream(s.getInputStream());
			os=new DataOutputStream(s.getOutputStream());
		}catch(IOException e){
			state="호스트 연결 실패";
			return false;
		}
		String pstate=new String();
		try{
			// The request is tab-separated: command, chatidx, then a $$$ marker, sent as one
			// writeUTF string. The reply is read back as a single readUTF string.
			os.writeUTF( "USER-NUM\t"+chatidx+"\t$$$" );
			pstate=is.readUTF();
		}
		catch(IOException e){
			exeption=true;
			state="호스트로 부터 정보 얻기 실패";
		}
		try{
			s.close();
			is.close();
			os.close();
		}catch(IOException e){}
		finally { 
			if ( exeption ) return false; 
			ParseProtocol p = new ParseProtocol( pstate );
			// A reply whose header is USER-NUM carries the count in parameter 0. Any other reply
			// becomes an error status and a false result.
			if( p.GetHeader().equals("USER-NUM") ){
				state="현재 인원수 : "+p.GetParameter(0)+"명   ";
			}
			else {
				state=pstate+" : 에러";
				return false; 
			}
		}

		return true;
	}

	public boolean getrNum(){
		Socket s;
		DataInputStream is;
		DataOutputStream os;
		boolean exeption=false;

		try{
			s=new Socket(host,qport);
			is=new DataInputStream(s.getInputStream());
			os=new DataOutputStream(s.getOutputStream());
		}catch(IOException e){
			state="호스트 연결 실패";
			return false;
		}
		String pstate=new String();
		try{
			os.writeUTF( "ROOM-NUM\t"+chatidx+"\t$$$" );
			pstate=is.readUTF();
		}
		catch(IOException e){
			exeption=true;
			state="호스트로 부터 정보 얻기 실패";
		}
		try{
			s.close();
			is.close();
			os.close();
		}catch(IOException e){}
		finally { 
			if ( exeption ) return false; 
			ParseProtocol p = new ParseProtocol( pstate );
			if( p.GetHeader().equals("ROOM-NUM") ){
				// Appends to the user-count text set by getpNum, so this method must run after
				// getpNum succeeds.
				state += "현재 방의수 : "+p.GetParameter(0)+"개";
			}
			else {
				state=pstate+" : 에러";
				return false; 
			}
		}

		return true;
	}

	void checkState(){

		// Requires at least one character and a first character that is not a space. So " bob" is
		// rejected and "bob " is accepted.
		if(namefield.getText().length()>0 && namefield.getText().charAt(0)!=' '){
			inbutton.enable();
		}
		else{
			inbutton.disable();
		}
	}

    public boolean handleEvent(Event evt){

		// Every event from the name field rechecks the button, then goes on to the default
		// handling.
		if(evt.target==namefield){
			checkState();
		}
		return super.handleEvent(evt);
	}

	public boolean action(Event evt,Object arg){

		// Pressing Enter in the field counts like a button click, but only when the name passes
		// the same check as in checkState.
		if(evt.target==inbutton || (
			evt.target==namefield &&
			namefield.getText().length()>0 &&
			namefield.getText().charAt(0)!=' '
			)
		){
			startframe		sf;

			sf = new startframe ( this, namefield.getText() );
			sf.show(); sf.pack(); sf.setResizable(false);
			// The inputs stay disabled while the startframe is open. enIn later clears the name
			// and re-enables the field.
			disIn();
			return true;
		}
		return false;
	}

	public void disIn(){
		namefield.disable();
		inbutton.disable();
	}

	public void enIn(){
		namefield.setText("");
		namefield.enable();
		inbutton.disable();
	}

	public void buildConstraints(GridBagConstraints c,
					int gx,int gy,int gw,int gh,int wx,int wy){

		c.gridx=gx;
		c.gridy=gy;
		c.gridwidth=gw;
		c.gridheight=gh;
		c.weightx=wx;
		c.weighty=wy;
	}

	public String getHost(){
		return host;
	}

	public int getPort(){
		return port;
	}

	public String getchatidx(){
		return chatidx;
	}

	public boolean gotoUrl(String url){
		// Returns false without a browser context or on a malformed URL. Otherwise it opens the
		// URL in a new window.
		if( inp.getAppletContext()==null ) return false;
		try{
			inp.getAppletContext().
				showDocument( new URL(url),"_blank" );
			return true;
		}catch( MalformedURLException e ){ 
		} 	
		return false;
	}
}
