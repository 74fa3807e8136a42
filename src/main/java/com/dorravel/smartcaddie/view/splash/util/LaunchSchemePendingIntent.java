package com.dorravel.smartcaddie.view.splash.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorravel.smartcaddie.R;

public class LaunchSchemePendingIntent {

    public static PendingIntent parseLaunchScheme(Context context, Intent intent) {
        try {
            // The scheme match ignores case, and any exception, such as a missing data Uri, ends
            // in a null return.
            if (!context.getString(R.string.public_scheme).equalsIgnoreCase(intent.getScheme())) {
                return null;
            }

            Uri launch = intent.getData();
            String host = launch.getHost();
            String path = launch.getPath();


        } catch (Exception e) {
            // ignore exception
        }
        return null;
    }

}
