/**
 * Holds a name and a location; GetIndexData returns Name for 0, Loc for 1, otherwise null.
 */
class ListData3 {

    String Name, Loc;

    public ListData3(String name, String loc) {
        Name = name;
        Loc = loc;
    }
    public String GetName() {return Name;}
    public String GetLoc() {return Loc;}
    public String GetIndexData(int index){
    	if (index ==0) return Name;
    	else if (index ==1) return Loc;
    	else return null;
    }
}
