/*
 * Fetches the configuration through a separate client and stores the server's current version
 * under the serverWearVersion preference, logging both that and the forced-update version.
 */
package com.dorravel.smartcaddie.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;

import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.model.AppConfiguration;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.PreferenceManager;
import com.dorravel.smartcaddie.util.Utils;

import java.util.ArrayList;

public class LaunchItmeLoadWearConfig extends ILaunchRunnable {

    public final String TAG = this.getClass().getSimpleName();

    AppConfiguration appConfig = null;

    public LaunchItmeLoadWearConfig(Context context, ArrayList<PendingIntent> pendingIntents) {
        super(context, pendingIntents);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            String countryCode = Utils.getSimCountry(context);
            // execute() blocks this background thread; a network error leaves appConfig null and
            // nothing is stored.
            retrofit2.Response<AppConfiguration> response = RequestClient.getClientOnce(context, "3").getConfigration(countryCode).execute();
            appConfig = response.body();
        } catch (Exception e) {
            Logger.e(TAG, "doInBackground exception", e);
        }

        try {
            if (appConfig != null) {
                // A reply without versionInfo throws here and is caught below, so no version is
                // saved; a non-success reply has a null body and is skipped.
                PreferenceManager.setInt(context, "serverWearVersion", appConfig.versionInfo.currentVersion);
                Logger.w(TAG, "wear appConfig.versionInfo.currentVersion : " + appConfig.versionInfo.currentVersion);
                Logger.w(TAG, "wear appConfig.versionInfo.forceUpdateVersion : " + appConfig.versionInfo.forceUpdateVersion);
            }
        } catch (Exception e) {
            Logger.e(TAG, "doInBackground exception", e);
        }

        return null;
    }
}
