/*
 * Fills the server list and hostAddresses once, when the class loads, so every id and domain is
 * known before any setting is read. getServer turns a stored id string back into its HostTarget,
 * and getHost gives the host and path a resolver calls, rewritten for a local server when the
 * property is set.
 */
package app.dordevex.dns.util;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.dns.rules.HostTarget;

/**
 * The built-in DNS-over-HTTPS servers. A server's id (SERVER_IDS) is its place in the list; its
 * HostTarget holds the name, the host with path, and the kind as index (JSON or WIRE).
 */
public class DnsUtils {
    public static final int JSON = 0, WIRE = 1;
    static final ArrayList<HostTarget> servers = new ArrayList<>();
    public static final String[] SERVER_IDS;
    /** The servers' own addresses, so their names need no lookup (HybridDns). */
    public static final HashMap<String, List<InetAddress>> hostAddresses = new HashMap<>();

    static {
        add("Google DNS (JSON)", "dns.google", "/resolve", JSON, "8.8.8.8", "8.8.4.4");
        add("Cloudflare (JSON)", "cloudflare-dns.com", "/dns-query", JSON, "1.1.1.1", "1.0.0.1");
        add("Google DNS (RFC 8484)", "dns.google", "/dns-query", WIRE, "8.8.8.8", "8.8.4.4");
        add("Cloudflare (RFC 8484)", "cloudflare-dns.com", "/dns-query", WIRE, "1.1.1.1", "1.0.0.1");
        add("Quad9 (RFC 8484)", "dns.quad9.net", "/dns-query", WIRE, "9.9.9.9", "149.112.112.112");
        SERVER_IDS = new String[servers.size()];
        for (int i = 0; i < SERVER_IDS.length; i++) SERVER_IDS[i] = String.valueOf(i);
    }

    static void add(String name, String domain, String path, int kind, String... ips) {
        servers.add(new HostTarget(name, domain + path, kind, null, false));
        List<InetAddress> list = new ArrayList<>();
        for (String ip : ips) list.add(address(ip));
        // A domain added twice, such as dns.google, keeps the list from its last add.
        hostAddresses.put(domain, list);
    }

    static InetAddress address(String ip) {
        try {
            // A literal IP is parsed without a name lookup; a failure here surfaces as an
            // ExceptionInInitializerError from the static block.
            return InetAddress.getByName(ip);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getDefaultPrimaryServer() {
        return "0";
    }

    public static String getDefaultSecondaryServer() {
        // Ids "0" and "1" are both JSON servers, so by default the two settings share a kind.
        return "1";
    }

    /** The server of an id; an unknown id gives the first one. */
    public static HostTarget getServer(String id) {
        try {
            // A non-number or null throws NumberFormatException and an id past the end throws
            // IndexOutOfBoundsException; both fall back to server 0, so "7" gives the same as "0".
            return servers.get(Integer.parseInt(id));
        } catch (RuntimeException e) {
            return servers.get(0);
        }
    }

    public static String getServerName(String id, Context context) {
        // The context is not used; format returns this same name.
        return getServer(id).name;
    }

    public static String format(String id, Context context) {
        return getServerName(id, context);
    }

    /**
     * The host and path a query goes to. A run sends every server to a local server with the
     * setting -Ddordevex.doh=127.0.0.1:PORT.
     */
    public static String getHost(HostTarget server) {
        String local = System.getProperty("dordevex.doh");
        if (local == null) return server.host;
        // Needs a '/' in the host and a ':' in the setting, or substring throws.
        int slash = server.host.indexOf('/'), colon = local.lastIndexOf(':');
        String domain = server.host.substring(0, slash);
        // Points the domain at the local address, so later lookups through hostAddresses reach it
        // instead of the public ones.
        hostAddresses.put(domain, Collections.singletonList(address(local.substring(0, colon))));
        // For example, host dns.google/resolve with a setting ending in :8443 gives
        // dns.google:8443/resolve.
        return domain + local.substring(colon) + server.host.substring(slash);
    }
}
