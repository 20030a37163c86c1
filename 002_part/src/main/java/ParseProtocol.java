/*
 * Splits one tab-separated packet that ends in the marker "\t$$$" into a header, which is the
 * first field, and a list of parameter strings, printing each to standard output. All parsing
 * happens in the constructor, and the getters only read the result. A packet without the marker
 * leaves header null and no parameters.
 */
import java.util.Vector;

public class ParseProtocol {
	
    //-----------------------------------------------------------------------
    //<< declare protected Data >>
    //-----------------------------------------------------------------------

	private String packetBuf;
	
	private String header;

    // 헤더 뒤에 오는 파라미터 문자열들
    private Vector parameter = new Vector();
//-----------------------------------------------------------------------

	public ParseProtocol( String parsebuf) {

		int start = 0, end;

		packetBuf = parsebuf;
		
		boolean headCheck = true;
		
		if(packetBuf.indexOf("\t$$$") == -1){

			header = null;
			
		}
		else while(true){

			// 0x09 is the tab character; each field runs from start up to the next tab.
			end = packetBuf.indexOf(0x09, start);
			if(end == -1) {
				if(headCheck) {
					header = null;
					break;					
				}
				else{

					header = null;
					parameter.removeAllElements();
					break;
				}
			}
			if(headCheck){
				
				header = packetBuf.substring(start, end);
				System.out.println("Header : "+header);
				headCheck = false;			
			}
			else{
				
				parameter.addElement(packetBuf.substring(start, end));
				System.out.println("Parameter : "+packetBuf.substring(start, end));
			}
			// The loop stops at the tab that begins the marker, so "LOGIN\tbob\t$$$" gives header
			// LOGIN and one parameter, bob.
			if(end == packetBuf.indexOf("\t$$$")) break;
			start = end + 1;
		}
	}

    //-----------------------------------------------------------------------
    //<< methods >>
    //-----------------------------------------------------------------------

    public String GetHeader() {

    	return header;
    }
    
    public String GetParameter(int num){
		
		// An index at or past the count gives null.
		if(num >= parameter.size()) return null;
		return (String)parameter.elementAt(num);
    }
    
    public Vector GetParameter(){
		
		return parameter; 
    }
    
    public int GetParNum() {
		
		return parameter.size();
    }

}
