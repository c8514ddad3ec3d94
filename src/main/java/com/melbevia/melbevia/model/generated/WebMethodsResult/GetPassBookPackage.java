/*
 * Reads a single ZipURL text value from a web-method response. It defaults to the empty string,
 * which clear() sets before parsing, whenever the key is missing or isValidStringValue rejects its
 * value.
 */
package com.melbevia.melbevia.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

/**
 * GetPassBookPackage Result Object
 **/

public class GetPassBookPackage extends BaseModel implements Serializable {
	
	public String ZipURL_;
	
	public GetPassBookPackage() {
		clear();
	}
	
	public GetPassBookPackage(Object aResponse) {
		clear();
		
		//Primitive type data parsing
		if (ResponseWrapper.hasProperty(aResponse, "ZipURL")) {
			Object lZipURLUntypedResponse = ResponseWrapper.getProperty(aResponse, "ZipURL");
			if (ResponseWrapper.isValidStringValue(lZipURLUntypedResponse)) {
				this.ZipURL_ = lZipURLUntypedResponse.toString();
			}
		}
		
	}
	
	public void clear() {
		this.ZipURL_ = "";
	}
}
