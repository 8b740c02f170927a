// Stand-in for the ping library's PingResult: address pinged, reached flag, time in ms.
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

public class PingResult {
    public InetAddress ia;
    public boolean isReachable;
    public float timeTaken;
}
