/*
 * Removes a social network account from a location once the server confirms the unsync. The caller
 * sets location, mediaType and removeMediaConnectionID. On success the first account whose
 * SocialNetworkID_ equals mediaType is dropped from location.SocialMediaAccounts_. Both outcomes
 * reset the location's connection slot with that ID.
 */
package com.melbevia.merchant.services.delegates;

import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.LocationExt;
import com.melbevia.merchant.model.generated.Common.SocialMediaAccountInfo;
import com.melbevia.merchant.services.ServiceUtils;

import org.apache.commons.lang3.ArrayUtils;

public class RemoveSocialMediaSync implements IConst, ConnectionTaskDelegate {
	@Override
	public void connectionSuccess(ConnectionTaskInterface instance) {
		for (SocialMediaAccountInfo info: this.location.SocialMediaAccounts_) {
			if (info.SocialNetworkID_ == mediaType) {
				// ArrayUtils.removeElement returns a new, shorter array that replaces the field.
				// Only the first match is removed, and with no match the array stays as it was.
				this.location.SocialMediaAccounts_ = (SocialMediaAccountInfo[])ArrayUtils.removeElement(this.location.SocialMediaAccounts_, info);
				break;
			}
		}
		this.location.setConnection(null, removeMediaConnectionID);
	}
	
	@Override
	public void connectionError(ConnectionTaskInterface instance) {
		this.location.setConnection(null, removeMediaConnectionID);
		
		ServiceUtils.showError(instance.getErrorCode());
	}
	
	public LocationExt location;
	public int mediaType;
	/**
	 * Connection slot on the location to reset, chosen by the caller.
	 */
	public int removeMediaConnectionID;
}
