// Stands in for the DNS-over-HTTPS servers: an HTTPS server on 127.0.0.1 answering the JSON API and the wire format
package app.dordevex.dns.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsmessage.Question;
import org.minidns.record.A;
import org.minidns.record.Record;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers A queries for the names in {@link #names}, MX queries in the JSON API for those in
 * {@link #mail}, and a name in {@link #errors} with that HTTP status; counts the requests it gets.
 */
public class DohServer {
    static final char[] PASS = "changeit".toCharArray();
    static File keys;
    public final Map<String, String> names = new ConcurrentHashMap<>();
    /** name to "preference host", as the JSON API gives MX data */
    public final Map<String, String> mail = new ConcurrentHashMap<>();
    public final Map<String, Integer> errors = new ConcurrentHashMap<>();
    public final AtomicInteger requests = new AtomicInteger();
    public final HttpsServer server;
    public final int port;

    /**
     * Serves a self-signed key made by keytool for the given host names, and makes this run trust it
     * (javax.net.ssl.trustStore).
     */
    public DohServer(String... hosts) throws Exception {
        if (keys == null) {
            File f = File.createTempFile("doh", ".p12");
            f.delete();
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            for (String h : hosts) san.append(",dns:").append(h);
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "doh",
                    "-keyalg", "EC", "-dname", "CN=doh", "-ext", san.toString(), "-validity", "2", "-storetype", "PKCS12",
                    "-keystore", f.getPath(), "-storepass", "changeit").redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            f.deleteOnExit();
            keys = f;
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(store, PASS);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", keys.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String accept = String.valueOf(ex.getRequestHeaders().getFirst("Accept"));
        byte[] body = null;
        String type = "application/dns-message", asked = null;
        // Only query parameters are read. A POST with an application/dns-message body, which
        // DNS-over-HTTPS servers must accept, gets 415 here.
        if (q.containsKey("dns") && accept.contains(type)) {
            DnsMessage m = new DnsMessage(Base64.getUrlDecoder().decode(q.get("dns")));
            Question qu = m.getQuestion();
            asked = qu.name.toString();
            String ip = qu.type == Record.TYPE.A ? names.get(qu.name.toString()) : null;
            DnsMessage.Builder b = m.asBuilder().setQrFlag(true).setRecursionAvailable(true);
            // The wire format answers only A records for names in the map, with a fixed TTL of
            // 300. Anything else gets NXDOMAIN, where a real resolver would have data.
            if (ip != null) b.addAnswer(new Record<>(qu.name, Record.TYPE.A, 1, 300, new A(ip)));
            else b.setResponseCode(DnsMessage.RESPONSE_CODE.NX_DOMAIN);
            body = b.build().toArray();
        } else if (q.containsKey("name") && accept.contains(type = "application/dns-json")) {
            String name = asked = q.get("name").replaceAll("\\.$", "");
            int kind = "MX".equals(q.get("type")) || "15".equals(q.get("type")) ? 15 : 1;
            String ip = "A".equals(q.get("type")) || "1".equals(q.get("type")) ? names.get(name) : kind == 15 ? mail.get(name) : null;
            // JSON answers carry a fixed TTL of 300, and status 3 for any name or type not in the
            // maps.
            body = ("{\"Status\":" + (ip == null ? 3 : 0) + ",\"TC\":false,\"RD\":true,\"RA\":true,\"AD\":false,\"CD\":false,"
                    + "\"Question\":[{\"name\":\"" + name + ".\",\"type\":" + kind + "}]"
                    + (ip == null ? "" : ",\"Answer\":[{\"name\":\"" + name + ".\",\"type\":" + kind + ",\"TTL\":300,\"data\":\"" + ip + "\"}]")
                    + "}").getBytes(StandardCharsets.UTF_8);
        }
        Integer error = asked == null ? null : errors.get(asked);
        if (error != null) {
            ex.sendResponseHeaders(error, -1);
            ex.close();
            return;
        }
        if (body == null) {
            ex.sendResponseHeaders(415, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
