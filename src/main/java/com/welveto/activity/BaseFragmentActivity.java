/*
 * Base activity that subclasses inherit for shared lifecycle work. On create it binds to the REST
 * service helper and adds a main-view layout listener; on destroy it undoes both. It keeps the
 * front-activity pointer in ApplicationBase current through start, resume, activity results and
 * stop, and reports finishing activities. Permission results, social login results and Play
 * Services checks are routed through it, as are the menu and back keys for an optional sliding
 * pane. The isInFront and isKeyboardShown flags and the single loading dialog are state that
 * subclasses and outside callers read or drive.
 */
package com.welveto.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.welveto.ActivityUtils;
import com.welveto.ApplicationBase;
import com.welveto.DeviceUtils;
import com.welveto.FacebookManager;
import com.welveto.GoogleManager;
import com.welveto.IConst;
import com.welveto.MyLog;
import com.welveto.R;
import com.welveto.TwitterManager;
import com.welveto.connection.RestfulServiceHelper;
import com.welveto.controls.CSlidingPaneLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Observable;
import java.util.Observer;

/**
 * Base {@link androidx.fragment.app.FragmentActivity} with lifecycle logging,
 * loading dialog handling and sliding pane key handling.
 * */
public abstract class BaseFragmentActivity extends FragmentActivity implements IConst, BaseActivitiesInterface, Observer {
	/**
	 * Simple name of the runtime subclass, so log lines show the concrete activity.
	 */
	protected String TAG = this.getClass().getSimpleName();
	
    /**
     * Holds the single loading dialog; hideLoadingDialog resets it to null after dismissing it.
     */
    protected ProgressDialog loadingDialog;
    protected boolean isKeyboardShown;
    protected ViewTreeObserver.OnGlobalLayoutListener mainViewLayoutListener;
	public boolean getIsInFront() {
		return isInFront;
	}

	public void setKeyboardShown(boolean value) {
		// Only a real change triggers keyboardChangedState, so repeated layout passes that report
		// the same state notify once.
		if (isKeyboardShown != value) {
			isKeyboardShown = value;
			keyboardChangedState();
		}
	}

	public ViewTreeObserver.OnGlobalLayoutListener getMainViewLayoutListener() {
		return mainViewLayoutListener;
	}

	public void setMainViewLayoutListener(ViewTreeObserver.OnGlobalLayoutListener mainViewLayoutListener) {
		this.mainViewLayoutListener = mainViewLayoutListener;
	}

	/**
	 * Optional and null unless a subclass sets it; while null, onKeyUp leaves menu and back keys
	 * to the default handling.
	 */
	protected CSlidingPaneLayout slidingLayout;
	/**
	 * True between onResume and onPause; read by getIsInFront and canStartOtherActivity.
	 */
	protected boolean isInFront;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyLog.d(false, TAG, "onCreate");

		// Bound here and unbound in onDestroy, so the binding spans the whole activity lifetime.
		RestfulServiceHelper.getInstance().bindToService(this);
		ActivityUtils.addMainViewLayoutListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MyLog.d(false, TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);

		// Activity results are delivered before onResume, so the front pointer is set here first.
		ApplicationBase.setFrontActivity(this);
      
		// Every result goes to all three managers; this method does not filter by requestCode.
		FacebookManager.handleOnActivityResult(requestCode, resultCode, data);
      	TwitterManager.handleOnActivityResult(requestCode, resultCode, data);
      	GoogleManager.handleOnActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		MyLog.d(false, TAG, "onRequestPermissionsResult: requestCode=" + requestCode);

