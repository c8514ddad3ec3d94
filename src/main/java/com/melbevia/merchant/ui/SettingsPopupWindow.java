/*
 * Popup for the notification frequency, kept in sync with DataService's shared manager. The
 * constructor hooks up the radio group and the close button, then checks the button that matches
 * the stored alertFrequencyApp. Changing the selection writes the new frequency back and has the
 * user account compare the server and app alert settings.
 */
package com.melbevia.merchant.ui;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.welveto.ViewUtils;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;

public final class SettingsPopupWindow extends PopupWindow implements IConst, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private RadioGroup radioGroupFrequency;
    public SettingsPopupWindow(View popupWindowView, int width, int height) {
        super(popupWindowView, width, height);

        radioGroupFrequency = (RadioGroup) popupWindowView.findViewById(R.id.settings_notification_frequency);
        radioGroupFrequency.setOnCheckedChangeListener(this);
        Button btnClose = (Button) popupWindowView.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
        ViewUtils.setButtonPressedEffect(btnClose);

        // Runs after the listener is attached, so checking a button here also fires
        // onCheckedChanged, which writes the same value back and runs the comparison once.
        loadNotificationSettings();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId)
        {
            case R.id.settings_daily_radio:
                DataService.sharedManager().alertFrequencyApp = k_alertsDaily;
                break;

            case R.id.settings_weekly_radio:
                DataService.sharedManager().alertFrequencyApp = k_alertsWeekly;
                break;
        }

        // Runs for any checked ID, including one that neither case matches.
        DataService.sharedManager().userAccount.compareServerAndAppAlertsSettings();
    }

    private void loadNotificationSettings() {
        // A stored value other than daily or weekly leaves no button checked.
        switch (DataService.sharedManager().alertFrequencyApp)
        {
            case k_alertsDaily:
                radioGroupFrequency.check(R.id.settings_daily_radio);
                break;

            case k_alertsWeekly:
                radioGroupFrequency.check(R.id.settings_weekly_radio);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
