/*
 * Builds a chat message record from a loosely typed property object. Both constructors call
 * clear() first, so every field starts at 0, "" or false. The props constructor then overwrites a
 * field only when ResponseWrapper.getProperty returns a value that passes isValidStringValue.
 * Numbers and flags are parsed from the value's toString(), so a malformed number throws out of
 * the constructor.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Message extends BaseModel implements Serializable {
        
    private static final long serialVersionUID = 1L;
    
    		
public long MessageID_;
			
public String Date_;
			
public String Text_;
			
public boolean IsOwn_;
			
public String ImageURL_;

	
	public Message() {        
        
        clear();        
        
    }
	
	public Message(Object props) {
        
        clear();
        
        // Long.valueOf accepts "9000000000", which is past int range, but "12a" throws
        // NumberFormatException.
        Object MessageID = ResponseWrapper.getProperty(props, "MessageID");
    	if (ResponseWrapper.isValidStringValue(MessageID)) {
    		MessageID_ = Long.valueOf(MessageID.toString());
		}
					
		Object Date = ResponseWrapper.getProperty(props, "Date");
    	if (ResponseWrapper.isValidStringValue(Date)) {
    		Date_ = Date.toString();
		}
					
        // Text and ImageURL are fetched only after hasProperty confirms the key; otherwise they
        // keep "".
        if (ResponseWrapper.hasProperty(props, "Text")) {
			Object Text = ResponseWrapper.getProperty(props, "Text");
    		if (ResponseWrapper.isValidStringValue(Text)) {
    			Text_ = Text.toString();
			}
		}  
		
		Object IsOwn = ResponseWrapper.getProperty(props, "IsOwn");
    	if (ResponseWrapper.isValidStringValue(IsOwn)) {
    		// Boolean.valueOf returns true only for "true" in any letter case, so "1" or "yes"
    		// give false.
    		IsOwn_ = Boolean.valueOf(IsOwn.toString());
		}
					
        if (ResponseWrapper.hasProperty(props, "ImageURL")) {
			Object ImageURL = ResponseWrapper.getProperty(props, "ImageURL");
    		if (ResponseWrapper.isValidStringValue(ImageURL)) {
    			ImageURL_ = ImageURL.toString();
			}
		}  
		
			
    }
	
	//the clear function sets members to default value
	public void clear()
	{        
    	        
		MessageID_ =    0;
		Date_ =    "";
		Text_ =    "";
		IsOwn_ =    false;
		ImageURL_ =    "";
	     
    }
	
}
