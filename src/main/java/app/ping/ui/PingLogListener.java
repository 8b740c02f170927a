package app.ping.ui;

import com.titaniumapp.dordevex.R;

public class PingLogListener implements d.i.a.b_2.b_3 {

    public final PingTask owner;

    public PingLogListener(PingTask owner){
        this.owner = owner;
    }

    /**
     * Writes the summary as five lines. Resource text is joined into the format pattern, so a '%'
     * inside it would be read as a format specifier.
     */
    @Override
    public void a(d.i.a.c.c_2 stats) {
        PingTask.postError(owner, String.format("Pings: %d", (long) stats.b));
        PingTask.postError(owner, String.format(owner.owner.owner.getString(R.string.packet_lost) + " %d", (long) stats.c));
        PingTask.postError(owner, String.format(owner.owner.owner.getString(R.string.min_time) + " %.2f ms", (float) stats.e));
        PingTask.postError(owner, String.format(owner.owner.owner.getString(R.string.avg_time) + " %.2f ms", (float) stats.d_4));
        PingTask.postError(owner, String.format(owner.owner.owner.getString(R.string.max_time) + " %.2f ms", (float) stats.f));
    }

    /**
     * Writes one line per reply: two decimals in the default locale (12.346 gives "12.35 ms"), or
     * the timeout text when the flag is false.
     */
    @Override
    public void b(d.i.a.c.b_2 result) {
        if (result.b) {
            PingTask.postResult(owner, String.format("%.2f ms", result.d_4));
        } else {
            PingTask.postResult(owner, owner.owner.owner.getString(R.string.timeout));
        }
    }

    @Override
    public void c(Exception e) {
        PingTask.postResult(owner, "error" + " \n " + e.toString());
    }
}
