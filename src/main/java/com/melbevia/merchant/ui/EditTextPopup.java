/*
 * Full-screen dialog whose WebView loads a bundled CKEditor page so offer text can be edited as
 * HTML. The chrome client turns alerts from the page into okPressed or cancelPressed calls, and
 * the web client injects the initial HTML once the page loads and then opens the keyboard.
 */
package com.melbevia.merchant.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melbevia.merchant.R;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.fragments.NewOfferFragment;
import com.melbevia.merchant.ui.OfferWebView.OfferWebChromeViewClient;
import com.melbevia.merchant.ui.OfferWebView.OfferWebViewClient;

public final class EditTextPopup extends Dialog  implements IConst  {

    private NewOfferFragment newOfferFragment;
    public EditTextPopup(View popupWindowView, Activity activity, NewOfferFragment newOfferFragment, String initialHTML) {
        super(activity, android.R.style.Theme_NoTitleBar);

        this.newOfferFragment =newOfferFragment;

        final WebView webView = (WebView)popupWindowView.findViewById(R.id.web_view);

        // A missing telephony service counts as no phone, so tel: links in the editor will not
        // open a dialer.
        TelephonyManager tm = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        boolean isPhone = false;
        if(tm != null){
            isPhone = (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
        }

        OfferWebChromeViewClient    webChromeViewClient  = new OfferWebChromeViewClient(EditTextPopup.this);
        OfferWebViewClient          webViewClient  = new OfferWebViewClient(isPhone, activity, EditTextPopup.this);


        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeViewClient);

        // Zoom controls

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setJavaScriptEnabled(true);


        // Stored before loadUrl so the text is in place when onPageFinished injects it into the
        // editor.
        webViewClient.setInitialHTML(initialHTML);

        webView.loadUrl("file:///android_asset/CKEditor/TestCKEditorPopup.html");
    }

    /**
     * Reached only when the reported length is within the campaign limit; the fragment gets the
     * text before the dialog closes.
     */
    public void okPressed(String text) {
        newOfferFragment.setOfferTextOnScreen(text);

        dismiss();
    }

    public void cancelPressed() {
        dismiss();
    }
}
