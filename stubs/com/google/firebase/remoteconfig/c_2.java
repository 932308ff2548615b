// Stand-in for FirebaseRemoteConfig under its obfuscated name: getInstance, setDefaults(xml), getLong.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public final class c_2 extends FirebaseRemoteConfig {
    private static c_2 instance;

    /** getInstance */
    public static synchronized c_2 c() {
        if (instance == null) instance = new c_2();
        return instance;
    }

    /** setDefaults: reads the entry/key/value pairs of a defaults XML resource. */
    public void a(int xmlResId) {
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

    /** getLong */
    public long b(String key) {
        return getLong(key);
    }

    /** Like the real SDK, the instance needs no context from the caller: it uses the running application. */
    private static Context appContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
