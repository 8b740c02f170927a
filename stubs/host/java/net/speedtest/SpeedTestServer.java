// Stands in for the public speed-test service: an HTTPS server on 127.0.0.1 with the client's
// location, the server list (every entry is this server), randomWxH.jpg downloads and upload.php.
package net.speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SpeedTestServer implements AutoCloseable {
    static final Pattern FILE = Pattern.compile(".*/random(\\d+)x(\\d+)\\.jpg");
    public final HttpsServer server;
    /** The address for the "speedtest.list" setting. */
    public final String list;

    /**
     * Client at (lat, lon); each server "name,lat,lon[,ping host[,upload script]]" (its sponsor is its
     * name; ping host, when left out or empty, this server; upload script upload.php, the only one
     * this server answers).
     */
    public SpeedTestServer(double lat, double lon, String... servers) throws Exception {
        SSLContext ssl = selfSigned();
        // The device trusts this server's certificate (the app upgrades test URLs to https).
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        int port = server.getAddress().getPort();
        list = "https://127.0.0.1:" + port + "/speedtest-servers-static.php";
        StringBuilder xml = new StringBuilder("<settings><servers>\n");
        for (int i = 0; i < servers.length; i++) {
            String[] s = servers[i].split(",");
            xml.append(String.format("<server url=\"http://127.0.0.1:%d/speedtest/%s\" lat=\"%s\" lon=\"%s\""
                    + " name=\"%s\" country=\"Local\" cc=\"LO\" sponsor=\"%s\" id=\"%d\" host=\"%s\" />\n",
                    port, s.length > 4 ? s[4] : "upload.php", s[1], s[2], s[0], s[0], i + 1,
                    s.length > 3 && !s[3].isEmpty() ? s[3] : "127.0.0.1:" + port));
        }
        String serverList = xml.append("</servers></settings>").toString();
        // The config holds only the client element, with a fixed ip and isp.
        String config = "<settings><client ip=\"127.0.0.1\" lat=\"" + lat + "\" lon=\"" + lon + "\" isp=\"Loopback\" /></settings>";
        server.createContext("/", ex -> {
            try (ex) {
                String path = ex.getRequestURI().getPath();
                Matcher file = FILE.matcher(path);
                if (path.endsWith("/speedtest-config.php")) send(ex, config.getBytes(StandardCharsets.UTF_8));
                else if (path.endsWith("/speedtest-servers-static.php")) send(ex, serverList.getBytes(StandardCharsets.UTF_8));
                else if (path.endsWith("/upload.php")) send(ex, ("size=" + count(ex.getRequestBody())).getBytes(StandardCharsets.UTF_8));
                else if (file.matches()) sendRandom(ex, 2L * Long.parseLong(file.group(1)) * Long.parseLong(file.group(2)));
                else ex.sendResponseHeaders(404, -1);
            }
        });
        server.start();
    }

    static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    // length random bytes, about the size of a W x H photo (2 bytes a pixel)
    static void sendRandom(HttpExchange ex, long length) throws IOException {
        byte[] buf = new byte[65536];
        Random random = new Random();
        ex.sendResponseHeaders(200, length);
        OutputStream out = ex.getResponseBody();
        for (long left = length; left > 0; left -= buf.length) {
            random.nextBytes(buf);
            out.write(buf, 0, (int) Math.min(buf.length, left));
        }
    }

    static long count(InputStream in) throws IOException {
        byte[] buf = new byte[65536];
        long n = 0;
        for (int r; (r = in.read(buf)) > 0; ) n += r;
        return n;
    }

    static SSLContext ssl;

    // A TLS context (the default provider's: under Robolectric, Conscrypt) whose key and trusted
    // certificate is a self-signed one for 127.0.0.1, made once
    static synchronized SSLContext selfSigned() throws Exception {
        if (ssl != null) return ssl;
        File ks = File.createTempFile("speedtest", ".p12");
        ks.delete();
        ks.deleteOnExit();
        char[] pw = "speedtest".toCharArray();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "speedtest", "-alias", "s",
                "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2")
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pw);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ssl = c;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
