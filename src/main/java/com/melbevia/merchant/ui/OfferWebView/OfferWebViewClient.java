/*
 * Handles navigation and page loads for the WebViews that host the CKEditor pages. tel: and
 * mailto: links go to outside apps instead of loading in the view. Once either bundled editor page
 * finishes loading, any HTML given through setInitialHTML is pushed into the editor with a
 * javascript: call. For the popup page the client also shows the keyboard for the EditTextPopup,
 * which stays null with the two-argument constructor.
 */
package com.melbevia.merchant.ui.OfferWebView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welveto.DeviceUtils;
import com.welveto.MyLog;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.ui.EditTextPopup;

public class OfferWebViewClient extends WebViewClient implements IConst, com.welveto.IConst
{
    private boolean        isPhone;
    private Activity       activity;
    private EditTextPopup editTextPopup = null;
    private String          initialHTMLString;
    private boolean        hasLoadedInitialPage;

    public OfferWebViewClient(boolean isPhone, Activity activity) {
        this.activity = activity;
        this.isPhone = isPhone;
    }

    public OfferWebViewClient(boolean isPhone, Activity activity, EditTextPopup editTextPopup) {

        this.activity = activity;
        this.editTextPopup = editTextPopup;
        this.isPhone = isPhone;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Intent linkLauncher;
        MyLog.d (false, "ContentWebViewClient", "shouldOverrideUrlLoading: url=" + url);
        // Returning true for tel: and mailto: keeps the WebView from loading these schemes itself.
        // Each intent starts only if some activity resolves it, and tel: links do nothing on a
        // device that is not a phone.
        if (url.startsWith("tel:")) {
            if (isPhone) {
                linkLauncher = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                if (linkLauncher.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(linkLauncher);
                }
            }
            return true;

        } else if (url.startsWith("mailto:")) {
            linkLauncher = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (linkLauncher.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(linkLauncher);
            }
            return true;
        }

        return false;
    }

    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MyLog.d (false, "ContentWebViewClient", "onPageStarted: url=" + url);
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        MyLog.d (false, "ContentWebViewClient", "onPageFinished: url=" + url);

        if(url.equalsIgnoreCase("file:///android_asset/CKEditor/TestCKEditor.html") || url.equalsIgnoreCase("file:///android_asset/CKEditor/TestCKEditorPopup.html"))
        {
            // Set for either editor page and never cleared; hasLoadedInitialPage exposes it.
            hasLoadedInitialPage = true;

            if(initialHTMLString != null && initialHTMLString.length() > 0)
            {
                // Escape the text so it stays inside the JavaScript string literal
                String escapedHTML = initialHTMLString.replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                // Backslashes are doubled first, so the backslashes added for quotes and line
                // breaks are not escaped again; for example, it's becomes it\'s inside
                // SetEditorValue('...').
                view.loadUrl("javascript:SetEditorValue('" + escapedHTML + "')");
            }

            if(url.equalsIgnoreCase("file:///android_asset/CKEditor/TestCKEditorPopup.html"))
            {
                // Only the popup page opens the keyboard, using the dialog given to the
                // three-argument constructor.
                DeviceUtils.showKeyboard(activity, editTextPopup);
            }
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        MyLog.d (false, "ContentWebViewClient", "onLoadResource: url=" + url);
    }

    /**
     * Takes effect only if set before an editor page finishes loading, since onPageFinished is the
     * only place the text is injected.
     */
    public void setInitialHTML(String text)
    {
        initialHTMLString = text;
    }

    public boolean hasLoadedInitialPage()
    {
        return hasLoadedInitialPage;
    }
}
