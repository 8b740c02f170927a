// Stands in for minidns' CNAME record data (org.minidns.record.CNAME).
package n.b.f;

public class c_2 extends org.minidns.record.CNAME implements h_2 {
    public c_2(String target) {
        super(target);
    }
}
