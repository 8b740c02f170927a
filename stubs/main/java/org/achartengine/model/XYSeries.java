// Stands in for the chart library's XY series: a titled list of (x, y) points.
package org.achartengine.model;

public class XYSeries extends java.util.ArrayList<double[]> {
    public String mTitle;

    public XYSeries(String title) {
        mTitle = title;
    }

    public void add(double x, double y) {
        add(new double[]{x, y});
    }
}
