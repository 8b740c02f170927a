/*
 * Builds the switcher screen. onCreateView inflates the layout and binds the swipe button, two
 * image buttons and two text views. onActivityCreated wires their listeners, fills the texts and
 * places an ad. A swipe hands control to StartCountdownSwipeListener, and the hint and help
 * buttons go to their own click listeners. The ad is a 300x250 dp MREC view added to a holder in
 * the activity's layout, not in this fragment's.
 */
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
import androidx.constraintlayout.widget.ConstraintSet;
import android.content.Context;
import android.graphics.Color;

public class SwitcherFragment extends BaseFragment {
    public MaxAdView adView;
    public TextView brandText;
    public TextView dynamicText;

    public ImageButton helpButton;
    public ImageButton hintButton;

    public ProSwipeButton switchButton;

    @Override
    public void updateTitle() {
        this.titleView.setText(getString(R.string.menu_switcher));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.mCalled = true;
        this.getActivity().getSharedPreferences(this.getString(R.string.pref_vibrate), Context.MODE_PRIVATE);
        new Handler();
        this.dynamicText.setText(this.getString(R.string.swipe_to_action));
        this.switchButton.setOnSwipeListener(new StartCountdownSwipeListener(this));
        this.hintButton.setOnClickListener(new WarningClickListener(this));
        this.helpButton.setOnClickListener(new HowToClickListener(this));
        // INVISIBLE hides the hint button but keeps its space in the layout.
        this.hintButton.setVisibility(View.INVISIBLE);
        this.brandText.setText(Build.MODEL);
        this.adView = new MaxAdView("YOUR_MAX_AD_UNIT_ID", MaxAdFormat.MREC, getActivity());
        this.adView.setId(View.generateViewId());
        // dpToPx turns the MREC size into pixels for the screen density; for example, 300 dp is
        // 900 px at density 3.
        int width = AppLovinSdkUtils.dpToPx(getActivity(), 300);
        int height = AppLovinSdkUtils.dpToPx(getActivity(), 250);
        this.adView.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
        this.adView.setBackgroundColor(Color.TRANSPARENT);
        ConstraintLayout mrecHolder = (ConstraintLayout) getActivity().findViewById(R.id.mrec_holder);
        // The holder gets a fresh generated id so the ConstraintSet below can refer to it. Each
        // call of this method adds one more ad view to the same holder.
        mrecHolder.setId(View.generateViewId());
        mrecHolder.addView(this.adView);
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies the holder's current child constraints. The ad then gets its size, is
        // connected left and right to the holder so it is centred, and is pinned to the holder's
        // top.
        constraintSet.clone(mrecHolder);
        constraintSet.getConstraint(this.adView.getId()).layout.mHeight = height;
        constraintSet.getConstraint(this.adView.getId()).layout.mWidth = width;
        constraintSet.connect(this.adView.getId(), ConstraintSet.LEFT, mrecHolder.getId(), ConstraintSet.LEFT);
        constraintSet.connect(this.adView.getId(), ConstraintSet.RIGHT, mrecHolder.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(this.adView.getId(), ConstraintSet.TOP, mrecHolder.getId(), ConstraintSet.TOP);
        // applyToInternal writes these constraints onto the children. Clearing the stored set
        // afterwards keeps it from being applied again on the next layout.
        constraintSet.applyToInternal(mrecHolder, true);
        mrecHolder.setConstraintSet(null);
        mrecHolder.requestLayout();
        this.adView.loadAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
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
    public void onDestroyView() {
        super.onDestroyView();
    }
}
