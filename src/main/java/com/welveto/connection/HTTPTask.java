/*
 * Sends one HTTP request through HttpURLConnection and keeps the outcome, a response object plus
 * an error code, for a delegate to read later. runHTTPTask does the blocking work. It builds the
 * URL from the query parameters and, for POST, writes a multipart file upload, a form-encoded body
 * or a JSON body. It then reads the reply and turns it into a JSONObject, a String or an image map
 * according to mResultType. errorCode is shared between the worker and cancelTask: setErrorCode
 * never replaces k_canceled. Every run ends by disconnecting and reporting to
 * TasksHelper.requestComplete with the task key.
 */
package com.welveto.connection;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import com.welveto.ApplicationBase;
import com.welveto.BoolUtils;
import com.welveto.DeviceUtils;
import com.welveto.IConst;
import com.welveto.ImageCacheUtils;
import com.welveto.ImageUtils;
import com.welveto.MyLog;
import com.welveto.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

public class HTTPTask implements IConst, ConnectionTaskInterface
{
	/**
	 * Also used by RestfulServiceBinder when it logs the scheduling of a task.
	 */
	static String TAG = HTTPTask.class.getSimpleName();
	
	/**
	 * Handle to the AsyncTask running this task, set by setAsyncTask once it is scheduled, so
	 * cancelTask can cancel it.
	 */
	private AsyncTask<HTTPTask, Integer, HTTPTask[]> asyncTask;
	private String mUrl;
	private String mHttpMethodType;
	private HashMap<String,?> mQueryParams;
	private HashMap<String,?> mBodyParams;
	/**
	 * Chooses how a non-upload POST body is encoded: k_inputParamsURLEncoded or k_inputParamsJSON.
	 * Any other value sends no body.
	 */
	private int mServerParamsType;
	/**
	 * Chooses how the reply body is turned into responseObject in runHTTPTask.
	 */
	private int mResultType;
	/**
	 * Copied verbatim onto the connection before any headers this class sets itself, so those
	 * later headers win on the same key.
	 */
	private HashMap<String,String> requestProperties;
	/**
	 * The only key read in this class is "imageSaveToDiskParam".
	 */
	private HashMap<String,?> settings;
	/**
	 * Identifies this task to TasksHelper.requestComplete.
	 */
	String taskKey;
	/**
	 * When non-null on a POST, a multipart upload is sent instead of the normal body.
	 */
	private byte[] fileToUploadData;
	private String fileToUploadName;
		
	private boolean isScheduledForExecution = false;
	/**
	 * Stays null until a reply is parsed; cancelTask clears it again.
	 */
	private Object responseObject = null;
	private int errorCode = k_noError; // not set yet; 2147483646 marks a cancelled task
	/**
	 * Wall-clock millis when runHTTPTask began; 0 until then.
	 */
	private long startTime = 0; 
	
	/**
	 * Kept as a field so completeHttpURLConnection can disconnect it, also when a cancel arrives
	 * from another thread.
	 */
	private HttpURLConnection httpURLConnection;
	/**
	 * Cleared by cancelTask so no callback reaches a caller that cancelled.
	 */
	public ConnectionTaskDelegate delegate;	
	
