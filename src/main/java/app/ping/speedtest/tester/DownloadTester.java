/*
 * Runs as its own thread, fetching the files one after another and updating instantSpeed after
 * every chunk; finalSpeed and finished are set once at the end, even after a failure.
 */
package app.ping.speedtest.tester;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads randomWxW.jpg files of growing size from the server's folder; speeds in Mbps. */
public class DownloadTester extends Thread {
    static final int[] SIZES = {350, 500, 750, 1000, 1500, 2000};
    /**
     * Checked only before each file, so a file begun before 10 s is read to the end.
     */
    static final long LIMIT = 10_000_000_000L; // ns; no new file after this

    public final String baseUrl;
    public volatile double instantSpeed, finalSpeed;
    public volatile boolean finished;

    public DownloadTester(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public double round(double value, int places) {
        double p = Math.pow(10, places);
        // For example, 3.14159 with 2 places: 314.159 rounds to 314, giving 3.14.
        return Math.round(value * p) / p;
    }

    static double mbps(long bytes, long start) {
        // Bytes times 8 bits over nanoseconds, times 1000, gives Mbps: 1,250,000 bytes in 1 s
        // gives 10. The max avoids dividing by zero.
        return bytes * 8e3 / Math.max(System.nanoTime() - start, 1);
    }

    @Override
    public void run() {
        long start = System.nanoTime(), bytes = 0;
        byte[] buf = new byte[16384];
        try {
            for (int i = 0; i < SIZES.length && System.nanoTime() - start < LIMIT; i++) {
                // baseUrl must end with '/'.
                HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "random" + SIZES[i] + "x" + SIZES[i] + ".jpg").openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                try (InputStream in = c.getInputStream()) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        bytes += n;
                        instantSpeed = mbps(bytes, start);
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("Download failed: " + e);
        }
        finalSpeed = instantSpeed = mbps(bytes, start);
        finished = true;
    }
}
