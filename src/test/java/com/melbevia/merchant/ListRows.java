package com.melbevia.merchant;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.melbevia.merchant.phone.Phone;

import java.util.ArrayList;
import java.util.List;

/** What the tests of reviews, chats and messages read from and do on a list screen's rows. */
final class ListRows
{
	private ListRows() {}

	static ListView list(Phone phone)
	{
		return phone.view(android.R.id.list);
	}

	/** The texts of the given view in the rows the list shows, top to bottom. */
	static List<String> texts(ListView list, int textId)
	{
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			TextView t = list.getChildAt(i).findViewById(textId);
			if (t != null && t.isShown()) out.add(t.getText().toString());
		}
		return out;
	}

	/** The shown row whose view textId reads text. */
	static View row(ListView list, int textId, String text)
	{
		for (int i = 0; i < list.getChildCount(); i++)
		{
			TextView t = list.getChildAt(i).findViewById(textId);
			if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
		}
		throw new AssertionError("no row \"" + text + "\" in " + texts(list, textId));
	}

	/** Taps a row as a finger does (the list hands the tap to its item click listener). */
	static void tap(Phone phone, ListView list, int textId, String text)
	{
		View row = row(list, textId, text);
		int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		phone.step();
	}

	/** True when the image view shows a picture that was downloaded (a bitmap). */
	static boolean showsBitmap(ImageView v)
	{
		Drawable d = v.getDrawable();
		if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap() != null;
		return d instanceof RoundedBitmapDrawable && ((RoundedBitmapDrawable) d).getBitmap() != null;
	}
}
