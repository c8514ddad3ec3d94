/*
 * Drives Google Sign-In for an Activity and hands the resulting account data to a caller-supplied
 * callback. initialize() must run first so that the server client ID is set before logIn() builds
 * the sign-in options. logIn() stores the callback and builds a fresh sign-in client, then either
 * launches the sign-in screen or signs out and relaunches once sign-out completes. The host
 * Activity must forward its activity results to handleOnActivityResult(), which delivers the
 * account fields and then drops the callback, so each callback fires at most once.
 */
package com.welveto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleManager implements IConst
{
	/**
	 * Lazily created by sharedManager(); the static handleOnActivityResult() reaches the stored
	 * callback through this instance.
	 */
	private static GoogleManager sharedManager;
	private static final String TAG = "GoogleManager";
	private static final String k_scopePlusBusinessManage = "https://www.googleapis.com/auth/plus.business.manage";
	/**
	 * Set only on the forced sign-out path, and read by the sign-out listener to decide whether to
	 * start sign-in again.
	 */
	private boolean loginAfterDisconnect;
	private GoogleSignInClient googleSignInClient;
	private GoogleInitInterface googleInitializer;

	// set through initialize()
	private String serverClientID;
	
	public static synchronized GoogleManager sharedManager()
	{
		if (sharedManager == null)
		{
			sharedManager = new GoogleManager();
		}

		return sharedManager;
	}

	public void initialize(String serverClientID)
	{
		this.serverClientID = serverClientID;
	}

	/**
	 * Only results carrying REQUEST_GOOGLE_SIGN_IN are handled. On ApiException the callback is
	 * not called and the message is shown instead. Either way the callback is cleared afterwards.
	 */
	public static void handleOnActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (GoogleManager.REQUEST_GOOGLE_SIGN_IN == requestCode)
		{
			// The Task returned from this call is always completed, no need to attach
			// a listener.
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
			try
			{
				GoogleSignInAccount account = task.getResult(ApiException.class);
				if (sharedManager().googleInitializer != null)
				{
					MyLog.d(false, TAG, "serverAuthCode: " + (account != null ? account.getServerAuthCode() : "null"));

					if (account != null)
					{
						sharedManager().googleInitializer.googleInitialized(account.getId(),
								account.getEmail(),
								account.getDisplayName(),
								account.getGivenName(),
								account.getFamilyName(),
								account.getIdToken(),
								account.getServerAuthCode());
					}
					else
					{
						sharedManager().googleInitializer.googleInitialized(null, null, null, null, null, null, null);
					}
				}
			}
			catch (ApiException e)
			{
				MyLog.e(true, TAG, e.getLocalizedMessage());
				ApplicationBase.showMessage(e.getLocalizedMessage());
			}

			sharedManager().googleInitializer = null;
		}
	}

	public void logIn(final Context context, final GoogleInitInterface googleInitializer, boolean resetSession)
	{
		logIn(context, googleInitializer, resetSession, false);
	}

	/**
	 * The context must be an Activity because the sign-in screen is started with
	 * startActivityForResult. Otherwise the call only logs and returns.
	 */
	private void logIn(final Context context, final GoogleInitInterface googleInitializer, boolean resetSession, boolean isLoginAfterLogout)
	{
		Activity activity = (context instanceof Activity) ? (Activity)context : null;
		if (activity == null)
		{
			MyLog.d(false, TAG, "LoginToGoogle error: context need to be Activity !!!");
			return;
		}

		this.googleInitializer = googleInitializer;

		loginAfterDisconnect = false;

		GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(context);

		GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder()
				.requestScopes(new Scope(k_scopePlusBusinessManage));

		// The true flag forces a server auth code that can be exchanged for a refresh token. It
		// uses serverClientID, so initialize() must have been called.
		gsoBuilder.requestServerAuthCode(serverClientID, true);

		gsoBuilder.requestEmail().requestProfile();

		// The client is rebuilt before the branch below because logOut() does nothing while
		// googleSignInClient is null.
		googleSignInClient = GoogleSignIn.getClient(context, gsoBuilder.build());

		// A reset request, or a missing or expired cached account, forces a sign-out first.
		// isLoginAfterLogout stops the second pass from signing out again and looping.
		if (!isLoginAfterLogout && (resetSession || ((lastAccount == null) || lastAccount.isExpired())))
		{
			loginAfterDisconnect = true; // sign out first, then sign in again once the sign-out completes
			logOut(context);
		}
		else
		{
			activity.startActivityForResult(googleSignInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
		}
	}

	public void logOut(final Context context)
	{
		if (googleSignInClient != null)
		{
			googleSignInClient.signOut()
					.addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							// The relaunch happens only on a successful sign-out that logIn()
							// asked for. It reuses the stored callback.
							if (loginAfterDisconnect && context != null && task.isSuccessful())
							{
								logIn(context, googleInitializer, false, true);
							}
						}
					});
		}
	}

	public interface GoogleInitInterface
	{
		void googleInitialized(String clientID, String email, String fullName, String firstName, String lastName, String idToken, String serverAuthCode);
	}
}
