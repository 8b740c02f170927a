package app.ping.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds a chart from a list of values and inserts it as the first child of downloadChart.
 */
public final class ChartAddTask implements Runnable {
    public final SpeedTestRunnable owner;
    public final n.a.g.c_2 config;
    public final List values;

    public ChartAddTask(SpeedTestRunnable speedTestRunnable, List list, n.a.g.c_2 config) {
        this.owner = speedTestRunnable;
        this.values = list;
        this.config = config;
    }

    @Override
    public final void run() {
        SpeedTestRunnable speedTestRunnable = this.owner;
        List list = this.values;
        n.a.g.c_2 config = this.config;
        Objects.requireNonNull(speedTestRunnable);
        n.a.f.d_2 series = new n.a.f.d_2("");
        series.a = "";
        int i = 0;
        // Loops over a copy of the list. X starts at 0, so [5.0, 7.5] plots (0, 5.0) and (1, 7.5).
        // A non-Double element throws ClassCastException.
        for (Object value : new ArrayList<>(list)) {
            series.a(i, (Double) value);
            i += 1;
        }
        n.a.f.c_2 dataset = new n.a.f.c_2();
        dataset.a(series);
        n.a.a chartView = k.a.a.a.c_2.j(speedTestRunnable.fragment.getActivity().getBaseContext(), dataset, config);
        // Index 0 puts the new chart before any existing children, and earlier charts are kept.
        speedTestRunnable.fragment.downloadChart.addView(chartView, 0);
    }
}
