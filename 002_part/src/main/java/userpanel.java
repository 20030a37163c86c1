/*
 * Builds a user-list panel and turns its button clicks into text commands. The constructor lays
 * out a header label, two header buttons, a list and a bottom button panel in a GridBagLayout.
 * refresh refills the list from name/location pairs in a parsed message and shows half the
 * parameter count as the head count. action hides the owning frame or writes tab-separated
 * commands ending in "$$$" through spanel. The invite button follows spanel.getischat() at
 * construction and pusherstate() afterwards.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

public class userpanel extends Panel
{
    private userframe uframe;
    private startpanel spanel;

    private tList userlist;
    private pusher userpusher,locpusher,closepusher,refreshpusher,memopusher,invitepusher;
    private toplable toplabel;
    private TextField memofield = new TextField(15);
    /**
     * Replaced as a whole by setignorelist, which hands the same Vector to userlist; nothing else
     * in this class reads it.
     */
    private Vector ignorelist = new Vector();

    public userpanel(userframe uframe,startpanel spanel)
    {
        this.uframe = uframe;
        this.spanel = spanel;
        toplabel = new toplable(413,31,
                            new Color(0,0,128),new Color(213,156,95),
                            108,5,197,21
                            );
        toplabel.setimg("dreamwiz_orange.gif",315,7);
        toplabel.setnoline();
        toplabel.settop();
        toplabel.setleft();
        toplabel.setright();

        // Must run before the layout code below, because the pushers are given to setConstraints,
        // add and the userbpanel constructor and would still be null otherwise.
        initpusher();

        GridBagLayout gbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        this.setLayout(gbag);
        // The header spans two columns so it sits above userpusher and locpusher, which take
        // columns 0 and 1 of row 1.
        buildConstraints(gbc,0,0,2,1,1,1);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;

        gbag.setConstraints(toplabel,gbc);
        add(toplabel);

        buildConstraints(gbc,0,1,1,1,1,1);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbag.setConstraints(userpusher,gbc);
        add(userpusher);
        buildConstraints(gbc,1,1,1,1,1,1);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbag.setConstraints(locpusher,gbc);
        add(locpusher);

        userlist = new tList(412,256);
        buildConstraints(gbc,0,2,2,1,1,1);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbag.setConstraints(userlist,gbc);
        add(userlist);

        userbpanel luserbpanel = new userbpanel(refreshpusher,memofield,memopusher,invitepusher,closepusher);
        // gridwidth 3 and fill BOTH let the bottom button panel stretch across the row, unlike the
        // other cells, which keep their natural size.
        buildConstraints(gbc,0,3,3,1,1,1);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbag.setConstraints(luserbpanel,gbc);
        add(luserbpanel);
        if (spanel.getischat()) invitepusher.enable();
        else invitepusher.disable();

        // Nothing in this class enables these two header pushers again.
        userpusher.disable();
        locpusher.disable();
    }

    public void  initpusher()
    {
        userpusher = new pusher(124,22,
                    new Color(0,0,128),new Color(242,225,183),
                    new Color(0,0,128),"1-5.gif",75,3 );
        userpusher.settop();
        userpusher.setleft();
        locpusher = new pusher(288,22,
                    new Color(0,0,128),new Color(242,225,183),
                    new Color(0,0,128),"3-2.gif",194,4 );
        locpusher.settop();
        closepusher = new pusher(52,22,
                    new Color(0,0,128),new Color(242,225,183),
                    new Color(140,140,140));
        closepusher.settop();
        refreshpusher = new pusher(75,22,
                    new Color(0,0,128),new Color(242,225,183),
                    new Color(140,140,140));
        refreshpusher.settop();
        refreshpusher.setleft();
        memopusher = new pusher(95,22,
                    new Color(0,0,128),new Color(242,225,183),
                    new Color(140,140,140));
        memopusher.settop();
        memopusher.setleft();
        invitepusher = new pusher(75,22,
                    new Color(0,0,128),new Color(242,225,183),
                    new Color(140,140,140));
        invitepusher.settop();

        // Titles are set only after every pusher exists; the first two numbers are passed straight
        // through to settitle.
        userpusher.settitle(32,16,"사용자");
        locpusher.settitle(97,16,"사용자 위치");
        closepusher.settitle(15,16,"닫기");
        refreshpusher.settitle(14,16,"정보갱신");
        memopusher.settitle(20,16,"메모보내기");
        invitepusher.settitle(15,16,"초대하기");
    }

    /**
     * Only position, span and weight are overwritten, so anchor and fill carry over from the
     * previous use of the same gbc; each call site sets them again for that reason.
     */
    public void buildConstraints(GridBagConstraints gbc,int gx,int gy,int gw,int gh,int wx,int wy)
    {
        gbc.gridx = gx;
        gbc.gridy = gy;
        gbc.gridwidth = gw;
        gbc.gridheight = gh;
        gbc.weightx = wx;
        gbc.weighty = wy;
    }


    /**
     * The list is cleared first so repeated refreshes do not pile up entries. Parameters are read
     * in pairs, name at the even index and location at the next; with 6 parameters the list gets 3
     * rows and the header shows a count of 3.
     */
    public void refresh(ParseProtocol prt)
    {
        userlist.removeAll();
        int totalcnt = prt.GetParNum();
        for (int i = 0;i<totalcnt;i+=2)
        {
            String name = prt.GetParameter(i);
            String loc = prt.GetParameter(i+1);
            userlist.addItem(name,loc);
        }
        toplabel.settitle("현재 인원 : "+totalcnt/2+"명",21);
    }

    /**
     * Returns true once a click is handled and false otherwise, so clicks from other components
     * are not marked as handled here.
     */
    public boolean action(Event evt,Object obj)
    {
        // 닫기
        if (evt.target == closepusher)
        {
            uframe.hide();
            return true;
        }
        // 정보 갱신요청
        else if (evt.target == refreshpusher)
        {
            // Commands are tab-separated fields ending with the "$$$" field.
            spanel.write("VIEW-INFO\t$$$");
            return true;
        }
        // 초대하기
        else if (evt.target == invitepusher)
        {
            // A negative selection index is treated as no user being selected.
            if (userlist.getselectnum() < 0)
            {
                spanel.SendErrMsg("초대할 대화명을 선택하십시요");
                return true;
            }
            // The selection is checked before the chat-mode check, so with no selection the
            // selection error is reported even in the waiting room.
            if (!spanel.getischat())
            {
                spanel.SendErrMsg("대기방에서는 사용하실수 없습니다.");
                return true;
            }
            spanel.write("INVITE-INFO\t"+userlist.getselectdata()+"\t$$$");
            return true;
        }
        // 메모보내기
        else if(evt.target == memopusher)
        {
            // 메모를 보내려는 사용자를 선택하지 않은 경우
            if(userlist.getselectnum()<0)
            {
                spanel.SendErrMsg("메모를 보낼 사용자를 선택하십시요");
                return true;
            }
            // 메모의 내용이 없는 경우
            if(memofield.getText().length()==0)
            {
                spanel.SendErrMsg("보낼 내용을 적어 주십시오");
                memofield.requestFocus();
                return true;
            }
            // The field is cleared only after the message has been written, so a failed check
            // above keeps what was typed.
            spanel.write("MSG-INFO\t"+userlist.getselectdata()+"\t"+memofield.getText()+"\t$$$");
            memofield.setText("");
            return true;
        }
        return false;
    }

    public void setignorelist(Vector ignore)
    {
        ignorelist = ignore;
        userlist.setignorelist(ignore);
    }

    public void redraw()
    {
        userlist.refresh();
    }

    /**
     * Lets the owner switch the invite button later, overriding the state set in the constructor.
     */
    public void pusherstate(boolean state)
    {
        if (state)invitepusher.enable();
        else invitepusher.disable();
    }

    
}
