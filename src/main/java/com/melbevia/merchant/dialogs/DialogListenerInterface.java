/*
 * Lets a dialog report completion and a response code to a listener.
 */
package com.melbevia.merchant.dialogs;

import android.app.Dialog;

public interface DialogListenerInterface {
    public static final int k_maxWidth = 500;
    public void DialogCompleted(Dialog dialog, int responseCode);
}
