/*
 * Flips a LinearLayout between shown and hidden on each click.
 */
package app.ping.ui;

import android.view.View;
import android.widget.LinearLayout;

public class ToggleVisibilityListener implements View.OnClickListener {

    public final LinearLayout layout;

    public ToggleVisibilityListener(MainStatusFragment owner, LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // GONE also counts as not visible, so a gone layout becomes visible. Hiding uses
        // INVISIBLE, which keeps the layout's space.
        if (this.layout.getVisibility() != View.VISIBLE) {
            this.layout.setVisibility(View.VISIBLE);
        } else {
            this.layout.setVisibility(View.INVISIBLE);
        }
    }
}
