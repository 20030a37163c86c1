/*
 * Top-level window asking for a room password through a passpanel, centred on screen after pack.
 * show disables the start frame and dispose re-enables it, so the start frame is blocked while
 * this window is open. Closing the window sends an empty PASSWORD-INFO reply before disposing.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class passframe extends Frame
{
	private startframe sframe;
	private startpanel spanel;

	private passpanel ppanel;
	
	public passframe( startframe _frame , startpanel _spanel )
	{
		super("패쓰워드 입력하기");
		
		sframe = _frame;
		spanel =_spanel;
		
		ppanel = new passpanel( this , sframe , spanel );

		setBackground(new Color(129,193,209));

		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gb);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gb.setConstraints( ppanel , gbc );

		add( ppanel );
		
		pack();
		
		Dimension screenSize = getToolkit().getScreenSize();
		Dimension windowSize = size();
		// Centring example: on a 1024x768 screen a 300x150 window moves to (362,309).
		move( (screenSize.width - windowSize.width)/2 , (screenSize.height - windowSize.height)/2 );
	}

	//
	// Event처리기
	//
	public boolean handleEvent( Event evt )
	{
		//
		// Window를 닫을때
		//
		if( evt.id == Event.WINDOW_DESTROY )
		{
			// Closing the window is treated as cancel and sends the same empty reply as the cancel
			// button.
			spanel.write( "PASSWORD-INFO\t$$$" );

			dispose();
			return true;
		}
		return super.handleEvent(evt);	
	}

	public void show()
	{
		sframe.disable();
		super.show();
	}

	/**
	 * Every close path, including passpanel's, comes through here, so the start frame is always
	 * re-enabled.
	 */
	public void dispose()
	{
		sframe.enable();
		super.dispose();
	}
}
