package app.ping.ui;

import android.view.View;

import com.titaniumapp.dordevex.MainActivity;

public class EasterEggClickListener implements View.OnClickListener {
    public final MainStatusFragment host;
    public final c.b.c.k_2 dialog;

    public EasterEggClickListener(MainStatusFragment host, c.b.c.k_2 dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every third click calls onRootMenuClosed and resets the count. The dialog is dismissed
        // on every click.
        if (++host.unusedCounter == 3) {
            ((MainActivity) host.j()).onRootMenuClosed();
            host.unusedCounter = 0;
        }
        dialog.dismiss();
    }
}
