// Stands in for OkHttp's RealCall (okhttp3.Call): enqueues the real call.
package l;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class c0 implements f_2 {
    final Call k;

    c0(Call k) {
        this.k = k;
    }

    // Enqueue; the callback runs on OkHttp's thread, the response is closed after it.
    public void a(g_2 cb) {
        k.enqueue(new Callback() {
            public void onFailure(Call c, IOException e) {
                cb.b(c0.this, e);
            }

            public void onResponse(Call c, Response r) {
                try (r) {
                    cb.a(c0.this, new f0(r));
                }
            }
        });
    }
}
