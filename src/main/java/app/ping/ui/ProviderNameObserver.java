/*
 * Shows each new String value from the observed LiveData as the fragment's carrier name. A value
 * that is not a String throws ClassCastException at the cast.
 */
package app.ping.ui;

import androidx.lifecycle.Observer;

public final class ProviderNameObserver implements Observer {
    public final MainStatusFragment fragment;

    public ProviderNameObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MainStatusFragment mainStatusFragment = this.fragment;
        mainStatusFragment.carrierName.setText((String) obj);
    }
}
