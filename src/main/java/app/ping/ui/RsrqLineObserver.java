/*
 * Turns each posted integer into one of four levels on the fragment's rsrqLineProgress bar.
 */
package app.ping.ui;

import java.util.Objects;
import androidx.lifecycle.Observer;

/**
 * Raw Observer, so onChanged takes Object and casts; a non-Integer value would throw
 * ClassCastException.
 */
public final class RsrqLineObserver implements Observer {
    public final MainStatusFragment fragment;

    public RsrqLineObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sorts the value into four levels, and each boundary belongs to the higher level: -10 gives
     * 100, -12 gives 70, -20 gives 10, -21 gives 0.
     */
    @Override
    public final void onChanged(Object obj) {
        // The bands are: -10 and up gives 100, -15 to -11 gives 70, -20 to -16 gives 10, and
        // anything lower gives 0. So -15 gives 70 and -16 gives 10.
        MainStatusFragment mainStatusFragment = this.fragment;
        // A null value throws NullPointerException when unboxed.
        Integer value = (Integer) obj;
        Objects.requireNonNull(mainStatusFragment);
        if (value.intValue() >= -10) {
            mainStatusFragment.rsrqLineProgress.setProgress(100.0F);
        } else if (-10 > value.intValue() && value.intValue() >= -15) {
            mainStatusFragment.rsrqLineProgress.setProgress(70.0F);
        } else if (-15 > value.intValue() && value.intValue() >= -20) {
            mainStatusFragment.rsrqLineProgress.setProgress(10.0F);
        } else {
            mainStatusFragment.rsrqLineProgress.setProgress(0.0F);
        }
    }
}
