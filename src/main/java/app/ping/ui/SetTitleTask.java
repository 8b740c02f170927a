/*
 * Copies the holder's title into the fragment's totalText view. It must run on the UI thread.
 */
package app.ping.ui;

public class SetTitleTask implements Runnable {
    public final StatusHolder host;
    public SetTitleTask(StatusHolder host) {
        this.host = host;
    }
    @Override
    public void run() {
        host.host.totalText.setText(host.title);
    }

}
