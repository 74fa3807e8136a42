/*
 * Asks the package manager which apps can show a web link, keeps those that also offer a Custom
 * Tabs service, and prefers the user's default among them.
 */
package com.dorravel.smartcaddie.util.google;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the browser that will show a Custom Tab: the default browser when it supports Custom
 * Tabs, else the first browser that does, else null (the link then opens as usual).
 */
public class CustomTabsHelper {

    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();
        // The address is only a probe, so any http link works here; nothing is loaded.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // With no default chosen, this can resolve to the system chooser, which has no Custom Tabs
        // service, so the first supporting browser wins.
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0);
        String defaultViewHandlerPackageName = defaultViewHandlerInfo == null ? null : defaultViewHandlerInfo.activityInfo.packageName;

        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(activityIntent, 0)) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            // Pinning the package means a service only counts for the browser that declares it.
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        if (packagesSupportingCustomTabs.isEmpty()) {
            return null;
        }
        if (defaultViewHandlerPackageName != null && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {
            return defaultViewHandlerPackageName;
        }
        // For example, if the default is A without support and the list holds B then C, B is
        // returned.
        return packagesSupportingCustomTabs.get(0);
    }
}
