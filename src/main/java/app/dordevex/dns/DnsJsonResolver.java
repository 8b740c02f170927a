/*
 * Resolves DNS queries over HTTPS using a JSON answer format. Each submitted query is added to the
 * queue as a pending entry and sent as a GET carrying the question's name and type. The JSON reply
 * is turned back into a wire-format DNS response and stored on the entry. Any failure stores the
 * original query bytes instead. Callbacks run on OkHttp's threads, and each one sets result before
 * completed.
 */
package app.dordevex.dns;

import android.os.ParcelFileDescriptor;

import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.io.CloseableKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsname.DnsName;
import org.minidns.record.A;
import org.minidns.record.AAAA;
import org.minidns.record.CNAME;
import org.minidns.record.DNAME;
import org.minidns.record.Data;
import org.minidns.record.MX;
import org.minidns.record.NS;
import org.minidns.record.Record;
import org.minidns.record.SOA;
import org.minidns.record.TXT;

import org.pcap4j.packet.IpPacket;

public class DnsJsonResolver extends DnsResolverBase {
    /**
     * Built by createClient with the JSON media type in the constructor, and shared by every
     * query.
     */
    public OkHttpClient client;

    @Override
    public void submit(final IpPacket desc, final DnsMessage aMessage, final String aName) {
        QueryQueue queryQueue = this.queue;
        DnsJsonQuery query = new DnsJsonQuery(this, desc, aMessage, aName);
        // The entry joins the queue before the request goes out, so it is already tracked when a
        // callback marks it complete.
        queryQueue.queries.add(query);
        query.send();
    }

    public class DnsJsonQuery extends PendingQuery {
        final DnsJsonResolver resolver;
        final DnsMessage message;
        final String host;

        public DnsJsonQuery(final DnsJsonResolver resolver, final IpPacket desc, final DnsMessage message, final String host) {
            super(desc);
            this.resolver = resolver;
            this.message = message;
            this.host = host;
        }

        public void send() {
            // The encoded original query is kept as the answer for every failure path.
            byte[] fallback = message.toArray();
            
            Request.Builder request = new Request.Builder();
            // An invalid host makes HttpUrl.get throw IllegalArgumentException. That happens after
            // the entry was queued, and no callback will complete it.
            final HttpUrl.Builder url = HttpUrl.get("https://" + host).newBuilder();
            // Only name and type go into the URL. The reply is built on message.asBuilder(), so
            // fields the callback does not set keep the original query's values.
            url.addQueryParameter("name", message.getQuestion().name.ace);
            // The enum name is sent, for example "A" or "AAAA", not the numeric type code.
            url.addQueryParameter("type", message.getQuestion().type.name());
            request.url(url.build());
            request.method("GET", null);

            final Call query = this.resolver.client.newCall(request.build());

            // enqueue returns at once; the result arrives later in the callback on an OkHttp
            // thread.
            query.enqueue(new DnsJsonCallback(this, fallback));
        }

        public class DnsJsonCallback implements Callback {
            final DnsJsonQuery query;
            final byte[] fallback;

