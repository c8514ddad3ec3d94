/*
 * Passes model objects between screens by writing small keys into an Intent or Bundle and
 * resolving them back through DataService on the receiving side. A data manager travels as its
 * integer ID and is looked up in allDataManagers. Reviews, feedback and leads travel as their IDs
 * and are then found in the items of the data manager carried in the same Intent or Bundle, so the
 * sender must store that manager too. Campaigns resolve through getCommonCampaign instead. When
 * the object is the one held by the notification utilities for the current push, only a boolean
 * flag is written, and the reader returns that held object.
 */
package com.melbevia.merchant.utils;

import android.content.Intent;
import android.os.Bundle;

import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.constants.IConst;
import com.melbevia.merchant.datamodel.CampaignExt;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.FeedbackExt;
import com.melbevia.merchant.datamodel.ReviewExt;
import com.melbevia.merchant.model.generated.Common.Lead;

public class IntentUtils implements IConst {

	//################# Data properties #################
	private static final String k_dataManagerIDKey = "data_manager_id_";

	private static final String k_reviewIDKey = "review_id_";
	private static final String k_feedbackIDKey = "feedback_id_";
	private static final String k_campaignIDKey = "campaign_id_";
	private static final String k_leadIDKey = "lead_id_";

	private static final String k_reviewFromPushKey = "reviewFromPush";
	private static final String k_feedbackFromPushKey = "feedbackFromPush";
	private static final String k_leadFromPushKey = "leadFromPush";

	public static void setBundleParams(Bundle bundle, BaseDataManager dataMngr) {
		bundle.putInt(k_dataManagerIDKey, dataMngr.getID());
	}
	/**
	 * A missing key reads as -1 and yields null, so a manager whose ID is -1 cannot be told apart
	 * from no manager.
	 */
	public static BaseDataManager getBundleDataManager(Bundle bundle) {
		int dataMngrID = bundle.getInt(k_dataManagerIDKey, -1);
		if (dataMngrID == -1) {
			return null;
		}
		return DataService.sharedManager().allDataManagers.get(dataMngrID);
	}

	/**
	 * Intent counterpart of setBundleParams; getIntentReview and getIntentFeedback read this key
	 * to find the manager that holds the item.
	 */
	public static void setIntentParams(Intent intent, BaseDataManager dataMngr) {
		intent.putExtra(k_dataManagerIDKey, dataMngr.getID());
	}
	public static BaseDataManager getIntentDataManager(Intent intent) {
		int dataMngrID = intent.getIntExtra(k_dataManagerIDKey, -1);
		if (dataMngrID == -1) {
			return null;
		}
		return DataService.sharedManager().allDataManagers.get(dataMngrID);
	}

	/**
	 * Compares by reference with the push-held review. That exact instance gets only the flag; any
	 * other review, even one with an equal ID, is written as its ID.
	 */
	public static void setIntentParams(Intent intent, ReviewExt review) {
		if (review == MelbeviaApplication.getNotificationUtils().notificationReview) {
			intent.putExtra(k_reviewFromPushKey, true);
		}
		else {
			intent.putExtra(k_reviewIDKey, review.ReviewID_);
		}
	}
	public static ReviewExt getIntentReview(Intent intent) {

		// Only the presence of the flag is checked, not its value, so a push flag takes precedence
		// over any review ID also in the intent.
		if (intent.hasExtra(k_reviewFromPushKey)) {
			return MelbeviaApplication.getNotificationUtils().notificationReview;
		}

		long reviewID = intent.getLongExtra(k_reviewIDKey, -1);
		if (reviewID == -1) {
			return null;
		}

		// Needs the data manager ID stored with setIntentParams(intent, dataMngr); without it the
		// review ID alone gives null.
		BaseDataManager dataMngr = IntentUtils.getIntentDataManager(intent);
		if (dataMngr != null) {
			// Items are keyed by the ID as a string, so ID 42 is looked up under "42". The cast
			// assumes the manager holds ReviewExt items.
			return (ReviewExt) dataMngr.items.get("" + reviewID);
		}

		return null;
	}

	public static void setIntentParams(Intent intent, FeedbackExt feedback) {
		if (feedback == MelbeviaApplication.getNotificationUtils().notificationFeedback) {
			intent.putExtra(k_feedbackFromPushKey, true);
		}
		else {
			intent.putExtra(k_feedbackIDKey, feedback.FeedbackID_);
		}
	}
	/**
	 * Same steps as getIntentReview: the push flag first, then the ID with -1 meaning absent, then
	 * a lookup by string key in the intent's data manager.
	 */
	public static FeedbackExt getIntentFeedback(Intent intent) {

		if (intent.hasExtra(k_feedbackFromPushKey)) {
			return MelbeviaApplication.getNotificationUtils().notificationFeedback;
		}

		long feedbackID = intent.getLongExtra(k_feedbackIDKey, -1);
		if (feedbackID == -1) {
			return null;
		}

		BaseDataManager dataMngr = IntentUtils.getIntentDataManager(intent);
		if (dataMngr != null) {
			return (FeedbackExt) dataMngr.items.get("" + feedbackID);
		}

		return null;
	}


	public static void setBundleParams(Bundle bundle, CampaignExt offer) {
		bundle.putInt(k_campaignIDKey, offer.CampaignID_);
	}
	/**
	 * Campaigns need no data manager in the bundle. The ID as a string, e.g. "7" for ID 7, goes
	 * straight to getCommonCampaign.
	 */
	public static CampaignExt getBundleCampaign(Bundle bundle) {
		int campaignID = bundle.getInt(k_campaignIDKey, -1);
		if (campaignID == -1) {
			return null;
		}
		return DataService.sharedManager().getCommonCampaign("" + campaignID);
	}


	public static void setBundleParams(Bundle bundle, Lead leadExt) {
		if (leadExt == MelbeviaApplication.getNotificationUtils().notificationLead) {
			bundle.putBoolean(k_leadFromPushKey, true);
		}
		else {
			bundle.putInt(k_leadIDKey, leadExt.LeadId_);
		}
	}
	public static Lead getBundleLead(Bundle bundle) {

		// Unlike the review and feedback readers, the lead flag is read by value, so a stored
		// false falls through to the ID path.
		if (bundle.getBoolean(k_leadFromPushKey, false)) {
			return MelbeviaApplication.getNotificationUtils().notificationLead;
		}

		int leadID = bundle.getInt(k_leadIDKey, -1);
		if (leadID == -1) {
			return null;
		}

		// The data manager is read from the same bundle, so a non-push lead resolves only if the
		// caller also called setBundleParams(bundle, dataMngr).
		BaseDataManager dataMngr = IntentUtils.getBundleDataManager(bundle);
		if (dataMngr != null) {
			return (Lead) dataMngr.items.get("" + leadID);
		}

		return null;
	}





}
