// Stand-in for Firebase Remote Config: no server, so a fetch completes with the app's defaults.
package d.f.e.a0;

import java.util.HashMap;
import java.util.Map;

public class i {
    static final i instance = new i();
    final Map<String, Object> defaults = new HashMap<>(), active = new HashMap<>();
    Map<String, Object> fetched;

    public static i c() {
        return instance;
    }

    public void e(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public d.f.b.b.k.i_2 d() {
        fetched = new HashMap<>(defaults);
        return new d.f.b.b.k.i_2(true);
    }

    public boolean a() {
        if (fetched == null) return false;
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public String b(String key) {
        return String.valueOf(active.getOrDefault(key, defaults.getOrDefault(key, "")));
    }
}
