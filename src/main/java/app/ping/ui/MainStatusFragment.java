/*
 * Runs the main status screen. onCreateView binds the layout's views and adds a banner ad view.
 * onActivityCreated then registers observers on the activity-scoped MainViewModel, connects the
 * shared TrafficMonitor to this screen and wires the buttons. Two panels open and close with
 * circular reveals: the DNS panel, filled by refreshDnsStatus, and the IP detail panel, for which
 * loadNetworkInfo gathers interface, DNS and Wi-Fi data into fields and renderNetworkInfo turns
 * those fields into table rows. The dnsPanelOpen and ipPanelOpen flags record which panel is
 * showing, and opening the IP panel first closes the DNS panel.
 */
package app.ping.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.github.florent37.shapeofview.shapes.CircleView;
import com.natasa.progressviews.CircleProgressBar;
import com.natasa.progressviews.LineProgressBar;
import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;
import com.titaniumapp.dordevex.PingMasterApp;
import com.titaniumapp.dordevex.R;

import app.dordevex.AppUtils;
import app.dordevex.dns.util.DnsUtils;
import app.dordevex.traffic.TrafficMonitor;
import app.dordevex.core.viewmodel.MainViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.ViewTapTarget;

public class MainStatusFragment extends BaseFragment {
/**
 * Serves as the start or end radius of each circular reveal and as the reset value for the DNS
 * bar's press progress.
 */
public static final int CONSTANT_ZERO = 0;
    public LinearLayout burstPingButton;
    public RelativeLayout mainLayout,dnsContentLayout;
    public RelativeLayout dnsLayout,tapTargetLayout;
    public LineProgressBar rsrpLineProgress, rsrqLineProgress;
    public LinearLayout dnsButton,platContainer,detailIpButton;
    public ImageView lightningLogo;
    public AnimationDrawable gradientAnimation;
    public TextView dnsStatus, primaryServer, secondaryServer, totalText, uploadText, downloadText, rsrpText, pciText, rsrqText, carrierName, netTypeText, platStrengthText, statusText;
    public RelativeLayout gradientLayout;
    public CircleProgressBar dnsProgress;
    /**
     * Holds the task posted on the latest ACTION_DOWN on the DNS bar, so that a release can remove
     * it from the handler before it runs.
     */
    public Runnable longPressTask;
    public int pressProgress;
    /**
     * Created in onActivityCreated with no arguments, so it posts to the looper of the thread
     * running that callback, the main thread.
     */
    public Handler handler;
    public RelativeLayout contentLayout,ipDetailLayout;
    /**
     * These network fields are written by loadNetworkInfo and read by renderNetworkInfo. Until
     * loadNetworkInfo has run, dnsServers and interfaces are null and rendering fails. The IP
     * button's listener catches that failure and shows a toast.
     */
    public List<String> dnsServers;
    public List<NetworkInterfaceInfo> interfaces;
    public NetworkInfo activeNetwork;
    public WifiInfo wifiInfo;
    public DhcpInfo dhcpInfo;
    public boolean wifiEnabled;
    public TableLayout networkInfoTable;
    public RelativeLayout bannerContainer, wifiInfoContainer;
    public ImageView wifiInfoIcon;
    public CircleProgressBar rsrpProgress,rsrqProgress;
    /**
     * Describes one interface that has at least one non-loopback address. An empty macAddress
     * means no hardware address was reported, and an mtu of -1 is the default that
     * renderNetworkInfo treats as "no MTU line".
     */
    public static class NetworkInterfaceInfo {
        public String displayName = "";
        public ArrayList<String> addresses = new ArrayList<>();
        public String macAddress = "";
        public int mtu = -1;
    }
    /**
     * Builds the two columns of one table row as parallel newline-joined strings, one for labels
     * and one for values, so that line n of each column belongs to the same entry.
     */
    public static class InfoRows {
        public String labels = "";
        public String values = "";

        /**
         * Null turns into empty text, and a pair with both sides empty is dropped. After the first
         * kept pair, a newline goes into both strings even when only one side has text, which
         * keeps the line counts equal. For example, addRow("A","1").addRow("","2") gives labels
         * "A\n" and values "1\n2".
         */
        public InfoRows addRow(String label, String value) {
            if (label == null) label = "";
            if (value == null) value = "";
            if (label.length() > 0 || value.length() > 0) {
                if (labels.length() > 0 || values.length() > 0) {
                    labels = labels + "\n";
                    values = values + "\n";
                }
                labels = labels + label;
                values = values + value;
            }
            return this;
        }

        /**
         * Only the value is checked, so a pair with a label and an empty value is skipped, while a
         * pair with an empty label and a value is kept.
         */
        public InfoRows addRowIfValue(String label, String value) {
            if (value != null && value.length() > 0) {
                addRow(label, value);
            }
            return this;
        }
    }

