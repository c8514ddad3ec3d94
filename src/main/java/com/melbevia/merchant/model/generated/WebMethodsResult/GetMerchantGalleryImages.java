/*
 * Parses the Images list of a response into Common GalleryImage objects, one per element read by
 * index.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.GalleryImage;

import java.io.Serializable;

public class GetMerchantGalleryImages extends BaseModel implements Serializable {
	//region Fields

	public GalleryImage[] Images_;

	//endregion

	//region Methods

	public GetMerchantGalleryImages() {
		Images_ = null;
		clear();
	}

	public GetMerchantGalleryImages(Object  value) {
		Images_ = null;
		clear();
		if (ResponseWrapper.hasProperty(value, "Images")) {
			Object	property = ResponseWrapper.getProperty(value, "Images");
			// With no Images key, Images_ keeps the empty array from clear; otherwise its length
			// equals getPropertiesCount, so a count of 2 reads elements 0 and 1.
			Images_ = new GalleryImage[ResponseWrapper.getPropertiesCount(property)];
			for (int ii = 0; ii < Images_.length; ++ii) {
				(Images_[ii]) = new GalleryImage(ResponseWrapper.getProperty(property, ii));
			}
		}
	}

	public void clear() {
		Images_ = new GalleryImage[0];
	}

	//endregion
}
