import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Places the controls in a 4 x 2 grid: quot, search, sharp, sbold on row 0; roomcre, allro, the
 * text field and refr on row 1, which is not the parameter order. Every cell has weight 1, so
 * spare space is shared evenly.
 */
public class bpanel extends Panel {
    public bpanel(pusher refr, pusher quot, pusher sbold, pusher search, pusher allro, pusher roomcre, pusher sharp, TextField tf) {
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);

        // One constraints object is reused; buildConstraints resets only position, span and
        // weights, so fill and anchor are set again for each cell.
        buildConstraints(c, 0, 0, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(quot, c);
        add(quot);

        buildConstraints(c, 1, 0, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(search, c);
        add(search);

        buildConstraints(c, 2, 0, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(sharp, c);
        add(sharp);

        buildConstraints(c, 3, 0, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(sbold, c);
        add(sbold);

        buildConstraints(c, 0, 1, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(roomcre, c);
        add(roomcre);

        buildConstraints(c, 1, 1, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(allro, c);
        add(allro);

        buildConstraints(c, 2, 1, 1, 1, 1, 1);
        // Only the text field stretches over its cell; the buttons keep preferred size at the top
        // left.
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(tf, c);
        add(tf);

        buildConstraints(c, 3, 1, 1, 1, 1, 1);
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(refr, c);
        add(refr);
    }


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
