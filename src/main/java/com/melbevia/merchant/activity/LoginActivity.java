/*
 * Sign-in screen that enables the button only for a non-empty password and a valid email, stores
 * the credentials and the keep-logged-in flag in Settings, and then starts
 * AccountService.authenticate. The activity observes the shared UserAccount model from onCreate
 * until onDestroy. update reacts to that model's authentication notifications by refreshing the
 * loading dialog and, on success, showing the application start screen. It also opens the
 * forgotten-password dialog and the web merchant sign-up page.
 */
package com.melbevia.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.welveto.ApplicationBase;
import com.welveto.DeviceUtils;
import com.welveto.ScreenUtils;
import com.welveto.StringUtils;
import com.welveto.ViewUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.inputfilters.LoginFilterNoSpace;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.base.ExtFragmentActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.dialogs.DialogForgottenPassword;
import com.melbevia.merchant.dialogs.DialogListenerInterface;
import com.melbevia.merchant.services.AccountService;
import com.melbevia.merchant.utils.Settings;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.HashMap;
import java.util.Observable;

public class LoginActivity extends ExtFragmentActivity implements DialogListenerInterface{
	private EditText mUserEmail;
	private EditText mUserPassword;
	private Button btnSignIn;
	private CheckBox chkKeepMeLoggedIn;
	private TextView forMerchantsLabel;

