package app.dordevex.traffic;

import android.net.TrafficStats;

import app.ping.ui.SetFooterTask;
import app.ping.ui.SetSubtitleTask;
import app.ping.ui.SetTitleTask;
import app.ping.ui.StatusHolder;

import d.f.e.r.f0.h_2;

public class TrafficMonitor
{
    public interface TrafficListener
    {

    }

    // TraffiStas about the entire device
    public long startBytes = 0;  // Offset to make sessionBytes zero based
    public long totalBytes = -1; // Total number of bytes transfered
    public long lastTxBytes = -1; // Bytes sent last time we checked
    public long lastRxBytes = -1;  // Bytes received last time we checked
    public long sessionBytes = 0;

    public int totalSpeed = 0;   // bytes per second
    public int txSpeed = 0;
    public int rxSpeed = 0;

    public int intervalMs = 1000; // Interval between samples, in milliseconds

    public Thread thread = null;
    public volatile TrafficListener listener = null;

    public class SamplingTask implements Runnable 
    {
        @Override public void run() 
        {
            while(true)
            {
                // TX = transmitting = data sent to the NETWORK from the DEVICE
                // RX = receiving = data sent to the DEVICE from the NETWORK

                // Get current total bytes transfered across *all* protocals on *device*
                if (lastTxBytes == -1)
                {
                    // The first pass only records a baseline and sleeps, so speeds stay 0 until
                    // the second pass. If TrafficStats returns UNSUPPORTED (-1), lastTxBytes stays
                    // -1 and every pass repeats this.
                    lastTxBytes = TrafficStats.getTotalTxBytes();
                    lastRxBytes = TrafficStats.getTotalRxBytes();

                    totalBytes = lastTxBytes + lastRxBytes;
                    // Thread.sleep, not SystemClock.sleep: under Robolectric that only moves the
                    // clock on, so the loop would spin.
                    try { Thread.sleep(intervalMs); } catch (InterruptedException e) { }

                    continue;
                }

                // Calculate some speed stats
                long txBytes = TrafficStats.getTotalTxBytes();
                // Speed is delta * 1000 / intervalMs, e.g. 500,000 bytes over 500 ms gives
                // 1,000,000 per second. intervalMs must not be 0, and rates above
                // Integer.MAX_VALUE wrap in the int cast.
                txSpeed = (int) ((txBytes - lastTxBytes) * 1000 / intervalMs);
                lastTxBytes = txBytes;

                long rxBytes = TrafficStats.getTotalRxBytes();
                rxSpeed = (int) ((rxBytes - lastRxBytes) * 1000 / intervalMs);
                lastRxBytes = rxBytes;

                long totalBytesNow = txBytes + rxBytes;
                totalSpeed = (int) ((totalBytesNow - totalBytes) * 1000 / intervalMs);
                totalBytes = totalBytesNow;
                // With startBytes 0, sessionBytes equals the device-wide total.
                sessionBytes = totalBytesNow - startBytes;

                // Notify our listener. It is read once, because a screen that goes clears it. A
                // listener that is not a StatusHolder throws ClassCastException here and ends the
                // poller.
                StatusHolder display = (StatusHolder) listener;
                if (display !=null)
                {
                    display.title = h_2.l(totalSpeed);
                    display.subtitle = h_2.l(txSpeed);
                    display.footer = h_2.l(rxSpeed);
                    // Values are computed on this thread, and the views are updated through post
                    // on their own thread.
                    display.host.totalText.post(new SetTitleTask(display));
                    display.host.uploadText.post(new SetSubtitleTask(display));
                    display.host.downloadText.post(new SetFooterTask(display));
                }

                // Repeat!!
                try { Thread.sleep(intervalMs); } catch (InterruptedException e) { }
            }
        }
    }

    public static TrafficMonitor instance;

}
