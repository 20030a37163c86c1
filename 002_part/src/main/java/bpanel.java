/*
 * Lays out seven pusher buttons and one text field in a GridBagLayout. One GridBagConstraints
 * object is reused: buildConstraints refills it for each control before setConstraints records it.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Places the controls in a 4 x 2 grid: enter, refresh, userview, create on row 0; gohome, search,
 * the text field and exit on row 1, which is not the parameter order. Every cell has weight 1, so
 * spare space is shared evenly.
 */
public class bpanel extends Panel {
    public bpanel(pusher exit, pusher enter, pusher create, pusher refresh, pusher search, pusher gohome, pusher userview, TextField inputuser) {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);

        // Each buildConstraints call sets only grid position, span and weight, so fill and anchor
        // are set again after it; setConstraints stores a copy, which lets the same instance be
        // reused.
        buildConstraints(c, 0, 0, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(enter, c);
        add(enter);

        buildConstraints(c, 1, 0, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(refresh, c);
        add(refresh);

        buildConstraints(c, 2, 0, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(userview, c);
        add(userview);

        buildConstraints(c, 3, 0, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(create, c);
        add(create);

        buildConstraints(c, 0, 1, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(gohome, c);
        add(gohome);

        buildConstraints(c, 1, 1, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(search, c);
        add(search);

        buildConstraints(c, 2, 1, 1, 1, 1, 1);
        // Only the text field uses BOTH, so it stretches over its whole cell while the buttons
        // keep their preferred size at the top left.
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(inputuser, c);
        add(inputuser);

        buildConstraints(c, 3, 1, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(exit, c);
        add(exit);
    }


    /**
     * Fills position, span and weights; the int weights widen to the double fields, so a weight of
     * 1 gives every cell an equal share of spare space.
     */
    public void buildConstraints(GridBagConstraints gbc,
                                 int gx, int gy, int gw, int gh, int wx, int wy) {
        gbc.gridx = gx;
        gbc.gridy = gy;

        gbc.gridwidth = gw;
        gbc.gridheight = gh;

        gbc.weightx = wx;
        gbc.weighty = wy;
    }
}
