package com.melbevia.merchant;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.phone.Phone;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

/** What the gallery and customer list tests do on the screens: menus, filters, pulls. */
final class Screens
{
	private Screens() {}

	/** Taps the side menu's entries in turn and waits for the screen of the last one. */
	static <F extends Fragment> F open(Phone phone, Class<F> screen, int... entries)
	{
		for (int id : entries) phone.tap(phone.view(id));
		phone.until(screen.getSimpleName(), 10000, () -> shown(phone, screen) != null);
		return shown(phone, screen);
	}

	static <F extends Fragment> F shown(Phone phone, Class<F> screen)
	{
		MainAppActivity main = phone.top(MainAppActivity.class);
		Fragment f = main == null ? null : main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
		return screen.isInstance(f) && f.isResumed() ? screen.cast(f) : null;
	}

	/** Opens a filter's drop-down and taps the option with this text. */
	static void filter(Phone phone, int button, String option)
	{
		phone.tap(phone.view(button));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no drop-down", popup);
		TextView item = text(popup.getContentView(), option);
		assertNotNull("no option " + option, item);
		phone.tap(item);
		phone.until("the filter showing " + option, 5000, () -> option.equals(((TextView) phone.view(button)).getText().toString()));
	}

	static TextView text(View v, String text)
	{
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				TextView t = text(((ViewGroup) v).getChildAt(i), text);
				if (t != null) return t;
			}
		}
		return null;
	}

	static <T extends View> T first(View v, Class<T> type)
	{
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				T t = first(((ViewGroup) v).getChildAt(i), type);
				if (t != null) return t;
			}
		}
		return null;
	}

	/**
	 * A pull to refresh. SwipeRefreshLayout calls its listener at the end of its spinner's view
	 * animation, which needs a display's frames; the pull's end is given where the screen receives it.
	 */
	static void pull(Phone phone, Fragment screen)
	{
		first(screen.getView(), SwipeRefreshLayout.class).setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
		phone.until("the reload", 20000, () -> !first(screen.getView(), SwipeRefreshLayout.class).isRefreshing());
	}

	/** An image as the backend stand-in serves it now. */
	static Bitmap download(String url) throws Exception
	{
		try (InputStream in = new URL(url).openStream())
		{
			return BitmapFactory.decodeStream(in);
		}
	}
}
