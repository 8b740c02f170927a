// Stands in for minidns' DNAME record data (org.minidns.record.DNAME).
package n.b.f;

public class e_2 extends org.minidns.record.DNAME implements h_2 {
    public e_2(String target) {
        super(target);
    }
}