    /**
     * Upper-cases the text, which affects IPv6 hex digits, and removes any scope suffix after '%'.
     * For example, "fe80::1%wlan0" becomes "FE80::1%WLAN0" and is then cut to "FE80::1".
     */
    public static String formatAddress(InetAddress addr) {
        String hostAddr = addr.getHostAddress().toUpperCase(Locale.getDefault());
        int i = hostAddr.indexOf('%');
        if (i >= 0) {
            hostAddr = hostAddr.substring(0, i);
        }
        return hostAddr;
    }

    public static String ipToString(int ipAddr) {
        ipAddr = Integer.reverseBytes(ipAddr);
        // Zero gives no bytes and so an empty string; other addresses always take four bytes
        byte[] bytes = ipAddr == 0 ? new byte[0] : ByteBuffer.allocate(4).putInt(ipAddr).array();
        String ipStr = "";
        // When getByAddress throws, ipStr stays empty. Callers treat empty as "no value":
        // addRowIfValue drops the row, and renderNetworkInfo skips the whole DHCP section when the
        // device address is empty.
        try {
            InetAddress inetAddr =
                    InetAddress.getByAddress(bytes);
            ipStr = formatAddress(inetAddr);
        } catch (UnknownHostException ex) {
        }
        return ipStr;
    }
    public TrafficMonitor trafficMonitor;
    public int closeClickCount;
    /**
     * Every instance of this fragment shares one process-wide TrafficMonitor, which is created
     * here the first time it is needed. Both panels start closed.
     */
    public MainStatusFragment() {
        if (TrafficMonitor.instance == null) {
            TrafficMonitor.instance = new TrafficMonitor();
        }
        trafficMonitor = TrafficMonitor.instance;
    closeClickCount=0;
        dnsPanelOpen = false;
    ipPanelOpen=false;
    }
    public boolean dnsPanelOpen,ipPanelOpen;
    @Override
    public void updateTitle() {
        titleView.setText(getString(R.string.menu_active));
    }

@Override
    public void onActivityCreated(Bundle b) {
        mCalled = true;
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
Context context = getActivity();
// Creates the package-named private preferences only if nothing has set AppUtils.prefs yet.
if (AppUtils.prefs == null) {
    AppUtils.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
}
// The settings_dbm flag, which defaults to true, picks the signal display. When it is on, the
// line-bar container is hidden and the dBm and level observers are used. When it is off, the line
// bars are shown and fed by the line observers. The view model is taken from the activity, so it
// is shared beyond this fragment, and the view lifecycle owner removes these observers when the
// view is destroyed.
if (PingMasterApp.instance.prefs.getBoolean("settings_dbm", true)) {
platContainer.setVisibility(View.GONE);
new ViewModelProvider(getActivity()).get(MainViewModel.class).signalDbm.observe(getViewLifecycleOwner(), new SignalDbmObserver(this));

new ViewModelProvider(getActivity()).get(MainViewModel.class).primarySignal.observe(getViewLifecycleOwner(), new SignalLevelObserver(this));

new ViewModelProvider(getActivity()).get(MainViewModel.class).secondarySignal.observe(getViewLifecycleOwner(), new SignalStrengthObserver(this));
} else {
platContainer.setVisibility(View.VISIBLE);

new ViewModelProvider(getActivity()).get(MainViewModel.class).primarySignal.observe(getViewLifecycleOwner(), new RsrpLineObserver(this));

new ViewModelProvider(getActivity()).get(MainViewModel.class).secondarySignal.observe(getViewLifecycleOwner(), new RsrqLineObserver(this));
}
rsrpLineProgress.setRoundEdgeProgress(true);
rsrqLineProgress.setRoundEdgeProgress(true);
// A true value shows the connected text in green, and a false value shows the disconnected text in
// red.
new ViewModelProvider(getActivity()).get(MainViewModel.class).connected.observe(getViewLifecycleOwner(), new Observer() { @Override public void onChanged(Object o) {if((Boolean) o) { statusText.setText(getString(R.string.connected)); statusText.setTextColor(getResources().getColor(R.color.green_primary)); } else {statusText.setText(getString(R.string.disconnected)); statusText.setTextColor(getResources().getColor(R.color.red_primary)); }}});
final ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
// Stores an early snapshot of the active network. loadNetworkInfo replaces it each time the IP
// panel opens.
activeNetwork = cm.getActiveNetworkInfo();

// Resets the monitor's counters before it is handed to this screen. totalBytes is then seeded from
// the device-wide received and sent byte totals that TrafficStats reports.
trafficMonitor.totalBytes = 0L;
trafficMonitor.lastRxBytes = -1L;
trafficMonitor.lastTxBytes = -1L;
trafficMonitor.intervalMs = 1000;
trafficMonitor.intervalMs = 1500;
// StatusHolder receives the monitor's updates for this screen. onDestroyView clears the listener
// again.
trafficMonitor.listener = new StatusHolder(this);
long totalRxBytes = TrafficStats.getTotalRxBytes();
trafficMonitor.totalBytes = TrafficStats.getTotalTxBytes() + totalRxBytes;
// The sampling thread is created only once and runs as a daemon
if (trafficMonitor.thread == null) {
trafficMonitor.thread = new Thread(trafficMonitor.new SamplingTask());
trafficMonitor.thread.setDaemon(true);
trafficMonitor.thread.start();
}
// primarySignal and secondarySignal each get a second observer here on top of those registered
// above, so both observers run on every change.
new ViewModelProvider(getActivity()).get(MainViewModel.class).providerName.observe(getViewLifecycleOwner(), new ProviderNameObserver(this));
new ViewModelProvider(getActivity()).get(MainViewModel.class).status.observe(getViewLifecycleOwner(), new StatusObserver(this));
new ViewModelProvider(getActivity()).get(MainViewModel.class).primarySignal.observe(getViewLifecycleOwner(), new SignalQualityObserver(this));
new ViewModelProvider(getActivity()).get(MainViewModel.class).secondarySignal.observe(getViewLifecycleOwner(), new RsrqQualityObserver(this));
new ViewModelProvider(getActivity()).get(MainViewModel.class).label.observe(getViewLifecycleOwner(), new LabelObserver(this));
new ViewModelProvider(getActivity()).get(MainViewModel.class).connectionState.observe(getViewLifecycleOwner(), new ConnectionStateObserver(this));
// Builds the burst-ping dialog from frag_main_burst_ping. If the cached inflater is null, it falls
// back to onGetLayoutInflater. The history circle appears only when a non-empty hostname is saved
// in the save_ping preferences. The animation is limited to 0 to 0.6 of its progress. Because the
// dialog is not cancelable, back presses and outside taps leave it open, and the close button's
// listener is given the dialog instead.
burstPingButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog); LayoutInflater inflater = mLayoutInflater; if(inflater == null) inflater = onGetLayoutInflater(null); View dialogView = inflater.inflate(R.layout.frag_main_burst_ping, null); builder.P.mView = dialogView; final LottieAnimationView animationView = (LottieAnimationView) dialogView.findViewById(R.id.animationView); final LinearLayout google = (LinearLayout) dialogView.findViewById(R.id.google); final LinearLayout cloudFlare = (LinearLayout) dialogView.findViewById(R.id.cloudflare); final LinearLayout custom = (LinearLayout) dialogView.findViewById(R.id.custom); final CircleView history = (CircleView) dialogView.findViewById(R.id.circleview_history); final RelativeLayout buttonsContainer = (RelativeLayout) dialogView.findViewById(R.id.button_container); final LinearLayout inputContainer = (LinearLayout) dialogView.findViewById(R.id.editext_container); final EditText hostNameEditText = (EditText) dialogView.findViewById(R.id.edittext_ipadress); final TextView quickPingTV = (TextView) dialogView.findViewById(R.id.quick_ping_tv); final TextView notePingTV = (TextView) dialogView.findViewById(R.id.note_text); final NestedScrollView quickPingScroll = (NestedScrollView) dialogView.findViewById(R.id.quick_ping_scroll); final NestedScrollView notePingScroll = (NestedScrollView) dialogView.findViewById(R.id.note_ping_scroll); final ImageButton ping = (ImageButton) dialogView.findViewById(R.id.submit_btn); final Button close = (Button) dialogView.findViewById(R.id.ping_close_btn); final SharedPreferences lastSaveHostPref = getActivity().getSharedPreferences(getString(R.string.save_ping), Context.MODE_PRIVATE); final String lastUsedHost = lastSaveHostPref.getString(getString(R.string.saved_burst_ping_hostname), ""); if(!lastUsedHost.equals("")) { history.setVisibility(View.VISIBLE); } animationView.setMinAndMaxProgress(0f, 0.6f); google.setOnClickListener(new PingClickListener(MainStatusFragment.this, buttonsContainer, inputContainer, quickPingTV, quickPingScroll, notePingTV, notePingScroll)); cloudFlare.setOnClickListener(new PingStartListener(MainStatusFragment.this, buttonsContainer, inputContainer, quickPingTV, quickPingScroll, notePingTV, notePingScroll)); custom.setOnClickListener(new ToggleVisibilityListener(MainStatusFragment.this, inputContainer)); ping.setOnClickListener(new HostPingStartListener(MainStatusFragment.this, buttonsContainer, inputContainer, hostNameEditText, lastSaveHostPref, quickPingTV, quickPingScroll, notePingTV, notePingScroll)); history.setOnClickListener(new BurstPingListener(MainStatusFragment.this, buttonsContainer, inputContainer, lastSaveHostPref, quickPingTV, quickPingScroll, notePingTV, notePingScroll)); AlertDialog dialog = builder.create(); dialog.show(); dialog.setCancelable(false); close.setOnClickListener(new EasterEggClickListener(MainStatusFragment.this, dialog));

}});
// Each tap on the DNS button alternates between opening and closing the DNS panel.
dnsButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { toggleDnsPanel();}});
// If the DNS panel is open, it is closed first. Opening reveals the panel from the bottom-right of
// contentLayout with a radius equal to mainLayout's diagonal, so the circle covers the whole area.
// The panel is made visible before the animation starts and then loaded and rendered. Any
// exception shows a toast but leaves the panel open. Closing shrinks the circle from
// contentLayout's larger side down to zero. The flag changes as soon as the animation starts, not
// when it ends.
detailIpButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { if (dnsPanelOpen) {toggleDnsPanel();} if(!ipPanelOpen) { int cx = contentLayout.getRight(); int cy = contentLayout.getBottom(); int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight()); Animator anim = ViewAnimationUtils.createCircularReveal(ipDetailLayout, cx, cy, CONSTANT_ZERO, finalRadius); ipDetailLayout.setVisibility(View.VISIBLE); anim.start(); ipPanelOpen = true; try { loadNetworkInfo();renderNetworkInfo(); } catch (Exception e) { Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show(); } } else { int cx = ipDetailLayout.getRight(); int cy = ipDetailLayout.getBottom(); int initialRadius = Math.max(contentLayout.getWidth(), contentLayout.getHeight()); Animator anim = ViewAnimationUtils.createCircularReveal(ipDetailLayout, cx, cy, initialRadius, CONSTANT_ZERO); anim.addListener(new IpDetailHideListener(MainStatusFragment.this)); anim.start(); ipPanelOpen = false;}}});
handler = new Handler();
dnsProgress.setOnTouchListener(new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
         // Holding the DNS bar runs ConnectProgressTask after 200 ms. Releasing, or a cancelled
         // touch, resets the progress, cancels the task if it has not yet run, and refreshes the
         // status. Returning true after ACTION_DOWN keeps the rest of the gesture coming to this
         // listener.
         if (event.getAction() == MotionEvent.ACTION_DOWN) {
             longPressTask = new ConnectProgressTask(MainStatusFragment.this);
             handler.postDelayed(longPressTask, 200);
         } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
             // Touch callbacks already run on the UI thread, so this Runnable runs at once instead
             // of waiting in a queue.
             getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                       pressProgress = CONSTANT_ZERO;
                       dnsProgress.setProgress(CONSTANT_ZERO);
                       // Removing the task after it has already run does nothing, so a long hold
                       // followed by a release only resets the progress and refreshes the status.
                       handler.removeCallbacks(longPressTask);
                       refreshDnsStatus();
                  }
             });
             // After a release or cancel the listener reports the event as not consumed.
             // ACTION_MOVE and ACTION_DOWN fall through to the true below.
             return false;
         }
         return true;
    }
});}

