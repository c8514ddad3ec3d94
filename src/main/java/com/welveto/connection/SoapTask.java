/*
 * Makes one SOAP 1.1 call with ksoap2 and records either the response or an error code for the
 * delegate. runSoapTask posts the caller's SoapObject in a .NET-style envelope to mServiceURL,
 * using namespace plus method name as the SOAP action. It keeps the response, or the whole bodyIn,
 * or reads a numeric code from a SOAP fault. Exceptions map to the same error codes HTTPTask uses,
 * and every run ends by reporting to TasksHelper.requestComplete. setErrorCode here has no guard,
 * so it overwrites even k_canceled.
 */
package com.welveto.connection;

import android.os.AsyncTask;

import com.welveto.ApplicationBase;
import com.welveto.DeviceUtils;
import com.welveto.IConst;
import com.welveto.MyLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;

class SoapTask implements IConst, ConnectionTaskInterface
{
	static String TAG = SoapTask.class.getSimpleName();
	
	private AsyncTask<SoapTask, Integer, SoapTask[]> asyncTask;
	private String mServiceURL;
	private String mServiceNamespace;
	private String mTaskKey; 
	private String mMethodName;
	private Element[] mHeader;
	private SoapObject mSoapClient;	
	private HashMap<String,?> settings;
	private boolean isScheduledForExecution = false;
	/**
	 * Used by HttpTransportSE as the timeout in milliseconds, the same 30 s HTTPTask uses for
	 * reads.
	 */
	private static final int k_soapRequestTimeout = 30000;
	
	/**
	 * Package-private so SoapAsyncTask can read it directly. Non-null means success and leads to
	 * connectionSuccess.
	 */
	Object rawResponse = null;
	/**
	 * Written directly by runSoapTask, handleException and SoapAsyncTask, without going through
	 * setErrorCode.
	 */
	int errorCode = k_noError; // not set yet; 2147483646 marks a cancelled task
	public ConnectionTaskDelegate delegate;
	private long startTime = 0; 	
	
