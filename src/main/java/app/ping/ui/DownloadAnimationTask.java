/*
 * Built with a SpeedTestRunnable and a DownloadTester; each run starts a fresh rotation on the
 * fragment's barImage and writes the tester's live speed into downloadText. Because it touches
 * views, it belongs on the UI thread.
 */
package app.ping.ui;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.Objects;

import app.ping.speedtest.tester.DownloadTester;

/**
 * Turns the gauge image from the last grade to the current one and shows the download figure.
 */
public final class DownloadAnimationTask implements Runnable {
    public final SpeedTestRunnable owner;
    public final DownloadTester speed;

    public DownloadAnimationTask(SpeedTestRunnable speedTestRunnable, DownloadTester downloadTester) {
        this.owner = speedTestRunnable;
        this.speed = downloadTester;
    }

    @Override
    public final void run() {
        SpeedTestRunnable speedTestRunnable = this.owner;
        DownloadTester downloadTester = this.speed;
        // Fails early with NullPointerException if built with no owner. The grades are static on
        // SpeedTestFragment and read when this runs, so the rotation uses whatever they hold then.
        Objects.requireNonNull(speedTestRunnable);
        // A pivot of 0.5 relative on both axes turns the image around its centre. This class
        // leaves lastSpeedGrade unchanged.
        speedTestRunnable.animation = new RotateAnimation(
                SpeedTestFragment.lastSpeedGrade,
                SpeedTestFragment.speedGrade,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        speedTestRunnable.animation.setInterpolator(new LinearInterpolator());
        // Runs for 100 ms at a constant rate. Each run replaces the animation stored in the field.
        speedTestRunnable.animation.setDuration(100);
        // Starting a new animation on barImage replaces one still running from an earlier run.
        speedTestRunnable.fragment.barImage.startAnimation(speedTestRunnable.animation);
        // Shows the tester's instantSpeed, not the rounded finalSpeed that DownloadSpeedTextTask shows.
        speedTestRunnable.fragment.downloadText.setText(speedTestRunnable.fragment.decimalFormat.format(downloadTester.instantSpeed) + " Mbps");
    }
}
