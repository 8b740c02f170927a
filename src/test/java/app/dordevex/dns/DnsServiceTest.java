/*
 * Runs the DNS VPN path end to end under Robolectric. A local DohServer answers as the upstream,
 * and a long touch on the status screen's DNS bar starts DaedalusVpnService. Raw IPv4/UDP DNS
 * packets are written into ShadowVpnBuilder.device, and replies are read back from it. Each test
 * goes through hold, which starts the service by the intent the app requests, then through ask,
 * which pairs each written query with one reply keyed by question name. Robolectric never runs a
 * started service by itself, so hold and stop both take the next started intent and drive the
 * service with it.
 */
package app.dordevex.dns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.titaniumapp.dordevex.AppStart;
import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;
import com.titaniumapp.dordevex.PingMasterApp;
import com.titaniumapp.dordevex.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsmessage.Question;
import org.minidns.record.MX;
import org.minidns.record.Record;
import org.pcap4j.packet.*;
import org.pcap4j.packet.namednumber.*;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.dns.model.RuleEntry;
import app.dns.rules.DnsRuleResolver;
import app.dordevex.dns.host.DohServer;
import app.dordevex.dns.host.ShadowVpnBuilder;
import app.ping.ui.MainStatusFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class DnsServiceTest {
    DohServer server;
    MainStatusFragment status;

    @Before
    public void start() throws Exception {
        // Made in the test's own sandbox, so it uses the same security providers as the app.
        server = new DohServer("dns.google", "cloudflare-dns.com", "dns.quad9.net");
        // example.test is the one name the server knows in every test; tests add MX answers or
        // error codes per name.
        server.names.put("example.test", "10.1.2.3");
        // unreplaceableServerReturnsQueryUnchanged is not the name;
        // unreachableServerReturnsQueryUnchanged replaces this value just before hold, which shows
        // the app reads it only after that point.
        System.setProperty("dordevex.doh", "127.0.0.1:" + server.port);
        status = (MainStatusFragment) AppStart.start().screen;
    }

    @After
    public void stop() {
        // Deactivation only queues an intent; the next line runs it on a fresh service instance,
        // so running and activated are cleared before the next test.
        PingMasterApp.deactivateService(PingMasterApp.context);
        Robolectric.buildService(DaedalusVpnService.class, nextService()).create().startCommand(0, 1);
        // ruleSet is static and outlives the test, so entries added by
        // answersFromHostsRuleWithoutServer would otherwise carry over.
        PingMasterApp.ruleSet.getEntries().clear();
        server.stop();
    }

    Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Holds the DNS bar for the given time and starts the service it asks for, if any. */
    Intent hold(int ms) {
        // Down at event time 0 and up at time ms make the gesture last exactly ms of looper time:
        // 500 ms starts nothing, while 1500 ms switches the service.
        status.dnsProgress.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        status.dnsProgress.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 5, 5, 0));
        AppStart.idle();
        // The system's VPN consent: the user accepts.
        Intent consent = shadowOf(status.getActivity()).getNextStartedActivity();
        // receiveResult routes RESULT_OK into MainActivity.onActivityResult, which queues the
        // ACTIVATE intent read just below.
        if (consent != null) shadowOf(status.getActivity()).receiveResult(consent, android.app.Activity.RESULT_OK, null);
        Intent intent = nextService();
        // The returned intent tells the caller which action, if any, the hold produced; null means
        // the hold asked for nothing.
        if (intent != null) Robolectric.buildService(DaedalusVpnService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    static byte[] query(String name, String dns) throws Exception {
        return query(name, Record.TYPE.A, dns);
    }

    /** A query packet for name, sent to the given DNS address. */
    static byte[] query(String name, Record.TYPE type, String dns) throws Exception {
        // Id 77 is what address() expects echoed back in each reply.
        byte[] query = DnsMessage.builder().setId(77).setRecursionDesired(true)
                .setQuestion(new Question(name, type)).build().toArray();
        // The source is the VPN's own address with port 40000, which ask checks as the reply's
        // destination; the destination picks which configured DNS address the query targets.
        Inet4Address src = (Inet4Address) InetAddress.getByName(DaedalusVpnService.ADDRESS), dst = (Inet4Address) InetAddress.getByName(dns);
        UdpPacket.Builder udp = new UdpPacket.Builder().srcPort(UdpPort.getInstance((short) 40000)).dstPort(UdpPort.DOMAIN)
                .srcAddr(src).dstAddr(dst).payloadBuilder(new UnknownPacket.Builder().rawData(query))
                .correctChecksumAtBuild(true).correctLengthAtBuild(true);
        // Checksums and lengths are computed at build time, so the bytes form a valid IPv4/UDP
        // datagram.
        return new IpV4Packet.Builder().version(IpVersion.IPV4).tos(IpV4Rfc791Tos.newInstance((byte) 0))
                .protocol(IpNumber.UDP).ttl((byte) 64).srcAddr(src).dstAddr(dst).payloadBuilder(udp)
                .correctChecksumAtBuild(true).correctLengthAtBuild(true).build().getRawData();
    }

    /**
     * Writes the packets into the VPN back to back, one a write, then reads one reply packet a read:
     * the DNS messages by name, null where the query came back unchanged.
     */
    static Map<String, DnsMessage> ask(byte[]... packets) throws Exception {
        // All queries are written before any read, so the service may have several in flight;
        // blocking is switched off only after writing.
        for (byte[] p : packets) ShadowVpnBuilder.device.write(ByteBuffer.wrap(p));
        ShadowVpnBuilder.device.configureBlocking(false);
        Map<String, DnsMessage> replies = new HashMap<>();
        for (byte[] ignored : packets) {
            ByteBuffer in = ByteBuffer.allocate(4096);
            // Polls every 10 ms for up to 5 seconds until a packet arrives.
            for (long end = System.currentTimeMillis() + 5000; in.position() == 0 && System.currentTimeMillis() < end; ) {
                if (ShadowVpnBuilder.device.read(in) == 0) Thread.sleep(10);
            }
            IpV4Packet reply = IpV4Packet.newPacket(in.array(), 0, in.position());
            UdpPacket replyUdp = reply.get(UdpPacket.class);
            assertEquals(DaedalusVpnService.ADDRESS, reply.getHeader().getDstAddr().getHostAddress());
            assertEquals(40000, replyUdp.getHeader().getDstPort().valueAsInt());
            DnsMessage m = new DnsMessage(replyUdp.getPayload().getRawData());
            // A reply with qr clear is the query itself sent back, stored as null. Keying by name
            // means the queries in one call need distinct names, which the size check below
            // enforces.
            replies.put(m.getQuestion().name.toString(), m.qr ? m : null);
        }
        assertEquals(packets.length, replies.size());
        return replies;
    }

    static String address(DnsMessage reply) {
        assertEquals(77, reply.id);
        return reply.answerSection.get(0).payloadData.toString();
    }

    @Test
    public void panelShowsServersAndState() {
        status.dnsButton.performClick();
        AppStart.idle();
        assertEquals(View.VISIBLE, status.dnsLayout.getVisibility());
        assertEquals("Google DNS (JSON)", status.primaryServer.getText().toString());
        assertEquals("Cloudflare (JSON)", status.secondaryServer.getText().toString());
        assertEquals(status.getString(R.string.status_deactive), status.dnsStatus.getText().toString());
        status.dnsButton.performClick();
        // The panel is gone only after the main looper has run for two seconds following the
        // second click.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, status.dnsLayout.getVisibility());
    }

    @Test
    public void holdingTheBarSwitchesTheService() {
        // A 500 ms hold produces no intent at all and 1500 ms activates; the same 1500 ms hold
        // while active deactivates.
        assertNull(hold(500));
        assertFalse(DaedalusVpnService.running);
        assertEquals(DaedalusVpnService.ACTION_ACTIVATE, hold(1500).getAction());
        assertTrue(DaedalusVpnService.running && DaedalusVpnService.activated);
        status.dnsButton.performClick();
        AppStart.idle();
        assertEquals(status.getString(R.string.status_active), status.dnsStatus.getText().toString());
        assertEquals(DaedalusVpnService.ACTION_DEACTIVATE, hold(1500).getAction());
        assertFalse(DaedalusVpnService.running || DaedalusVpnService.activated);
    }

    @Test
    public void resolvesThroughJsonServer() throws Exception {
        server.mail.put("mail.test", "10 mx.mail.test.");
        server.errors.put("broken.test", 503);
        hold(1500);
        // The default server prefs select the JSON resolver.
        assertTrue(DaedalusVpnService.resolver instanceof DnsJsonResolver);
        Map<String, DnsMessage> r = ask(query("example.test", DaedalusVpnService.PRIMARY_DNS), query("unknown.test", DaedalusVpnService.SECONDARY_DNS),
                query("mail.test", Record.TYPE.MX, DaedalusVpnService.PRIMARY_DNS), query("broken.test", DaedalusVpnService.PRIMARY_DNS));
        assertEquals("10.1.2.3", address(r.get("example.test")));
        // The JSON path answers an unknown name with an empty answer section, whereas the wire
        // path below answers NX_DOMAIN.
        assertEquals(0, r.get("unknown.test").answerSection.size());
        MX mx = (MX) r.get("mail.test").answerSection.get(0).payloadData;
        assertEquals(10, mx.priority);
        // The server's MX text 10 mx.mail.test. yields priority 10 and a target without the
        // trailing dot.
        assertEquals("mx.mail.test", mx.target.toString());
        // An error status answers with the query unchanged, as a network failure does.
        assertNull(r.get("broken.test"));
    }

    @Test
    public void resolvesThroughWireServer() throws Exception {
        // commit writes synchronously, so the service started by hold sees servers 2 and 4, which
        // select the wire-format resolver.
        PingMasterApp.instance.prefs.edit().putString("primary_server", "2").putString("secondary_server", "4").commit();
        server.errors.put("broken.test", 503);
        hold(1500);
        assertTrue(DaedalusVpnService.resolver instanceof DnsMessageResolver);
        Map<String, DnsMessage> r = ask(query("example.test", DaedalusVpnService.PRIMARY_DNS), query("unknown.test", DaedalusVpnService.SECONDARY_DNS),
                query("broken.test", DaedalusVpnService.PRIMARY_DNS));
        assertEquals("10.1.2.3", address(r.get("example.test")));
        assertEquals(DnsMessage.RESPONSE_CODE.NX_DOMAIN, r.get("unknown.test").responseCode);
        assertNull(r.get("broken.test"));
    }

    @Test
    public void answersFromHostsRuleWithoutServer() throws Exception {
        File hosts = File.createTempFile("hosts", ".txt");
        hosts.deleteOnExit();
        Files.writeString(hosts.toPath(), "# rules\n10.9.8.7 blocked.test\n");
        PingMasterApp.ruleSet.getEntries().add(new RuleEntry(hosts.getPath(), 0));
        hold(1500);
        // Rules load on the resolver thread, so the test waits up to 3 seconds for its state to
        // return to 0 before querying.
        for (long end = System.currentTimeMillis() + 3000; DnsRuleResolver.state != 0 && System.currentTimeMillis() < end; ) Thread.sleep(20);
        int asked = server.requests.get();
        assertEquals("10.9.8.7", address(ask(query("blocked.test", DaedalusVpnService.PRIMARY_DNS)).get("blocked.test")));
        // An unchanged request count shows the answer came from the hosts rule without contacting
        // the server.
        assertEquals(asked, server.requests.get());
    }

    @Test
    public void unreachableServerReturnsQueryUnchanged() throws Exception {
        // Binding port 0 and then closing gives a loopback port with nothing listening, so every
        // upstream connection fails.
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("dordevex.doh", "127.0.0.1:" + free.getLocalPort());
        free.close();
        hold(1500);
        assertNull(ask(query("example.test", DaedalusVpnService.PRIMARY_DNS)).get("example.test"));
    }
}
