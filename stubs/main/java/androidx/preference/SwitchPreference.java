// Stand-in for androidx.preference.SwitchPreference: an on/off setting.
package androidx.preference;

import android.content.Context;
import android.widget.Switch;

public class SwitchPreference extends Preference {
    public SwitchPreference(Context context, String key, CharSequence text, boolean byDefault) {
        // The title is the Switch itself, not a separate widget beside it.
        super(context, key, new Switch(context), text);
        Switch s = (Switch) title;
        s.setChecked(prefs(context).getBoolean(key, byDefault));
        s.setOnClickListener(v -> {
            if (!change(s.isChecked())) s.toggle();
        });
    }
}
