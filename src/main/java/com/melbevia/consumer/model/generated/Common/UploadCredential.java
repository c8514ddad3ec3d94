/*
 * Carries a username, a password, a numeric media ID and a media GUID taken from a property
 * object. clear() sets all four to "" or 0 first, and each value that passes isValidStringValue
 * then replaces its default. Only Username and Password are probed with hasProperty first; MediaID
 * and MediaGUID are fetched directly.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class UploadCredential extends BaseModel implements Serializable {
        
    private static final long serialVersionUID = 1L;
    
    		
public String Username_;
			
public String Password_;
			
public long MediaID_;
			
public String MediaGUID_;

	
	public UploadCredential() {        
        
        clear();        
        
    }
	
	public UploadCredential(Object props) {
        
        clear();
        
        if (ResponseWrapper.hasProperty(props, "Username")) {
			Object Username = ResponseWrapper.getProperty(props, "Username");
    		if (ResponseWrapper.isValidStringValue(Username)) {
    			Username_ = Username.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "Password")) {
			Object Password = ResponseWrapper.getProperty(props, "Password");
    		if (ResponseWrapper.isValidStringValue(Password)) {
    			Password_ = Password.toString();
			}
		}  
		
		Object MediaID = ResponseWrapper.getProperty(props, "MediaID");
    	if (ResponseWrapper.isValidStringValue(MediaID)) {
    		// "77" becomes 77L, while any text that is not an integer throws NumberFormatException
    		// from the constructor.
    		MediaID_ = Long.valueOf(MediaID.toString());
		}
					
		Object MediaGUID = ResponseWrapper.getProperty(props, "MediaGUID");
    	if (ResponseWrapper.isValidStringValue(MediaGUID)) {
    		// The GUID is kept as plain text and its format is not checked.
    		MediaGUID_ = MediaGUID.toString();
		}
					
		
    }
	
	//the clear function sets members to default value
	public void clear()
	{        
    	        
		Username_ =    "";
		Password_ =    "";
		MediaID_ =    0;
		MediaGUID_ =    "";
	     
    }
	
}
