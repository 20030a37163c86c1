/*
 * Pairs a TwoList with a vertical scrollbar in a two-column layout, with the scrollbar hidden at
 * first. Scrollbar events feed their value to the list through SetBox. Select and action events
 * from the list are re-posted to the parent with this panel as the target, so the parent sees a
 * single component. The other methods pass straight through to the list.
 */
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.Window;
import java.util.Vector;

/*
* panel holding listBox and its scrollbar
*/

public class tList extends Panel
{
	private int x, y;

	private TwoList listBox;
	private Scrollbar Scrol;

	public tList(int x,int y)
	{
		this.x = x;
		this.y = y;

		resize(x,y);

		Scrol = new Scrollbar(Scrollbar.VERTICAL);
	
		// The list receives this panel and the scrollbar as references, along with its pixel size.
		listBox = new TwoList(this,Scrol,x,y);
  	
		GridBagLayout gridbag = new GridBagLayout();
	    GridBagConstraints c = new GridBagConstraints();
    	setLayout(gridbag);

		this.buildConstraints(c,0,0,1,1,1,1);
		c.fill = c.NONE;
		c.anchor = c.WEST;
		gridbag.setConstraints(listBox,c);
		this.add(listBox);

		this.buildConstraints(c,1,0,1,1,1,1);
		c.fill = c.VERTICAL;
		gridbag.setConstraints(Scrol,c);
		this.add(Scrol);
		Scrol.hide();
	}

	public void buildConstraints(GridBagConstraints gbc, int gx, int gy,
    	          	int gw, int gh, int wx, int wy)
 	{
    		gbc.gridx = gx;
	    	gbc.gridy = gy;
    		gbc.gridwidth = gw;
		    gbc.gridheight = gh;
    		gbc.weightx = wx;
    		gbc.weighty = wy;
	}

	public void SendMessage(String id)
	{
		// Opens a separate ViewInfoFrame for the given id, sized by pack.
		Window wi = new ViewInfoFrame(id);
		wi.pack();
		wi.show();
	}

	public boolean handleEvent(Event e)
	{
		// Any event from the scrollbar, whatever its id, moves the list to the scrollbar's current
		// value.
		if(e.target.equals(Scrol))
		{
			int value = Scrol.getValue();
			listBox.SetBox(value);
		}

		if(e.id == Event.LIST_SELECT && e.target == listBox)
		{
			this.getParent().postEvent(new Event(this,e.LIST_SELECT,this));
		}

		if(e.id == Event.ACTION_EVENT && e.target == listBox)
		{
			this.getParent().postEvent(new Event(this,e.ACTION_EVENT,this));
		}
		return super.handleEvent(e);
	}

	public void Validate()
	{
		// invalidate first marks the layout stale, so validate lays it out again.
		invalidate();
		validate();
	}

	public void addItem(String name, String loc)
	{
		listBox.addItem(name, loc);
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

	public void setignorelist(Vector ignorevect)
	{
		listBox.setignorelist(ignorevect);
	}

	public void refresh()
	{
		listBox.refresh();
	}
}
