/*
 * Passes the outcome of the new-session request to LogUtils: the response converted with toString
 * on success, and null on error.
 */
package com.welveto.webservices.delegates;

import com.welveto.ApplicationBase;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;

/**
 * Class wrap start user new session delegate into connectionTaskDelegate
 */
public class UserSessionStart implements ConnectionTaskDelegate
{
    @Override
    public void connectionSuccess(ConnectionTaskInterface connectionTask)
    {
        ApplicationBase.getLogUtils().startNewUserSessionFinished(connectionTask.getResponse().toString());
    }

    @Override
    public void connectionError(ConnectionTaskInterface connectionTask)
    {
        // Null marks the failed request for LogUtils.
        ApplicationBase.getLogUtils().startNewUserSessionFinished(null);
    }
}
