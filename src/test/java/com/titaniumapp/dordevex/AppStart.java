package com.titaniumapp.dordevex;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as the launcher does and opens screens through its own menu. */
public final class AppStart {
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps a menu entry (R.id.nav_*) and returns the screen it shows. */
    public static Fragment open(MainActivity activity, int navId) {
        activity.findViewById(navId).performClick();
        idle();
        return activity.screen;
    }

    /** Drags a swipe button's knob from its start to its end. */
    public static void swipe(View b) {
        float y = b.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, b.getWidth() / 2f, y, 0));
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, b.getWidth() - 1, y, 0));
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
