/*
 * Stand-in for Twitter Kit's TwitterAuthClient, a library that no registry serves. Written from its
 * callers in this project (com.welveto.TwitterManager, BaseFragmentActivity). Twitter's sign-in
 * host can't be had: authorize starts the sign-in host's activity (action ACTION_AUTHORIZE) for a
 * result with getRequestCode(), and onActivityResult turns its answer (RESULT_OK with the extras
 * EXTRA_USER_ID, EXTRA_SCREEN_NAME, EXTRA_TOKEN, EXTRA_TOKEN_SECRET) into the TwitterSession that
 * becomes the active session and goes to the callback; any other answer is a failure.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.AUTHORIZE";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SCREEN_NAME = "screen_name";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TOKEN_SECRET = "token_secret";

    private static final int k_requestCode = 140;

    private Callback<TwitterSession> pendingCallback;

    public int getRequestCode() {
        return k_requestCode;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pendingCallback = callback;
        try {
            activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), k_requestCode);
        } catch (ActivityNotFoundException e) {
            pendingCallback = null;
            callback.failure(new TwitterException("Authorize failed: no sign-in host."));
        }
    }

    public void cancelAuthorize() {
        pendingCallback = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != k_requestCode || pendingCallback == null) {
            return;
        }
        Callback<TwitterSession> callback = pendingCallback;
        pendingCallback = null;

        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(EXTRA_TOKEN) != null) {
            TwitterAuthToken authToken = new TwitterAuthToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_TOKEN_SECRET));
            TwitterSession session = new TwitterSession(authToken, data.getLongExtra(EXTRA_USER_ID, 0), data.getStringExtra(EXTRA_SCREEN_NAME));
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            callback.success(new Result<TwitterSession>(session, null));
        } else {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
        }
    }
}
