/*
 * A CountDownTimer for SwitcherFragment that, on the UI thread, runs ShowHowToUseTask on every
 * tick and ShowRadioInfoTask once when time runs out.
 */
package app.ping.ui;

import android.os.CountDownTimer;

public class CountdownTickTimer extends CountDownTimer {

    public final SwitcherFragment fragment;

    public CountdownTickTimer(SwitcherFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.getActivity().runOnUiThread(new ShowRadioInfoTask(this));
    }

    @Override
    public void onTick(long newTime) {
        fragment.getActivity().runOnUiThread(new ShowHowToUseTask(this));
    }
}
