// Stands in for OkHttp's HttpUrl (okhttp3.HttpUrl).
package l;

import okhttp3.HttpUrl;

public final class x {
    final HttpUrl u;

    x(HttpUrl u) {
        this.u = u;
    }

    public static x g(String url) {
        return new x(HttpUrl.get(url));
    }

    public a f() {
        return new a(u.newBuilder());
    }

    // HttpUrl.Builder.
    public static final class a {
        final HttpUrl.Builder k;

        a(HttpUrl.Builder k) {
            this.k = k;
        }

        public void a(String name, String value) {
            k.addQueryParameter(name, value);
        }

        public x b() {
            return new x(k.build());
        }
    }
}
