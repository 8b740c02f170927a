// Stands in for minidns' A record data (org.minidns.record.A).
package n.b.f;

public class a extends org.minidns.record.A implements h_2 {
    public a(String ip) {
        super(ip);
    }
}
