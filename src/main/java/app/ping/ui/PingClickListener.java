/*
 * Click handler for the ping button that carries the fragment and the panes a ping run updates, so
 * each PingTask can reach them from its own thread.
 */
package app.ping.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public class PingClickListener implements View.OnClickListener {
   public final MainStatusFragment fragment;
   public final RelativeLayout layout;
   public final LinearLayout container;
   public final TextView resultText;
   public final NestedScrollView scrollView;
   public final TextView statusText;
   public final NestedScrollView logScroll;

   public PingClickListener(MainStatusFragment fragment, RelativeLayout layout, LinearLayout container,
                            TextView resultText, NestedScrollView scrollView, TextView statusText, NestedScrollView logScroll) {
      this.fragment = fragment;
      this.layout = layout;
      this.container = container;
      this.resultText = resultText;
      this.scrollView = scrollView;
      this.statusText = statusText;
      this.logScroll = logScroll;
   }

   /**
    * Each click starts a separate thread, so the ping's network work stays off the UI thread. A
    * second click while one run is going starts another run that writes to the same panes.
    */
   @Override
   public void onClick(View view) {
      (new Thread(new PingTask(this))).start();
   }
}