		boolean isAllGranted = true;
		// stays true only while every denied permission can still show a rationale
		boolean disableShowRequestPermissionRationale = true;
		// Walks permissions and grantResults in step, so both arrays must have the same length;
		// with empty arrays isAllGranted stays true.
		for (int i =0; i<permissions.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
				// Before API 23 there is no rationale check, so any denial falls to the else
				// branch and clears the flag; once the flag is false, later denials take that
				// branch too.
				if (disableShowRequestPermissionRationale && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// A denied permission whose rationale can no longer be shown means the
						// system will not ask again.
						if (!shouldShowRequestPermissionRationale(permissions[i])) {
							disableShowRequestPermissionRationale = false;
						}
					}
				} else {
					disableShowRequestPermissionRationale = false;
				}
				isAllGranted = false;
			}
		}

		String message = null;
		// Only the dialing request has a handler; any other code leaves message null, so no dialog
		// is offered.
		switch (requestCode) {
			case REQUEST_PERMISSIONS_FOR_DIALING:
				if (isAllGranted) {
					DeviceUtils.callSavedPhoneNumber();
				}
				// Set even when everything was granted, but the message is used only if something
				// was denied.
				message = getString(R.string.permission_dial_description);
				break;
		}

		// Example: a permission denied while its rationale can still be shown keeps the flag true,
		// so nothing appears and the app may ask again. If it is denied for good, the flag turns
		// false and the dialog offers ActivityUtils.openAppDetails.
		if (!isAllGranted && !disableShowRequestPermissionRationale && message != null) {
			ApplicationBase.showMessage(message, "", getString(R.string.OK), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ActivityUtils.openAppDetails(BaseFragmentActivity.this, null, requestCode);
				}
			}, getString(R.string.cancel), (DialogInterface.OnClickListener) null);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MyLog.d(false, TAG, "onRestart");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		MyLog.d(false, TAG, "onStart");

		ApplicationBase.setFrontActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyLog.d(false, TAG, "onResume");

		ApplicationBase.setFrontActivity(this);
		isInFront = true;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MyLog.d(false, TAG, "onNewIntent");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MyLog.d(false, TAG, "onPause");

		isInFront = false;
		
		// Finishing activities are reported here and again in onDestroy, so
		// ApplicationBase.ActivityFinished can run twice for one activity.
		if (isFinishing()) {
			ApplicationBase.ActivityFinished(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyLog.d(false, TAG, "onStop");

		// The next activity starts and resumes before this one stops, so the pointer is cleared
		// only if no other activity has taken it.
		if (ApplicationBase.getFrontActivity() == this) {
			ApplicationBase.setFrontActivity(null);
		}
		
		// Dismisses any loading dialog once the activity is no longer visible.
		hideLoadingDialog();
	}
	
	@Override
	protected void onDestroy() {
		// Unbinds before super.onDestroy runs, mirroring the bind in onCreate.
		RestfulServiceHelper.getInstance().unbindService(this);
		
		super.onDestroy();
		MyLog.d(false, TAG, "onDestroy");

		ActivityUtils.removeMainViewLayoutListener(this);
		ApplicationBase.ActivityFinished(this);
	}
	
	/*
	 * Lifecycle - Interior
	 */
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		MyLog.d(false, TAG, "onSaveInstanceState");
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		MyLog.d(false, TAG, "onRestoreInstanceState");
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		MyLog.d(false, TAG, "onWindowFocusChanged, hasFocus = " + hasFocus);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Menu toggles the pane, and both branches return true so the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_MENU && slidingLayout != null) {
	        if (slidingLayout.isOpen()) {
	            slidingLayout.closePane();
	        }
	        else {
	            slidingLayout.openPane();
	        }
	        return true;
	    }
		else if (keyCode == KeyEvent.KEYCODE_BACK && slidingLayout != null && slidingLayout.isOpen()) {
			// Back only closes an open pane; with the pane closed, back falls through to the
			// default handling.
			slidingLayout.closePane();
    		return true;
		}
		else {
			return super.onKeyUp(keyCode, event);
		}
	}
	
	/*
	 * Keyboard 
	 */
	
	public void mainOnGlobalLayoutCalled() {
	}
	
	/**
	 * Default only logs; subclasses override it to react to isKeyboardShown after setKeyboardShown
	 * changes it.
	 */
	public void keyboardChangedState() {
		MyLog.d(false, TAG, "keyboardChangedState; isKeyboardShown = " + isKeyboardShown);
	}
	
	/*
	 * Observable
	 */
	
	@Override
	public void update(Observable observable, Object data) {
	}
	
	/*
	 * ALERTDIALOG
	 */
	
	private ProgressDialog getLoadingDialog() {
        // A dialog that exists but is not showing is replaced, so each show after a hide gets a
        // fresh instance.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setIndeterminate(true);
            // Not cancelable, so the back key cannot dismiss it; only hideLoadingDialog, directly
            // or from onStop, ends it.
            loadingDialog.setCancelable(false);
        }
        return loadingDialog;
    }
    
    public void showLoadingDialog(int messageID) {
        loadingDialog = getLoadingDialog();
        loadingDialog.setMessage(getString(messageID));
        // Calling again while the dialog is shown only updates the message, so repeated show calls
        // share one dialog and a single hide removes it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /*
	 * CANSTARTOTHERACTIVITY
	 */
    
    public boolean canStartOtherActivity() {
		// Needs both window focus and the resumed state, so a dialog on top, which takes focus,
		// makes this false.
		return hasWindowFocus() && isInFront;
	}
    
    /*
	 * Check Google Play Services
	 */
	
	protected boolean checkPlayServices(boolean isToShowResolveDialog) {
		final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int resultCode = googleAPI.isGooglePlayServicesAvailable(this);
		// Any non-success result returns false, whether or not a resolution dialog was shown.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (googleAPI.isUserResolvableError(resultCode)) {
				MyLog.d(false, TAG, "checkPlayServices -> requesting resolution");
				if (isToShowResolveDialog) {
					// The dialog's outcome comes back through onActivityResult with
					// REQUEST_PLAY_SERVICES_RESOLUTION.
					googleAPI.getErrorDialog(this, resultCode, REQUEST_PLAY_SERVICES_RESOLUTION).show();
				}
			} else {
				MyLog.d(false, TAG, "checkPlayServices -> unresolvable error !!!");
			}
			return false;
		}
		MyLog.d(false, TAG, "checkPlayServices -> OK");
		return true;
	}
}
