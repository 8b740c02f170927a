package com.titaniumapp.dordevex;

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

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
