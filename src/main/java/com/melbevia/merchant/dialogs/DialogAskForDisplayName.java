/*
 * Shows a form that asks the user for a display name and sends it in a message once it passes a
 * length check. The caller must set userParams before the send button is pressed. onClick adds the
 * trimmed name to that same map under "displayName", passes the map to MessageService.SendMessage,
 * then dismisses. The window fills the screen while the inner container is capped at 500dp wide,
 * so on wide screens the content sits in a narrower panel. Cancel and a successful send both go
 * through close, which hides the keyboard before dismissing.
 */
package com.melbevia.merchant.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.welveto.DeviceUtils;
import com.welveto.ScreenUtils;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.services.MessageService;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.HashMap;

public class DialogAskForDisplayName extends Dialog implements View.OnClickListener, IConst {
    protected final String TAG = getClass().getSimpleName();
    private final Activity mActivity;
    private EditText displayName;
    /**
     * Set by the caller and never copied here; the "displayName" entry is written into this same
     * map right before it is sent.
     */
    public HashMap<String, Object> userParams;

    public DialogAskForDisplayName(Activity act) {
        super(act, R.style.DialogNoTitle);
        mActivity = act;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ask_display_name);
        Window window = this.getWindow();
        if (window != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int screenW = ScreenUtils.getScreenW(mActivity);
        int maxWidth = ScreenUtils.convertDipToPixels(mActivity, 500f);
        ViewGroup main_container = findViewById(R.id.main_container);
        // Caps the panel at 500dp. On a 2560px screen at density 2, maxWidth is 1000px, so the
        // width becomes 1000. When the screen is no wider than the cap, the panel fills it.
        main_container.getLayoutParams().width = screenW > maxWidth ? maxWidth : ViewGroup.LayoutParams.MATCH_PARENT;

        displayName = findViewById(R.id.dialog_edit_text);

        Button cancel = findViewById(R.id.btn_cancel);
        Button send = findViewById(R.id.btn_send);
        cancel.setOnClickListener(this);
        send.setOnClickListener(this);
        send.setText(mActivity.getString(R.string.send).toUpperCase());
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            close();
        } else if (id == R.id.btn_send) {
            String newName = null;
            boolean validStringLength = false;
            // Trimming means a name made only of spaces has length zero and fails the check below.
            if (displayName.getText() != null) {
                newName = displayName.getText().toString().trim();
            }
            if (newName != null) {
                // The trimmed length must be 2 to 15 inclusive. The same bounds are formatted into
                // the error text below.
                validStringLength = newName.length() >= k_displayNameMinLength && newName.length() <= k_displayNameMaxLength;
            }
            if (validStringLength) {
                userParams.put("displayName", newName);
                MessageService.SendMessage(userParams);
                close();
            } else {
                // On failure the dialog stays open so the user can edit the name, and the message
                // is filled with the same minimum and maximum bounds used in the check.
                MelbeviaApplication.showMessage(String.format(mActivity.getString(R.string.err_invalid_display_name), k_displayNameMinLength, k_displayNameMaxLength));
            }
        }
    }

    protected void close() {
        DeviceUtils.hideKeyboard(mActivity, this);
        this.dismiss();
    }
}
