/*
 * Stand-in for Twitter Kit's ComposerActivity, a library that no registry serves. Written from its
 * callers in this project (com.welveto.TwitterManager.shareWithComposerActivity): its Builder makes
 * the intent that asks the composer to post a tweet of the text as the session's user. Posting is
 * Twitter's host, which can't be had, so the intent names the composer by the action
 * ACTION_COMPOSE; its outcome comes back as the broadcasts TwitterResultReceiver takes.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity {
    public static final String ACTION_COMPOSE = "com.twitter.sdk.android.tweetcomposer.COMPOSE";
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_TEXT = "EXTRA_TEXT";

    public static class Builder {
        private TwitterSession session;
        private String text;

        public Builder(Context context) {
        }

        public Builder session(TwitterSession session) {
            this.session = session;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Intent createIntent() {
            Intent intent = new Intent(ACTION_COMPOSE);
            if (session != null) {
                intent.putExtra(EXTRA_USER_ID, session.getUserId());
            }
            intent.putExtra(EXTRA_TEXT, text);
            return intent;
        }
    }
}
