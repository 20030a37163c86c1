/*
 * Runs the lobby of a chat client. It lays out a room list, a user list, column headers and a
 * button bar, then start() launches a thread that connects to the host and port from inpan, does a
 * two-step login handshake and reads UTF messages in a loop. Each message is split by
 * ParseProtocol and sent by its header to a proc_ handler, which updates the lists or the title,
 * or opens a popup. Requests are tab-separated strings ending in "$$$", written to one shared
 * DataOutputStream. The ischat flag, changed only through setstate, pauses reading and blocks
 * creating or entering rooms.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

/**
 * Implements Runnable so that start() can hand the panel itself to a new Thread; run() is the
 * login step followed by the read loop.
 */
public class startpanel extends Panel implements Runnable{
  private inpan inpanel;
  private startframe sframe;
  /**
   * chatname can be replaced by the server through CHK-CNAME or CNAME-CHK. chatidx comes from
   * inpan; it is sent as the first handshake line and is appended to the home address.
   */
  private String chatname, chatidx;
  private fList roomlist;
  private oList userlist;
  private toplable toplabel;
  private pusher rnamepusher, attrpusher, numpusher, rsubpusher;
  private pusher userpusher;
  private pusher exit, enter, create, refresh, search, gohome, userview;
  private TextField inputuser=new TextField();
  private Color chatcolor=Color.black;
  private Color wiscolor=Color.blue;
  private Color infocolor=Color.red;
  /**
   * The same Vector instance is handed to userlist and uframe in run(), so an ignore entry added
   * through one of them is seen by the others.
   */
  private Vector ignorelist=new Vector();
  /**
   * True while a chat room is in use. Only setstate changes it; while it is true the read loop
   * does no reading.
   */
  private boolean ischat=false;
  private int port;
  private String host;
  private Socket socket;
  private DataInputStream is;
  private DataOutputStream os;
  private Thread thread;
  /**
   * Holds one roominfo for each room from the latest ROOM-INFO message and is emptied before each
   * new one is parsed.
   */
  private Vector roomvector=new Vector();
  /**
   * Becomes true only at the end of a successful proclogin. proc_disconnect, setstate(..., true)
   * or a failed socket set it back to false, which ends the run() loop.
   */
  private boolean isconnected;
  private boolean ispublic=false;
  private userframe uframe;
  private chatframe cframe;
  private lpanel leftp;
  private bpanel bottomp;
  /**
   * Keeps the text of the last failure so that run() can show it after proclogin returns false.
   */
  private String errmsg=new String();
  
  public startpanel(startframe sf, inpan ip, String cha_name) {
    
    sframe=sf;
    inpanel=ip;
    chatname=cha_name;
    
    setData();	// inpanel 에서 넘어온 정보를 이용해서 host 등을 알아낸다.
    
    // The title given here is later replaced with the room-count text by proc_room_info.
    toplabel=new toplable(637, 35, new Color(0x000080), new Color(0x83A3CC), 138, 7, 346, 21);
    toplabel.setimg("dreamwiz_blue.gif", 530, 10);
    
    initpusher();	// 로그인 후 나오는 장면의 모든 버튼들을 만든다.
    
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gb);
    
    // Grid: toplabel spans row 0, the four column headers sit in row 1 columns 0-3, leftp occupies
    // column 4 over rows 1-3, and the room list and bottom panel each span columns 0-3.
    buildConstraints(gbc, 0, 0, 6, 1, 1, 1);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gb.setConstraints(toplabel, gbc);
    add(toplabel);
    
    buildConstraints(gbc, 0, 1, 1, 1, 1, 1);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gb.setConstraints(rnamepusher, gbc);
    add(rnamepusher);
    
    buildConstraints(gbc, 1, 1, 1, 1, 1, 1);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gb.setConstraints(attrpusher, gbc);
    add(attrpusher);

