package app.ping.ui;

/**
 * Sets the fragment's status text to each observed value, which must be a String.
 */
public final class TextObserver implements c.q.r {

    public final SpeedTestFragment fragment;

    public TextObserver(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        this.fragment.statusText.setText((String) obj);
    }
}
