/*
 * Base for the social and email login screens. A Builder packs the Google, Facebook and Naver
 * scopes and the user id into fragment arguments, onCreate reads them back, and invoke places the
 * fragment into a container with slide animations and a back-stack entry. The signUp methods hand
 * the shared mGfsSessionCallback to either a social login manager or the GfsSessionManager. That
 * callback logs each event, dismisses the progress dialog where relevant, and forwards the event
 * to the caller's callback when one was set. The last social manager is kept so that onDestroy can
 * disconnect it.
 */
package com.dorravel.smartcaddie.view.login.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.object.SocialScopes;
import com.dorravel.smartcaddie.api.response.Authentication;
import com.dorravel.smartcaddie.api.session.GfsSessionCallback;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.view.common.SocialAuthBaseFragment;
import com.dorravel.smartcaddie.view.login.manager.SocialAuthManger;
import com.google.android.material.textfield.TextInputLayout;

public class SocialLoginBaseFragment extends SocialAuthBaseFragment {

    private static final String TAG = SocialLoginBaseFragment.class.getSimpleName();
    /**
     * These are argument keys. The Builder writes the scope keys, onCreate reads every key, and
     * only invoke writes KEY_CONTENT_RES_ID.
     */
    protected static String KEY_GOOGLE_SCOPES = "google_scopes";
    protected static String KEY_FACEBOOK_SCOPES = "facebook_scopes";
    protected static String KEY_NAVER_SCOPES = "naver_scopes";
    protected static String KEY_CONTENT_RES_ID = "content_res_id";
    protected static final String SOCIAL_LOGIN_FRAGMENT_TAG = "social_login_fragment";

    private final int RESULT_PASSWORD_UPDATE = 10302;

    /**
     * Only Builder.build(Class) sets this. With the no-class build() it stays null, and invoke
     * then does nothing.
     */
    protected AppCompatActivity mAppCompatActivity;
    protected String mUsrId;
    protected String[] mGoogleScopes;
    protected String[] mFacebookScopes;
    protected String[] mNaverScopes;

    protected EditText mEtextEmail, mEtextPass, mEtextPassValid;
    protected TextInputLayout mTextInputLayoutEmail, mTextInputLayoutEmailPass, mTextInputLayoutPassValid;
    protected TextView mBtnSignUp;

    private Dialog mProgressDialog;
    /**
     * This is the caller's callback and may be null. When it is null, the internal callback shows
     * the progress dialog itself and finishes the host activity on onFinish.
     */
    protected GfsSessionCallback mSessionCallback;
    /**
     * Holds the manager from the most recent social sign-in so onDestroy can disconnect it. Each
     * new signUp call replaces it.
     */
    protected SocialAuthManger mSocialLoginManger;
    /**
     * This is -1 when invoke never stored a container id before onCreate ran, because of the
     * default passed to getInt.
     */
    protected int mContentResId;

