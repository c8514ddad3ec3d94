/*
 * Holds one campaign's fields, parsed from a response object through ResponseWrapper. Both
 * constructors call clear first, so a field that is missing or fails isValidStringValue keeps its
 * default: 0, false, an empty string or an empty array. Text fields are read only when hasProperty
 * reports them, while numbers and flags are fetched directly. CampaignSchedule_, each TimeInterval
 * and each GalleryImage are built from their own sub-objects of the response.
 */
package com.melbevia.merchant.model.generated.Common;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;

import java.io.Serializable;

public class Campaign extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public int CampaignID_;
	public int CampaignStatus_;

	public boolean IsExpired_;

	public String Title_;
	public String Text_;

	public boolean PostToTwitter_;
	public boolean PostToFacebook_;
	public boolean PostToGoogle_;

	public Schedule CampaignSchedule_;

	public String ImageURL_;

	/**
	 * The null initializer is overwritten by clear in both constructors, so a new Campaign starts
	 * with a zero-length array.
	 */
	public TimeInterval[] Intervals_ = null;

	public GalleryImage[] GalleryImages_ = null;

	// Lifecycle:
	public Campaign() {
		clear();
	}

	public Campaign(Object aResponse) {
		clear();
		Object campaignID = ResponseWrapper.getProperty(aResponse, "CampaignID");
		// Integer.valueOf parses the text form, for example "42" becomes 42; text that is not
		// numeric throws NumberFormatException.
		if (ResponseWrapper.isValidStringValue(campaignID))
			CampaignID_ = Integer.valueOf(campaignID.toString());

		Object campaignStatus = ResponseWrapper.getProperty(aResponse, "CampaignStatus");
		if (ResponseWrapper.isValidStringValue(campaignStatus))
			CampaignStatus_ = Integer.valueOf(campaignStatus.toString());

		Object isExpired = ResponseWrapper.getProperty(aResponse, "IsExpired");
		// Boolean.valueOf yields true only for "true" in any letter case, so a value such as "1"
		// gives false.
		if (ResponseWrapper.isValidStringValue(isExpired))
			IsExpired_ = Boolean.valueOf(isExpired.toString());

		if (ResponseWrapper.hasProperty(aResponse, "Title")) {
			Object title = ResponseWrapper.getProperty(aResponse, "Title");
			if (ResponseWrapper.isValidStringValue(title))
				Title_ = title.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "Text")) {
			Object text = ResponseWrapper.getProperty(aResponse, "Text");
			if (ResponseWrapper.isValidStringValue(text))
				Text_ = text.toString();
		}

		Object postToTwitter = ResponseWrapper.getProperty(aResponse, "PostToTwitter");
		if (ResponseWrapper.isValidStringValue(postToTwitter))
			PostToTwitter_ = Boolean.valueOf(postToTwitter.toString());

		Object postToFacebook = ResponseWrapper.getProperty(aResponse, "PostToFacebook");
		if (ResponseWrapper.isValidStringValue(postToFacebook))
			PostToFacebook_ = Boolean.valueOf(postToFacebook.toString());

		Object postToGoogle = ResponseWrapper.getProperty(aResponse, "PostToGoogle");
		if (ResponseWrapper.isValidStringValue(postToGoogle))
			PostToGoogle_ = Boolean.valueOf(postToGoogle.toString());

		if (ResponseWrapper.hasProperty(aResponse, "CampaignSchedule")) {
			// The schedule is built from whatever the property holds, without an
			// isValidStringValue check; when the property is absent, CampaignSchedule_ stays null.
			CampaignSchedule_ = new Schedule(ResponseWrapper.getProperty(aResponse, "CampaignSchedule"));
		}

		if (ResponseWrapper.hasProperty(aResponse, "ImageURL")) {
			Object imageURL = ResponseWrapper.getProperty(aResponse, "ImageURL");
			if (ResponseWrapper.isValidStringValue(imageURL))
				ImageURL_ = imageURL.toString();
		}

		if (ResponseWrapper.hasProperty(aResponse, "Intervals")) {
			int count;
			{
				Object array = ResponseWrapper.getProperty(aResponse, "Intervals");
				// The array is sized to the reported count and filled by index from 0 to count-1;
				// a count of 0 leaves it empty.
				count = ResponseWrapper.getPropertiesCount(array);

				Intervals_ = new TimeInterval[count];

				for (int i = 0; i < count; i++) {
					Object obj = ResponseWrapper.getProperty(array, i);
					Intervals_[i] = new TimeInterval(obj);
				}
			}
		}

		if (ResponseWrapper.hasProperty(aResponse, "GalleryImages")) {
			int count;
			{
				Object array = ResponseWrapper.getProperty(aResponse, "GalleryImages");
				count = ResponseWrapper.getPropertiesCount(array);

				GalleryImages_ = new GalleryImage[count];

				for (int i = 0; i < count; i++) {
					Object obj = ResponseWrapper.getProperty(array, i);
					// The gallery list is parsed the same way as the intervals, one GalleryImage
					// per element.
					GalleryImages_[i] = new GalleryImage(obj);
				}
			}
		}
	}

	public void clear() {
		CampaignID_ = 0;
		CampaignStatus_ = 0;

		IsExpired_ = false;

		Title_ = "";
		Text_ = "";

		PostToTwitter_ = false;
		PostToFacebook_ = false;
		PostToGoogle_ = false;

		// clear only resets an existing schedule and never creates one.
		if (CampaignSchedule_ != null) {
			CampaignSchedule_.clear();
		}

		ImageURL_ = "";

		// After clear, both arrays are zero-length rather than null, until a response replaces
		// them.
		Intervals_ = new TimeInterval[0];

		GalleryImages_ = new GalleryImage[0];
	}
}
