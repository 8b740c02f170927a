/*
 * Copies the holder's footer into the fragment's downloadText view. It must run on the UI thread.
 */
package app.ping.ui;

public class SetFooterTask implements Runnable {
    public final StatusHolder host;
    public SetFooterTask(StatusHolder host) {
        this.host = host;
    }
    @Override
    public void run() {
        host.host.downloadText.setText(host.footer);

    }

}
