package app.dordevex.dns;

import android.os.ParcelFileDescriptor;
import android.util.Base64;

import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;

import l.a0;
import l.c0;
import l.d0;
import l.f0;
import l.x;

import n.c.c.z2;

import java.io.IOException;

public class DnsMessageResolver extends DnsResolverBase {
    public a0 client;

    @Override
    public void submit(final z2 desc, final n.b.c.a aMessage, final String aName) {
        QueryQueue queryQueue = this.queue;
        DnsMessageQuery query = new DnsMessageQuery(this, desc, aMessage, aName);
        // The query is queued before the request goes out. It finishes only when a callback sets
        // result and completed.
        queryQueue.queries.add(query);
        query.send();
    }

    public class DnsMessageQuery extends PendingQuery {
            final DnsMessageResolver resolver;
        final n.b.c.a message;
        final String host;

        public DnsMessageQuery(final DnsMessageResolver this$0_3, final z2 desc, final n.b.c.a message, final String host) {
                    super(desc);
                    this.resolver = this$0_3;
            this.message = message;
            this.host = host;
                }

        public void send() {
            int emptyIndex = message.a_4;
            // The original query bytes are kept so a network failure can answer with them
            // unchanged.
            byte[] fallback = message.e();
            
            d0.a url = new d0.a();
            final x.a nObject = x.g("https://" + host).f();
            // The query is sent with id 0, the original id is restored on the answer
            n.b.c.a.b_2 messageBase = message.a();
            // With the id cleared, identical questions produce identical request URLs.
            messageBase.a_4 = 0;
            final n.b.c.a emptyMessage = new n.b.c.a(messageBase);
            nObject.a("dns", Base64.encodeToString(emptyMessage.e(), 11));
            url.a_4 = nObject.b();
            url.c("GET", null);
            d0 requestBuilder = url.a();
            
            final l.f_2 query = this.resolver.client.a(requestBuilder);

            ((c0) query).a(new DnsMessageCallback(this, fallback, emptyIndex));
        }
            
            public class DnsMessageCallback implements l.g_2 {
                final DnsMessageQuery query;
                final byte[] fallback;
                final int id;
                
                DnsMessageCallback(final DnsMessageQuery query, final byte[] fallback, final int id) {
                    this.query = query;
                    this.fallback = fallback;
                    this.id = id;
                }
                
                @Override
                public void a(final l.f_2 call, final f0 response) {
                    // An error status or a body that fails to parse is answered as a network
                    // failure is, with the query unchanged.
                    if (response.v()) {
                        try {
                            n.b.c.a.b_2 msgBuilder = new n.b.c.a(response.h.c()).a();
                            // The mask keeps the low 16 bits, e.g. 0x1ABCD becomes 0xABCD.
                            msgBuilder.a_4 = this.id & 0xFFFF;
                            query.result = new n.b.c.a(msgBuilder).e();
                            query.completed = true;
                        } 
                        catch (Exception e) {
                            b(call, null);
}
                    } else {
                        response.close();
                        b(call, null);
                    }
                }
                
                @Override
                public void b(final l.f_2 call, final IOException e) {
                    query.result = fallback;
                    query.completed = true;
                }
            }
    }

    public DnsMessageResolver(final ParcelFileDescriptor aDescriptor, final DaedalusVpnService aService) {
            super(aDescriptor, aService);
            // The JSON resolver builds its client the same way, with "application/dns-json".
            this.client = createClient("application/dns-message");
        }
}
