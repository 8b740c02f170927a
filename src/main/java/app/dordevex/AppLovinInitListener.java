/*
 * Once the AppLovin SDK reports that it has started, turns on verbose logging and sets the test
 * device advertising ID list on the SDK instance for the app passed in at construction.
 */
package app.dordevex;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.titaniumapp.dordevex.PingMasterApp;

import java.util.Arrays;
import java.util.Objects;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final PingMasterApp app;

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration config) {
        // Enable verbose logging and register the test device
        PingMasterApp app = this.app;
        // A null app fails here with NullPointerException before any setting is changed.
        Objects.requireNonNull(app);
        AppLovinSdk sdk = AppLovinSdk.getInstance(app);
        AppLovinSdk.getInstance(app).getSettings().setVerboseLogging(true);
        sdk.getSettings().setTestDeviceAdvertisingIds(Arrays.asList("YOUR_TEST_DEVICE_ADVERTISING_ID"));
    }

    public AppLovinInitListener(PingMasterApp app) {
        this.app = app;
    }
}
