/*
 * UI-thread step used with the countdown timer. It shows the how-to text in the switcher
 * fragment's dynamic text, locks the sliding root menu and shows the lock icon. The fragment's
 * activity must be a MainActivity.
 */
package app.ping.ui;

import android.view.View;

import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.R;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

public final class ShowHowToUseTask implements Runnable {

    public final CountdownTickTimer timer;

    public ShowHowToUseTask(CountdownTickTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        CountdownTickTimer countdownTickTimer = this.timer;
        countdownTickTimer.fragment.dynamicText.setText(countdownTickTimer.fragment.getString(R.string.how_to_use));
        MainActivity activity = (MainActivity) countdownTickTimer.fragment.getActivity();
        activity.rootNav.setMenuLocked(true);
        activity.lockIcon.setVisibility(View.VISIBLE);
    }
}
