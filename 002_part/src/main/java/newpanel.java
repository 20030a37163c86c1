/*
 * Shows a form for creating a room and sends its values to the start panel. The constructor places
 * a label strip, title and subject fields, a public/private radio pair, a member-count choice, a
 * password field and make/cancel buttons on one GridBagLayout. handleEvent runs checkstate on
 * every event from the three text fields, which keeps the make button enabled only while the
 * required fields hold text; action then reacts to buttons, radio or choice changes, and Enter in
 * a field. On submit, writeinfo builds a tab-separated CROOM-INFO line; on submit or cancel the
 * start frame is re-enabled and the newframe passed in is disposed.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

public class newpanel extends Panel
{
	/**
	 * Disposed whenever the form closes through the make or cancel button or a submitting Enter.
	 */
	private newframe nframe;

	/**
	 * sframe is re-enabled on every close path; spanel receives the CROOM-INFO line.
	 */
	private startframe sframe;
	private startpanel spanel;

	private TextField title;
	private TextField subject;
	private TextField passwd;
	/**
	 * cb[0] is public and cb[1] private; both share one CheckboxGroup, so checking one unchecks
	 * the other.
	 */
	private Checkbox cb[];
	/**
	 * Item index i stands for a member count of i+2.
	 */
	private Choice ch;

	private pusher makepusher;
	private pusher cancelpusher;

	public newpanel( newframe _nframe , startframe _sframe , startpanel _spanel )
	{
		nframe = _nframe;

		sframe = _sframe;
		spanel = _spanel;

		cb = new Checkbox[2];
		
		// Label strip for the five field rows, drawn with a left and top edge.
		labelcanvas label = new labelcanvas( 72,182 , new Color( 0,0,128 ) , new Color( 129,193,209 ) );
		label.addlabel( "제목" , 37 , 26 );
		label.addlabel( "주제" , 37 , 52 );
		label.addlabel( "속성" , 37 , 76 );
		label.addlabel( "인원" , 37 , 102 );
		label.addlabel( "비밀번호" , 13 , 127 );
		label.setleft();
		label.settop();
		
		//
		// GridBagLayout으로 배치
		//
		GridBagLayout gb = new GridBagLayout();
		// One constraints object is reused for every child; buildConstraints overwrites position,
		// span and weights, and anchor and fill are set again each time so nothing carries over
		// from the previous child.
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gb);

		//
		// canvas 
		//
		buildConstraints(gbc, 0, 0, 1, 13, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		// The label takes grid column 0 across all 13 rows, so every field row sits to its right.
		gb.setConstraints(label , gbc);
		add(label);

		// Background-coloured spacer canvases fill the rows between controls and fix the vertical
		// gaps; the top one also draws a top edge.
		nullcanvas top = new nullcanvas( 209,10,new Color(129,193,209));
		top.settop();
		buildConstraints(gbc, 1, 0, 5, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(top , gbc);
		add(top);
		
		// A 1-pixel white column in grid column 6 closes the right side across all rows.
		nullcanvas right = new nullcanvas( 1,182,Color.white);
		buildConstraints(gbc, 6, 0, 1, 13, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(right , gbc);
		add(right);

		title = new TextField( 28 );
		title.setBackground(Color.white);
		buildConstraints(gbc, 1, 1, 4, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(title , gbc);
		add(title);

		nullcanvas c3 = new nullcanvas( 209,4,new Color(129,193,209));
		buildConstraints(gbc, 1, 2, 5, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(c3 , gbc);
		add(c3);

		subject = new TextField( 28 );
		subject.setBackground(Color.white);
		buildConstraints(gbc, 1, 3, 4, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(subject , gbc);
		add(subject);

		nullcanvas c4 = new nullcanvas( 209,4,new Color(129,193,209));
		buildConstraints(gbc, 1, 4, 5, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(c4 , gbc);
		add(c4);

		CheckboxGroup chgroup = new CheckboxGroup();
		// Public starts checked, which is why the password field begins disabled below.
		cb[0] = new Checkbox( "공개" , chgroup , true); 
		cb[1] = new Checkbox( "비공개" , chgroup , false);

		buildConstraints(gbc, 1, 5, 1, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(cb[0] , gbc);
		add(cb[0]);

		buildConstraints(gbc, 2, 5, 1, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(cb[1] , gbc);
		add(cb[1]);
		
		nullcanvas c6 = new nullcanvas( 209,4,new Color(129,193,209));
		buildConstraints(gbc, 1, 6, 5, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(c6 , gbc);
		add(c6);
		
		ch = new Choice();
		// Adds 99 items, " 2" through " 100", each with a leading space; writeinfo reads the
		// index, not this text.
		for( int i = 2 ; i <= 100 ; i++ ) ch.addItem(" "+i);
		// Index 1 preselects " 3".
		ch.select(1);

		buildConstraints(gbc, 1, 7, 2, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(ch , gbc);
		add(ch);
		
		nullcanvas c7 = new nullcanvas( 209,4,new Color(129,193,209));
		buildConstraints(gbc, 1, 8, 4, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(c7 , gbc);
		add(c7);
		
		passwd = new TextField( 13 );
		passwd.setBackground(Color.white);
		buildConstraints(gbc, 1, 9, 2, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(passwd , gbc);
		add(passwd);
		
		nullcanvas c8 = new nullcanvas( 209,12,new Color(129,193,209));
		buildConstraints(gbc, 1, 10, 5, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(c8 , gbc);
		add(c8);
		
		makepusher = new pusher( 75,22,new Color(0,0,128),new Color(183,242,229),new Color(140,140,140) );
		makepusher.settitle( 14 , 16 , "방만들기" );
		
		cancelpusher = new pusher( 49,22,new Color(0,0,128),new Color(183,242,229),new Color(140,140,140) );
		cancelpusher.settitle( 12 , 16 , "취소" );

		// nbpanel lays out both buttons; action matches them by identity as evt.target.
		nbpanel buttonpanel = new nbpanel( makepusher , cancelpusher );
		
		buildConstraints(gbc, 1, 11, 5, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(buttonpanel , gbc);
		add(buttonpanel);
		
		nullcanvas c9 = new nullcanvas( 209,10,new Color(129,193,209));
		buildConstraints(gbc, 1, 12, 5, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(c9 , gbc);
		add(c9);
		
		// Starting state: make is disabled until checkstate sees the required text, and the
		// password is disabled because public is the default.
		passwd.setEchoCharacter('*');
		makepusher.disable();
		passwd.disable();
	}
	
	/**
	 * Copies grid position, span and weights into the shared constraints; the int weights widen to
	 * double.
	 */
	public void buildConstraints(GridBagConstraints gbc, int gx, int gy,
			int gw, int gh, int wx, int wy) {
			gbc.gridx = gx;
			gbc.gridy = gy;
			gbc.gridwidth = gw;
			gbc.gridheight = gh;
			gbc.weightx = wx;
			gbc.weighty = wy;
	}


	//
	// Event처리
	//
	public boolean action( Event evt, Object arg )
	{
		if( evt.target == cb[0] || evt.target == cb[1] || evt.target == ch )
		{
			// Switching public/private or changing the count re-evaluates the make button, then
			// focuses the title for public or the password for private.
			checkstate();
			requestfocus();
			return true;
		}

		if( evt.target == cancelpusher )
		{
			// Closing without sending anything.
			sframe.enable();
			nframe.dispose();
			return true;
		}

		if( evt.target == makepusher )
		{
			writeinfo();
			sframe.enable();
			nframe.dispose();
			return true;
		}

		// Enter in the password submits when the form is complete; otherwise focus goes to the
		// first empty field of title then subject, and nothing happens if both hold text.
		if( evt.target == passwd )
		{
			if( makepusher.isenable() )
			{
				writeinfo();
				sframe.enable();
				nframe.dispose();
				return true;
			}
			else
			{
				if( title.getText().length() == 0 )
				{
					title.requestFocus();
					return true;
				}
				if( subject.getText().length() == 0 )
				{
					subject.requestFocus();
					return true;
				}
			}
			return true;
		}	
		
		// Enter in the title submits when complete; otherwise focus moves to an empty subject, or
		// to an empty password when private.
		if( evt.target == title )
		{
			if( makepusher.isenable() )
			{
				writeinfo();
				sframe.enable();
				nframe.dispose();
				return true;
			}
			else
			{
				if( subject.getText().length() == 0 )
				{
					subject.requestFocus();
					return true;
				}
				if(  !cb[0].getState() )
				{
					if( passwd.getText().length() == 0 )
					{
						passwd.requestFocus();
						return true;
					}
				}
			}

			return true;
		}	
		
		// Same as for the title, but checks the title instead of the subject first.
		if( evt.target == subject )
		{
			if( makepusher.isenable() )
			{
				writeinfo();
				sframe.enable();
				nframe.dispose();
				return true;
			}
			else
			{
				if( title.getText().length() == 0 )
				{
					title.requestFocus();
					return true;
				}
				
				if(  !cb[0].getState() )
				{
					if( passwd.getText().length() == 0 )
					{
						passwd.requestFocus();
						return true;
					}
				}
			}

			return true;
		}	
		
		// Other events stay unhandled so they continue to propagate.
		return false;
	}

	public boolean handleEvent( Event evt )
	{
		if( evt.target == passwd || evt.target == title || evt.target == subject )
		{
			// Runs before super.handleEvent dispatches to action, so action sees a make-button
			// state that already reflects the latest text.
			checkstate();
		}

		return super.handleEvent(evt);
	}
	
	/**
	 * Public requires title and subject; private requires title, subject and password. The result
	 * enables or disables the make button.
	 */
	public void checkstate()
	{
		if( cb[0].getState() )
		{
			// Cleared on every public check, so switching back to private always starts with an
			// empty password.
			passwd.setText("");

			if( passwd.isEnabled() )
			{
				passwd.disable();
			}

			if( title.getText().length() > 0 && subject.getText().length() > 0 )
			{
				makepusher.enable();
			}
			else
			{
				makepusher.disable();
			}
		}
		else
		{
			if( !passwd.isEnabled() )
			{
				passwd.enable();
			}
			
			if( passwd.getText().length() > 0 && title.getText().length() > 0 && subject.getText().length() > 0 )
			{
				makepusher.enable();
			}
			else
			{
				makepusher.disable();
			}
		}
	}

	public void requestfocus()
	{
		if( cb[0].getState() )
		{
			title.requestFocus();
		}
		else
		{
			passwd.requestFocus();
		}
	}

	/**
	 * Example: title "A", subject "B", choice index 1, public gives
	 * "CROOM-INFO\tA\tB\t3\t공개\t\t$$$"; private with password "p" gives "...\t3\t비공개\tp\t$$$".
	 */
	public void writeinfo()
	{

		String sendstr = "CROOM-INFO\t";

		sendstr = sendstr + title.getText() + '\t';
		sendstr = sendstr + subject.getText() + '\t';
		sendstr = sendstr + String.valueOf( ch.getSelectedIndex()+2 ) + '\t';
		sendstr = sendstr + ( cb[0].getState()?"공개":"비공개" ) + '\t';

		// Public leaves an empty password slot between two tabs, so both forms have the same
		// number of fields.
		if( cb[0].getState() )
		{
			sendstr = sendstr + "\t$$$" ;
		}
		else
		{
			sendstr = sendstr + passwd.getText() + "\t$$$" ;
		}

		spanel.write( sendstr );
	}
}
