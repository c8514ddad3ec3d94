/*
 * Callback pair that HTTPAsyncTask calls when a task ends in error or success.
 */
package com.welveto.connection;

public interface ConnectionTaskDelegate {
    void connectionError(ConnectionTaskInterface task);
    void connectionSuccess(ConnectionTaskInterface task);
}
