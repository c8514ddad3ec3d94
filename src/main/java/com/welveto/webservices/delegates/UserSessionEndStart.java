/*
 * Passes the outcome of the combined end-and-start session request to LogUtils: the response text
 * on success, null on error.
 */
package com.welveto.webservices.delegates;

import com.welveto.ApplicationBase;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;

/**
 * Class wrap start new user session delegate into connectionTaskDelegate
 */
public class UserSessionEndStart implements ConnectionTaskDelegate
{
    @Override
    public void connectionSuccess(ConnectionTaskInterface connectionTask)
    {
        ApplicationBase.getLogUtils().endCurrentStartNewUserSessionFinished(connectionTask.getResponse().toString());
    }

    @Override
    public void connectionError(ConnectionTaskInterface connectionTask)
    {
        // Null lets LogUtils tell a failed request from a successful one.
        ApplicationBase.getLogUtils().endCurrentStartNewUserSessionFinished(null);
    }
}
