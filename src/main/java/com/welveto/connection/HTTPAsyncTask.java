/*
 * Runs a batch of HTTPTask objects on a background thread and reports each one to its delegate on
 * the main thread. doInBackground runs each task in turn and returns the same array. onPostExecute
 * then picks success, error or silence for each task from its error code.
 */
package com.welveto.connection;

import android.os.AsyncTask;

import com.welveto.IConst;
import com.welveto.MyLog;

class HTTPAsyncTask extends AsyncTask<HTTPTask, Integer, HTTPTask[]> implements IConst {
    protected String TAG = "HTTPAsyncTask";

    @Override
    protected HTTPTask[] doInBackground(HTTPTask ...params) {
        // Tasks run one after another in a single execution, so a slow task delays the rest.
        for (HTTPTask httpTask : params) {
            httpTask.runHTTPTask();
        }
        return params;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(HTTPTask[] params) {
        for (HTTPTask httpTask : params) {
        	// The try is per task, so an exception for one task does not skip reporting for the
        	// others.
        	try {
	            MyLog.d(TAG, null);
	            
	            if (httpTask.delegate != null) {
	            	// Integer.MAX_VALUE marks success, Integer.MAX_VALUE - 1 a cancelled task
	            	if (httpTask.getErrorCode() == k_noError) {
		            	httpTask.delegate.connectionSuccess(httpTask);
		            	MyLog.d(TAG, null);
	            	}
	            	else if (httpTask.getErrorCode() != k_canceled) {
	            		httpTask.delegate.connectionError(httpTask);
		            	MyLog.d(TAG, null);
	            	}
	            }
        	}
        	catch (Exception ex) {
        		// This also catches exceptions thrown by connectionSuccess, so a delegate can
        		// receive both success and error for the same task.
        		if (httpTask.delegate != null) {
        			httpTask.setErrorCode(k_defaultErrorCode);
        			httpTask.delegate.connectionError(httpTask);
        		}
        		
        		ex.printStackTrace();
        		MyLog.e(false, TAG, "Exception: " + ex.toString());
        	}
        }
    }
    
    /**
     * Left empty, so if the AsyncTask is cancelled, onPostExecute does not run and no delegate is
     * told.
     */
    @Override
    protected void onCancelled() {
    }
}
