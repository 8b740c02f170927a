package app.ping.ui;

import android.view.View;

import com.titaniumapp.dordevex.MainActivity;

import in.shadowfax.proswipebutton.ProSwipeButton;

import app.ping.speedtest.ServerFetcher;

public final class StartTestSwipeListener implements ProSwipeButton.b_2 {

    public final SpeedTestFragment fragment;

    public StartTestSwipeListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        SpeedTestFragment speedTestFragment = this.fragment;
        MainActivity activity = (MainActivity) speedTestFragment.getActivity();
        ((d.m.a.d_2) activity.rootNav).setMenuLocked(true);
        activity.lockIcon.setVisibility(View.VISIBLE);
        // The ServerFetcher is created and started once per fragment and then reused by later
        // swipes.
        if (speedTestFragment.speedTester == null) {
            speedTestFragment.speedTester = new ServerFetcher();
            speedTestFragment.speedTester.start();
        }
        // Each swipe runs the test on a new thread after the menu has been locked.
        new Thread(new SpeedTestRunnable(speedTestFragment)).start();
    }
}
