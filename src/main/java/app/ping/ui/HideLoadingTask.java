/*
 * Hides the ping's loading layout and container; PingTask posts it with runOnUiThread because
 * views may only change on the UI thread.
 */
package app.ping.ui;

import android.view.View;

public class HideLoadingTask implements Runnable {
   private final PingTask pingTask;

   public HideLoadingTask(PingTask pingTask) {
      this.pingTask = pingTask;
   }

   @Override
   public void run() {
      this.pingTask.listener.layout.setVisibility(View.GONE);
      this.pingTask.listener.container.setVisibility(View.GONE);
   }
}
