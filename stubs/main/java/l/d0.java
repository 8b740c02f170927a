// Stands in for OkHttp's Request (okhttp3.Request); builds the real one.
package l;

import java.util.Collections;
import java.util.Map;
import okhttp3.Headers;
import okhttp3.Request;

public final class d0 {
    public final x b;
    public final String c;
    public final w d_4;
    public final e0 e;
    public final Map<Class<?>, Object> f;
    final Request r;

    public d0(x url, String method, w headers, e0 body, Map<Class<?>, Object> tags) {
        b = url;
        c = method;
        d_4 = headers;
        e = body;
        f = tags;
        Request.Builder q = new Request.Builder().url(url.u).headers(headers.h).method(method, body).tag(d0.class, this);
        tags.forEach((k, v) -> q.tag((Class) k, v));
        r = q.build();
    }

    // Request builder (okhttp3.Request.Builder).
    public static final class a {
        public x a_4;
        String m = "GET";
        e0 y;

        public void c(String method, e0 body) {
            m = method;
            y = body;
        }

        public d0 a() {
            if (a_4 == null) throw new IllegalStateException("url == null");
            return new d0(a_4, m, new w(Headers.of()), y, Collections.emptyMap());
        }
    }
}
