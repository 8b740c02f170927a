/*
 * Turns ping callbacks for PingRunnable into text lines. The five summary lines go through
 * appendStatus, and each reply, timeout or error line goes through appendLog. Both helpers queue
 * the text on the UI thread.
 */
package app.ping.ui;

import com.titaniumapp.dordevex.R;

import app.ping.ui.PingStartListener.PingRunnable;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

public class PingStatsListener implements Ping.PingListener {

    public final PingRunnable owner;

    public PingStatsListener(PingRunnable owner){
        this.owner = owner;
    }

    @Override
    public void onFinished(PingStats stats) {
        // Labels are string resources. Counts use %d and times use two decimals in the default
        // locale, so a maximum of 40.0 gives "40.00 ms".
        PingRunnable.appendStatus(owner, String.format("Pings: %d", stats.noPings));
        PingRunnable.appendStatus(owner, String.format(owner.owner.owner.getString(R.string.packet_lost) + " %d", stats.packetsLost));
        PingRunnable.appendStatus(owner, String.format(owner.owner.owner.getString(R.string.min_time) + " %.2f ms", stats.minTimeTaken));
        PingRunnable.appendStatus(owner, String.format(owner.owner.owner.getString(R.string.avg_time) + " %.2f ms", stats.averageTimeTaken));
        PingRunnable.appendStatus(owner, String.format(owner.owner.owner.getString(R.string.max_time) + " %.2f ms", stats.maxTimeTaken));
    }

    @Override
    public void onResult(PingResult result) {
        // A reply prints its time; an unreachable one prints the timeout string instead.
        if (result.isReachable) {
            PingRunnable.appendLog(owner, String.format("%.2f ms", result.timeTaken));
        } else {
            PingRunnable.appendLog(owner, owner.owner.owner.getString(R.string.timeout));
        }
    }

    @Override
    public void onError(Exception e) {
        // The exception text follows "error" on a new line.
        PingRunnable.appendLog(owner, "error" + " \n " + e.toString());
    }
}
