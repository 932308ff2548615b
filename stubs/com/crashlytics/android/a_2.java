// Stand-in for Crashlytics under its obfuscated name, with its Builder (a_3).
package com.crashlytics.android;

import com.crashlytics.android.d.k_2;

public final class a_2 extends Crashlytics {

    a_2(boolean disabled) {
        super(disabled);
    }

    /** log */
    public static void a(String message) {
        log(message);
    }

    /** Crashlytics.Builder */
    public static final class a_3 {
        private k_2 core = new k_2.e_2().a();

        /** core */
        public a_3 a(k_2 core) {
            this.core = core;
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(core.a());
        }
    }
}
