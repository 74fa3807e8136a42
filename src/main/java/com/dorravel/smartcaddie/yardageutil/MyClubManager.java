/*
 * Keeps the user's club list as one process-wide list, loaded lazily from preferences and written
 * back with saveClubList. refesh replaces the static instance with a fresh copy from storage, so
 * references obtained earlier no longer match getInstance.
 */
package com.dorravel.smartcaddie.yardageutil;

import android.content.Context;

import com.dorravel.smartcaddie.api.response.ClubInfo;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyClubManager extends ArrayList<ClubInfo> {

    public static MyClubManager instance;

    public static MyClubManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MyClubManager.class) {
                if (instance == null) {
                    Type type = new TypeToken<MyClubManager>() {
                    }.getType();
                    instance = (MyClubManager) PrefConfigurationStore.ClubList.getObjectValue(context, type);
                }
            }
        }

        return instance;
    }

    public MyClubManager refesh(Context context) {
        Type type = new TypeToken<MyClubManager>() {
        }.getType();
        instance = (MyClubManager) PrefConfigurationStore.ClubList.getObjectValue(context, type);
        return instance;
    }

    private MyClubManager() {

    }

    /**
     * Persists this object, which after a refesh may no longer be the current instance; storage
     * errors are only printed.
     */
    public void saveClubList(Context context) {
        try {
            PrefConfigurationStore.ClubList.set(context, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
