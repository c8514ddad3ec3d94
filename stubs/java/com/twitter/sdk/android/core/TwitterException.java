/*
 * Stand-in for Twitter Kit's TwitterException, a library that no registry serves. Written from its
 * callers in this project (com.welveto.TwitterManager): the error handed to Callback.failure.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
