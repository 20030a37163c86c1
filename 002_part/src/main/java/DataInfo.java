/*
 * Holds a label string and a color together with a growable list of string items; the list methods
 * pass straight through to a Vector and cast each element back to String.
 */
import java.awt.Color;
import java.util.Vector;

class DataInfo {
    String data;
    Color color;
    Vector dataVector =new Vector();

    public DataInfo(String s,Color c) {
        data = s;
        color = c;
    }
    public void addItem(String item){
    	dataVector.addElement(item);
    }
    public int size(){
    	return dataVector.size();
    }
    public void removeAllElements(){
    	dataVector.removeAllElements();
    }
    public String elementAt(int a){
    	return (String)dataVector.elementAt(a);
    }
    public Color getColor(){
    	return color;
    }
    public String getData(){
    	return data;
    }
  
}
