/*
 * Handles the reply to a campaign add or edit request. A String reply is taken as the campaign's
 * server ID, and the title, text and dates in inputParams are copied onto the campaign object. The
 * campaign is then stored in the shared campaign cache and the campaign list is marked for reload.
 * Gallery images that still lack a URL are queued for upload under that ID, and the front
 * MainAppActivity is told the edit finished only when none were queued. Both callbacks free the
 * account's add-campaign connection slot.
 */
package com.melbevia.merchant.services.delegates;

import android.app.Activity;

import com.welveto.ApplicationBase;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.webservices.IUserActions;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.GalleryImageFull;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.model.generated.Common.Schedule;
import com.melbevia.merchant.services.ServiceUtils;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.Date;
import java.util.HashMap;

public class AddCampaign implements IConst, ConnectionTaskDelegate
{
	/**
	 * Keys under which inputParams values are looked up; the success path reads the title, text,
	 * start date, end date and added-or-edited-campaign entries.
	 */
	public static final String k_paramNameTitle = "title";
	public static final String k_paramNameText = "text";
	public static final String k_paramNameStartDate = "startDate";
	public static final String k_paramNameEndDate = "endDate";
	public static final String k_paramNameCampaignId = "campaignId";
	public static final String k_paramNameAddedOrEditedCampaign = "addedOrEditedCampaign";
    public static final String k_paramNamePostToFacebook = "postToFacebook";
    public static final String k_paramNamePostToGoogle = "postToGoogleMyBusiness";
    public static final String k_paramNamePostToTwitter = "postToTwitter";

	/**
	 * Request values keyed by the k_paramName constants; it must be set before a String reply
	 * arrives, or the lookups throw NullPointerException.
	 */
	public HashMap<String, Object> inputParams;

	@Override
	public void connectionSuccess(ConnectionTaskInterface connectionTask)
	{
		UserAccount userAccount = DataService.sharedManager().userAccount;
		Activity frontActivity = MelbeviaApplication.getFrontActivity();

		// Only a String reply counts as success; any other reply skips straight to freeing the
		// connection slot.
		if (connectionTask.getResponse() != null && connectionTask.getResponse() instanceof String) {

			DataService.sharedManager().campaignsDataMngr.setNeedReload(true);

			CampaignExt addedOrEditedCampaign = (CampaignExt)inputParams.get(k_paramNameAddedOrEditedCampaign);
			// Decided before the ID is overwritten below: a campaign that arrives with ID 0 is
			// new, so after a reply of "57" it is still reported and logged as new.
			boolean isNewCampaign = addedOrEditedCampaign != null && addedOrEditedCampaign.CampaignID_ == 0;

			boolean finishedNow = true;

			if (addedOrEditedCampaign != null) {
				// The reply text is the campaign's server ID; Integer.valueOf throws
				// NumberFormatException if it is not a decimal integer.
				addedOrEditedCampaign.CampaignID_ = Integer.valueOf((String)connectionTask.getResponse());
				addedOrEditedCampaign.Title_ = (String)inputParams.get(k_paramNameTitle);
				addedOrEditedCampaign.Text_ = (String)inputParams.get(k_paramNameText);
				// A fresh Schedule replaces any earlier one; a date entry with no value leaves
				// that side null, and a day string gets T00:00:00 appended, meaning midnight of
				// that day.
				addedOrEditedCampaign.CampaignSchedule_ = new Schedule();
				// Kept in the server's schedule form, yyyy-MM-dd'T'HH:mm:ss, which NewOfferFragment reads.
				addedOrEditedCampaign.CampaignSchedule_.StartDate_ = StringUtils.hasValue((String)inputParams.get(k_paramNameStartDate)) ? inputParams.get(k_paramNameStartDate) + "T00:00:00" : null;
				addedOrEditedCampaign.CampaignSchedule_.EndDate_ = StringUtils.hasValue((String)inputParams.get(k_paramNameEndDate)) ? inputParams.get(k_paramNameEndDate) + "T00:00:00" : null;

				DataService.sharedManager().addCommonCampaign(addedOrEditedCampaign);

				if (addedOrEditedCampaign.galleryImages != null) {

					for (GalleryImageFull singleImage : addedOrEditedCampaign.galleryImages) {
						// An image with no URL has not been uploaded yet; it gets the campaign ID
						// as its upload parameter and starts fetching upload credentials, and any
						// such image holds back the finish notice here.
						if (!StringUtils.hasValue(singleImage.info.Url_)) {
							HashMap<String, Object> startUploadingImageParams = new HashMap<String, Object>();
							startUploadingImageParams.put("paramNameCampaignID", addedOrEditedCampaign.CampaignID_);
							singleImage.imageToUploadParams = startUploadingImageParams;
							singleImage.getUploadCredentials();
							finishedNow = false;
						}
					}
				}
			}

			// The notice goes out only when nothing is left to upload and MainAppActivity is the
			// front activity.
			if (finishedNow && frontActivity instanceof MainAppActivity)
				((MainAppActivity)frontActivity).campaignAddOrEditFinished(isNewCampaign);

			if (isNewCampaign)
				ApplicationBase.getLogUtils().createUserAction(IUserActions.k_userActionNewOffer_Regular, new Date(connectionTask.getStartTime()), new Date());
		}

		// Runs for every success reply, String or not, so the slot is freed in all cases.
		userAccount.setConnection(null, UserAccount.k_addCampaignConnection);
	}

	@Override
	public void connectionError(ConnectionTaskInterface connectionTask)
	{
		ServiceUtils.showError(connectionTask.getErrorCode());
		DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_addCampaignConnection);
	}

}
