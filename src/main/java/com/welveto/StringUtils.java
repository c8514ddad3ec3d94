package com.welveto;

import android.content.Context;
import android.util.Patterns;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static string helpers, and the country and state look-ups. The country list (ISO 3166 two-letter
 * codes with English names) and the state lists per country code ship with the app in the asset
 * "countries.json"; they are read once, on first use after init.
 */
public class StringUtils {

    private static final String k_countriesAssetName = "countries.json";

    private static Context appContext;
    // Full name -> short code, and short code (upper case) -> full name
    private static LinkedHashMap<String, String> countryFullToShort;
    private static HashMap<String, String> countryShortToFull;
    // Country code (upper case) -> state full name -> state short code
    private static HashMap<String, HashMap<String, String>> statesFullToShort;

    public static void init(Context context) {
        appContext = context;
    }

    public static boolean hasValue(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /**
     * The same text, case sensitive. A null text counts as an empty one.
     */
    public static boolean isStringEqual(CharSequence first, CharSequence second) {
        String firstStr = first != null ? first.toString() : "";
        String secondStr = second != null ? second.toString() : "";
        return firstStr.equals(secondStr);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The number in the text, or defaultValue when it is empty or no number.
     */
    public static float parseFloat(String text, float defaultValue) {
        if (!hasValue(text))
            return defaultValue;
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * An amount as text: whole numbers without decimals ("10000"), others with two ("49.50").
     * Plain digits, so the text can be parsed back by parseFloat.
     */
    public static String stringFromFloat(float value) {
        if (value == Math.rint(value) && !Float.isInfinite(value))
            return String.format(Locale.US, "%d", (long) value);
        return String.format(Locale.US, "%.2f", value);
    }

    public static String addHttp(String url) {
        if (url == null)
            return null;
        String lower = url.toLowerCase(Locale.ENGLISH);
        if (lower.startsWith("http://") || lower.startsWith("https://"))
            return url;
        return "http://" + url;
    }

    /**
     * A key for a URL: every character other than a letter, digit, '.', '-' or '_' becomes '_'.
     * A key maps to itself, so a key passed again gives the same key.
     */
    public static String generateValidKey(String url) {
        if (url == null)
            return null;
        StringBuilder key = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            boolean valid = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '-' || c == '_';
            key.append(valid ? c : '_');
        }
        return key.toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Countries and states
    ///////////////////////////////////////////////////////////////////////////

    public static Map<String, String> getCountryFullToShortList() {
        loadCountries();
        return countryFullToShort;
    }

    public static String getFullCountry(String countryCode) {
        if (!hasValue(countryCode))
            return null;
        loadCountries();
        return countryShortToFull.get(countryCode.toUpperCase(Locale.ENGLISH));
    }

    public static String getShortCountry(String countryFullName) {
        if (countryFullName == null)
            return null;
        loadCountries();
        return countryFullToShort.get(countryFullName);
    }

    /**
     * The states of a country, full name to short code, or null when the country has no state list.
     */
    public static HashMap<String, String> getStateFullToShortMap(String countryCode) {
        if (!hasValue(countryCode))
            return null;
        loadCountries();
        return statesFullToShort.get(countryCode.toUpperCase(Locale.ENGLISH));
    }

    public static String getFullState(String stateCode, String countryCode) {
        HashMap<String, String> states = getStateFullToShortMap(countryCode);
        if (states == null || !hasValue(stateCode))
            return null;
        for (Map.Entry<String, String> state : states.entrySet()) {
            if (state.getValue().equalsIgnoreCase(stateCode))
                return state.getKey();
        }
        return null;
    }

    public static String getShortState(String stateFullName, String countryCode) {
        HashMap<String, String> states = getStateFullToShortMap(countryCode);
        return (states != null && stateFullName != null) ? states.get(stateFullName) : null;
    }

    private static synchronized void loadCountries() {
        if (countryFullToShort != null)
            return;

        LinkedHashMap<String, String> fullToShort = new LinkedHashMap<>();
        HashMap<String, String> shortToFull = new HashMap<>();
        HashMap<String, HashMap<String, String>> states = new HashMap<>();
        Context context = appContext != null ? appContext : ApplicationBase.getAppContext();
        try {
            InputStream stream = context.getAssets().open(k_countriesAssetName);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) != -1)
                data.write(buffer, 0, count);
            stream.close();

            JSONObject root = new JSONObject(data.toString("UTF-8"));
            JSONObject countries = root.getJSONObject("countries");
            for (Iterator<String> it = countries.keys(); it.hasNext(); ) {
                String code = it.next();
                String name = countries.getString(code);
                fullToShort.put(name, code);
                shortToFull.put(code, name);
            }
            JSONObject countryStates = root.getJSONObject("states");
            for (Iterator<String> it = countryStates.keys(); it.hasNext(); ) {
                String countryCode = it.next();
                JSONObject stateList = countryStates.getJSONObject(countryCode);
                HashMap<String, String> stateFullToShort = new HashMap<>();
                for (Iterator<String> stateIt = stateList.keys(); stateIt.hasNext(); ) {
                    String stateCode = stateIt.next();
                    stateFullToShort.put(stateList.getString(stateCode), stateCode);
                }
                states.put(countryCode, stateFullToShort);
            }
        } catch (Exception e) {
            MyLog.e(true, "StringUtils", e.toString());
        }

        countryShortToFull = shortToFull;
        statesFullToShort = states;
        countryFullToShort = fullToShort;
    }
}
