/*
 * Sets up process-wide state when the application starts: static handles to itself and its
 * context, the shared DNS RuleSet, the settings SharedPreferences, a background rule-resolver
 * thread and the AppLovin SDK. deactivateService lets any caller stop the DNS VPN service by
 * intent.
 */
package com.titaniumapp.dordevex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.applovin.sdk.AppLovinSdk;
import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;

import app.dns.rules.DnsRuleResolver;
import app.dns.rules.RuleSet;
import app.dordevex.AppLovinInitListener;

public class PingMasterApp extends Application {
    public static PingMasterApp instance;
    public static Context context;
    public static RuleSet ruleSet = new RuleSet();
    public SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // The name package plus _preferences is the file AndroidX preference screens use by
        // default; it is separate from the AppUtils.prefs file that MainActivity opens.
        prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        // One resolver thread loads the host rules when the VPN service asks (state 3).
        Thread resolver = new Thread(new DnsRuleResolver());
        // Daemon, so this thread never keeps the JVM from exiting.
        resolver.setDaemon(true);
        resolver.start();
        AppLovinSdk.initializeSdk(this, new AppLovinInitListener(this));
    }

    public static void deactivateService(Context c) {
        c.startService(new Intent(c, DaedalusVpnService.class).setAction(DaedalusVpnService.ACTION_DEACTIVATE));
    }
}
