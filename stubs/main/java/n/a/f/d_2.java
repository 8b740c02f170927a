// Stands in for the chart library's XY series: a titled list of (x, y) points.
package n.a.f;

public class d_2 extends java.util.ArrayList<double[]> {
    public String a;

    public d_2(String title) {
        a = title;
    }

    public void a(double x, double y) {
        add(new double[]{x, y});
    }
}
