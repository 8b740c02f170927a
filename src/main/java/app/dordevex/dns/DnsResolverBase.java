/*
 * A single run thread loops: it writes out every completed PendingQuery, then reads at most one
 * packet from the tun descriptor and passes it to handle. handle answers names DnsRuleResolver
 * resolves by queueing a finished reply, and hands every other query to the subclass's submit.
 * Clearing running ends the loop, after which the descriptor is closed.
 */
package app.dordevex.dns;

import android.os.ParcelFileDescriptor;

import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;

import org.pcap4j.packet.IpSelector;
import org.pcap4j.packet.IpV4Packet;
import org.pcap4j.packet.UdpPacket;
import org.pcap4j.packet.UnknownPacket;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;

import app.dns.rules.DebugLog;
import app.dns.rules.DnsRuleResolver;
import app.dordevex.dns.util.DnsUtils;
import okhttp3.OkHttpClient;
import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsmessage.Question;
import org.minidns.record.A;
import org.minidns.record.AAAA;
import org.minidns.record.Data;
import org.minidns.record.Record;
import org.pcap4j.packet.IpPacket;

/**
 * Reads the IP packets the VPN routes in, answers the DNS queries in them from the local rules or
 * hands them to submit(), and writes each completed reply back to the sender.
 */
public abstract class DnsResolverBase implements Runnable {
    public final ParcelFileDescriptor descriptor;
    public final DaedalusVpnService service;
    /**
     * An entry stays in the list until a pass sees its completed flag; it is then written out and
     * removed.
     */
    public final QueryQueue queue = new QueryQueue();
    /**
     * Cleared from another thread and checked once per pass, so the loop ends after at most one
     * more read or 10 ms sleep.
     */
    public volatile boolean running = true;

    /** The queries waiting for their reply; only the run thread changes the list. */
    public static class QueryQueue {
        public final ArrayList<PendingQuery> queries = new ArrayList<>();
    }

    /** A query's packet and, once completed, the DNS reply to send back. */
    public static class PendingQuery {
        public final IpPacket packet;
        public volatile byte[] result;
        public volatile boolean completed;

        public PendingQuery(IpPacket packet) {
            this.packet = packet;
        }
    }

    public DnsResolverBase(ParcelFileDescriptor descriptor, DaedalusVpnService service) {
        this.descriptor = descriptor;
        this.service = service;
    }

    public OkHttpClient createClient(String accept) {
        return new OkHttpClient.Builder().addInterceptor(new AcceptHeaderInterceptor(accept)).dns(HybridDns.instance).build();
    }

    /**
     * Called on the run thread for each query no rule answers, with the server's host and path as
     * DnsUtils.getHost gives them.
     */
    public abstract void submit(IpPacket packet, DnsMessage message, String host);

    @Override
    public void run() {
        // A tun device answers no available(); its non-blocking channel reads one packet, or 0 when none waits.
        FileChannel in = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
        FileOutputStream out = new FileOutputStream(descriptor.getFileDescriptor());
        ByteBuffer buffer = ByteBuffer.allocate(32767);
        try {
            while (running) {
                // Flushing before the read sends a rule answer from the last pass now, rather than
                // after the next packet arrives.
                for (Iterator<PendingQuery> it = queue.queries.iterator(); it.hasNext(); ) {
                    PendingQuery query = it.next();
                    if (query.completed) {
                        it.remove();
                        out.write(reply(query.packet, query.result));
                    }
                }
                // Resets the position so the packet lands at offset 0, where handle starts
                // parsing.
                buffer.clear();
                // A non-positive count means nothing waited (0) or end of stream (-1); both lead
                // to the sleep.
                int length = in.read(buffer);
                if (length > 0) {
                    handle(buffer.array(), length);
                } else {
                    Thread.sleep(10);
                }
            }
        } catch (Exception e) {
            // Any exception, an interrupted sleep included, ends the loop for good; the descriptor
            // is still closed below.
            DebugLog.logException(e);
        }
        try {
            descriptor.close();
        } catch (Exception ignored) {}
    }

    /** A packet that is no IPv4 UDP DNS query is dropped. */
    void handle(byte[] buffer, int length) {
        try {
            // An IPv6 packet fails this cast and a non-UDP one has no UdpPacket; both end in the
            // catch, logged and unanswered.
            IpV4Packet packet = (IpV4Packet) IpSelector.newPacket(buffer, 0, length);
            DnsMessage message = new DnsMessage(packet.get(UdpPacket.class).getPayload().getRawData());
            Question question = message.getQuestion();
            String address = DnsRuleResolver.resolve(question.name.ace, question.type);
            if (address == null) {
                // A query sent to SECONDARY_DNS goes to service.secondary, any other to
                // service.primary.
                boolean secondary = packet.getHeader().getDstAddr().getHostAddress().equals(DaedalusVpnService.SECONDARY_DNS);
                submit(packet, message, DnsUtils.getHost(secondary ? service.secondary : service.primary));
                return;
            }
            DnsMessage.Builder answer = message.asBuilder();
            answer.setQrFlag(true);
            // Any question type other than A is answered with an AAAA record.
            Data data = question.type == Record.TYPE.A ? new A(address) : new AAAA(address);
            // Class 1 is IN and the TTL is 64 seconds; asBuilder kept the query's id and question,
            // so the client can match the reply.
            answer.addAnswer(new Record<>(question.name.ace, question.type, 1, 64, data));
            PendingQuery query = new PendingQuery(packet);
            query.result = answer.build().toArray();
            query.completed = true;
            // Queued already completed, so the next pass of run sends it.
            queue.queries.add(query);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    /** The reply to a query packet: addresses and ports swapped, the DNS reply as payload. */
    static byte[] reply(IpPacket query, byte[] dns) {
        IpV4Packet ip = (IpV4Packet) query;
        UdpPacket udp = ip.get(UdpPacket.class);
        // Lengths and checksums are rebuilt for the new payload; the UDP builder gets the swapped
        // addresses because the UDP checksum covers them.
        UdpPacket.Builder udpReply = new UdpPacket.Builder(udp)
                .srcPort(udp.getHeader().getDstPort()).dstPort(udp.getHeader().getSrcPort())
                .srcAddr(ip.getHeader().getDstAddr()).dstAddr(ip.getHeader().getSrcAddr())
                .payloadBuilder(new UnknownPacket.Builder().rawData(dns))
                .correctChecksumAtBuild(true).correctLengthAtBuild(true);
        return new IpV4Packet.Builder(ip).srcAddr(ip.getHeader().getDstAddr()).dstAddr(ip.getHeader().getSrcAddr())
                .payloadBuilder(udpReply).correctChecksumAtBuild(true).correctLengthAtBuild(true).build().getRawData();
    }
}
