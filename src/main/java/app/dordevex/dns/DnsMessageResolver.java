/*
 * Resolves DNS queries over HTTPS in wire format. Each query is queued as a pending entry,
 * re-encoded with id 0, and sent as unpadded URL-safe Base64 in the dns parameter of a GET. The
 * binary reply is decoded, given back the original id, and stored as the entry's result. An error
 * status, a network failure or a body that does not parse stores the original query bytes instead.
 * Callbacks run on OkHttp's threads and set result before completed.
 */
package app.dordevex.dns;

import android.os.ParcelFileDescriptor;
import android.util.Base64;

import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.minidns.dnsmessage.DnsMessage;
import org.pcap4j.packet.IpPacket;

public class DnsMessageResolver extends DnsResolverBase {
    public OkHttpClient client;

    @Override
    public void submit(final IpPacket desc, final DnsMessage aMessage, final String aName) {
        QueryQueue queryQueue = this.queue;
        DnsMessageQuery query = new DnsMessageQuery(this, desc, aMessage, aName);
        // Queued before sending, so the entry exists by the time a callback completes it.
        queryQueue.queries.add(query);
        query.send();
    }

    public class DnsMessageQuery extends PendingQuery {
            final DnsMessageResolver resolver;
        final DnsMessage message;
        final String host;

        public DnsMessageQuery(final DnsMessageResolver resolver, final IpPacket desc, final DnsMessage message, final String host) {
                    super(desc);
                    this.resolver = resolver;
            this.message = message;
            this.host = host;
                }

        public void send() {
            // The original id is kept so it can be written back onto the answer.
            int emptyIndex = message.id;
            byte[] fallback = message.toArray();
            
            Request.Builder request = new Request.Builder();
            // An invalid host throws IllegalArgumentException here, after the entry was already
            // queued.
            final HttpUrl.Builder url = HttpUrl.get("https://" + host).newBuilder();
            // The query is sent with id 0, the original id is restored on the answer
            DnsMessage.Builder messageBase = message.asBuilder();
            messageBase.setId(0);
            final DnsMessage emptyMessage = messageBase.build();
            // NO_PADDING drops trailing '=' characters, NO_WRAP keeps the text on one line, and
            // URL_SAFE writes '-' and '_' in place of '+' and '/', so the value is valid in a
            // query string.
            url.addQueryParameter("dns", Base64.encodeToString(emptyMessage.toArray(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
            request.url(url.build());
            request.method("GET", null);

            final Call query = this.resolver.client.newCall(request.build());

            query.enqueue(new DnsMessageCallback(this, fallback, emptyIndex));
        }
            
            public class DnsMessageCallback implements Callback {
                final DnsMessageQuery query;
                final byte[] fallback;
                final int id;
                
                DnsMessageCallback(final DnsMessageQuery query, final byte[] fallback, final int id) {
                    this.query = query;
                    this.fallback = fallback;
                    this.id = id;
                }
                
                @Override
                public void onResponse(final Call call, final Response response) {
                    // An error status or a body that fails to parse is answered as a network
                    // failure is, with the query unchanged.
                    if (response.isSuccessful()) {
                        try {
                            // The whole body is decoded as one DNS message. A null body or bytes
                            // that are not a valid message throw, and the query is answered
                            // unchanged.
                            DnsMessage.Builder msgBuilder = new DnsMessage(response.body().bytes()).asBuilder();
                            // The mask keeps the low 16 bits, the width of the DNS id field. For
                            // example, 65537 & 0xFFFF gives 1.
                            msgBuilder.setId(this.id & 0xFFFF);
                            query.result = msgBuilder.build().toArray();
                            query.completed = true;
                        } 
                        catch (Exception e) {
                            onFailure(call, null);
}
                    } else {
                        // Closed here because the body of an error response is never read.
                        response.close();
                        onFailure(call, null);
                    }
                }
                
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // The fallback carries the original id but no QR flag.
                    query.result = fallback;
                    query.completed = true;
                }
            }
    }

    public DnsMessageResolver(final ParcelFileDescriptor aDescriptor, final DaedalusVpnService aService) {
            super(aDescriptor, aService);
            // createClient receives the wire-format media type used by these requests.
            this.client = createClient("application/dns-message");
        }
}
