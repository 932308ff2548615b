// Stand-in for the tag-management tracker, with its Config: named instances; events go to the local log.
package com.tealium.library;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Tealium {
    private static final Map<String, Tealium> instances = new HashMap<>();
    private final String name;
    private final Config config;

    private Tealium(String name, Config config) {
        this.name = name;
        this.config = config;
    }

    public static synchronized Tealium createInstance(String name, Config config) {
        Tealium tracker = new Tealium(name, config);
        instances.put(name, tracker);
        return tracker;
    }

    /** Null when no instance was created under that name. */
    public static synchronized Tealium getInstance(String name) {
        return instances.get(name);
    }

    public void trackEvent(String event, Map<String, ?> data) {
        Log.d("Tracker", name + " " + config.account + "/" + config.profile + "/" + config.environment + ": " + event + " " + data);
    }

    public static final class Config {
        final String account;
        final String profile;
        final String environment;

        private Config(String account, String profile, String environment) {
            this.account = account;
            this.profile = profile;
            this.environment = environment;
        }

        /**
         * The application argument is ignored in this stub, unlike the library's Config, which
         * keeps it.
         */
        public static Config create(Application application, String account, String profile, String environment) {
            return new Config(account, profile, environment);
        }
    }
}
