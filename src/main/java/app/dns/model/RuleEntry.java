/*
 * Mutable holder of one rule file's path and kind; DaedalusVpnService files any type other than 0
 * as dnsmasq.
 */
package app.dns.model;

/** A rule file the app keeps: its path and its kind, 0 hosts or 1 dnsmasq (as DnsRuleResolver.mode). */
public class RuleEntry {
    public String path;
    public int type;

    public RuleEntry(String path, int type) {
        this.path = path;
        this.type = type;
    }
}
