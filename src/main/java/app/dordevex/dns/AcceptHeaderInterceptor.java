package app.dordevex.dns;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import l.d0;
import l.e0;
import l.f0;
import l.w;
import l.x;
import l.y;

public final class AcceptHeaderInterceptor implements y {
    public final String acceptValue;

    @Override
    public final f0 a(final y.a chain) {
        String acceptValue = this.acceptValue;
        // chain must be an l.k0.e.g_2; any other implementation throws ClassCastException.
        l.k0.e.g_2 realChain = (l.k0.e.g_2) chain;
        d0 request = realChain.f;
        new LinkedHashMap<>();
        x httpUrl = request.b;
        String method = request.c;
        e0 requestBody = request.e;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            // Tags go into a new map that is wrapped unmodifiable, so the rebuilt request does not
            // share the original's map.
            tags = new LinkedHashMap<>(request.f);
        }

        // Rebuild the request with the Accept header set
        w.a headers = request.d_4.c();
        headers.g("Accept", acceptValue);
        if (httpUrl == null) {
            throw new IllegalStateException("url == null");
        }
        w builtHeaders = headers.d();
        byte[] emptyBytes = l.k0.b_2.a_4;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = j.i.f_2.a;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        // URL, method and body carry over unchanged; only the headers differ.
        return realChain.c(new d0(httpUrl, method, builtHeaders, requestBody, immutableTags));
    }

    public AcceptHeaderInterceptor(final String acceptValue) {
        super();
        this.acceptValue = acceptValue;
    }
}
