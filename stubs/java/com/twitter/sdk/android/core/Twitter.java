/*
 * Stand-in for Twitter Kit's Twitter, a library that no registry serves. Written from its callers
 * in this project (com.welveto.TwitterManager): Twitter.initialize sets up the kit, here the
 * TwitterCore instance with its session manager.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {

    public static void initialize(Context context) {
        TwitterCore.getInstance();
    }
}
