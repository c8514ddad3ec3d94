package com.melbevia.merchant;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.melbevia.merchant.activity.LoginActivity;
import com.melbevia.merchant.activity.MainAppActivity;
import com.melbevia.merchant.phone.Backend;
import com.melbevia.merchant.phone.Phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the backend stand-in with its data file (stubs/backend/data.json, or -Ddata=FILE),
 * launches the manifest's launcher activity as a phone does, prints the view tree of the screen it
 * reaches and saves a PNG of it (target/start-1.png). Given -Demail and -Dpassword it signs in
 * through the login screen and shows the next screen the same way (target/start-2.png).
 * Run: mvn -q test -Dtest=AppStart [-Demail=... -Dpassword=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		Backend.start(System.getProperty("data", System.getProperty("backend.data")));
		try
		{
			Phone phone = new Phone().launch();
			phone.until("the first screen", 30000,
					() -> phone.top(LoginActivity.class) != null || phone.top(MainAppActivity.class) != null);
			phone.run(3000);
			show(phone, "target/start-1.png");

			String email = System.getProperty("email"), password = System.getProperty("password");
			if (email != null && password != null && phone.top(LoginActivity.class) != null)
			{
				((EditText) phone.view(R.id.editEmail)).setText(email);
				((EditText) phone.view(R.id.editPassword)).setText(password);
				phone.tap(phone.view(R.id.btn_sign_in));
				try
				{
					phone.until("the screen after signing in", 30000, () -> phone.top(MainAppActivity.class) != null);
					phone.run(5000);
				}
				finally
				{
					show(phone, "target/start-2.png");
				}
			}
		}
		finally
		{
			Backend.stop();
		}
	}

	private static void show(Phone phone, String png) throws Exception
	{
		Activity a = phone.top();
		System.out.println("== " + a.getClass().getName() + " ==");
		System.out.println(phone.viewTree());
		View root = a.getWindow().getDecorView();
		int w = root.getWidth() > 0 ? root.getWidth() : a.getResources().getDisplayMetrics().widthPixels;
		int h = root.getHeight() > 0 ? root.getHeight() : a.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + png);
	}

	public static void main(String[] args)
	{
		System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
	}
}
