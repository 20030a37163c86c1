/*
 * Wraps a OneList next to a vertical scrollbar; most methods forward straight to the OneList.
 * handleEvent passes scrollbar values to listBox.SetBox. It also re-posts the list's select and
 * action events to the parent with this panel as target, so the parent sees oList as the source.
 * The scrollbar is created first because OneList takes it, along with this panel, in its
 * constructor.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.Window;
import java.util.Vector;

public class oList extends Panel
{
	private int x;
	private int y;
	
	private OneList listBox;

	private Scrollbar Scrol;

	public oList( int _x , int _y , Color lc )
	{
		super();

		x = _x;
		y = _y;
		resize( x , y );

		Scrol = new Scrollbar(Scrollbar.VERTICAL);
		listBox = new OneList( this , Scrol , x , y ,lc );
		
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gb);

		buildConstraints(gbc, 0, 0, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.VERTICAL ;
		gbc.anchor = GridBagConstraints.WEST ;
		gb.setConstraints(listBox , gbc);
		add(listBox);

		buildConstraints(gbc, 1, 0, 1, 1, 1, 1);
		gbc.fill = GridBagConstraints.VERTICAL ;
		gb.setConstraints(Scrol , gbc);
		add(Scrol);
		
		// The scrollbar starts hidden.
		Scrol.hide();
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
	// 정보창으로 Message를 전달한다.
	//
	
	public void SendMessage( String info )
	{
		// Opens a separate ViewInfoFrame showing the text, packed to its preferred size.
		Window infoframe = new ViewInfoFrame( info);
		infoframe.pack();
		infoframe.show();
	}

	//
	// Event처리
	//
	public boolean handleEvent( Event evt )
	{
		// Any event from the scrollbar, whatever its id, pushes the current value to the list.
		if( evt.target.equals(Scrol) )
		{
			int value = Scrol.getValue();
			
			listBox.SetBox(value);
		}

		if( evt.id == Event.LIST_SELECT && evt.target == listBox )
		{
			// The re-posted event carries this panel as both target and argument; the parent then
			// reads the choice through getselectnum or getselectdata.
			getParent().postEvent( new Event( this , Event.LIST_SELECT, this ) );
		}

		if( evt.id == Event.ACTION_EVENT && evt.target == listBox )
		{
			getParent().postEvent( new Event( this , Event.ACTION_EVENT, this ) );
		}

		return super.handleEvent(evt);
	}

	/**
	 * invalidate marks the layout stale so that validate lays it out again.
	 */
	public void Validate()
	{
		invalidate();
		validate();
	}

	public void addItem( String string , Color color )
	{
		listBox.addItem( string , color );
	}

	public void delItem( String string )
	{
		listBox.delItem( string );
	}

	public void changeItem( String item , String new_item )
	{
		listBox.changeItem( item , new_item );
	}

	public void removeAll()
	{
		listBox.removeAll();
	}

	public int getselectnum()
	{
		return listBox.getselectnum();
	}

	public String getselectdata()
	{
		return listBox.getselectdata();
	}

	public void setignorelist( Vector ignore )
	{
		listBox.setignorelist(ignore);
	}

	public void refresh()
	{
		listBox.refresh();
	}
	
	public void setmsg( String msg )
	{
		listBox.setmsg( msg );
	}
}
