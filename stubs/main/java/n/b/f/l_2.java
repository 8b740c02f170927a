// Stands in for minidns' NS record data (org.minidns.record.NS).
package n.b.f;

public class l_2 extends org.minidns.record.NS implements h_2 {
    public l_2(n.b.d.a name) {
        super(org.minidns.dnsname.DnsName.from(name.c));
    }
}
