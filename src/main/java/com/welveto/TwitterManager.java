/*
 * Wraps the Twitter kit for sign-in and sharing through a lazily created shared instance.
 * initialize must run before any login, because logIn reads TwitterCore's session manager. The
 * public logIn and shareWithComposerActivity both go through the private logIn, which reuses the
 * active session or starts authorization through a static TwitterAuthClient. The host activity
 * must forward onActivityResult to handleOnActivityResult for that flow to finish, and composer
 * results arrive later through TwitterResultReceiver.
 */
package com.welveto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

public class TwitterManager implements IConst
{
  private static final String TAG = "TwitterManager";

  /**
   * Always true, so both share methods always run their bodies.
   */
  private static final boolean k_useComposerActivity = true;

  private static TwitterManager sharedManager = null;

  /**
   * Static so that handleOnActivityResult, which has no instance, reaches the client that started
   * authorization. It is created on the first forced or session-less login and then kept.
   */
  private static TwitterAuthClient twitterAuthClient;

  public synchronized static TwitterManager sharedManager()
  {
    if (sharedManager == null)
      sharedManager = new TwitterManager();

    return sharedManager;
  }

  public TwitterManager()
  {
  }

  public void initialize( Context context )
  {
    Twitter.initialize( context );
  }


  public interface TwitterInitInterface
  {
    void twitterInitialized( String user_id, String user_name, String token, String secret );
  }

  /**
   * Call this from the host's onActivityResult; before any authorization has started, it does
   * nothing.
   */
  public static void handleOnActivityResult( int requestCode, int resultCode, Intent data )
  {
    if ( twitterAuthClient != null )
      twitterAuthClient.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Only an Activity context works; anything else is logged and ignored. On success, the listener
   * gets the user ID as a string, plus the name, token and secret. Failures are not reported to
   * the listener.
   */
  public void logIn( final Context context, final TwitterInitInterface twInitializer, boolean logInScreenOnForce )
  {

    Activity activity = null;

    if (context instanceof Activity)
      activity = (Activity) context;

    if (activity == null) {
      MyLog.d(false, TAG, "LoginToTwitter error: context need to be Activity !!!");
      return;
    }

    logIn(activity, new Callback<TwitterSession>()
    {
      @Override
      public void success(Result<TwitterSession> result)
      {
        if (twInitializer != null && result != null && result.data != null)
        {
          TwitterSession session = result.data;

          twInitializer.twitterInitialized( String.valueOf(session.getUserId()), session.getUserName(),
              session.getAuthToken().token, session.getAuthToken().secret );
        }
      }

      @Override
      public void failure(TwitterException ex)
      {

      }
    }, logInScreenOnForce );
  }

  private void logIn(final Activity activity, final Callback<TwitterSession> methodCallback, boolean logInScreenOnForce )
  {
    TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

    // Forcing the login screen, or having no session, clears the active session first, so the new
    // authorization replaces it rather than coexisting with it.
    if (session == null || logInScreenOnForce )
    {
      TwitterManager.this.logOut();

      if (twitterAuthClient == null)
        twitterAuthClient = new TwitterAuthClient();

      Callback<TwitterSession> callback = new Callback<TwitterSession>()
      {
        @Override
        public void success(Result<TwitterSession> result)
        {
          methodCallback.success(result);
        }

        @Override
        public void failure(TwitterException ex)
        {
          // On failure, the pending authorization is cancelled and the error text is shown before
          // the caller's callback runs.
          if ( twitterAuthClient != null )
            twitterAuthClient.cancelAuthorize();

          ApplicationBase.showMessage( ex.getLocalizedMessage() );

          methodCallback.failure(ex);
        }
      };
      twitterAuthClient.authorize(activity, callback);
    }
    else
    {
      // A reused session is wrapped in a Result with no response, so callers can rely only on
      // result.data.
      Result<TwitterSession> result = new Result<TwitterSession>(session, null);
      methodCallback.success(result);
    }
  }

  public void logOut()
  {
    TwitterCore.getInstance().getSessionManager().clearActiveSession();
  }

  public interface TwitterDialogInterface
  {
    void twitterDialogCompleted( boolean wasCanceled, RuntimeException composeFailureException );
  }

  public void shareWithComposerActivity( final Activity activity, final TwitterDialogInterface twitterDialogListener, final String sharedText )
  {
    if ( k_useComposerActivity )
    {
      logIn(activity, new Callback<TwitterSession>()
      {
        @Override
        public void success(Result<TwitterSession> result)
        {
          // The listener goes into a static field before the composer starts, because the outcome
          // arrives later as a broadcast to TwitterResultReceiver. A second share started before
          // the first finishes replaces it.
          TwitterResultReceiver.currentTwitterDialogListener = twitterDialogListener;

          Intent intent = new ComposerActivity.Builder(activity).session(result.data).
          text(sharedText).createIntent();
          activity.startActivity(intent);
        }

        @Override
        public void failure(TwitterException ex)
        {
          // A login failure is reported as canceled, with the TwitterException passed as the
          // failure.
          if ( twitterDialogListener != null )
            twitterDialogListener.twitterDialogCompleted( true, ex );
        }
      }, false );
    }
  }

  /**
   * An empty or malformed URL makes this do nothing. Otherwise the composer result comes back with
   * twitterShareRequestCode, to the fragment when one is given and to the activity otherwise.
   */
  public void shareWithTweetComposer(Activity activity, Fragment fragment, String sharedUrlStr, int twitterShareRequestCode)
  {
    if ( k_useComposerActivity ) {
      URL sharedUrl = null;
      try {
        if (StringUtils.hasValue(sharedUrlStr)) {
            sharedUrl = new URL(sharedUrlStr);
        }
      } catch (MalformedURLException e) {
      }

      if (sharedUrl != null) {
        Intent shareIntent = new TweetComposer.Builder(activity)
                .url(sharedUrl)
                .createIntent();

        if ( fragment != null )
          fragment.startActivityForResult(shareIntent, twitterShareRequestCode);
        else
          activity.startActivityForResult(shareIntent, twitterShareRequestCode);
      }
    }
  }
}
