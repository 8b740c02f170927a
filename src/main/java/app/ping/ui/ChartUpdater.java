package app.ping.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a new chart from a snapshot of the values and inserts it as the container's first child.
 */
public final class ChartUpdater implements Runnable {

    public final SpeedTestRunnable runnable;

    public final List values;
    public final n.a.g.c_2 renderer;

    public ChartUpdater(SpeedTestRunnable runnable, List values, n.a.g.c_2 renderer) {
        this.runnable = runnable;
        this.values = values;
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        SpeedTestRunnable speedTestRunnable = this.runnable;
        List<Double> list = this.values;
        n.a.g.c_2 chartRenderer = this.renderer;
        n.a.f.d_2 series = new n.a.f.d_2("");
        series.a = "";
        int index = 0;
        // Iterates a copy so that later additions to the shared list don't affect this pass.
        for (Double value : new ArrayList<>(list)) {
            // The chart always starts at zero
            if (index == 0) {
                value = 0.0;
            }
            int nextIndex = index + 1;
            // X is the position. For example, values [5.2, 7.1] plot as (0, 0) and (1, 7.1).
            series.a(index, value);
            index = nextIndex;
        }
        n.a.f.c_2 dataset = new n.a.f.c_2();
        dataset.a(series);
        n.a.a chartView = k.a.a.a.c_2.j(speedTestRunnable.fragment.getActivity().getBaseContext(), dataset, chartRenderer);
        speedTestRunnable.fragment.uploadChart.addView(chartView, 0);
    }
}
