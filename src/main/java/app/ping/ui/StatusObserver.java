/*
 * LiveData observer that writes each new network-type name into the fragment's netTypeText; the
 * values must be Strings.
 */
package app.ping.ui;

import androidx.lifecycle.Observer;

public final class StatusObserver
        implements Observer {
    public final MainStatusFragment fragment;

    public StatusObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object typeNetworkName) {
        fragment.netTypeText.setText((String) typeNetworkName);
    }
}
