package app.ping.ui;

import com.titaniumapp.dordevex.R;

import app.ping.ui.PingStartListener.PingRunnable;

public class PingStatsListener implements d.i.a.b_2.b_3 {

    public final PingRunnable owner;

    public PingStatsListener(PingRunnable owner){
        this.owner = owner;
    }

    /**
     * Writes the summary to statusView as five lines. Resource text joins the format pattern, so a
     * '%' in it is read as a specifier.
     */
    @Override
    public void a(d.i.a.c.c_2 stats) {
        PingRunnable.appendStatus(owner, String.format("Pings: %d", (long) stats.b));
        PingRunnable.appendStatus(owner, String.format(owner.owner.owner.getString(R.string.packet_lost) + " %d", (long) stats.c));
        PingRunnable.appendStatus(owner, String.format(owner.owner.owner.getString(R.string.min_time) + " %.2f ms", (float) stats.e));
        PingRunnable.appendStatus(owner, String.format(owner.owner.owner.getString(R.string.avg_time) + " %.2f ms", (float) stats.d_4));
        PingRunnable.appendStatus(owner, String.format(owner.owner.owner.getString(R.string.max_time) + " %.2f ms", (float) stats.f));
    }

    /**
     * Per-reply lines go to logView: two decimals in the default locale (12.346 gives "12.35 ms"),
     * otherwise the timeout text.
     */
    @Override
    public void b(d.i.a.c.b_2 result) {
        if (result.b) {
            PingRunnable.appendLog(owner, String.format("%.2f ms", result.d_4));
        } else {
            PingRunnable.appendLog(owner, owner.owner.owner.getString(R.string.timeout));
        }
    }

    /**
     * Errors go to logView, with the exception text on its own line.
     */
    @Override
    public void c(Exception e) {
        PingRunnable.appendLog(owner, "error" + " \n " + e.toString());
    }
}
