/*
 * Shows the warning dialog, with its title and note read from string resources. Its Ok button is
 * handled by CloseWarningListener, which reports the menu closed to MainActivity.
 */
package app.ping.ui;

import android.app.AlertDialog;
import android.view.View;

import com.titaniumapp.dordevex.R;

public final class WarningClickListener implements View.OnClickListener {

    public final SwitcherFragment fragment;

    public WarningClickListener(SwitcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SwitcherFragment switcherFragment = this.fragment;
        // Needs an attached fragment, because the dialog is built on its activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(switcherFragment.getActivity());
        builder.setTitle(switcherFragment.getString(R.string.warning_dialog_title));
        builder.setMessage(switcherFragment.getString(R.string.warning_note));
        builder.setPositiveButton("Ok", new CloseWarningListener(switcherFragment));
        builder.create().show();
    }
}
