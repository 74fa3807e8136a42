/*
 * Sends the device id, push token, default locale and fixed OS and service types to the server in
 * one request, and logs the reply or the failure.
 */
package com.dorravel.smartcaddie.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;

import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.ResponseObject;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.PreferenceManager;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.splash.object.DeviceFcmTokenRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaunchItemSendDeviceInfo extends ILaunchRunnable {

    public final String TAG = this.getClass().getSimpleName();

    public LaunchItemSendDeviceInfo(Context context, ArrayList<PendingIntent> pendingIntents) {
        super(context, pendingIntents);

    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            DeviceFcmTokenRequest request = new DeviceFcmTokenRequest();
            request.deviceId = Utils.getDeviceUuid(context);
            request.fcmToken = PreferenceManager.getPushToken(context);
            request.locale = Locale.getDefault().toString();
            request.osType = "ANDROID";
            request.serviceType = "SMART_CADDIE";

            // enqueue returns at once and the callback arrives later, so doInBackground ends and
            // the latch is counted down before the server answers; launch does not wait for this
            // request.
            RequestClient.getClient(context).sendDeviceInfo(request).enqueue(new Callback<ResponseObject>() {
                @Override
                public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                    // The body is null on an error status, and Gson then writes the text null.
                    Logger.w(TAG, "sendDeviceInfo response.body() : " + new Gson().toJson(response.body()));
                }

                @Override
                public void onFailure(Call<ResponseObject> call, Throwable t) {
                    Logger.e(TAG, "sendDeviceInfo onFailure", t);
                }
            });

        } catch (Exception e) {
            // An error while building the request, such as reading the id or token, is only
            // logged, and the task still finishes normally.
            Logger.e(TAG, "sendDeviceInfo ::::: doInBackground exception", e);
        }
        return null;
    }
}