	/**
	 * Only stores the arguments. Nothing is validated and no network work starts until
	 * runHTTPTask.
	 */
	HTTPTask(String anURL, 
					 String anHttpMethodType,
					 HashMap<String,?> queryParams,
					 HashMap<String, ?> bodyParams, 
					 int anInputParamsType, 
					 int aResultType,
					 HashMap<String,String> rp, 
					 HashMap<String,?> s, 
					 ConnectionTaskDelegate delegate, 
					 String tk, 
					 String anUploadFileName,
					 byte[] anUploadFileData)
	{
		this.mUrl = anURL;
		this.mHttpMethodType = anHttpMethodType;
		this.mQueryParams = queryParams;
		this.mBodyParams = bodyParams;
		this.mServerParamsType = anInputParamsType;
		this.mResultType = aResultType;
		requestProperties = rp;
		settings = s;
		this.delegate = delegate; 
		taskKey = tk; 
		fileToUploadName = anUploadFileName;
		fileToUploadData = anUploadFileData;
	} // HTTPTask()
	
	
	/**
	 * Runs on the worker thread and blocks until the reply is fully read or an exception occurs.
	 * On every path it disconnects and reports completion in the finally block.
	 */
	void runHTTPTask()
	{
		MyLog.d(TAG, null);
		
		startTime = System.currentTimeMillis();
		
		try
		{
			// A task cancelled before it starts opens no connection. The null connection below is
			// then treated as 204, so nothing is read.
			if(errorCode != k_canceled)
			{
				String httpURL = mUrl;
				// Names are always kept here. For example, {a=1, q="x y"} gives "a=1&q=x+y",
				// because URLEncoder turns a space into '+'.
				String queryString = getURLEncodedParamsString(this.mQueryParams,false);
		        if(queryString != null && queryString.length() > 0)
		        	httpURL = this.mUrl + "?" + queryString;		         		        
				
				URL aurl = new URL(httpURL);
		        httpURLConnection = (HttpURLConnection) aurl.openConnection();		        
		        // Reads may wait 30 s and connecting 15 s. A timeout ends in handleException as a
		        // SocketTimeoutException.
		        httpURLConnection.setReadTimeout(30000 /* milliseconds */);
		        httpURLConnection.setConnectTimeout(15000 /* milliseconds */);		        
		        httpURLConnection.setRequestMethod(mHttpMethodType);
		        httpURLConnection.setUseCaches(false);
		        httpURLConnection.setDoInput(true);
		        // Only POST enables the output stream, so only POST writes a body below.
		        httpURLConnection.setDoOutput(mHttpMethodType.equalsIgnoreCase("POST"));
		        		        
		        
		        if(requestProperties != null)
		        {		 		        	
		        	Set<String> keys = requestProperties.keySet();
		        	Iterator<String> it = keys.iterator();
		        	String keyEach; 
		        	String rpEach;
		        	while(it.hasNext())
		        	{
		        		keyEach = it.next();
		        		rpEach = requestProperties.get(keyEach); 
		        		httpURLConnection.setRequestProperty(keyEach,rpEach);
		        	} // loop through request properties
		        } // if
		        
		        if( mHttpMethodType.equalsIgnoreCase("POST")) 
		        {
		        	// A file upload takes precedence over mServerParamsType; the body parameters
		        	// are then sent as plain multipart fields.
		        	if(fileToUploadData != null)
		        	{
		        		if(fileToUploadName == null)
		        			fileToUploadName = "";
		        		
		        		// Fixed multipart boundary. It must not occur inside any field value or
		        		// the file bytes, or the server will split the body there.
		        		String boundary =  "0xbOuNdArY";
		        		String delimiter = "--" + boundary + "\r\n";
		        		String keyEach = null;
		        		String paramEach = null;
		        		
		        		httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
		        		httpURLConnection.setRequestProperty("Cache-Control", "no-cache");
		        		httpURLConnection.setRequestProperty(
		        											"Content-Type",
		        											"multipart/form-data; boundary=" + boundary);
		        		
		        		OutputStream os = httpURLConnection.getOutputStream();
		        		
		        		DataOutputStream writer = new DataOutputStream(os);
		        		
		        		// mBodyParams must be non-null on an upload, because it is iterated
		        		// without a check; an empty map is fine.
		        		Iterator it = this.mBodyParams.entrySet().iterator();
		        		Map.Entry pairs;
		        		
		        		while(it.hasNext()) // output request parameters
		        		{
		        			pairs = (Map.Entry)it.next();
		        			keyEach = (String)pairs.getKey();
		        			// String.valueOf accepts any value type. writeBytes keeps only the low
		        			// eight bits of each char, so names and values are sent unchanged only
		        			// when they are single-byte text.
		        			paramEach = String.valueOf(pairs.getValue());		        			
		        			
		        			writer.writeBytes(delimiter);
		        			writer.writeBytes("Content-Disposition: form-data; name=\"" + keyEach + "\"" + "\r\n" + "\r\n");
		        			writer.writeBytes(paramEach + "\r\n");
		        		} // while loop
		        		
		        		// The file part always uses the form field name "userfile", with a generic
		        		// binary content type.
		        		writer.writeBytes("--" + boundary + "\r\n"); 		        		
		        		writer.writeBytes("Content-Disposition: form-data; name=\"userfile\";filename=\"" + fileToUploadName + "\"\r\n"); 		        		
		        		
		        		writer.writeBytes("Content-Type: application/octet-stream" + "\r\n" + "\r\n");
		        		
		        		writer.write(fileToUploadData);

		        		// The boundary followed by "--" marks the end of the multipart body.
		        		writer.writeBytes("\r\n" + "--" + boundary + "--" + "\r\n");
		        		
		        		writer.flush();
		        		// Closing the writer also closes the connection's output stream, which
		        		// must happen before the response code is requested.
		        		writer.close();		        		
		        	} // if upload file data not null
		        	else
		        	{		        		
		        		// A POST with null or empty body parameters is sent without a body.
		        		if(mBodyParams != null && mBodyParams.size() > 0)
		        		{
		        			String paramsString = null;
		        			if(mServerParamsType == k_inputParamsURLEncoded) // URL form encoded
		        			{
		        				httpURLConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		        				// With skipNameForSingleParam true, a single String entry like
		        				// {"token":"abc"} becomes "=abc", and a single non-String entry
		        				// like {"n":5} becomes "5".
		        				paramsString = getURLEncodedParamsString(this.mBodyParams, true);
		        			} // if
		        			else if(mServerParamsType == k_inputParamsJSON) // JSON
		        			{
		        				httpURLConnection.setRequestProperty("Content-Type","application/json");
		        				// A single entry sends only its value as JSON; for example,
		        				// {"items":[1,2]} sends "[1,2]". Two or more entries send the
		        				// whole object.
		        				paramsString = getJsonParamsString(this.mBodyParams, true);
		        			} // else if
		        			
		        			if(paramsString != null) 
		        			{		        			
			        			// The length is counted in bytes, not chars. Android's default
			        			// charset is UTF-8, the same as the writer's.
			        			httpURLConnection.setRequestProperty("Content-Length", Integer.toString(paramsString.getBytes().length));
			        			OutputStream os = httpURLConnection.getOutputStream();
			        			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, Charset.forName("UTF-8")));
			        			writer.write(paramsString);
			        			writer.flush();
			        			writer.close();
		        			} // if paramsString != null
		        		} // if mBodyParams
		        	} // file to upload data is null			
		        } // if HTTP Method Type is POST
			} // if not cancelled
			
			
			// No connection exists only when the task was cancelled before it started.
			// HTTP_NO_CONTENT then makes the parsing block below skip, leaving the result null.
			int responseCode;
			if(httpURLConnection != null)
				responseCode = httpURLConnection.getResponseCode();
			else 
				responseCode = HttpURLConnection.HTTP_NO_CONTENT;

