/*
 * Ok-button handler for the warning dialog. It tells the hosting MainActivity that the root menu
 * closed, so the fragment's activity must be a MainActivity for the cast to work.
 */
package app.ping.ui;

import android.content.DialogInterface;

import com.titaniumapp.dordevex.MainActivity;

public final class CloseWarningListener implements DialogInterface.OnClickListener {

    public final SwitcherFragment fragment;

    public CloseWarningListener(SwitcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((MainActivity) this.fragment.getActivity()).onRootMenuClosed();
    }
}
