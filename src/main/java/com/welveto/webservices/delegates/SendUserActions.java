/*
 * Receives the result of the user-action upload and reports to LogUtils which actions, if any, are
 * still unsent.
 */
package com.welveto.webservices.delegates;

import com.welveto.ApplicationBase;
import com.welveto.LogUtils;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;

import java.util.ArrayList;

/**
 * Class wrap send user actions delegate into connectionTaskDelegate
 */
public class SendUserActions implements ConnectionTaskDelegate
{
    /**
     * Array of sent actions
     */
	public ArrayList<LogUtils.UserActionExt> actions;

    @Override
    public void connectionSuccess(ConnectionTaskInterface connectionTask)
    {
        // Null means nothing is left to resend.
        ApplicationBase.getLogUtils().sendUserActionsFinished(null);
    }

    @Override
    public void connectionError(ConnectionTaskInterface connectionTask)
    {
        // On failure the actions this delegate was given are handed back to LogUtils.
        ApplicationBase.getLogUtils().sendUserActionsFinished(actions);
    }
}
