/*
 * Lets the user request a password reset by email and shows a blocking progress dialog while the
 * request runs. The dialog registers as an observer of the shared user account in onCreate and
 * unregisters in onStop and close. Send checks the address with StringUtils.isValidEmail, and
 * AccountService.resetPassword then starts the request. update reacts to account notifications by
 * looking up the reset-password connection. While the connection exists the progress dialog is
 * shown; once it is gone, the progress dialog and this dialog are both dismissed. Cancel aborts
 * any pending reset connection before dismissing.
 */
package com.melbevia.merchant.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.welveto.DeviceUtils;
import com.welveto.IConst;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.R;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.AccountService;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class DialogForgottenPassword extends Dialog implements IConst, View.OnClickListener, Observer {
    protected final String TAG = getClass().getSimpleName();
    private final Activity mActivity;
    private EditText eMail;
    private ProgressDialog loadingDialog;

    public DialogForgottenPassword(Activity act) {
        super(act, R.style.DialogNoTitle);
        mActivity = act;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgotten_password);

        DataService.sharedManager().userAccount.addObserver(this);
        InputFilter[] filters = new InputFilter[1];
        // UsernameFilterGeneric drops characters it does not accept as they are typed, before the
        // email check ever runs.
        filters[0] = new LoginFilter.UsernameFilterGeneric();
        eMail = findViewById(R.id.dialog_edit_text);
        eMail.setFilters(filters);

        Button cancel = findViewById(R.id.btn_cancel);
        Button send = findViewById(R.id.btn_send);
        cancel.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    protected void onStop() {
        super.onStop();
        DataService.sharedManager().userAccount.deleteObserver(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            close();
        } else if (id == R.id.btn_send) {
            String username = eMail.getText().toString();
            if (StringUtils.isValidEmail(username)) {
                AccountService.resetPassword(username);
                // The dialog stays open here; update closes it after the progress dialog for this
                // request has been shown and the connection goes away.
                DeviceUtils.hideKeyboard(mActivity, this);
            } else {
                MelbeviaApplication.showMessage(R.string.err_invalid_email);
            }
        }

    }

    protected void close() {
        // Cancelling first stops a reset request that is still running when the user backs out.
        DataService.sharedManager().userAccount.cancelConnection(UserAccount.k_resetPassword);
        DataService.sharedManager().userAccount.deleteObserver(this);
        DeviceUtils.hideKeyboard(mActivity, this);
        this.dismiss();
    }

    /**
     * Each call builds a new indeterminate, non-cancelable ProgressDialog and stores it in
     * loadingDialog, replacing any earlier reference.
     */
    protected ProgressDialog getDialog() {
        loadingDialog = new ProgressDialog(mActivity);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    @Override
    public void update(final Observable observable, final Object data) {
        // Notifications without a HashMap payload yield null and are ignored; the type is read
        // from the "notificationTypeParamName" key.
        String currentNotification = data instanceof HashMap ? (String) ((HashMap) data).get("notificationTypeParamName") : null;

        UserAccount userAccount = DataService.sharedManager().userAccount;
        if (observable == userAccount && currentNotification != null) {
            if (currentNotification.equals("connection_name0")) { // loading
                ConnectionTaskInterface cti = userAccount.connection(UserAccount.k_resetPassword);
                if (cti != null) {
                    // Reuses the progress dialog if one is already showing, so repeated
                    // notifications during one request don't stack dialogs.
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        loadingDialog = getDialog();
                    }
                    loadingDialog.setMessage(mActivity.getString(R.string.wait_msg_please_wait));
                    loadingDialog.show();
                } else {
                    // Closes only when a progress dialog was showing, so a notification arriving
                    // with no reset connection and no earlier loading leaves the form open.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        // Cleared before close so that a later notification builds a fresh
                        // progress dialog.
                        loadingDialog = null;
                        close();
                    }
                }
            }
        }

    }
}
