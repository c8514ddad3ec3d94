/*
 * Splash screen that initializes the application once its window first gains focus, records any
 * push notification data from the launch intent, and then waits until two seconds have passed
 * before choosing a next step. If automatic sign-in is on and both a stored email and a stored
 * password exist, it starts authentication. It then moves into the app when the account reports
 * the sign-in connection finished without error. Otherwise it opens the sign-in screen.
 * m_nextAction holds the chosen step so that onResume can perform it again.
 */
package com.melbevia.merchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.welveto.connection.ConnectionTaskInterface;
import com.melbevia.merchant.R;
import com.melbevia.merchant.activity.base.ExtFragmentActivity;
import com.melbevia.merchant.datamodel.DataService;
import com.melbevia.merchant.datamodel.UserAccount;
import com.melbevia.merchant.services.AccountService;
import com.melbevia.merchant.utils.Settings;
import com.melbevia.merchant.utils.MelbeviaApplication;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class SplashActivity extends ExtFragmentActivity
{
	private static final int k_nextActionUnknown = 0;
	private static final int k_nextActionLogin = 1;
	private static final int k_nextActionShowLogin = 2;
	private static final int k_nextActionEnterApp = 3;
	private long m_activityStartTime;
	private boolean m_wasInitScheduled = false;
	private int m_nextAction = k_nextActionUnknown;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, false);

		// When this activity is not the root of its task, it finishes at once without a layout, so
		// opening the app over a running task does not run the splash again.
		if (!isTaskRoot())
		{
			finish();
			return;
		}

		setContentView(R.layout.splash);

		checkPlayServices(true);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (m_nextAction != k_nextActionUnknown)
		{
			performNextAction();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (MelbeviaApplication.getAppContext() != null)
		{
			DataService.sharedManager().userAccount.deleteObserver(this);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// Initialize once, shortly after the window first gains focus.
		if (hasFocus && !m_wasInitScheduled)
		{
			// The flag stops later focus changes from scheduling init a second time.
			m_wasInitScheduled = true;
			Handler handler = new Handler();
			Runnable r = new Runnable()
			{
				@Override
				public void run()
				{
					init();
				}
			};
			handler.postDelayed(r, 5);  // Here you can control the delay.
		}
	}

	private void init()
	{
		m_activityStartTime = System.currentTimeMillis();

		// Initialize app.
		MelbeviaApplication.initialize(this);

		DataService.sharedManager().userAccount.setLoginState(LoginStateNotLoggedIn);
		// Observing starts only here, so account notifications sent before init never reach
		// update.
		DataService.sharedManager().userAccount.addObserver(this);

		checkForPushInfo();

		delayAndChooseNextAction();
	}

	private void delayAndChooseNextAction()
	{
		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// The background thread checks every 10 ms until 2000 ms have passed since
					// init recorded the start time, so even a fast init keeps the splash up for
					// about two seconds.
					while (System.currentTimeMillis() - m_activityStartTime < 2000)
					{
						sleep(10);
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				finally
				{
					// The finally block runs even after an interruption, so a next action is
					// always chosen; it runs on the UI thread because it opens screens.
					SplashActivity.this.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							SplashActivity.this.initNextAction();
						}
					});
				}
			}
		};
		t.start();
	}

	private void initNextAction()
	{
		if (Settings.getInstance().GetUserSignAutomatically() &&
				Settings.getInstance().GetUserEmail() != null && Settings.getInstance().GetUserEmail().length() > 0 &&
				Settings.getInstance().GetUserPassword() != null && Settings.getInstance().GetUserPassword().length() > 0)
		{
			// Sign in automatically
			setNextAction(k_nextActionLogin);
		}
		else
		{
			// Show sign in screen.
			setNextAction(k_nextActionShowLogin);
		}
	}

	private void setNextAction(int value)
	{
		m_nextAction = value;
		performNextAction();
	}

	private void performNextAction()
	{
		switch (m_nextAction)
		{
			case k_nextActionLogin:
				// Authentication starts only when no k_authenticate connection exists, so repeat
				// calls from onResume do not start a second one.
				if (DataService.sharedManager().userAccount.connection(UserAccount.k_authenticate) == null)
				{
					AccountService.authenticate();
				}
				break;
			case k_nextActionShowLogin:
				MelbeviaApplication.showSignRegister();
				break;
			case k_nextActionEnterApp:
				MelbeviaApplication.showApplicationStartScreen();
				break;
		}
	}

	private void checkForPushInfo()
	{
		Intent i = getIntent();
		// Intents reopened from the recent apps list carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
		// their notification data is skipped so an old push is not stored again.
		boolean launchedFromHistory = i != null && (i.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
		boolean storeNotificationObjectData = !launchedFromHistory;
		Serializable dataObj = i != null ? i.getSerializableExtra("notificationDataKey") : null;
		if (storeNotificationObjectData && dataObj instanceof Map<?, ?>)
		{
			Map<String, String> notificationObjectData = (Map<String, String>) dataObj;
			MelbeviaApplication.getNotificationUtils().setLastOpenedPushInfo(notificationObjectData, true);
		}
	}

	@Override
	public void update(Observable o, Object arg)
	{
		if (!isInFront)
		{
			return;
		}

		Object oldValueObj = null;
		Object newValueObj = null;
		String notificationTypeName = null;
		if (arg instanceof HashMap)
		{
			HashMap<String, Object> userInfo = (HashMap<String, Object>) arg;
			notificationTypeName = (String) userInfo.get("notificationTypeParamName");
			oldValueObj = userInfo.get("oldValueParamName");
			newValueObj = userInfo.get("newValueParamName");
		}

		// Sign-in counts as succeeded only when a notification reports a connection going away
		// (new value null) whose old value ended with error code k_noError.
		boolean signInSucceeded = newValueObj == null && oldValueObj instanceof ConnectionTaskInterface ? ((ConnectionTaskInterface) oldValueObj).getErrorCode() == k_noError : false;

		if (o == DataService.sharedManager().userAccount && notificationTypeName != null)
		{
			if (notificationTypeName.equals("connection_name1"))
			{
				// The waiting dialog shows while the authenticate connection still exists.
				if (DataService.sharedManager().userAccount.connection(UserAccount.k_authenticate) != null)
				{
					showLoadingDialog(R.string.wait_msg_signing);
				}

				if (signInSucceeded)
				{
					setNextAction(k_nextActionEnterApp);
				}
			}
		}
	}
}
