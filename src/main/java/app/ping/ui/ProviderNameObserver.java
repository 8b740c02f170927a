package app.ping.ui;

public final class ProviderNameObserver implements c.q.r {
    public final MainStatusFragment fragment;

    public ProviderNameObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the carrier name as given. A value that is not a String throws ClassCastException.
     */
    @Override
    public final void a(Object obj) {
        MainStatusFragment mainStatusFragment = this.fragment;
        mainStatusFragment.carrierName.setText((String) obj);
    }
}
