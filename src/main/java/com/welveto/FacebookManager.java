package com.welveto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Set;

import org.json.JSONObject;

/**
 * Facebook initialization and connections manager
 *
 */
public class FacebookManager extends Observable implements IConst {

	// Keys for notifying observers
	public static final String k_facebookConnectionName = "fb_connection";
	/**
	 * Request types double as indexes into connections and as the suffix of the observer
	 * notification key, so they must stay 0-based and contiguous below k_requestTotalCount.
	 */
	public static final int k_requestGetUserDetails = 0;
	public static final int k_requestGetUserPages = 1;
	/**
	 * Sizes the connections list. A new request type needs this raised, or connection() and
	 * setConnection() throw IndexOutOfBoundsException for it.
	 */
	private static final int k_requestTotalCount = 2;
	
	// Keys for Facebook requests
	public static final String k_appLinkURLKey = "appLinkURLKey";
	/**
	 * Read from dialogSettings, not dialogParams, by showAppRequestsDialog, as is k_appLinkURLKey.
	 */
	public static final String k_appPreviewImageURLKey = "appPreviewImageURLKey";
	/**
	 * Read from dialogParams by showShareDialog.
	 */
	public static final String k_shareLinkURLKey = "link";
	
	// Permissions key
	public static String k_permissionReadEmail = "email";
	/**
	 * Not final, so these permission names can be reassigned at runtime.
	 */
	public static String k_permissionPagesManagePosts = "pages_manage_posts";
	public static String k_permissionPagesShowList = "pages_show_list";
	
	// Dialog Types
	public static final int k_dialogTypeShare = 0;
	public static final int k_dialogTypeAppRequests = 1;
	
	// Local variables
	private static final String TAG = "FacebookManager";
	
	/**
	 * Static and shared by the login, share and invite callbacks. It stays null until some init
	 * call, and until then handleOnActivityResult drops results.
	 */
	private static CallbackManager callbackManager;
	private static FacebookManager sharedManager = null;
	
	/**
	 * One slot per request type, prefilled with nulls so set(index) works without add. With
	 * k_requestTotalCount = 2 the list starts as [null, null].
	 */
	private final ArrayList<GraphRequestAsyncTask> connections = new ArrayList<>(Collections.nCopies(k_requestTotalCount, (GraphRequestAsyncTask)null));

	// User data received from Facebook
	public boolean isUserDataReceived = false;
	
	/**
	 * These fields are "" after resetUserData, and null after a details request whose response
	 * lacks the field.
	 */
	public String fbEmail;
	public String fbName;
	public String fbFirstName;
	public String fbLastName;
	public String fbID;
	public String fbGender;
	public String fbBirthday;

	
	/**
	 * Private constructor
	 */
	private FacebookManager() {
	}
	
    /**
	 * Returns shared instance of this class
	 * @return FacebookManager instance
	 */
	public synchronized static FacebookManager sharedManager() {
		// The method is synchronized on the class, so concurrent first calls still create a single
		// instance.
		if (sharedManager == null) {
			sharedManager = new FacebookManager();
		}
		return sharedManager;
	}
	
	/**
	 * Only creates the callback manager, and the context is only checked, never kept. Later calls
	 * keep the first manager, so callbacks registered on it stay reachable.
	 */
	private void init(Context context) {
		if (context != null && context.getApplicationContext() != null) {
	        if (callbackManager == null) {
				callbackManager = CallbackManager.Factory.create();
			}
	    }
	}
	
	/**
	 * Clears to "" rather than null, and also drops isUserDataReceived.
	 */
	private void resetUserData() {
		fbEmail = "";
		fbName = "";
    	fbFirstName = "";
    	fbLastName = "";
    	fbID = "";
    	fbGender = "";
    	fbBirthday = "";
    	isUserDataReceived = false;
	}
	
	/**
	 * Leaves isUserDataReceived alone; the caller sets it.
	 */
	private void updateUserData (String email, String name, String first, String last, String id, String gender, String bDay) {
		fbEmail = email;
		fbName = name;
    	fbFirstName = first;
    	fbLastName = last;
    	fbID = id;
    	fbGender = gender;
    	fbBirthday = bDay;
	}
	
