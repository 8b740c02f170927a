/*
 * LiveData observer that shows each Integer value in rsrpText with a dBm suffix, formatted for the
 * default locale, so -95 reads "-95 dBm".
 */
package app.ping.ui;

import java.util.Locale;
import androidx.lifecycle.Observer;

public final class SignalLevelObserver
        implements Observer {
    public final MainStatusFragment fragment;

    public SignalLevelObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        fragment.rsrpText.setText(String.format(Locale.getDefault(), "%d", new Object[]{(Integer) value}) + " dBm");
    }
}
