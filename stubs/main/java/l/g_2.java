// Stands in for OkHttp's Callback (okhttp3.Callback): a response, or a failure.
package l;

import java.io.IOException;

public interface g_2 {
    void a(f_2 call, f0 response);

    void b(f_2 call, IOException e);
}
