/*
 * Loads one calendar period of merchant campaigns into the campaigns data manager. On a full
 * reload the period and manager are reset and the period is put back under its ID. Each server
 * campaign is filled into the shared cache entry for its ID, which is created if absent. Campaigns
 * first seen in this period are added to it along with one calendar event per parseable time
 * interval. Each campaign's gallery list is rebuilt from server images plus pending local uploads,
 * and the period is then marked loaded.
 */
package com.melbevia.merchant.services.delegates;

import android.graphics.Color;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.datamodel.managers.CampaignsDataManager;
import com.melbevia.merchant.model.generated.Common.GalleryImage;
import com.melbevia.merchant.model.generated.Common.TimeInterval;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetCalendarCampagins;
import com.melbevia.merchant.services.ServiceUtils;
import com.melbevia.merchant.ui.CalendarView.CalendarEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public class GetMerchantCampaigns implements IConst, com.melbevia.merchant.constants.IConst, ConnectionTaskDelegate
{
	public CampaignsDataManager campaignsManager;
	/**
	 * Period this request fills; its campaigns map decides which campaigns count as new here.
	 */
	public CampaignsDataManager.LoadPeriod loadPeriod;

	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
		boolean fullReload = BoolUtils.hasTrueValue(campaignsManager.getLastLoadParams(), "fullReload");

		// Happens before the response check, so a full reload with a null response leaves the
		// period empty and not marked loaded.
		if (fullReload) {
			loadPeriod.reset();
			campaignsManager.reset(true);
			campaignsManager.periods.put(loadPeriod.id, loadPeriod);
		}

		if (connectionTask.getResponse() != null) {

			GetCalendarCampagins response = new GetCalendarCampagins(connectionTask.getResponse());

			LinkedHashMap<String, Object> campaigns = loadPeriod.campaigns;

			for (int i = 0; i < response.CalendarCampaigns_.length; i++)
			{
				GetCalendarCampagins.Campaign serverCampaign = response.CalendarCampaigns_[i];

				CampaignExt campaign;

				// Locale.ENGLISH keeps the key in ASCII digits whatever the device locale, so ID
				// 57 gives "57".
				String campaignKey = String.format(Locale.ENGLISH, "%d", serverCampaign.CampaignID_);
				campaign = DataService.sharedManager().getCommonCampaign(campaignKey);

				// New means new to this period, not to the shared cache, so a campaign already in
				// the period is refilled but gets no second set of events.
				boolean campaignNew = campaigns.get(campaignKey) == null;

				if (campaign == null) {
					campaign = new CampaignExt();
					campaign.CampaignID_ = serverCampaign.CampaignID_;
					DataService.sharedManager().addCommonCampaign(campaign);
				}

				serverCampaign.FillServerObject(campaign);

				if (campaignNew) {
					campaigns.put(campaignKey, campaign);

					for (TimeInterval interval : campaign.Intervals_) {

						Calendar start = Calendar.getInstance();
						// An interval without an end time yields an event with a null end.
						Calendar end = interval.EndTime_ != null ? Calendar.getInstance() : null;
						boolean parsed = false;

						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

						try {
							start.setTime(format.parse(interval.StartTime_));

							if (end != null)
								end.setTime(format.parse(interval.EndTime_));

							parsed = true;
						} catch (ParseException ex) {
						}

						// An interval whose start or end does not match the pattern is skipped and
						// gets no event.
						if (parsed) {
							CalendarEvent event = new CalendarEvent(campaignKey, campaign.Title_, start, end);
                            // Expired campaigns are drawn grey, others in one fixed colour.
                            event.setColor(campaign.IsExpired_ ? Color.GRAY : Color.rgb(18, 69, 125));
							// Each event is filed twice: under the campaign's status and under
							// "0".
							loadPeriod.addEvent(event, "" + campaign.CampaignStatus_);
							loadPeriod.addEvent(event, "0");
						}
					}
				}

				// gallery images

				ArrayList<GalleryImageFull> galleryImages = campaign.galleryImages;
				ArrayList<GalleryImageFull> pendingGalleryImages = new ArrayList<GalleryImageFull>();
				if (galleryImages != null) {
					for (GalleryImageFull singleImage : galleryImages) {
						if (singleImage.imageToUploadData != null && !StringUtils.hasValue(singleImage.info.Url_)) {
							pendingGalleryImages.add(singleImage);
						}
					}
				}

				ArrayList<GalleryImageFull> newGalleryImages = new ArrayList<GalleryImageFull>();

				// Same merge as for location galleries: fresh wrappers for the server images carry
				// the campaign ID as upload param, then pending images with upload data but no URL
				// are appended.
				for (GalleryImage serverGalleryImage : serverCampaign.GalleryImages_) {
					HashMap<String, Object> startUploadingImageParams = new HashMap<String, Object>();
					startUploadingImageParams.put("paramNameCampaignID", campaign.CampaignID_);

					GalleryImageFull newGalleryImage = new GalleryImageFull();
					newGalleryImage.imageToUploadParams = startUploadingImageParams;
					newGalleryImage.galleryImageContainer = campaign;
					newGalleryImage.info = serverGalleryImage;

					newGalleryImages.add(newGalleryImage);
				}

				newGalleryImages.addAll(pendingGalleryImages);

				campaign.galleryImages = newGalleryImages;
			}

			// Set only when a response was processed.
			loadPeriod.isLoaded = true;
		}

		campaignsManager.setConnection(null, BaseDataManager.k_connectionMain);
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
		campaignsManager.setConnection(null, BaseDataManager.k_connectionMain);
		ServiceUtils.showError(connectionTask.getErrorCode());
	}

}
