/*
 * Holds host-to-address rules in static maps and answers A and AAAA lookups from them. A
 * background thread runs run(), which polls the static state field and calls loadRules() when it
 * finds 3. loadRules() reads either hosts files or dnsmasq address lines, chosen by the static
 * mode field, and publishes the result. resolve() may be called from any thread and reads
 * whichever maps are current. Every field is static, so all instances share one rule set and one
 * state.
 */
package app.dns.rules;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.minidns.record.Record;

public class DnsRuleResolver implements Runnable {
    public static String[] dnsmasqFiles;
    public static String[] hostFiles;
    /**
     * Marked volatile so a lookup thread sees a map that loadRules() or reset() has swapped in.
     * Keys are host names and values are the addresses as written in the file.
     */
    public static volatile HashMap<String, String> ipv4Map;
    public static volatile HashMap<String, String> ipv6Map;
    /**
     * 0 reads hostFiles and matches names exactly; 1 reads dnsmasqFiles and also matches parent
     * domains.
     */
    public static int mode;
    /**
     * 2 when idle or after a failed load, 1 while loading, 0 after a load that finished. run()
     * starts a load only when something sets 3.
     */
    public static int state = 2;
    public static boolean stopped;

    static {
        ipv4Map = new HashMap<String, String>();
        ipv6Map = new HashMap<String, String>();
        stopped = false;
    }

    /**
     * Resets the shared state and empties both file lists, so no file is read until the lists are
     * filled again. The maps are left as they were.
     */
    public DnsRuleResolver() {
        state = 2;
        hostFiles = new String[0];
        dnsmasqFiles = new String[0];
        stopped = false;
    }

    public static void reset() {
        ipv4Map = new HashMap<String, String>();
        ipv6Map = new HashMap<String, String>();
    }


    /**
     * Returns the address for host, or null for record types other than A and AAAA, for an empty
     * map, or when nothing matches.
     */
    public static String resolve(String host, Record.TYPE type) {
        HashMap<String, String> map;
        if (type == Record.TYPE.A) {
            map = ipv4Map;
        } else if (type == Record.TYPE.AAAA) {
            map = ipv6Map;
        } else {
            return null;
        }
        if (map.size() == 0) {
            return null;
        }
        if (map.containsKey(host)) {
            return map.get(host);
        }
        // The full name was already checked above. In mode 1 a rule for a domain covers every name
        // under it, and the nearest parent wins.
        String[] arr = host.split("\\.");
        if (mode == 1) {
            // Try each parent domain, e.g. a.b.c -> b.c -> c
            for (int i = 1; i < arr.length; i++) {
                StringBuilder sb = new StringBuilder();
                for (int j = i; j < arr.length; j++) {
                    sb.append(arr[j]);
                    if (j < arr.length - 1)
                        sb.append(".");
                }
                if (map.containsKey(sb.toString())) {
                    return map.get(sb.toString());
                }
            }
        }
        return null;
    }

    /**
     * Reads every readable file for the current mode and skips unreadable paths without a log
     * line. For the same name, later lines and later files overwrite earlier entries.
     */
    public final void loadRules() {
        FileInputStream in = null;
        // The rules are read into these and published when the load ends, so resolve() never
        // reads a map that is being filled.
        HashMap<String, String> ipv4Rules = new HashMap<String, String>();
        HashMap<String, String> ipv6Rules = new HashMap<String, String>();
        try {
            state = 1;
            // The old maps are dropped at once, so while the load runs resolve() finds empty maps
            // and returns null.
            ipv4Map = new HashMap<String, String>();
            ipv6Map = new HashMap<String, String>();
            if (mode == 0) {
                for (String hostFile : hostFiles) {
                    File f = new File(hostFile);
                    if (f.canRead()) {
                        DebugLog.info("Loading hosts from " + f.toString());
                        in = new FileInputStream(f);
                        BufferedReader br = new BufferedReader(new InputStreamReader(in));
                        String line;
                        int entries = 0;
                        while ((line = br.readLine()) != null) {
                            if (!line.equals("") && !line.startsWith("#")) {
                                String[] parts = line.split("\\s+");
                                if (line.contains(":"))
                                    ipv6Rules.put(parts[1], parts[0]);
                                else if (line.contains("."))
                                    ipv4Rules.put(parts[1], parts[0]);

                                entries++;
                            }
                        }
                        br.close();
                        in.close();
                        DebugLog.info("Loaded " + entries + " rules");
                    }
                }
            } else if (mode == 1) {
                for (String dnsmasqFile : dnsmasqFiles) {
                    File f = new File(dnsmasqFile);
                    if (f.canRead()) {
                        DebugLog.info("Loading DNSMasq configuration from " + f.toString());
                        in = new FileInputStream(f);
                        BufferedReader br = new BufferedReader(new InputStreamReader(in));
                        String line;
                        int entries = 0;
                        while ((line = br.readLine()) != null) {
                            if (!line.equals("") && !line.startsWith("#")) {
                                String[] parts = line.split("/");
                                if ((parts.length == 3) && (parts[0].equals("address="))) {
                                    if (parts[1].startsWith("."))
                                        parts[1] = parts[1].substring(1, parts[1].length());
                                    if (line.contains(":"))
                                        ipv6Rules.put(parts[1], parts[2]);
                                    else if (line.contains("."))
                                        ipv4Rules.put(parts[1], parts[2]);
                                    entries++;
                                }
                            }
                        }
                        br.close();
                        in.close();
                        DebugLog.info("Loaded " + entries + " rules");
                    }
                }
            }
            // Any exception above skips to the catch, which leaves state 2 with whatever was
            // loaded so far.
            ipv4Map = ipv4Rules;
            ipv6Map = ipv6Rules;
            // Leaving 3 keeps run() from loading again until state is set to 3 once more.
            state = 0;
        } catch (Exception e) {
            DebugLog.logException(e);
            // The file being read when the failure came is closed.
            try { if (in != null) in.close(); } catch (Exception ignored) {}
            ipv4Map = ipv4Rules;
            ipv6Map = ipv6Rules;
            state = 2;
        }
    }

    @Override
    public void run() {
        try {
            // Polls every 100 ms until stopped is set, and runs each load on this thread. An
            // interrupt during sleep ends the loop through the catch.
            while (!stopped) {
                if (state == 3) {
                    loadRules();
                }

                Thread.sleep(100L);
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }
}
