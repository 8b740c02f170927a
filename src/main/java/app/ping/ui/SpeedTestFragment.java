/*
 * Shows the speed test screen. onCreateView inflates the layout and stores its views in public
 * fields. onActivityCreated then loads the gauge images, starts a ServerFetcher, builds and loads
 * a banner ad, subscribes to MainViewModel text and connects the swipe button to starting a test.
 * A test runner reads and writes the public fields from outside: the text views, the three chart
 * containers, excludedHosts and speedTester. speedToScore turns a measured Mbps value into a gauge
 * position of at most 240.
 */
package app.ping.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdkUtils;
import com.titaniumapp.dordevex.R;

import in.shadowfax.proswipebutton.ProSwipeButton;

import app.dordevex.core.viewmodel.MainViewModel;
import app.ping.speedtest.ServerFetcher;

import java.text.DecimalFormat;
import java.util.HashSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;

public class  SpeedTestFragment  extends BaseFragment {
    public ProSwipeButton swipeButton;
    public TextView pingText;
    public TextView downloadText;
    public TextView uploadText;
    public TextView statusText, operatorText;
    public ImageView logoImage;
    public ImageView barImage;

    public DecimalFormat decimalFormat;
    /**
     * Static, so one value is shared by every instance. The runner writes speedGrade from each
     * download or upload sample and then copies it into lastSpeedGrade.
     */
    public static int speedGrade, lastSpeedGrade;
    public  com.applovin.mediation.ads.MaxAdView adView;
    public RelativeLayout bannerContainer;

    public LinearLayout pingChart;
    public LinearLayout downloadChart;
    public LinearLayout uploadChart;

    /**
     * Hosts to skip when choosing a server, compared against field 5 of each server record. It is
     * created empty in onActivityCreated.
     */
    public HashSet<String> excludedHosts;

    /**
     * onActivityCreated and onResume each replace this with a newly started fetcher. A test
     * re-reads this field on every poll until the fetcher is ready, and sets it to null when that
     * wait times out.
     */
    public ServerFetcher speedTester = null;
    @Override
    public void updateTitle() {
        titleView.setText(getString(R.string.menu_speed_test));
    }
    @Override
    public void onActivityCreated(Bundle b){
        mCalled = true;
        Glide.with(getActivity()).load(R.drawable.meterx).into(logoImage);
        logoImage.setAlpha( 0.7f);
        Glide.with(getActivity()).load(R.drawable.barx).into(barImage);
        statusText.setText(getString(R.string.swipe_to_test));
        excludedHosts = new HashSet<String>();
        speedTester = new ServerFetcher();
        speedTester.start();

        // Create with the Ad Unit ID
        adView = new com.applovin.mediation.ads.MaxAdView("YOUR_AD_UNIT_ID", getActivity() );

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Banner height on phones and tablets is 50 and 90, respectively
        int heightPx = AppLovinSdkUtils.isTablet(getActivity()) ? 90 : 50;

        // The size above is in dp, but the layout parameters need pixels for this screen's
        // density.
        heightPx = AppLovinSdkUtils.dpToPx(getActivity(), heightPx);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        // Transparent background
        adView.setBackgroundColor(0x00000000);

        // Cleared first so the container holds only this banner.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);

        // Load the ad
        adView.loadAd();

        FragmentActivity activity = getActivity();
        ViewModelProvider viewModelProvider = new ViewModelProvider(  activity  );
        MainViewModel viewModel = viewModelProvider.get( MainViewModel.class );
        // Bound to the view lifecycle owner, so the observer is removed when the view is
        // destroyed.
        viewModel.text.observe(
                getViewLifecycleOwner(),
                new TextObserver(this)
        );
        swipeButton.setOnSwipeListener(new StartTestSwipeListener( this));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before onActivityCreated, so every view field used there is assigned here first.
        View view = inflater.inflate(R.layout.fragment_speedtest_layout, container, false);
        swipeButton = (ProSwipeButton) view.findViewById(R.id.awesome_btn);
        statusText = (TextView) view.findViewById(R.id.test_status);
        operatorText =(TextView) view.findViewById(R.id.operator_tv);
        // Prints at most two decimals and drops trailing zeros, so 3.5 prints as 3.5 and 12.0 as
        // 12.
        decimalFormat = new DecimalFormat("#.##");
        logoImage = (ImageView) view.findViewById(R.id.imageView);
        barImage = (ImageView) view.findViewById(R.id.barImageView);
        pingText = (TextView) view.findViewById(R.id.pingTextView);
        downloadText = (TextView) view.findViewById(R.id.downloadTextView);
        uploadText = (TextView) view.findViewById(R.id.uploadTextView);
        pingChart = (LinearLayout) view.findViewById(R.id.chartPing);
        downloadChart = (LinearLayout) view.findViewById(R.id.chartDownload);
        uploadChart = (LinearLayout) view.findViewById(R.id.chartUpload);

        bannerContainer = (RelativeLayout) view.findViewById( R.id.banner_ad_container);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the banner created in onActivityCreated.
        adView.destroy();
    }
    @Override
    public void onResume() {
        mCalled = true;
        speedTester  = new ServerFetcher();
        speedTester.start();
    }

    // Maps a speed in Mbps to a gauge position
    public int speedToScore(double speed) {
        // Piecewise linear, with joins at 1, 10, 30, 50 and 100 Mbps giving 30, 90, 150, 180 and
        // 240, so the gauge moves fastest for slow links. For example, 20 Mbps gives (20 - 10) * 3
        // + 90 = 120. The int cast truncates toward zero.
        if (speed <= 1) {
            return (int)(speed *30d);
        }
        if (speed <= 10) {
            return (int)(speed *   6d) + 30    ;
        }
        if (speed <= 30) {
            return (int)((speed - 10) *   3d) + 90   ;
        }

        if (speed <= 50) {
            return (int)((speed - 30) * 1.5d) + 150   ;
        }
        if (speed <= 100) {
            return (int)((speed - 50) * 1.2d) + 180    ;
        }


        // Faster links keep the gauge at its end.
        return 240;
    }
}
