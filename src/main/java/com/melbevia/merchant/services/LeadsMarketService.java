/*
 * Talks to the merchant leads market web service: it pages the lead list into a data manager, buys
 * a lead and refreshes a single lead. getLeads follows the same request-and-append flow as the
 * other paged services, except that appended leads are keyed by LeadId_. buyLead and getLead merge
 * the server's copy into a local Lead through LeadsOnDemandDataManager.updateLead only when the
 * ids match. Called without a lead, getLead serves push notifications: it looks the lead up in the
 * shared leads-on-demand manager, hands the result to the notification utils and tracks its task
 * on the user account.
 */
package com.melbevia.merchant.services;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.datamodel.managers.LeadsOnDemandDataManager;
import com.melbevia.merchant.model.generated.Common.Lead;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetLeads;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.Arrays;
import java.util.HashMap;

public class LeadsMarketService implements IConst, com.melbevia.merchant.constants.IConst {

	/**
	 * Parameter key names; buyLead and getLead send the id under Params.leadId, and the rest are
	 * for callers building the "requestParams" map that getLeads forwards.
	 */
	public interface Params {
		String leadType = "leadType";
		String startDate = "startDate";
		String endDate = "endDate";
		String sortBy = "sortBy";
		String sortAsc = "sortAsc";
		String takeFrom = "takeFrom";
		String takeTo = "takeTo";
		String leadId = "leadId";
	}
	
	private static String getUrlForMethod(String method) {
		return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/LeadsMarket/" + method;
	}
	
	public static void getLeads(final BaseDataManager dataManager) {
		String method = "GetLeads";
		String url = getUrlForMethod(method);
		
		// getLeads needs last load params on the manager; their "requestParams" entry is sent as
		// it stands.
		final HashMap loadParams = dataManager.getLastLoadParams();
		final HashMap<String, String> httpParams = (HashMap)loadParams.get("requestParams");
		
		ConnectionTaskDelegate connectionDelegate = new ConnectionTaskDelegate() {
			@Override
			public void connectionSuccess(ConnectionTaskInterface connection) {
				boolean fullReload = BoolUtils.hasTrueValue(loadParams, "fullReload");
				
				Object responseObject = connection.getResponse();
				GetLeads result = new GetLeads(responseObject);
				
				if (fullReload) {
					dataManager.reset(true);
				}
				
				if (result.Leads_.length > 0) {
					// "LeadId_" names the field the manager keys appended leads by, where the
					// customer lists pass null.
					dataManager.appendItemsMain(Arrays.asList(result.Leads_), "LeadId_");
				}
				dataManager.setTotalItemsCount(result.TotalCount_);
				
				// Reports data when the page had leads, or on any full reload even if it came back
				// empty.
				dataManager.setLastNotCanceledReloadReturnedData(result.Leads_.length > 0 || fullReload);
				dataManager.setConnection(null, BaseDataManager.k_connectionMain);
			}
			
			@Override
			public void connectionError(ConnectionTaskInterface connection) {
				ServiceUtils.showError(connection.getErrorCode());
				
				dataManager.setConnection(null, BaseDataManager.k_connectionMain);
			}
		};
		
		HTTPTask connection = TasksHelper.getInstance().queueHTTPRequest(url, "GET", httpParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded,
				ConnectionTaskInterface.k_resultTypeJSON, MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, connectionDelegate, method, null, null);
		
		dataManager.setConnection(connection, BaseDataManager.k_connectionMain);
	}