@SuppressWarnings("unchecked")
public final void loadNetworkInfo() {
ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
final NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
activeNetwork = activeInfo;

ArrayList<NetworkInterfaceInfo> ifaces = new ArrayList<>();
try {
for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
NetworkInterfaceInfo i = new NetworkInterfaceInfo();
i.displayName = intf.getDisplayName();
byte[] macBytes = intf.getHardwareAddress();
if (macBytes != null) {
// A MAC address is written as lowercase hex pairs joined by colons. Six bytes give 17 characters,
// for example bytes 0x02,0xAB give "02:ab". The builder's capacity of 18 covers that length.
StringBuilder macSB = new StringBuilder(18);
for (byte b : macBytes) {
if (macSB.length() > 0) {
macSB.append(':');
}
macSB.append(String.format("%02x", b));
}
i.macAddress = macSB.toString();
}
i.mtu = intf.getMTU();
for (InetAddress inetAddress : Collections.list(intf.getInetAddresses())) {
if (!inetAddress.isLoopbackAddress()) {
String hostAddr = formatAddress(inetAddress);
i.addresses.add(hostAddr);
}
}
// Interfaces that end up with no address, such as a loopback-only interface, are left out.
if (i.addresses.size() > 0) {
ifaces.add(i);
}
}
} catch (SocketException ex) {
}
interfaces = ifaces;

