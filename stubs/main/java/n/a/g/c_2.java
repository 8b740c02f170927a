// Stands in for the chart library's chart style: d background, e axes and grid, M margins colour;
// I and J draw the vertical and horizontal grid lines; o the series styles, in series order.
package n.a.g;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public List<d_2> o = new ArrayList<d_2>();
    public int d, e, M, D, E;
    public boolean I, J, s;
}
