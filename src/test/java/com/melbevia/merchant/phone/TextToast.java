package com.melbevia.merchant.phone;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Text toasts as a phone makes them for an app that targets API 29 or lower: Toast.makeText gives
 * the toast its text view (the platform's transient notification), which the app's code reads.
 * Robolectric's own shadow gives every text toast none, as the platform does from target 30 on.
 * robolectric.properties names it for every test.
 */
@Implements(Toast.class)
public class TextToast extends ShadowToast
{
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration)
	{
		Toast toast = ShadowToast.makeText(context, text, duration);
		if (context.getApplicationInfo().targetSdkVersion < 30)
		{
			try
			{
				toast.setView((android.view.View) Class.forName("android.widget.ToastPresenter")
						.getMethod("getTextToastView", Context.class, CharSequence.class).invoke(null, context, text));
			}
			catch (ReflectiveOperationException e)
			{
				throw new AssertionError(e);
			}
		}
		return toast;
	}
}
