/*
 * Copies the holder's subtitle into the fragment's uploadText view. It must run on the UI thread.
 */
package app.ping.ui;

public class SetSubtitleTask implements Runnable {
    public final StatusHolder host;
    public SetSubtitleTask(StatusHolder host) {
        this.host = host;
    }
    @Override
    public void run() {
        host.host.uploadText.setText(host.subtitle);
    }

}
