package app.dordevex.dns;

import android.os.ParcelFileDescriptor;

import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;

import d.f.f.o;
import d.f.f.p;
import d.f.f.q;
import d.f.f.r;
import d.f.f.t;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;

import l.a0;
import l.c0;
import l.d0;
import l.f0;
import l.h0;
import l.x;
import l.z;

import n.b.f.k_2;
import n.b.f.l_2;
import n.b.f.u;
import n.b.f.v;
import n.b.f.y;

import n.c.c.z2;

/**
 * Resolves through a JSON GET request and rebuilds a wire-format reply from the JSON body. The
 * result is handed back through the queued PendingQuery.
 */
public class DnsJsonResolver extends DnsResolverBase {
    public a0 client;

    @Override
    public void submit(final z2 desc, final n.b.c.a aMessage, final String aName) {
        QueryQueue queryQueue = this.queue;
        DnsJsonQuery query = new DnsJsonQuery(this, desc, aMessage, aName);
        queryQueue.queries.add(query);
        query.send();
    }

    public class DnsJsonQuery extends PendingQuery {
        final DnsJsonResolver resolver;
        final n.b.c.a message;
        final String host;

        public DnsJsonQuery(final DnsJsonResolver this$0_4, final z2 desc, final n.b.c.a message, final String host) {
            super(desc);
            this.resolver = this$0_4;
            this.message = message;
            this.host = host;
        }

        public void send() {
            byte[] fallback = message.e();
            
            d0.a url = new d0.a();
            final x.a nObject = x.g("https://" + host).f();
            // Only name and type go into the URL. The reply is built on message.a(), so fields the
            // callback does not set keep the original query's values.
            nObject.a("name", message.c().a_4.c);
            nObject.a("type", message.c().b.name());
            url.a_4 = nObject.b();
            url.c("GET", null);
            d0 requestBuilder = url.a();
            
            final l.f_2 query = this.resolver.client.a(requestBuilder);

            ((c0) query).a(new DnsJsonCallback(this, fallback));
        }

        public class DnsJsonCallback implements l.g_2 {
            final DnsJsonQuery query;
            final byte[] fallback;

            DnsJsonCallback(final DnsJsonQuery query, final byte[] fallback) {
                this.query = query;
                this.fallback = fallback;
            }

            @Override
            public void a(final l.f_2 call, final f0 response) {
                // An error status, or any step below that throws, is answered as a network
                // failure is, with the query unchanged.
                if (response.v()) {
                    try {
                        h0 responseBody = response.h;
                        m.h_2 source = responseBody.Q();
                        String body;
                        try {
                            // Decode with the charset of the content type, UTF-8 by default
                            z contentType = responseBody.v();
                            Charset charset;
                            if (contentType != null) {
                                // A missing, unnamed or unknown charset falls back to j.p.a.a.
                                // IllegalCharsetNameException and UnsupportedCharsetException are
                                // both IllegalArgumentException.
                                charset = j.p.a.a;
                                try {
                                    String charsetName = contentType.e;
                                    if (charsetName != null) {
                                        charset = Charset.forName(charsetName);
                                    }
                                } catch (IllegalArgumentException ignored) {}
                                if (charset == null) {
                                    charset = j.p.a.a;
                                }
                            } else {
                                charset = j.p.a.a;
                            }
                            body = source.a0(l.k0.b_2.r(source, charset));
                        } catch (Throwable error) {
                            g.a.a.h_2.e(source, error);
                            throw error;
                        }
                        g.a.a.h_2.e(source, null);

                        StringReader reader = new StringReader(body);
                        o element;
                        try {
                            d.f.f.f0.a jsonReader = new d.f.f.f0.a(reader);
                            element = t.a(jsonReader);
                            // Text after the first JSON value is rejected unless the parsed
                            // element is a q.
                            if (!(element instanceof q) && jsonReader.v0() != d.f.f.f0.b_2.END_DOCUMENT) {
                                throw new d.f.f.x("Did not consume the entire document.");
                            }
                        } catch (d.f.f.f0.d_2 e) {
                            // Parse and read errors are rethrown as d.f.f.x or p and end in the
                            // outer catch, which answers with the query unchanged.
                            throw new d.f.f.x(e);
                        } catch (IOException e) {
                            throw new p(e);
                        } catch (NumberFormatException e) {
                            throw new d.f.f.x(e);
                        }
                        r jsonObject = element.i();
                        n.b.c.a.b_2 messageBase = message.a();
                        // RD, RA, AD and CD are copied from the JSON body onto the reply.
                        messageBase.g = jsonObject.u("RD").a();
                        messageBase.h = jsonObject.u("RA").a();
                        messageBase.i = jsonObject.u("AD").a();
                        messageBase.j = jsonObject.u("CD").a();
                        boolean hasAnswers = jsonObject.a.c("Answer") != null;
                        // Without an "Answer" key the reply carries no answer records.
                        if (hasAnswers) {
                            for (o answer : jsonObject.u("Answer").c()) {
                                r jsonObject1 = answer.i();
                                u.b_2 type = u.b_2.a(jsonObject1.u("type").b());
                                String data = jsonObject1.u("data").t();
                                n.b.f.h_2 record = null;
                                // Build the record data for the supported types
                                switch (type.ordinal()) {
                                    case 1:
                                        record = new n.b.f.a(data);
                                        break;
                                    case 2:
                                        record = new l_2(n.b.d.a.a(data));
                                        break;
                                    case 5:
                                        record = new n.b.f.c_2(data);
                                        break;
                                    case 6:
                                        String[] items = data.split(" ");
                                        // data must split on single spaces into exactly seven
                                        // fields, e.g. "a b 1 2 3 4 5". Any other count skips the
                                        // answer, and a non-numeric field in positions 2 to 6
                                        // answers with the query unchanged.
                                        if (items.length == 7) {
                                            record = new v(items[0], items[1], Long.valueOf(items[2]), Integer.valueOf(items[3]), Integer.valueOf(items[4]), Integer.valueOf(items[5]), Long.valueOf(items[6]));
                                        }
                                        break;
                                    case 15:
                                        // data is "preference host", e.g. "10 mail.example.com."
                                        String[] mx = data.split(" ");
                                        record = new k_2(Integer.parseInt(mx[0]), mx[1]);
                                        break;
                                    case 16:
                                        // getBytes uses the platform default charset.
                                        record = new y(data.getBytes());
                                        break;
                                    case 28:
                                        record = new n.b.f.b_2(data);
                                        break;
                                    case 39:
                                        record = new n.b.f.e_2(data);
                                        break;
                                }
                                if (record != null) {
                                    // Each kept answer is built with its own name, the fixed value
                                    // 1 and its TTL, not with the question's name.
                                    u questionRecord = new u<>(jsonObject1.u("name").t(), type, 1, jsonObject1.u("TTL").o(), record);
                                    messageBase.a(questionRecord);
                                }
                            }
                        }
                        messageBase.d = true;
                        query.result = new n.b.c.a(messageBase).e();
                        query.completed = true;
                    } catch (Exception ignored) {
                        b(call, null);
                    }
                } else {
                    response.close();
                    b(call, null);
                }
            }

            @Override
            public void b(final l.f_2 call, final IOException e) {
                // On a network failure the original query bytes are returned unchanged as the
                // result.
                query.result = fallback;
                query.completed = true;
            }
        }
    }

    public DnsJsonResolver(final ParcelFileDescriptor aDescriptor, final DaedalusVpnService aService) {
        super(aDescriptor, aService);
        this.client = createClient("application/dns-json");
    }
}
