// Stand-in for Firebase Remote Config: values are the defaults set from XML; no server is asked.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    final Map<String, String> values = new HashMap<>();
    private boolean fetched;

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Reads the entry/key/value pairs of a defaults XML resource. */
    public void setDefaults(int xmlResId) {
        try (XmlResourceParser parser = appContext().getResources().getXml(xmlResId)) {
            String key = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    values.put(key, parser.getText());
                }
            }
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Cannot read the defaults XML", e);
        }
    }

    /** There is no server to ask, so the fetch completes at once with nothing new. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // cacheExpirationSeconds is ignored, because there is no cache to expire.
        fetched = true;
        return new Task<>(true);
    }

    /** True when a fetch was waiting to be activated. */
    public boolean activateFetched() {
        boolean pending = fetched;
        fetched = false;
        return pending;
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, gives true here; the SDK also counts 1, t, yes, y and on as
        // true.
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

    /** Like the real SDK, the instance needs no context from the caller: it uses the running application. */
    private static Context appContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
