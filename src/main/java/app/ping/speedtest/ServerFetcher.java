/*
 * Runs once as its own thread: it downloads the config page for the client's coordinates, then the
 * server list, and fills urls and servers under matching keys. tags pulls every element's
 * attributes with two regular expressions, so no XML parser is involved. ready is written last and
 * is volatile, so a reader that sees it true also sees the filled maps.
 */
package app.ping.speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches the client's location and the speed-test server list, then sets ready. The list's
 * address is the system property "speedtest.list"; the location is read from speedtest-config.php
 * beside it.
 */
public class ServerFetcher extends Thread {
    public static final String LIST = "https://www.speedtest.net/speedtest-servers-static.php";
    static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /**
     * Same keys as servers; each value is that server's url attribute.
     */
    public HashMap<Integer, String> urls = new HashMap<Integer, String>();
    // Per server: lat, lon, name, country, cc, sponsor, host ("name:8080")
    public HashMap<Integer, List<String>> servers = new HashMap<Integer, List<String>>();
    public double latitude, longitude;
    public volatile boolean ready;

    @Override
    public void run() {
        try {
            URL list = new URL(System.getProperty("speedtest.list", LIST));
            // Resolving against the list's URL replaces its last path segment and keeps the
            // folder. With no client element, get(0) throws and ready stays false.
            Map<String, String> client = tags(get(new URL(list, "speedtest-config.php")), "client").get(0);
            latitude = Double.parseDouble(client.get("lat"));
            longitude = Double.parseDouble(client.get("lon"));
            int i = 0;
            // Keys count from 1: the test runnable reads key 0 as no server.
            for (Map<String, String> s : tags(get(list), "server")) {
                urls.put(++i, s.get("url"));
                servers.put(i, Arrays.asList(s.get("lat"), s.get("lon"), s.get("name"), s.get("country"),
                        s.get("cc"), s.get("sponsor"), s.get("host")));
            }
            // An empty list, or any exception before this line, leaves ready false; the maps may
            // then hold part of the list.
            ready = i > 0;
        } catch (Exception e) {
            System.out.println("Server list error: " + e);
        }
    }

    static String get(URL url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // The attributes of every <tag ...> element in the XML
    static List<Map<String, String>> tags(String xml, String tag) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        // The tag must be followed by whitespace, so <servers> is not taken for <server ...>.
        Matcher m = Pattern.compile("<" + tag + "\\s([^>]*)>").matcher(xml);
        while (m.find()) {
            Map<String, String> a = new HashMap<String, String>();
            // For example, url="u" lat="1" gives {url=u, lat=1}; a trailing / is ignored.
            for (Matcher p = ATTR.matcher(m.group(1)); p.find(); ) a.put(p.group(1), p.group(2));
            out.add(a);
        }
        return out;
    }
}
