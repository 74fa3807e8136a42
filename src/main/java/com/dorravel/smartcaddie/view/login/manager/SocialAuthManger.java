package com.dorravel.smartcaddie.view.login.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorravel.smartcaddie.api.object.SocialUserInfo;
import com.dorravel.smartcaddie.api.response.Authentication;
import com.dorravel.smartcaddie.api.session.GfsSessionCallback;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.util.Logger;

/**
 * Social login service provider parent class
 */
public abstract class SocialAuthManger {
    private static final String TAG = "SocialAuthManger";

    /**
     * Never assigned here, so getType returns null unless a subclass sets it through other means.
     */
    private TYPE mType;

    public void disconnect() {};

    protected String[] mRequestPermissions;
    protected Context mContext;
    protected final static boolean IS_ESSENTIAL_EMAIL = true;
    public TYPE getType() {
        return mType;
    }

    /**
     * The host the provider's sign-in screen is started from: the Activity when given, else the
     * Fragment (whose own onActivityResult then receives the result).
     */
    protected Activity mActivity;
    protected Fragment mFragment;
    /** Read by the providers that can load friends; nothing sets it, so no friends are loaded. */
    protected boolean getFriendListAfterSignIn;

    /** The provider the account is sent to the server as (mType above stays unset). */
    private final TYPE mProviderType;
    private final GfsSessionCallback mSessionCallback;
    private final Dialog mProgressDialog;

    protected SocialAuthManger(Builder builder) {
        mActivity = builder.activity;
        mFragment = builder.fragment;
        mContext = builder.context;
        mProviderType = builder.type;
        mRequestPermissions = builder.requestPermissions;
        mSessionCallback = builder.sessionCallback;
        mProgressDialog = builder.progressDialog;
    }

    /** Sets the provider's client up; the factory calls it once, before signIn. */
    public abstract void prepared();

    /** Starts the provider's sign-in; the account ends in onResult, a failure in sendFailResult. */
    public abstract void signIn();

    public abstract void signOut();

    /** The host forwards its activity results here. */
    public abstract void onReceiveResult(int requestCode, int resultCode, Intent data);

    /**
     * A manager for the provider, signing in from the fragment; the session result of the server
     * sign-in goes to callback. progressDialog is shown while the server is asked (the callback's
     * progress calls are used when it is null).
     */
    public static SocialAuthManger getSocialManger(Fragment fragment, TYPE type, String[] permissions,
                                                   GfsSessionCallback callback, Dialog progressDialog) {
        return new Builder(fragment, type)
                .setRequestPermissions(permissions)
                .setGfsSessionCallback(callback)
                .setProgressDialog(progressDialog)
                .build();
    }

    /** As above, signing in from the activity, which must forward its results to onReceiveResult. */
    public static SocialAuthManger getSocialManger(Activity activity, TYPE type, String[] permissions,
                                                   GfsSessionCallback callback, Dialog progressDialog) {
        return new Builder(activity, type)
                .setRequestPermissions(permissions)
                .setGfsSessionCallback(callback)
                .setProgressDialog(progressDialog)
                .build();
    }

    /**
     * The provider's account: a successful one is sent to the server (POST
     * accounts/authentication/oAuth), whose answer reaches the session callback; an unsuccessful
     * one ends as a failure.
     */
    protected void onResult(SocialUserInfo socialUserInfo) {
        Logger.i(TAG, "onResult " + mProviderType + ": " + (socialUserInfo == null ? null : socialUserInfo.email));
        if (socialUserInfo == null || !socialUserInfo.isSuccess()) {
            sendFailResult(socialUserInfo == null ? null : socialUserInfo.getMessage());
            return;
        }

        showProgressDialog();
        GfsSessionManager gfsSessionManager = GfsSessionManager.getInstance(mContext);
        gfsSessionManager.setOnGfsSessionCallback(mSessionCallback);
        gfsSessionManager.authenticationSocial(socialUserInfo, mProviderType);
    }

    /** The outcome of a step that yields no account, such as signOut. */
    protected void sendResult(boolean result, String message) {
        Logger.i(TAG, "sendResult " + mProviderType + ": " + result + ", " + message);
    }

    /** The sign-in failed or was cancelled: the callback gets a failed Authentication. */
    protected void sendFailResult(String message) {
        Logger.w(TAG, "sendFailResult " + mProviderType + ": " + message);
        dismissProgressDialog();
        if (mSessionCallback != null) {
            Authentication authentication = Authentication.getFailedAuthentication();
            authentication.type = mProviderType == null ? null : mProviderType.name();
            mSessionCallback.onSessionResult(authentication);
        }
    }

    private void showProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        } else if (mSessionCallback != null) {
            mSessionCallback.onShowProgressDialog();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } else if (mSessionCallback != null) {
            mSessionCallback.onDismissProgressDialog();
        }
    }

    /**
     * What a manager is made of. A Fragment host's context is read when the manager is built, so
     * the fragment must be attached by then.
     */
    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private final Context context;
        private final TYPE type;
        private String[] requestPermissions = new String[0];
        private GfsSessionCallback sessionCallback;
        private Dialog progressDialog;

        public Builder(Activity activity, TYPE type) {
            this.activity = activity;
            this.fragment = null;
            this.context = activity;
            this.type = type;
        }

        public Builder(Fragment fragment, TYPE type) {
            this.activity = null;
            this.fragment = fragment;
            this.context = fragment.getContext();
            this.type = type;
        }

        /** The provider's scopes or permissions; null means none beyond the defaults. */
        public Builder setRequestPermissions(String[] permissions) {
            requestPermissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public Builder setGfsSessionCallback(GfsSessionCallback callback) {
            sessionCallback = callback;
            return this;
        }

        public Builder setProgressDialog(Dialog dialog) {
            progressDialog = dialog;
            return this;
        }

        /** The manager for the type, prepared; only Google and Naver sign in. */
        public SocialAuthManger build() {
            SocialAuthManger manager;
            switch (type) {
                case GOOGLE_NATIVE:
                    manager = new GoogleAuthManager(this);
                    break;
                case NAVER:
                    manager = new NaverAuthManager(this);
                    break;
                default:
                    throw new IllegalArgumentException("No social sign-in for " + type);
            }
            manager.prepared();
            return manager;
        }
    }

    public enum TYPE {
        /**
         * providerValue is the numeric provider code; the constants are not in order, so use
         * providerValue rather than ordinal().
         */
        EMAIL(0), GOOGLE_NATIVE(3), NAVER(5), WITHDRAW_ACCOUNT(4);

        public int providerValue = 0;

        TYPE(int value){
            providerValue = value;
        }
    }

    public interface OnActivityResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

}
