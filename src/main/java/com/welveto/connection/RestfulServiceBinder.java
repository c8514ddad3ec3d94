/*
 * Binder that clients of the service receive. Each method submits one task to
 * AsyncTask.THREAD_POOL_EXECUTOR, so tasks run in parallel. It then marks the task scheduled and
 * gives it the AsyncTask handle that its cancelTask uses.
 */
package com.welveto.connection;

import android.os.AsyncTask;
import android.os.Binder;

import com.welveto.IConst;
import com.welveto.MyLog;

class RestfulServiceBinder extends Binder implements IConst 
{
	void executeSoapTask(SoapTask aSoapTask)
	{
		MyLog.d(SoapTask.TAG, null);
		AsyncTask<SoapTask,Integer,SoapTask[]> at = new SoapAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, aSoapTask);
		aSoapTask.setIsScheduledForExecution(true);
		aSoapTask.setAsyncTask(at);	
	} // executeSoapTask()
	
	void executeHTTPTask(HTTPTask aHTTPTask)
	{
		MyLog.d(HTTPTask.TAG, null);
		AsyncTask<HTTPTask,Integer,HTTPTask[]> at = new HTTPAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, aHTTPTask);
		aHTTPTask.setIsScheduledForExecution(true);
		aHTTPTask.setAsyncTask(at);
	} // executeHTTPTask()
	
} // class RestfulServiceBinder
