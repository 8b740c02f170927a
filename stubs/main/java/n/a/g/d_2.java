// Stands in for the chart library's series style: line colour and width, fills under the line.
package n.a.g;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public int a;
    public float f;
    public boolean b, g;
    public List<a> c = new ArrayList<a>();

    /** A fill of colour b under the line. */
    public static class a {
        public int b;

        public a(int type) {
        }
    }
}
