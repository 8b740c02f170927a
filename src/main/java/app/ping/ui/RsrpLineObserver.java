/*
 * Turns each posted integer into one of four levels on the fragment's rsrpLineProgress bar.
 */
package app.ping.ui;

import java.util.Objects;
import androidx.lifecycle.Observer;

/**
 * Raw Observer, so onChanged takes Object and casts; a non-Integer value would throw
 * ClassCastException.
 */
public final class RsrpLineObserver implements Observer {
    public final MainStatusFragment fragment;

    public RsrpLineObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sorts the value into four levels, and each boundary belongs to the higher level: -95 gives
     * 100, -100 gives 70, -140 gives 10, -141 gives 0.
     */
    @Override
    public final void onChanged(Object obj) {
        // The bands are: -95 and up gives 100, -110 to -96 gives 70, -140 to -111 gives 10, and
        // anything lower gives 0. So -110 gives 70 and -111 gives 10.
        MainStatusFragment mainStatusFragment = this.fragment;
        // A null value throws NullPointerException when unboxed.
        Integer value = (Integer) obj;
        Objects.requireNonNull(mainStatusFragment);
        if (value.intValue() >= -95) {
            mainStatusFragment.rsrpLineProgress.setProgress(100.0F);
        } else if (-95 > value.intValue() && value.intValue() >= -110) {
            mainStatusFragment.rsrpLineProgress.setProgress(70.0F);
        } else if (-110 > value.intValue() && value.intValue() >= -140) {
            mainStatusFragment.rsrpLineProgress.setProgress(10.0F);
        } else {
            mainStatusFragment.rsrpLineProgress.setProgress(0.0F);
        }
    }
}