	public static void buyLead(final Lead lead) {
		String method = "GrabLead";
		String url = getUrlForMethod(method);
		// The tag joins method and id, e.g. lead 57 gives "GrabLead57", so purchases of different
		// leads carry different tags.
		String leadId = String.valueOf(lead.LeadId_);
		String tag = method + leadId;
		
		final HashMap<String, String> httpParams = new HashMap<String, String>();
		httpParams.put(Params.leadId, leadId);
		
		ConnectionTaskDelegate connectionDelegate = new ConnectionTaskDelegate() {
			@Override
			public void connectionSuccess(ConnectionTaskInterface connection) {
				// A null response leaves the lead unchanged, but the k_buyLeadOnDemand slot is
				// still cleared below.
				if (connection.getResponse() != null) {
					Lead createdLead = new Lead(connection.getResponse());
					
					// The server's lead is merged only when its id matches the one that was
					// bought.
					if (lead.LeadId_ == createdLead.LeadId_) {
						LeadsOnDemandDataManager.updateLead(lead, createdLead);
					}
				}
				
				DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_buyLeadOnDemand);
			}
			
			@Override
			public void connectionError(ConnectionTaskInterface connection) {
				ServiceUtils.showError(connection.getErrorCode());
				
				DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_buyLeadOnDemand);
			}
		};
		
		HTTPTask connection = TasksHelper.getInstance().queueHTTPRequest(url, "POST", httpParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded,
				ConnectionTaskInterface.k_resultTypeJSON, MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null,
				connectionDelegate, tag, null, null);
		
		// Tracked on the user account under k_buyLeadOnDemand; both callbacks set that slot back
		// to null.
		DataService.sharedManager().userAccount.setConnection(connection, UserAccount.k_buyLeadOnDemand);
	}
	
	public static void getLead(final Lead lead, int leadId) {
		String method = "GetLead";
		String url = getUrlForMethod(method);
		
		// When a lead object is given, its LeadId_ is used and the leadId argument is ignored;
		// e.g. getLead(null, 12) requests "12".
		final String strLeadId = String.valueOf(lead != null ? lead.LeadId_ : leadId);
		String tag = method + strLeadId;

		// no lead object means the lead is requested for an opened push notification
		final boolean gettingNotificationObjects = (lead == null);
		
		final HashMap<String, String> httpParams = new HashMap<String, String>();
		httpParams.put(Params.leadId, strLeadId);
		
		ConnectionTaskDelegate connectionDelegate = new ConnectionTaskDelegate() {
			@Override
			public void connectionSuccess(ConnectionTaskInterface connection) {
				if (connection.getResponse() != null) {
					Lead downloadedLead = new Lead(connection.getResponse());
					
					Lead leadForHandle = lead;
					if (leadForHandle == null) {
						// Notification path: the lead is looked up in the leads-on-demand
						// manager's items by the string form of its id, and it may not be there.
						leadForHandle = (Lead)DataService.sharedManager().leadsOnDemandDataManager.items.get(strLeadId);
					}
					
					// Merging needs a local lead with a matching id; a lead missing from the
					// manager is not merged.
					if (leadForHandle != null && leadForHandle.LeadId_ == downloadedLead.LeadId_) {
						LeadsOnDemandDataManager.updateLead(leadForHandle, downloadedLead);
					}
					
					if (gettingNotificationObjects) {
						// Prefers the local instance, now updated, and falls back to the
						// downloaded lead when none was found.
						MelbeviaApplication.getNotificationUtils().notificationLead = (leadForHandle != null) ? leadForHandle : downloadedLead;
						// Marked handled only when a response arrived; on a null response or an
						// error the flag is left as it was.
						MelbeviaApplication.getNotificationUtils().lastOpenedPushInfoHandled = true;
					}
				}
				
				// Cleared whether or not the response was null, but only on the notification path,
				// which is the only case where the task was stored.
				if (gettingNotificationObjects) {
					DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getDataFromNotification);
				}
			}
			
			@Override
			public void connectionError(ConnectionTaskInterface connection) {
				ServiceUtils.showError(connection.getErrorCode());
				
				if (gettingNotificationObjects) {
					DataService.sharedManager().userAccount.setConnection(null, UserAccount.k_getDataFromNotification);
				}
			}
		};
		
		HTTPTask connection = TasksHelper.getInstance().queueHTTPRequest(url, "GET", httpParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded,
				ConnectionTaskInterface.k_resultTypeJSON, MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, connectionDelegate, tag, null, null);
		
		// Refreshing a known lead is not tracked on the user account, so the callbacks clear
		// nothing in that case either.
		if (gettingNotificationObjects) {
			DataService.sharedManager().userAccount.setConnection(connection, UserAccount.k_getDataFromNotification);
		}
	}
	
}
