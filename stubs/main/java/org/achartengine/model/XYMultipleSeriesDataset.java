// Stands in for the chart library's dataset: the series a chart shows.
package org.achartengine.model;

public class XYMultipleSeriesDataset extends java.util.ArrayList<XYSeries> {
    public void addSeries(XYSeries series) {
        add(series);
    }
}
