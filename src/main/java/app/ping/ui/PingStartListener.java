/*
 * Pings a fixed address in the background when clicked and hands the results to text panes on the
 * UI thread. onClick starts a thread running PingRunnable. That task posts a "Pinging..." line,
 * starts 50 pings with a 1000 ms timeout each through PingStatsListener, then hides the panel and
 * progress layouts. appendLog and appendStatus are the helpers the listener uses to post each
 * line.
 */
package app.ping.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import com.stealthcopter.networktools.Ping;

public class PingStartListener implements android.view.View.OnClickListener {

    public final MainStatusFragment owner;
    public final RelativeLayout panelLayout;
    public final LinearLayout progressLayout;
    public final TextView logView;
    public final NestedScrollView logScroll;
    public final TextView statusView;
    public final NestedScrollView statusScroll;

    public PingStartListener(MainStatusFragment owner, RelativeLayout panelLayout, LinearLayout progressLayout, TextView logView, NestedScrollView logScroll, TextView statusView, NestedScrollView statusScroll){
        this.owner = owner;
        this.panelLayout = panelLayout;
        this.progressLayout = progressLayout;
        this.logView = logView;
        this.logScroll = logScroll;
        this.statusView = statusView;
        this.statusScroll = statusScroll;
    }

    @Override
    public void onClick(View v) {
        // Pinging blocks, so it runs on its own thread, and every click starts another one.
        new Thread(new PingRunnable(this)).start();
    }

    public static class PingRunnable implements Runnable {

        public final PingStartListener owner;

        public PingRunnable(PingStartListener owner) {
            this.owner = owner;
        }

        public static void appendLog(PingRunnable task, String text) {
            // Each line is wrapped in a Runnable and queued with runOnUiThread, because views may
            // be changed only on the UI thread.
            task.owner.owner.getActivity().runOnUiThread(new CloudflareLogAppendTask(task, text));
        }

        public static void appendStatus(PingRunnable task, String text) {
            task.owner.owner.getActivity().runOnUiThread(new CloudflareStatusAppendTask(task, text));
        }

        @Override
        public void run() {
            try {
                owner.owner.getActivity().runOnUiThread(new CloudflareStatusAppendTask(this, "Pinging..."));

                final Ping pinger = Ping.onAddress("1.1.1.1");
                pinger.setTimeOutMillis(1000);
                pinger.setTimes(50);
                pinger.doPing(new PingStatsListener(this));
            } catch (Exception e) {
                // Failures here are only printed to the stack trace; nothing is shown in the
                // panes.
                e.printStackTrace();
            }

            // Runs whether or not the ping setup threw, so the panel is dismissed on both paths.
            owner.owner.getActivity().runOnUiThread(new HidePanelRunnable(this));
        }

        public static class HidePanelRunnable implements Runnable {

            public final PingRunnable owner;

            public HidePanelRunnable(PingRunnable owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                // GONE removes both layouts from the layout as well as hiding them.
                owner.owner.panelLayout.setVisibility(View.GONE);
                owner.owner.progressLayout.setVisibility(View.GONE);
            }
        }
    }
}
