/*
 * Asks whether the signed-in user's first name should serve as the display name. The user can send
 * it straight away or open DialogAskForDisplayName to type one. The first name is read from the
 * shared DataService account twice: once when the text is built and again on click. userParams
 * must be set by the caller; the same map is handed on to the follow-up dialog, or in the yes case
 * gets "displayName" added before MessageService.SendMessage. Either button ends by closing this
 * dialog.
 */
package com.melbevia.merchant.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welveto.DeviceUtils;
import com.welveto.ScreenUtils;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.services.MessageService;

import java.util.HashMap;

public class DialogAskUseFirstName extends Dialog implements View.OnClickListener, IConst {
    protected final String TAG = getClass().getSimpleName();
    private final Activity mActivity;
    public HashMap<String, Object> userParams;

    public DialogAskUseFirstName(Activity act) {
        super(act, R.style.DialogNoTitle);
        mActivity = act;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_use_first_name);

        Window window = this.getWindow();
        if (window != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int screenW = ScreenUtils.getScreenW(mActivity);
        int maxWidth = ScreenUtils.convertDipToPixels(mActivity, 500f);
        ViewGroup main_container = findViewById(R.id.main_container);
        main_container.getLayoutParams().width = screenW > maxWidth ? maxWidth : ViewGroup.LayoutParams.MATCH_PARENT;

        String bodyText = mActivity.getString(R.string.err_no_display_name_1);
        String firstName = DataService.sharedManager().userAccount.authenticateResult.FirstName_;
        if (firstName != null && firstName.length() > 0) {
            // The resource text holds a "%@" marker. quoteReplacement keeps any $ or \ in the name
            // literal, since replaceFirst would otherwise read them as group references. With the
            // first name Ana, the marker becomes ", Ana, ".
            bodyText = bodyText.replaceFirst("%@", java.util.regex.Matcher.quoteReplacement(", " + firstName + ", "));
        } else {
            // Without a first name the marker becomes a single space, so the sentence still reads
            // without a gap.
            bodyText = bodyText.replaceFirst("%@", " ");
        }
        TextView textView = findViewById(R.id.text);
        textView.setText(bodyText);

        Button btn_yes = findViewById(R.id.btn_yes);
        Button btn_choose_name = findViewById(R.id.btn_choose_name);
        btn_yes.setOnClickListener(this);
        btn_choose_name.setOnClickListener(this);
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_yes) {
            String firstName = DataService.sharedManager().userAccount.authenticateResult.FirstName_;
            // If the first name is empty, yes sends nothing but still falls through to close
            // below.
            if (firstName != null && firstName.length() > 0) {
                userParams.put("displayName", firstName);
                MessageService.SendMessage(userParams);
            }

        } else if (id == R.id.btn_choose_name) {
            DialogAskForDisplayName dialogAskForDisplayName = new DialogAskForDisplayName(mActivity);
            dialogAskForDisplayName.userParams = userParams;
            // The follow-up dialog receives the same map object and is shown before close below
            // dismisses this one.
            dialogAskForDisplayName.show();
        }

        close();
    }

    protected void close() {
        DeviceUtils.hideKeyboard(mActivity, this);
        this.dismiss();
    }
}
