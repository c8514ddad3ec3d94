/*
 * Keeps at most one pending SOAP task and one pending HTTP task per task key, in two static maps,
 * and hands them to the RestfulServiceBinder obtained from RestfulServiceHelper. Queuing under a
 * key that is already present cancels and drops the old task before storing the new one, then
 * tries to dispatch every not-yet-scheduled task of that type. If no binder is available, a retry
 * is posted through a Handler, and a per-type flag stops queue calls from dispatching meanwhile.
 * Tasks report back through requestComplete, which removes a task only while it is still the
 * current one for its key.
 */
package com.welveto.connection;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.kxml2.kdom.Element;

/**
 * Helper class for queuing SOAP and HTTP requests.
 * A new request replaces and cancels a pending request with the same task key.
 */
public class TasksHelper {
	/**
	 * Type codes double as indexes into isDelayedExecutionScheduled, so they must stay 0-based and
	 * below k_taskTypeCount.
	 */
	static final int k_taskTypeSoap = 0;
	static final int k_taskTypeHTTP = 1;
	
	/*
	 * the value should correspond to the number of task types above(k_tasktype...);
	 * the array is used for keeping the status of delayed execution of pending requests when no instances of RestfulServiceBinder
	 * are available at the moment.
	 */
	private static final int k_taskTypeCount = 2; 	
	
	private static final int k_executeRetryDelay = 1000; // retry delay if no instances of RestfulServiceBinder
															// are available for executing a pending task.
	private static TasksHelper instance;
	
	/**
	 * Each map is also the lock for its type: every read or write of it happens inside
	 * synchronized on that same map, including the delayed retry.
	 */
	private static final Map<String, Object> mSoapRequestsInProgress = new HashMap<String, Object>();
	private static final Map<String, Object> mHTTPRequestsInProgress = new HashMap<String, Object>();
	
	/**
	 * True while a retry is posted for that type; queue calls then only store the task and leave
	 * dispatch to the retry, which sends everything pending at once.
	 */
	private static boolean[] isDelayedExecutionScheduled = new boolean[k_taskTypeCount];
	
	public static synchronized TasksHelper getInstance(){
		if(instance == null){
			instance = new TasksHelper();
			for(int i = 0; i < k_taskTypeCount; i++)
				isDelayedExecutionScheduled[i] = false;
		}
		return instance;
	}

	public SoapTask queueSoapRequest(String url, String namespace, String methodName, SoapObject soapClient, 
			ConnectionTaskDelegate delegate, String aTaskKey, Element[] header)
	{
		synchronized(mSoapRequestsInProgress){
			SoapTask receiverTask;
			receiverTask = (SoapTask)getRequestTask(aTaskKey, k_taskTypeSoap);
			
			// A task already queued under the same key is cancelled and removed, so the map holds
			// one task per key and the caller gets the new task.
			if(receiverTask != null){
				receiverTask.cancelTask();
				mSoapRequestsInProgress.remove(aTaskKey);
			}
			receiverTask = new SoapTask(url, namespace, methodName, soapClient, delegate, aTaskKey, header);
			mSoapRequestsInProgress.put(aTaskKey, receiverTask);
			if(!isDelayedExecutionScheduled[k_taskTypeSoap])
				executePendingTasks(k_taskTypeSoap);
			return receiverTask;
		}
	}
	
	public HTTPTask queueHTTPRequest(String url, String httpMethodType, HashMap<String, ?> queryParams, 
			HashMap<String, ?> bodyParams, int inputParamsType, int resultType, HashMap<String, String> requestProperties, 
			HashMap<String, ?> settings, ConnectionTaskDelegate delegate, String taskKey, 
			String fileToUploadName, byte[] fileToUploadData)
	{
	    synchronized(mHTTPRequestsInProgress) {
	        HTTPTask httpTask;
	        httpTask = (HTTPTask)getRequestTask(taskKey, k_taskTypeHTTP);
	        
	        if(httpTask != null){
	            httpTask.cancelTask();
	            mHTTPRequestsInProgress.remove(taskKey);
	        }

	        httpTask = new HTTPTask(url, httpMethodType, queryParams, bodyParams, inputParamsType, resultType, requestProperties,
	                settings, delegate, taskKey, fileToUploadName, fileToUploadData);

	        mHTTPRequestsInProgress.put(taskKey, httpTask);
	        if(!isDelayedExecutionScheduled[k_taskTypeHTTP])
	            executePendingTasks(k_taskTypeHTTP);

	        return httpTask;            
	    }
	}