			String resultString = null;
			Object result = null;
			ByteArrayOutputStream resultBAOS = null;					
			JSONObject json = null;
			JSONException jsonException = null;
			// A 204 or a cancelled task leaves result null, and errorCode stays as it was.
			if(responseCode != HttpURLConnection.HTTP_NO_CONTENT && errorCode != k_canceled)
			{ 
				// Any code other than 200, including other 2xx codes, reads the error stream and
				// marks k_unknownErrorCode. The body is still parsed below, so a JSON "ErrorCode"
				// can replace that code.
				if(responseCode != HttpURLConnection.HTTP_OK)
				{
					InputStream es = httpURLConnection.getErrorStream();
					resultBAOS = getResultBAOS(es);
					setErrorCode(k_unknownErrorCode);
				} // error
				else
				{
					InputStream is = httpURLConnection.getInputStream();
					resultBAOS = getResultBAOS(is);
				} // success
				
				// getResultBAOS returns null when reading failed.
				if(resultBAOS == null)
				{
					setErrorCode(k_unknownErrorCode);
				}	// result null
				else 
				{
					if(mResultType != k_resultTypeImage) // not image data
					{
						// Decoded with the platform default charset.
						resultString = new String(resultBAOS.toByteArray());
						MyLog.d(TAG, null);
						MyLog.d(TAG, null);
					}
					
					// String results are also parsed as JSON so that a server "ErrorCode" is
					// detected. A parse failure here is kept and only acted on for the JSON type.
					if(mResultType == k_resultTypeJSON || mResultType == k_resultTypeString)
					{
						try
						{
							json = new JSONObject(resultString);
						} // try
						catch(JSONException except)
						{
							jsonException = except;
						} // catch
					} // if result type may hold JSON
					
					
					// A reply with an "ErrorCode" member sets that code and returns the whole
					// JSONObject, whatever the result type. For example, a 500 carrying
					// {"ErrorCode":12} ends with errorCode 12.
					if(json != null && json.has("ErrorCode"))
					{
						setErrorCode(json.getInt("ErrorCode")); // setErrorCode() has guard against cancelled status
						result = json;
					} // if json has error code member 
					else
					{
						if(mResultType == k_resultTypeJSON)
						{
							// A JSON result that does not parse goes through handleException,
							// which maps it to k_defaultErrorCode, and result stays null.
							if(jsonException != null)
							{
								handleException(jsonException); // handleException() has guard against cancelled status
							} // json exception
							result = json;
						}
						else if(mResultType == k_resultTypeImage)
						{
							// Saving to disk is on unless BoolUtils.hasFalseValue reports the
							// setting as false.
							boolean imageSaveToDisk = BoolUtils.hasFalseValue(settings,"imageSaveToDiskParam") ? false : true;										
							Bitmap imageOriginal = ImageUtils.decodeBitmapFromBAOS(resultBAOS, Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
							// A reply that does not decode gives a null result but no error code.
							if(imageOriginal != null) // make sure image is valid
							{
								HashMap<String,Object> resultMap = new HashMap<String,Object>(); 
								resultMap.put("imageOriginalParam", imageOriginal);
								resultMap.put("resultDataParam", resultBAOS);
								result = resultMap;
							}
							else
								result = null;
														
							// The bytes are saved under mUrl, without the query string, even when
							// decoding failed.
							if(imageSaveToDisk)
								ImageCacheUtils.getInstance().saveImageData(resultBAOS, mUrl);
						} // if result type is image data
						else
							result = resultString;						
					} // if no error code in json result
				} // result not null
			} // if not response code 204
			
			// Reached only without an exception, so a failed run keeps responseObject null.
			responseObject = result;
		} // try		
		catch(Exception e)
		{
			// Every exception, including a malformed URL or a protocol error, becomes an error
			// code here.
			handleException(e); 
		} // catch
		finally
		{
			// The connection is disconnected before completion is reported, so TasksHelper is told
			// only after the socket is released.
			completeHttpURLConnection();
			TasksHelper.getInstance().requestComplete(taskKey, TasksHelper.k_taskTypeHTTP, this);
		} // finally
	}

	/**
	 * Reads the whole stream into memory in 1 KB chunks. Any IOException discards the partial data
	 * and returns null, which the caller turns into k_unknownErrorCode.
	 */
	private ByteArrayOutputStream getResultBAOS(InputStream is)
	{
		BufferedInputStream inputStream; 
		ByteArrayOutputStream resultBAOS = null;
		
		try 
		{ 
		    inputStream = new BufferedInputStream(is);
		    resultBAOS = new ByteArrayOutputStream();
		    byte[] buffer = new byte[1024];
		    for (int n; (n = inputStream.read(buffer)) > -1;) 
		    {
		        resultBAOS.write(buffer, 0, n); // Don't allocate a string here
		    }
		    resultBAOS.flush();
		} // try 
		catch(IOException except)
		{ 
			return null;
		} // catch
		
		return resultBAOS;
	}
	
	/**
	 * Set to true by RestfulServiceBinder right after it submits the task.
	 */
	void setIsScheduledForExecution(boolean s)
	{ 
		isScheduledForExecution = s;
	}
	
	boolean getIsScheduledForExecution()
	{
		return isScheduledForExecution;
	}
	
	void setAsyncTask(AsyncTask<HTTPTask, Integer, HTTPTask[]> at)
	{
		asyncTask = at;
	}
		
	/**
	 * Joins the entries as name=value pairs separated by '&', with both parts UTF-8 URL-encoded.
	 * It returns null for a null map and "" for an empty one. Values must be non-null, because
	 * toString is called on them. Entry order follows HashMap iteration, so it is not fixed.
	 */
	private static String getURLEncodedParamsString(HashMap<String,?> params, boolean skipNameForSingleParam)
	{				
		if(params == null)
			return null; 
		
		StringBuilder postParameters = new StringBuilder();
		boolean first = true;
        
        Iterator<? extends Map.Entry<String, ?>> it = params.entrySet().iterator();
        Map.Entry<String,?> pairs;
        String name;
        Object value = null;
        String valueString;
        boolean valueIsString;
        
        while(it.hasNext()) 
        {
        	pairs = it.next();
        	
        	if(first)
        	{
        		first = false;
        	} // if first entry
        	else
        	{
        		//separator
        		postParameters.append("&");
        	} // if not first entry
        	
        	name = pairs.getKey();        	
        	value = pairs.getValue();
        	
        	if(value instanceof String)
        	{
        		valueString = (String)value;
        		valueIsString = true;
        	} // if value is string
        	else
        	{
        		valueString = value.toString(); 
        		valueIsString = false;
        	} // else not string
        	        	
        	try
        	{
	        	// The name is dropped only when there is exactly one entry and skipping is
	        	// requested. A String value then keeps a leading "=" and any other type is sent
	        	// bare. For example, {"k":"v"} gives "=v" and {"k":7} gives "7".
	        	if(params.size() > 1 || !skipNameForSingleParam)
	        	{
	        		// name
	        		postParameters.append(URLEncoder.encode(name, "UTF-8"));
	        		// "equals" sign
	        		postParameters.append("=");
	        	} // if more than one entry or name not skipped
	        	else if(valueIsString)
	        	{
	        		// "equals" sign
	        		postParameters.append("=");
	        	} // if only one entry and is a string
        	
        		// value
        		postParameters.append(URLEncoder.encode(valueString, "UTF-8"));
        	} // try
        	catch(UnsupportedEncodingException except)
        	{
        		// UTF-8 is a charset every Java platform must support, so this branch is not
        		// expected to run.
        		MyLog.e(TAG, null);      		 
        	} // catch
        } // while
        
        MyLog.d(TAG, null);
                
		return postParameters.toString();		
	} // getURLEncodedParamsString()
	
		
	public static String getFullURL(String theURL, HashMap<String, ?> params)
	{	
		String resultURL = theURL;
		
		if(StringUtils.hasValue(theURL))
		{
			int paramCount = params.size();
			if(paramCount > 0)
			{
				String paramsString = getURLEncodedParamsString(params, false); 
				String format;
				if(theURL.contains("?"))
					format = "%s&%s";
				else
					format = "%s?%s";
				resultURL = String.format(format, theURL, paramsString);
			} // if paramCount > 0
		} // if url not null or empty
				
		return resultURL;
	} // getFullURL()
	
	/**
	 * Builds the JSON body from the map through JSONObject. A single entry with skipping requested
	 * sends just that value's JSON. On a JSONException the builder is still empty, so "" is
	 * returned.
	 */
	private static String getJsonParamsString(HashMap<String,?> params, boolean skipNameForSingleParam)
	{
		if(params == null)
			return null; 
		
        StringBuilder jsonParameters = new StringBuilder();
                
        try 
        {
        	JSONObject json = new JSONObject(params);
        	
        	if(params.size() == 1  && skipNameForSingleParam)
        	{
        		String paramsKeys = params.keySet().iterator().next();        		        		         		
        		Object paramsJsonObject = json.get(paramsKeys); 
        		jsonParameters.append(paramsJsonObject.toString());
        	} // if params only have one entry and name is skipped
        	else
        		jsonParameters.append(json.toString());
        } //  try
        catch (JSONException except) //  catch
        {
        	MyLog.e(false, TAG, "JSON Exception: " + params + " " + except.toString());
        } // catch
        
        MyLog.d(TAG, null);
        
		return jsonParameters.toString(); 
	} // getJsonParamsString()
		
	
	/**
	 * Turns an exception into one error code and stores it through setErrorCode, so a cancelled
	 * task keeps k_canceled.
	 */
	private void handleException(Exception exception)
	{
		int code;
		if(exception != null)
		{
			MyLog.e(false, TAG ,"Exception: " + mUrl + " " + exception.toString());
			exception.printStackTrace();
			
			if(exception instanceof SSLHandshakeException)
			{
				String except_msg = exception.getMessage() == null ? "" : exception.getMessage();
				// The handshake message text is the only way to tell an expired certificate from
				// other SSL handshake failures.
				if(except_msg.contains("validation time:")) 
					code = k_sslInvalidTime; // server certificate expired
				else
					code = k_sslGeneralError; // server certificate not matched
			} // if exception is a connection (handshake) exception		
			else if(exception instanceof SSLException)
				code = k_sslGeneralError;
			else if(exception instanceof UnknownHostException || exception instanceof ConnectException || exception instanceof SocketTimeoutException)
			{
				// A network exception while the device reports no connection counts as offline.
				// With a connection it counts as a general failure.
				if(!DeviceUtils.hasInternetConnection(ApplicationBase.getAppContext()))
					code = k_noInternetConnection; // no internet
				else 
					code = k_defaultErrorCode;
			} // if exception is unknown host
			else
				code = k_defaultErrorCode;
		} 
		else
			code = k_defaultErrorCode; 	
		
		setErrorCode(code);
	}
	
	/**
	 * synchronized, so a disconnect from cancelTask and one from the worker's finally block do not
	 * run at the same time. Clearing the field keeps the second call from disconnecting again.
	 */
	private synchronized void completeHttpURLConnection()
	{
		// disconnecting must not run on the main thread
		if (Thread.currentThread().equals(Looper.getMainLooper().getThread()))
		{
			// cancelTask can be called from the UI thread and reaches here through
			// setErrorCode(k_canceled). The disconnect is handed to a new thread, which reads the
			// field only when it runs.
			Thread t = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					HttpURLConnection connection = httpURLConnection;
					if (connection != null)
					{
						connection.disconnect();
						httpURLConnection = null;
					}
				}
			});
			t.start();
		} 
		else
		{
			if (httpURLConnection != null)
			{
				httpURLConnection.disconnect();
				httpURLConnection = null;
			}
		}
	}
	
	// ConnectionTaskInterface methods
	@Override
	public void cancelTask()
	{
		// A second cancel does nothing. cancel(true) interrupts the worker, clearing the delegate
		// stops any callback, and setErrorCode(k_canceled) disconnects the socket.
		if (errorCode != k_canceled)
		{
			if(asyncTask != null)
				asyncTask.cancel(true);

			responseObject = null;
			delegate = null;
			asyncTask = null;
			setErrorCode(k_canceled);
		}
	}

	
	@Override
	public synchronized void setErrorCode(int code) 
	{
		// Once k_canceled is stored, every later code is ignored. For example, a cancel followed
		// by the worker's exception handler calling setErrorCode(k_defaultErrorCode) still leaves
		// k_canceled.
		if(errorCode != k_canceled)
		{
			errorCode = code;
			if(errorCode == k_canceled)
			{
				completeHttpURLConnection();
			}	
		}
	}
	
	
	@Override
	public String getURL()
	{
		return mUrl;
	}	// getURL()
	
	@Override
	public HashMap<String,?> getSettings()
	{
		return settings;
	}	// getSettings()
	
	@Override
	public Object getResponse()
	{
		return responseObject;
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

} // class
