/*
 * Stand-in for Twitter Kit's Result, a library that no registry serves. Written from its callers
 * in this project (com.welveto.TwitterManager): the data of a successful call, and the network
 * response when there was one (the kit's is a Retrofit response; none is made here, so it is an
 * Object).
 */
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;
    public final Object response;

    public Result(T data, Object response) {
        this.data = data;
        this.response = response;
    }
}
