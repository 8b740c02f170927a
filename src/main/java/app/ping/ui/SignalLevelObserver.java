package app.ping.ui;

import java.util.Locale;

public final class SignalLevelObserver
        implements c.q.r {
    public final MainStatusFragment fragment;

    public SignalLevelObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object value) {
        // Digits follow the device locale. For example, -95 shows as "-95 dBm". The value must be
        // an Integer.
        fragment.rsrpText.setText(String.format(Locale.getDefault(), "%d", new Object[]{(Integer) value}) + " dBm");
    }
}
