/*
 * Checks DnsRuleResolver's parsing by writing rules to temporary files and pointing its static
 * mode and file-list fields at them. Each test calls loadRules directly and then queries resolve
 * by name and record type. Mode 0 reads hosts-style lines and mode 1 reads dnsmasq lines.
 * loadRules runs on the test thread and must leave state at 0.
 */
package app.dns.rules;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import org.minidns.record.Record;

@RunWith(RobolectricTestRunner.class)
public class DnsRuleResolverTest {
    /**
     * Returns a one-path array to match the String[] file-list fields; deleteOnExit removes the
     * file when the JVM exits.
     */
    static String[] file(String text) throws Exception {
        File f = File.createTempFile("rules", ".txt");
        f.deleteOnExit();
        Files.writeString(f.toPath(), text);
        return new String[]{f.getPath()};
    }

    /**
     * The fields are static, so each call overwrites the list for its mode, and the settings
     * persist into later tests.
     */
    static void load(int mode, String text) throws Exception {
        DnsRuleResolver resolver = new DnsRuleResolver();
        DnsRuleResolver.mode = mode;
        if (mode == 0) DnsRuleResolver.hostFiles = file(text);
        else DnsRuleResolver.dnsmasqFiles = file(text);
        resolver.loadRules();
        assertEquals(0, DnsRuleResolver.state);
    }

    @Test
    public void hostsLinesGiveExactNamesOnly() throws Exception {
        // Only the first name after the address is mapped, and comment lines, blank lines and a
        // line without an address add nothing. An address answers only its own record type: IPv4
        // for A, IPv6 for AAAA, nothing for MX.
        load(0, "# comment 1.2.3.4 x\n\n10.0.0.1   ads.test alias.test\n::1 six.test\nnoaddress\n");
        assertEquals("10.0.0.1", DnsRuleResolver.resolve("ads.test", Record.TYPE.A));
        assertNull(DnsRuleResolver.resolve("alias.test", Record.TYPE.A));
        assertNull(DnsRuleResolver.resolve("sub.ads.test", Record.TYPE.A));
        assertEquals("::1", DnsRuleResolver.resolve("six.test", Record.TYPE.AAAA));
        assertNull(DnsRuleResolver.resolve("six.test", Record.TYPE.A));
        assertNull(DnsRuleResolver.resolve("ads.test", Record.TYPE.MX));
    }

    @Test
    public void dnsmasqLinesMatchSubdomainsClosestParentFirst() throws Exception {
        load(1, "address=/.test/1.1.1.1\naddress=/b.test/2.2.2.2\naddress=/v6.test/::2\nserver=/c.test/3.3.3.3\naddress=/bad\n");
        assertEquals("2.2.2.2", DnsRuleResolver.resolve("a.b.test", Record.TYPE.A));
        assertEquals("2.2.2.2", DnsRuleResolver.resolve("b.test", Record.TYPE.A));
        assertEquals("1.1.1.1", DnsRuleResolver.resolve("c.test", Record.TYPE.A));
        assertEquals("::2", DnsRuleResolver.resolve("x.v6.test", Record.TYPE.AAAA));
        assertNull(DnsRuleResolver.resolve("test.other", Record.TYPE.A));
    }

    @Test
    public void unreadableFileLoadsNothing() {
        DnsRuleResolver resolver = new DnsRuleResolver();
        DnsRuleResolver.mode = 0;
        // A missing file still ends with state 0 and leaves no name resolvable.
        DnsRuleResolver.hostFiles = new String[]{"/no/such/hosts"};
        resolver.loadRules();
        assertEquals(0, DnsRuleResolver.state);
        assertNull(DnsRuleResolver.resolve("ads.test", Record.TYPE.A));
    }
}
