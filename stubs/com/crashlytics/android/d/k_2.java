// Stand-in for CrashlyticsCore (obfuscated k_2) and its Builder (e_2): holds only the disabled switch.
package com.crashlytics.android.d;

public final class k_2 {
    private final boolean disabled;

    private k_2(boolean disabled) {
        this.disabled = disabled;
    }

    /** isDisabled */
    public boolean a() {
        return disabled;
    }

    /** CrashlyticsCore.Builder */
    public static final class e_2 {
        private boolean disabled;

        /** disabled */
        public e_2 a(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        /** build */
        public k_2 a() {
            return new k_2(disabled);
        }
    }
}
