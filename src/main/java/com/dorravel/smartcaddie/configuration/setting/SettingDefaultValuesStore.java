/*
 * Stores the option settings in the default SharedPreferences as Gson JSON text keyed by constant
 * name, falling back to each constant's serialized default when nothing is stored. Unlike
 * SettingValuesStore, every method here accepts a null context: reads return the default, while
 * writes and clear do nothing. Five keys are shared with SettingValuesStore, so a value written
 * through either enum is seen by both.
 */
package com.dorravel.smartcaddie.configuration.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueDistanceToGreen;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueFairwayHit;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValuePutts;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScoreView;
import com.google.gson.Gson;

public enum SettingDefaultValuesStore {
    DistanceToGreen(DefaultValueDistanceToGreen.Middle),
    DefaultScore(DefaultValueScore.Par),
    DefaultPutts(DefaultValuePutts.PuttTwo),
    /**
     * The FairwayHit key also exists in SettingValuesStore with default OFF, so an unset entry
     * reads as ON here but OFF there.
     */
    FairwayHit(DefaultValueFairwayHit.ON),
    ScoreView(DefaultValueScoreView.Stroke),
    ScoringMode(DefaultScoringMode.Advanced);

    SettingDefaultValuesStore(Object defaultValue) {
        this.defaultValue = gson.toJson(defaultValue);
    }

    Gson gson = new Gson();
    String defaultValue;

    private String get(Context context) {
        if (context == null) return defaultValue;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(this.name(), defaultValue);
    }

    public <T> T getValue(Context context, Class<T> type) {
        T value = gson.fromJson(get(context), type);
        return value;
    }

    public void setValue(Context context, Object value) {
        if (context == null) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(this.name(), gson.toJson(value));
        edit.apply();
    }

    /**
     * Removes every entry in the default preferences file, not only these keys; apply writes
     * asynchronously.
     */
    public static void clear(Context context) {
        if (context == null) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.apply();
    }
}
