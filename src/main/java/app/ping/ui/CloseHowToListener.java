/*
 * Ok-button handler for the how-to-use dialog. It tells the hosting MainActivity that the root
 * menu closed, so the fragment's activity must be a MainActivity or the cast fails.
 */
package app.ping.ui;

import android.content.DialogInterface;

import com.titaniumapp.dordevex.MainActivity;

public final class CloseHowToListener implements DialogInterface.OnClickListener {

    public final SwitcherFragment fragment;

    public CloseHowToListener(SwitcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((MainActivity) this.fragment.getActivity()).onRootMenuClosed();
    }
}
