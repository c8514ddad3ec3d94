/*
 * Stand-in for Twitter Kit's SessionManager, a library that no registry serves. Written from its
 * callers in this project (com.welveto.TwitterManager): the active session of the running app, set
 * by a sign-in through TwitterAuthClient and cleared on log-out. It is kept in memory only.
 */
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private T activeSession;

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(T session) {
        activeSession = session;
    }

    public synchronized void clearActiveSession() {
        activeSession = null;
    }
}
