// Stand-in for the Crashlytics kit: once loaded and not disabled, logs and non-fatal errors go to the local log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private static Crashlytics loaded;
    private final boolean disabled;

    Crashlytics(boolean disabled) {
        this.disabled = disabled;
    }

    /** Called by the kit loader when the app starts the kit. */
    public void start() {
        loaded = this;
    }

    private static boolean active() {
        return loaded != null && !loaded.disabled;
    }

    /**
     * The real Crashlytics.log(String) keeps the message for the next crash report without
     * printing it; this stub prints it to logcat.
     */
    public static void log(String message) {
        if (active()) Log.i("Crashlytics", message);
    }

    public static void logException(Throwable throwable) {
        if (active()) Log.w("Crashlytics", "non-fatal", throwable);
    }

    public static final class Builder {
        private CrashlyticsCore core = new CrashlyticsCore.Builder().build();

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core.isDisabled());
        }
    }
}
