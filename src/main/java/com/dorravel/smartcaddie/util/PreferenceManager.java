/*
 * Static helpers over two private SharedPreferences files: PREFERENCES_NAME holds general typed
 * settings, and push_info holds only the push token. The typed setters, removeKey and clear write
 * synchronously with commit, while setPushToken uses apply. Getters return the DEFAULT_VALUE_*
 * constants for missing keys. When the context is null, the String, boolean, int and long getters
 * log the key and return their own fallbacks.
 */
package com.dorravel.smartcaddie.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private static final String TAG = PreferenceManager.class.getSimpleName();

    public static final String PREFERENCES_NAME = "preference_smartcaddie";

    private static final String PUSH_INFO = "push_info";
    private static final String PUSH_TOKEN = "push_token";

    /**
     * Returned for missing keys; because the numeric default is -1, an unset key cannot be told
     * apart from a stored -1.
     */
    private static final String DEFAULT_VALUE_STRING = "";
    private static final boolean DEFAULT_VALUE_BOOLEAN = false;
    private static final int DEFAULT_VALUE_INT = -1;
    private static final long DEFAULT_VALUE_LONG = -1l;
    private static final float DEFAULT_VALUE_FLOAT = -1;

    /**
     * All the generic setters and getters share this one file; removeKey and clear act on it and
     * never on push_info.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putString(key, value);
        // commit writes synchronously, and its boolean result is not used.
        prefs.commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putBoolean(key, value);
        prefs.commit();
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putInt(key, value);
        prefs.commit();
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putLong(key, value);
        prefs.commit();
    }

    public static void setFloat(Context context, String key, float value) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.putFloat(key, value);
        prefs.commit();
    }

    /**
     * A null context gives null, while a missing key gives the empty string.
     */
    public static String getString(Context context, String key) {
        if(context != null) {
            return getPreferences(context).getString(key, DEFAULT_VALUE_STRING);
        } else {
            Logger.e(TAG, "getString context null " + key);
            return null;
        }
    }

    public static boolean getBoolean(Context context, String key) {
        if(context != null) {
            return getPreferences(context).getBoolean(key, DEFAULT_VALUE_BOOLEAN);
        } else {
            Logger.e(TAG, "getBoolean context null " + key);
            return false;
        }
    }

    /**
     * A null context gives 0, while a missing key gives -1.
     */
    public static int getInt(Context context, String key) {
        if(context != null) {
            return getPreferences(context).getInt(key, DEFAULT_VALUE_INT);
        } else {
            Logger.e(TAG, "getInt context null " + key);
            return 0;
        }
    }

    public static long getLong(Context context, String key) {
        if(context != null) {
            return getPreferences(context).getLong(key, DEFAULT_VALUE_LONG);
        } else {
            Logger.e(TAG, "getLong context null " + key);
            return 0;
        }
    }

    /**
     * Unlike the getters above, this one has no null-context branch; the context goes straight to
     * getPreferences.
     */
    public static float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, DEFAULT_VALUE_FLOAT);
    }

    public static void removeKey(Context context, String key) {
        SharedPreferences.Editor prefs =getPreferences(context).edit();
        prefs.remove(key);
        prefs.commit();
    }

    /**
     * Empties the general file only, so the push token survives.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor prefs = getPreferences(context).edit();
        prefs.clear();
        prefs.commit();
    }

    //-- PUSH TOKEN 관련  ------>
    public static String getPushToken(Context context) {
        // A missing token reads as the empty string.
        SharedPreferences pref = context.getSharedPreferences(PUSH_INFO, Context.MODE_PRIVATE);
        String pushToken = pref.getString(PUSH_TOKEN, "");
        return pushToken;
    }

    public static void setPushToken(Context context, String token) {
        SharedPreferences pref = context.getSharedPreferences(PUSH_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PUSH_TOKEN, token);
        // apply writes asynchronously, but the in-memory SharedPreferences is updated at once, so
        // an immediate getPushToken already sees the token.
        editor.apply();
    }
    //  <------ PUSH TOKEN 관련
}