// DNS servers are read by reflection through getActiveLinkProperties and LinkProperties.getDnses.
// Each failure listed below leaves the list empty or partly filled, and renderNetworkInfo then
// shows fewer or no DNS rows.
ArrayList<String> dnsSvrs = new ArrayList<>();
Context context = getActivity();
try {
ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
Class<?> LinkPropertiesClass = Class.forName("android.net.LinkProperties");
Method getActiveLinkPropertiesMethod = ConnectivityManager.class.getMethod("getActiveLinkProperties");
Object activeLinkProperties = getActiveLinkPropertiesMethod.invoke(cm);
Method getDnsesMethod = LinkPropertiesClass.getMethod("getDnses");
Collection<InetAddress> dnses = (Collection<InetAddress>) getDnsesMethod.invoke(activeLinkProperties);
for (InetAddress dns : dnses) {
dnsSvrs.add(formatAddress(dns));
}
} catch (ClassNotFoundException ex) {
} catch (NoSuchMethodException e) {
} catch (IllegalArgumentException e1) {
} catch (IllegalAccessException e2) {
} catch (InvocationTargetException e3) {
} catch (NullPointerException e4) {
}
dnsServers = dnsSvrs;

// The application context's WifiManager is used. The connection and DHCP info are read even when
// Wi-Fi is off, and renderNetworkInfo checks wifiEnabled before showing them.
final WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
wifiEnabled = wifiManager.isWifiEnabled();
wifiInfo = wifiManager.getConnectionInfo();
dhcpInfo = wifiManager.getDhcpInfo();
}

