/**
 * One label of labelcanvas: its text and the point where it is drawn.
 */
class ldata{

	private String	data;
	private int		x,y;

	public ldata(String tdata,int tx,int ty){
		data=tdata;
		x=tx;y=ty;
	}

	public String getdata(){
		return data;
	}

	public int getx(){
		return x;
	}

	public int gety(){
		return y;
	}
}
