// Stands in for pcap4j's IpPacket (org.pcap4j.packet.IpPacket): the IP packet a query came in, p.
package n.c.c;

import org.pcap4j.packet.IpPacket;

public final class z2 {
    public final IpPacket p;

    public z2(IpPacket p) {
        this.p = p;
    }
}