/**
 * Clears the table and rebuilds it from the fields set by loadNetworkInfo. The sections come in
 * this order: active network, Wi-Fi, DHCP, DNS servers, interfaces. Each section after the first
 * is preceded by a spacer and a subtitle, and a last spacer always ends the table.
 */
public final void renderNetworkInfo() {
networkInfoTable.removeAllViewsInLayout();

if (activeNetwork != null) {
String stateStr = activeNetwork.getState().toString();
String detailedStateStr = activeNetwork.getDetailedState().toString();
String networkReason = activeNetwork.getReason();
// The detailed state is blanked when it repeats the state, ignoring case, so that for example
// CONNECTED appears only once.
if (0 == detailedStateStr.compareToIgnoreCase(stateStr)) {
detailedStateStr = "";
}
// The reason is blanked when it is null or repeats either state. addRow then drops the third row
// when both the reason and the detailed state are empty.
if (null == networkReason || 0 == networkReason.compareToIgnoreCase(stateStr) || 0 == networkReason.compareToIgnoreCase(detailedStateStr)) {
networkReason = "";
}

addSubtitleRow(getActivity().getString(R.string.network_info_subtitle_active_network));
InfoRows activeNetworkInfoValues = new InfoRows()
.addRow(activeNetwork.getTypeName(), stateStr)
.addRow(activeNetwork.getSubtypeName(), activeNetwork.getExtraInfo())
.addRow(networkReason, detailedStateStr);
addInfoRows(activeNetworkInfoValues);
}

if (wifiEnabled && wifiInfo != null && wifiInfo.getSSID() != null && wifiInfo.getSSID().length() > 0) {
addSpacerRow();
addSubtitleRow(getActivity().getString(R.string.network_info_subtitle_wifi_info));
int rssi = wifiInfo.getRssi();
// RSSI from -100 to -55 dBm is scaled to 0..99 percent
int signalStrength = 99;
if (rssi <= -100) {
signalStrength = 0;
} else if (rssi < -55) {
// For example, an RSSI of -70 gives 30 × 99 / 45 = 66 percent. Any value at or above -55 stays 99,
// and any value at or below -100 gives 0.
signalStrength = (int) ((float) (rssi + 100) * 99 / 45.0f);
}
InfoRows wifiInfoRows = new InfoRows()
.addRow(wifiInfo.getSSID(), wifiInfo.getLinkSpeed() + "Mbps" + " (" + signalStrength + "%)")
.addRow(wifiInfo.getHiddenSSID() ? getActivity().getString(R.string.network_info_hidden_network) : "" , "");
addInfoRows(wifiInfoRows);
}

if (wifiEnabled && dhcpInfo != null) {
String ipAddr = ipToString(dhcpInfo.ipAddress);
// An empty device address, such as one from a zero int, skips the whole DHCP section.
if (ipAddr.length() > 0) {
addSpacerRow();
addSubtitleRow(getActivity().getString(R.string.network_info_subtitle_dhcp_info));
// Addresses that convert to empty text are skipped, and both DNS entries share one label. The
// lease duration is never empty text, so its row always appears, even as "0".
InfoRows dhcpInfoRows = new InfoRows()
.addRowIfValue(getActivity().getString(R.string.network_info_label_ip_address), ipAddr)
.addRowIfValue(getActivity().getString(R.string.network_info_label_gateway), ipToString(dhcpInfo.gateway))
.addRowIfValue(getActivity().getString(R.string.network_info_label_netmask), ipToString(dhcpInfo.netmask))
.addRowIfValue(getActivity().getString(R.string.network_info_label_dns), ipToString(dhcpInfo.dns1))
.addRowIfValue(getActivity().getString(R.string.network_info_label_dns), ipToString(dhcpInfo.dns2))
.addRowIfValue(getActivity().getString(R.string.network_info_label_dhcp_server), ipToString(dhcpInfo.serverAddress))
.addRowIfValue(getActivity().getString(R.string.network_info_label_lease_duration), Integer.toString(dhcpInfo.leaseDuration));
addInfoRows(dhcpInfoRows);
}
}

if (dnsServers.size() > 0) {
addSpacerRow();
addSubtitleRow(getActivity().getString(R.string.network_info_subtitle_active_dns));
InfoRows dnsValues = new InfoRows();
// Every server gets its own line under the same label, all inside one table row.
for (String dns : dnsServers) {
dnsValues.addRow(getActivity().getString(R.string.network_info_label_dns), dns);
}
addInfoRows(dnsValues);
}

if (interfaces.size() > 0) {
addSpacerRow();
addSubtitleRow(getActivity().getString(R.string.network_info_subtitle_interfaces));
// Each interface becomes its own table row, labelled with its display name. The value lists each
// address on a line, then the MAC address, then the MTU line. When the MTU is -1, the value ends
// with a trailing newline.
for (NetworkInterfaceInfo i : interfaces) {
String interfaceInfoValue = "";
for (String addr : i.addresses) {
interfaceInfoValue = interfaceInfoValue + addr + "\n";
}
if (i.macAddress.length() > 0) {
interfaceInfoValue = interfaceInfoValue + i.macAddress + "\n";
}
if (i.mtu != -1) {
interfaceInfoValue = interfaceInfoValue + String.format("%s: %d", getActivity().getString(R.string.network_info_label_mtu), i.mtu);
}
InfoRows interfaceRow = new InfoRows().addRow(i.displayName, interfaceInfoValue);
addInfoRows(interfaceRow);
}
}
addSpacerRow();
}

