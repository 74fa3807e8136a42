/*
 * Loads the server configuration for the SIM country and applies it during launch. It saves image
 * settings, records the server version and may prompt for an update, refreshes the session key,
 * login state and marker number, and may add one pending intent to the shared list. It then
 * refreshes user info for a logged-in user and loads image settings from assets if none exist.
 * Dialogs are raised through publishProgress and shown by onProgressUpdate on the UI thread, while
 * the background thread waits on WAIT_OBJECT until a button notifies it or ends the process.
 */
package com.dorravel.smartcaddie.view.splash.launchitems;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ad.BannerActivity;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.LoginUserInfoWithClubs;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.model.AppConfiguration;
import com.dorravel.smartcaddie.model.ImageProperty;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;

import retrofit2.Response;

public class LaunchItmeLoadAppConfig extends ILaunchRunnable {

    public final String TAG = this.getClass().getSimpleName();
    /**
     * As an interned string literal, this monitor is shared by any code that synchronizes on the
     * same text; its text differs from the database task's, so the two do not share it.
     */
    private static final String WAIT_OBJECT = "LaunchItmeLoadAppConfig";

    /**
     * Codes sent through publishProgress to pick which dialog onProgressUpdate shows.
     */
    private static final int UI_THREAD_WITH_UPDATE_POPUP = 1;
    private static final int UI_THREAD_WITH_UNREGIST_POPUP = 2;

    /**
     * Written on the background thread and read by onProgressUpdate on the UI thread for
     * forceUpdateVersion.
     */
    AppConfiguration appConfig = null;

    public LaunchItmeLoadAppConfig(Context context, ArrayList<PendingIntent> pendingIntents) {
        super(context, pendingIntents);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            String countryCode = Utils.getSimCountry(context);
            // A blocking call; any error leaves appConfig null, which skips all configuration
            // steps but not the login refresh or the asset load below.
            Response<AppConfiguration> response = RequestClient.getClient(context).getConfigration(countryCode).execute();
            appConfig = response.body();
        } catch (Exception e) {
            Logger.e(TAG, "doInBackground exception", e);
        }

        try {
            if (appConfig != null) {
                Logger.w(TAG, "app appConfig.versionInfo.currentVersion : " + (appConfig.versionInfo != null ? appConfig.versionInfo.currentVersion : null));
                // Order matters: versionCheck may block on a dialog before the ad and auth checks
                // run, and authinfoCheck may log the user out before isLogin is checked below.
                configSetting();
                versionCheck();
                PendingIntent adIntent = adCheck();
                PendingIntent authIntent = authinfoCheck();

                if (authIntent != null) // 여기서 intent 세팅되면 광고는 다음 실행이다.
                    adIntent = authIntent;

                // At most one intent is added, because an auth intent replaces the ad intent.
                if (adIntent != null)
                    pendingIntents.add(adIntent);
            }

            if (AuthManager.isLogin(context)) {
                setUserInfo();
            }
        } catch (Exception e) {
            Logger.e(TAG, "doInBackground exception", e);
        }

        try {
            // loadAssetsImageProperty is reached by reflection and invoked with a null receiver,
            // so it has to be a static method taking a Context.
            if (ImageProperty.getInstance() == null) {
                Method method = ImageProperty.class.getDeclaredMethod("loadAssetsImageProperty", Context.class);
                method.setAccessible(true);
                method.invoke(null, context);
            }
        } catch (Exception e) {
            Logger.e(TAG, "doInBackground exception", e);
        }

