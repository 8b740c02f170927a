/*
 * onStartCommand turns the two actions into activate and stop. activate reads the chosen servers,
 * builds a tunnel that carries only traffic to the VPN's DNS addresses, hands the rule files to
 * DnsRuleResolver, and starts a resolver thread of the primary server's kind. stop only clears
 * flags; the resolver's loop then ends and closes the tunnel. The static flags and resolver are
 * shared with the rest of the app.
 */
package com.titaniumapp.dordevex.Dns.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.titaniumapp.dordevex.PingMasterApp;

import java.net.InetAddress;
import java.util.ArrayList;

import app.dns.model.RuleEntry;
import app.dns.rules.DebugLog;
import app.dns.rules.DnsRuleResolver;
import app.dns.rules.HostTarget;
import app.dordevex.dns.DnsJsonResolver;
import app.dordevex.dns.DnsMessageResolver;
import app.dordevex.dns.DnsResolverBase;
import app.dordevex.dns.util.DnsUtils;

/**
 * Routes the phone's DNS queries into a VPN and answers them over HTTPS. activated: the user turned
 * it on; running: the resolver runs.
 */
public class DaedalusVpnService extends VpnService {
    public static final String ACTION_ACTIVATE = "com.titaniumapp.dordevex.ACTIVATE";
    public static final String ACTION_DEACTIVATE = "com.titaniumapp.dordevex.DEACTIVATE";
    // The VPN's address and its two DNS addresses: queries to the first go to the primary server.
    public static final String ADDRESS = "10.111.222.1", PRIMARY_DNS = "10.111.222.2", SECONDARY_DNS = "10.111.222.3";
    public static boolean activated, running;
    public static DnsResolverBase resolver;
    public HostTarget primary, secondary;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent has no action and starts nothing.
        String action = intent == null ? null : intent.getAction();
        // A second ACTIVATE while running is ignored; a failed activate is logged and undone by
        // stop.
        if (ACTION_ACTIVATE.equals(action) && !running) {
            try {
                activate();
            } catch (Exception e) {
                DebugLog.logException(e);
                stop();
            }
        } else if (ACTION_DEACTIVATE.equals(action)) {
            stop();
            stopSelf();
        }
        // With NOT_STICKY, the system does not restart the service if the process is killed.
        return START_NOT_STICKY;
    }

    void activate() throws Exception {
        SharedPreferences prefs = PingMasterApp.instance.prefs;
        primary = DnsUtils.getServer(prefs.getString("primary_server", DnsUtils.getDefaultPrimaryServer()));
        secondary = DnsUtils.getServer(prefs.getString("secondary_server", DnsUtils.getDefaultSecondaryServer()));
        // The /32 routes send only packets for the DNS addresses into the tunnel; other traffic
        // bypasses it.
        Builder builder = new Builder().setSession("DNS").addAddress(InetAddress.getByName(ADDRESS), 24)
                .addDnsServer(InetAddress.getByName(PRIMARY_DNS)).addRoute(InetAddress.getByName(PRIMARY_DNS), 32);
        // The primary's resolver can only ask a server of its own kind.
        if (secondary.index == primary.index) {
            // Defaults "0" and "1" are both JSON, so both addresses are added; primary "0" with
            // secondary "3" adds only the first.
            builder.addDnsServer(InetAddress.getByName(SECONDARY_DNS)).addRoute(InetAddress.getByName(SECONDARY_DNS), 32);
        }
        ParcelFileDescriptor descriptor = builder.establish();
        // establish returns null when the app is not prepared for VPN; nothing is started and
        // running stays false.
        if (descriptor == null) return;

        // Hosts files win over dnsmasq files when both are kept.
        ArrayList<String> hosts = new ArrayList<>(), dnsmasq = new ArrayList<>();
        for (RuleEntry entry : PingMasterApp.ruleSet.getEntries()) (entry.type == 0 ? hosts : dnsmasq).add(entry.path);
        DnsRuleResolver.hostFiles = hosts.toArray(new String[0]);
        DnsRuleResolver.dnsmasqFiles = dnsmasq.toArray(new String[0]);
        // One dnsmasq file and no hosts file gives 1; one of each, or none at all, gives 0.
        DnsRuleResolver.mode = hosts.isEmpty() && !dnsmasq.isEmpty() ? 1 : 0;
        DnsRuleResolver.state = 3;

        resolver = primary.index == DnsUtils.JSON ? new DnsJsonResolver(descriptor, this) : new DnsMessageResolver(descriptor, this);
        activated = running = true;
        new Thread(resolver, "DnsResolver").start();
    }

    /** The resolver's loop ends and closes the VPN. */
    void stop() {
        activated = running = false;
        if (resolver != null) resolver.running = false;
        resolver = null;
    }

    @Override
    public void onRevoke() {
        stop();
        stopSelf();
    }
}
