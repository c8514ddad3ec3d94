/*
 * Loads four paged customer-activity lists from the merchant customers web service into a
 * BaseDataManager: emails, subscribers, redirects and phone calls. Each public method reads the
 * request parameters the manager stored under "requestParams" in its last load params, queues an
 * authorized GET whose URL ends with the server method name, and registers the returned task as
 * the manager's main connection. When the JSON reply arrives, the delegate wraps it in the
 * matching generated result type, clears the manager on a full reload, appends the page, records
 * the server's total count and then clears the main connection. On error it shows the error code
 * and clears the connection too.
 */
package com.melbevia.merchant.services;

import com.welveto.BoolUtils;
import com.welveto.IConst;
import com.welveto.connection.ConnectionTaskDelegate;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.welveto.datamodel.BaseDataManager;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetCustomerEmails;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetCustomerPhoneCalls;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetCustomerRedirects;
import com.melbevia.merchant.model.generated.WebMethodsResult.GetCustomerSubscribers;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.util.Arrays;
import java.util.HashMap;

public class CustomerService implements IConst, com.melbevia.merchant.constants.IConst {

	/**
	 * Query parameter key names for callers building the "requestParams" map; none of the methods
	 * in this class refer to them, they forward whatever that map holds.
	 */
	public interface Params {
		String locationID = "locationID";
		String sortBy = "sortBy";
		String sortAsc = "sortAsc";
		String takeFrom = "takeFrom";
		String takeTo = "takeTo";
	}
	
	/**
	 * Joins the configured web services base URL, "/v4/Merchant/MerchantCustomers/" and the method
	 * name, e.g. "GetCustomerEmails" gives base +
	 * "/v4/Merchant/MerchantCustomers/GetCustomerEmails".
	 */
	private static String getUrlForMethod(String method) {
		return MelbeviaApplication.getWebServicesUtils().getWebServicesURL() + "/v4/Merchant/MerchantCustomers/" + method;
	}

	public static void getEmails(final BaseDataManager dataManager) {
		String method = "GetCustomerEmails";
		String url = getUrlForMethod(method);

		// The manager must already hold last load params, since a null map throws on the get
		// below; a missing "requestParams" entry passes null on to queueHTTPRequest as the query
		// parameters.
		final HashMap loadParams = dataManager.getLastLoadParams();
		final HashMap<String, String> httpParams = (HashMap)loadParams.get("requestParams");

		ConnectionTaskDelegate connectionDelegate = new ConnectionTaskDelegate() {
			@Override
			public void connectionSuccess(ConnectionTaskInterface connection) {
				// fullReload is read from the load params map captured when the request was
				// queued, not from whatever the manager holds at reply time.
				boolean fullReload = BoolUtils.hasTrueValue(loadParams, "fullReload");

				Object responseObject = connection.getResponse();
				GetCustomerEmails result = new GetCustomerEmails(responseObject);

				// The reset happens only after the reply has been parsed, and before appending, so
				// on a full reload the new first page replaces the old items instead of extending
				// them.
				if (fullReload) {
					dataManager.reset(true);
				}

				// An empty page is not appended; the null second argument gives no key field,
				// unlike the leads list, which passes "LeadId_".
				if (result.CustomerEmails_.length > 0) {
					dataManager.appendItemsMain(Arrays.asList(result.CustomerEmails_), null);
				}
				// The server's TotalCount_ is stored on every successful reply, including an empty
				// page.
				dataManager.setTotalItemsCount(result.TotalCount_);

				// Reports returned data when the page had items, or on any full reload even if
				// empty, since the reset changed the list; e.g. a next-page request that brings
				// back 0 items reports false.
				dataManager.setLastNotCanceledReloadReturnedData(result.CustomerEmails_.length > 0 || fullReload);
				// The main connection is cleared last, so the load only shows as finished once the
				// items and total count are in place.
				dataManager.setConnection(null, BaseDataManager.k_connectionMain);
			}

			@Override
			public void connectionError(ConnectionTaskInterface connection) {
				// On failure the manager's items and total are left as they were; only the
				// connection slot is cleared.
				ServiceUtils.showError(connection.getErrorCode());

				dataManager.setConnection(null, BaseDataManager.k_connectionMain);
			}
		};

		// Tagged with the bare method name, so every emails request carries the same tag whatever
		// its parameters.
		HTTPTask connection = TasksHelper.getInstance().queueHTTPRequest(url, "GET", httpParams, null, ConnectionTaskInterface.k_inputParamsURLEncoded,
				ConnectionTaskInterface.k_resultTypeJSON, MelbeviaApplication.getWebServicesUtils().createAuthHeader(), null, connectionDelegate, method, null, null);

		// The task is stored as the main connection right after queuing; both callbacks set this
		// slot back to null.
		dataManager.setConnection(connection, BaseDataManager.k_connectionMain);
	}

