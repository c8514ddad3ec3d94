/*
 * Keeps the logging session across runs: the constructor seeds LogUtils with the session ID and
 * end date saved in Settings, and sessionDataUpdated copies the base's current values back into
 * Settings and saves them.
 */
package com.melbevia.merchant.utils;

import com.welveto.IConst;
import com.welveto.LogUtils;

class LogUtilsMer extends LogUtils implements IConst {


    LogUtilsMer() {
        super(0, k_totalMainConnections, Settings.getInstance().currentSessionID, Settings.getInstance().currentSessionEndDate);
    }

    @Override
    protected void sessionDataUpdated() {
        Settings.getInstance().currentSessionID = currentSessionID;
        Settings.getInstance().currentSessionEndDate = currentSessionEndDate;
        Settings.getInstance().SaveSettings();
    }

}
