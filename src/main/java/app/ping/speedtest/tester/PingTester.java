/*
 * Runs as its own thread, connecting and closing a socket count times with 300 ms gaps; instantRtt
 * shows each successful connect, and avgRtt holds their mean once finished is set.
 */
package app.ping.speedtest.tester;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Times `count` TCP connects to host[:port] (port 8080, the speed-test port, when none is given). */
public class PingTester extends Thread {
    public final String host;
    public final int count;
    public volatile double avgRtt, instantRtt; // ms; avgRtt stays 0 when no connect succeeded
    public volatile boolean finished;

    public PingTester(String host, int count) {
        this.host = host;
        this.count = count;
    }

    @Override
    public void run() {
        int colon = host.lastIndexOf(':');
        double sum = 0;
        int ok = 0;
        for (int i = 0; i < count; i++) {
            try (Socket s = new Socket()) {
                // The name is resolved here, before t is taken, so lookup time is not in the RTT;
                // a bad port throws NumberFormatException, an IllegalArgumentException caught
                // below.
                InetSocketAddress to = colon < 0 ? new InetSocketAddress(host, 8080)
                        : new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
                long t = System.nanoTime();
                s.connect(to, 3000);
                instantRtt = (System.nanoTime() - t) / 1e6;
                sum += instantRtt;
                ok++;
            } catch (IOException | IllegalArgumentException e) {
                System.out.println("Ping failed: " + e);
            }
            try {
                if (i + 1 < count) Thread.sleep(300);
            } catch (InterruptedException ignore) {
            }
        }
        // Failures are left out of the mean: RTTs of 20 and 40 with one failure give 30.
        avgRtt = ok == 0 ? 0 : sum / ok;
        finished = true;
    }
}
