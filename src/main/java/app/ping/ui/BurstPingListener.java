/*
 * Click handler that gathers everything a ping run needs: the status fragment, the results and
 * controls panels, the result and log views with their scroll views, and the preferences holding
 * the hostname. Each click starts a background thread running BurstPingTask, which reads these
 * public fields to get the hostname, write output and hide the panels when done. The fields are
 * final, so one listener serves every run started from its button.
 */
package app.ping.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public class BurstPingListener implements View.OnClickListener {
    // Activity Fragment
    public final MainStatusFragment host;
    public final RelativeLayout results_panel;
    public final LinearLayout controls_panel;
    public final TextView resultView;
    public final TextView logView;
    public final NestedScrollView resultScroll;
    public final NestedScrollView logScroll;
    public final SharedPreferences preferences;

    public BurstPingListener(MainStatusFragment host, RelativeLayout results_panel,
                             LinearLayout controls_panel, SharedPreferences preferences,
                             TextView resultView,
                             NestedScrollView resultScroll,
                             TextView logView,
                             NestedScrollView logScroll) {
        this.host = host;
        this.results_panel = results_panel;
        this.controls_panel = controls_panel;
        this.preferences = preferences;
        this.resultView = resultView;
        this.resultScroll = resultScroll;
        this.logView = logView;
        this.logScroll = logScroll;
    }

    @Override
    public void onClick(View view) {
        // The network work runs off the UI thread. Each click starts its own thread, so repeated
        // clicks start separate runs that write into the same views.
        Thread pingThread = new Thread(new BurstPingTask(this));
        pingThread.start();
    }
}
