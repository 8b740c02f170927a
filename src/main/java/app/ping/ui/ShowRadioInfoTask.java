/*
 * UI-thread step used with the countdown timer. It hides the switch button's result icon, unlocks
 * the main menu and tries to open the system RadioInfo settings screen. If the launch works, the
 * hint button stays visible and the warning note is shown. If it fails, a failure message and an
 * error toast are shown and the hint button is hidden.
 */
package app.ping.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.R;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import es.dmoral.toasty.Toasty;

public final class ShowRadioInfoTask implements Runnable {

    public final CountdownTickTimer timer;

    public ShowRadioInfoTask(CountdownTickTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        CountdownTickTimer countdownTickTimer = this.timer;
        countdownTickTimer.fragment.switchButton.showResultIcon(false);
        ((MainActivity) countdownTickTimer.fragment.getActivity()).unlockMenu();
        SwitcherFragment switcherFragment = countdownTickTimer.fragment;
        try {
            // The intent targets the RadioInfo activity of the com.android.settings package by
            // explicit class name.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setClassName("com.android.settings", "com.android.settings.RadioInfo");
            // The hint button is shown before the launch and hidden again in the catch block if
            // startActivity throws.
            switcherFragment.hintButton.setVisibility(View.VISIBLE);
            switcherFragment.startActivity(intent);
            // Reached only when startActivity returned without throwing.
            switcherFragment.dynamicText.setText(switcherFragment.getString(R.string.warning_note));
        } catch (Exception exception) {
            // Any exception lands here, for example when this device has no such settings
            // activity.
            switcherFragment.dynamicText.setText(switcherFragment.getString(R.string.failed));
            FragmentActivity activity = switcherFragment.getActivity();
            String message = switcherFragment.getString(R.string.failed);
            Typeface typeface = Toasty.currentTypeface;
            // Error toast with a clear icon, the error and default text colours, and the two true
            // flags.
            Toasty.custom(activity, message, AppCompatResources.getDrawable(activity, R.drawable.ic_clear_white_24dp),
                    ContextCompat.getColor(activity, R.color.errorColor), ContextCompat.getColor(activity, R.color.defaultTextColor),
                    1, true, true).show();
            // Undoes the visibility set before the failed launch.
            switcherFragment.hintButton.setVisibility(View.INVISIBLE);
        }
    }
}
