/*
 * Reacts to a change of the minimal-menu preference by showing a success toast from the Defaults
 * screen.
 */
package app.ping.ui;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.titaniumapp.dordevex.R;
import es.dmoral.toasty.Toasty;
import android.widget.Toast;

public final class MinimalMenuListener
        implements Preference.OnPreferenceChangeListener {
    public final Defaults fragment;

    public MinimalMenuListener(Defaults fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true lets the preference store the new value; the toast itself changes nothing.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        Fragment fragment = this.fragment;
        Toasty.success(fragment.getActivity(), fragment.getString(R.string.minimal_menu_changed), Toast.LENGTH_SHORT, true).show();
        return true;
    }
}
