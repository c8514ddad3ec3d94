/*
 * Intercepts JavaScript alerts from the CKEditor page and treats those with known prefixes as
 * messages to native code rather than dialogs. Each instance is tied to either a NewOfferFragment
 * or an EditTextPopup, depending on the constructor used. Edit-text and count messages reach only
 * the fragment, while ok and cancel messages reach only the popup. Handled messages cancel the
 * alert and return true, so no dialog appears.
 */
package com.melbevia.merchant.ui.OfferWebView;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welveto.MyLog;
import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.fragments.NewOfferFragment;
import com.melbevia.merchant.ui.EditTextPopup;
import com.melbevia.merchant.utils.MelbeviaApplication;

public class OfferWebChromeViewClient extends WebChromeClient implements IConst, com.welveto.IConst
{

    private static final String TAG = "OfferWebChromeViewClient";

    private NewOfferFragment newOfferFragment = null;
    private EditTextPopup editTextPopup = null;

    public OfferWebChromeViewClient(NewOfferFragment newOfferFragment)
    {
        this.newOfferFragment = newOfferFragment;
    }
    public OfferWebChromeViewClient(EditTextPopup editTextPopup)
    {
        this.editTextPopup = editTextPopup;
    }

    /**
     * A ck_text_ok message carries the text between <text_start> and <text_end> and the length
     * between <length_start> and <length_end>. For example,
     * ck_text_ok:<text_start>Hi<text_end><length_start>2<length_end> yields the text Hi and the
     * length 2. If the text markers are missing, the text stays empty.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        MyLog.d (false, TAG, "onJsAlert: url=" + url + " message=" + message);

        if(message != null && message.length() > 0)
        {
            if (message.startsWith("ck_edit_text:"))
            {
                // 13 is the length of ck_edit_text:, so the remainder is the editor's HTML; an
                // empty remainder is not uploaded.
                String strCKEditText = message.substring(message.indexOf("ck_edit_text:") + 13);

                if(newOfferFragment != null && strCKEditText.length() > 0)
                    newOfferFragment.uploadCampaignData(strCKEditText);

                MyLog.d (false, TAG, "Current CKEditor Text: " + strCKEditText);
                result.cancel();
                return true;
            }
            else if(message.startsWith("ck_text_count:"))
            {
                // 14 is the length of ck_text_count:; the remainder is parsed with no catch, so it
                // must be a plain integer.
                String strTextLength = message.substring(message.indexOf("ck_text_count:") + 14);
                if(newOfferFragment != null)
                    newOfferFragment.setOfferTextLength(Integer.parseInt(strTextLength));

                MyLog.d (false, TAG, "Current CKEditor Text Length: " + strTextLength);
                result.cancel();
                return true;
            }
            else if(message.startsWith("ck_text_ok:"))
            {
                int textLength = 0;
                String strCKEditText = "";


                int iTmpColonIndex = message.indexOf("<text_start>");
                int iTmpColonEnd = message.indexOf("<text_end>");
                if(iTmpColonIndex >= 0 && iTmpColonEnd >= 0)
                {
                    strCKEditText = message.substring(iTmpColonIndex+"<text_start>".length(), iTmpColonEnd);
                }

                iTmpColonIndex = message.indexOf("<length_start>");
                iTmpColonEnd = message.indexOf("<length_end>");
                // A missing length marker or an unparseable number leaves textLength at 0.
                if(iTmpColonIndex >= 0 && iTmpColonEnd >= 0)
                {
                    String strTextLength = message.substring(iTmpColonIndex+"<length_start>".length(), iTmpColonEnd);

                    try
                    {
                        textLength = Integer.parseInt(strTextLength);
                    }
                    catch(NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                }

                if(editTextPopup != null)
                {
                    // When the text is too long, the message shows both the reported length and
                    // the limit, and the popup stays open.
                    if(textLength > CampaignExt.k_maxTextLength)
                    {
                        MelbeviaApplication.showMessage(String.format(editTextPopup.getContext().getString(R.string.err_promo_too_long), textLength, CampaignExt.k_maxTextLength));
                    }
                    else {
                        editTextPopup.okPressed(strCKEditText);
                    }
                }

                MyLog.d (false, TAG, "OK Pressed; Current CKEditor Text: " + strCKEditText + " Length: " + textLength);
                result.cancel();
                return true;
            }
            else if(message.startsWith("ck_text_cancel:"))
            {
                // cancelPressed only dismisses the popup, so the edits are dropped.
                if(editTextPopup != null)
                    editTextPopup.cancelPressed();

                MyLog.d (false, TAG, "Cacncel Pressed");
                result.cancel();
                return true;
            }
        }

        // Null, empty or unrecognised alerts fall back to WebChromeClient's default handling.
        return false;
    }
};
