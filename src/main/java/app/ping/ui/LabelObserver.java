package app.ping.ui;

public final class LabelObserver
        implements c.q.r {
    public final MainStatusFragment fragment;

    public LabelObserver(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The value must be a String, or the cast throws.
     */
    @Override
    public final void a(Object value) {
        fragment.platStrengthText.setText((String) value);
    }
}
