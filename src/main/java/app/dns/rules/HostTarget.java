/*
 * Holds a named host and its position in a list; when assignId is set, the constructor also raises
 * the shared PingMasterApp.ruleSet counter, first lifting a negative value to 0.
 */
package app.dns.rules;

import com.titaniumapp.dordevex.PingMasterApp;

public class HostTarget {
    public String name;
    public String host;
    public int index;

    public HostTarget(String name, String host, int i, String label, boolean assignId) {
        this.name = name;
        this.host = host;
        index = i;
        if (assignId) {
            if (PingMasterApp.ruleSet.count < 0) PingMasterApp.ruleSet.count = 0;
            String.valueOf(PingMasterApp.ruleSet.count++);
        }
    }
}
