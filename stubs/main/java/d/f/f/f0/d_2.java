// Stands in for Gson's MalformedJsonException (com.google.gson.stream.MalformedJsonException).
package d.f.f.f0;

import java.io.IOException;

public final class d_2 extends IOException {
    d_2(String msg) {
        super(msg);
    }
}
