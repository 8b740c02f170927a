/*
 * Swipe handler that starts a new CountdownTickTimer for the switcher fragment on every confirmed
 * swipe, with 4000 and 9999 as its long arguments.
 */
package app.ping.ui;

import in.shadowfax.proswipebutton.ProSwipeButton;

public final class StartCountdownSwipeListener implements ProSwipeButton.OnSwipeListener {

    public final SwitcherFragment fragment;

    public StartCountdownSwipeListener(SwitcherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwipeConfirm() {
        SwitcherFragment switcherFragment = this.fragment;
        new CountdownTickTimer(switcherFragment, 4000L, 9999L).start();
    }
}
