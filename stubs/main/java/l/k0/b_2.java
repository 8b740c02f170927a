// Stands in for OkHttp's internal Util (okhttp3.internal.Util).
package l.k0;

import java.io.IOException;
import java.nio.charset.Charset;
import okhttp3.internal.Util;
import okio.BufferedSource;

public final class b_2 {
    public static final byte[] a_4 = Util.EMPTY_BYTE_ARRAY;

    // The charset a byte-order mark names (consuming it), else the given one.
    public static Charset r(m.h_2 source, Charset def) throws IOException {
        return Util.readBomAsCharset((BufferedSource) source.delegate(), def);
    }
}
