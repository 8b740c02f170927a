package app.ping.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.titaniumapp.dordevex.R;

import in.shadowfax.proswipebutton.ProSwipeButton;

public class SwitcherFragment extends BaseFragment {
    public MaxAdView adView;
    public TextView brandText;
    public TextView dynamicText;

    public ImageButton helpButton;
    public ImageButton hintButton;

    public ProSwipeButton switchButton;

    @Override
    public void updateTitle() {
        this.titleView.setText(A(R.string.menu_switcher));
    }

    @Override
    public void I(Bundle savedInstanceState) {
        this.E = true;
        this.j().getSharedPreferences(this.A(R.string.pref_vibrate), 0);
        new Handler();
        this.dynamicText.setText(this.A(R.string.swipe_to_action));
        this.switchButton.setOnSwipeListener(new StartCountdownSwipeListener(this));
        this.hintButton.setOnClickListener(new WarningClickListener(this));
        this.helpButton.setOnClickListener(new HowToClickListener(this));
        // The hint button starts hidden. Only its listener is set here.
        this.hintButton.setVisibility(View.INVISIBLE);
        this.brandText.setText(Build.MODEL);
        // MREC banner sized 300x250 dp, converted to pixels for this device.
        this.adView = new MaxAdView("YOUR_MAX_AD_UNIT_ID", MaxAdFormat.MREC, j());
        // The constraint set refers to views by id, so the ad view and its holder both need one.
        this.adView.setId(View.generateViewId());
        int width = AppLovinSdkUtils.dpToPx(j(), 300);
        int height = AppLovinSdkUtils.dpToPx(j(), 250);
        this.adView.setLayoutParams(new ConstraintLayout.a(width, height));
        this.adView.setBackgroundColor(0);
        // The holder is looked up in the activity, not in this fragment's view.
        ConstraintLayout mrecHolder = (ConstraintLayout) j().findViewById(R.id.mrec_holder);
        mrecHolder.setId(View.generateViewId());
        mrecHolder.addView(this.adView);
        c.g.c.e_2 constraintSet = new c.g.c.e_2();
        constraintSet.b(mrecHolder);
        // The same width and height as the layout params, repeated in the constraints.
        constraintSet.f(this.adView.getId()).d.e = height;
        constraintSet.f(this.adView.getId()).d.d_4 = width;
        constraintSet.c(this.adView.getId(), 1, mrecHolder.getId(), 1);
        constraintSet.c(this.adView.getId(), 2, mrecHolder.getId(), 2);
        constraintSet.c(this.adView.getId(), 3, mrecHolder.getId(), 3);
        constraintSet.a(mrecHolder, true);
        mrecHolder.setConstraintSet(null);
        mrecHolder.requestLayout();
        // The ad loads only after it has been attached and constrained.
        this.adView.loadAd();
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup viewGroup,
                  Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_lte_switcher,
                viewGroup, false);
        this.switchButton = (ProSwipeButton) view.findViewById(R.id.switch_btn);
        this.hintButton = (ImageButton) view.findViewById(R.id.hint_btn);
        this.helpButton = (ImageButton) view.findViewById(R.id.help_btn);
        this.dynamicText = (TextView) view.findViewById(R.id.dinamic_tv);
        this.brandText = (TextView) view.findViewById(R.id.brand_tv);

        return view;
    }

    @Override
    public void S() {
        super.S();
    }
}
