/*
 * Keeps the activity's interstitial ad reloading. After the ad is hidden or fails to show, it
 * loads again at once. After a load failure it retries after a delay that grows with the
 * activity's shared counter, which is only ever increased here. Load success, display and clicks
 * do nothing.
 */
package app.dordevex;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.titaniumapp.dordevex.MainActivity;

import java.util.concurrent.TimeUnit;

// ------------------------------------------------------
    // MAX Ads Listeners
    // ------------------------------------------------------
    public class AdLoadListener implements MaxAdListener {
        public final MainActivity activity;

        public AdLoadListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(final MaxAd ad) {}

        @Override
        public void onAdDisplayed(final MaxAd ad) {}

        @Override
        public void onAdClicked(final MaxAd ad) {}

        @Override
        public void onAdHidden(final MaxAd ad) {
            activity.interstitialAd.loadAd();
        }

        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            activity.interstitialAd.loadAd();
        }

        // Retry with an exponential backoff, capped at 64 seconds
        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            activity.counter++;
            // Counter 1 gives 2^1 = 2 s (2000 ms), counter 3 gives 8 s, and counter 6 or more
            // stays at 2^6 = 64 s. The counter is bumped before the delay is computed, so the
            // first retry waits 2 s, not 1 s.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.counter)));
            // A Handler built with no arguments posts to the looper of the thread running this
            // callback, so the retry runs on that same thread.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            activity.interstitialAd.loadAd();
                        }
                    },
                    delayMillis);
        }
    }
