/*
 * Builds a line chart from a list of doubles and inserts it as the first child of the speed test
 * fragment's upload chart container. Each value is plotted at its list position, with the first
 * point forced to zero. For values [5.2, 7.1, 6.0] the series is (0, 0), (1, 7.1), (2, 6.0).
 * Building a view means it must run on the UI thread.
 */
package app.ping.ui;

import java.util.ArrayList;
import java.util.List;
import org.achartengine.GraphicalView;
import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class ChartUpdater implements Runnable {

    public final SpeedTestRunnable runnable;

    public final List values;
    public final XYMultipleSeriesRenderer renderer;

    public ChartUpdater(SpeedTestRunnable runnable, List values, XYMultipleSeriesRenderer renderer) {
        this.runnable = runnable;
        this.values = values;
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        SpeedTestRunnable speedTestRunnable = this.runnable;
        List<Double> list = this.values;
        XYMultipleSeriesRenderer chartRenderer = this.renderer;
        XYSeries series = new XYSeries("");
        series.mTitle = "";
        int index = 0;
        // Iterates over a copy of the list, so changes made to the shared list during the loop
        // don't affect this pass.
        for (Double value : new ArrayList<>(list)) {
            // The chart always starts at zero
            if (index == 0) {
                value = 0.0;
            }
            int nextIndex = index + 1;
            series.add(index, value);
            index = nextIndex;
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(series);
        GraphicalView chartView = ChartFactory.getLineChartView(speedTestRunnable.fragment.getActivity().getBaseContext(), dataset, chartRenderer);
        // Inserting at index 0 puts the new chart before any views already in the container.
        speedTestRunnable.fragment.uploadChart.addView(chartView, 0);
    }
}
