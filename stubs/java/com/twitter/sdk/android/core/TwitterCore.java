/*
 * Stand-in for Twitter Kit's TwitterCore, a library that no registry serves. Written from its
 * callers in this project (com.welveto.TwitterManager): the one instance that holds the session
 * manager.
 */
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static TwitterCore instance;

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
