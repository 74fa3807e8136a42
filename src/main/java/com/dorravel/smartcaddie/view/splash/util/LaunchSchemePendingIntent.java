/*
 * Turns an intent that arrives with the app's public URI scheme into a PendingIntent that opens
 * MainActivity with "page" and "type" extras, plus two long round ids when both appear in the
 * query. Any other scheme, or any failure while reading the URI, yields null instead. The caller
 * only has to fire or ignore the result.
 */
package com.dorravel.smartcaddie.view.splash.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.main.MainActivity;

public class LaunchSchemePendingIntent {

    public static PendingIntent parseLaunchScheme(Context context, Intent intent) {
        try {
            // The resource string is the receiver, so an intent with no scheme just fails the
            // comparison and returns null.
            if (!context.getString(R.string.public_scheme).equalsIgnoreCase(intent.getScheme())) {
                return null;
            }

            Uri launch = intent.getData();
            String host = launch.getHost();
            String path = launch.getPath();

            // The host names MainActivity's page; for the host "web" everything after "web/", its
            // query included, is the web address to open. Otherwise the path, when given, is the
            // page's type (the inquiry type).
            String detail = path == null || path.length() <= 1 ? null : path.substring(1);
            String web = detail == null ? null : launch.toString().substring(launch.toString().indexOf('/', launch.getScheme().length() + 3) + 1);
            Intent main = new Intent(context, MainActivity.class);
            // NEW_TASK lets the activity start from a non-activity context, and CLEAR_TOP reuses a
            // MainActivity already in the task.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            main.putExtra("page", "web".equalsIgnoreCase(host) ? web : host);
            main.putExtra("type", detail);
            String roundSeq = launch.getQueryParameter("roundSeq");
            String roundMemberSeq = launch.getQueryParameter("roundMemberSeq");
            // The ids are added only when both are present; a non-numeric value makes parseLong
            // throw, which ends in the null return.
            if (roundSeq != null && roundMemberSeq != null) {
                main.putExtra("roundSeq", Long.parseLong(roundSeq));
                main.putExtra("roundMemberSeq", Long.parseLong(roundMemberSeq));
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call replaces the extras of an
            // earlier pending intent for MainActivity.
            return PendingIntent.getActivity(context, 0, main,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        } catch (Exception e) {
            // ignore exception
        }
        // Reached only after an exception, such as an intent with no data URI or a bad number.
        return null;
    }

}
