/*
 * A DNS lookup for OkHttp. Hosts present in DnsUtils.hostAddresses get their stored list, and all
 * others go to the platform resolver, which throws UnknownHostException when a name cannot be
 * resolved.
 */
package app.dordevex.dns;

import app.dordevex.dns.util.DnsUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public final class HybridDns implements Dns {
    /**
     * One shared stateless instance; the lookup table itself lives in DnsUtils.
     */
    public static final HybridDns instance = new HybridDns();

    // Known hosts are answered from the local table, others by the system resolver
    @Override
    public final List<InetAddress> lookup(String host) throws UnknownHostException {
        List<InetAddress> list;
        if (DnsUtils.hostAddresses.containsKey(host)) {
            // A key mapped to null returns null rather than falling back to the platform resolver.
            list = DnsUtils.hostAddresses.get(host);
        } else {
            list = Arrays.asList(InetAddress.getAllByName(host));
        }
        return list;
    }
}
