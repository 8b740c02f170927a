/*
 * Appends one line of ping output to the result text view and then scrolls the result scroll view
 * to its bottom. It touches views, so it must run on the UI thread, which is how
 * BurstPingTask.showResult submits it.
 */
package app.ping.ui;

import android.view.View;

public class AppendTextTask implements Runnable {
    public final BurstPingTask task;
    public final String message;
    public AppendTextTask(BurstPingTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        task.listener.resultView.append(message + "\n");
        // The scroll is posted rather than done at once, so it runs after the appended line has
        // been queued for layout.
        task.listener.resultScroll.post(new Runnable() {
            @Override
            public void run() {
                task.listener.resultScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

}
