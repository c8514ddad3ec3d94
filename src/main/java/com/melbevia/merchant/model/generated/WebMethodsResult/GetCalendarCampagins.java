/*
 * Reads a list of calendar campaigns from a response. Each entry becomes an inner Campaign holding
 * numbers, flags, texts, a Schedule, time intervals and gallery images. The outer constructor
 * sizes the array with getPropertiesCount and hands each indexed entry to the Campaign
 * constructor, which resets itself with clear() and then overwrites only the values the response
 * supplies. FillServerObject then moves a parsed Campaign onto the Common.Campaign model.
 */
package com.melbevia.merchant.model.generated.WebMethodsResult;

import com.melbevia.BaseModel;
import com.melbevia.ResponseWrapper;
import com.melbevia.merchant.model.generated.Common.GalleryImage;
import com.melbevia.merchant.model.generated.Common.Schedule;
import com.melbevia.merchant.model.generated.Common.TimeInterval;

import java.io.Serializable;

public class GetCalendarCampagins extends BaseModel implements Serializable {
	public Campaign[] CalendarCampaigns_ = null;

	public GetCalendarCampagins() {
		clear();
	}

	public GetCalendarCampagins(Object aResponse) {
		clear();

		int vPop;
		Object vResProp;

		// Without "CalendarCampaigns", the zero-length array from clear() remains, so
		// CalendarCampaigns_ is never null after either constructor.
		if (ResponseWrapper.hasProperty(aResponse, "CalendarCampaigns")) {
			vResProp = ResponseWrapper.getProperty(aResponse, "CalendarCampaigns");
			vPop = ResponseWrapper.getPropertiesCount(vResProp);
			CalendarCampaigns_ = new Campaign[vPop];

			for (int i = 0; i < vPop; i++) {
				CalendarCampaigns_[i] = new Campaign(ResponseWrapper.getProperty(vResProp, i));
			}
		}

	}

	public void clear() {
		CalendarCampaigns_ = new Campaign[0];
	}

	public class Campaign extends BaseModel implements Serializable {
		public int CampaignID_;
		public int CampaignStatus_;
		public boolean IsExpired_;
		public String Title_ = null;
		public String Text_ = null;
		public boolean PostToTwitter_;
		public boolean PostToFacebook_;
		public boolean PostToGoogle_;
		public Schedule CampaignSchedule_ = null;
		public String ImageURL_ = null;
		public TimeInterval[] Intervals_ = null;
		public GalleryImage[] GalleryImages_ = null;

		public Campaign() {
			clear();
		}

