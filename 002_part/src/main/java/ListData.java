/**
 * Holds the four text cells and an integer rnum for one row of the four-column list; GetIndexData
 * maps column 0 to Title, 1 to Attribute, 2 to JoinNum, 3 to Subject, and any other index to null.
 */
class ListData {

    String Title, Subject, Attribute, JoinNum;
    int rnum;

    public ListData(String title, String subject, String attribute, String joinnum, int rnum) {
        Title = title;
        Subject = subject;
        Attribute = attribute;
        JoinNum = joinnum;
        this.rnum = rnum;
    }
    public String GetTitle() {return Title;}
    public String GetSubject() {return Subject;}
    public String GetAttribute() {return Attribute;}
    public String GetJoinNum() {return JoinNum;}
    public int getrnum() {return rnum;}
    public String GetIndexData(int index){
    	if (index ==0) return Title;
    	else if (index ==1) return Attribute;
    	else if (index ==2) return JoinNum;
    	else if (index ==3) return Subject;
    	else return null;
    }

}
