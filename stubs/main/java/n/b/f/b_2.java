// Stands in for minidns' AAAA record data (org.minidns.record.AAAA).
package n.b.f;

public class b_2 extends org.minidns.record.AAAA implements h_2 {
    public b_2(String ip) {
        super(ip);
    }
}
