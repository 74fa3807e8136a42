/*
 * Builds web page URLs for the terms of use, privacy policy and location terms from the build's
 * web prefix. It also supplies a language query fragment from the default locale and reads string
 * or integer values from the app's manifest meta-data. The URL getters ignore their Context.
 * getLang returns a fragment starting with "&", so it can be appended after the "?header=false"
 * query of those URLs.
 */
package com.dorravel.smartcaddie.view.login.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorravel.smartcaddie.BuildConfig;

import java.util.Locale;

/**
 * Manager for reading meta-data tags
 *
 */
public class MetaTagManager {
    private static final String TAG = "MetaTagManager";

    public static final String KEY_APP_ID = "com.golfzon.socialAuth.AppId";
    public static final String KEY_TERMS_OF_USE = "com.golfzon.socialAuth.TermsOfUseUrl";
    public static final String KEY_PRIVACY_POLICY = "com.golfzon.socialAuth.PrivacyPolicyUrl";

    /**
     * This is evaluated once, when the class loads, and every URL getter shares it.
     */
    private static final String BASE_WEB_URL = BuildConfig.TargetServer.getWebPrefixUrl();


    public static String getTermsOfUseUrl(Context context) {
        return BASE_WEB_URL + "/common/terms?header=false";
    }

    public static String getPrivacyPolicy(Context context) {
        return BASE_WEB_URL + "/common/privacy?header=false";
    }

    public static String getTermsOfLocation(Context context) {
        return BASE_WEB_URL + "/common/agreement?header=false";
    }

    public static String getLang() {
        // Locale.equals compares language, country, variant and script. Only ko_KR yields "ko": a
        // plain "ko" locale, or Korean with another country, gets "&lang=en".
        if (Locale.getDefault().equals(Locale.KOREA)) {
            return "&lang=ko";
        }
        return "&lang=en";
    }

    /**
     * Load from Application meta data
     *
     * @param key Meta-tag key
     * @return Meta-data value, or null if absent
     */
    public static String getMetaInfoString(Context context, String key) {
        // The result stays null when the meta-data bundle is missing, the key is absent or the
        // lookup throws. Bundle.getString also returns null when the stored value is not a String,
        // such as a number in the manifest.
        String value = null;

        try {
            String packageName = context.getPackageName();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            Bundle metaData = appInfo.metaData;
            if(metaData != null) {
                value = metaData.getString(key);


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return value;
    }

    public static int getMetaInfoInteger(Context context, String key) {
        // Bundle.getInt returns 0 for a missing key or a value of another type. So -1 comes back
        // only when the bundle is null or the lookup throws, and 0 cannot be told apart from an
        // absent key.
        int value = -1;
        try {
            String packageName = context.getPackageName();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if(metaData != null) {
                value = metaData.getInt(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
        return value;
    }
}
