// Stands in for minidns' MX record data (org.minidns.record.MX).
package n.b.f;

public class k_2 extends org.minidns.record.MX implements h_2 {
    public k_2(int priority, String name) {
        super(priority, name);
    }
}