            DnsJsonCallback(final DnsJsonQuery query, final byte[] fallback) {
                this.query = query;
                this.fallback = fallback;
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // An error status, or any step below that throws, is answered as a network
                // failure is, with the query unchanged.
                if (response.isSuccessful()) {
                    try {
                        // body() may return null. The NullPointerException that follows is caught
                        // by the outer catch and answered with the unchanged query.
                        ResponseBody responseBody = response.body();
                        BufferedSource source = responseBody.source();
                        String body;
                        try {
                            // Decode with the charset of the content type, UTF-8 by default
                            MediaType contentType = responseBody.contentType();
                            Charset charset;
                            if (contentType != null) {
                                // A missing, unnamed or unknown charset falls back to UTF-8.
                                // IllegalCharsetNameException and UnsupportedCharsetException are
                                // both IllegalArgumentException.
                                charset = StandardCharsets.UTF_8;
                                try {
                                    String charsetName = contentType.parameter("charset");
                                    if (charsetName != null) {
                                        charset = Charset.forName(charsetName);
                                    }
                                } catch (IllegalArgumentException ignored) {}
                                if (charset == null) {
                                    charset = StandardCharsets.UTF_8;
                                }
                            } else {
                                charset = StandardCharsets.UTF_8;
                            }
                            // A byte order mark at the start of the body overrides the charset
                            // chosen above.
                            body = source.readString(Util.readBomAsCharset(source, charset));
                        } catch (Throwable error) {
                            // closeFinally closes the source on both paths. On the failure path a
                            // close error is added as suppressed to the original one, which is
                            // rethrown.
                            CloseableKt.closeFinally(source, error);
                            throw error;
                        }
                        CloseableKt.closeFinally(source, null);

                        StringReader reader = new StringReader(body);
                        JsonElement element;
                        try {
                            JsonReader jsonReader = new JsonReader(reader);
                            // An empty body parses to JsonNull. getAsJsonObject below then throws
                            // IllegalStateException, which is answered with the unchanged query.
                            element = JsonParser.parseReader(jsonReader);
                            // Text after the first JSON value is rejected unless the parsed
                            // element is a JsonNull.
                            if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonSyntaxException("Did not consume the entire document.");
                            }
                        } catch (MalformedJsonException e) {
                            // Parse and read errors are rethrown as JsonSyntaxException or
                            // JsonIOException and end in the outer catch, which answers with the
                            // query unchanged.
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        // A top-level array or primitive also throws IllegalStateException here.
                        JsonObject jsonObject = element.getAsJsonObject();
                        DnsMessage.Builder messageBase = message.asBuilder();
                        // RD, RA, AD and CD are all required. A missing key makes get return null,
                        // and the NullPointerException that follows answers with the unchanged
                        // query.
                        messageBase.setRecursionDesired(jsonObject.get("RD").getAsBoolean());
                        messageBase.setRecursionAvailable(jsonObject.get("RA").getAsBoolean());
                        messageBase.setAuthenticData(jsonObject.get("AD").getAsBoolean());
                        messageBase.setCheckingDisabled(jsonObject.get("CD").getAsBoolean());
                        // Without an Answer key, no records are added, and the reply carries only
                        // the copied fields and the flags set above.
                        boolean hasAnswers = jsonObject.has("Answer");
                        if (hasAnswers) {
                            for (JsonElement answer : jsonObject.get("Answer").getAsJsonArray()) {
                                JsonObject jsonObject1 = answer.getAsJsonObject();
                                // The numeric code picks the record type, for example 1 for A and
                                // 28 for AAAA.
                                Record.TYPE type = Record.TYPE.getType(jsonObject1.get("type").getAsInt());
                                String data = jsonObject1.get("data").getAsString();
                                // Types with no case below leave this null, and that answer is
                                // skipped.
                                Data record = null;
                                // Build the record data for the supported types
                                switch (type) {
                                    case A:
                                        record = new A(data);
                                        break;
                                    case NS:
                                        record = new NS(DnsName.from(data));
                                        break;
                                    case CNAME:
                                        record = new CNAME(data);
                                        break;
                                    case SOA:
                                        String[] items = data.split(" ");
                                        // data must split on single spaces into exactly seven
                                        // fields, e.g. "a b 1 2 3 4 5". Any other count skips the
                                        // answer, and a non-numeric field in positions 2 to 6
                                        // answers with the query unchanged.
                                        if (items.length == 7) {
                                            record = new SOA(items[0], items[1], Long.valueOf(items[2]), Integer.valueOf(items[3]), Integer.valueOf(items[4]), Integer.valueOf(items[5]), Long.valueOf(items[6]));
                                        }
                                        break;
                                    case MX:
                                        // data is "preference host", e.g. "10 mail.example.com."
                                        String[] mx = data.split(" ");
                                        // An answer with only a preference, such as "10", throws
                                        // ArrayIndexOutOfBoundsException, which answers with the
                                        // unchanged query.
                                        record = new MX(Integer.parseInt(mx[0]), mx[1]);
                                        break;
                                    case TXT:
                                        // The data string's bytes in the platform default charset
                                        // are passed as they are, including any quotes the server
                                        // put around the text.
                                        record = new TXT(data.getBytes());
                                        break;
                                    case AAAA:
                                        record = new AAAA(data);
                                        break;
                                    case DNAME:
                                        record = new DNAME(data);
                                        break;
                                }
                                if (record != null) {
                                    // The class is always 1 (IN). Owner name and TTL come from the
                                    // answer's "name" and "TTL" keys, and either one missing
                                    // answers with the unchanged query.
                                    Record<Data> questionRecord = new Record<>(jsonObject1.get("name").getAsString(), type, 1, jsonObject1.get("TTL").getAsLong(), record);
                                    messageBase.addAnswer(questionRecord);
                                }
                            }
                        }
                        // Marks the built message as a response rather than a query.
                        messageBase.setQrFlag(true);
                        query.result = messageBase.build().toArray();
                        // completed is set only after result, on this path and in onFailure.
                        query.completed = true;
                    } catch (Exception ignored) {
                        // Passing null is allowed, since onFailure ignores the exception and only
                        // stores the fallback.
                        onFailure(call, null);
                    }
                } else {
                    // An error response is closed here to release its connection, because its body
                    // is never read.
                    response.close();
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(final Call call, final IOException e) {
                // The fallback is the unmodified query bytes, so the reply has the query's id and
                // no QR flag.
                query.result = fallback;
                query.completed = true;
            }
        }
    }

    public DnsJsonResolver(final ParcelFileDescriptor aDescriptor, final DaedalusVpnService aService) {
        super(aDescriptor, aService);
        // createClient receives the media type that the requests are made with.
        this.client = createClient("application/dns-json");
    }
}
