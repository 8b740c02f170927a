/*
 * Pings a host typed by the user and streams the output into two scrolling text panes. A click
 * starts a background thread running HostPingRunnable. That task checks and saves the host name,
 * does one probe ping to show the resolved address and name, then starts a 50-ping run whose
 * listener reports each reply and a final summary. Every view update is queued on the activity's
 * UI thread: per-ping lines go through postToLog into logView, and header, summary and error lines
 * go through postLine into statusView. When pingHost returns or throws, run hides the panel and
 * progress layouts.
 */
package app.ping.ui;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.titaniumapp.dordevex.R;

import java.net.UnknownHostException;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

public class HostPingStartListener implements android.view.View.OnClickListener {

    public final MainStatusFragment owner;
    public final RelativeLayout panelLayout;
    public final LinearLayout progressLayout;
    public final EditText hostInput;
    public final SharedPreferences prefs;
    public final TextView logView;
    public final NestedScrollView logScroll;
    public final TextView statusView;
    public final NestedScrollView statusScroll;

    /**
     * Holds the views and preferences shared by every task this listener spawns. The nested
     * classes reach them through chains of owner fields.
     */
    public HostPingStartListener(MainStatusFragment owner, RelativeLayout panelLayout, LinearLayout progressLayout, EditText hostInput, SharedPreferences prefs, TextView logView, NestedScrollView logScroll, TextView statusView, NestedScrollView statusScroll){
        this.owner = owner;
        this.panelLayout = panelLayout;
        this.progressLayout = progressLayout;
        this.hostInput = hostInput;
        this.prefs = prefs;
        this.logView = logView;
        this.logScroll = logScroll;
        this.statusView = statusView;
        this.statusScroll = statusScroll;
    }

    @Override
    public void onClick(View v) {
        // The pings block and use the network, so they run off the UI thread, and each click
        // starts a separate thread.
        new Thread(new HostPingRunnable(this)).start();
    }

    public static class HostPingRunnable implements Runnable {

        public final HostPingStartListener owner;

        public HostPingRunnable(HostPingStartListener owner) {
            this.owner = owner;
        }

        /**
         * Routes a line to logView through HostStatusAppendTask; this carries the per-ping
         * results.
         */
        public static void postToLog(HostPingRunnable task, String line) {
            task.owner.owner.getActivity().runOnUiThread(new HostStatusAppendTask(task, line));
        }

        /**
         * Routes a line to statusView through HostLogAppendTask; this carries the header, summary
         * and error text.
         */
        public final void postLine(String line) {
            owner.owner.getActivity().runOnUiThread(new HostLogAppendTask(this, line));
        }

        public final void pingHost() throws Exception {
            String hostAddress = owner.hostInput.getText().toString();

            // An empty field stops here with a message, before anything is saved or pinged.
            if (TextUtils.isEmpty(hostAddress)) {
                postLine(owner.owner.getString(R.string.invalid_ip));
                return;
            }

            // apply stores the host name under a string-resource key and writes it to disk in the
            // background, so this thread does not wait on the write.
            SharedPreferences.Editor editor = owner.prefs.edit();
            editor.putString(owner.owner.getString(R.string.saved_burst_ping_hostname), hostAddress);
            editor.apply();

            Ping pinger;
            PingResult ping;
            // UnknownHostException gets its message in the pane here. Other exceptions propagate
            // to run(), which prints them and writes them to the pane.
            try {
                pinger = Ping.onAddress(hostAddress);
                pinger.setTimeOutMillis(1000);
                ping = pinger.doPing();
            } catch (UnknownHostException e) {
                e.printStackTrace();
                postLine(e.getMessage());
                return;
            }

            // These header lines are posted only after the probe ping returns. They show the
            // address and host name taken from its result.
            postLine("Pinging...");
            postLine(owner.owner.getString(R.string.address) + " " + ping.ia.getHostAddress());
            postLine(owner.owner.getString(R.string.hostname) + " " + ping.ia.getHostName());
            postLine("-----");

            // A fresh Ping is built for the series: 50 pings, each waiting up to 1000 ms, reported
            // through HostPingStatsListener.
            pinger = Ping.onAddress(hostAddress);
            pinger.setTimeOutMillis(1000);
            pinger.setTimes(50);
            pinger.doPing(new HostPingStatsListener(this));
        }

        @Override
        public void run() {
            try {
                pingHost();
            } catch (Exception e) {
                e.printStackTrace();
                postLine(e.toString());
            }
            // Runs on both the normal path and the exception path, so the panel is dismissed once
            // pingHost is done.
            owner.owner.getActivity().runOnUiThread(new HostHidePanelRunnable(this));
        }

        public static class HostHidePanelRunnable implements Runnable {

            public final HostPingRunnable owner;

            public HostHidePanelRunnable(HostPingRunnable owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                owner.owner.panelLayout.setVisibility(View.GONE);
                owner.owner.progressLayout.setVisibility(View.GONE);
            }
        }

        public static class HostPingStatsListener implements Ping.PingListener {

            public final HostPingRunnable owner;

            public HostPingStatsListener(HostPingRunnable owner){
                this.owner = owner;
            }

            @Override
            public void onFinished(PingStats stats) {
                // The summary goes to statusView. Each label comes from a string resource, and
                // times use two decimals in the default locale, so 12.3456 gives "12.35 ms".
                owner.postLine(String.format("Pings: %d", stats.noPings));
                owner.postLine(String.format(owner.owner.owner.getString(R.string.packet_lost) + " %d", stats.packetsLost));
                owner.postLine(String.format(owner.owner.owner.getString(R.string.min_time) + " %.2f ms", stats.minTimeTaken));
                owner.postLine(String.format(owner.owner.owner.getString(R.string.avg_time) + " %.2f ms", stats.averageTimeTaken));
                owner.postLine(String.format(owner.owner.owner.getString(R.string.max_time) + " %.2f ms", stats.maxTimeTaken));
            }

            @Override
            public void onResult(PingResult result) {
                // A reply prints its time, so 8.1 gives "8.10 ms"; an unreachable ping prints the
                // timeout string. Both go to logView.
                if (result.isReachable) {
                    postToLog(owner, String.format("%.2f ms", result.timeTaken));
                } else {
                    postToLog(owner, owner.owner.owner.getString(R.string.timeout));
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors from the series go to logView as "error", a line break, then the
                // exception text.
                postToLog(owner, "error" + " \n " + e.toString());
            }
        }

        public static class HostLogAppendTask implements Runnable {

            public final HostPingRunnable owner;
            public final String line;

            public HostLogAppendTask(HostPingRunnable owner, String line) {
                this.owner = owner;
                this.line = line;
            }

            @Override
            public void run() {
                // Appends to statusView, then queues the scroll through logScroll's message queue
                // so that it runs after this append.
                owner.owner.statusView.append(line + "\n");
                owner.owner.logScroll.post(new HostScrollRunnable(this));
            }

            public static class HostScrollRunnable implements Runnable {

                public final HostLogAppendTask owner;

                public HostScrollRunnable(HostLogAppendTask owner) {
                    this.owner = owner;
                }

                @Override
                public void run() {
                    // Scrolls statusScroll to the bottom so the newest line is visible.
                    owner.owner.owner.statusScroll.fullScroll(View.FOCUS_DOWN);
                }
            }
        }
    }
}
