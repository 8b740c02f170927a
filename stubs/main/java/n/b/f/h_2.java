// Stands in for minidns' Data (org.minidns.record.Data): implemented by the record data classes here.
package n.b.f;

public interface h_2 {
}
