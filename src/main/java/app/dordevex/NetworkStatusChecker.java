package app.dordevex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.titaniumapp.dordevex.MainActivity;

import java.util.Objects;

/**
 * Polls connectivity and publishes the results into the activity's viewModel through postValue, so
 * it can run off the main thread. Each run checks every network entry for connected Wi-Fi and
 * mobile links. It then publishes the Wi-Fi state and name, then the mobile operator and a
 * generation label, then asks the activity to refresh signal strength, and finally publishes
 * whether the active network is connected. At the end it reposts itself on the given handler one
 * second later, so one initial post starts a loop that lasts until its callbacks are removed from
 * that handler.
 */
public class NetworkStatusChecker implements Runnable {
    public final MainActivity activity;
    public final Handler handler;

    public NetworkStatusChecker(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        MainActivity activity = this.activity;
        Object lock = MainActivity.signalLock;

        // Both flags start false. With no connected entries, neither block below runs, and only
        // signal strength and internet status are refreshed.
        boolean isWiFiConnected = false;
        boolean isMobileConnected = false;

        // Obtain network information
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();

        // Types are compared by number (a type name can be null), and both flags can end up true at once.
        for (NetworkInfo networkInfo : networkInfoArray) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected())
                isWiFiConnected = true;
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected())
                isMobileConnected = true;
        }

        // Obtain WiFi information if connected
        if (isWiFiConnected == true) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Re-reads the Wi-Fi entry. The name is published only if this entry itself reports
            // connected.
            NetworkInfo activeNetwork = Objects.requireNonNull(cm).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetwork.isConnected()) {
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                wifiInfo.getSSID();
                String operatorName = activeNetwork.getExtraInfo();
                wifiInfo.getSSID();

                // Update the network name
                activity.viewModel.operatorName.postValue(operatorName);
            }

            // Update status
            activity.viewModel.mobileData.postValue(false);
            // When both Wi-Fi and mobile are connected, the mobile block runs afterwards and
            // overwrites networkType and operatorName, and mobileData ends up true.
            activity.viewModel.networkType.postValue("WiFi");
            // Wi-Fi shows "-" as its strength. The updateSignalStrength call further down still
            // runs after this.
            activity.viewModel.signalStrength.postValue("-");
        }

        // Obtain mobile network information if connected
        if (isMobileConnected == true) {
            activity.viewModel.mobileData.postValue(true);
            TelephonyManager telMan = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // The carrier name comes from the telephony service, not from the network entry.
            String opName = Objects.requireNonNull(telMan).getNetworkOperatorName();
            String networkType;

            // Any code without a case, such as NETWORK_TYPE_NR or NETWORK_TYPE_UNKNOWN, is
            // labelled "Unknown".
            switch (((TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    networkType = "2G - 1xRTT";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    networkType = "2G - CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    networkType = "2G - EDGE";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    networkType = "3G - EVDO_0";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    networkType = "3G - EVDO_A";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    networkType = "3G - EVDO_B";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    networkType = "2G - GPRS";
                    break;
                case TelephonyManager.NETWORK_TYPE_GSM:
                    networkType = "2G - GSM";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    networkType = "3G - HSDPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    networkType = "3G - HSPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    networkType = "3G - HSUPA";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = "2G - IDEN";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkType = "4G - LTE";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkType = "3G - UMTS";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    networkType = "3G - EHRPD";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    networkType = "3G - HSPAP";
                    break;
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    networkType = "3G - TD_SCDMA";
                    break;
                default:
                    networkType = "Unknown";
            }

            // Update the carrier name and technology
            activity.viewModel.operatorName.postValue(opName);
            activity.viewModel.networkType.postValue(networkType);
        }

        // Update the strength value
        try {
            // Any exception is printed and swallowed, so the connectivity status is still posted
            // and the run is still rescheduled.
            activity.updateSignalStrength();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Update current network connectivity status
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no default network, and the null check then posts false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if(isConnected) {
            activity.viewModel.internetConnected.postValue(true);
        } else {
            activity.viewModel.internetConnected.postValue(false);
        }

        // Schedule this method again after 1 second (1000 milliseconds)
        handler.postDelayed(this, 1000);
    }
}