/**
 * The row height is the dimension times the display density, rounded by adding 0.5 before the int
 * cast. For example, 8.0 with a density of 2.0 gives 16. The spacer is 1 pixel wide.
 */
public final void addSpacerRow() {
TableRow tr = new TableRow(getActivity());
View spacer = new View(getActivity());
final float scale = getResources().getDisplayMetrics().density;
int rowHeight = (int) (getResources().getDimension(R.dimen.network_info_spacer_height) * scale + 0.5f);
spacer.setLayoutParams(new TableRow.LayoutParams(1, rowHeight));
tr.addView(spacer);
networkInfoTable.addView(tr);
}

/**
 * Adds a one-cell row in the accent colour, with padding only below it so that the subtitle sits
 * close to the rows under it.
 */
public final void addSubtitleRow(String subtitle) {
final float scale = getResources().getDisplayMetrics().density;
int px = (int) (getResources().getDimension(R.dimen.subtitle_padding) * scale + 0.5f);
TextView subtitleTV = createTextView(subtitle, getResources().getColor(R.color.colorAccent), px);
TableRow tr = createRow(subtitleTV, null);
int verticalPadding = (int) (getResources().getDimension(R.dimen.network_info_vertical_padding) * scale + 0.5f);
tr.setPadding(0, 0, 0, verticalPadding);
networkInfoTable.addView(tr);
}

/**
 * An InfoRows with both columns empty adds nothing. Otherwise it becomes one two-cell row: the
 * labels are right-aligned against the values, on a white background, with equal padding above and
 * below.
 */
public final void addInfoRows(InfoRows values) {
if (values.labels.length() > 0 || values.values.length() > 0) {
final float scale = getResources().getDisplayMetrics().density;
int px = (int) (getResources().getDimension(R.dimen.label_value_padding) * scale + 0.5f);
TextView labels = createTextView(values.labels, getResources().getColor(R.color.gray_deep), px);
labels.setGravity(Gravity.RIGHT);
TextView info = createTextView(values.values, getResources().getColor(R.color.gray_deep), px);
TableRow tr = createRow(labels, info);
int verticalPadding = (int) (getResources().getDimension(R.dimen.network_info_vertical_padding) * scale + 0.5f);
tr.setPadding(0, verticalPadding, 0, verticalPadding);
tr.setBackgroundColor(getResources().getColor(R.color.white));
tr.setGravity(Gravity.CENTER_HORIZONTAL);
networkInfoTable.addView(tr);
}
}

/**
 * The text view is multi-line so that the newline-joined InfoRows strings show one entry per line.
 * It has horizontal padding only.
 */
public final TextView createTextView(String text, int color, int padding) {
TextView textView = new TextView(getActivity());
textView.setText(text);
textView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
textView.setTextColor(color);
textView.setPadding(padding, 0, padding, 0);
textView.setSingleLine(false);
return textView;
}

/**
 * Passing null as tv2 gives a one-cell row, which is how subtitle rows are made.
 */
public final TableRow createRow(TextView tv1, TextView tv2) {
TableRow tr = new TableRow(getActivity());
TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
tr.setLayoutParams(lp);
tr.addView(tv1);
if (tv2 != null) {
tr.addView(tv2);
}
return tr;
}

