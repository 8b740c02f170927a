// Stand-in for androidx.preference.ListPreference: a tap opens the choices; the chosen value is stored.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Arrays;

public class ListPreference extends Preference {
    public String value;

    public ListPreference(Context context, String key, CharSequence text, CharSequence[] names, String[] values, String byDefault) {
        super(context, key, new TextView(context), text);
        value = prefs(context).getString(key, byDefault);
        setOnClickListener(v -> new AlertDialog.Builder(context).setTitle(text)
                .setSingleChoiceItems(names, Arrays.asList(values).indexOf(value), (d, i) -> {
                    if (change(values[i])) value = values[i];
                    d.dismiss();
                }).show());
    }
}
