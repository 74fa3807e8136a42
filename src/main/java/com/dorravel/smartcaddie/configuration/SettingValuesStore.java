/*
 * Stores a few app settings in the default SharedPreferences, one entry per constant keyed by its
 * name, with each value held as Gson JSON text. Each constant serializes its built-in default
 * once. getValue parses the stored text, or that default, into the requested type, and setValue
 * overwrites it. Five keys are the same as in SettingDefaultValuesStore, so both enums read and
 * write those entries.
 */
package com.dorravel.smartcaddie.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueFairwayHit;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValuePutts;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScoreView;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.google.gson.Gson;

public enum SettingValuesStore {
    UnitDistnace(UnitDistance.Meter),
    DefaultScore(DefaultValueScore.Par),
    DefaultPutts(DefaultValuePutts.PuttTwo),
    FairwayHit(DefaultValueFairwayHit.OFF),
    ScoreView(DefaultValueScoreView.Stroke),
    ScoringMode(DefaultScoringMode.Advanced);

    /**
     * The gson field initializer runs before this body, so gson is ready here; an enum default
     * such as DefaultValueScore.Par becomes the quoted JSON text "Par".
     */
    SettingValuesStore(Object defaultValue) {
        this.defaultValue = gson.toJson(defaultValue);
    }

    Gson gson = new Gson();
    String defaultValue;

    private String get(Context context) {
        // A null context yields an empty string rather than the stored default.
        if (context == null) return "";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(this.name(), defaultValue);
    }

    public <T> T getValue(Context context, Class<T> type) {
        T value = gson.fromJson(get(context), type);
        return value;
    }

    public void setValue(Context context, Object value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(this.name(), gson.toJson(value));
        edit.apply();
    }

    /**
     * Removes every entry in the default preferences file, not only the keys listed in this enum.
     */
    public static void clear(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.apply();
    }
}
