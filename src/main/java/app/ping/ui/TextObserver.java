/*
 * Lifecycle observer that writes each emitted value into the speed test fragment's status text.
 * Each value must be a String, as any other type fails the cast.
 */
package app.ping.ui;

import androidx.lifecycle.Observer;

public final class TextObserver implements Observer {

    public final SpeedTestFragment fragment;

    public TextObserver(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        this.fragment.statusText.setText((String) obj);
    }
}
