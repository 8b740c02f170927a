// Stand-in for Firebase Remote Config: no server, so a fetch completes with the app's defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    final Map<String, Object> defaults = new HashMap<>(), active = new HashMap<>();
    Map<String, Object> fetched;

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setDefaults(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public Task fetch() {
        // Copies the defaults instead of fetching from the server, so activating only ever sets
        // the defaults.
        fetched = new HashMap<>(defaults);
        return new Task(true);
    }

    public boolean activateFetched() {
        if (fetched == null) return false;
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public String getString(String key) {
        return String.valueOf(active.getOrDefault(key, defaults.getOrDefault(key, "")));
    }
}
