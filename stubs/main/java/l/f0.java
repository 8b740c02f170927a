// Stands in for OkHttp's Response (okhttp3.Response).
package l;

import java.io.Closeable;

import okhttp3.Response;

public final class f0 implements Closeable {
    final Response r;
    public final h0 h;

    f0(Response r) {
        this.r = r;
        h = r.body() == null ? null : new h0(r.body());
    }

    public boolean v() {
        return r.isSuccessful();
    }

    @Override
    public void close() {
        r.close();
    }
}
