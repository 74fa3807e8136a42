package com.dorravel.smartcaddie.view.login.manager;

import android.content.Context;
import android.content.Intent;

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
