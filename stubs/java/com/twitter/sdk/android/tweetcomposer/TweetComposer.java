/*
 * Stand-in for Twitter Kit's TweetComposer, a library that no registry serves. Written from its
 * callers in this project (com.welveto.TwitterManager.shareWithTweetComposer): its Builder makes
 * the intent that opens Twitter's web tweet page with the URL to share.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {

    public static class Builder {
        private URL url;

        public Builder(Context context) {
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Intent createIntent() {
            Uri.Builder uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon();
            if (url != null) {
                uri.appendQueryParameter("url", url.toString());
            }
            return new Intent(Intent.ACTION_VIEW, uri.build());
        }
    }
}
