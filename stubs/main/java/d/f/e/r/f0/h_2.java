// Stands in for the traffic figures' byte-rate formatter (d.f.e.r.f0.h_2).
package d.f.e.r.f0;

import java.util.Locale;

public final class h_2 {
    // A byte rate as text, e.g. 1536 -> "1.5 KB/s".
    public static String l(long bytesPerSecond) {
        if (Math.abs(bytesPerSecond) < 1024) return bytesPerSecond + " B/s";
        double v = bytesPerSecond;
        int u = -1;
        while (Math.abs(v) >= 1024 && u < 4) {
            v /= 1024;
            u++;
        }
        return String.format(Locale.US, "%.1f %cB/s", v, "KMGTP".charAt(u));
    }
}
