package app.ping.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.R;

/**
 * Turns the switch off, unlocks the menu and tries to open the system RadioInfo settings screen.
 */
public final class ShowRadioInfoTask implements Runnable {

    public final CountdownTickTimer timer;

    public ShowRadioInfoTask(CountdownTickTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        CountdownTickTimer countdownTickTimer = this.timer;
        countdownTickTimer.fragment.switchButton.a(false);
        ((MainActivity) countdownTickTimer.fragment.j()).unlockMenu();
        SwitcherFragment switcherFragment = countdownTickTimer.fragment;
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setClassName("com.android.settings", "com.android.settings.RadioInfo");
            // The hint is made visible before the launch, so it stays visible only if the launch
            // succeeds.
            switcherFragment.hintButton.setVisibility(View.VISIBLE);
            switcherFragment.E0(intent);
            switcherFragment.dynamicText.setText(switcherFragment.A(R.string.warning_note));
        } catch (Exception exception) {
            switcherFragment.dynamicText.setText(switcherFragment.A(R.string.failed));
            c.n.b.e_2 activity = switcherFragment.j();
            String message = switcherFragment.A(R.string.failed);
            Typeface typeface = e.a.a.a.a_4;
            e.a.a.a.a(activity, message, c.b.d.a.a.b(activity, R.drawable.ic_clear_white_24dp),
                    c.i.c.a.b(activity, R.color.errorColor), c.i.c.a.b(activity, R.color.defaultTextColor),
                    1, true, true).show();
            switcherFragment.hintButton.setVisibility(View.INVISIBLE);
        }
    }
}
