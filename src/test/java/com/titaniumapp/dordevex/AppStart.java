/*
 * Test helper shared by the screen tests. start builds MainActivity through its whole lifecycle
 * and drains the main looper. open clicks a menu entry by id and returns activity.screen. swipe
 * and tap first scroll the view into sight with reach. They then send a down, move and up series
 * of MotionEvents through the root view with touch, so the gesture goes through the same dispatch
 * a finger would. idle runs only what is due on the main looper at that moment.
 */
package com.titaniumapp.dordevex;

import android.graphics.Rect;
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

    /** Scrolls the view into sight as a user would and returns its place in the window. */
    static int[] reach(View v) {
        // The immediate flag scrolls without animation, so the position read right after is final.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at;
    }

    /** Sends touches at window points (x, y pairs) through the window: down, moves, up. */
    static void touch(View v, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first point is DOWN, the last is UP and any in between are MOVE. With a single
            // point the first rule wins, so no UP is sent.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event gets the same down time and event time, t.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Drags a swipe button's knob from its start to its end. */
    public static void swipe(View b) {
        int[] at = reach(b);
        float y = at[1] + b.getHeight() / 2f;
        // The drag starts one pixel inside the left edge, passes the middle and ends one pixel
        // inside the right edge, all along the vertical centre.
        touch(b, at[0] + 1, y, at[0] + b.getWidth() / 2f, y, at[0] + b.getWidth() - 1, y);
    }

    /** Taps the middle of a view. */
    public static void tap(View v) {
        int[] at = reach(v);
        // Two identical points give a DOWN and then an UP at the view's centre.
        touch(v, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        idle();
    }

    public static void idle() {
        // Runs the tasks due now without moving the clock, so delayed tasks stay queued.
        ShadowLooper.idleMainLooper();
    }
}
