/*
 * Process-wide singleton that binds to RestfulService and holds the RestfulServiceBinder it
 * receives, so callers can reach it through getService to submit tasks. Binding completes
 * asynchronously: getService returns null until onServiceConnected has run and again after
 * onServiceDisconnected.
 */
package com.welveto.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welveto.IConst;
import com.welveto.MyLog;

public class RestfulServiceHelper implements IConst
{	
	private static final String TAG = RestfulServiceHelper.class.getSimpleName();

	private RestfulServiceBinder mService = null;
	private static boolean isRunning = false;
	private static RestfulServiceHelper instance = null;
	
	public static synchronized RestfulServiceHelper getInstance() 
	{
		if (instance == null) 
		{
			instance = new RestfulServiceHelper();
		} // if instance null
		return instance;
	} // getInstance()

	
	public void bindToService(Context aContext) 
	{
        // BIND_AUTO_CREATE starts the service if it is not running. unbindService must pass the
        // same svcConn to release this binding.
        aContext.bindService((new Intent(aContext, RestfulService.class)), svcConn, Context.BIND_AUTO_CREATE);
    } // bindToService()

    public void unbindService(Context aContext) 
    {    			            
	    aContext.unbindService(svcConn);        
    } // unbindService()
	
	public RestfulServiceBinder getService()
    {
    	return mService; 
    } // getService()
	
	
	private ServiceConnection svcConn = new ServiceConnection() 
	{
	    @Override
	    public void onServiceConnected(ComponentName className, IBinder binder) 
	    {
	    	MyLog.d(false, TAG, ".onServiceConnected");
	        // The cast holds only when the service returns a RestfulServiceBinder within the same
	        // process.
	        mService = (RestfulServiceBinder) binder;
	        isRunning = true;
	    } // onServiceConnected()
	    
	    @Override
	    public void onServiceDisconnected(ComponentName className) 
	    {
	    	MyLog.d(false, TAG, ".onServiceDisconnected");
	        mService = null;
	        isRunning = false;
	    } // onServiceDisconnected()
	}; // ServiceConnection
	
} // class RestfulServiceHelper
