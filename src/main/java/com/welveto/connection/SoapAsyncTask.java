package com.welveto.connection;

import android.os.AsyncTask;

import com.welveto.IConst;
import com.welveto.MyLog;

/**
 * Runs SoapTasks on a worker thread, then delivers delegate callbacks on the main thread in
 * onPostExecute.
 */
class SoapAsyncTask extends AsyncTask<SoapTask,Integer,SoapTask[]> implements IConst
{
	protected String TAG = HTTPAsyncTask.class.getSimpleName();
	
	@Override
	protected SoapTask[] doInBackground(SoapTask... soapTasks) 
	{		
		for(SoapTask eachSoapTask : soapTasks)
		{
			eachSoapTask.runSoapTask(); 
		} // loop through tasks
		
		return soapTasks; 
	} // doInBackground()
		
	@Override
	protected void onProgressUpdate(Integer... progress)
	{
		super.onProgressUpdate(progress);
	}	// onProgressUpdate
	
	@Override
	protected void onPostExecute(SoapTask[] soapTasks) 
	{		
		for(SoapTask eachSoapTask : soapTasks)
		{					
			try
			{
				MyLog.d(TAG, null);
				if(eachSoapTask.delegate != null)
				{
					MyLog.d(TAG, null);
					// Any response wins over an error code. With neither set, no callback fires.
					if(eachSoapTask.rawResponse != null)
					{
						MyLog.d(TAG, null);
						eachSoapTask.delegate.connectionSuccess(eachSoapTask);
					} // if we got some kind of response
					else if(eachSoapTask.errorCode != k_noError && eachSoapTask.errorCode != k_canceled)
					{
						MyLog.d(TAG, null);
						eachSoapTask.delegate.connectionError(eachSoapTask);
					} // if we got an error code that is neither unset nor cancelled
					// if all those things are null then this was probably cancelled
				} // if delegate not null
			} // try		
			catch(Exception e)
			{
				// An exception thrown from a success callback is reported to the same delegate as
				// error 1.
				if(eachSoapTask.delegate != null)
				{
					eachSoapTask.errorCode = k_defaultErrorCode;
					eachSoapTask.delegate.connectionError(eachSoapTask);
				} // if delegate not null
				
				e.printStackTrace();
				MyLog.e(true, TAG, e.toString());
			} // catch
		} // loop through tasks
	} // onPostExecute
	
	/**
	 * After cancel(true), AsyncTask calls this instead of onPostExecute, so no delegate callback
	 * fires.
	 */
	@Override
	protected void onCancelled()
	{
	}

} // AsyncTask
