/*
 * Shows the how-to-use dialog, with its title and message read from string resources. Its Ok
 * button is handled by CloseHowToListener, which reports the menu closed to MainActivity.
 */
package app.ping.ui;

import android.app.AlertDialog;
import android.view.View;

import com.titaniumapp.dordevex.R;

public final class HowToClickListener implements View.OnClickListener {

    public final SwitcherFragment fragment;

    public HowToClickListener(SwitcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SwitcherFragment switcherFragment = this.fragment;
        // Needs an attached fragment, because the dialog is built on its activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(switcherFragment.getActivity());
        builder.setTitle(switcherFragment.getString(R.string.how_to_use_dialog_title));
        builder.setMessage(switcherFragment.getString(R.string.how_to_use));
        builder.setPositiveButton("Ok", new CloseHowToListener(switcherFragment));
        builder.create().show();
    }
}
