/*
 * Popup that fills its help title and message from two string resource IDs. Each string is passed
 * through the app utilities' app-name formatting before it is shown. The focusable flag goes
 * straight to PopupWindow.
 */
package com.melbevia.merchant.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welveto.ApplicationBase;
import com.melbevia.merchant.R;

public class NewOfferHelpPopup extends PopupWindow
{
    public NewOfferHelpPopup(View contentView, int width, int height, boolean focusable, int help_info_resource_ID, int title_resource_ID)
    {
        super(contentView, width, height, focusable);

        TextView   txtPromoHelpMessage = (TextView) contentView.findViewById(R.id.help_text);
        txtPromoHelpMessage.setText(ApplicationBase.getAppUtils().formatAppNameInString(contentView.getContext().getString(help_info_resource_ID)));

        TextView   txtPromoHelpTitle = (TextView) contentView.findViewById(R.id.help_title);
        txtPromoHelpTitle.setText(ApplicationBase.getAppUtils().formatAppNameInString(contentView.getContext().getString(title_resource_ID)));
    }
}