    buildConstraints(gbc, 2, 1, 1, 1, 1, 1);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gb.setConstraints(numpusher, gbc);
    add(numpusher);

	buildConstraints(gbc, 3, 1, 1, 1, 1, 1);
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gb.setConstraints(rsubpusher, gbc);
    add(rsubpusher);
    
    // userlist is created here and not in initpusher because lpanel needs both the user header
    // pusher and the list.
    userlist=new oList(146, 374, new Color(0xE7E7E7));
    leftp=new lpanel(userpusher, userlist);
    
    buildConstraints(gbc, 4, 1, 1, 3, 1, 1);
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gb.setConstraints(leftp, gbc);
    add(leftp);

    roomlist=new fList(489, 329);
    
    buildConstraints(gbc, 0, 2, 4, 1, 1, 1);
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gb.setConstraints(roomlist, gbc);
    add(roomlist);

    bottomp=new bpanel(exit, enter, create, refresh, search, gohome, userview, inputuser);

    buildConstraints(gbc, 0, 3, 4, 1, 1, 1);
	gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gb.setConstraints(bottomp, gbc);
    add(bottomp);

    // The bottom buttons stay disabled until the first ROOM-INFO message calls allenable, so they
    // cannot send requests before the server has sent a room list.
    alldisable();
	
