/*
 * Runs the chat-room screen of a client: it lays out the room's user list, message area, input
 * fields and command buttons. Button presses and Enter become tab-separated commands written to
 * the server. Server replies are read on the panel's own thread, split by ParseProtocol and sent
 * by header in process() to a proc_ handler. Each handler updates the user list, the chat box
 * through displayitem(), or the owning startpanel and frames. start() creates the reader thread
 * suspended, and setstate() resumes or suspends it as ischat changes, so setstream() must supply
 * the streams before chatting is switched on.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The panel is itself the Runnable of its reader thread, so run() and the AWT handlers share every
 * field below.
 */
public class chatpanel extends Panel implements Runnable 
{
	private chatframe cframe;
	private startframe sframe;
	private startpanel spanel;
	private userframe uframe;

	/**
	 * A running loop whose thread no longer matches this field returns at its next pass, so a
	 * second start() leaves only the newest loop reading.
	 */
	private Thread thread;

	private cbox chatbox;
	private oList userlist;

	private TextField chatfield = new TextField();
	private TextField inputname = new TextField();

	private toplable toplabel;

	private pusher userpusher;
	private pusher namepusher;
	private pusher chatpusher;
	private pusher changepusher;
	private pusher wispusher;

	private pusher vroompusher;
	private pusher vuserpusher;
	private pusher ignorepusher;
	private pusher outpusher;
	private pusher ownerpusher;
	private pusher roompusher;
	private pusher closepusher;
	private pusher gohome;

	private DataInputStream is;
	private DataOutputStream os;

	/**
	 * Written from the AWT event thread and read by the reader thread; while it is false, run()
	 * does not read the stream.
	 */
	private volatile boolean ischat = false;
	/**
	 * Cleared only by close_thread(); run() leaves its loop at the end of the pass in which it
	 * sees false.
	 */
	private boolean isconnected = true;
	
	private Vector msgvector = new Vector();

	private String errorMessage;
	/**
	 * Filled from each accepted GETROOM-INFO reply and handed to the croomframe it opens; one
	 * object is reused for every reply.
	 */
	private RoomInfo roominfo = new RoomInfo();
	/**
	 * Names toggled by IGN-INFO replies; setignorelist() replaces it and passes the same reference
	 * to userlist.
	 */
	private Vector ignorelist = new Vector();
	
