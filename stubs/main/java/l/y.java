// Stands in for OkHttp's Interceptor (okhttp3.Interceptor); its chain is l.k0.e.g_2.
package l;

public interface y {
    f0 a(a chain);

    interface a {
    }
}
