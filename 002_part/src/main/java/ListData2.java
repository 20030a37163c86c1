/*
 * Pairs a string with a color; only the string can be replaced after construction.
 */
import java.awt.Color;

class ListData2 {

    String data;
    Color color;

    public ListData2(String s,Color c) {
        data = s;
        color = c;
    }
    public String GetData() {return data;}
    public Color GetColor() {return color;}
    public void SetData(String s){
    	this.data = s;
    }
  
}
