/*
 * Holds title, subtitle and footer strings for the main status fragment. SetTitleTask,
 * SetSubtitleTask and SetFooterTask read them when they update that fragment's text views.
 */
package app.ping.ui;

import app.dordevex.traffic.TrafficMonitor;

public class StatusHolder implements TrafficMonitor.TrafficListener {
    public final MainStatusFragment host;
    public String title;
    public String subtitle;
    public String footer;
    public StatusHolder(MainStatusFragment host) {
        this.host = host;

    }

}
