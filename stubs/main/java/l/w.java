// Stands in for OkHttp's Headers (okhttp3.Headers).
package l;

import okhttp3.Headers;

public final class w {
    final Headers h;

    w(Headers h) {
        this.h = h;
    }

    public a c() {
        return new a(h.newBuilder());
    }

    // Headers.Builder.
    public static final class a {
        final Headers.Builder k;

        a(Headers.Builder k) {
            this.k = k;
        }

        public void g(String name, String value) {
            k.set(name, value);
        }

        public w d() {
            return new w(k.build());
        }
    }
}
