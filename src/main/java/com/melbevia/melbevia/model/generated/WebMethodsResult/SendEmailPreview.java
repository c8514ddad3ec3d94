/*
 * Extracts the subject and body of an email preview from a response object. The constructor clears
 * both to empty strings first, then overwrites each only when the property exists and
 * isValidStringValue accepts it, so a missing subject stays "" rather than null.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import java.io.Serializable;

public class SendEmailPreview extends com.melbevia.BaseModel implements Serializable
{
	public String Body_;
	public String Subject_;
	
	public void clear()
	{
		Body_ = "";
		Subject_ = "";
	}
	
	public SendEmailPreview()
	{
		clear();
	}
	
	public SendEmailPreview(Object aResponse)
	{
		clear();
		
		if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "Body") == true)
		{
			Object objBody = com.melbevia.ResponseWrapper.getProperty(aResponse, "Body");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objBody))
				Body_ = objBody.toString();
		}
		
		if (com.melbevia.ResponseWrapper.hasProperty(aResponse, "Subject") == true)
		{
			Object objSubject = com.melbevia.ResponseWrapper.getProperty(aResponse, "Subject");
			if (com.melbevia.ResponseWrapper.isValidStringValue(objSubject))
				Subject_ = objSubject.toString();
		}
		
	}
	
}
