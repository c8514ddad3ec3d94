/*
 * Stand-in for Twitter Kit's Callback, a library that no registry serves. Written from its callers
 * in this project (com.welveto.TwitterManager): the outcome of an asynchronous kit call.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
