// Stand-in for Firebase Remote Config: values are the defaults set from XML; no server is asked.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    final Map<String, String> values = new HashMap<>();
    private boolean fetched;

    FirebaseRemoteConfig() {
    }

    /** There is no server to ask, so the fetch completes at once with nothing new. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = true;
        return new Task<>(true);
    }

    /** activateFetched: true when a fetch was waiting to be activated. */
    public boolean a() {
        boolean pending = fetched;
        fetched = false;
        return pending;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    public long getLong(String key) {
        String value = values.get(key);
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
