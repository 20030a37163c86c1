/*
 * Panel pairing a FourList with a vertical scrollbar, which starts hidden, in one GridBagLayout
 * row. Scrollbar events pass the scrollbar's value to the list's SetBox. Select and action events
 * from the list are reposted to the parent with this panel as target, so the parent sees fList as
 * their source. The other methods hand their work to the list.
 */
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.Window;

public class fList extends Panel {
	private int x;
	private int y;
	private FourList listBox;
	private Scrollbar Scrol;

	public fList(int x,int y)
	{
		this.x=x;
		this.y=y;
		resize(x,y);
		Scrol=new Scrollbar(Scrollbar.VERTICAL);
		listBox=new FourList(this,Scrol,x,y);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gridbag);

		buildConstraints(c, 0, 0, 1, 1, 1, 1);
		c.fill=GridBagConstraints.NONE;
		c.anchor=GridBagConstraints.WEST;
		gridbag.setConstraints(listBox, c);
		add(listBox);

		buildConstraints(c, 1, 0, 1, 1, 1, 1);
		c.fill=GridBagConstraints.VERTICAL;
		gridbag.setConstraints(Scrol, c);
		add(Scrol);

		Scrol.hide();
	}

	public void buildConstraints(GridBagConstraints c, int gridx, int gridy,
			int gridwidth, int gridheight, int weightx, int weighty) {
		c.gridx = gridx;     /* 컴포넌트가 놓여질 셀의 x축 위치. */
		c.gridy = gridy;     /* 컴포넌트가 놓여질 셀의 y축 위치.  */
		c.gridwidth = gridwidth;   /* 컴포넌트가 놓여질 셀의 x축 셀 개수.  */
		c.gridheight = gridheight;	/* 컴포넌트가 놓여질 셀의 y축 셀 개수.  */
		c.weightx = weightx;   /* 가로 여분 공간의 배분 가중치. */
		c.weighty = weighty;    /* 세로 여분 공간의 배분 가중치. */
	}

	public void ShowScrol()
	{
		Scrol.show();
	    listBox.ShowState();
	}

	public void HideScrol()
	{
	    Scrol.hide();
	    listBox.HideState();
	}

	public void SendMessage(String msg)
	{
		Window mInfo=new ViewInfoFrame(msg);
		mInfo.pack();
		mInfo.show();
	}



	public boolean handleEvent(Event evt)
	{
		// Any event targeting the scrollbar, not only adjustment events, resyncs the list to its
		// value.
		if(evt.target.equals(Scrol)) {
			int nPoint=Scrol.getValue();
		    listBox.SetBox(nPoint);
		}

		if(evt.id==Event.LIST_SELECT&&evt.target==listBox)
			getParent().postEvent(new Event(this,Event.LIST_SELECT,this));

		if(evt.id==Event.ACTION_EVENT&&evt.target==listBox)
			getParent().postEvent(new Event(this,Event.ACTION_EVENT,this));

		// Passes every event on, including the ones already reposted.
		return super.handleEvent(evt);
	}
	public void Validate()
	{

	 // invalidate marks the layout stale first so that validate actually lays it out again, for
	 // example after the scrollbar is shown or hidden.
	 invalidate();
	 validate();
	}
	public void addItem(String title,String subject,String attribute,String joinnum,int rnum)
	{
		listBox.addItem(title,subject,attribute,joinnum, rnum);


	}

	public void removeAll()
	{
    	listBox.removeAll();

	}
	public int getselectnum()
	{
	    return listBox.getselectnum();
	}
	public int getselectrnum()
	{
	    return listBox.getselectrnum();
	}
}