	/**
	 * Same flow as getEmails, against GetCustomerSubscribers, reading the CustomerSubscribers_
	 * array of the reply.
	 */
	public static void getFollowers(final BaseDataManager dataManager) {
		String method = "GetCustomerSubscribers";
		String url = getUrlForMethod(method);

		final HashMap loadParams = dataManager.getLastLoadParams();
		final HashMap<String, String> httpParams = (HashMap)loadParams.get("requestParams");

		ConnectionTaskDelegate connectionDelegate = new ConnectionTaskDelegate() {
			@Override
			public void connectionSuccess(ConnectionTaskInterface connection) {
				boolean fullReload = BoolUtils.hasTrueValue(loadParams, "fullReload");

				Object responseObject = connection.getResponse();
				GetCustomerSubscribers result = new GetCustomerSubscribers(responseObject);

				if (fullReload) {
					dataManager.reset(true);
				}

				if (result.CustomerSubscribers_.length > 0) {
					dataManager.appendItemsMain(Arrays.asList(result.CustomerSubscribers_), null);
				}
				dataManager.setTotalItemsCount(result.TotalCount_);

				dataManager.setLastNotCanceledReloadReturnedData(result.CustomerSubscribers_.length > 0 || fullReload);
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

	/**
	 * Same flow as getEmails, against GetCustomerRedirects, reading the CustomerRedirects_ array
	 * of the reply.
	 */
	public static void getRedirects(final BaseDataManager dataManager) {
		String method = "GetCustomerRedirects";
		String url = getUrlForMethod(method);

		final HashMap loadParams = dataManager.getLastLoadParams();
		final HashMap<String, String> httpParams = (HashMap)loadParams.get("requestParams");

		ConnectionTaskDelegate connectionDelegate = new ConnectionTaskDelegate() {
			@Override
			public void connectionSuccess(ConnectionTaskInterface connection) {
				boolean fullReload = BoolUtils.hasTrueValue(loadParams, "fullReload");

				Object responseObject = connection.getResponse();
				GetCustomerRedirects result = new GetCustomerRedirects(responseObject);

				if (fullReload) {
					dataManager.reset(true);
				}

				if (result.CustomerRedirects_.length > 0) {
					dataManager.appendItemsMain(Arrays.asList(result.CustomerRedirects_), null);
				}
				dataManager.setTotalItemsCount(result.TotalCount_);

				dataManager.setLastNotCanceledReloadReturnedData(result.CustomerRedirects_.length > 0 || fullReload);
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

	/**
	 * Same flow as getEmails, against GetCustomerPhoneCalls, reading the CustomerPhoneCalls_ array
	 * of the reply.
	 */
	public static void getPhoneCalls(final BaseDataManager dataManager) {
		String method = "GetCustomerPhoneCalls";
		String url = getUrlForMethod(method);

		final HashMap loadParams = dataManager.getLastLoadParams();
		final HashMap<String, String> httpParams = (HashMap)loadParams.get("requestParams");

		ConnectionTaskDelegate connectionDelegate = new ConnectionTaskDelegate() {
			@Override
			public void connectionSuccess(ConnectionTaskInterface connection) {
				boolean fullReload = BoolUtils.hasTrueValue(loadParams, "fullReload");

				Object responseObject = connection.getResponse();
				GetCustomerPhoneCalls result = new GetCustomerPhoneCalls(responseObject);

				if (fullReload) {
					dataManager.reset(true);
				}

				if (result.CustomerPhoneCalls_.length > 0) {
					dataManager.appendItemsMain(Arrays.asList(result.CustomerPhoneCalls_), null);
				}
				dataManager.setTotalItemsCount(result.TotalCount_);

				dataManager.setLastNotCanceledReloadReturnedData(result.CustomerPhoneCalls_.length > 0 || fullReload);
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

}
