/*
 * Loads the app's typefaces once and keeps them in static fields for the rest of the process. init
 * reads two maps from key to asset file name out of ApplicationBase.getAppUtils(). The four
 * default styles come from the first map and fall back to system typefaces when a key is absent.
 * Custom fonts from the second map go into fontsMap under their own keys. getCustomFont needs init
 * to have run with a non-null context first, because fontsMap is created there.
 */
package com.welveto;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Iterator;

public class FontUtils implements IConst {
	public static Typeface sDefaultNormal;
	public static Typeface sDefaultBold;
	public static Typeface sDefaultItalic;
	public static Typeface sDefaultBoldItalic;
	
	public static String k_defaultBoldItalicKey = "defaultBoldItalicKey";
	public static String k_defaultBoldKey = "defaultBoldKey";
	public static String k_defaultItalicKey = "defaultItalicKey";
	public static String k_defaultNormalKey = "defaultNormalKey";
	
	private static final String TAG = "FontUtils";

	private static HashMap<String, Typeface> fontsMap;
	private static boolean isInitialized;
	
	public static void init(Context context) {
		//load default fonts
		if (!isInitialized && context != null) {
			// The flag is set before loading, so a failed load is never retried and later calls
			// return at once.
			isInitialized = true;
			try {
				HashMap<String, String> filesDict = ApplicationBase.getAppUtils().getDefaultFontsFilesMap();
				String normalFontName = (filesDict != null && filesDict.containsKey(k_defaultNormalKey)) ? filesDict.get(k_defaultNormalKey) : null;
				String boldFontName = (filesDict != null && filesDict.containsKey(k_defaultBoldKey)) ? filesDict.get(k_defaultBoldKey) : null;
				String italicFontName = (filesDict != null && filesDict.containsKey(k_defaultItalicKey)) ? filesDict.get(k_defaultItalicKey) : null;
				String boldItalicFontName = (filesDict != null && filesDict.containsKey(k_defaultBoldItalicKey)) ? filesDict.get(k_defaultBoldItalicKey) : null;

				sDefaultNormal = normalFontName != null ? Typeface.createFromAsset(context.getAssets(), normalFontName) : Typeface.DEFAULT;
				sDefaultBold = boldFontName != null ? Typeface.createFromAsset(context.getAssets(), boldFontName) : Typeface.DEFAULT_BOLD;
				sDefaultItalic = italicFontName != null ? Typeface.createFromAsset(context.getAssets(), italicFontName) : Typeface.defaultFromStyle(Typeface.ITALIC);
				sDefaultBoldItalic = boldItalicFontName != null ? Typeface.createFromAsset(context.getAssets(), boldItalicFontName) : Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
				
			} catch (Exception e) {
				// One exception anywhere in the block resets all four styles to system defaults,
				// even those that had already loaded.
				sDefaultNormal = Typeface.DEFAULT;
				sDefaultBold = Typeface.DEFAULT_BOLD;
				sDefaultItalic = Typeface.defaultFromStyle(Typeface.ITALIC);
				sDefaultBoldItalic = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
				MyLog.e(true, TAG, "Init Error: " + e.toString());
			}
		
			//load custom fonts
			fontsMap = new HashMap<>();
			HashMap<String, String> customFontsDict = ApplicationBase.getAppUtils().getCustomFontsFilesMap();
			if (customFontsDict != null) {
				Iterator<String> keysItr = customFontsDict.keySet().iterator();
				while(keysItr.hasNext()) {
					String key = keysItr.next();
					String fileName = customFontsDict.get(key);
					Typeface customFont = null;
					// A file that fails to load is skipped, so its key is absent and getCustomFont
					// returns null for it.
					try {
						customFont = Typeface.createFromAsset(context.getAssets(), fileName);
					} catch (Exception e) {		
					}
					if (customFont != null) {
						fontsMap.put(key, customFont);
					}
				}
			}
		}
	}
	
	public static Typeface getCustomFont(String fontKey) {
		// fontsMap stays null until init has run, so a call before that throws
		// NullPointerException.
		return fontsMap.get(fontKey);
	}
	
	public static int getLineHeightInPixels(Context context, Typeface font, float fontSizeInSP) {
		int lineHeight = 0;
		float fontSizeInPixels = ScreenUtils.convertSPToPixels(context, fontSizeInSP);
		TextPaint textPaint = new TextPaint();
		textPaint.setTypeface(font);
		textPaint.setTextSize(fontSizeInPixels);
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		// top lies above the baseline and is negative, so with top -20, bottom 5 and leading 2
		// this gives 27; the cast truncates any fraction.
		lineHeight = (int) (metrics.bottom - metrics.top + metrics.leading);
		return lineHeight;
	}

}
