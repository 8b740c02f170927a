/*
 * An OkHttp interceptor that rebuilds each outgoing request with its Accept header replaced by a
 * fixed value. It keeps the URL, method, body and tags, then passes the new request down the chain
 * and returns that response.
 */
package app.dordevex.dns;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class AcceptHeaderInterceptor implements Interceptor {
    /**
     * Fixed at construction and applied to every request that passes through.
     */
    public final String acceptValue;

    @Override
    public final Response intercept(final Interceptor.Chain chain) throws IOException {
        String acceptValue = this.acceptValue;
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String method = request.method();
        RequestBody requestBody = request.body();
        Map tags;
        // The tags are copied into a fresh map, so the new request never shares the original's tag
        // map.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.getTags$okhttp());
        }

        // Rebuild the request with the Accept header set
        Headers.Builder headers = request.headers().newBuilder();
        headers.set("Accept", acceptValue);
        if (httpUrl == null) {
            throw new IllegalStateException("url == null");
        }
        Headers builtHeaders = headers.build();
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = Collections.emptyMap();
        } else {
            // The copy is wrapped as unmodifiable; an empty tag map becomes the shared empty map.
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return chain.proceed(new Request(httpUrl, method, builtHeaders, requestBody, immutableTags));
    }

    public AcceptHeaderInterceptor(final String acceptValue) {
        super();
        this.acceptValue = acceptValue;
    }
}