    // The column headers are disabled here, and no method in this class enables them again.
    rnamepusher.disable(); attrpusher.disable(); numpusher.disable(); rsubpusher.disable();
    userpusher.disable();
    
  }
  /**
   * Returns null until run() has logged in and created the user frame.
   */
  public userframe getuframe() { return uframe; }
  /**
   * Must run before the layout code in the constructor adds these fields, because until then they
   * are null. Header pushers get an image and offsets; the bottom buttons get only their size and
   * colours.
   */
  public void initpusher() {
    rnamepusher=new pusher(118, 22, new Color(0x000080), new Color(0xC0DCFE), new Color(0x000080), "1-1.gif", 74, 5);
    rnamepusher.settop();
    rnamepusher.setleft();
    
    attrpusher=new pusher(68, 22, new Color(0x000080), new Color(0xC0DCFE), new Color(0x000080), "1-2.gif", 42, 6);
    attrpusher.settop();

    numpusher=new pusher(68, 22, new Color(0x000080), new Color(0xC0DCFE), new Color(0x000080), "1-3.gif", 42, 5);
    numpusher.settop();

    rsubpusher=new pusher(235, 22, new Color(0x000080), new Color(0xC0DCFE), new Color(0x000080), "1-4.gif", 130, 3);
    rsubpusher.settop();

    userpusher=new pusher(146, 22, new Color(0x000080), new Color(0xC0DCFE), new Color(0x000080), "1-5.gif", 90, 3);
    userpusher.settop();
    userpusher.setleft();
        
    exit=new pusher(123, 22, new Color(0x000FF), new Color(0x9CBDE7), new Color(0x8C8C8C));
    enter=new pusher(122, 22, new Color(0x000FF), new Color(0x9CBDE7), new Color(0x8C8C8C));
    enter.settop(); enter.setleft();

    create=new pusher(123, 22, new Color(0x000FF), new Color(0x9CBDE7), new Color(0x8C8C8C));
    create.settop();
    refresh=new pusher(122, 22, new Color(0x000FF), new Color(0x9CBDE7), new Color(0x8C8C8C));
    refresh.settop();
    search=new pusher(122, 22, new Color(0x000FF), new Color(0x9CBDE7), new Color(0x8C8C8C));
    gohome=new pusher(122, 22, new Color(0x000FF), new Color(0x9CBDE7), new Color(0x8C8C8C));
    gohome.setleft();
    userview=new pusher(122, 22, new Color(0x000FF), new Color(0x9CBDE7), new Color(0x8C8C8C));
    userview.settop();
    
    // Each title is placed at the given x,y offset inside its pusher.
    rnamepusher.settitle(35, 16, "방이름"); attrpusher.settitle(13, 16, "속성");
    numpusher.settitle(13, 16, "인원"); rsubpusher.settitle(85, 16, "방주제");
    userpusher.settitle(45, 16, "사용자");
    exit.settitle(38, 16, "접속끊기"); enter.settitle(32, 16, "방들어가기");
    
    create.settitle(37, 16, "방만들기"); 
    refresh.settitle(31, 16, "방정보갱신");
    search.settitle(30, 16, "사용자검색"); gohome.settitle(43, 16, "홈으로");
    userview.settitle(29, 16, "사용자정보");
  }
  /**
   * Each call makes a new Thread. The run() loop tests Thread.currentThread()==thread, so an older
   * thread leaves its loop once its current pass ends.
   */
  public void start() {
    thread=new Thread(this);	// 이 스타트 패널용 쓰래드 생성
    thread.start();
  }
  /**
   * Called from the constructor so that host and port are set before run() calls proclogin.
   */
  public void setData() {
    host = inpanel.getHost();
    port = inpanel.getPort();
    chatidx=inpanel.getchatidx();
  }
	/**
	 * Sets only the cell position, span and weights; callers set anchor and fill separately on the
	 * same shared gbc object.
	 */
	public void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

  /**
   * The order matters. Login must succeed before the chat and user frames are built, because they
   * get the open streams and the shared ignore list.
   */
  public void run() {
    if(proclogin()==false) { 
      // On the first run cframe is still null, so only close() runs, releasing whatever streams
      // proclogin managed to open.
      if (cframe!=null) cframe.dispose();
      SendErrMsg(errmsg); 
      close(); return; }
    cframe=new chatframe(sframe, this);		// 이 프레임이 생성된다.
    cframe.setResizable(false);
    // The chat frame gets the same streams, so its traffic goes over this one socket.
    cframe.setstream(is, os);
    uframe=new userframe(this);
    uframe.setResizable(false);
    userlist.setignorelist(ignorelist); uframe.setignorelist(ignorelist);
    
    String str;

    // While ischat is true the loop body does nothing; setstate pairs that flag with suspending
    // and resuming this thread.
    while ( (Thread.currentThread()==thread)&&(isconnected==true)) {
      if (ischat==false) {
        try {
          // Blocks until the next message arrives. An IOException, for example from a socket
          // closed by proc_disconnect, ends the thread after the popup and the teardown.
          str=is.readUTF();
        } catch (IOException e) { 
          errmsg="서버로 부터의 연결이 끊어졌습니다."; SendErrMsg(errmsg);  
          proc_disconnect();
          return; }
        // process returns false only when a handler fails to write its ROOM-ALL reply. A
        // DISCONNECT message returns true but ends the loop through isconnected.
        if (process(str)==false) {

          errmsg="서버와의 연결이 끊어졌습니다.";
          SendErrMsg(errmsg);

          proc_disconnect();
          return; }
      }
    }
  }

  //Server와의 Connection성공여부를 확인하고, 실패면 에러...
  public boolean proclogin() {
    // The handshake writes chatidx+"\t$$$", expects a reply with header CONNECT and first
    // parameter OK, then writes "CONNECT\t"+chatname+"\t$$$". With chatidx "7" and name "kim" it
    // sends "7\t$$$" and then "CONNECT\tkim\t$$$".
    String str;
    try {
      socket=new Socket(host, port);
      is=new DataInputStream(socket.getInputStream());
      os=new DataOutputStream(socket.getOutputStream());
      
    }catch (IOException e) { 
       // Only this failure path resets isconnected. The later failures return false with the
       // socket still open, and run() then calls close().
       isconnected=false; 
       errmsg="호스트에 연결할 수 없습니다."; 
       return false;
    }
    String str1;
    String header;
    try {
      str1=chatidx+"\t$$$";
      os.writeUTF(str1);
      str=is.readUTF();
      ParseProtocol pp=new ParseProtocol(str);
      header=pp.GetHeader();
      if(header.equals("CONNECT")==false) { 
        errmsg="잘못된 형식의 정보가 전송되었습니다."; return false; }
      
      if(pp.GetParameter(0).equals("OK")==false) { 
        errmsg="대화방에 들어가기 위한 최대 인원이 초과하였습니다."; return false; }
      
      str1="CONNECT\t"+chatname+"\t$$$";
      os.writeUTF(str1);
    } catch (IOException e) { 
      errmsg="네트웍이 바쁘므로 잠시후에 연결해 주십시요"; return false; }
    isconnected=true;
    return true;
  }
  /**
   * Closes the socket first, then the streams. The null checks cover a proclogin that failed part
   * way, and close errors are ignored.
   */
  public void close() {
    try {
      if (socket!=null) socket.close();
      if (is!=null) is.close();
      if (os!=null) os.close();
    }catch (IOException e) { }
  }
  /**
   * An IOException is ignored, so a failed write returns normally.
   */
  public void write(String str) {
    try {
      os.writeUTF(str);
    } catch (IOException e) { ; }
  }
  /**
   * Each call opens a new, separate infoframe with a fixed title and the given text.
   */
  public void SendErrMsg(String str) {
    infoframe linfoframe=new infoframe("알림", str);
    linfoframe.setResizable(false);
    linfoframe.pack();
    linfoframe.show();
  }
  /**
   * Works like SendErrMsg, except that the caller chooses the title.
   */
  public void viewdata(String head, String str) {
    infoframe linfoframe=new infoframe(head,str);
    linfoframe.setResizable(false);
    linfoframe.pack();
    linfoframe.show();
  }
  /**
   * Headers must match exactly. An unknown header is ignored and returns true, so only a handler's
   * false makes run() disconnect.
   */
  public boolean process(String str) {
    ParseProtocol pp=new ParseProtocol(str);
    String header=pp.GetHeader();
    if(header.equals("DISCONNECT")) return proc_disconnect();				// 서버로부터 DISCONNECT 메시지가 온 경우
    if(header.equals("CHK-CNAME")) return proc_chk_cname(pp);				// 서버로부터 CHK-CNAME 메시지가 온 경우
    if(header.equals("ROOM-INFO")) return proc_room_info(pp); 				// 서버로부터 ROOM-INFO 메시지가 온 경우
    if(header.equals("ERROR-INFO")) return proc_error_info(pp);         	// 서버로부터 ERROR-INFO 메시지가 온 경우
    if(header.equals("CNAME-CHK")) return proc_cname_chk(pp);				// 서버로부터 CNAME-CHK 메시지가 온 경우
    if(header.equals("VIEW-INFO")) return proc_view_info(pp);				// 서버로부터 VIEW-INFO 메시지가 온 경우
    if(header.equals("FIND-USER")) return proc_find_user(pp);				// 서버로부터 FIND-USER 메시지가 온 경우
    if(header.equals("CROOM-INFO")) return proc_croom_info(pp);				// 서버로부터 CROOM-INFO 메시지가 온 경우
    if(header.equals("INROOM-CHK")) return proc_inroom_chk(pp);				// 서버로부터 INROOM-CHK 메시지가 온 경우
    if(header.equals("INVITE-INFO")) return proc_invite_info(pp);			// 서버로부터 INVITE-INFO 메시지가 온 경우
    if(header.equals("MSG-CHK")) return proc_msg_chk(pp);				// 서버로부터 MSG-CHK 메시지가 온 경우
    if(header.equals("MSG-INFO")) return proc_msg_info(pp);				// 서버로부터 MSG-INFO 메시지가 온 경우
    if(header.equals("UVIEW-CHK")) return proc_uview_chk(pp);			// 서버로부터 UVIEW-CHK 메시지가 온 경우
    if(header.equals("INR-CHK")) return proc_inr_chk(pp);				// 서버로부터 INR-CHK 메시지가 온 경우
    return true;
  }
  /**
   * YES means the name was already taken; parameter 1 is the replacement name, which is adopted
   * and reported. Any other value leaves chatname unchanged.
   */
  public boolean proc_chk_cname (ParseProtocol pp) {
    if(pp.GetParameter(0).equals("YES")==true) {
      chatname=pp.GetParameter(1); 
      SendErrMsg("이미 그와 같은 대화명이 존재하므로 "+chatname+"으로 대화명을 바꿉니다."); 
    }
    return true;
  }
  /**
   * The lists are cleared and the buttons enabled before parsing, so a malformed message leaves
   * empty lists with usable buttons.
   */
  public boolean proc_room_info(ParseProtocol pp) {
    String str1=null, str2=null, str3=null;
    int rnum=0;
    roomvector.removeAllElements();
    roomlist.removeAll();
    userlist.removeAll();
    allenable();
    try {
      rnum=Integer.parseInt(pp.GetParameter(0));
    } catch (NumberFormatException e) {errmsg="방정보가 서버로부터 잘못 수신되었습니다."; SendErrMsg(errmsg); return true;}
    if (rnum==0) {
      toplabel.settitle("현재 개설된 방의수는 0 입니다.", 22); return true; }
    // Layout: parameter 0 is the room count, followed by 6 fields per room (number, title,
    // subject, max users, current users, attribute). For example, 2 rooms must give 13 parameters.
    if (pp.GetParNum()!=(rnum*6+1)) { 
      errmsg="방정보가 서버로 부터 잘못 수신되었습니다."; SendErrMsg(errmsg); return true; }
    roominfo lroominfo; int room_number=0, max_user=0, now_user=0; 
    // The fields of room i start at parameter i*6+1; for example, i=1 reads parameters 7 through
    // 12.
    for (int i=0; i<rnum; i++) {
      try {
        str1=pp.GetParameter(i*6+2);
        str2=pp.GetParameter(i*6+3);
        max_user=Integer.parseInt(pp.GetParameter(i*6+4));
        now_user=Integer.parseInt(pp.GetParameter(i*6+5));
        str3=pp.GetParameter(i*6+6);
      }catch (NumberFormatException e){errmsg="방 정보가 서버로 부터 잘못 수신되었읍니다."; SendErrMsg(errmsg); return true;}
      room_number=Integer.parseInt(pp.GetParameter(i*6+1));
      lroominfo=new roominfo( room_number, str1, str2, max_user, now_user, str3 );
      roomvector.addElement(lroominfo);
      // The row shows the occupancy as now/max, for example "3/10", and keeps the room number that
      // getselectrnum later returns.
      roomlist.addItem(str1, str2, str3, now_user+"/"+max_user, room_number);
    }
    str1="현재 개설된 방의수는 "+rnum+" 입니다.";
    toplabel.settitle(str1, 22);
    return true;
  }
	/**
	 * Shows the server-supplied text as it is.
	 */
	public boolean proc_error_info(ParseProtocol pp) {
		SendErrMsg(pp.GetParameter(0));
		return true;
	}

  /**
   * FAIL shows parameter 1. OK adopts parameter 1 as the new chat name and shows parameter 2. Any
   * other value does nothing.
   */
  public boolean proc_cname_chk(ParseProtocol pp) {
    if(pp.GetParameter(0).equals("FAIL")) { 
      SendErrMsg(pp.GetParameter(1));
    } else if (pp.GetParameter(0).equals("OK")) {
      chatname=pp.GetParameter(1);
      SendErrMsg(pp.GetParameter(2));
    }
    return true;
  }

  /**
   * Passes the whole message to the user frame, which exists only after login.
   */
  public boolean proc_view_info(ParseProtocol pp) {
    uframe.refresh(pp);
    return true;
  }

  /**
   * Parameters come in name/location pairs. Zero parameters means the user was not found, and an
   * odd count is rejected; four parameters give two entries separated by a blank line.
   */
  public boolean proc_find_user(ParseProtocol pp) {
    String str="";

    int count=pp.GetParNum(); int pcount=0, i=0, pidx=0;
    if(count==0) { SendErrMsg("대화방에 계시지 않습니다."); return true; }
    pcount=count/2;

    if(count!=(pcount*2)) { SendErrMsg("찾기중 잘못된 정보가 전송되었습니다."); return true; }

    for(i=0; i<pcount; i++) {
      if (i!=0) str+="\n\n";
      str+=" 대화명     "+pp.GetParameter(pidx++)+"\n";
      str+="현재위치   "+pp.GetParameter(pidx++);
    }

    viewdata("사용자 찾기", str);
    return true;
  }

  /**
   * FAIL shows parameter 1. Otherwise parameters 1 and 2 are given to the chat frame before it is
   * shown.
   */
  public boolean proc_croom_info(ParseProtocol pp) {
    if(pp.GetParameter(0).equals("FAIL")) { SendErrMsg(pp.GetParameter(1)); return true; }

    cframe.pack();
    cframe.setroominfo(pp.GetParameter(1), pp.GetParameter(2));
    cframe.show();
    
    return true;
  }

  /**
   * FAIL reports the error and asks for a fresh room list, PASSWORD opens a password window, and
   * any other reply opens the chat frame. This is the reply to INROOM-INFO from proc_enter_room.
   */
  public boolean proc_inroom_chk(ParseProtocol pp) {
    if(pp.GetParameter(0).equals("FAIL")==true) { SendErrMsg(pp.GetParameter(1));
      try { os.writeUTF("ROOM-ALL\t$$$"); 
      } catch (IOException e) { SendErrMsg("쓰기 에러 ROOM-ALL"); return false; }

      return true;
    }

    if (pp.GetParameter(0).equals("PASSWORD")){ 
      passframe lpassframe=new passframe(sframe, this);
      lpassframe.setResizable(false); lpassframe.pack(); lpassframe.show(); 
      return true; 
    }

    cframe.pack();
    cframe.setroominfo(pp.GetParameter(1), pp.GetParameter(2));
    cframe.show();

    return true;
  }

  /**
   * Parameters are the inviter, the room, the subject and an attribute. Parameter 4, the password,
   * is added only when the attribute equals "비공개".
   */
  public boolean proc_invite_info(ParseProtocol pp) {
    String str=pp.GetParameter(0)+"님께서 \n";

    str+=" 방정보 : "+pp.GetParameter(1)+"\n";
    str+=" 방주제 : "+pp.GetParameter(2)+"\n";
    if(pp.GetParameter(3).equals("비공개")) { str+="비밀번호 : "+pp.GetParameter(4)+"\n"; }
    str+="   에서 초대하셨습니다.";

    viewdata("대화방 초대", str);

    return true;
  }

  public boolean proc_msg_chk(ParseProtocol pp) {
    if (pp.GetParameter(0).equals("FAIL")==true)
      SendErrMsg(pp.GetParameter(1));
    return true;
  }

  /**
   * Parameter 0 is the sender's name unless it is FAIL, in which case parameter 1 holds the error
   * text.
   */
  public boolean proc_msg_info(ParseProtocol pp) {
    if(pp.GetParameter(0).equals("FAIL")) { SendErrMsg(pp.GetParameter(1));  return true; }

    String str=pp.GetParameter(0)+"님께서 메세지를 보냈습니다.\n\n";
    str+=pp.GetParameter(1);

    viewdata("메세지수신", str);
    return true;
  }

  /**
   * Shows parameter 1 whatever parameter 0 says.
   */
  public boolean proc_uview_chk(ParseProtocol pp) {
    SendErrMsg(pp.GetParameter(1));

    return true;
  }

  /**
   * This is the reply to INR-INFO from handleEvent. The user list is cleared first, so every error
   * path leaves it empty, and both error paths ask for ROOM-ALL.
   */
  public boolean proc_inr_chk(ParseProtocol pp) {
    userlist.removeAll();
    if(pp.GetParNum()<2) { SendErrMsg("방안 사용자 정보가 잘못 왔당"); 
      try { os.writeUTF("ROOM-ALL\t$$$"); 
      } catch (IOException e) { SendErrMsg("쓰기 에러 ROOM-ALL"); return false; }

    } else if(pp.GetParameter(0).equals("FAIL")) { SendErrMsg(pp.GetParameter(1)); 
      try { os.writeUTF("ROOM-ALL\t$$$"); 
      } catch (IOException e) { SendErrMsg("쓰기 에러 ROOM-ALL"); return false; }

    } else if(pp.GetParameter(0).equals("OK")) {
      // For example, four parameters give OK followed by three user names, each added in black.
      int count=pp.GetParNum()-1;
      for(int i=0; i<count; i++) { 
        userlist.addItem(pp.GetParameter(i+1), Color.black); }
    } else SendErrMsg("완전히 정보가 이상하게 꼬였당"); 
    return true;
  }

  /**
   * Relies on uframe and cframe from run(), so it is reached only after a successful login.
   * Returning true lets run() end through isconnected rather than through an error popup.
   */
  public synchronized boolean proc_disconnect() { 
    isconnected=false;
    close();
    uframe.dispose();
    sframe.closeframe();
    cframe.closeframe();
    return true;
  }
  
  /**
   * Two checks are needed: one for a selected row and one for a valid room number stored with that
   * row. The reply is handled by proc_inroom_chk.
   */
  public boolean proc_enter_room() {
    if(roomlist.getselectnum()<0) {
      SendErrMsg("선택된 방이 없습니다."); return true;
    }
    int rnum=roomlist.getselectrnum();
    if(rnum<0) {
      SendErrMsg("선택된 방이 없습니다."); return true;
    }
    try {  
      os.writeUTF("INROOM-INFO\t"+rnum+"\t$$$"); 
    } catch (IOException e) { SendErrMsg("In ProcEnterRoom write error"); return false; }
    
    return true;
  }

  /**
   * With c true, the method tears everything down and resumes the reader so that it can see
   * isconnected false and leave its loop. With c false, b is the new ischat value and matters only
   * when it changes: entering suspends the reader, and leaving resumes it and shows sframe again.
   */
  public void setstate(boolean b, boolean c) {
    if (c==true) {
      isconnected=false;
      close();
      uframe.dispose();
      sframe.closeframe();
      cframe.closeframe();
      thread.resume();
    }
    else {
      if (b!=ischat) {
        ischat=b;
        if (b==true) {
          uframe.pusherstate(true);
          thread.suspend(); 
        } else { 
          uframe.pusherstate(false);
          thread.resume(); 
          sframe.show(); 
        }
      } 
    }
  }

  /**
   * Returns false only for events it does not handle, and also after gohome and after a search
   * with empty text, both of which fall through to the end.
   */
  public boolean action(Event evt, Object o) {
    String str;
    if (evt.target==exit) {
      // Teardown waits for the server's DISCONNECT reply, which run() passes to proc_disconnect.
      try { os.writeUTF("DISCONNECT\t$$$"); } catch (IOException e) { return true; }
      return true;
    }
    else if (evt.target==gohome) { gotoUrl(); } 
      else if (evt.target==userview) {
        uframe.pusherstate(ischat);
        uframe.show(); uframe.pack(); return true; }
        else if (evt.target==create) {
          if (ischat==true) { SendErrMsg("이미 대화방을 사용중이므로 방을 만드실수 없습니다."); return true; }
          // sframe stays disabled while the room-creation window is open.
          newframe lnewframe=new newframe(sframe, this); lnewframe.pack(); lnewframe.setResizable(false); lnewframe.show(); sframe.disable(); return true;}
    else if (evt.target==enter||evt.target==roomlist) {
      if (ischat==true) { SendErrMsg("이미 대화방을 사용중이므로 방에 들어가실수 없습니다."); return true; }
      if(proc_enter_room()==true) {
        return true; 
      }
      return true;
    } else if (  (evt.target==search)  ||  (evt.target==inputuser)  ) {
      if (inputuser.getText().length()>0) {  
        str="FIND-USER\tNAME\t"+inputuser.getText()+"\t$$$";

        try { os.writeUTF(str); } catch (IOException e) { SendErrMsg("In Find User Write Error");  }
        return true; 
      } 
      
    } else if (evt.target==refresh) {
      try { os.writeUTF("ROOM-ALL\t$$$"); }
      catch (IOException e) { SendErrMsg("In Refresh Write Error"); } 
      // The buttons stay disabled until the next ROOM-INFO message calls allenable.
      alldisable();
      return true;  }
    return false;
  }

	/**
	 * Any roomlist event while a row is selected asks for that room's users, and the reply is
	 * handled by proc_inr_chk. Calling super keeps the normal dispatch to action().
	 */
	public boolean handleEvent(Event evt) {
		// 방을 선택하면 그 방의 사용자 목록을 요청한다.
		if (evt.target==roomlist && roomlist.getselectnum()>-1) {
			int selrnum=roomlist.getselectrnum();
			try { os.writeUTF("INR-INFO\t"+selrnum+"\t$$$"); } catch (IOException e) { }
		}
		return super.handleEvent(evt);
	}


  public Vector getignorelist() {return ignorelist;}	// 이것은 직접 오울리스트 벡터를 얻어오는 함수임
  public Color getchatcolor() { return chatcolor; }		// 채팅 시 사용되는 폰트의 색상을 얻어옴
  public void setchatcolor(Color col) { chatcolor=col; 		// 채팅 폰트의 색상을 지정해주는 함수.
  }
  public void setispublic(boolean b) { ispublic=b; return; }
  public Color getwiscolor() { return wiscolor; }
  public Color getinfocolor() { return infocolor; }
  public void setwiscolor(Color col) { wiscolor=col; return; }
  public void setinfocolor(Color col) { infocolor=col; return; }
  public String getchatname() { return chatname; }
  public void setchatname(String ch) { chatname=ch; return; }
  /**
   * Outside a chat this asks the server to disconnect; inside one it only hides sframe, so the
   * chat stays open.
   */
  public void close_frame() {  if (ischat==false) {
      try { os.writeUTF("DISCONNECT\t$$$"); } catch (IOException e) { ; }
    } else sframe.hide(); }
  public void alldisable() {
    exit.disable(); enter.disable(); create.disable();
    refresh.disable(); search.disable(); gohome.disable(); userview.disable();
  }
  public void allenable() {
    exit.enable(); enter.enable(); create.enable();
    refresh.enable(); search.enable(); gohome.enable(); userview.enable();
  }
  /**
   * Requires uframe, so it is valid only after login.
   */
  public void refreshlist() { userlist.refresh(); uframe.redraw(); }
  public boolean getischat() { return ischat; }
  /**
   * Does the same as the refresh button: it requests all rooms and disables the buttons until the
   * reply arrives.
   */
  public void refresh_roominfo() {
    try { os.writeUTF("ROOM-ALL\t$$$"); }
    catch (IOException e) { SendErrMsg("In Refresh Write Error"); } 
    alldisable();
  }
  public String getchatidx() { return chatidx; }
  /**
   * inpan builds the page from the fixed base address plus chatidx; a false return is reported as
   * an error popup.
   */
  public void gotoUrl() {
    if(inpanel.gotoUrl("http://home.chatsite.example/"+chatidx)==false) {
      SendErrMsg("현재 웹은 애플릿 창을 가지고 있지 않습니다.");
    }
  }
}
