/*
 * Password entry form placed inside a passframe. handleEvent enables the OK button only while the
 * field holds text. action sends "PASSWORD-INFO\t<password>\t$$$" to the start panel on OK or
 * Enter, or "PASSWORD-INFO\t$$$" on cancel. It then disposes pframe, which re-enables the start
 * frame.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

public class passpanel extends Panel
{
	private passframe pframe;
	private startframe sframe;
	private startpanel spanel;

	private toplable top;
	private TextField passwd;

	private pusher okpusher;
	private pusher cancelpusher;

	public passpanel( passframe _pframe , startframe _sframe , startpanel _spanel )
	{
		pframe = _pframe;
		sframe = _sframe;
		spanel = _spanel;
		
    	labelcanvas label = new labelcanvas( 72,40,new Color(0,0,128),new Color(129,193,209) );

    	label.addlabel( "비밀번호" , 13 , 18);

		top = new toplable( 281,40,new Color(0,0,128),new Color(129,193,209),32 , 7 , 217 , 21);

		top.setnoline(); 

		top.settitle( "패쓰워드를 입력하세요" , 23 );

		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gb);

		// The title banner spans three columns on row 0; the label then takes column 0 on rows 1
		// to 3.
		buildConstraints(gbc, 0, 0, 3, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(top , gbc);
		add(top);	
		
		buildConstraints(gbc, 0, 1, 1, 3, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(label , gbc);
		add(label);	

		nullcanvas c1 = new nullcanvas( 209,4,new Color(129,193,209));
		buildConstraints(gbc, 1, 1, 2, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(c1 , gbc);
		add(c1);
		
		passwd = new TextField( 13 );
		passwd.setBackground(Color.white);
		buildConstraints(gbc, 1, 2, 1, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(passwd , gbc);
		add(passwd);
		
		nullcanvas c2 = new nullcanvas( 209,12,new Color(129,193,209));
		buildConstraints(gbc, 1, 3, 2, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(c2 , gbc);
		add(c2);
		
		okpusher = new pusher( 75,22,new Color(0,0,128),new Color(183,242,229),new Color(140,140,140) );
		okpusher.settitle( 15 , 16 , "들어가기" );
		
		cancelpusher = new pusher( 49,22,new Color(0,0,128),new Color(183,242,229),new Color(140,140,140) );
		cancelpusher.settitle( 15 , 16 , "취소" );

		nbpanel buttonpanel = new nbpanel( okpusher , cancelpusher );
		
		buildConstraints(gbc, 1, 4, 3, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(buttonpanel , gbc);
		add(buttonpanel);
		
		nullcanvas c9 = new nullcanvas( 209,10,new Color(129,193,209));
		buildConstraints(gbc, 1, 5, 3, 1, 1, 1);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gb.setConstraints(c9 , gbc);
		add(c9);

		// Masks the typed password with '*'.
		passwd.setEchoCharacter('*');

		// OK starts disabled because the field is empty.
		okpusher.disable();
	}
	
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
	// Event처리기
	//
	public boolean action( Event evt , Object arg )
	{
		// Enter in the field acts like OK; with empty text nothing is sent and the window stays
		// open.
		if( evt.target == okpusher || evt.target == passwd )
		{
			if( passwd.getText().length() > 0 )
			{
				String sendstr = "PASSWORD-INFO\t"+passwd.getText()+"\t$$$";
				spanel.write(sendstr);
				pframe.dispose();
			}
			return false;	
		}
		else if( evt.target == cancelpusher )
		{
			// Cancel sends the reply with no password field.
			String sendstr = "PASSWORD-INFO\t$$$";
			spanel.write(sendstr);
			pframe.dispose();
			return true;
		}
		return false;
	}

	public boolean handleEvent( Event evt )
	{
		// Runs on every event from the field before super.handleEvent dispatches to action, so the
		// OK state follows each edit.
		if( evt.target == passwd )
		{
			if( passwd.getText().length() > 0 )
			{
				okpusher.enable();
			}
			else
			{
				okpusher.disable();
			}		
		}

		return super.handleEvent(evt);
	}


}
