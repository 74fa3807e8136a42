package com.dorravel.smartcaddie.view.login.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.object.SocialScopes;
import com.dorravel.smartcaddie.api.response.Authentication;
import com.dorravel.smartcaddie.api.response.LoginUserInfoWithClubs;
import com.dorravel.smartcaddie.api.session.GfsSessionCallback;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.databinding.ActivityLoginBinding;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.login.fragment.SignUpFragment;
import com.dorravel.smartcaddie.view.login.fragment.SocialLoginNewFragment;
import com.dorravel.smartcaddie.view.login.fragment.SplashFragment;
import com.dorravel.smartcaddie.view.login.fragment.UpdatePasswordFragment;
import com.dorravel.smartcaddie.view.login.manager.SocialAuthManger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 로그인 화면. The login fragments take turns in the content container: it starts on the splash
 * (sign-up and login buttons) or, started with "resetPassword" and "usrId" for an expired
 * password, on the new-password screen, and closes once the password is updated.
 *
 * A sign-in, by e-mail or a social account, reports here through the session callback. The
 * account is then checked as at launch (dormant, age-14 consent, a password over 3 months old),
 * the user info is loaded and stored through AuthManager, and the splash, now signed in, syncs the
 * purchases and moves home.
 */
public class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;
    private SocialAuthManger mSocialAuthManger;
    private boolean mResetPassword;
    private String mUsrId;
    /** The sign-in being completed; GfsSessionManager patches its flags as each check passes. */
    private Authentication mAuthentication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        mResetPassword = intent.getBooleanExtra("resetPassword", false);
        mUsrId = intent.getStringExtra("usrId");

        // Called only for its side effect: it points the shared GfsSessionManager's callback at
        // this screen, so session results land here. checkAccount fetches it again before each
        // dialog, which binds the callback again.
        getGfsSessionManager();

        // On recreation the fragment manager restores the fragment that was shown, and adding one
        // here would stack a second screen.
        if (savedInstanceState == null) {
            if (mResetPassword) {
                UpdatePasswordFragment.invoke(this, R.id.content, mUsrId, mGfsSessionCallback);
            } else {
                SplashFragment.invoke(this, R.id.content, mGfsSessionCallback);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the connection of the last social sign-in started here.
        if (mSocialAuthManger != null) {
            mSocialAuthManger.disconnect();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in is started for a result from here.
        if (mSocialAuthManger != null) {
            mSocialAuthManger.onReceiveResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The new-password screen is the first one in reset mode; below it is an empty container.
        if (mResetPassword && getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /** The sign-up screen (the splash's sign-up button). */
    public void initFragment() {
        SignUpFragment.invoke(this, R.id.content, mGfsSessionCallback);
    }

    /** The login screen: e-mail, Google and Naver (the splash's login button). */
    public void moveEmailLoginFragment() {
        SocialLoginNewFragment.invoke(this, R.id.content, mGfsSessionCallback);
    }

    /** Google sign-in, started from this activity, whose result onActivityResult forwards. */
    public void signUpGoogle() {
        // This is built on the activity, so the Google result comes back through onActivityResult
        // here.
        setSocialAuthManger(SocialAuthManger.getSocialManger(this, SocialAuthManger.TYPE.GOOGLE_NATIVE,
                SocialScopes.DEFAULT_GOOGLE_PERMISSIONS, mGfsSessionCallback, null));
        mSocialAuthManger.signIn();
    }

    /** Naver sign-in, which runs from the fragment shown (the one whose button was pressed). */
    public void signUpNaver() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        setSocialAuthManger(SocialAuthManger.getSocialManger(fragment, SocialAuthManger.TYPE.NAVER,
                null, mGfsSessionCallback, null));
        mSocialAuthManger.signIn();
    }

    private void setSocialAuthManger(SocialAuthManger socialAuthManger) {
        // A second tap replaces the manager, and the old one is disconnected first so only one
        // stays live.
        if (mSocialAuthManger != null) {
            mSocialAuthManger.disconnect();
        }
        mSocialAuthManger = socialAuthManger;
    }

    /** The shared session manager, bound to this screen and its callback. */
    private GfsSessionManager getGfsSessionManager() {
        GfsSessionManager gfsSessionManager = GfsSessionManager.getInstance(this);
        gfsSessionManager.setOnGfsSessionCallback(mGfsSessionCallback);
        return gfsSessionManager;
    }

    /**
     * The checks SplashActivity makes at launch, on the sign-in's answer; each dialog reports back
     * through the callback, which runs this again. When all pass, the user info is loaded.
     */
    private void checkAccount() {
        Authentication authentication = mAuthentication;
        // This is null when no sign-in is pending: after cancelSignIn, after the user info was
        // stored, or before any result.
        if (authentication == null) {
            return;
        }
        String usrId = authentication.getUsrId();

        // The checks run in this order, one dialog at a time. The flag of a passed check has been
        // patched, so the next run falls to the following check. Only an exact "Y" counts as
        // dormant, while agreeAge14 also takes "n", and a null flag passes its check. The
        // password-age check applies only to e-mail sign-ins.
        if ("Y".equals(authentication.dormantYn)) {
            getGfsSessionManager().showDormantDialog(usrId);
        } else if ("N".equalsIgnoreCase(authentication.agreeAge14)) {
            getGfsSessionManager().showAgreeAge14Dialog(usrId);
        } else if (SocialAuthManger.TYPE.EMAIL.name().equals(authentication.type)
                && "Y".equals(authentication.passwordOver3Month)) {
            getGfsSessionManager().showPasswordOver3MonthDialog(usrId);
        } else {
            loadUserInfo();
        }
    }

    /** Stores the signed-in user (AuthManager.isLogin needs the user info beside the session). */
    private void loadUserInfo() {
        showProgressDialog();
        RequestClient.getClient(this)
                .getUserInfoGoogleAndPurchase(GfsSessionManager.getGfsSessionId(this), Utils.getDeviceId(this))
                .enqueue(new Callback<LoginUserInfoWithClubs>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginUserInfoWithClubs> call, @NonNull Response<LoginUserInfoWithClubs> response) {
                        dismissProgressDialog();
                        // An error status and an empty body both count as a failed login.
                        LoginUserInfoWithClubs userInfo = response.isSuccessful() ? response.body() : null;
                        if (userInfo == null) {
                            Logger.w(TAG, "loadUserInfo failed " + response.code());
                            FieldYardage.showToast(getString(R.string.login_fail_msg));
                            // The session is dropped so no login is left without its user info.
                            cancelSignIn();
                            return;
                        }
                        AuthManager.setLogin(LoginActivity.this, userInfo, userInfo.getClubs());
                        // This is cleared before moving on, so a late callback finds no sign-in
                        // and checkAccount does nothing.
                        mAuthentication = null;
                        moveSplashFragment();
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginUserInfoWithClubs> call, @NonNull Throwable t) {
                        Logger.e(TAG, "loadUserInfo onFailure", t);
                        dismissProgressDialog();
                        FieldYardage.showToast(getString(R.string.login_fail_msg));
                        cancelSignIn();
                    }
                });
    }

    /**
     * Back to the splash this screen started on (it lies under the back stack), which now finds
     * the user signed in, syncs the purchases and moves home.
     */
    private void moveSplashFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The splash isn't on the back stack, so popping every entry, inclusively from the oldest,
        // brings it back. With nothing stacked, a new splash takes the container.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            SplashFragment.invoke(this, R.id.content, mGfsSessionCallback);
        }
    }

    /** A sign-in turned down or failed halfway: its session is dropped and the user stays here. */
    private void cancelSignIn() {
        mAuthentication = null;
        AuthManager.setLogout(this);
    }

    private final GfsSessionCallback mGfsSessionCallback = new GfsSessionCallback() {
        @Override
        public void onShowProgressDialog() {
            showProgressDialog();
        }

        @Override
        public void onDismissProgressDialog() {
            dismissProgressDialog();
        }

        @Override
        public void onSessionResult(Authentication authentication) {
            Logger.i(TAG, "onSessionResult " + authentication);
            dismissProgressDialog();
            // More than ten failed passwords: the login screen offers the password reset.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content);
            // Only the login screen offers this dialog; with any other screen shown, -4 goes
            // unanswered.
            if (authentication != null && authentication.result == -4 && shown instanceof SocialLoginNewFragment) {
                ((SocialLoginNewFragment) shown).showFailCountDialog();
            }
            // A failure has been told to the user already (or was a cancel); a declined location
            // agreement comes as null.
            if (authentication == null || !authentication.isSuccess()) {
                return;
            }
            // Result 2: the location-agreement dialog is up and reports the sign-in again.
            if (authentication.result == 2) {
                return;
            }
            // Kept in the field, which checkAccount and its later runs read.
            mAuthentication = authentication;
            checkAccount();
        }

        @Override
        public void onResetDormant(boolean success) {
            Logger.i(TAG, "onResetDormant " + success);
            // A dormant account that was reset goes on to the next check; otherwise the sign-in is
            // dropped.
            if (success) {
                checkAccount();
            } else {
                cancelSignIn();
            }
        }

        @Override
        public void onAgreeAge14(boolean success) {
            Logger.i(TAG, "onAgreeAge14 " + success);
            dismissProgressDialog();
            if (success) {
                checkAccount();
            } else {
                cancelSignIn();
            }
        }

        @Override
        public void onMoveUpdatePassword() {
            // Without a pending sign-in, as in reset mode, the "usrId" extra names the user.
            String usrId = mAuthentication != null ? mAuthentication.getUsrId() : mUsrId;
            UpdatePasswordFragment.invoke(LoginActivity.this, R.id.content, usrId, mGfsSessionCallback);
        }

        @Override
        public void onUpdatePassword(boolean success) {
            Logger.i(TAG, "onUpdatePassword " + success);
            dismissProgressDialog();
            // On a failure GfsSessionManager has shown a toast; the user may try again.
            if (!success) {
                return;
            }
            // In reset mode the caller learns that the password was changed, and this screen
            // closes. Otherwise the sign-in goes on with its remaining checks.
            if (mResetPassword) {
                setResult(RESULT_OK);
                finish();
            } else {
                checkAccount();
            }
        }

        @Override
        public void onFinish() {
            // The user turned down the dormant reset or the age-14 consent.
            Logger.i(TAG, "onFinish");
            dismissProgressDialog();
            cancelSignIn();
        }

        @Override
        public void onAgree(Authentication authentication) {
            // These three only log here and change nothing in the sign-in.
            Logger.i(TAG, "onAgree " + authentication);
        }

        @Override
        public void onPushPermit(boolean success) {
            Logger.i(TAG, "onPushPermit " + success);
        }

        @Override
        public void onMarketingPermit(boolean success) {
            Logger.i(TAG, "onMarketingPermit " + success);
        }
    };
}
