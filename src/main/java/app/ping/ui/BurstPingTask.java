/*
 * Runs a burst of pings against the hostname stored in preferences and reports through the views
 * held by BurstPingListener. A single ping first resolves and logs the address, then a 50-ping
 * burst sends each reply time or timeout to the result view and its summary statistics to the log
 * view. Every view update is sent to the UI thread, through appendLog for the log and showResult
 * with AppendTextTask for results. When the run ends, successfully or not, run hides both panels.
 */
package app.ping.ui;

import android.text.TextUtils;
import android.view.View;

import com.titaniumapp.dordevex.R;

import java.net.UnknownHostException;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

public class BurstPingTask implements Runnable {

    public final BurstPingListener listener;

    public BurstPingTask(BurstPingListener listener) {
        this.listener = listener;
    }

    /**
     * Safe to call from any thread: the text is copied into a UI-thread runnable, which appends it
     * as a new line of the log view and then scrolls the log to the bottom.
     */
    public final void appendLog(final String text) {
        listener.host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.logView.append(text + "\n");
                listener.resultScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.logScroll.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    /**
     * Reads the saved hostname, defaulting to an empty string, and stops early with an
     * invalid-address message if it is null or empty.
     */
    public final void runPing() throws Exception {
        String hostname = listener.preferences.getString(listener.host.getString(R.string.saved_burst_ping_hostname), "");
        if (TextUtils.isEmpty(hostname)) {
            appendLog(listener.host.getString(R.string.invalid_ip));
            return;
        }
        PingResult pingResult;
        // An UnknownHostException from resolving the name is logged and ends the run before any
        // burst ping is sent. run then still hides the panels.
        try {
            // Single ping first, to resolve the address
            Ping singlePing = Ping.onAddress(hostname);
            singlePing.setTimeOutMillis(1000);
            pingResult = singlePing.doPing();
        } catch (UnknownHostException ue) {
            ue.printStackTrace();
            appendLog(ue.getMessage());
            return;
        }
        appendLog("Pinging..." );
        // The address and host name come from the resolved address in the single ping's result.
        appendLog(listener.host.getString(R.string.address) + " " + pingResult.ia.getHostAddress());
        appendLog(listener.host.getString(R.string.hostname) + " " + pingResult.ia.getHostName());
        appendLog("-----");
        // The burst is a second Ping on the same hostname: 50 pings, each given 1000 ms before it
        // counts as lost.
        Ping ping = Ping.onAddress(hostname);
        ping.setTimeOutMillis(1000);
        ping.setTimes(50);
        ping.doPing(new Ping.PingListener() {
            @Override
            public void onResult(PingResult pingResult) {
                if (pingResult.isReachable) {
                    // Reply times use two decimals, so a reply of 12.345 ms is shown as "12.35
                    // ms".
                    String msg = String.format("%.2f ms", pingResult.timeTaken);
                    showResult(BurstPingTask.this, msg);
                }
                else {
                    String msg = listener.host.getString(R.string.timeout);
                    showResult(BurstPingTask.this, msg);
                }
            }

            @Override
            public void onFinished(PingStats pingStats) {
                // The summary goes to the log view, not the result view. It shows the ping count,
                // the packets lost and the minimum, average and maximum times.
                appendLog(String.format("Pings: %d", pingStats.noPings));
                appendLog(String.format(listener.host.getString(R.string.packet_lost) + " %d", pingStats.packetsLost));
                appendLog(String.format(listener.host.getString(R.string.min_time) + " %.2f ms", pingStats.minTimeTaken));
                appendLog(String.format(listener.host.getString(R.string.avg_time) + " %.2f ms", pingStats.averageTimeTaken));
                appendLog(String.format(listener.host.getString(R.string.max_time) + " %.2f ms", pingStats.maxTimeTaken));
            }

            @Override
            public void onError(Exception e) {
                // Errors are written to the result view, alongside the per-ping lines.
                String msg = "error \n " + e.toString();
                showResult(BurstPingTask.this, msg);
            }
        });
    }

    @Override
    public void run() {

        // Any exception from runPing is only printed. It does not stop the panels from being
        // hidden below.
        try {
            runPing();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after runPing returns, including after its early returns, and hides both panels on
        // the UI thread.
        listener.host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.results_panel.setVisibility(View.GONE);
                listener.controls_panel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Submits an AppendTextTask for the text to the activity's UI thread.
     */
    public static void showResult(BurstPingTask task, final String text) {
        task.listener.host.getActivity().runOnUiThread(new AppendTextTask(task, text));
    }
}
