/*
 * Formats log lines for the app and writes them to Logcat. debug, error and info add a level tag
 * and pass the text to log(). logException turns a stack trace into one error line. log() reads
 * the settings_log_size preference on every call to decide whether to put a timestamp in front.
 */
package app.dns.rules;

import android.util.Log;

import com.titaniumapp.dordevex.PingMasterApp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DebugLog {
    public static void debug(String message) {
        log("[DEBUG] " + message);
    }

    public static void error(String message) {
        log("[ERROR] " + message);
    }

    public static void info(String message) {
        log("[INFO] " + message);
    }

    /**
     * The full trace, with its causes, goes out as one multi-line error entry.
     */
    public static void logException(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        error(stringWriter.toString());
    }

    public static void log(String message) {
        try {
            // A size of 0 sends the bare message, and any other number adds a "yyyy-MM-dd HH:mm:ss
            // " prefix. If the preference is not a number, parseInt throws and the message is
            // dropped; only the parse error is printed.
            int logSize = Integer.parseInt(PingMasterApp.instance.prefs.getString("settings_log_size", "10000"));
            int mode;

            if (logSize == 0) {
                mode = 0;
            } else if (logSize == -1) {
                mode = 1;
            } else mode = 1;

            if (mode != 0) {
                message = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(new Date()) + message;
            }
            Log.d("PingMasterApp", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
