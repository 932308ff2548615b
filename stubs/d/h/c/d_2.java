// Stand-in for the tag-management tracker (obfuscated d_2, with its Config c_2): named instances; events go to the local log.
package d.h.c;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    private static final Map<String, d_2> instances = new HashMap<>();
    private final String name;
    private final c_2 config;

    private d_2(String name, c_2 config) {
        this.name = name;
        this.config = config;
    }

    /** createInstance */
    public static synchronized d_2 b(String name, c_2 config) {
        d_2 tracker = new d_2(name, config);
        instances.put(name, tracker);
        return tracker;
    }

    /** getInstance: null when no instance was created under that name. */
    public static synchronized d_2 b(String name) {
        return instances.get(name);
    }

    /** trackEvent */
    public void a(String event, Map<String, ?> data) {
        Log.d("Tracker", name + " " + config.account + "/" + config.profile + "/" + config.environment + ": " + event + " " + data);
    }

    /** Config */
    public static final class c_2 {
        final String account;
        final String profile;
        final String environment;

        private c_2(String account, String profile, String environment) {
            this.account = account;
            this.profile = profile;
            this.environment = environment;
        }

        /** create */
        public static c_2 a(Application application, String account, String profile, String environment) {
            return new c_2(account, profile, environment);
        }
    }
}