		public Campaign(Object aResponse) {
			clear();

			int vPop;
			Object vResProp;

			// CampaignID and CampaignStatus go through Integer.valueOf, which throws
			// NumberFormatException on non-numeric text; that exception leaves this constructor
			// and so also aborts building the outer list.
			vResProp = ResponseWrapper.getProperty(aResponse, "CampaignID");
			if (ResponseWrapper.isValidStringValue(vResProp))
				CampaignID_ = Integer.valueOf(vResProp.toString());

			vResProp = ResponseWrapper.getProperty(aResponse, "CampaignStatus");
			if (ResponseWrapper.isValidStringValue(vResProp))
				CampaignStatus_ = Integer.valueOf(vResProp.toString());

			// This flag and the three posting flags become true only for the text "true" in any
			// letter case; other accepted text such as "1" leaves them false.
			vResProp = ResponseWrapper.getProperty(aResponse, "IsExpired");
			if (ResponseWrapper.isValidStringValue(vResProp))
				IsExpired_ = Boolean.valueOf(vResProp.toString());

			if (ResponseWrapper.hasProperty(aResponse, "Title")) {
				vResProp = ResponseWrapper.getProperty(aResponse, "Title");
				if (ResponseWrapper.isValidStringValue(vResProp))
					Title_ = vResProp.toString();
			}

			if (ResponseWrapper.hasProperty(aResponse, "Text")) {
				vResProp = ResponseWrapper.getProperty(aResponse, "Text");
				if (ResponseWrapper.isValidStringValue(vResProp))
					Text_ = vResProp.toString();
			}

			vResProp = ResponseWrapper.getProperty(aResponse, "PostToTwitter");
			if (ResponseWrapper.isValidStringValue(vResProp))
				PostToTwitter_ = Boolean.valueOf(vResProp.toString());

			vResProp = ResponseWrapper.getProperty(aResponse, "PostToFacebook");
			if (ResponseWrapper.isValidStringValue(vResProp))
				PostToFacebook_ = Boolean.valueOf(vResProp.toString());

			vResProp = ResponseWrapper.getProperty(aResponse, "PostToGoogle");
			if (ResponseWrapper.isValidStringValue(vResProp))
				PostToGoogle_ = Boolean.valueOf(vResProp.toString());

			// A Schedule is built only when the property exists; otherwise CampaignSchedule_ stays
			// null, because clear() resets an existing schedule but never creates one.
			if (ResponseWrapper.hasProperty(aResponse, "CampaignSchedule")) {
				vResProp = ResponseWrapper.getProperty(aResponse, "CampaignSchedule");
				CampaignSchedule_ = new Schedule(vResProp);
			}

			if (ResponseWrapper.hasProperty(aResponse, "ImageURL")) {
				vResProp = ResponseWrapper.getProperty(aResponse, "ImageURL");
				if (ResponseWrapper.isValidStringValue(vResProp))
					ImageURL_ = vResProp.toString();
			}

			// Same indexed pattern as the outer list: 2 intervals in the response give Intervals_
			// of length 2, and without the property the empty array from clear() stays.
			if (ResponseWrapper.hasProperty(aResponse, "Intervals")) {
				vResProp = ResponseWrapper.getProperty(aResponse, "Intervals");
				vPop = ResponseWrapper.getPropertiesCount(vResProp);
				Intervals_ = new TimeInterval[vPop];

				for (int i = 0; i < vPop; i++) {
					Intervals_[i] = new TimeInterval(ResponseWrapper.getProperty(vResProp, i));
				}
			}

			if (ResponseWrapper.hasProperty(aResponse, "GalleryImages")) {
				vResProp = ResponseWrapper.getProperty(aResponse, "GalleryImages");
				vPop = ResponseWrapper.getPropertiesCount(vResProp);
				GalleryImages_ = new GalleryImage[vPop];

				for (int i = 0; i < vPop; i++) {
					GalleryImages_[i] = new GalleryImage(ResponseWrapper.getProperty(vResProp, i));
				}
			}

		}

		/**
		 * Strings and arrays get fresh empty values, but the Schedule is cleared in place, so any
		 * object sharing that Schedule sees the reset too.
		 */
		public void clear() {
			CampaignID_ = 0;
			CampaignStatus_ = 0;
			IsExpired_ = false;
			Title_ = "";
			Text_ = "";
			PostToTwitter_ = false;
			PostToFacebook_ = false;
			PostToGoogle_ = false;
			if (CampaignSchedule_ != null)
				CampaignSchedule_.clear();
			ImageURL_ = "";
			Intervals_ = new TimeInterval[0];
			GalleryImages_ = new GalleryImage[0];
		}

		/**
		 * Numbers, flags and immutable strings are simply assigned. CampaignSchedule_, Intervals_
		 * and GalleryImages_ are shared by reference, so later changes to that Schedule, or to
		 * elements of those arrays, show through both this Campaign and the server object.
		 */
		public void FillServerObject(com.melbevia.merchant.model.generated.Common.Campaign serverObject) {
			serverObject.CampaignID_ = CampaignID_;
			serverObject.CampaignStatus_ = CampaignStatus_;
			serverObject.IsExpired_ = IsExpired_;
			serverObject.Title_ = Title_;
			serverObject.Text_ = Text_;
			serverObject.PostToTwitter_ = PostToTwitter_;
			serverObject.PostToFacebook_ = PostToFacebook_;
			serverObject.PostToGoogle_ = PostToGoogle_;
			serverObject.CampaignSchedule_ = CampaignSchedule_;
			serverObject.ImageURL_ = ImageURL_;
			serverObject.Intervals_ = Intervals_;
			serverObject.GalleryImages_ = GalleryImages_;
		}

	}

}
