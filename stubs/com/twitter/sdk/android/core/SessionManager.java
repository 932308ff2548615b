// Stand-in for Twitter Kit's SessionManager: holds the active session in memory.
package com.twitter.sdk.android.core;

public final class SessionManager<T> {
    /**
     * Kept only in memory here, so it is gone after a restart; Twitter Kit's session manager
     * persists the active session.
     */
    private T activeSession;

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void clearActiveSession() {
        activeSession = null;
    }

    public synchronized void setActiveSession(T session) {
        activeSession = session;
    }
}