	public void DialogCompleted(Dialog dialog, int result) {
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // Must be paired with deleteObserver in onDestroy; notifications reach this activity's
        // update method.
        DataService.sharedManager().userAccount.addObserver(this);

        bindControls();
        
        // A bottom margin in dip is chosen from the app-variant checks; the first matching branch
        // wins, and it stays 0 when none match.
        float foMerchantsMargin = 0;
        if (MelbeviaApplication.getAppUtils().isMelbeviaApp() || MelbeviaApplication.getAppUtils().isSafecoApp()) {
        	foMerchantsMargin = 3.0f;
        } else if (MelbeviaApplication.getAppUtils().isLoggedinApp() || MelbeviaApplication.getAppUtils().isSafecoApp()) {
            foMerchantsMargin = 4.0f;
        } else if (MelbeviaApplication.getAppUtils().isUsdApp()) {
        	foMerchantsMargin = 0.5f;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) forMerchantsLabel.getLayoutParams();
        lp.setMargins(ScreenUtils.convertDipToPixels(this, 5), 0, 0, ScreenUtils.convertDipToPixels(this, foMerchantsMargin));
        forMerchantsLabel.setLayoutParams(lp);


        // The same no-space filter is applied to both the email and password fields.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new LoginFilterNoSpace();


        // setText runs before the watcher is attached, so a stored email does not enable the
        // button on its own. The button is enabled on the first edit that leaves both fields
        // valid.
        mUserEmail.setText(Settings.getInstance().GetUserEmail());
        mUserEmail.setFilters(filters);
        mUserEmail.addTextChangedListener(mTextWatcher);
        mUserPassword.addTextChangedListener(mTextWatcher);
        mUserPassword.setFilters(filters);
        
        btnSignIn.setText((getString(R.string.login)).toUpperCase());
        btnSignIn.setEnabled(false);
        ViewUtils.setButtonPressedEffect(btnSignIn);
        // 3/4f is a float division giving 0.75, the dimmed alpha used while the button is
        // disabled.
        ViewUtils.setAlpha(btnSignIn, 3/4f);
        
        chkKeepMeLoggedIn.setChecked(Settings.getInstance().GetUserSignAutomatically());
        chkKeepMeLoggedIn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The choice is saved immediately, whether or not a sign-in follows.
				Settings.getInstance().SetUserSignAutomatically(isChecked);
				Settings.getInstance().SaveSettings();
			}
		});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // update ignores notifications while the activity is not in front, so the loading dialog
        // is resynced here.
        updateLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataService.sharedManager().userAccount.deleteObserver(this);
    }


    // Internal Logic

    protected void bindControls() {
        forMerchantsLabel = (TextView) findViewById(R.id.for_merchants);

        mUserEmail = (EditText) findViewById(R.id.editEmail);
        mUserPassword = (EditText) findViewById(R.id.editPassword);
        btnSignIn = (Button) findViewById(R.id.btn_sign_in);
        chkKeepMeLoggedIn = (CheckBox) findViewById(R.id.chk_keep_me_logged_in);
    }

    
    // User interraction
    
    public void onSignInClick(View v){
    	DeviceUtils.hideKeyboard(this);
    	
    	String userEmail = mUserEmail.getText().toString();
    	String userPassword = mUserPassword.getText().toString();
		// Only the email is checked here; an empty password cannot reach this point because the
		// watcher keeps the button disabled.
		if (!StringUtils.isValidEmail(userEmail)) {
			MelbeviaApplication.showMessage(R.string.err_invalid_email);
			return;
		}
		Settings.getInstance().SetUserEmail(userEmail);
		Settings.getInstance().SetUserPassword(userPassword);
		Settings.getInstance().SetUserSignAutomatically(chkKeepMeLoggedIn.isChecked());
		Settings.getInstance().SaveSettings();
		// Credentials and the flag are saved before authentication starts; progress and outcome
		// come back through update.
		AccountService.authenticate();
    }
    
    public void onForgotPassword(View v) {
        DeviceUtils.hideKeyboard(this);
        (new DialogForgottenPassword(this)).show();
    }

    public void onNewAccount(View v) {
        if (!canStartOtherActivity()) {
            return;
        }

        DeviceUtils.hideKeyboard(this);
        String url = String.format("https://%s/merchants", ApplicationBase.getAppUtils().getWebFullDomain());
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The sign-up page opens only if some app can handle the view intent; otherwise nothing
        // happens.
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        }
    }
    
    public void onKeepLoggedInClick(View v) {
    	// Toggling the box fires its checked listener, which saves the new setting.
    	chkKeepMeLoggedIn.setChecked(!chkKeepMeLoggedIn.isChecked());
    }

    
    // Loading
    void updateLoading() {
    	UserAccount userAccont = DataService.sharedManager().userAccount;

    	int messageId = R.string.wait_msg_please_wait;
    	// The dialog shows while an authentication connection exists on the model and hides
    	// otherwise; in that branch the message is always the signing text.
    	if (userAccont.connection(UserAccount.k_authenticate) != null) {
    		messageId = userAccont.connection(UserAccount.k_authenticate) != null ?	
			   			R.string.wait_msg_signing : R.string.wait_msg_please_wait;
   			showLoadingDialog(messageId);
    	} else {
    		hideLoadingDialog();
    	}
    }
    
    
    // Model observer
    public void update(Observable observable, Object data) {
        // Notifications that arrive while the activity is in the background are dropped; onResume
        // catches up by calling updateLoading.
        if (!isInFront) return;

        String notificationType = null;
        Object oldValue = null;
        Object newValue = null;
        boolean signInSucceeded = false;
        if (data instanceof HashMap<?, ?>) {
            HashMap<String, Object> notificationDictionary = (HashMap<String, Object>)data;
            notificationType = (String)notificationDictionary.get("notificationTypeParamName");
            oldValue = notificationDictionary.get("oldValueParamName");
            newValue = notificationDictionary.get("newValueParamName");
        }
        // Success means the notification cleared the connection (new value null) and the old value
        // was a connection task that ended with k_noError. Example: an old task with error code
        // k_noError and a null new value gives true; any other error code gives false, and only
        // the loading dialog is updated.
        signInSucceeded = newValue == null && oldValue instanceof ConnectionTaskInterface && ((ConnectionTaskInterface) oldValue).getErrorCode() == k_noError;

        // Only notifications of type "connection_name1" from the shared userAccount are handled.
        if (observable == DataService.sharedManager().userAccount &&
        	notificationType != null && notificationType.equals("connection_name1")) {
        	updateLoading();
            if (signInSucceeded) {
            	MelbeviaApplication.showApplicationStartScreen();
            }
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        	// Runs after every edit of either field. The button is enabled at full alpha only when
        	// both fields are non-empty and the email is valid; in every other case it is disabled
        	// and dimmed.
        	if (mUserEmail.getText().toString().length() > 0 && 
        		mUserPassword.getText().toString().length() > 0 &&
        		StringUtils.isValidEmail(mUserEmail.getText().toString())) {
        		btnSignIn.setEnabled(true);
        		ViewUtils.setAlpha(btnSignIn, 1);
        		return;
        	} 
        	
        	btnSignIn.setEnabled(false);
        	ViewUtils.setAlpha(btnSignIn, 3/4f);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    
}
