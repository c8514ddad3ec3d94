/*
 * Base activity that runs app-wide setup in onCreate and passes every activity result and
 * permission result on to MelbeviaApplication after the framework has handled it. Each time the
 * window gains focus, it fetches and shows pending push data, but only when notification utilities
 * exist. It also holds at most one help popup, which is dismissed before the activity is
 * destroyed.
 */
package com.melbevia.merchant.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.welveto.activity.BaseFragmentActivity;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.utils.MelbeviaApplication;

public abstract class ExtFragmentActivity extends BaseFragmentActivity implements IConst{
	protected PopupWindow helpPopup = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The framework entry point always asks for application initialization, so a subclass that
		// must skip it overrides this and calls the two-argument form with false.
		onCreate(savedInstanceState, true);
	}
	
	/**
	 * Subclasses pass false to skip MelbeviaApplication.initialize for this activity.
	 */
	protected void onCreate(Bundle savedInstanceState, boolean initApplication) {
		super.onCreate(savedInstanceState);
		if (initApplication) {
			MelbeviaApplication.initialize(this);
        }
	}
	
	@Override
    public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (MelbeviaApplication.getNotificationUtils() != null) {
				MelbeviaApplication.getNotificationUtils().getDataFromPushInfo();
				MelbeviaApplication.getNotificationUtils().showDataFromPushInfo(this);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    MelbeviaApplication.handleOnActivityResult(requestCode,resultCode,data);
	}
	
	@Override
    public void onRequestPermissionsResult(final int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		MelbeviaApplication.handleOnRequestPermissionsResult(this, requestCode,permissions,grantResults);
	}
	

	@Override
	protected void onDestroy() {
		// Dismisses and clears any open help popup before the framework tears the activity down;
		// the view argument is never read, so null is fine.
		closeHelpPopup(null);
		super.onDestroy();
	}

	public void setHelpPopup(PopupWindow value) {
		helpPopup = value;		
	}
	
	public void closeHelpPopup(View view){
        // Clearing the field after dismiss makes repeated calls do nothing.
        if(helpPopup!=null){
        	helpPopup.dismiss();
        	helpPopup = null;
        }
    }

}
