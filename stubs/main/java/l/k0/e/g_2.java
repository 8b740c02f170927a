// Stands in for OkHttp's RealInterceptorChain (okhttp3.internal.http.RealInterceptorChain); l.a0 makes them.
package l.k0.e;

import l.d0;
import l.f0;

public abstract class g_2 implements l.y.a {
    public d0 f;

    // Proceeds with the request to the next step of the chain.
    public abstract f0 c(d0 request);
}
