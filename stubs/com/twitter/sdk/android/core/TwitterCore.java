// Stand-in for TwitterCore: the entry point to the session manager.
package com.twitter.sdk.android.core;

public final class TwitterCore {
    private static TwitterCore instance;
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    private TwitterCore() {
    }

    public static synchronized TwitterCore getInstance() {
        // Made on first use in this stub; Twitter Kit's getInstance throws IllegalStateException
        // when Twitter has not been initialized.
        if (instance == null) instance = new TwitterCore();
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
