// Stands in for Okio's BufferedSource (okio.BufferedSource), forwarding to the real one.
package m;

import java.io.IOException;
import java.nio.charset.Charset;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class h_2 extends ForwardingSource {
    public h_2(BufferedSource s) {
        super(s);
    }

    public String a0(Charset charset) throws IOException {
        return ((BufferedSource) delegate()).readString(charset);
    }
}