	/**
	 * Return current token or null if doesn't exists.
	 * @return
	 */
	public String getCurrentTokenString() {
		AccessToken currentToken = AccessToken.getCurrentAccessToken();
		return currentToken != null ? currentToken.getToken() : null;
	}
	
	/**
	 * If not permissions granted, or token expired, this function show dialog window as user permission request.
	 * When token still Valid, facebook will try to connect user with same previous previous token (if exist)
	 * @param context
	 * @param fbInitializer
	 * @param publishPermissions
	 * @param forceRequest   Use true, if you want to show fresh permission dialog.
	 * @param clearFBUserDataOnLogin
	 */
	public void logInWithPublishPermissions(Context context, final FacebookInitInterface fbInitializer, List<String> publishPermissions, boolean forceRequest, boolean clearFBUserDataOnLogin) {
		// Passing publish permissions with null read permissions makes login take the publish
		// path.
		login(context, fbInitializer, publishPermissions, null, forceRequest, clearFBUserDataOnLogin);
	}
	
	/**
	 * If not permissions granted, or token expired, this function show dialog window as user permission request.
	 * When token still Valid, facebook will try to connect user with same previous previous token (if exist)
	 * @param context
	 * @param fbInitializer
	 * @param publishPermissions
	 */
	public void logInWithPublishPermissions(Context context, final FacebookInitInterface fbInitializer, List<String> publishPermissions) {
		logInWithPublishPermissions(context, fbInitializer, publishPermissions, false, false);
	}
	
	/**
	 * If not permissions granted, or token expired, this function show dialog window as user permission request.
	 * When token still Valid, facebook will try to connect user with same previous previous token (if exist)
	 * @param context
	 * @param fbInitializer
	 * @param readPermissions
	 * @param forceRequest   Use true, if you want to show fresh permission dialog.
	 * @param clearFBUserDataOnLogin
	 */
	public void logInWithReadPermissions(Context context, final FacebookInitInterface fbInitializer, List<String> readPermissions, boolean forceRequest, boolean clearFBUserDataOnLogin) {
		login(context, fbInitializer, null, readPermissions, forceRequest, clearFBUserDataOnLogin);
	}
	
	/**
	 * If not permissions granted, or token expired, this function show dialog window as user permission request.
	 * When token still Valid, facebook will try to connect user with same previous previous token (if exist)
	 * @param context
	 * @param fbInitializer
	 * @param readPermissions
	 */
	public void logInWithReadPermissions(Context context, final FacebookInitInterface fbInitializer, List<String> readPermissions) {
		logInWithReadPermissions(context, fbInitializer, readPermissions, false, false);
	}
	
		/**
		 * Initialize Facebook connection and ask user for permissions
		 * @param context  local activity. Must be an Activity to get it working
		 * @param fbInitializer  Facebook initializer listener
		 * @param publishPermissions  Permission for FB publish
		 * @param readPermissions  Permission for FB read
		 * @param forceRequestPermissions  Mus set true, if need to request new premission
		 * @param clearAllLocalUserDataOnLogin  Force to clear local user data
		 */
    private void login(final Context context, final FacebookInitInterface fbInitializer, List<String> publishPermissions, List<String> readPermissions, boolean forceRequestPermissions, boolean clearAllLocalUserDataOnLogin) {
        MyLog.d(false, TAG, "LoginToFacebook called");
        // Must run before registerCallback, which needs a non-null callbackManager.
        init(context);
		Activity activity = null;
		// LoginManager needs an Activity. Any other context returns here without ever calling
		// fbInitializer.
		if (context instanceof Activity) {
			activity = (Activity)context;
		}
		if (activity == null) {
			MyLog.d(false, TAG, "LoginToFacebook error: context need to be Activity !!!");
			return;
		}
        // Only onSuccess calls fbInitializer; after a cancel or an error the caller gets no
        // callback.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                MyLog.d(false, TAG, "LoginToFacebook->onSuccess");
                
                // Guards a result or token that may be null, in which case null is reported as the
                // declined set.
                Set<String> grantedPermissions = (loginResult != null && loginResult.getAccessToken() != null) ? loginResult.getAccessToken().getPermissions() : null;
                Set<String> declinedPermissions = (loginResult != null && loginResult.getAccessToken() != null) ? loginResult.getAccessToken().getDeclinedPermissions() : null;
                MyLog.d(false, TAG, "grantedPermissions: " + grantedPermissions);
                MyLog.d(false, TAG, "declinedPermissions: " + declinedPermissions);
               
                fbInitializer.facebookInitialized(declinedPermissions);
            }

