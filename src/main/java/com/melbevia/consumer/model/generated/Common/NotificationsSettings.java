/*
 * Holds three notification preferences read from a property object. The props constructor resets
 * every field with clear() and then replaces each one whose value passes isValidStringValue,
 * parsing it from its text. All three keys are fetched directly, without a hasProperty check.
 */
package com.melbevia.consumer.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class NotificationsSettings extends BaseModel implements Serializable {
        
    private static final long serialVersionUID = 1L;
    
    		
public int NotificationFrequency_;
			
public boolean WantToReceiveRealTimeUgcFromFriends_;
			
public int NotificationChannel_;

	
	public NotificationsSettings() {        
        
        clear();        
        
    }
	
	public NotificationsSettings(Object props) {
        
        clear();
        
        Object NotificationFrequency = ResponseWrapper.getProperty(props, "NotificationFrequency");
    	if (ResponseWrapper.isValidStringValue(NotificationFrequency)) {
    		// Integer.valueOf turns "2" into 2 but throws NumberFormatException for "2.0" or for a
    		// number beyond int range, which ends construction.
    		NotificationFrequency_ = Integer.valueOf(NotificationFrequency.toString());
		}
					
		Object WantToReceiveRealTimeUgcFromFriends = ResponseWrapper.getProperty(props, "WantToReceiveRealTimeUgcFromFriends");
    	if (ResponseWrapper.isValidStringValue(WantToReceiveRealTimeUgcFromFriends)) {
    		// Any text other than "true", ignoring case, leaves this flag false.
    		WantToReceiveRealTimeUgcFromFriends_ = Boolean.valueOf(WantToReceiveRealTimeUgcFromFriends.toString());
		}
					
		Object NotificationChannel = ResponseWrapper.getProperty(props, "NotificationChannel");
    	if (ResponseWrapper.isValidStringValue(NotificationChannel)) {
    		NotificationChannel_ = Integer.valueOf(NotificationChannel.toString());
		}
					
		
    }
	
	//the clear function sets members to default value
	public void clear()
	{        
    	        
		NotificationFrequency_ =    0;
		WantToReceiveRealTimeUgcFromFriends_ =    false;
		NotificationChannel_ =    0;
	     
    }
	
}
