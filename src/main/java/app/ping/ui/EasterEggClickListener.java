/*
 * Click handler that dismisses the dialog on every click. It counts clicks in the fragment's
 * closeClickCount.
 */
package app.ping.ui;

import android.view.View;

import com.titaniumapp.dordevex.MainActivity;
import androidx.appcompat.app.AlertDialog;

public class EasterEggClickListener implements View.OnClickListener {
    public final MainStatusFragment host;
    public final AlertDialog dialog;

    public EasterEggClickListener(MainStatusFragment host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The count is pre-incremented, so from zero the third click fires and resets it to 0. A
        // count already above 3 would never match again.
        if (++host.closeClickCount == 3) {
            ((MainActivity) host.getActivity()).onRootMenuClosed();
            host.closeClickCount = 0;
        }
        dialog.dismiss();
    }
}
