/*
 * Writes the download test's final figure into the fragment's downloadText.
 */
package app.ping.ui;

import app.ping.speedtest.tester.DownloadTester;

public final class DownloadSpeedTextTask implements Runnable {
    public final SpeedTestRunnable owner;
    public final DownloadTester speed;

    public DownloadSpeedTextTask(SpeedTestRunnable speedTestRunnable, DownloadTester downloadTester) {
        this.owner = speedTestRunnable;
        this.speed = downloadTester;
    }

    /**
     * Replaces the download text with the tester's value, formatted by the fragment's shared
     * decimalFormat and followed by " Mbps".
     */
    @Override
    public final void run() {
        // finalSpeed is read when this runs, so it shows 0 until the tester has set it.
        SpeedTestRunnable speedTestRunnable = this.owner;
        DownloadTester downloadTester = this.speed;
        // The value is rounded to two places first: 12.3456 becomes 12.35 before decimalFormat
        // sees it.
        speedTestRunnable.fragment.downloadText.setText(speedTestRunnable.fragment.decimalFormat.format(downloadTester.round(downloadTester.finalSpeed, 2)) + " Mbps");
    }
}
