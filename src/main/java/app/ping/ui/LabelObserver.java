/*
 * LiveData observer that writes each new value into the fragment's platStrengthText; the value
 * must be a String or the cast throws.
 */
package app.ping.ui;

import androidx.lifecycle.Observer;

public final class LabelObserver
        implements Observer {
    public final MainStatusFragment fragment;

    public LabelObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        fragment.platStrengthText.setText((String) value);
    }
}