@Override
public View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
View view = i.inflate(R.layout.fragment_main_layout, c, false);
carrierName = (TextView) view.findViewById(R.id.carrier_name);
netTypeText = (TextView) view.findViewById(R.id.net_type);
statusText = (TextView) view.findViewById(R.id.status);
rsrpProgress = (CircleProgressBar) view.findViewById(R.id.rsrp_circle_progress);
rsrqProgress = (CircleProgressBar) view.findViewById(R.id.rsrq_circle_progress);
rsrpProgress.setRoundEdgeProgress(true);rsrqProgress.setRoundEdgeProgress(true);
uploadText = (TextView) view.findViewById(R.id.upload_tv);
downloadText = (TextView) view.findViewById(R.id.download_tv);
totalText = (TextView) view.findViewById(R.id.total_tv);
rsrpText = (TextView) view.findViewById(R.id.activity_record_lte_rsrp_text_ui);
rsrqText = (TextView) view.findViewById(R.id.activity_record_lte_rsrq_text_ui);
pciText = (TextView) view.findViewById(R.id.activity_record_lte_pci_text_ui);
platContainer = (LinearLayout) view.findViewById(R.id.plat_progress_container);
rsrpLineProgress = (LineProgressBar) view.findViewById(R.id.rsrp_plat_progress);
rsrqLineProgress = (LineProgressBar) view.findViewById(R.id.rsrq_plat_progress);
rsrpLineProgress.setLinearGradientProgress(true); rsrqLineProgress.setLinearGradientProgress(true);
platStrengthText = (TextView) view.findViewById(R.id.plat_lte_strength);
burstPingButton = (LinearLayout) view.findViewById(R.id.ll_burst_ping);
detailIpButton = (LinearLayout) view.findViewById(R.id.ll_detail_ip_btn);
dnsButton = (LinearLayout) view.findViewById(R.id.ll_dns_btn);
mainLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_main);
dnsContentLayout = (RelativeLayout) view.findViewById(R.id.dns_layout_content);
dnsLayout = (RelativeLayout) view.findViewById(R.id.layout_dns);
lightningLogo = (ImageView) view.findViewById(R.id.lightning_logo);
gradientLayout = (RelativeLayout) view.findViewById(R.id.dinamic_gradient);
dnsStatus = (TextView) view.findViewById(R.id.dns_status_tv);
primaryServer = (TextView) view.findViewById(R.id.primary_s_tv);
secondaryServer = (TextView) view.findViewById(R.id.secondary_s_tv);
dnsProgress = (CircleProgressBar) view.findViewById(R.id.dns_bar);
tapTargetLayout = (RelativeLayout) view.findViewById(R.id.tap_target);
contentLayout = (RelativeLayout) view.findViewById(R.id.layout_content);
ipDetailLayout = (RelativeLayout) view.findViewById(R.id.layout_ip_detail);
networkInfoTable = (TableLayout) view.findViewById(R.id.networkInfoTableLayout);
wifiInfoContainer = (RelativeLayout) view.findViewById(R.id.wifi_info_container);
wifiInfoIcon = (ImageView) view.findViewById(R.id.wifi_info_iv);
bannerContainer = (RelativeLayout) view.findViewById(R.id.banner_ad_container);
adView = new MaxAdView("YOUR_AD_UNIT_ID", getActivity());
   // The banner is 90 dp tall on tablets and 50 dp tall otherwise, converted to pixels for the
   // layout params.
   adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(getActivity(), AppLovinSdkUtils.isTablet(getActivity()) ? 90 : 50)));
adView.setBackgroundColor(Color.TRANSPARENT);
bannerContainer.removeAllViews();
bannerContainer.addView(adView);
adView.loadAd();
// The cast requires the gradient layout's background to be an AnimationDrawable. The fade
// durations of 2000 and 4000 ms apply to its frame changes, and animateDnsStatus starts and stops
// it.
gradientAnimation = (AnimationDrawable) gradientLayout.getBackground();
gradientAnimation.setEnterFadeDuration(2000);
gradientAnimation.setExitFadeDuration(4000);
return view;}

public MaxAdView adView;

@Override
public void onDestroyView() {
super.onDestroyView();
// The shared monitor stops updating this screen's views; onActivityCreated() hands it the next screen.
trafficMonitor.listener = null;
// Releases the ad view that onCreateView created for this view.
adView.destroy();
}
/**
 * Opening reveals the panel from dnsContentLayout's bottom-left with a radius equal to
 * mainLayout's diagonal and makes it visible when the animation starts. The flag is set and the
 * status is refreshed at once, without waiting for the animation to end. Closing shrinks the
 * circle from dnsContentLayout's larger side down to zero.
 */