	/**
	 * Called with the finishing task itself; the identity or equals check keeps a late completion
	 * of a replaced task from removing the newer task stored under the same key. Unknown task
	 * types are ignored.
	 */
	void requestComplete(String taskKey, int taskType, Object task){
		if(taskType == k_taskTypeSoap) {
			synchronized(mSoapRequestsInProgress){
				Object receiverTask = getRequestTask(taskKey, taskType);
				if(receiverTask == task || (receiverTask != null && receiverTask.equals(task)))
					mSoapRequestsInProgress.remove(taskKey);
			}
		}
		else if(taskType == k_taskTypeHTTP) {
			synchronized(mHTTPRequestsInProgress){
				Object receiverTask = getRequestTask(taskKey, taskType);
				if(receiverTask == task || (receiverTask != null && receiverTask.equals(task)))
					mHTTPRequestsInProgress.remove(taskKey);
			}
		}
	}
	/*
	 * determine the type of the request by the taskType and return the task;
	 */
	private Object getRequestTask(String taskKey, int taskType){
		if(taskType == k_taskTypeSoap)
			return mSoapRequestsInProgress.get(taskKey);
		else if(taskType == k_taskTypeHTTP)
			return mHTTPRequestsInProgress.get(taskKey);
			
		return null;
	} 
	
	/**
	 * Dispatches each task of the given type that is not yet marked as scheduled for execution, so
	 * tasks already handed over are not sent twice by repeated calls.
	 */
	private void executePendingTasks(final int tasksType){
		try{
			Map<String, Object> requestsTable = null;
			if(tasksType == k_taskTypeSoap)
				requestsTable = mSoapRequestsInProgress;
			else if(tasksType == k_taskTypeHTTP)
				requestsTable = mHTTPRequestsInProgress;
		
			RestfulServiceBinder serviceBinder = RestfulServiceHelper.getInstance().getService();
			// With no binder, the flag is set and this method runs again after k_executeRetryDelay
			// milliseconds, repeating until a binder appears.
			if(serviceBinder != null && requestsTable != null){
				// send all the pending requests for execution;
				for (Map.Entry<String, Object> entry: requestsTable.entrySet()) {
					if(tasksType == k_taskTypeSoap && entry.getValue() instanceof SoapTask){
						SoapTask task = (SoapTask)entry.getValue();
						if(!task.getIsScheduledForExecution())
							serviceBinder.executeSoapTask(task);
					}
					else if(tasksType == k_taskTypeHTTP && entry.getValue() instanceof HTTPTask){
						HTTPTask task = (HTTPTask)entry.getValue();
						if(!task.getIsScheduledForExecution())
							serviceBinder.executeHTTPTask(task);
					}
				}
				isDelayedExecutionScheduled[tasksType] = false;
			}
			else{
				isDelayedExecutionScheduled[tasksType] = true;
				// schedule the method to call after the delay;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// The retry runs outside the original synchronized block, so it takes the
						// same map lock the queue methods use before touching the map.
						synchronized(tasksType == k_taskTypeSoap ? mSoapRequestsInProgress : mHTTPRequestsInProgress){
							executePendingTasks(tasksType);
						}
					}
				}, k_executeRetryDelay);
				
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			// On any exception the flag is cleared so the next queued request tries dispatching
			// again.
			isDelayedExecutionScheduled[tasksType] = false;
		}
	}
	
	/**
	 * Each map is locked in turn, so the sum is not one snapshot across both types.
	 */
	public int getTotalTasksCount(){
		int totalCount = 0;
		synchronized(mSoapRequestsInProgress){
			totalCount += mSoapRequestsInProgress.size();
		}
		synchronized(mHTTPRequestsInProgress){
			totalCount += mHTTPRequestsInProgress.size();
		}
		
		return totalCount;
	}
}
