/**
 * Holds one room's settings: the maximum number of users, which defaults to 2, and the title,
 * subject, attribute and password strings, which default to empty. Each Change method stores a new
 * value only when it differs from the current one and returns whether anything changed.
 */
public class RoomInfo {
	private int maxUserNum;
	private String roomTitle, roomSubject, roomAttribute, roomPassword;
	
	public RoomInfo(){
		
		maxUserNum = 2;
		
		roomTitle = new String();
		roomSubject = new String();
		roomAttribute = new String();
		roomPassword = new String();
	}
	
	public RoomInfo(int num, String title, String subj, String attr, String pass){
		
		maxUserNum = num;
		
		roomTitle = title;
		roomSubject = subj;
		roomAttribute = attr;
		roomPassword = pass;		
	}
	
	public int GetMaxNum(){ return maxUserNum; }
	public String GetTitle(){ return roomTitle; }
	public String GetSubject(){ return roomSubject; }
	public String GetAttribute(){ return roomAttribute; }
	public String GetPassword(){ return roomPassword; }
	
	//use it with check return value on a parent using the Object
	public boolean ChangeMaxNum(int num){
		// A value equal to the current one returns false and leaves the field as it is, so 2 then
		// 2 changes nothing.
		if(maxUserNum == num) return false;
		maxUserNum = num;
		return true;
	}

	
	public boolean ChangeTitle(String title){
		if(roomTitle.equals(title)) return false;
		roomTitle = title;
		return true;
	}

	public boolean ChangeSubject(String subj){
		if(roomSubject.equals(subj)) return false;
		roomSubject = subj;
		return true;
	}

	public boolean ChangeAttribute(String attr){
		if(roomAttribute.equals(attr)) return false;
		roomAttribute = attr;
		return true;
	}

	public boolean ChangePassword(String pass){
		if(roomPassword.equals(pass)) return false;
		roomPassword = pass;
		return true;
	}
}
