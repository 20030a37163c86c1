class ListData {

    String Title, Subject, Attribute, JoinNum;
    int rnum;

    public ListData(String A, String B, String C, String D, int R) {
        Title = A;
        Subject = B;
        Attribute = C;
        JoinNum = D;
        rnum = R;
    }
    public String GetTitle() {return Title;}
    public String GetSubject() {return Subject;}
    public String GetAttribute() {return Attribute;}
    public String GetJoinNum() {return JoinNum;}
    public int getrnum() {return rnum;}
    /**
     * The column order 0..3 is Title, Attribute, JoinNum, Subject, which matches FourList's
     * drawing order, not the constructor's. Any other index gives null.
     */
    public String GetIndexData(int index){
    	if (index ==0) return Title;
    	else if (index ==1) return Attribute;
    	else if (index ==2) return JoinNum;
    	else if (index ==3) return Subject;
    	else return null;
    }

}
