// Stands in for minidns' DnsName (org.minidns.dnsname.DnsName): c is the name as text.
package n.b.d;

import org.minidns.dnsname.DnsName;

public final class a {
    public final String c;

    private a(String c) {
        this.c = c;
    }

    public static a a(String name) {
        return new a(DnsName.from(name).ace);
    }
}