	public chatpanel(chatframe cframe,startframe sframe,startpanel spanel)
	{
		this.cframe = cframe;
		this.sframe = sframe;
		this.spanel = spanel;
		// proc_view_info() and action() fetch uframe from spanel again before use, so this first
		// value is replaced by whatever spanel returns then.
		uframe = spanel.getuframe();

		toplabel = new  toplable(637,35,new Color (0,0,128),new Color (131,163,204),138,7,346,21);
		toplabel.setimg("dreamwiz_blue.gif",530,10);

		// Must run before the layout below, because every pusher field is still null until
		// initpusher() creates it.
		initpusher();

		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		// Five columns and six rows: title bar, list and chat headers, list and chat box, chat
		// input row, then two rows of command buttons.
		setLayout(gb);

		buildConstraints(c,0,0,5,1,5,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(toplabel,c);	
		add(toplabel);

		buildConstraints(c,0,1,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(userpusher,c);
		add(userpusher);

		buildConstraints(c,1,1,4,1,4,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(namepusher,c);
		add(namepusher);
		
		// The list's width of 127 plus the chat box's 509 gives 636, one pixel less than the
		// 637-wide title bar above them.
		userlist = new oList(127,281,new Color(231,231,231));
		buildConstraints(c,0,2,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(userlist,c);
		add(userlist);

		chatbox = new cbox(509,281);
		buildConstraints(c,1,2,4,1,4,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(chatbox,c);
		add(chatbox);

		buildConstraints(c,0,3,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(chatpusher,c);
		add(chatpusher);
		
		// The chat field spans columns 1 to 3 and is the only cell in its row that stretches
		// horizontally; the whisper button takes column 4.
		buildConstraints(c,1,3,3,1,3,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		gb.setConstraints(chatfield,c);
		add(chatfield);

		buildConstraints(c,4,3,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(wispusher,c);
		add(wispusher);

		buildConstraints(c,0,4,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(changepusher,c);
		add(changepusher);

		buildConstraints(c,1,4,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		gb.setConstraints(inputname,c);           
		add(inputname);                       

		buildConstraints(c,2,4,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(vroompusher,c);
		add(vroompusher);

		buildConstraints(c,3,4,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(ownerpusher,c);
		add(ownerpusher);
		
		buildConstraints(c,4,4,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(roompusher,c);
		add(roompusher);

		buildConstraints(c,0,5,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(gohome,c);
		add(gohome);
		
		buildConstraints(c,1,5,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(vuserpusher,c);
		add(vuserpusher);

		buildConstraints(c,2,5,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(ignorepusher,c);
		add(ignorepusher);

		buildConstraints(c,3,5,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(outpusher,c);
		add(outpusher);

		buildConstraints(c,4,5,1,1,1,1);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		gb.setConstraints(closepusher,c);
		add(closepusher);

		// action() has no branch for the first three, and a disabled changepusher fires no action,
		// so a name change arrives only through Enter in inputname, which shares its branch.
		userpusher.disable();
		namepusher.disable();
		chatpusher.disable();
		changepusher.disable();
	}

	public void initpusher()
	{
		userpusher = new pusher(127,22,new Color (0,0,128),new Color(192,220,254),new Color (0,0,128), "1-5.gif",75,3);
		userpusher.settop();
		userpusher.setleft();

		namepusher = new pusher(509,22,new Color (0,0,128),new Color(192,220,254),new Color (0,0,8), "1-4.gif",15,4);
		namepusher.settop();
		namepusher.setleft();

		chatpusher = new pusher(127,22,new Color (0,0,128),new Color(192,220,254),new Color (0,0,128), "2-1.gif",82,4);
		chatpusher.settop();
		chatpusher.setleft();
	
		changepusher = new pusher(127,22,new Color (0,0,128),new Color(192,220,254),new Color (0,0,128), "2-3.gif",100,4);
		changepusher.setleft();

		wispusher = new pusher(127,22,new Color (0,0,255),new Color (156,189,231),new Color (140,140,140));
		wispusher.settop();
		wispusher.setleft();

		vuserpusher = new pusher(128,22,new Color (0,0,255),new Color (156,189,231),new Color (140,140,140));
		vroompusher = new pusher(128,22,new Color (0,0,255),new Color (156,189,231),new Color (140,140,140));

		vroompusher.settop();
		vroompusher.setleft();

		ignorepusher = new pusher(128,22,new Color (0,0,255),new Color (156,189,231),new Color (140,140,140));
		outpusher = new pusher(128,22,new Color (0,0,255),new Color (156,189,231),new Color (140,140,140));
		ownerpusher = new pusher(128,22,new Color (0,0,255),new Color (156,189,231),new Color (140,140,140));
		ownerpusher.settop();

		roompusher = new pusher(127,22,new Color (0,0,255),new Color (156,189,231),new Color (140,140,140));
		roompusher.settop();

		closepusher = new pusher(127,22,new Color (0,0,255),new Color (156,189,231),new Color (140,140,140));
		gohome = new pusher(128,22,new Color (0,0,255),new Color (156,189,231),new Color (140,140,140));
		gohome.setleft();

		userpusher.settitle(35,16,"사용자");
		chatpusher.settitle(28,16,"대화 입력");
		changepusher.settitle(18,16,"대화명 바꾸기");

		wispusher.settitle(35,16,"귓속말 입력");
		vroompusher.settitle(30,16,"방정보 보기");
		vuserpusher.settitle(20,16,"사용자정보 보기");

		ignorepusher.settitle(38,16,"무시하기");
		outpusher.settitle(38,16,"쫓아내기");
		ownerpusher.settitle(32,16,"방장 바꾸기");
		roompusher.settitle(25,16,"방정보 바꾸기");
		closepusher.settitle(42,16,"나가기");
		gohome.settitle(42,16,"홈으로");
	} // initpusher

	/**
	 * Sets only position, span and weight; every caller resets anchor and fill after it, because
	 * one GridBagConstraints object is reused and setConstraints keeps a copy of its state at each
	 * call.
	 */
	public void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy)
	{
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	public void start()
	{
		// Suspended right after starting, so no read happens until setstate(true) resumes it.
		thread = new Thread(this);
		thread.start();
		thread.suspend();
	}

	public void run()
	{
		String msg;

		while (true)
		{
			// Stops a loop that start() has replaced with a newer thread.
			if (Thread.currentThread() != thread)
				return;			
	
			// While ischat is false the loop skips the read and goes straight to the isconnected
			// check.
			if (ischat == true)
			{
				try{
					// Blocks until the server sends one UTF string; any I/O failure ends the
					// thread after reporting the disconnect to spanel.
					msg = is.readUTF();
				}
				catch (IOException e)
				{
					spanel.SendErrMsg("서버로 부터의 연결이 끊어졌습니다.");
					spanel.proc_disconnect();
					return;
				}

				// Handlers run on this reader thread, not on the AWT event thread.
				process(msg);
			} // if

			// Reached after a pass, so close_thread() takes effect only once a pending read has
			// returned.
			if (isconnected == false)
				break;
		} // while
	} // run

	/**
	 * Headers are compared one by one; a header with no match leaves check at true and the message
	 * is dropped. Only the delegated MSG-CHK, MSG-INFO, FIND-USER and UVIEW-CHK handlers can
	 * return anything other than true.
	 */
	public boolean process(String msg)
	{
		boolean check = true;
		
		ParseProtocol pp = new ParseProtocol(msg);

		String Header = pp.GetHeader();

		if(Header.equals("WELCOME-MSG"))
		{
			check = proc_welcome_msg (pp);
		}
		else if(Header.equals("CNAME-CHK"))
		{
			check = proc_cname_chk (pp);
		}
		else if(Header.equals("CHAT-INFO"))
		{
			check = proc_chat_info (pp);
		}
		else if(Header.equals("LOGOUT"))
		{
			check = proc_logout (pp);
		}
		else if(Header.equals("DISCONNECT"))
		{
			check = proc_disconnect (pp);
		}
		else if(Header.equals("CHANGE-INFO"))
		{
			check = proc_change_info (pp);
		}
		else if(Header.equals("VIEW-INFO"))
		{
			check = proc_view_info (pp);
		}
		else if(Header.equals("INROOM-INFO"))
		{
			check = proc_inroom_info (pp);
		}
		else if(Header.equals("LOGIN-INFO"))
		{
			check = proc_login_info (pp);
		}
		else if(Header.equals("ROOM-LEFT"))
		{
			check = proc_room_left (pp);
		}
		else if(Header.equals("RMST-CHANGE"))
		{
			check = proc_rmst_change (pp);
		}
		else if(Header.equals("WIS-INFO"))
		{
			check = proc_wis_info (pp);
		}
		else if(Header.equals("IGN-INFO"))
		{
			check = proc_ign_info (pp);
		}
		else if(Header.equals("EXILE-INFO"))
		{
			check = proc_exile_info (pp);
		}
		else if(Header.equals("LEFT-ROOM"))
		{
			check = proc_left_room (pp);
		}
		else if(Header.equals("GETROOM-INFO"))
		{
			check = proc_getroom_info (pp);
		}
		else if(Header.equals("RINFO-CHANGE"))
		{
			check = proc_rinfo_change (pp);
		}
		else if(Header.equals("INVITE-CHK"))
		{
			check = proc_invite_chk (pp);
		}
		else if(Header.equals("INVITE-INFO"))
		{
			check = proc_invite_info (pp);
		}
		else if(Header.equals("MSG-CHK"))
		{
			check = proc_msg_chk  (pp);
		}
		else if(Header.equals("MSG-INFO"))
		{
			check = proc_msg_info (pp);
		}
		else if(Header.equals("FIND-USER"))
		{
			check = proc_find_user (pp);
		}
		else if(Header.equals("UVIEW-CHK"))
		{
			check = proc_uview_chk (pp);
		}
		else if(Header.equals("ROOM-INFO"))
		{
			check = proc_room_info (pp);
		}
		else if(Header.equals("INR-CHK"))
		{
			check = proc_inr_chk (pp);
		}
		return check;
}

	public void setstate(boolean state)
	{
		// Acts only on a change, so a second setstate(true) does not resume the thread again.
		if( state != ischat ) // 상태가 바꼈다면
		{
			ischat = state;

			if (ischat == true) 
				thread.resume();
			else	
				thread.suspend();
		}
	}

	public void setstream(DataInputStream ip, DataOutputStream op)
	{
		is = ip;
		os = op;
	}

	/**
	 * Write failures are swallowed here; a lost connection surfaces only when the read in run()
	 * fails.
	 */
	public void write(String msg)
	{ 
		try{
			os.writeUTF(msg);
		}
		catch(IOException e)
		{
			return;
		}
} 

	public boolean proc_welcome_msg(ParseProtocol pp)
	{
		displayitem(pp.GetParameter(0),new Color(255,69,0));
		return true;	
	}

	public boolean proc_cname_chk(ParseProtocol pp)
	{
		// An OK reply carries the new name in parameter 1 and the notice text in parameter 2;
		// anything other than FAIL or OK is ignored.
		if(pp.GetParameter(0).equals("FAIL"))
			displayitem(pp.GetParameter(1),spanel.getinfocolor());
		else if(pp.GetParameter(0).equals("OK"))
		{
			// Must come before setchatname(), since the old name read from spanel is the entry
			// renamed in the list.
			userlist.changeItem(spanel.getchatname(),pp.GetParameter(1));
			spanel.setchatname(pp.GetParameter(1));
			displayitem(pp.GetParameter(2),spanel.getinfocolor());
		}
		 
		return true;
	}

	public boolean proc_chat_info(ParseProtocol pp)
	{
		String msg = pp.GetParameter(0) + " : " + pp.GetParameter(1);
		displayitem(msg, spanel.getchatcolor());
		return true;
	}

	public boolean proc_logout(ParseProtocol pp)
	{
		// Switches back to the start screen and empties the chat box and user list before hiding
		// this frame.
		sframe.show();
		spanel.refresh_roominfo();
		chatbox.DelAllItem();
		userlist.removeAll();	
		spanel.setstate(false, false);
		cframe.hide();

		return true;
	}

	public boolean proc_disconnect(ParseProtocol pp)
	{
		// Unlike a logout, this leaves the chat box and user list as they are.
		spanel.setstate(false, true);
		cframe.hide();

		return true;
	}

	public boolean proc_change_info(ParseProtocol pp)
	{
		userlist.changeItem(pp.GetParameter(0),pp.GetParameter(1));
		String msg = pp.GetParameter(0) + "님께서" + pp.GetParameter(1) + "으로 대화명을 바꾸셨습니다.";

		displayitem(msg,spanel.getinfocolor());

		return true;
	}

	public boolean proc_view_info(ParseProtocol pp)
	{
		uframe = spanel.getuframe();
		uframe.refresh(pp);
		return true;
	}

	public boolean proc_inroom_info(ParseProtocol pp)
	{
		// Parameter 0 is the user count, followed by one name per user.
		int number = 0;

		try {
			number = Integer.parseInt(pp.GetParameter(0));
		}
		catch (NumberFormatException nf)
		{
			return true;
		}

		// The count must match the rest: "2", "kim", "lee" gives 3 parameters and both names are
		// added; a mismatch or a non-numeric count drops the whole list silently.
		if (pp.GetParNum() != (number + 1))
		{
			return true;
		}

		for (int i=0; i < number; i++)
		{
			userlist.addItem(pp.GetParameter(i+1),Color.black);
		}
		return true;
	}

	public boolean proc_login_info(ParseProtocol pp)
	{
		userlist.addItem(pp.GetParameter(0),Color.black);
		displayitem(pp.GetParameter(1),spanel.getinfocolor());
		return true;
	}

	public boolean proc_room_left(ParseProtocol pp)
	{
		userlist.delItem(pp.GetParameter(0));
		displayitem(pp.GetParameter(1),spanel.getinfocolor());
		return true;
	}

	public boolean proc_rmst_change(ParseProtocol pp)
	{
		// For OK only parameter 2, the notice text, is shown; parameter 1 is not used here.
		if(pp.GetParameter(0).equals("FAIL"))
			displayitem(pp.GetParameter(1),spanel.getinfocolor());
		else if(pp.GetParameter(0).equals("OK"))
		{
			displayitem(pp.GetParameter(2), spanel.getinfocolor());
		}

		return true;
	}

	public boolean proc_wis_info(ParseProtocol pp)
	{
		String msg;

		if (pp.GetParameter(0).equals("FAIL"))
		{
			displayitem(pp.GetParameter(1),spanel.getinfocolor());
		}
		else if (pp.GetParameter(0).equals("OK"))
		{
			// Parameter 1 gives the direction, parameter 2 the other user and parameter 3 the
			// text; any other direction shows nothing.
			if (pp.GetParameter(1).equals("RECIVE"))
			{
				msg = pp.GetParameter(3) + " (" + pp.GetParameter(2) + "로부터 귓속말)";
				displayitem(msg,spanel.getwiscolor());
			}
			else if(pp.GetParameter(1).equals("SEND"))
			{
				msg = pp.GetParameter(3) + " (" + pp.GetParameter(2) + "에게 귓속말)";
				displayitem(msg,spanel.getwiscolor());
			}
		}

		return true;
	}

	public boolean proc_ign_info(ParseProtocol pp)
	{
		if (pp.GetParameter(0).equals("FAIL"))
		{
			displayitem(pp.GetParameter(1),spanel.getinfocolor());
		}
		else if (pp.GetParameter(0).equals("OK"))
		{
			// Each OK reply toggles the name: absent names are added, present ones removed, so two
			// replies for the same name cancel out.
			int i = ignorelist.indexOf(pp.GetParameter(1));

			if (i == -1)
			{
				ignorelist.addElement(pp.GetParameter(1));
			}
			else
			{
				ignorelist.removeElementAt(i);
			}

			displayitem(pp.GetParameter(2),spanel.getinfocolor());
			// Both lists are redrawn so the change in the shared ignore list shows at once.
			userlist.refresh();
			spanel.refreshlist();
		}

		return true;
	}

	public boolean proc_exile_info(ParseProtocol pp)
	{
		if (pp.GetParameter(0).equals("FAIL"))
		{
			displayitem(pp.GetParameter(1),spanel.getinfocolor());
		}
		else if(pp.GetParameter(0).equals("OK"))
		{
			displayitem(pp.GetParameter(2), spanel.getinfocolor());
			// The notice is shown before the exiled user is removed from the list.
			userlist.delItem(pp.GetParameter(1));
		}

		return true;
	}

	public boolean proc_left_room(ParseProtocol pp)
	{
		chatbox.DelAllItem();
		userlist.removeAll();
		// Set directly rather than through setstate(false): this handler runs on the reader
		// thread, which would otherwise suspend itself. The loop then stops reading until
		// setstate(true).
		ischat = false;
		sframe.show();
		spanel.refresh_roominfo();
		spanel.setstate(false,false);
		spanel.SendErrMsg("방장에 의해서 쫓겨나셨습니다.");
		cframe.hide();
		return true;
	}

	public boolean proc_getroom_info(ParseProtocol pp)
	{
		// Only 7 or 2 parameters are accepted; a FAIL reply shows parameter 1 and stops, and any
		// other count shows an error line.
		if ((pp.GetParNum() == 7) || (pp.GetParNum() == 2))
		{
			if(pp.GetParameter(0).equals("FAIL"))
			{	
				displayitem(pp.GetParameter(1), spanel.getinfocolor());
				return true;
			}
		}
		else
		{
			String msg = "정보의 파라메터가 안맞은";
			displayitem(msg,spanel.getinfocolor());
			return true;
		}

		roominfo.ChangeTitle(pp.GetParameter(1));
		roominfo.ChangeSubject(pp.GetParameter(2));
		// A non-numeric maximum throws NumberFormatException, which is not caught here or in
		// process() and so ends the reader thread.
		roominfo.ChangeMaxNum(Integer.parseInt(pp.GetParameter(3)));
		roominfo.ChangeAttribute(pp.GetParameter(4));
		roominfo.ChangePassword(pp.GetParameter(5));

		// A new room dialog is opened for every accepted reply, all sharing the one roominfo
		// object.
		croomframe cf = new croomframe(this,roominfo);
		cf.pack();
		cf.show();
		return true;
	}

	public boolean proc_rinfo_change(ParseProtocol pp)
	{
		if (pp.GetParameter(0).equals("FAIL"))
		{
			displayitem(pp.GetParameter(1),spanel.getinfocolor());
		}
		else if (pp.GetParameter(0).equals("OK"))
		{
			String msg = "방이름 : ";

			msg += pp.GetParameter(2) + "\n";
			msg = msg + "방주제 : " + pp.GetParameter(3) + "\n";
			msg = msg + "방인원 : " + pp.GetParameter(4) + "\n";
			msg = msg + "방속성 : " + pp.GetParameter(6);

			// The password line is added unless the attribute in parameter 6 equals that one
			// value.
			if (!( pp.GetParameter(6).equals("공개")))
			{
				msg = msg + "\n패쓰워드 : " + pp.GetParameter(5);
			}

			msg = msg + "\n     로 방 정보가 바뀌었습니다.";

			// Parameter 3, the subject, becomes the top bar text and parameter 2, the title, the name
			// header text.
			setroominfo(pp.GetParameter(2),pp.GetParameter(3));
			displayitem(msg,spanel.getinfocolor());
		}

		return true;
	}

	public boolean proc_invite_chk(ParseProtocol pp)
	{
		if (pp.GetParameter(0).equals("FAIL"))
		{
			displayitem(pp.GetParameter(1),spanel.getinfocolor());
		}

		return true;
	}

	public boolean proc_invite_info(ParseProtocol pp)
	{
		String msg = pp.GetParameter(0) + "님께서 \n";

		msg += " 방정보 : " + pp.GetParameter(1) + "\n";
		msg += " 방주제 : " + pp.GetParameter(2) + "\n";

		// Here the password line is added only when the attribute in parameter 3 equals this
		// value.
		if (pp.GetParameter(3).equals("비공개"))
		{
			msg += "비밀번호 : " + pp.GetParameter(4) + "\n";
		}

		msg += "   에서 초대하셨습니다.";
		displayitem(msg,spanel.getinfocolor());

		return true;
	}

	/**
	 * These four replies are handled entirely by spanel, and its result becomes process()'s
	 * result.
	 */
	public boolean proc_msg_chk (ParseProtocol pp)
	{
		return spanel.proc_msg_chk(pp);
	}

	public boolean proc_msg_info (ParseProtocol pp)
	{
		return spanel.proc_msg_info(pp);
	}

	public boolean proc_find_user(ParseProtocol pp)
	{
		return spanel.proc_find_user(pp);
	}

	public boolean proc_uview_chk(ParseProtocol pp)
	{
		return spanel.proc_uview_chk(pp);
	}

	public boolean proc_room_info(ParseProtocol pp)
	{
		// The start frame is shown before spanel handles the room data.
		sframe.show();
		spanel.proc_room_info(pp);
		return true;
	}

	public boolean proc_inr_chk(ParseProtocol pp)
	{
		spanel.proc_inr_chk(pp);
		return true;
	}
	
	/**
	 * Old AWT event model: returning true marks the event handled, false passes it on to the
	 * parent container.
	 */
	public boolean action(Event e,Object arg)
	{
		if (e.target == closepusher)
		{
			try{
				// Only sends the request; the screen changes when the server's LOGOUT reply
				// reaches proc_logout().
				os.writeUTF("LOGOUT-INFO" + (char)9 + "$$$");
			}
			catch (IOException e1)
			{
				return true;
			}
			return true;
		}

		if (e.target == vroompusher)
		{
			sframe.show();
			spanel.refresh_roominfo();
			return true;
		}

		if(e.target == vuserpusher)
		{
			uframe = spanel.getuframe();	
			uframe.pack();
			uframe.show();
		
			return true;
		}
		
		// Enter in the chat field sends the line; empty input is ignored, and the field is cleared
		// before writing, so a failed write loses the text.
		if (e.target == chatfield)
		{
			if (chatfield.getText().length() > 0)
			{
				String temp = chatfield.getText();

				chatfield.setText("");

				try{
					os.writeUTF("CHAT-INFO" + (char)9 + temp + (char)9 + "$$$");
				}
				catch (IOException ee){return true;}
			}

			return true;
		}

		if (e.target == wispusher)
		{
			// A whisper needs both a selected user and non-empty text; each missing one gets its
			// own error message through spanel.
			if (userlist.getselectnum() < 0)
			{
				spanel.SendErrMsg("귓속말을 할 사용자를 선택해 주십시요");
				return true;
			}

			if (chatfield.getText().length() == 0)
			{
				String errormsg = "귓속말 내용을 입력하십시요";

				spanel.SendErrMsg(errormsg);
				return true;
			}

			// Both conditions already hold once the two checks above have passed; the text is
			// cleared even when the write fails.
			if ((chatfield.getText().length() > 0) && (userlist.getselectnum() > (-1)))
			{
				String wis = "WIS-INFO" + (char)9;

				wis += userlist.getselectdata() + (char)9;
				wis = wis + chatfield.getText() + (char)9 + "$$$";

				try{
					os.writeUTF(wis);
				}
				catch (IOException ee){ }

				chatfield.setText("");
			}

			return true;
		}
		if (e.target == ignorepusher)
		{
			if (userlist.getselectnum() < 0)
			{
				String umsg = "무시한 사용자의 대화명를 리스트에서 선택하세요.";
				displayitem(umsg,spanel.getinfocolor());

				return true;
			}

			try{
				// The server replies with IGN-INFO, and only that reply changes ignorelist.
				os.writeUTF("IGN-INFO" + (char)9 + userlist.getselectdata() + (char)9 + "$$$");
			}
			catch (IOException ee){}
			return true;
		}

		if (e.target == outpusher)
		{
			if (userlist.getselectnum() < 0)
			{
				String umsg = "쫓아낼 사용자의 대화명를 리스트에서 선택하세요.";
				displayitem(umsg,spanel.getinfocolor());
				return true;
			}

			try{
				os.writeUTF("EXILE-INFO" + (char)9 + userlist.getselectdata() + (char)9 + "$$$");
			}
			catch (IOException ee){}
			return true;
		}

		if(e.target == ownerpusher)
		{
			if (userlist.getselectnum() < 0)
			{
				String umsg = "바꿀 방장의 대화명를 리스트에서 선택 하세요.";
				displayitem(umsg,spanel.getinfocolor());
				return true;
			}

			try{
				os.writeUTF("RMST-CHANGE" + (char)9 + userlist.getselectdata() + (char)9 + "$$$");
			}
			catch (IOException ee){}
			return true;
		}

		// With empty input nothing is sent and the event falls through the remaining checks to
		// return false.
		if ((e.target == changepusher) || (e.target == inputname))
		{
			if (inputname.getText().length() != 0)
			{
				try{
					os.writeUTF("CHANGE-NAME" + (char)9 + inputname.getText() + (char)9 + "$$$");
				}
				catch (IOException ee){}
				inputname.setText("");

				return true;
			}
		}
		if (e.target == roompusher)
		{
			try{
				// The reply is handled by proc_getroom_info(), which opens the room dialog.
				os.writeUTF("GETROOM-INFO" + (char)9 + "$$$");
			}
			catch (IOException ee){}
			return true;
		}

		if (e.target == gohome)
		{
			spanel.gotoUrl();
			return true;
		}
		
		return false;
	}

	/**
	 * Only sets the flags; run() checks them after the current pass, so a blocking read still
	 * finishes first. Clearing ischat keeps the hide() that dispose() runs on the event thread
	 * from suspending this panel's thread while it waits for that dispose.
	 */
	public void close_thread()
	{
		isconnected = false;
		ischat = false;
	}

	public void showinfo(String msg)
	{
		ViewInfoFrame vf = new ViewInfoFrame(msg);

		vf.pack();
		vf.show();
	}

	/**
	 * Splits the text on '\n' and adds each line as its own chat box item in the same color. For
	 * "a\n\nb" the items are "a", "" and "b"; for "a\nb\n" they are "a" and "b", since a trailing
	 * newline adds no empty item.
	 */
	public void displayitem(String s,Color color)
	{
		int start = 0;
		int end = s.indexOf('\n');

		if(end == (-1))
		{
			chatbox.addItem(s,color);
			return;
		}
		
		String msg = s.substring(0,end);

		chatbox.addItem(msg,color);

		// Text such as "a\n" ends right after its only newline, so nothing more is added.
		if (s.length() <= (end + 1))
		{
			return;
		}

		do
		{
			start = end + 1;
			end = s.indexOf('\n',start);

			if (end == (-1))
			{
				msg = s.substring(start,s.length());
				chatbox.addItem(msg,color);
				return;
			}

			// More text follows this newline, so the loop goes on to the next line.
			if (s.length() > (end +1))
			{
				msg = s.substring(start,end);
			}
			else
			{
				// trailing newline: this is the last line
				msg = s.substring(start,end);
				chatbox.addItem(msg,color);
				return;
			}
			chatbox.addItem(msg,color);
		}while(true);
	}

	/**
	 * The same Vector reference goes to userlist, so later toggles in proc_ign_info() change the
	 * list that userlist was given.
	 */
	public void setignorelist(Vector ignore)
	{
		ignorelist = ignore;
		userlist.setignorelist(ignore);
	}

	public void setroominfo(String title,String subject)
	{
		// The title bar shows only the subject, and the chat header shows only the title.
		toplabel.settitle("방 주제 : " + subject,22);
		namepusher.settitle(40,16,"대화방 제목 : " + title);
	}
} // class
