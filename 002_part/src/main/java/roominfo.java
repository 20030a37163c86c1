/**
 * Holds one room's number, title, subject, user limit, current user count and attribute string.
 * The constructor sets them once, and they are read through getters; the fields have package
 * access and no setters.
 */
public class roominfo
{
	int rnum;
	String rtitle;
	String rsubject;
	int maxuser;
	int nowuser;
	String rattr;

	public roominfo(int rnum, String rtitle, String rsubject,int maxuser,int nowuser,String rattr)
	{
		this.rnum = rnum;
		this.rtitle = rtitle;
		this.rsubject = rsubject;
		this.maxuser = maxuser;
		this.nowuser = nowuser;
		this.rattr = rattr;
	}

	public int getrnum()
	{
		return rnum;
	}

	public String getrtitle()
	{
		return rtitle;
	}

	public String getrsubject()
	{
		return rsubject;
	}

	public int getmaxuser()
	{
		return maxuser;
	}

	public int getnowuser()
	{
		return nowuser;
	}

	public String getrattr()
	{
		return rattr;
	}
}
