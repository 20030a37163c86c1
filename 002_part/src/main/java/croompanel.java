/*
 * Form for editing a room's title, subject, public or private setting, member limit and password,
 * filled in from RoomInfo. A GridBagLayout puts a label canvas in column 0, the fields in columns
 * 1 to 5 separated by spacer canvases, and a one-pixel white line in column 6. checkstate enables
 * the submit button only when title and subject are filled and, for a private room, the password
 * as well. Submitting writes one tab-separated RINFO-CHANGE line through chatpanel and disposes
 * the frame. Enter in a field submits if the button is enabled; otherwise it moves focus toward a
 * missing field.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;

public class croompanel extends Panel {
	private croomframe crframe;
	private chatpanel cpanel;
	private RoomInfo roominfo;
	private TextField title;
	private TextField subject;
	private TextField passwd;

	/**
	 * cb[0] is public and cb[1] is private; sharing one CheckboxGroup keeps exactly one of them
	 * selected.
	 */
	private Checkbox cb[] = new Checkbox[2];
	private Choice ch;
	private pusher makepusher;
	private pusher cancelpusher;

	public croompanel(croomframe crframe,chatpanel cpanel,RoomInfo roominfo) {
		this.crframe = crframe;
		this.cpanel=cpanel;
		this.roominfo=roominfo;
		// Same 182-pixel height as the white dividing line in column 6, with a background matching
		// the frame.
		labelcanvas lcanvas = new labelcanvas(72, 182, new Color(0x000080),new Color(0x81C1D1));
		lcanvas.addlabel("제목", 37, 26);
		lcanvas.addlabel("주제", 37, 52);
		lcanvas.addlabel("속성", 37, 76);
		lcanvas.addlabel("인원", 37, 102);
		lcanvas.addlabel("비밀번호", 13, 127);
		lcanvas.setleft();
		lcanvas.settop();

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		setLayout(gridbag);
		buildConstraints(c, 0, 0, 1, 13, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(lcanvas, c);
		add(lcanvas);

		nullcanvas dummycanvas1 = new nullcanvas(209, 10, new Color(0x81C1D1));
		dummycanvas1.settop();
		buildConstraints(c, 1, 0, 5, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(dummycanvas1, c);
		add(dummycanvas1);

		nullcanvas boundcanvas = new nullcanvas(1, 182, Color.white);
		buildConstraints(c, 6, 0, 1, 13, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(boundcanvas, c);
		add(boundcanvas);

        title=new TextField(28);
		title.setText(roominfo.GetTitle());
		title.setBackground(Color.white);
		buildConstraints(c, 1, 1, 4, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(title, c);
		add(title);

		nullcanvas dummycanvas2 = new nullcanvas(209, 4, new Color(0x81C1D1));
		buildConstraints(c, 1, 2, 5, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(dummycanvas2, c);
		add(dummycanvas2);

        subject=new TextField(28);
		subject.setText(roominfo.GetSubject());
		subject.setBackground(Color.white);
		buildConstraints(c, 1, 3, 4, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(subject, c);
		add(subject);

		nullcanvas dummycanvas3 = new nullcanvas(209, 4, new Color(0x81C1D1));
		buildConstraints(c, 1, 4, 5, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(dummycanvas3, c);
		add(dummycanvas3);

        passwd=new TextField(13);
		passwd.setText(roominfo.GetPassword());
		passwd.setBackground(Color.white);

		CheckboxGroup cbg = new CheckboxGroup();
        // Only the exact public label counts as public; any other attribute opens the form as
        // private. A public room starts with the password field disabled.
        if(roominfo.GetAttribute().equals("공개"))
        {
        	cb[0] = new Checkbox("공개", cbg, true);
        	cb[1] = new Checkbox("비공개", cbg, false);
        	passwd.disable();
        }
        else
        {
        	cb[0] = new Checkbox("공개", cbg, false);
        	cb[1] = new Checkbox("비공개", cbg, true);
        }

		buildConstraints(c, 1, 5, 1, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(cb[0], c);
		add(cb[0]);

		buildConstraints(c, 2, 5, 1, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(cb[1], c);
		add(cb[1]);

		nullcanvas dummycanvas4 = new nullcanvas(209, 4, new Color(0x81C1D1));
		buildConstraints(c, 1, 6, 5, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(dummycanvas4, c);
		add(dummycanvas4);

        ch=new Choice();
		// Entries run from 2 to 100, so an index is the member count minus 2: a limit of 10
		// selects index 8, and writeinfo adds the 2 back.
		for (int i = 2; i <= 100; i++)
		{
			ch.addItem(" "+i);
        }

		ch.select(roominfo.GetMaxNum()-2);
		buildConstraints(c, 1, 7, 2, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(ch, c);
		add(ch);

		nullcanvas dummycanvas5 = new nullcanvas(209, 4, new Color(0x81C1D1));
		buildConstraints(c, 1, 8, 4, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(dummycanvas5, c);
		add(dummycanvas5);

        buildConstraints(c, 1, 9, 2, 1, 1, 1);
	    c.anchor=GridBagConstraints.NORTHWEST;
        c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(passwd,c);
        add(passwd);

        nullcanvas dummycanvas6 = new nullcanvas(209, 12, new Color(0x81C1D1));
		buildConstraints(c, 1, 10, 5, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(dummycanvas6, c);
		add(dummycanvas6);

        makepusher=new pusher(75,22,new Color(0x000080),new Color(0xB7F2E5),new Color(0x8C8C8C));
        makepusher.settitle(8,16,"방정보수정");

        cancelpusher=new pusher(49,22,new Color(0x000080),new Color(0xB7F2E5),new Color(0x8C8C8C));
        cancelpusher.settitle(13,16,"취소");

        nbpanel botpanel=new nbpanel(makepusher,cancelpusher);
        buildConstraints(c, 1, 11, 5, 1, 1, 1);
        c.anchor=GridBagConstraints.NORTHWEST;
        c.fill=GridBagConstraints.NONE;
        gridbag.setConstraints(botpanel, c);
		add(botpanel);

		nullcanvas dummycanvas7 = new nullcanvas(209, 10, new Color(0x81C1D1));
		buildConstraints(c, 1, 12, 5, 1, 1, 1);
		c.anchor=GridBagConstraints.NORTHWEST;
		c.fill=GridBagConstraints.NONE;
		gridbag.setConstraints(dummycanvas7, c);
		add(dummycanvas7);

	}

	/**
	 * The same constraints object is reused for every component, so each call overwrites all six
	 * values.
	 */
	public void buildConstraints(GridBagConstraints c, int gridx, int gridy,
			int gridwidth, int gridheight, int weightx, int weighty) {
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.weightx = weightx;
		c.weighty = weighty;
	}

	/**
	 * Switching between public and private, or changing the member count, rechecks the button and
	 * moves focus to the field that matters next.
	 */
	public boolean action(Event evt, Object arg) {
		if (evt.target == cb[0] || evt.target == cb[1] || evt.target == ch) {
		   		checkstate();
				requestfocus();
      		return true;
		}
        else if(evt.target==cancelpusher){
	         // Cancel closes without sending anything.
	         crframe.dispose();
	         return true;

	    }else if(evt.target==makepusher){
	         writeinfo();
	         crframe.dispose();
	         return true;
	    }else if (evt.target == passwd) {
			// Enter in the password field submits when allowed; otherwise it focuses the first
			// empty one of title and subject.
			if (makepusher.isenable() == true) {
				writeinfo();
				crframe.dispose();
			} else {
				if (title.getText().length() == 0)
					title.requestFocus();
				else if (subject.getText().length() == 0)
					subject.requestFocus();
			}
			return true;

		} else if (evt.target == title) {
			// Enter in the title submits when allowed; otherwise it focuses an empty subject or,
			// for a private room, an empty password.
			if (makepusher.isenable() == true) {
				writeinfo();
				crframe.dispose();
			} else {
				if (subject.getText().length() == 0)
					subject.requestFocus();
				else if(cb[0].getState()!=true && passwd.getText().length()==0)
				    passwd.requestFocus();
			}
			return true;

		} else if (evt.target == subject) {
			if (makepusher.isenable() == true) {
				writeinfo();
				crframe.dispose();
			} else {
				if (title.getText().length() == 0)
					title.requestFocus();
				else if(cb[0].getState()!=true && passwd.getText().length()==0)
				    passwd.requestFocus();
			}
			return true;
		} else
			return false;
	}

	/**
	 * Runs checkstate on every event from the three text fields before default handling passes
	 * action events on, so on Enter the button state matches the current text by the time action
	 * runs.
	 */
	public boolean handleEvent(Event evt) {
		if (evt.target == passwd || evt.target == title
				|| evt.target == subject) {
			checkstate();
		}
		return super.handleEvent(evt);
	}

	/**
	 * Public: the password is cleared and disabled, so none is sent, and title and subject are
	 * required. Private: the field is enabled and all three are required.
	 */
	public void checkstate() {
		if (cb[0].getState() == true) {
			passwd.setText("");
			if (passwd.isEnabled() == true)
				passwd.disable();
			if (title.getText().length() > 0
					&& subject.getText().length() > 0) {
				makepusher.enable();
			} else {
				makepusher.disable();
			}
		} else {
			if (passwd.isEnabled() == false)
				passwd.enable();
			if (passwd.getText().length() > 0
					&& title.getText().length() > 0
					&& subject.getText().length() > 0) {
				makepusher.enable();
			} else {
				makepusher.disable();
			}
		}
	}

	/**
	 * A public room has no password to enter, so focus goes to the title instead.
	 */
	public void requestfocus() {
		if (cb[0].getState() == true)
			title.requestFocus();
		else
			passwd.requestFocus();
	}
    /**
     * Builds tab-separated fields: tag, title, subject, member count, attribute, password (empty
     * when public), then $$$. A public room titled A with subject B and a limit of 10 gives
     * RINFO-CHANGE, A, B, 10, the public label, an empty field and $$$.
     */
    public void writeinfo(){
	     String write="RINFO-CHANGE"+'\t';
         write+=title.getText()+'\t';
         write+=subject.getText()+'\t';
         write+=String.valueOf(ch.getSelectedIndex()+2)+'\t';
         write+=(cb[0].getState()?"공개":"비공개")+'\t';
         if(cb[0].getState()==true)
                 write+="\t$$$";
         else{
                 write+=passwd.getText()+"\t$$$";
         }

         cpanel.write(write);
    }
}
