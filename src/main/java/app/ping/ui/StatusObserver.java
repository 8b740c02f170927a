package app.ping.ui;

public final class StatusObserver
        implements c.q.r {
    public final MainStatusFragment fragment;

    public StatusObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The value must be a String, or the cast throws.
     */
    @Override
    public final void a(Object typeNetworkName) {
        fragment.netTypeText.setText((String) typeNetworkName);
    }
}
