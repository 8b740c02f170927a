/*
 * Appends a line to the owner's log view and then scrolls its log to the bottom; because it
 * touches views, it belongs on the UI thread.
 */
package app.ping.ui;

import android.view.View;

import app.ping.ui.PingStartListener.PingRunnable;

public class CloudflareLogAppendTask implements Runnable {

    /**
     * Its owner supplies logView and logScroll.
     */
    public final PingRunnable task;
    public final String text;

    public CloudflareLogAppendTask(PingRunnable task, String text) {
        this.task = task;
        this.text = text;
    }

    /**
     * Appends one line to logView. Scrolling is posted so it runs only after the new text has been
     * laid out.
     */
    @Override
    public void run() {
        task.owner.logView.append(text + "\n");
        task.owner.logScroll.post(new Runnable() {
            @Override
            public void run() {
                task.owner.logScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
