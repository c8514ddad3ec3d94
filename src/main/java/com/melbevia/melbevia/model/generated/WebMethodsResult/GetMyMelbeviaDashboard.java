/*
 * Converts a loosely typed web-method response into four integer counters, each read by key
 * through ResponseWrapper. The response constructor first resets every counter to zero via clear,
 * then overwrites a counter only when isValidStringValue accepts what getProperty returned, so a
 * key that is missing or rejected leaves zero.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * GetMyMelbeviaDashboard Result Object
 **/

public class GetMyMelbeviaDashboard extends BaseModel implements Serializable {
	
	public int UnreadFriendUGCsCount_;
	public int UnreadPromoCount_;
	public int RequestsCount_;
	public int InvitationsCount_;
	
	public GetMyMelbeviaDashboard() {
		clear();
	}
	
	public GetMyMelbeviaDashboard(Object aResponse) {
		clear();
		
		//Primitive type data parsing
		Object lUnreadFriendUGCsCountUntypedResponse = ResponseWrapper.getProperty(aResponse, "UnreadFriendUGCsCount");
		// The text is parsed with Integer.valueOf, so "12" gives 12, while non-numeric text or a
		// number outside int range such as "3000000000" throws NumberFormatException and aborts
		// construction.
		if (ResponseWrapper.isValidStringValue(lUnreadFriendUGCsCountUntypedResponse)) {
			this.UnreadFriendUGCsCount_ = Integer.valueOf(lUnreadFriendUGCsCountUntypedResponse.toString());
		}
		Object lUnreadPromoCountUntypedResponse = ResponseWrapper.getProperty(aResponse, "UnreadPromoCount");
		if (ResponseWrapper.isValidStringValue(lUnreadPromoCountUntypedResponse)) {
			this.UnreadPromoCount_ = Integer.valueOf(lUnreadPromoCountUntypedResponse.toString());
		}
		Object lRequestsCountUntypedResponse = ResponseWrapper.getProperty(aResponse, "RequestsCount");
		if (ResponseWrapper.isValidStringValue(lRequestsCountUntypedResponse)) {
			this.RequestsCount_ = Integer.valueOf(lRequestsCountUntypedResponse.toString());
		}
		Object lInvitationsCountUntypedResponse = ResponseWrapper.getProperty(aResponse, "InvitationsCount");
		if (ResponseWrapper.isValidStringValue(lInvitationsCountUntypedResponse)) {
			this.InvitationsCount_ = Integer.valueOf(lInvitationsCountUntypedResponse.toString());
		}
		
	}
	
	/**
	 * Both constructors depend on this reset to give every counter a defined default of zero.
	 */
	public void clear() {
		this.UnreadFriendUGCsCount_ = 0;
		this.UnreadPromoCount_ = 0;
		this.RequestsCount_ = 0;
		this.InvitationsCount_ = 0;
	}
}