        return null;
    }

    // 이미지 등, setting 변경사항에 대한 설정.
    private void configSetting() {
        try {

            // Only a present imageProterty is saved; the array is the reflective argument list, so
            // saveImageProperty receives the single ImageProperty.
            if (appConfig.confInfo != null) {
                if (appConfig.confInfo.imageProterty != null) {
                    Object[] objects = {appConfig.confInfo.imageProterty};
                    Method method = ImageProperty.class.getDeclaredMethod("saveImageProperty", ImageProperty.class);
                    method.setAccessible(true);
                    method.invoke(null, objects);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "configSetting exception", e);
        }
    }


    private void versionCheck() {
        try {
            if (appConfig.versionInfo != null) {
                // Stores the server's current version whenever it differs from the saved one.
                if (PrefConfigurationStore.VersionCode.getIntValue(context) != appConfig.versionInfo.currentVersion) {
                    PrefConfigurationStore.VersionCode.set(context, appConfig.versionInfo.currentVersion);
                }

                // version code of this build
                int currentAppVersionCode = 10003211;

                // For example, a server version of 10003212 exceeds this build's 10003211, so the
                // update dialog is shown and this thread waits; an equal or lower value shows
                // nothing.
                if (currentAppVersionCode < appConfig.versionInfo.currentVersion) {
                    publishProgress(UI_THREAD_WITH_UPDATE_POPUP);
                    try {
                        synchronized (WAIT_OBJECT) {
                            // Only the not-now button notifies this monitor; the update and cancel
                            // buttons kill the process instead.
                            WAIT_OBJECT.wait();
                        }
                    } catch (InterruptedException ie) {
                        Logger.e(TAG, "versionCheck exception", ie);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "versionCheck exception", e);
        }
    }

    /**
     * Returns the banner intent when adInfo is present, or null when it is absent or on error.
     */
    private PendingIntent adCheck() {

        try {
            if (appConfig.adInfo != null) {
                return BannerActivity.getShowBannerPendingIntent(context, appConfig.adInfo);
            }
        } catch (Exception e) {
            Logger.e(TAG, "adCheck exception", e);
        }
        return null;
    }

    /**
     * Keeps the session only when result is 1, logoutFlag is false and authKey is non-null, and
     * otherwise logs out. Returns an intent only when redirectUrl is set, and null in every other
     * case.
     */
    private PendingIntent authinfoCheck() {
        PendingIntent retIntent = null;
        try {
            if (appConfig.authInfo != null) {
                // save new auth key
                if (appConfig.authInfo.result == 1 && appConfig.authInfo.logoutFlag == false
                        && appConfig.authInfo.authKey != null) {
                    // An empty key still counts as a valid session but leaves the stored session
                    // id unchanged.
                    if (appConfig.authInfo.authKey.length() > 0) {
                        GfsSessionManager.updateGfsSessionId(context, appConfig.authInfo.authKey);
                    }
                    if (AuthManager.getLoginUserInfo(context).getAccountState() == 2 &&
                            (appConfig.markerInfo == null || appConfig.markerInfo.markerNo == null)) { // AccountState 2 이고 markerInfo가 없으면 로그아웃 처리한다.
                        AuthManager.setLogout(context); // 미가입 사용자
                    }

                } else {
                    AuthManager.setLogout(context);
                }

                // Checked after the possible logout above, so marker data is updated only for a
                // user who is still logged in.
                if (AuthManager.isLogin(context)) {
                    setMarkerInfo();
                }

                if (appConfig.authInfo.redirectUrl != null) {
                    retIntent = PendingIntent.getActivity(context, 0, null, PendingIntent.FLAG_MUTABLE);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "authinfoCheck exception", e);
        }

        return retIntent;
    }


    /**
     * Syncs the stored marker number with the server. A matching value is left alone, a different
     * one overwrites it, and a missing markerInfo or markerNo clears it. Clearing a previously
     * stored number also shows the registered-elsewhere dialog and waits for its confirm button.
     */
    public void setMarkerInfo() {
        try {
            // Read before any write so the dialog decision uses the old value; when both the
            // server and stored values are absent, nothing is shown.
            String currentMarkerID = PrefConfigurationStore.MarkerNo.getObjectValue(context, String.class);

            if (appConfig.markerInfo != null) {
                if (appConfig.markerInfo.markerNo != null) {
                    if (!appConfig.markerInfo.markerNo.equals(currentMarkerID)) {
                        PrefConfigurationStore.MarkerNo.set(context, appConfig.markerInfo.markerNo);
                    }
                } else {
                    PrefConfigurationStore.MarkerNo.set(context, null);

                    if (currentMarkerID != null) {
                        publishProgress(UI_THREAD_WITH_UNREGIST_POPUP);
                        try {
                            synchronized (WAIT_OBJECT) {
                                WAIT_OBJECT.wait();
                            }
                        } catch (InterruptedException ie) {  }
                    }
                }
            } else {
                PrefConfigurationStore.MarkerNo.set(context, null);

                if (currentMarkerID != null) {
                    publishProgress(UI_THREAD_WITH_UNREGIST_POPUP);
                    try {
                        synchronized (WAIT_OBJECT) {
                            WAIT_OBJECT.wait();
                        }
                    } catch (InterruptedException ie) {  }
                }
            }


        } catch (Exception e) {
            Logger.e(TAG, "setMarkerInfo exception", e);
        }
    }

    /**
     * Blocking fetch of the user's info with the current session id; a failed call or a null body
     * leaves the stored info unchanged.
     */
    public void setUserInfo() {
        try {
            Logger.i(TAG, "setUserInfo getUserInfoGoogleAndPurchase() ========================================");
            Response<LoginUserInfoWithClubs> response =
                    RequestClient.getClient(context).getUserInfoGoogleAndPurchase(GfsSessionManager.getGfsSessionId(context), Utils.getDeviceId(context)).execute();
            if (response.isSuccessful()) {
                LoginUserInfoWithClubs loginUserInfoWithClubs = response.body();
                Logger.i(TAG, "setUserInfo getUserInfoGoogleAndPurchase response : " + new Gson().toJson(loginUserInfoWithClubs));
                if (loginUserInfoWithClubs != null) {
                    AuthManager.updateLoginUserInfo(context, loginUserInfoWithClubs);
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, "setUserInfo exception", e);
        }
    }

    /**
     * Opens the store page for this package, then kills the process, so the waiting background
     * thread is never resumed. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-activity
     * context.
     */
    DialogInterface.OnClickListener updateButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Uri uri = Uri.parse("market://details?id="
                    + context.getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception aex) {
                Logger.e(TAG, "updateButtonListener exception", aex);
            }
        }
    };

    /**
     * Resumes versionCheck; notify must run while holding WAIT_OBJECT, which is why it sits inside
     * the synchronized block.
     */
    DialogInterface.OnClickListener spikButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            synchronized (WAIT_OBJECT) {
                dialog.dismiss();
                WAIT_OBJECT.notify();
            }
        }
    };

    /**
     * Offered only with the forced update message, so quitting is the only way out of that dialog.
     */
    DialogInterface.OnClickListener cancelButtonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                dialog.dismiss();
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
                Logger.e(TAG, "cancelButtonListener exception", e);
            }
        }
    };

    @Override
    protected void onProgressUpdate(Integer... values) {
        try {
            switch (values[0]) {
                case UI_THREAD_WITH_UPDATE_POPUP: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                            .setCancelable(false)
                            .setPositiveButton(context.getString(R.string.update_dialog_title), updateButtonListener);

                    // version code of this build
                    int currentAppVersionCode = 10003211;
                    // For example, a forceUpdateVersion of 10003300, above 10003211, gives the
                    // forced message with a cancel button that quits; otherwise not-now lets
                    // launch continue.
                    if (currentAppVersionCode < appConfig.versionInfo.forceUpdateVersion) {
                        builder.setMessage(context.getString(R.string.update_dialog_message_force))
                                .setNegativeButton(context.getString(R.string.popup_cancel), cancelButtonListener);
                    } else {
                        builder.setMessage(context.getString(R.string.update_dialog_message))
                                .setNegativeButton(context.getString(R.string.popup_not_now), spikButtonListener);
                    }
                    builder.show();
                }
                break;

                case UI_THREAD_WITH_UNREGIST_POPUP: {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                            .setCancelable(false)
                            .setNegativeButton(context.getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirm releases the wait in setMarkerInfo and lets launch
                                    // continue.
                                    synchronized (WAIT_OBJECT) {
                                        dialog.dismiss();
                                        WAIT_OBJECT.notify();
                                    }
                                }
                            });
                    builder.setMessage(context.getString(R.string.markerid_another_registered));
                    builder.show();
                }
                break;
            }
        } catch (Exception e) {
            Logger.e(TAG, "onProgressUpdate exception", e);
        }
    }
}
