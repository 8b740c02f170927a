// Stands in for OkHttp's ResponseBody (okhttp3.ResponseBody).
package l;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class h0 {
    final ResponseBody b;

    h0(ResponseBody b) {
        this.b = b;
    }

    public m.h_2 Q() {
        return new m.h_2(b.source());
    }

    public z v() {
        MediaType t = b.contentType();
        return t == null ? null : new z(t.parameter("charset"));
    }

    public byte[] c() throws IOException {
        return b.bytes();
    }
}
