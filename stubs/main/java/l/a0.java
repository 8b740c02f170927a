// Stands in for OkHttp's OkHttpClient (okhttp3.OkHttpClient): calls go through a real client.
package l;

import java.io.IOException;
import java.io.UncheckedIOException;
import okhttp3.OkHttpClient;

public class a0 {
    final OkHttpClient k;

    // A client whose calls pass through the interceptor and resolve hosts with the given DNS.
    public a0(y interceptor, t dns) {
        k = new OkHttpClient.Builder().addInterceptor(ch -> {
            l.k0.e.g_2 g = new l.k0.e.g_2() {
                public f0 c(d0 r) {
                    try {
                        return new f0(ch.proceed(r.r));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            };
            g.f = ch.request().tag(d0.class);
            try {
                return interceptor.a(g).r;
            } catch (UncheckedIOException e) {
                throw e.getCause();
            }
        }).dns(dns::a).build();
    }

    public f_2 a(d0 request) {
        return new c0(k.newCall(request.r));
    }
}
