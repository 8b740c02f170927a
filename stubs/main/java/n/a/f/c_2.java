// Stands in for the chart library's dataset: the series a chart shows.
package n.a.f;

public class c_2 extends java.util.ArrayList<d_2> {
    public void a(d_2 series) {
        add(series);
    }
}
