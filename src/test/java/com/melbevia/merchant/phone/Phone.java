package com.melbevia.merchant.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welveto.connection.RestfulService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The phone's part, done by Robolectric: starts activities as the system would (each started
 * intent of the app's own becomes a running activity, the top one has window focus, results go
 * back to the caller), binds the app's services, and runs the main looper in step with real time
 * so that the app's threads, timers and web calls to the backend stand-in come through.
 */
public class Phone
{
	private static class Entry
	{
		final ActivityController<? extends Activity> controller;
		final Entry caller;
		final int requestCode;
		final Intent intent;

		Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode, Intent intent)
		{
			this.controller = controller;
			this.caller = caller;
			this.requestCode = requestCode;
			this.intent = intent;
		}
	}

	private final List<Entry> stack = new ArrayList<>();
	/** Intents for other apps (browser, dialer, e-mail, pickers) that the app started. */
	public final List<Intent> externalIntents = new ArrayList<>();
	private long lastReal;

	public Phone()
	{
		newProcess();
		// as on a phone, the manifest's content providers start with the app
		try
		{
			for (ProviderInfo p : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
					RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers)
			{
				Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
			}
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
		// as on a phone, unbinding doesn't call onServiceDisconnected (only a dying service does)
		shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), RestfulService.class),
				Robolectric.setupService(RestfulService.class).onBind(null));
	}

	/**
	 * A phone starts each run of the app in a new process; Robolectric keeps one class loader for
	 * all tests, so the app's static singletons are cleared as a new process would have them.
	 */
	private static void newProcess()
	{
		// The web calls the last run left in flight end in that run's process, with its own state,
		// before this one starts; a dead process's failures are not this one's.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; sleep(20))
		{
			try { shadowOf(Looper.getMainLooper()).idle(); } catch (RuntimeException ignored) { }
			if (com.welveto.connection.TasksHelper.getInstance().getTotalTasksCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle())
			{
				sleep(50); // a finished call's answer is on its way to the main thread
				try { shadowOf(Looper.getMainLooper()).idle(); } catch (RuntimeException ignored) { }
				break;
			}
		}
		try
		{
			// the old process ends: its pending work on the main thread goes with it
			((org.robolectric.shadows.ShadowPausedMessageQueue) org.robolectric.shadow.api.Shadow.extract(Looper.getMainLooper().getQueue())).reset();
			((java.util.Map<?, ?>) field(Class.forName("androidx.core.content.FileProvider"), "sCache").get(null)).clear();
			reset("com.melbevia.merchant.datamodel.DataService", "sharedDataServiceManager", null);
			reset("com.melbevia.merchant.utils.Settings", "instance", null);
			for (String f : new String[] {"s_appContextRef", "s_frontActivityRef", "appUtils", "notificationUtils", "logUtils", "webServicesUtils", "s_currentDialog"})
				reset("com.welveto.ApplicationBase", f, null);
			reset("com.welveto.ApplicationBase", "s_dialogsQueue", new ArrayList<>());
			reset("com.melbevia.merchant.utils.MelbeviaApplication", "s_appStartFragmentClass", com.melbevia.merchant.constants.IConst.k_appStartDefaultFragmentClass);
			// the old process's web calls in flight end with it (their answers must not reach the new one)
			@SuppressWarnings("unchecked")
			java.util.Map<String, Object> inFlight = (java.util.Map<String, Object>) field(Class.forName("com.welveto.connection.TasksHelper"), "mHTTPRequestsInProgress").get(null);
			synchronized (inFlight)
			{
				for (Object task : inFlight.values()) ((com.welveto.connection.ConnectionTaskInterface) task).cancelTask();
				inFlight.clear();
			}
			reset("com.welveto.connection.TasksHelper", "instance", null);
			boolean[] scheduled = (boolean[]) field(Class.forName("com.welveto.connection.TasksHelper"), "isDelayedExecutionScheduled").get(null);
			java.util.Arrays.fill(scheduled, false);
			reset("com.welveto.connection.RestfulServiceHelper", "instance", null);
			reset("com.welveto.ImageCacheUtils", "instance", null);
			reset("com.welveto.ObservingUtils", "_instance", null);
			reset("com.welveto.FacebookManager", "sharedManager", null);
			reset("com.welveto.FacebookManager", "callbackManager", null);
			reset("com.welveto.GoogleManager", "sharedManager", null);
			reset("com.welveto.TwitterManager", "sharedManager", null);
			reset("com.welveto.TwitterManager", "twitterAuthClient", null);
			reset("com.welveto.FontUtils", "isInitialized", false);
			reset("com.welveto.DeviceUtils", "savedPhoneNumberToCall", null);
			reset("com.twitter.sdk.android.core.TwitterCore", "instance", null);
			// FileProvider caches each authority's folders, which Robolectric makes anew for each test
			((java.util.Map<?, ?>) field(Class.forName("androidx.core.content.FileProvider"), "sCache").get(null)).clear();
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	private static java.lang.reflect.Field field(Class<?> c, String name) throws NoSuchFieldException
	{
		java.lang.reflect.Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static void reset(String className, String name, Object value) throws ReflectiveOperationException
	{
		field(Class.forName(className), name).set(null, value);
	}

	/** Starts the app and signs in through the login screen; returns with the main screen on top. */
	public Phone signIn(String email, String password)
	{
		launch();
		until(com.melbevia.merchant.activity.LoginActivity.class, 30000);
		((android.widget.EditText) view(com.melbevia.merchant.R.id.editEmail)).setText(email);
		((android.widget.EditText) view(com.melbevia.merchant.R.id.editPassword)).setText(password);
		tap(view(com.melbevia.merchant.R.id.btn_sign_in));
		until(com.melbevia.merchant.activity.MainAppActivity.class, 30000);
		return this;
	}

	/** Launches the manifest's launcher activity, as the home screen does. */
	public Phone launch()
	{
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	public Phone start(Intent intent)
	{
		open(intent, null, -1);
		return this;
	}

	public Activity top()
	{
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T top(Class<T> type)
	{
		Activity a = top();
		return type.isInstance(a) ? (T) a : null;
	}

	/** Runs the app until the condition holds; fails after the timeout. */
	public void until(String what, long timeoutMs, BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + timeoutMs;
		while (true)
		{
			step();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; top is " + top());
			sleep(20);
		}
	}

	/** Runs the app for a while, as time passes on a phone. */
	public void run(long ms)
	{
		long end = System.currentTimeMillis() + ms;
		do
		{
			step();
			sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** Waits until the given activity is on top. */
	public <T extends Activity> T until(Class<T> type, long timeoutMs)
	{
		until(type.getSimpleName() + " on top", timeoutMs, () -> top(type) != null);
		return top(type);
	}

	public void back()
	{
		Activity a = top();
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		step();
	}

	/** Taps a view as a finger does. */
	public void tap(View v)
	{
		if (!v.performClick()) throw new AssertionError("not clickable: " + v);
		step();
	}

	public <V extends View> V view(int id)
	{
		V v = top().findViewById(id);
		if (v == null) throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " on " + top());
		return v;
	}

	/** Answers an intent that the top activity started for a result, as the other app (a picker, a sign-in host) does. */
	public void result(Intent requested, int resultCode, Intent data)
	{
		shadowOf(top()).receiveResult(requested, resultCode, data);
		step();
	}

	/** One turn: main looper tasks due by now, new activities started, finished ones gone. */
	public void step()
	{
		long real = System.nanoTime() / 1_000_000L;
		if (lastReal != 0)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, real - lastReal)));
		}
		lastReal = real;
		shadowOf(Looper.getMainLooper()).idle();
		boolean changed;
		do
		{
			changed = false;
			ShadowActivity.IntentForResult next = nextStarted();
			while (next != null)
			{
				changed = true;
				open(next.intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), next.requestCode);
				next = nextStarted();
			}
			for (int i = stack.size() - 1; i >= 0; i--)
			{
				Entry e = stack.get(i);
				if (e.controller.get().isFinishing() || e.controller.get().isDestroyed())
				{
					changed = true;
					finish(e, i == stack.size() - 1);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (changed);
	}

	private ShadowActivity.IntentForResult nextStarted()
	{
		if (!stack.isEmpty())
		{
			return shadowOf(top()).getNextStartedActivityForResult();
		}
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i == null ? null : new ShadowActivity.IntentForResult(i, -1, null);
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent, Entry caller, int requestCode)
	{
		ComponentName c = intent.getComponent();
		if (c == null || !c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
		{
			if (c == null) c = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
			if (c == null || !c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
			{
				externalIntents.add(intent);
				return;
			}
		}
		Class<? extends Activity> type;
		try
		{
			type = (Class<? extends Activity>) Class.forName(c.getClassName());
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
		{
			for (Entry e : stack) e.controller.get().finish();
		}
		Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
		if (below != null && !below.controller.get().isFinishing())
		{
			below.controller.windowFocusChanged(false);
			below.controller.pause();
		}
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		// as the system does, an activity started for a result knows its caller
		if (caller != null && requestCode >= 0) shadowOf(controller.get()).setCallingActivity(caller.controller.get().getComponentName());
		controller.setup();
		stack.add(new Entry(controller, caller, requestCode, intent));
		controller.windowFocusChanged(true);
		if (below != null && !below.controller.get().isFinishing()) below.controller.stop();
	}

	private void finish(Entry e, boolean wasTop)
	{
		stack.remove(e);
		Activity a = e.controller.get();
		if (e.requestCode >= 0 && e.caller != null && stack.contains(e.caller))
		{
			ShadowActivity s = shadowOf(a);
			shadowOf(e.caller.controller.get()).receiveResult(e.intent, s.getResultCode(), s.getResultIntent());
		}
		if (!a.isDestroyed())
		{
			if (wasTop && !stack.isEmpty())
			{
				Entry t = stack.get(stack.size() - 1);
				if (!t.controller.get().isFinishing())
				{
					t.controller.restart().resume();
					t.controller.windowFocusChanged(true);
				}
			}
			e.controller.pause().stop().destroy();
		}
	}

	/** The message of the alert dialog that shows now, or null. */
	public static String alert()
	{
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing()) return null;
		TextView message = d.findViewById(android.R.id.message);
		return message == null ? "" : message.getText().toString();
	}

	/** Waits for an alert with this message and closes it with its first button. */
	public void alert(String message, long timeoutMs)
	{
		until("the message \"" + message + "\"", timeoutMs, () -> message.equals(alert()));
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		tap(d.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
	}

	/** The view tree of the top activity: class, id name and text of each view. */
	public String viewTree()
	{
		StringBuilder sb = new StringBuilder();
		dump(top().getWindow().getDecorView(), 0, sb);
		return sb.toString();
	}

	private static void dump(View v, int depth, StringBuilder sb)
	{
		if (v.getVisibility() != View.VISIBLE) return;
		sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0)
		{
			try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
			catch (Exception ignored) { }
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
		{
			sb.append(" \"").append(((TextView) v).getText()).append('"');
		}
		sb.append('\n');
		if (v instanceof ViewGroup)
		{
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
		}
	}

	private static void sleep(long ms)
	{
		try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
	}

	// ---- turning the phone (campaigns and offers) ----

	/** Turns the phone: the top activity is recreated in the other orientation, as the system does. */
	public void rotate()
	{
		Entry e = stack.get(stack.size() - 1);
		android.content.res.Configuration c = new android.content.res.Configuration(top().getResources().getConfiguration());
		c.orientation = c.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
				? android.content.res.Configuration.ORIENTATION_PORTRAIT : android.content.res.Configuration.ORIENTATION_LANDSCAPE;
		e.controller.configurationChange(c);
		if (e.controller.get().getWindow().getDecorView().getParent() == null) e.controller.visible();
		e.controller.windowFocusChanged(true);
		step();
	}

	/** A phone has a web browser: links the app checks with resolveActivity open in it (then in externalIntents). */
	public Phone withBrowser()
	{
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
		android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addCategory(Intent.CATEGORY_BROWSABLE);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
		return this;
	}
}
