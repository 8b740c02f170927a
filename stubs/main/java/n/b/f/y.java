// Stands in for minidns' TXT record data (org.minidns.record.TXT).
package n.b.f;

public class y extends org.minidns.record.TXT implements h_2 {
    public y(byte[] blob) {
        super(blob);
    }
}
