/*
 * Builds the content of the information window: the message in a Label above an OK Button, both
 * centred in a two-row GridBagLayout. Pressing OK closes the owning ViewInfoFrame.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

/*
* ViewInfoPanel.java 사용자의 정보를 보여주는 Panel
*/

public class ViewInfoPanel extends Panel {
    private ViewInfoFrame viewInfoFrame;
    private String message;

    private Label label;
    private Button okButton;


    public ViewInfoPanel(ViewInfoFrame vframe, String message) {
        viewInfoFrame = vframe;
        this.message = message;

        label = new Label(message);
        okButton = new Button("확인");

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);

        // Zero weights leave spare space unassigned, so the label and button stay together in the
        // middle at their preferred sizes.
        buildConstraints(c, 0, 0, 1, 1, 0, 0);
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(label, c);
        add(label);

        buildConstraints(c, 0, 1, 1, 1, 0, 0);
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(okButton, c);
        add(okButton);
    }


    /**
     * Sets grid position, span and weights, leaving fill and anchor to the caller, which sets them
     * after each call.
     */
    public void buildConstraints(GridBagConstraints gbc,
                                 int gx,
                                 int gy,
                                 int gw,
                                 int gh,
                                 int wx,
                                 int wy) {
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }


    /**
     * Handles only the OK button; other actions return false, so AWT passes them on to the
     * containing frame.
     */
    public boolean action(Event evt, Object arg) {
        if (evt.target == okButton) {
            viewInfoFrame.dispose();
            return true;
        } else return false;
    }
}
