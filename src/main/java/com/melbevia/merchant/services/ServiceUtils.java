/*
 * Supplies the application's web-service settings to the shared ServiceUtilsBase and turns error
 * codes into user-facing reactions. The settings are the namespace, app key, base URL and auth
 * headers, built from the email and password stored in Settings. showError looks up the message
 * text for a code and calls loginDenied on the shared user account for code 4. For the two
 * missing-name codes it opens a dialog on the front activity and returns early. Every other code
 * shows the message in an OK dialog.
 */
package com.melbevia.merchant.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.welveto.webservices.ServiceUtilsBase;
import com.melbevia.IErrorCodes;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.dialogs.DialogAskForDisplayName;
import com.melbevia.merchant.dialogs.DialogAskUseFirstName;
import com.melbevia.merchant.utils.Settings;
import com.melbevia.merchant.utils.MelbeviaApplication;

import config.IAppConfig;
import config.IProjectConfig;

import java.util.HashMap;

import org.kxml2.kdom.Element;

public class ServiceUtils extends ServiceUtilsBase implements IConst, IProjectConfig, IAppConfig
{
	@Override
	public String getWebServicesNamespace() {
		return null;
	}

	@Override
	public String getWebServicesAppKey() {
		return "YOUR_APP_KEY";
	}

	@Override
	public String getWebServicesURL() {
		return String.format("https://%s%s%s", "", "services.", "merchant-backend.example");
	}

	@Override
	public Element[] createSoapAuthHeader() {
		return null;
	}

	@Override
	public HashMap<String, String> createAuthHeader() {
		// Credentials are read from Settings on every call, so a changed login takes effect on the
		// next request.
		return createAuthHeader(Settings.getInstance().GetUserEmail(), Settings.getInstance().GetUserPassword());
	}

	public static void showError(final int code) {
		showError(code, null, null);
	}

	/**
	 * userParams must be null or a HashMap<String, Object>, since it is cast when a name dialog is
	 * shown.
	 */
	public static void showError(final int code, Object userParams, DialogInterface.OnClickListener clickListener) {
		String msg = ResponseWrapper.getErrorMessage(MelbeviaApplication.getAppContext(), code);

		// Code 4 does not return early: after loginDenied, control falls through and the error
		// message is also shown.
		if(code == 4)
			DataService.sharedManager().userAccount.loginDenied();
		else if (code == IErrorCodes.k_displayNameNotPresent || code == IErrorCodes.k_firstNameAndDisplayNameNotPresent)
		{
			Activity act = MelbeviaApplication.getFrontActivity();

			// With no activity in front, nothing is displayed for the name codes and the method
			// returns silently.
			if(act != null)
			{
				// dialog to ask for display name
				Dialog customAlertDialog;
                String name = DataService.sharedManager().userAccount.authenticateResult.FirstName_;

                // The dialog offering the first name is used only for the missing-display-name
                // code and only when a non-empty first name exists; every other case asks for a
                // display name.
                if(code == IErrorCodes.k_displayNameNotPresent && name != null && name.length() > 0)
                {
                    customAlertDialog = new DialogAskUseFirstName(act);
                    ((DialogAskUseFirstName)customAlertDialog).userParams = (HashMap<String, Object>)userParams;
                }
                else
                {
                    customAlertDialog = new DialogAskForDisplayName(act);
                    ((DialogAskForDisplayName)customAlertDialog).userParams = (HashMap<String, Object>)userParams;
                }

				customAlertDialog.show();
			}
			return;
		}

		// The message dialog shows only an "OK" button, which calls the given click listener.
		MelbeviaApplication.showMessage(msg, "", "OK", clickListener, "", null);
	}
}
