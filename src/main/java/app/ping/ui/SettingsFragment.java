package app.ping.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.titaniumapp.dordevex.R;

/**
 * Settings screen hosting the settings content fragment.
 */
public class SettingsFragment extends BaseFragment {


    @Override
    public void updateTitle() {
        titleView.setText(R.string.menu_setting);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_settings_daedulus, container, false);
    }

    @Override
    public void h0(View view, Bundle savedInstanceState) {
        super.h0(view, savedInstanceState);
        c.n.b.r fragmentManager = l();
        c.n.b.a0 fragmentTransaction = new c.n.b.a(fragmentManager);
        // settings_content belongs to the inflated fragment_settings_daedulus layout, so the child
        // fragment is placed only after that view exists.
        fragmentTransaction.g(R.id.settings_content, new Defaults());
        fragmentTransaction.d();
    }
}
