// Stands in for minidns' SOA record data (org.minidns.record.SOA).
package n.b.f;

public class v extends org.minidns.record.SOA implements h_2 {
    public v(String mname, String rname, long serial, int refresh, int retry, int expire, long minimum) {
        super(mname, rname, serial, refresh, retry, expire, minimum);
    }
}
