/*
 * Animator callback that sets the fragment's ipDetailLayout to GONE, freeing its layout space.
 */
package app.ping.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the details panel once its closing reveal ends.
 */
public final class IpDetailHideListener extends AnimatorListenerAdapter {
    public final MainStatusFragment fragment;

    public IpDetailHideListener(MainStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls this after a cancel, so a cut-short animation hides the panel as
        // well.
        fragment.ipDetailLayout.setVisibility(View.GONE);
    }
}
