/*
 * Turns a loosely typed response object into an array of invitations plus a more-results flag.
 * Construction clears every field to its default, then fills only the properties ResponseWrapper
 * reports as valid, building one Invitation per list element, and FillServerObject copies an
 * Invitation onto the Common type.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

public class GetMyInvitations extends BaseModel implements java.io.Serializable
{
	/**
	 * Array of Invitation
	 */
	public Invitation[] Invitations_ = null; 
	/**
	 * Non-static inner class, built by the outer constructor from one element of the Invitations
	 * list.
	 */
	public class Invitation extends BaseModel implements java.io.Serializable 
	{	
		/**
		 * long
		 */
		public long InvitationID_; 
		/**
		 * string
		 */
		public String FromUserID_; 
		/**
		 * string
		 */
		public String ToEmail_; 
		/**
		 * string
		 */
		public String DateInvited_; 
		/**
		 * string
		 */
		public String FacebookFirstName_; 
		/**
		 * string
		 */
		public String FacebookPictureURL_; 
		/**
		 * int
		 */
		public int InvitationTypeID_; 
	
		public Invitation() { clear();}
		/**
		 * Starts from clear() so fields absent from the source keep "" or 0; InvitationID and
		 * InvitationTypeID are parsed from text and throw NumberFormatException on non-numeric
		 * input.
		 */
		public Invitation(Object source)
		{
			clear();
	
			Object tmp =null;
			tmp = ResponseWrapper.getProperty(source,"InvitationID");
			if(ResponseWrapper.isValidStringValue(tmp)) InvitationID_ = Long.valueOf(tmp.toString());
			tmp = ResponseWrapper.getProperty(source,"FromUserID");
			if(ResponseWrapper.isValidStringValue(tmp)) FromUserID_ = tmp.toString();
			// ToEmail and the two Facebook fields are read only when hasProperty finds them; the
			// other properties are fetched directly.
			if(ResponseWrapper.hasProperty(source, "ToEmail"))
			{
				tmp = ResponseWrapper.getProperty(source,"ToEmail");
				if(ResponseWrapper.isValidStringValue(tmp)) ToEmail_ = tmp.toString();
	
			}
			tmp = ResponseWrapper.getProperty(source,"DateInvited");
			if(ResponseWrapper.isValidStringValue(tmp)) DateInvited_ = tmp.toString();
			if(ResponseWrapper.hasProperty(source, "FacebookFirstName"))
			{
				tmp = ResponseWrapper.getProperty(source,"FacebookFirstName");
				if(ResponseWrapper.isValidStringValue(tmp)) FacebookFirstName_ = tmp.toString();
	
			}
			if(ResponseWrapper.hasProperty(source, "FacebookPictureURL"))
			{
				tmp = ResponseWrapper.getProperty(source,"FacebookPictureURL");
				if(ResponseWrapper.isValidStringValue(tmp)) FacebookPictureURL_ = tmp.toString();
	
			}
			tmp = ResponseWrapper.getProperty(source,"InvitationTypeID");
			if(ResponseWrapper.isValidStringValue(tmp)) InvitationTypeID_ = Integer.valueOf(tmp.toString());
		}
		public void clear() 
		{
	/**
	* long
	*/
			InvitationID_ = 0;
			FromUserID_ = "";
			ToEmail_ = "";
			DateInvited_ = "";
			FacebookFirstName_ = "";
			FacebookPictureURL_ = "";
			InvitationTypeID_ = 0;
		}	
		/**
		 * Copies all seven fields onto obj, which must be non-null.
		 */
		public void FillServerObject(com.melbevia.melbevia.model.generated.Common.Invitation obj)
		{
			obj.InvitationID_ = InvitationID_;
			obj.FromUserID_ = FromUserID_;
			obj.ToEmail_ = ToEmail_;
			obj.DateInvited_ = DateInvited_;
			obj.FacebookFirstName_ = FacebookFirstName_;
			obj.FacebookPictureURL_ = FacebookPictureURL_;
			obj.InvitationTypeID_ = InvitationTypeID_;
		}
	}
	
	/**
	 * bool
	 */
	public boolean HasMore_; 

	public GetMyInvitations() { clear();}
	/**
	 * When the Invitations property is missing, Invitations_ keeps the empty array from clear(); a
	 * list with three entries gives a three-element array built in index order.
	 */
	public GetMyInvitations(Object source)
	{
		clear();

		Object tmp =null;
		if(ResponseWrapper.hasProperty(source, "Invitations"))
		{
			tmp = ResponseWrapper.getProperty(source,"Invitations");
			int nodesCount = ResponseWrapper.getPropertiesCount(tmp);
			Invitations_ = new Invitation[nodesCount];
			for (int i=0; i<nodesCount;i++) 
			{
				Invitations_[i] = new Invitation(ResponseWrapper.getProperty(tmp,i));
			}// i
		}
		tmp = ResponseWrapper.getProperty(source,"HasMore");
		if(ResponseWrapper.isValidStringValue(tmp)) HasMore_ = Boolean.valueOf(tmp.toString());
	}
	/**
	 * Replaces the null declared on Invitations_ with an empty array, so code reading a
	 * constructed result can take its length directly.
	 */
	public void clear() 
	{
/**
* Array of Invitation
*/
		Invitations_ = new Invitation[0];
/**
* bool
*/
		HasMore_ = false;
	}	

}
