// Stand-in for androidx.preference.Preference: a settings row (title, summary) stored under its key in the default preferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * AndroidX binds a Preference to a row view through an adapter; this one is the row itself, with
 * fixed padding and title styling.
 */
public class Preference extends LinearLayout {
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public final String key;
    public final TextView title, summary;
    public OnPreferenceChangeListener listener;

    public Preference(Context context, String key, TextView title, CharSequence text) {
        super(context);
        this.key = key;
        this.title = title;
        setOrientation(VERTICAL);
        setPadding(48, 32, 48, 32);
        title.setText(text);
        title.setTextSize(17);
        title.setTextColor(0xDE000000);
        addView(title);
        addView(summary = new TextView(context));
    }

    /** The context's default preferences file, where the settings live. */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public void setSummary(CharSequence text) {
        summary.setText(text);
    }

    /** Asks the listener, then stores the value; false when the listener refuses it. */
    boolean change(Object value) {
        if (listener != null && !listener.onPreferenceChange(this, value)) return false;
        SharedPreferences.Editor e = prefs(getContext()).edit();
        (value instanceof Boolean ? e.putBoolean(key, (Boolean) value) : e.putString(key, (String) value)).apply();
        return true;
    }
}
