/*
 * Writes each new Integer value into pciText with a " dBm" suffix, so -87 becomes "-87 dBm".
 */
package app.ping.ui;

import java.util.Locale;
import androidx.lifecycle.Observer;

public final class SignalDbmObserver implements Observer {
    public final MainStatusFragment fragment;

    public SignalDbmObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MainStatusFragment mainStatusFragment = this.fragment;
        // %d with the default locale may produce locale-specific digits.
        mainStatusFragment.pciText.setText(String.format(Locale.getDefault(), "%d", (Integer) obj) + " dBm");
    }
}
