// Stand-in for the ping library's Ping: times InetAddress.isReachable; -Dping.target=ADDR sends every ping there.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Ping {
    public interface PingListener {
        void onFinished(PingStats stats);
        void onResult(PingResult result);
        void onError(Exception e);
    }

    InetAddress address;
    int timeout = 1000, times = 1;

    public static Ping onAddress(String host) throws UnknownHostException {
        Ping p = new Ping();
        p.address = InetAddress.getByName(host);
        // Replaces the host with the ping.target system property when it is set, which the library
        // does not do.
        String target = System.getProperty("ping.target");
        if (target != null) p.address = InetAddress.getByName(target);
        return p;
    }

    public void setTimeOutMillis(int ms) {
        timeout = ms;
    }

    public void setTimes(int n) {
        times = n;
    }

    public PingResult doPing() throws IOException {
        PingResult r = new PingResult();
        r.ia = address;
        long start = System.nanoTime();
        r.isReachable = address.isReachable(timeout);
        r.timeTaken = (System.nanoTime() - start) / 1e6f;
        return r;
    }

    /**
     * Runs on the calling thread, unlike the library, which pings on a background thread.
     */
    public void doPing(PingListener listener) {
        PingStats s = new PingStats();
        float total = 0;
        try {
            for (int i = 0; i < times; i++) {
                PingResult r = doPing();
                s.noPings++;
                if (r.isReachable) {
                    total += r.timeTaken;
                    s.minTimeTaken = s.noPings - s.packetsLost == 1 ? r.timeTaken : Math.min(s.minTimeTaken, r.timeTaken);
                    s.maxTimeTaken = Math.max(s.maxTimeTaken, r.timeTaken);
                } else s.packetsLost++;
                listener.onResult(r);
            }
        } catch (IOException ex) {
            listener.onError(ex);
            return;
        }
        if (s.noPings > s.packetsLost) s.averageTimeTaken = total / (s.noPings - s.packetsLost);
        listener.onFinished(s);
    }
}
