/*
 * Receives the tweet composer's result broadcasts and reports each one once to the listener that
 * TwitterManager stored before starting the composer.
 */
package com.welveto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TwitterResultReceiver extends BroadcastReceiver implements IConst
{
  private static final String TAG = "TwitterResultReceiver";

  public static TwitterManager.TwitterDialogInterface currentTwitterDialogListener;

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Any action other than failure or cancel, including success, is reported as not canceled with
    // no exception.
    boolean wasCanceled = false;
    RuntimeException composeFailureException = null;
    if("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals( intent.getAction() ) ) {
      MyLog.d(false, TAG, "TweetUploadService.UPLOAD_SUCCESS");
    }
    else if("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals( intent.getAction() ) ) {
      MyLog.d(false, TAG, "TweetUploadService.UPLOAD_FAILURE");
      composeFailureException = new RuntimeException("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE");
    }
    else if("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals( intent.getAction() ) ) {
      MyLog.d(false, TAG, "TweetUploadService.TWEET_COMPOSE_CANCEL");
      wasCanceled = true;
    }

    // Clearing the listener after the call means each share gets exactly one report, and later
    // broadcasts with no listener set are ignored.
    if ( currentTwitterDialogListener != null ) {
      currentTwitterDialogListener.twitterDialogCompleted(wasCanceled, composeFailureException);
      currentTwitterDialogListener = null;
    }
  }
}
