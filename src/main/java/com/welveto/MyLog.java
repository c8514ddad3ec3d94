/*
 * Forwards messages to Android Log at debug or error level, splitting long ones; a null message or
 * a false enabled flag prints nothing.
 */
package com.welveto;

import android.util.Log;

public class MyLog
{
    private static final int k_maxLogSize = 2000;

    // Long messages are split into chunks of k_maxLogSize characters
    private static void print(int type, String tag, String message)
    {
        if (message.length() > k_maxLogSize)
        {
            // A 4500-character message prints as 0–2000, 2000–4000 and 4000–4500; end is capped at
            // the message length for the last chunk.
            for (int i=0; i*k_maxLogSize<message.length(); i++)
            {
                int start = i*k_maxLogSize;
                int end = (i+1)*k_maxLogSize;

                end = end > message.length() ? message.length() : end;
                Log.println(type, tag, message.substring(start, end));
            }
        }
        else
            Log.println(type, tag, message);
    }

    public static void d(boolean enabled, String tag, String message)
    {
        // Null messages are dropped here, so callers can pass null to log nothing.
        if (enabled && message != null)
            print(Log.DEBUG, tag, message);
    }

    public static void d(String tag, String message)
    {
        d(true, tag, message);
    }

    public static void e(boolean enabled, String tag, String message)
    {
        if (enabled && message != null)
            print(Log.ERROR, tag, message);
    }

    public static void e(String tag, String message)
    {
        e(true, tag, message);
    }
}
