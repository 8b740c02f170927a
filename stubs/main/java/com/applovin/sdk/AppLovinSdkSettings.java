// Stand-in for the AppLovin SDK settings: keeps what the app sets.
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    public boolean verboseLogging;
    public List<String> testDeviceAdvertisingIds;

    public void setVerboseLogging(boolean on) {
        verboseLogging = on;
    }

    public void setTestDeviceAdvertisingIds(List<String> ids) {
        testDeviceAdvertisingIds = ids;
    }
}
