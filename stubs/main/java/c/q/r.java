// Stands in for AndroidX Observer (c.q.r).
package c.q;

public interface r {
    void a(Object value);
}
