/*
 * Appends a line and a newline to the log view of the PingTask's owner, then scrolls logScroll to
 * the bottom. It must run on the UI thread.
 */
package app.ping.ui;

import android.view.View;

public class PingLogAppendTask implements Runnable {

    public final PingTask task;
    public final String text;

    public PingLogAppendTask(PingTask task, String text) {
        this.task = task;
        this.text = text;
    }

    @Override
    public void run() {
        task.owner.logView.append(text + "\n");
        // Posting defers the scroll until the appended text has been laid out.
        task.owner.logScroll.post(new Runnable() {
            @Override
            public void run() {
                task.owner.logScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
