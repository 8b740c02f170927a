/*
 * Builds a line chart from a list of Double values and puts it at the front of the fragment's
 * download chart container. run plots each value against its position, wraps the series in a
 * dataset and creates the view with the renderer given to the constructor. It adds a view, so it
 * has to run on the UI thread.
 */
package app.ping.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.achartengine.GraphicalView;
import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class ChartAddTask implements Runnable {
    public final SpeedTestRunnable owner;
    public final XYMultipleSeriesRenderer config;
    public final List values;

    public ChartAddTask(SpeedTestRunnable speedTestRunnable, List list, XYMultipleSeriesRenderer config) {
        this.owner = speedTestRunnable;
        this.values = list;
        this.config = config;
    }

    @Override
    public final void run() {
        SpeedTestRunnable speedTestRunnable = this.owner;
        List list = this.values;
        XYMultipleSeriesRenderer config = this.config;
        Objects.requireNonNull(speedTestRunnable);
        XYSeries series = new XYSeries("");
        series.mTitle = "";
        int i = 0;
        // Iterates a copy of the list. Each element must be a Double and its index becomes the x
        // value, so [12.5, 30.0] gives the points (0, 12.5) and (1, 30.0).
        for (Object value : new ArrayList<>(list)) {
            series.add(i, (Double) value);
            i += 1;
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series);
        GraphicalView chartView = ChartFactory.getLineChartView(speedTestRunnable.fragment.getActivity().getBaseContext(), dataset, config);
        // Index 0 places the new chart before any views already in the container.
        speedTestRunnable.fragment.downloadChart.addView(chartView, 0);
    }
}
