/*
 * Opens a window that shows one user-information string through a ViewInfoPanel stretched over the
 * whole frame, centres the window on the screen and disposes of it when the window is closed.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/*
 * ViewInfoFrame.java 사용자의 정보를 보여주는 Frame
 */

public class ViewInfoFrame extends Frame {
    public ViewInfoFrame(String info) {
        super("사용자 정보");
        setBackground(Color.lightGray);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);
        ViewInfoPanel viewinfoPanel = new ViewInfoPanel(this, info);

        c.weightx = 1.0;
        c.weighty = 1.0;

        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(viewinfoPanel, c);
        add(viewinfoPanel);

        pack();
        //centering...
        Dimension screenSize = getToolkit().getScreenSize();
        Dimension frameSize = size();
        // Centring: on a 1024x768 screen, a 200x100 frame is moved to (412, 334).
        move((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }


    public boolean handleEvent(Event evt) {
        // Closing the window frees its resources, and the event still goes on to the superclass.
        if (evt.id == Event.WINDOW_DESTROY) {
            dispose();
        }
        return super.handleEvent(evt);
    }
}
