/*
 * Built with a SpeedTestRunnable and an UploadTester; each run starts a fresh 100 ms rotation of
 * barImage between the fragment's two grades and writes the tester's live speed into uploadText.
 * Because it touches views, it belongs on the UI thread.
 */
package app.ping.ui;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.Objects;

import app.ping.speedtest.tester.UploadTester;

/**
 * Turns the gauge image from the last grade to the current one and shows the upload figure.
 */
public final class UploadAnimationTask implements Runnable {
    public final SpeedTestRunnable owner;
    public final UploadTester speed;

    public UploadAnimationTask(SpeedTestRunnable speedTestRunnable, UploadTester uploadTester) {
        this.owner = speedTestRunnable;
        this.speed = uploadTester;
    }

    @Override
    public final void run() {
        SpeedTestRunnable speedTestRunnable = this.owner;
        UploadTester uploadTester = this.speed;
        // Fails early with NullPointerException if built with no owner; the static grades are read
        // when this runs.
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
        // Replaces any rotation still running on barImage from an earlier run.
        speedTestRunnable.fragment.barImage.startAnimation(speedTestRunnable.animation);
        // getInstantSpeed is unrounded; the shared decimalFormat decides the digits shown.
        speedTestRunnable.fragment.uploadText.setText(speedTestRunnable.fragment.decimalFormat.format(uploadTester.getInstantSpeed()) + " Mbps");
    }
}
