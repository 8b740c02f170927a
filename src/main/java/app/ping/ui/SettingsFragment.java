/*
 * Settings screen. updateTitle puts the settings menu label in the title view, onCreateView
 * inflates the settings layout, and once the view exists a Defaults fragment is placed into that
 * layout's settings_content container. The child fragment manager nests Defaults inside this
 * fragment.
 */
package app.ping.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.titaniumapp.dordevex.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.BackStackRecord;

/**
 * Settings screen hosting the settings content fragment.
 */
public class SettingsFragment extends BaseFragment {


    @Override
    public void updateTitle() {
        titleView.setText(R.string.menu_setting);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_settings_daedulus, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child manager ties the nested fragment to this fragment's lifecycle instead of the
        // activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
        // replace rather than add, so creating the view again swaps out any fragment already in
        // the container instead of stacking a second one.
        fragmentTransaction.replace(R.id.settings_content, new Defaults());
        // commit schedules the transaction, so Defaults is attached later and not before this
        // method returns.
        fragmentTransaction.commit();
    }
}
