// Stand-in for the ping library's PingStats: pings, lost, average, min and max time (ms).
package com.stealthcopter.networktools.ping;

public class PingStats {
    public long noPings, packetsLost;
    public float averageTimeTaken, minTimeTaken, maxTimeTaken;
}
