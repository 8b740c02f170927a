/*
 * Runs as its own thread, sending the same random block in up to 8 POSTs while the 10 s budget
 * lasts. instantSpeed counts bytes handed to the stream; finalSpeed counts only what the server
 * reported, and is set with finished even after a failure.
 */
package app.ping.speedtest.tester;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/** POSTs 1 MB blocks to the server's upload.php; the final speed counts the bytes it reports read. */
public class UploadTester extends Thread {
    /**
     * 1,048,576 bytes, exactly 64 writes of 16384, which is the amount fixed-length streaming
     * requires.
     */
    static final int BLOCK = 1 << 20, ROUNDS = 8;
    static final long LIMIT = 10_000_000_000L; // ns; no new block after this

    public final String url;
    public volatile double instantSpeed, finalSpeed;
    public volatile boolean finished;

    public UploadTester(String url) {
        this.url = url;
    }

    public double getInstantSpeed() {
        return instantSpeed;
    }

    public double round(double value, int places) {
        double p = Math.pow(10, places);
        return Math.round(value * p) / p;
    }

    @Override
    public void run() {
        byte[] block = new byte[BLOCK];
        // Filled once and reused for every round.
        new Random().nextBytes(block);
        long start = System.nanoTime(), sent = 0, counted = 0;
        try {
            // The time limit is checked only before each block.
            for (int i = 0; i < ROUNDS && System.nanoTime() - start < LIMIT; i++) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(BLOCK);
                c.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = c.getOutputStream()) {
                    for (int off = 0; off < BLOCK; off += 16384) {
                        out.write(block, off, 16384);
                        sent += 16384;
                        instantSpeed = DownloadTester.mbps(sent, start);
                    }
                }
                try (InputStream in = c.getInputStream()) { // "size=N": the bytes the server read
                    // For example, size=1048576 gives 1048576; a body without that form throws and
                    // ends the rounds.
                    counted += Long.parseLong(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim().substring(5));
                }
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("Upload failed: " + e);
        }
        // Two reported blocks in 2 s give 2,097,152 × 8000 / 2e9 ≈ 8.39 Mbps.
        finalSpeed = instantSpeed = DownloadTester.mbps(counted, start);
        finished = true;
    }
}
