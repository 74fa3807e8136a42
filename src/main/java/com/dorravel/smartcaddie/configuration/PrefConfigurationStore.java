package com.dorravel.smartcaddie.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * App state kept between launches. Like SettingValuesStore, each constant stores its value as a
 * JSON string keyed by the constant's name, here in a preferences file of its own so that
 * SettingValuesStore.clear does not touch it.
 */
public enum PrefConfigurationStore {
    OnGoingRound(null),
    ClubList(null),
    MarkerNo(null),
    AdSeq(0),
    VersionCode(0),
    IsDebugMode(false),
    IsAppFirstLaunch(true),
    LastModifyTimestempForRecord(null),
    LastModifyTimestempForScorecard(null),
    RequireRoundMemberUpdate(false);

    private static final String PREFERENCES_NAME = "PrefConfigurationStore";

    PrefConfigurationStore(Object defaultValue) {
        // Defaults are kept as JSON so they parse the same way as stored values. For example,
        // AdSeq gives "0" and IsAppFirstLaunch gives "true". A null default reads back as null.
        this.defaultValue = defaultValue == null ? null : gson.toJson(defaultValue);
    }

    /**
     * Instance initializers run before the constructor body, so gson is set when the constructor
     * uses it. A static field would still be null there.
     */
    Gson gson = new Gson();
    String defaultValue;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private String get(Context context) {
        // Without a context the default is returned, for example true for IsAppFirstLaunch.
        if (context == null) return defaultValue;
        return getPreferences(context).getString(this.name(), defaultValue);
    }

    /**
     * A null value removes the entry, so the next read returns the default.
     */
    public void set(Context context, Object value) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        if (value == null) {
            edit.remove(this.name());
        } else {
            edit.putString(this.name(), gson.toJson(value));
        }
        // apply writes to disk in the background; reads in this process see the new value at once.
        edit.apply();
    }

    public <T> T getObjectValue(Context context, Class<T> type) {
        String json = get(context);
        return json == null ? null : gson.fromJson(json, type);
    }

    public Object getObjectValue(Context context, Type type) {
        String json = get(context);
        return json == null ? null : gson.fromJson(json, type);
    }

    public int getIntValue(Context context) {
        Integer value = getObjectValue(context, Integer.class);
        // No value and no default read as 0.
        return value == null ? 0 : value;
    }

    public boolean getBooleanValue(Context context) {
        Boolean value = getObjectValue(context, Boolean.class);
        // No value and no default read as false.
        return value != null && value;
    }
}
