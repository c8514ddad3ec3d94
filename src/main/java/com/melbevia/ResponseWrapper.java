/*
 * Reads server responses whether they arrive as ksoap2 SoapObjects or as org.json values, and
 * turns numeric error codes into localized strings. mapServerErrorCodes fills one static
 * SparseIntArray from code to string resource id, which getErrorMessage then reads. The property
 * helpers branch on runtime type: name lookups take a SoapObject or JSONObject, while the count
 * and index lookups take a SoapObject or JSONArray. A caller can therefore loop from 0 to
 * getPropertiesCount over either format. Any other type, null included, yields false, null or 0.
 */
package com.melbevia;

import android.content.Context;
import android.util.SparseIntArray;

import com.melbevia.services.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ResponseWrapper
{
	/**
	 * Stays null until mapServerErrorCodes runs. getErrorMessage dereferences it directly, so that
	 * method must be called first.
	 */
	private static SparseIntArray serverErrorCodesMap = null;
	
	/**
	 * Builds the map only on the first call. Later calls see a non-null field and return at once,
	 * so it can be called repeatedly before each use.
	 */
	public static void mapServerErrorCodes()
	{
		if(serverErrorCodesMap == null){
			serverErrorCodesMap = new SparseIntArray();
			// Negative keys use resources named Error__ with a double underscore, so -101 and 101
			// resolve to different messages.
			serverErrorCodesMap.put(-1, R.string.Error__1);
			serverErrorCodesMap.put(-2, R.string.Error__2);
			serverErrorCodesMap.put(-3, R.string.Error__3);
			
			serverErrorCodesMap.put(-101, R.string.Error__101);
			serverErrorCodesMap.put(-102, R.string.Error__102);
			serverErrorCodesMap.put(-103, R.string.Error__103);
			
			serverErrorCodesMap.put(1, R.string.Error_1);
			serverErrorCodesMap.put(4, R.string.Error_4);
			serverErrorCodesMap.put(8, R.string.Error_8);
			serverErrorCodesMap.put(101, R.string.Error_101);
			serverErrorCodesMap.put(103, R.string.Error_103);
			serverErrorCodesMap.put(104, R.string.Error_104);
			serverErrorCodesMap.put(105, R.string.Error_105);
			serverErrorCodesMap.put(106, R.string.Error_106);
			serverErrorCodesMap.put(109, R.string.Error_109);
			serverErrorCodesMap.put(110, R.string.Error_110);
			serverErrorCodesMap.put(170, R.string.Error_170);
			serverErrorCodesMap.put(181, R.string.Error_181);
			serverErrorCodesMap.put(191, R.string.Error_191);
			serverErrorCodesMap.put(192, R.string.Error_192);
			serverErrorCodesMap.put(193, R.string.Error_193);
			serverErrorCodesMap.put(194, R.string.Error_194);
			serverErrorCodesMap.put(195, R.string.Error_195);
			serverErrorCodesMap.put(196, R.string.Error_196);
			serverErrorCodesMap.put(197, R.string.Error_197);
			serverErrorCodesMap.put(198, R.string.Error_198);
			serverErrorCodesMap.put(199, R.string.Error_199);
			serverErrorCodesMap.put(200, R.string.Error_200);
			serverErrorCodesMap.put(201, R.string.Error_201);
			serverErrorCodesMap.put(202, R.string.Error_202);
			serverErrorCodesMap.put(203, R.string.Error_203);
			serverErrorCodesMap.put(204, R.string.Error_204);
			serverErrorCodesMap.put(206, R.string.Error_206);
			serverErrorCodesMap.put(207, R.string.Error_207);
			serverErrorCodesMap.put(208, R.string.Error_208);
			serverErrorCodesMap.put(210, R.string.Error_210);
			
			//Payment transaction error codes
			serverErrorCodesMap.put(300, R.string.Error_300);
			serverErrorCodesMap.put(301, R.string.Error_301);
			serverErrorCodesMap.put(302, R.string.Error_302);
			serverErrorCodesMap.put(303, R.string.Error_303);
			serverErrorCodesMap.put(304, R.string.Error_304);
			serverErrorCodesMap.put(305, R.string.Error_305);
			serverErrorCodesMap.put(306, R.string.Error_306);
			serverErrorCodesMap.put(307, R.string.Error_307);

			//Payment related error codes
			serverErrorCodesMap.put(10003, R.string.Error_10003);
			serverErrorCodesMap.put(10004, R.string.Error_10004);
			serverErrorCodesMap.put(10010, R.string.Error_10010);
			serverErrorCodesMap.put(10011, R.string.Error_10011);
			serverErrorCodesMap.put(10012, R.string.Error_10012);
			serverErrorCodesMap.put(10013, R.string.Error_10013);
			serverErrorCodesMap.put(10014, R.string.Error_10014);
			serverErrorCodesMap.put(10015, R.string.Error_10015);
			serverErrorCodesMap.put(10016, R.string.Error_10016);
			serverErrorCodesMap.put(10017, R.string.Error_10017);
			serverErrorCodesMap.put(10018, R.string.Error_10018);
			serverErrorCodesMap.put(10019, R.string.Error_10019);
			serverErrorCodesMap.put(10020, R.string.Error_10020);
			
			//Error codes for budget updating
			serverErrorCodesMap.put(10050, R.string.Error_10050);
			serverErrorCodesMap.put(10051, R.string.Error_10051);
			serverErrorCodesMap.put(10052, R.string.Error_10052);
			serverErrorCodesMap.put(10053, R.string.Error_10053);
			serverErrorCodesMap.put(10054, R.string.Error_10054);
			serverErrorCodesMap.put(10055, R.string.Error_10055);
			
			
			//Social Networks sync/add error codes...
			serverErrorCodesMap.put(11003, R.string.Error_11003);
			serverErrorCodesMap.put(11004, R.string.Error_11004);
			
			serverErrorCodesMap.put(20001, R.string.Error_20001);
			
			serverErrorCodesMap.put(60001, R.string.Error_60001);
			serverErrorCodesMap.put(60002, R.string.Error_60002);
			serverErrorCodesMap.put(60003, R.string.Error_60003);
			serverErrorCodesMap.put(60004, R.string.Error_60004);
			
			//Location related error codes...
			serverErrorCodesMap.put(30001, R.string.Error_30001);
			serverErrorCodesMap.put(30002, R.string.Error_30002);
			serverErrorCodesMap.put(30003, R.string.Error_30003);
			serverErrorCodesMap.put(30004, R.string.Error_30004);
			serverErrorCodesMap.put(30005, R.string.Error_30005);
			
			
			serverErrorCodesMap.put(30010, R.string.Error_30010);
			serverErrorCodesMap.put(30011, R.string.Error_30011);
			serverErrorCodesMap.put(30012, R.string.Error_30012);
			serverErrorCodesMap.put(30013, R.string.Error_30013);
			
			
			serverErrorCodesMap.put(999999, R.string.Error_999999);
		}
	}
	
	
	//Falls back to the generic error message for unknown codes
	public static String getErrorMessage(Context context, int errorCode){
		String message = "";
		// SparseIntArray.get returns 0 for an absent key, and 0 is never a valid resource id, so 0
		// marks an unmapped code. For example, 207 finds Error_207, while 205 has no entry,
		// returns 0 and takes the else branch to Error_1.
		if(serverErrorCodesMap.get(errorCode) != 0)
		{
			message = context.getString(serverErrorCodesMap.get(errorCode));
		}
		else
		{
			message = context.getString(R.string.Error_1);
		}
		return message; 
	}
	
	public static boolean isValidStringValue(Object _prop){
		// Returns false for null and for values whose text is "anyType{}" or "null". ksoap2 prints
		// an empty element as anyType{}, and org.json's JSONObject.NULL prints as null, so both
		// count as absent.
		return (_prop != null && (!_prop.toString().equals("anyType{}")) && !_prop.toString().equals("null"));
	}
	
	/**
	 * A JSONArray or any other type gives false, even one that holds the name.
	 */
	public static boolean hasProperty(Object responseObj, String propName){
		boolean hasProperty = false;
		if(responseObj instanceof SoapObject){
			SoapObject soapObj = (SoapObject)responseObj;
			hasProperty = soapObj.hasProperty(propName);
		}else if(responseObj instanceof JSONObject){
			JSONObject jsonObject = (JSONObject)responseObj;
			hasProperty = jsonObject.has(propName);
		}
		
		return hasProperty;
	}
	
	public static Object getProperty(Object responseObj, String propName){
		Object result = null;
		if(responseObj instanceof SoapObject){
			SoapObject soapObj = (SoapObject)responseObj;
			result = soapObj.getProperty(propName);
		}else if(responseObj instanceof JSONObject){
			JSONObject jsonObject = (JSONObject)responseObj;
			try {
				// JSONObject.get throws JSONException for a missing key. It is caught and null is
				// returned instead, so callers test for null rather than catch.
				result = jsonObject.get(propName);
			} catch (JSONException e) {
				result = null;
			}
		}
		
		return result;
	}
	
	/**
	 * A JSONObject is not counted here and gives 0, even though the name-based getProperty accepts
	 * it.
	 */
	public static int getPropertiesCount(Object responseObj){
		int propertiesCount = 0;
		if(responseObj instanceof SoapObject){
			SoapObject soapObj = (SoapObject)responseObj;
			propertiesCount = soapObj.getPropertyCount();
		}else if(responseObj instanceof JSONArray){
			JSONArray jsonArray = (JSONArray)responseObj;
			propertiesCount = jsonArray.length();
		}
		
		return propertiesCount;
	}
	
	public static Object getProperty(Object responseObj, int index){
		Object result = null;
		
		if(responseObj instanceof SoapObject){
			SoapObject soapObj = (SoapObject)responseObj;
			result = soapObj.getProperty(index);
		}else if(responseObj instanceof JSONArray){
			JSONArray jsonArray = (JSONArray)responseObj;
			try {
				// JSONArray.get throws JSONException for an index outside 0 to length minus 1, and
				// that becomes null. For example, index 3 on a three-element array returns null.
				result = jsonArray.get(index);
			} catch (JSONException e) {
				result = null;
			}
		}
		
		return result;
	}
	
}
