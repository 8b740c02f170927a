/*
 * Receives ping callbacks for a PingTask. The final statistics go out line by line through
 * PingTask.postError, and each reply, timeout or error goes through PingTask.postResult. Labels
 * come from string resources reached through the owner chain.
 */
package app.ping.ui;

import com.titaniumapp.dordevex.R;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

public class PingLogListener implements Ping.PingListener {

    public final PingTask owner;

    public PingLogListener(PingTask owner){
        this.owner = owner;
    }

    @Override
    public void onFinished(PingStats stats) {
        // Counts use %d and times use %.2f in the default locale, so an average of 23.456 shows as
        // "23.46 ms", with a comma separator in some locales.
        PingTask.postError(owner, String.format("Pings: %d", stats.noPings));
        PingTask.postError(owner, String.format(owner.owner.owner.getString(R.string.packet_lost) + " %d", stats.packetsLost));
        PingTask.postError(owner, String.format(owner.owner.owner.getString(R.string.min_time) + " %.2f ms", stats.minTimeTaken));
        PingTask.postError(owner, String.format(owner.owner.owner.getString(R.string.avg_time) + " %.2f ms", stats.averageTimeTaken));
        PingTask.postError(owner, String.format(owner.owner.owner.getString(R.string.max_time) + " %.2f ms", stats.maxTimeTaken));
    }

    @Override
    public void onResult(PingResult result) {
        // An unreachable reply posts the timeout string instead of a time.
        if (result.isReachable) {
            PingTask.postResult(owner, String.format("%.2f ms", result.timeTaken));
        } else {
            PingTask.postResult(owner, owner.owner.owner.getString(R.string.timeout));
        }
    }

    @Override
    public void onError(Exception e) {
        PingTask.postResult(owner, "error" + " \n " + e.toString());
    }
}
