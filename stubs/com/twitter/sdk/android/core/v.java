// Stand-in for TwitterCore (obfuscated v): the entry point to the session manager.
package com.twitter.sdk.android.core;

public final class v {
    private static v instance;
    private final o<y> sessionManager = new o<>();

    private v() {
    }

    /** getInstance */
    public static synchronized v h() {
        if (instance == null) instance = new v();
        return instance;
    }

    /** getSessionManager */
    public o<y> e() {
        return sessionManager;
    }
}
