/*
 * Holds a user's ID, name and picture URL as strings read from a property object. clear() sets
 * each field to "" first. Every key is checked with hasProperty, and a field is replaced only when
 * the fetched value passes isValidStringValue. No value is parsed, so no number-format failure can
 * arise here.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class User extends BaseModel implements Serializable {
        
    private static final long serialVersionUID = 1L;
    
    		
public String UserID_;
			
public String Name_;
			
public String PictureURL_;

	
	public User() {        
        
        clear();        
        
    }
	
	public User(Object props) {
        
        clear();
        
        if (ResponseWrapper.hasProperty(props, "UserID")) {
			Object UserID = ResponseWrapper.getProperty(props, "UserID");
    		if (ResponseWrapper.isValidStringValue(UserID)) {
    			// UserID_ stays text, so IDs that are not numeric pass through unchanged.
    			UserID_ = UserID.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "Name")) {
			Object Name = ResponseWrapper.getProperty(props, "Name");
    		if (ResponseWrapper.isValidStringValue(Name)) {
    			Name_ = Name.toString();
			}
		}  
		
        if (ResponseWrapper.hasProperty(props, "PictureURL")) {
			Object PictureURL = ResponseWrapper.getProperty(props, "PictureURL");
    		if (ResponseWrapper.isValidStringValue(PictureURL)) {
    			PictureURL_ = PictureURL.toString();
			}
		}  
		
			
    }
	
	//the clear function sets members to default value
	public void clear()
	{        
    	        
		// After clear(), none of the three fields is null until a constructor or caller assigns
		// one.
		UserID_ =    "";
		Name_ =    "";
		PictureURL_ =    "";
	     
    }
	
}
