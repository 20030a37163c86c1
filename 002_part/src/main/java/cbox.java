/*
 * Pairs a chatBox with a vertical Scrollbar in a two-column GridBagLayout and passes the
 * scrollbar's value to chatBox.SetBox. LIST_SELECT and ACTION_EVENT from chatBox are posted again
 * to the parent with this panel as target, so the parent reacts to the panel rather than the inner
 * component. addItem and DelAllItem pass straight through to chatBox.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.Scrollbar;

public class cbox extends Panel {
    private int x, y;
    private Scrollbar Scrol;
    private chatBox chatBox;

    public cbox(int x, int y) {

        this.x = x;
        this.y = y;

        resize(x, y);

        Scrol = new Scrollbar(Scrollbar.VERTICAL);

        // The scrollbar is handed to chatBox as well as being placed in the layout below.
        chatBox = new chatBox(this, Scrol, x, y);


        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);

        buildConstraints(c, 0, 0, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(chatBox, c);
        add(chatBox);

        buildConstraints(c, 1, 0, 1, 1, 1, 1);
        // The scrollbar stretches to the full height of its cell, while chatBox keeps its own
        // size.
        c.fill = GridBagConstraints.VERTICAL;
        gridbag.setConstraints(Scrol, c);
        add(Scrol);


        // The scrollbar starts hidden but keeps its place in the layout.
        Scrol.hide();

    }

    public void addItem(String Msg, Color color) {
        chatBox.addItem(Msg, color);
    }

    public void DelAllItem() {
        chatBox.DelAllItem();
    }

    public void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw, int gh, int wx, int wy) {
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }

    /**
     * Opens a new information window for the tag text; each call creates another window.
     */
    public void SendMessage(String tag) {

        ViewInfoFrame vmf = new ViewInfoFrame(tag);
        vmf.pack();
        vmf.show();

    }

    public boolean handleEvent(Event evt) {
        // Any event from the scrollbar moves the first visible line to its current value, and
        // handling then goes on to the checks below and to super.
        if (evt.target.equals(Scrol)) {

            int num = Scrol.getValue();
            chatBox.SetBox(num);

        }
        if (evt.id == Event.LIST_SELECT && evt.target == chatBox) {
            Event mevt = new Event(this, Event.LIST_SELECT, this);
            getParent().postEvent(mevt);

        }
        if (evt.id == Event.ACTION_EVENT && evt.target == chatBox) {
            Event mevt = new Event(this, Event.ACTION_EVENT, this);
            getParent().postEvent(mevt);

        }
        return super.handleEvent(evt);
    }

    /**
     * Calling invalidate before validate makes the layout be recomputed even when nothing else has
     * marked it invalid, for example after a child changed its own size.
     */
    public void Validate() {
        invalidate();
        validate();
    }

}
