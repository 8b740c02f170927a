// Stand-in for the ping library's PingResult: address pinged, reached flag, time in ms.
package d.i.a.c;

import java.net.InetAddress;

public class b_2 {
    public InetAddress a_4;
    public boolean b;
    public float d_4;
}