public final void toggleDnsPanel()
{
if (!dnsPanelOpen) {
int cx = dnsContentLayout.getLeft();
int cy = dnsContentLayout.getBottom();
int finalRadius = (int) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());
Animator anim = ViewAnimationUtils.createCircularReveal(dnsLayout, cx, cy, 0, finalRadius);
anim.addListener(new Animator.AnimatorListener() {
@Override
public void onAnimationStart(Animator animation) {
dnsLayout.setVisibility(View.VISIBLE);
}
@Override
public void onAnimationEnd(final Animator p1) {
SharedPreferences sharedpreferences;
// The tap target guide is shown after the open animation only while isTarpTargetFirst in
// tap_target_pref is true, which is its default; showing it sets it false.
sharedpreferences = getActivity().getSharedPreferences("tap_target_pref", Context.MODE_PRIVATE);boolean isTarpTargetFirst = sharedpreferences.getBoolean("isTarpTargetFirst", true);if (isTarpTargetFirst) {
sharedpreferences.edit().putBoolean("isTarpTargetFirst", false).apply();
TapTargetSequence sequence = new TapTargetSequence(getActivity());
TapTarget target = new ViewTapTarget(tapTargetLayout, getString(R.string.tap_target_title), getString(R.string.tap_target_desc));
target.transparentTarget = true;
target.outerCircleColorRes = R.color.gray_deep;
target.targetCircleColorRes = R.color.colorAccent;
target.targetRadius = 110;
target.titleTextColorRes = android.R.color.white;
target.descriptionTextColorRes = android.R.color.white;
target.cancelable = false;
Collections.addAll(sequence.targets, target);
sequence.listener = new TapTargetSequence.Listener() {};
// Start the sequence only once and only when it has targets
if (!sequence.targets.isEmpty() && !sequence.active) {
sequence.active = true;
sequence.showNext();
}

}
}
@Override
public void onAnimationCancel(Animator animation) {
}
@Override
public void onAnimationRepeat(Animator animation) {

}
});
anim.start();
dnsPanelOpen = true;
refreshDnsStatus();
} else {
int cx = dnsLayout.getLeft();
int cy = dnsLayout.getBottom();
int initialRadius = Math.max(dnsContentLayout.getWidth(), dnsContentLayout.getHeight());
Animator anim = ViewAnimationUtils.createCircularReveal(dnsLayout, cx, cy, initialRadius, 0);
anim.addListener(new Animator.AnimatorListener() {
@Override
public void onAnimationEnd(Animator animation) {
// The panel is set to GONE only after the shrink finishes, so it stays visible while the animation
// plays.
dnsLayout.setVisibility(View.GONE);
}
@Override
public void onAnimationCancel(Animator animation) {
}
@Override
public void onAnimationRepeat(Animator animation) {
}
@Override
public void onAnimationStart(Animator animation) {
}
});
anim.start();
dnsPanelOpen = false;
}
}
/**
 * Reloads the logo image each time it runs and reads the VPN service's static activated flag to
 * choose the status text and gradient. The server names come from the saved primary and secondary
 * servers, falling back to the DnsUtils defaults. The local variables share the fields' names, so
 * the fields are reached through this.
 */
public void refreshDnsStatus() {
Glide.with(getActivity()).load(R.drawable.dragon_logo).into(lightningLogo);
if (DaedalusVpnService.activated) {
dnsStatus.setText(getString(R.string.status_active));
animateDnsStatus(true);
} else {
dnsStatus.setText(getString(R.string.status_deactive));
animateDnsStatus(false);
}
String primaryServer = DnsUtils.getServerName(PingMasterApp.instance.prefs.getString("primary_server", DnsUtils.getDefaultPrimaryServer()),getActivity());
String secondaryServer = DnsUtils.getServerName(PingMasterApp.instance.prefs.getString("secondary_server", DnsUtils.getDefaultSecondaryServer()),getActivity());
this.primaryServer.setText(primaryServer);
this.secondaryServer.setText(secondaryServer);
}

/**
 * When status is true, the gradient layout fades in, becomes visible as the fade starts, and
 * starts its frame animation when the fade ends. When status is false, the frames stop and the
 * layout becomes INVISIBLE, which keeps its space in the layout.
 */
public final void animateDnsStatus(boolean status) {
if (status) {
Animation fadeLayoutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
gradientLayout.startAnimation(fadeLayoutAnimation);
fadeLayoutAnimation.setAnimationListener(
new Animation.AnimationListener() {
@Override
public void onAnimationStart(Animation p1) {
gradientLayout.setVisibility(View.VISIBLE);
}
@Override
public void onAnimationEnd(Animation p1) {gradientAnimation.start();}

@Override
public void onAnimationRepeat(Animation p1) {}
});
} else {
gradientAnimation.stop();gradientLayout.setVisibility(View.INVISIBLE);
}
}
}
