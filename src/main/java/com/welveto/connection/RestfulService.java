package com.welveto.connection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that hands out a RestfulServiceBinder; RestfulServiceHelper binds it, and
 * TasksHelper runs its queued tasks through the binder.
 */
public class RestfulService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		return new RestfulServiceBinder();
	} // onBind()

} // class RestfulService