    /**
     * getArguments() must be non-null, which the Builder guarantees. The id is written into the
     * existing arguments bundle so onCreate can read it back, including after the fragment is
     * recreated.
     */
    public void invoke(int resId) {
        if (mAppCompatActivity != null) {
            getArguments().putInt(KEY_CONTENT_RES_ID, resId);
            FragmentManager fm = mAppCompatActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The first pair animates this replace. The second pair plays when the back stack pops
            // the transaction.
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            ft.replace(resId, this, SOCIAL_LOGIN_FRAGMENT_TAG);
            // The back-stack entry lets the back key return to the fragment that was replaced.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public static class Builder {
        private String[] googleScopes;
        private String[] facebookScopes;
        private String[] naverScopes;
        private String usrId;
        private AppCompatActivity appCompatActivity;
        private GfsSessionCallback sessionCallback;

        /**
         * Google and Facebook scopes start from the SocialScopes defaults, while Naver stays null
         * until setNaverScopes is called.
         */
        public Builder(AppCompatActivity activity) {
            appCompatActivity = activity;
            googleScopes = SocialScopes.DEFAULT_GOOGLE_PERMISSIONS;
            facebookScopes = SocialScopes.DEFAULT_FACEBOOK_PERMISSIONS;
        }

        public Builder setGoogleScopes(String[] scopes) {
            googleScopes = scopes;
            return this;
        }

        public Builder setFacebookScopes(String[] scopes) {
            facebookScopes = scopes;
            return this;
        }

        public Builder setNaverScopes(String[] scopes) {
            naverScopes = scopes;
            return this;
        }

        public Builder setUsrId(String id) {
            usrId = id;
            return this;
        }

        public Builder setGfsSessionCallback(GfsSessionCallback callback) {
            sessionCallback = callback;
            return this;
        }

        /**
         * Returns a SocialLoginNewFragment with scopes and user id in its arguments, but sets
         * neither the activity nor the session callback. On that fragment, invoke does nothing and
         * session events are not forwarded to any caller.
         */
        public SocialLoginNewFragment build() {
            SocialLoginNewFragment fragment = new SocialLoginNewFragment();

            Bundle arguments = new Bundle();
            arguments.putStringArray(SocialLoginBaseFragment.KEY_GOOGLE_SCOPES, googleScopes);
            arguments.putStringArray(SocialLoginBaseFragment.KEY_FACEBOOK_SCOPES, facebookScopes);
            arguments.putStringArray(SocialLoginBaseFragment.KEY_NAVER_SCOPES, naverScopes);
            arguments.putString("usrId", usrId);

            fragment.setArguments(arguments);

            return fragment;
        }

        /**
         * Creates the given subclass through its public no-argument constructor and sets the
         * activity and callback directly as fields. Because they are not arguments, they are lost
         * if the system recreates the fragment. Naver scopes are not written here, so mNaverScopes
         * is null after onCreate. If instantiation fails, the stack trace is printed and null is
         * returned.
         */
        public <T extends SocialLoginBaseFragment> T build(Class<T> clazz) {
            T fragment = null;

            try {
                fragment = clazz.newInstance();
                fragment.mAppCompatActivity = appCompatActivity;
                fragment.mSessionCallback = sessionCallback;

                Bundle arguments = new Bundle();
                arguments.putStringArray(SocialLoginBaseFragment.KEY_GOOGLE_SCOPES, googleScopes);
                arguments.putStringArray(SocialLoginBaseFragment.KEY_FACEBOOK_SCOPES, facebookScopes);
                arguments.putString("usrId", usrId);

                fragment.setArguments(arguments);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only for a fragment not made by the Builder. In that case every field
        // keeps its default, including mContentResId at 0.
        if (getArguments() != null) {
            mGoogleScopes = getArguments().getStringArray(KEY_GOOGLE_SCOPES);
            mFacebookScopes = getArguments().getStringArray(KEY_FACEBOOK_SCOPES);
            mNaverScopes = getArguments().getStringArray(KEY_NAVER_SCOPES);
            mUsrId = getArguments().getString("usrId");
            mContentResId = getArguments().getInt(KEY_CONTENT_RES_ID, -1);
        }
    }

    @Override
    public void onDestroy() {
        // This is null when no social sign-in was started, for example when only email sign-up was
        // used.
        if (mSocialLoginManger != null) {
            mSocialLoginManger.disconnect();
        }
        super.onDestroy();
    }

    /**
     * The single internal callback given to every sign-in path. As an instance field initializer,
     * it exists before any signUp method can run.
     */
    protected GfsSessionCallback mGfsSessionCallback = new GfsSessionCallback() {
        @Override
        public void onSessionResult(Authentication authentication) {
            // The dialog is dismissed before forwarding, so it is already gone when the caller
            // reacts to the result.
            dismissProgressDialog();
            if (mSessionCallback != null)
                mSessionCallback.onSessionResult(authentication);
        }

        @Override
        public void onUpdatePassword(boolean isUpdate) {
            Log.i(TAG, "GfsSessionCallback.onUpdatePassword : " + isUpdate);
            dismissProgressDialog();
            if (mSessionCallback != null)
                mSessionCallback.onUpdatePassword(isUpdate);
        }

        @Override
        public void onAgree(Authentication authentication) {
            // Unlike onSessionResult and onUpdatePassword, the agreement and permit callbacks
            // leave the progress dialog as it is.
            Log.i(TAG, "GfsSessionCallback.onAgree : " + authentication);
            if (mSessionCallback != null)
                mSessionCallback.onAgree(authentication);
        }

        @Override
        public void onAgreeAge14(boolean isAge14) {
            Log.i(TAG, "GfsSessionCallback.onAgreeAge14 : " + isAge14);
            if (mSessionCallback != null)
                mSessionCallback.onAgreeAge14(isAge14);
        }

        @Override
        public void onResetDormant(boolean isRestoreDormantAccount) {
            Log.i(TAG, "GfsSessionCallback.onResetDormant : " + isRestoreDormantAccount);
            if (mSessionCallback != null)
                mSessionCallback.onResetDormant(isRestoreDormantAccount);
        }

        @Override
        public void onPushPermit(boolean isAgreementPushServiceTerms) {
            Log.i(TAG, "GfsSessionCallback.onPushPermit : " + isAgreementPushServiceTerms);
            if (mSessionCallback != null)
                mSessionCallback.onPushPermit(isAgreementPushServiceTerms);
        }

        @Override
        public void onMarketingPermit(boolean isAgreementMarketingServiceTerms) {
            Log.i(TAG, "GfsSessionCallback.onMarketingPermit : " + isAgreementMarketingServiceTerms);
            if (mSessionCallback != null)
                mSessionCallback.onMarketingPermit(isAgreementMarketingServiceTerms);
        }

        @Override
        public void onShowProgressDialog() {
            Log.i(TAG, "GfsSessionCallback.onShowProgressDialog");
            // Either the caller shows a dialog or this fragment does, never both.
            // onDismissProgressDialog always dismisses locally as well, so both choices are
            // covered.
            if (mSessionCallback != null)
                mSessionCallback.onShowProgressDialog();
            else {
                showProgressDialog();
            }
        }

        @Override
        public void onDismissProgressDialog() {
            Log.i(TAG, "GfsSessionCallback.onDismissProgressDialog");
            dismissProgressDialog();
            if (mSessionCallback != null)
                mSessionCallback.onDismissProgressDialog();
        }

        @Override
        public void onFinish() {
            Log.i(TAG, "GfsSessionCallback.onFinish");
            if (mSessionCallback != null)
                mSessionCallback.onFinish();
            else if (getActivity() != null) {
                // Without a caller callback the host activity is closed; nothing is done once the
                // fragment is detached.
                getActivity().finish();
            }
        }

        @Override
        public void onMoveUpdatePassword() {
            Log.i(TAG, "GfsSessionCallback.onMoveUpdatePassword");
            if (mSessionCallback != null)
                mSessionCallback.onMoveUpdatePassword();
        }
    };

    protected void signUpGoogle() {
        // The scopes come from onCreate, so these methods must run after it. The manager is stored
        // before signIn, so onDestroy can disconnect it even while sign-in is still in progress.
        mSocialLoginManger = SocialAuthManger.getSocialManger(this, SocialAuthManger.TYPE.GOOGLE_NATIVE, mGoogleScopes, mGfsSessionCallback, FieldYardage.getProgressDialog());
        mSocialLoginManger.signIn();
    }

    protected void signUpFacebook() {
        mSocialLoginManger = SocialAuthManger.getSocialManger(this, SocialAuthManger.TYPE.FACEBOOK, mFacebookScopes, mGfsSessionCallback, FieldYardage.getProgressDialog());
        mSocialLoginManger.signIn();
    }

    protected void signUpNaver() {
        mSocialLoginManger = SocialAuthManger.getSocialManger(this, SocialAuthManger.TYPE.NAVER, mNaverScopes, mGfsSessionCallback, FieldYardage.getProgressDialog());
        mSocialLoginManger.signIn();
    }

    protected void signUpEmail(String email, String pass) {
        // Email sign-up goes through GfsSessionManager.getInstance instead of a SocialAuthManger,
        // so mSocialLoginManger is not set and onDestroy has nothing to disconnect for it. The
        // callback is registered before signUpEmail so that the results of this call reach it.
        GfsSessionManager gfsSessionManager = GfsSessionManager.getInstance(getContext());
        gfsSessionManager.setOnGfsSessionCallback(mGfsSessionCallback);
        gfsSessionManager.signUpEmail(email, pass);
    }
}
