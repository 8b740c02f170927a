/*
 * Holds names, rule entries and a counter; each getter creates its list on first use, so callers
 * never get null from it.
 */
package app.dns.rules;

import java.util.ArrayList;

import app.dns.model.RuleEntry;

public class RuleSet {
    public ArrayList<String> names;
    public ArrayList<RuleEntry> entries;
    public int count;

    public ArrayList<String> getNames() {
        if (null == names) names = new ArrayList<>();
        return names;
    }

    public ArrayList<RuleEntry> getEntries() {
        if (null == entries) entries = new ArrayList<>();
        return entries;
    }
}