	SoapTask(String anURL, String aNamespace, String aMethodName, SoapObject aSoapClient, ConnectionTaskDelegate aDelegate, String tk, Element[] aHeader)
	{
		mServiceURL = anURL;
		mServiceNamespace = aNamespace;
		mMethodName = aMethodName;
		mSoapClient = aSoapClient;
		mTaskKey = tk; 
		mHeader = aHeader; 		
		delegate = aDelegate; 
	} // SoapTask()
	
	
	void runSoapTask()
	{		
		startTime = System.currentTimeMillis(); 
		
		Object objResult = null;		
		String fullFunc =  null;
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110); // SOAP 1.1
		try
		{
			MyLog.d(TAG, null);
			if(mSoapClient != null)
			{
				MyLog.d(TAG, null);
			}
			
			envelope.bodyOut = mSoapClient;
			// Switches ksoap2 to the encoding that .NET SOAP services expect.
			envelope.dotNet = true;
			addEnvelopeMappings(envelope);						
			if (mHeader != null)
			{
				envelope.headerOut = mHeader;
			}

			HttpTransportSE aht = new HttpTransportSE(mServiceURL, k_soapRequestTimeout);
			aht.debug = false;
			
			ArrayList<HeaderProperty> headers = new ArrayList<HeaderProperty>();
			// Asks the server to close the socket after this call, so each call uses a new
			// connection.
			headers.add(new HeaderProperty("Connection","close"));
			
			MyLog.d(TAG, null);
			// call and Parse Result. 
			fullFunc = mServiceNamespace + getMethodName();
			aht.call(fullFunc, envelope, headers);
			MyLog.d(TAG, null);
									
			if(envelope.bodyIn instanceof SoapFault)
			{
				MyLog.e(false, TAG, ((SoapFault) envelope.bodyIn).faultstring);
				// The code is read from the text of the first grandchild of the fault detail's
				// first element. If that path is missing or the text is not a number, the
				// exception reaches handleException and the code becomes k_defaultErrorCode.
				// rawResponse stays null in both cases.
				errorCode = Integer.valueOf(((SoapFault) envelope.bodyIn).detail.getElement(0).getElement(0).getElement(0).getText(0));
			} // if soapFault
			else
			{
				
				objResult = envelope.getResponse();
				if(objResult == null)
				{
					// Falls back to the whole body when getResponse yields null, so a successful
					// call still leaves rawResponse non-null.
					objResult = envelope.bodyIn;
				} // if the object is still null				
				
				rawResponse = objResult;
			} // result is ok							
		} // try		
		catch(Exception except)
		{
			// Also logs the outgoing and incoming envelopes when they exist, to help with
			// diagnosis.
			handleException(except, envelope);
		} // catch
		finally
		{
			// Runs on every path, including faults and exceptions.
			TasksHelper.getInstance().requestComplete(mTaskKey, TasksHelper.k_taskTypeSoap, this);
		} // finally	
	} // runSoapTask()
		
	String getMethodName()
	{
		return mMethodName;
	}
	
	void setIsScheduledForExecution(boolean s)
	{ 
		isScheduledForExecution = s;
	}
	
	boolean getIsScheduledForExecution()
	{
		return isScheduledForExecution;
	}
	
	void setAsyncTask(AsyncTask<SoapTask, Integer, SoapTask[]> at)
	{
		asyncTask = at;
	}
	
	private void addEnvelopeMappings(SoapSerializationEnvelope env)
	{
		
	}
	
	private void handleException(Exception exception, SoapSerializationEnvelope envelope)
	{
		if(envelope != null && envelope.bodyOut != null)
			MyLog.e(false, "Request", envelope.bodyOut.toString());
		if(envelope != null && envelope.bodyIn != null)
			MyLog.e(false, "Response", envelope.bodyIn.toString());
		if(exception != null)
		{
			MyLog.e(false,TAG ,getMethodName() + " " + exception.toString());
			exception.printStackTrace();
			
			if(exception instanceof SSLHandshakeException)
			{
				String except_msg = exception.getMessage() == null ? "" : exception.getMessage();
				if(except_msg.contains("validation time:")) 
					errorCode = k_sslInvalidTime; // server certificate expired
				else
					errorCode = k_sslGeneralError; // server certificate not matched
			} // if exception is a connection (handshake) exception		
			else if(exception instanceof SSLException)
				errorCode = k_sslGeneralError;
			else if(exception instanceof UnknownHostException || exception instanceof ConnectException || exception instanceof SocketTimeoutException)
			{
				if(!DeviceUtils.hasInternetConnection(ApplicationBase.getAppContext()))
					errorCode = k_noInternetConnection; // no internet
				else 
					errorCode = k_defaultErrorCode;
			} // if exception is unknown host
			else
				errorCode = k_defaultErrorCode;
		} 
		else
			errorCode = k_defaultErrorCode; 		
	} // handleException()
	
	// ConnectionTask interface methods
	@Override
	public void cancelTask()
	{
		// Sets the code before clearing the delegate, so SoapAsyncTask's onPostExecute finds no
		// delegate and sends no callback.
		if (errorCode != k_canceled)
		{
			errorCode = k_canceled;
			delegate = null;			
			if(asyncTask != null)
				asyncTask.cancel(true);
		}
	}
	
	@Override
	public void setErrorCode(int error)
	{
		errorCode = error;
	}

	@Override
	public String getURL()
	{
		return mServiceURL;
	}	// getURL()
	
	@Override
	public HashMap<String,?> getSettings()
	{
		return settings;
	}	// getSettings()
	
	@Override
	public Object getResponse()
	{
		return rawResponse;
	}	// getResponse()
	
	@Override	
	public int getErrorCode()
	{
		return errorCode;
	} // getErrorCode()
	
	@Override
	public long getStartTime()
	{
		return startTime; 
	}	// getStartTime()

} // SoapTask class
