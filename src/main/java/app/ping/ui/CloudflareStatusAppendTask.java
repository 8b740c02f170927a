/*
 * Appends a line to the owner's status view and then scrolls the status pane to the bottom;
 * because it touches views, it belongs on the UI thread.
 */
package app.ping.ui;

import android.view.View;

import app.ping.ui.PingStartListener.PingRunnable;

public class CloudflareStatusAppendTask implements Runnable {

    /**
     * Its owner supplies statusView, statusScroll and logScroll.
     */
    public final PingRunnable task;
    public final String text;

    public CloudflareStatusAppendTask(PingRunnable task, String text) {
        this.task = task;
        this.text = text;
    }

    /**
     * Appends one line to statusView. The follow-up is queued through logScroll but acts on
     * statusScroll, after the append has been laid out.
     */
    @Override
    public void run() {
        task.owner.statusView.append(text + "\n");
        task.owner.logScroll.post(new Runnable() {
            @Override
            public void run() {
                task.owner.statusScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
