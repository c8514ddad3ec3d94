/*
 * Reports to LogUtils whether the request closing the current session succeeded, as true on
 * success and false on error.
 */
package com.welveto.webservices.delegates;

import com.welveto.ApplicationBase;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;

/**
 * Class wrap user session end delegate into connectionTaskDelegate
 */
public class UserSessionEnd implements ConnectionTaskDelegate
{
    @Override
    public void connectionSuccess(ConnectionTaskInterface connectionTask)
    {
        ApplicationBase.getLogUtils().endCurrentUserSessionFinished(true);
    }

    @Override
    public void connectionError(ConnectionTaskInterface connectionTask)
    {
        // No response content is used in either case.
        ApplicationBase.getLogUtils().endCurrentUserSessionFinished(false);
    }
}