            @Override
            public void onCancel() {
            	MyLog.d(false, TAG, "LoginToFacebook->onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
            	MyLog.d(false, TAG, "LoginToFacebook->onError");
                handleFBError(exception);
            }
        });
        
        // True only for an unexpired token lacking some requested permission; that token is then
        // kept and login is asked for on top of it.
        boolean needNewPermissions = false;
        
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        
        // Without forceRequestPermissions an unexpired token is reused as is, even if it lacks
        // requested permissions.
        if (accessToken != null && (forceRequestPermissions || accessToken.isExpired())) {
        	// when requested permissions bigger then granted - connection will fail. Need to login again with new permissions request.
        	List<String> requestedPermissions = (publishPermissions != null) ? publishPermissions : readPermissions;
        	// Example: granted {email}, requested {email, pages_show_list}, so containsAll is
        	// false and new permissions are needed.
        	if (!accessToken.isExpired() && requestedPermissions != null && !accessToken.getPermissions().containsAll(requestedPermissions)) {
        		needNewPermissions = true;
        	}
        	// An expired token, or a forced request whose permissions are all granted, is logged
        	// out so the login below starts fresh.
        	if (accessToken.isExpired() || !needNewPermissions) {
        		MyLog.d(false, TAG, "LoginToFacebook->logOut");
        		LoginManager.getInstance().logOut();
        		accessToken = null;
        	}
        }

        // The reuse path answers synchronously, with null as the declined set.
        if (accessToken != null && !needNewPermissions) {
        	MyLog.d(false, TAG, "LoginToFacebook->existing token: " + accessToken);
        	if (clearAllLocalUserDataOnLogin)
        		resetUserData();
        	fbInitializer.facebookInitialized(null);
        } else {
        	// The login path always clears user data, whatever clearAllLocalUserDataOnLogin says.
        	// Its result arrives later through handleOnActivityResult.
        	resetUserData();
        	MyLog.d(false, TAG, "LoginToFacebook->logInWithReadPermissions" + (needNewPermissions ? " requesting additional permissions" : ""));
        	if (publishPermissions != null)
        		LoginManager.getInstance().logInWithPublishPermissions(activity, publishPermissions);
        	else
        		LoginManager.getInstance().logInWithReadPermissions(activity, readPermissions);
        }
	}
    
	public void logOut() {
		LoginManager.getInstance().logOut();
	}

	/**
	 * Has to be forwarded from the host's onActivityResult; otherwise login, share and invite
	 * callbacks never fire.
	 */
	public static void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
		if (callbackManager != null)
			callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Use to retrieve current connection for particular request
	 * @param requestType
	 * @return GraphRequestAsyncTask object
	 */
	public Object connection(int requestType) {
		// requestType must lie in [0, k_requestTotalCount). The slot is null while no request of
		// that type is running.
		return connections.get(requestType);
	}
	
	/**
	 * Method for setting connections
	 * @param newConnection
	 * @param requestType
	 */
	public void setConnection(GraphRequestAsyncTask newConnection, int requestType) {
		GraphRequestAsyncTask oldConnection = (GraphRequestAsyncTask)connection(requestType);
		
		HashMap<String, Object> notificationObjects = new HashMap<>();
		
		notificationObjects.put("oldValueParamName", oldConnection);
		notificationObjects.put("newValueParamName", newConnection);
		// Example: request type 1 gives the key "fb_connection1".
		notificationObjects.put("notificationTypeParamName", k_facebookConnectionName + requestType);
		
		// A running task is cancelled only when replaced by a new one; the null set on completion
		// leaves the finished task alone.
		if (newConnection != null && oldConnection != null) {	
			oldConnection.cancel(true);
		}
		
		connections.set(requestType, newConnection);

        // Observable ignores notifyObservers unless setChanged ran first. Observers hear every
        // set, including the null after completion.
        setChanged();
        notifyObservers(notificationObjects);
	}


	/**
	 * Request interface for FacebookManager
	 */	
	public interface FacebookRequestInterface {
        public void facebookRequestCompleted(int requestType, JSONObject graphObject, String error);
    }
	
	/**
	 * Facebook initialisation interface
	 */
    public interface FacebookInitInterface {
        public void facebookInitialized(Set<String> declinedPermissions);
    }
    
    /**
     * Facebook dialog interface
     */
    public interface FacebookDialogInterface {
        public void facebookDialogCompleted(int dialogType, boolean didCancel, RuntimeException exception);
    }
    
    /**
	 * Facebook request
	 * @param requestType  See k_requestXXXX definition
	 * @param facebookRequestInterface
	 * @param context
	 * @param params
	 * @param showError
	 */
	public void runFBRequest(final int requestType, final FacebookRequestInterface facebookRequestInterface, final Context context, Bundle params, final boolean showError) {

		init(context);

		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		
		// Without a valid token this returns silently: the listener is never called and no
		// connection is stored.
		if (accessToken == null || accessToken.isExpired()) {
			return;
		}
		
		// Always a /me request; requestType only selects the default fields and whether user data
		// is parsed.
		GraphRequest request = GraphRequest.newMeRequest(
				accessToken,
				new GraphRequest.GraphJSONObjectCallback() {
					
					@Override
					public void onCompleted(JSONObject graphObject, GraphResponse response) {

						String errorDesc = null;
						
						// With a null response errorDesc stays null, and the listener is still
						// told the request completed.
						if (response != null) {
							if (response.getError() != null) {
								errorDesc = response.getError().getErrorMessage();
							} else {
								try {
									if (requestType==k_requestGetUserDetails && graphObject != null) {				
										// has() guards each key because getString throws on a
										// missing one; absent fields become null.
										String email = graphObject.has("email") ? graphObject.getString("email") : null;
										String facebookId = graphObject.has("id") ? graphObject.getString("id") : null;
										String fbName = graphObject.has("name") ? graphObject.getString("name") : null;
										String fbFirstName = graphObject.has("first_name") ? graphObject.getString("first_name") : null;
										String fbLastName = graphObject.has("last_name") ? graphObject.getString("last_name") : null;
										String gender = graphObject.has("gender") ? graphObject.getString("gender") : null;
										String birthday = "";
										
										updateUserData(email, fbName, fbFirstName, fbLastName, facebookId, gender, birthday);

										isUserDataReceived = true;
										
										MyLog.d(TAG, null);
									}
								} catch (Exception e) {
									// All parsing happens before updateUserData, so a JSON failure
									// leaves stored user data unchanged.
									errorDesc = e.getLocalizedMessage();
								}
							}
						}
						
						if (showError && errorDesc != null) {
					        ApplicationBase.showMessage(errorDesc);
				        }

						if (facebookRequestInterface != null)
							facebookRequestInterface.facebookRequestCompleted(requestType, graphObject, errorDesc);
						
						// Clears the slot and notifies observers with the finished task as the old
						// value.
						setConnection(null, requestType);

						MyLog.d(false, TAG, "runFBRequest request finished");
					}
				});
		
		// Default fields are added only when the caller passes no Bundle; a caller's Bundle is
		// used exactly as given.
		if (params == null) {
			params = new Bundle();

			if (requestType == k_requestGetUserDetails) {
				params.putString("fields", "id,name,first_name,last_name,email");
			} else if (requestType == k_requestGetUserPages) {
				params.putString("fields", "id,name,picture,access_token");
			}
		}
		
		request.setParameters(params);
		
		// Storing the new task cancels any still-running task of the same type.
		GraphRequestAsyncTask newConnection = request.executeAsync();
		setConnection(newConnection, requestType);
	}

	/**
	 * Shows Facebook dialog with parameters
	 * @param fragment  The fragment for context you want to show Facebook Dialog
	 * @param dialogType  Dialog Type. Can be one off dialogTypeXXXX definitions
	 * @param listener  Dialog result listener
	 * @param dialogParams  Dialog parameters to show
	 * @param dialogSettings  Dialog settings to override defaults
	 */
	public void showDialog(Fragment fragment, int dialogType, FacebookDialogInterface listener, 
			Bundle dialogParams, Bundle dialogSettings) {

		// fragment must be non-null; it is dereferenced here.
		showDialog(fragment.getActivity(), fragment, dialogType, listener, dialogParams, dialogSettings);
	}
	
	/**
	 * Shows Facebook dialog with parameters
	 * @param activity  The activity for context you want to Facebook Dialog
	 * @param dialogType  Dialog Type. Can be one off dialogTypeXXXX definitions
	 * @param listener  Dialog result listener
	 * @param dialogParams  Dialog parameters to show
	 * @param dialogSettings  Dialog settings to override defaults
	 */
	public void showDialog(Activity activity, int dialogType, FacebookDialogInterface listener, 
			Bundle dialogParams, Bundle dialogSettings) {

		showDialog(activity, null, dialogType, listener, dialogParams, dialogSettings);
	}
	
	/**
	 * Shows Facebook dialog with parameters
	 * @param activity  The activity for context you want to Facebook Dialog
	 * @param fragment  The fragment for context you want to show Facebook Dialog
	 * @param dialogType  Dialog Type. Can be one off dialogTypeXXXX definitions
	 * @param listener  Dialog result listener
	 * @param dialogParams  Dialog parameters to show
	 * @param dialogSettings  Dialog settings to override defaults
	 */
	public void showDialog(Activity activity, Fragment fragment, int dialogType, FacebookDialogInterface listener, 
			Bundle dialogParams, Bundle dialogSettings) {

		MyLog.d(false, TAG, "ShowFacebookDialog: " + dialogType);

		// Uses the fragment's activity when a fragment is given.
		init(fragment != null ? fragment.getActivity() : activity);
		
		// An unknown dialogType does nothing: no dialog, no toast and no listener call.
		if (dialogType == k_dialogTypeShare) {
			showShareDialog(activity, fragment, listener, dialogParams);
		} else if (dialogType == k_dialogTypeAppRequests) {
			showAppRequestsDialog(activity, fragment, listener, dialogParams, dialogSettings);
		}
	}

	private void showShareDialog(Activity activity, Fragment fragment, final FacebookDialogInterface facebookDialogListener, Bundle dialogParams) {
		boolean isDialogShown = false;
		
		// dialogParams must be non-null here, since its link is read without a check.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			Uri url = Uri.parse(dialogParams.getString(k_shareLinkURLKey));
			
			ShareLinkContent content = new ShareLinkContent.Builder()
	        .setContentUrl(url)
	        .build();
			
			ShareDialog shareDialog = null;
			// The fragment wins when both hosts are given.
			if (fragment != null) {
				fragment.getActivity();
				shareDialog = new ShareDialog(fragment);
			} else if (activity != null) {
				shareDialog = new ShareDialog(activity);		
			}

			if (shareDialog != null && shareDialog.canShow(content, ShareDialog.Mode.AUTOMATIC)) {
				shareDialog.registerCallback(callbackManager,
			            new FacebookCallback<Sharer.Result>() {
			                @Override
			                public void onSuccess(Sharer.Result result) {
			                	MyLog.d(false, TAG, "ShareDialog->onSuccess");
			                	
			                	if (facebookDialogListener != null)
									facebookDialogListener.facebookDialogCompleted(k_dialogTypeShare, false, null);
			                }

			                @Override
			                public void onCancel() {
			                	MyLog.d(false, TAG, "ShareDialog->onCancel");
			                	
			                	if (facebookDialogListener != null)
									facebookDialogListener.facebookDialogCompleted(k_dialogTypeShare, true, null);
			                }

			                @Override
			                public void onError(FacebookException exception) {
			                	MyLog.d(TAG, null);
			                	
			                	if (facebookDialogListener != null)
									facebookDialogListener.facebookDialogCompleted(k_dialogTypeShare, exception instanceof FacebookOperationCanceledException, exception);
			                	
			                	// The listener is told first; the session may be logged out
			                	// afterwards.
			                	handleFBError(exception);
			                }
			        });
				shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
				
				isDialogShown = true;
			}
		}
		
		// The toast covers every failure to show: unsupported content type, no host, or content
		// the dialog rejects. The listener is not called then.
		if (!isDialogShown) {
        	ScreenUtils.showCenteredToast(R.string.facebook_unsupported_feature, Toast.LENGTH_SHORT, Gravity.CENTER);
		}
	}
		
	private void showAppRequestsDialog(Activity activity, Fragment fragment, final FacebookDialogInterface facebookDialogListener, Bundle dialogParams, Bundle dialogSettings) {
		
		boolean isDialogShown = false;
		
		if (AppInviteDialog.canShow()) {
	        // dialogSettings must be non-null; dialogParams is not used for invites.
	        String appLinkUrl = dialogSettings.getString(k_appLinkURLKey);
	        String previewImageUrl = dialogSettings.getString(k_appPreviewImageURLKey);
	        
	        AppInviteContent content = new AppInviteContent.Builder()
	                .setApplinkUrl(appLinkUrl)
	                .setPreviewImageUrl(previewImageUrl)
	                .build();
	        
	        AppInviteDialog appInviteDialog = null;
			if (fragment != null) {
				fragment.getActivity();
				appInviteDialog = new AppInviteDialog(fragment);
			} else if (activity != null) {
				appInviteDialog = new AppInviteDialog(activity);		
			}

	        
	        if (appInviteDialog != null && appInviteDialog.canShow(content)) {
	        	appInviteDialog.registerCallback(callbackManager,
			            new FacebookCallback<AppInviteDialog.Result> () {
			                @Override
			                public void onSuccess(AppInviteDialog.Result result) {
			                	MyLog.d(false, TAG, "AppInviteDialog->onSuccess");
			                	
			                	if (facebookDialogListener != null)
									facebookDialogListener.facebookDialogCompleted(k_dialogTypeAppRequests, false, null);			                	
			                }

			                @Override
			                public void onCancel() {
			                	MyLog.d(false, TAG, "AppInviteDialog->onCancel");
			                	
			                	if (facebookDialogListener != null)
									facebookDialogListener.facebookDialogCompleted(k_dialogTypeAppRequests, true, null);
			                }

			                @Override
			                public void onError(FacebookException exception) {
			                	MyLog.d(TAG, null);
			                	if (facebookDialogListener != null)
									facebookDialogListener.facebookDialogCompleted(k_dialogTypeAppRequests, exception instanceof FacebookOperationCanceledException, exception);
			                	handleFBError(exception);
			                }
			        });
	        	appInviteDialog.show(content);

	        	isDialogShown = true;
	        }
		}
		
		if (!isDialogShown) {
			// Handle non-already installed Facebook application or unsupported feature
            ScreenUtils.showCenteredToast(R.string.facebook_unsupported_feature, Toast.LENGTH_SHORT, Gravity.CENTER);
		}
	}
	
	/**
	 * Only service errors carrying one of these two codes log out; any other failure keeps the
	 * login.
	 */
	private void handleFBError(FacebookException facebookException) {
	    if (facebookException instanceof FacebookServiceException) {
	        FacebookRequestError requestError = ((FacebookServiceException) facebookException).getRequestError();
	        // Error codes that invalidate the current session
	        if (requestError != null && (requestError.getErrorCode() == 104 || requestError.getErrorCode() == 190)) {
	            LoginManager.getInstance().logOut();
	        }
	    }
	}
}
