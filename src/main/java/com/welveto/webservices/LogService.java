/*
 * Builds and queues the authenticated POST requests behind user-action logging and session
 * tracking, each aimed at an endpoint under /v4/Log/ of the configured web services URL. Every
 * method pairs its request with a delegate object that reports the outcome back to the
 * application's LogUtils. It then registers the queued task with LogUtils under a connection-kind
 * constant so the pending request can be tracked. Session calls expect a plain string result,
 * while the action upload expects JSON.
 */
package com.welveto.webservices;

import com.welveto.ApplicationBase;
import com.welveto.LogUtils;
import com.welveto.StringUtils;
import com.welveto.connection.ConnectionTaskInterface;
import com.welveto.connection.HTTPTask;
import com.welveto.connection.TasksHelper;
import com.welveto.webservices.delegates.SendUserActions;
import com.welveto.webservices.delegates.UserSessionEnd;
import com.welveto.webservices.delegates.UserSessionEndStart;
import com.welveto.webservices.delegates.UserSessionStart;

import java.util.ArrayList;
import java.util.HashMap;

public class LogService
{
	/**
	 * Joins the configured base URL, the fixed /v4/Log/ path and the method name, so
	 * LogUserActions gives the base URL followed by /v4/Log/LogUserActions.
	 */
	private static String getUrlForMethod(String serviceName)
	{
		return ApplicationBase.getWebServicesUtils().getWebServicesURL() + "/v4/Log/" + serviceName;
	}

	/**
	 * Make request to log user actions
	 * @param userActions - list of actions
	 */
	public static void logUserActions(ArrayList<LogUtils.UserActionExt> userActions)
	{
		String url = getUrlForMethod("LogUserActions");
		ArrayList<Object> requestParameters = new ArrayList<>();
		// Only each action's actionInfo is posted; the wrapper objects stay on the client side.
		for (LogUtils.UserActionExt action : userActions)
		{
			requestParameters.add(action.actionInfo);
		}
		HashMap<String, Object> postMessages = new HashMap<>();
		// The whole list goes as a single JSON body under the key userActions.
		postMessages.put("userActions", requestParameters);

		SendUserActions logUserActions = new SendUserActions();
		// The delegate keeps its own list of the full actions so a failed upload can hand the same
		// actions back to LogUtils.
		logUserActions.actions = new ArrayList<>(userActions);

		HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(
				url,
				"POST",
				null,
				postMessages,
				ConnectionTaskInterface.k_inputParamsJSON,
				ConnectionTaskInterface.k_resultTypeJSON,
				ApplicationBase.getWebServicesUtils().createAuthHeader(),
				null,
				logUserActions,
				"LogUserActions",
				null,
				null);

		ApplicationBase.getLogUtils().setConnection(task, LogUtils.k_connectionSendUserActions);
	}

	/**
	 * Detect this a new user session
	 */
	public static void userSessionStartNew()
	{
		String url = getUrlForMethod("LogUserSessionStart");

		// This request sends no parameters or body; the started session is reported only through
		// the delegate's string result.
		UserSessionStart delegate = new UserSessionStart();

		HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(
				url,
				"POST",
				null,
				null,
				ConnectionTaskInterface.k_inputParamsJSON,
				ConnectionTaskInterface.k_resultTypeString,
				ApplicationBase.getWebServicesUtils().createAuthHeader(),
				null,
				delegate,
				"LogUserSessionStart",
				null,
				null);

		ApplicationBase.getLogUtils().setConnection(task, LogUtils.k_connectionStartUserSession);
	}

	/**
	 * Detect this current user session is ends
	 * @param currentSessionID - current session id
	 * @param endDate - end date
	 */
	public static void userSessionEndCurrent(String currentSessionID, String endDate)
	{
		String url = getUrlForMethod("LogUserSessionEnd");

		HashMap<String, Object> getParameters = new HashMap<>();
		// The session ID and end date are added only when StringUtils.hasValue accepts them, so a
		// rejected value omits the key instead of sending it.
		if (StringUtils.hasValue(currentSessionID))
		{
			getParameters.put("userActionMonitoringLogID", currentSessionID);
		}
		if (StringUtils.hasValue(endDate))
		{
			getParameters.put("endDate", endDate);
		}

		UserSessionEnd delegate = new UserSessionEnd();

		// These values travel in the parameter map rather than the body, which is left null.
		HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(
				url,
				"POST",
				getParameters,
				null,
				ConnectionTaskInterface.k_inputParamsJSON,
				ConnectionTaskInterface.k_resultTypeString,
				ApplicationBase.getWebServicesUtils().createAuthHeader(),
				null,
				delegate,
				"LogUserSessionEnd",
				null,
				null);

		ApplicationBase.getLogUtils().setConnection(task, LogUtils.k_connectionEndUserSession);
	}

	/**
	 * Detect that user session is ended and start new one
	 * @param currentSessionID - current session
	 * @param endDate - end date
	 */
	public static void userSessionEndCurrentStartNew(String currentSessionID, String endDate)
	{
		String url = getUrlForMethod("LogUserSessionEndAndStartNewSession");

		HashMap<String, Object> getParameters = new HashMap<>();
		// Same optional-parameter rule as userSessionEndCurrent; this endpoint closes the given
		// session and opens another in one request.
		if (StringUtils.hasValue(currentSessionID))
		{
			getParameters.put("userActionMonitoringLogID", currentSessionID);
		}
		if (StringUtils.hasValue(endDate))
		{
			getParameters.put("endDate", endDate);
		}

		UserSessionEndStart delegate = new UserSessionEndStart();

		HTTPTask task = TasksHelper.getInstance().queueHTTPRequest(
				url,
				"POST",
				getParameters,
				null,
				ConnectionTaskInterface.k_inputParamsJSON,
				ConnectionTaskInterface.k_resultTypeString,
				ApplicationBase.getWebServicesUtils().createAuthHeader(),
				null,
				delegate,
				"LogUserSessionEndAndStartNewSession",
				null,
				null);

		ApplicationBase.getLogUtils().setConnection(task, LogUtils.k_connectionEndStartUserSession);
	}
}
