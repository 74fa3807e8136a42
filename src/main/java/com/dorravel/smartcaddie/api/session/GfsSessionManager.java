/*
 * Runs email and social login, email sign-up and the follow-up prompts that come after login
 * (dormant account, old password, age-14 and marketing consent), and stores the server session id.
 * Each request goes through LoginRequestClient with Retrofit's enqueue, and each reply becomes an
 * Authentication or a boolean that is passed on to the registered GfsSessionCallback.
 * handleResponse keeps the last Authentication in mAuthentication, and the update* methods change
 * its flags after a follow-up request succeeds. Follow-up requests read the session id that a
 * login, sign-up or location agreement saved earlier, so one of those has to come first. The
 * static session-id helpers write to encrypted preferences and can also read an older entry from
 * the "User" SharedPreferences, which CryptManger decrypts.
 */
package com.dorravel.smartcaddie.api.session;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.LoginRequestClient;
import com.dorravel.smartcaddie.api.crypt.CryptManger;
import com.dorravel.smartcaddie.api.object.SocialUserInfo;
import com.dorravel.smartcaddie.api.request.AccountRequest;
import com.dorravel.smartcaddie.api.request.AgreeAge14Request;
import com.dorravel.smartcaddie.api.request.MarketingPermitRequest;
import com.dorravel.smartcaddie.api.request.ResetDormantRequest;
import com.dorravel.smartcaddie.api.request.UpdatePasswordRequest;
import com.dorravel.smartcaddie.api.response.Authentication;
import com.dorravel.smartcaddie.api.response.CommonResponse;
import com.dorravel.smartcaddie.api.response.LocationAgreement;
import com.dorravel.smartcaddie.util.EncryptedPreferenceManager;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.Age14Dialog;
import com.dorravel.smartcaddie.view.login.manager.LocationAgreementManger;
import com.dorravel.smartcaddie.view.login.manager.SocialAuthManger;
import com.google.gson.Gson;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.oauth.NidOAuthLogin;
import com.navercorp.nid.oauth.OAuthLoginCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One shared instance whose context and callback can be replaced at any time, so an answer that
 * arrives later goes to whichever context and callback are set when it arrives, not when the
 * request was sent.
 */
public class GfsSessionManager {
    private static final String TAG = GfsSessionManager.class.getSimpleName();
    private Context mContext;
    private GfsSessionCallback mGfsSessionCallback;
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static GfsSessionManager instance;
    /**
     * The Authentication most recently passed to handleResponse, which can be null;
     * updatePasswordComplete, updateAgreeAge14 and updateResetDormant change its flags only when
     * it is non-null and the step succeeded.
     */
    private Authentication mAuthentication;

    /**
     * The same key is used in the encrypted store and in the older "User" preferences, so
     * updateGfsSessionId and getGfsSessionId can look for it in both.
     */
    private static final String PREF_KEY_SESSIONID = "pref_key_sessionId";

    private GfsSessionManager(Context context) {
        mContext = context;
    }

    /**
     * The context passed on the first call builds the instance, and every call then replaces
     * mContext with the caller's context, so dialogs and toasts use the context of the most recent
     * caller.
     */
    public static GfsSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new GfsSessionManager(context);
        }

        instance.mContext = context;
        return instance;
    }

    /**
     * A dialog the user cannot cancel. Confirm shows progress and sends resetDormant with the
     * stored session id. Cancel calls finish, which reaches the callback's onFinish and sends no
     * request.
     */
    public void showDormantDialog(final String usrId) {
        // The wrapper applies R.style.AlertDialogCustom on top of mContext; showing a dialog needs
        // a context that has a window, such as an Activity.
        new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom))
                .setMessage(mContext.getString(R.string.login_dormant_dialog_msg))
                .setPositiveButton(mContext.getString(R.string.popup_dormant), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showProgressDialog();
                        resetDormant(getGfsSessionId(mContext), usrId);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.popup_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Opened by resetDormant when the server reports true; confirm passes success to
     * updateResetDormant, which sets dormantYn to "N" on the cached Authentication before telling
     * the callback.
     */
    private void showDormantSuccessDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom))
                .setMessage(mContext.getString(R.string.login_dormant_success_dialog_msg))
                .setPositiveButton(mContext.getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        updateResetDormant(true);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Reached when the reply is false, has no body, is not 2xx, or the call fails; confirm reports
     * false, which leaves the cached Authentication unchanged.
     */
    private void showDormantFailDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom))
                .setMessage(mContext.getString(R.string.login_dormant_update_fail_msg))
                .setPositiveButton(mContext.getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        updateResetDormant(false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Confirm passes control to the callback's onMoveUpdatePassword and sends no request. Cancel
     * sends updatePassword for usrId with an empty password string.
     */
    public void showPasswordOver3MonthDialog(final String usrId) {
        new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom))
                .setMessage(mContext.getString(R.string.login_password_over_3month_dialog_msg))
                .setPositiveButton(mContext.getString(R.string.popup_password_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        moveUpdatePassword();
                    }
                })
                .setNegativeButton(mContext.getString(R.string.popup_password_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showProgressDialog();
                        // The reply comes back through the three-argument updatePassword, which
                        // shows a toast and then calls updatePasswordComplete.
                        updatePassword(getGfsSessionId(mContext), usrId, "");
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Set only by the checkbox listener in showAgreeAge14Dialog and read only by that dialog's
     * confirm listener.
     */
    private boolean checked = false;
    /**
     * Kept in a field so the confirm listener, an anonymous class built inside the constructor
     * call, can dismiss the dialog it belongs to.
     */
    private Age14Dialog dialog;

    /**
     * Returns without a callback when mContext is null. Any exception while the dialog is built or
     * shown is printed and swallowed, so the caller gets no result in that case either.
     */
    public void showAgreeAge14Dialog(final String usrId) {
        try {
            if (mContext == null) {
                return;
            }

            // Arguments are positional: the cancel and ok labels come first, then their two
            // listeners in the same order, then the message and the listener for the checkbox.
            dialog = new Age14Dialog(mContext,
                    "",
                    mContext.getString(R.string.check_agree_age14_dialog_title),
                    mContext.getString(R.string.popup_cancel),
                    mContext.getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cancel path shows a toast and ends through finish; no agreement
                            // is sent.
                            showToast(mContext.getString(R.string.check_agree_age14_dialog_toast02));
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirm goes ahead only when the box is ticked. Otherwise a toast is
                            // shown and the dialog stays open, so the user can tick the box and
                            // press confirm again.
                            if (checked) {
                                dialog.dismiss();
                                showProgressDialog();
                                // Uses the stored session id, so a login must have saved one
                                // first, or getGfsSessionId returns "".
                                agreeAge14(getGfsSessionId(mContext), usrId);
                            } else {
                                showToast(mContext.getString(R.string.check_agree_age14_dialog_toast01));
                            }
                        }
                    },
                    mContext.getString(R.string.check_agree_age14_dialog_msg),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cast requires that this listener is attached to a CheckBox view.
                            CheckBox checkBox = (CheckBox)view;
                            if (checkBox.isChecked()) {
                                checked = true;
                            } else {
                                checked = false;
                            }
                        }
                    });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress, then calls the two-argument resetDormant with the stored session id; that
     * overload dismisses the progress when a reply arrives.
     */
    private void resetDormant(String usrId) {
        showProgressDialog();
        resetDormant(getGfsSessionId(mContext), usrId);
    }

    /**
     * Builds the same request as the public overload but reads the session id itself and shows
     * progress before sending it.
     */
    private void agreeAge14(String usrId) {
        AgreeAge14Request request = new AgreeAge14Request();
        request.agreeAge14 = "Y";
        request.usrId = usrId;

        showProgressDialog();
        LoginRequestClient.getClient(mContext)
                .agreeAge14(getGfsSessionId(mContext), request)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        dismissProgressDialog();
                        boolean result = false;
                        // result stays false unless the reply is 2xx; the server's own result flag
                        // then decides, and updateAgreeAge14 hears the outcome either way.
                        if (response != null && response.isSuccessful()) {
                            result = response.body().result;
                        }

                        updateAgreeAge14(result);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable ex) {
                        dismissProgressDialog();
                        updateAgreeAge14(false);
                    }
                });
    }

    /**
     * Only passes control on to the callback; exceptions thrown by the callback are logged and go
     * no further.
     */
    public void moveUpdatePassword() {
        try {
            if (mGfsSessionCallback != null) {
                mGfsSessionCallback.onMoveUpdatePassword();
            }
        } catch (Exception e) {
            Logger.e(TAG, "moveUpdatePassword", e);
        }
    }

    /**
     * Passes its argument as the user id to the three-argument updatePassword, together with the
     * stored session id and an empty password string.
     */
    public void updatePassword(String gfsSessionId) {
        Logger.w("", "updatePassword : " + gfsSessionId);
        updatePassword(getGfsSessionId(mContext), gfsSessionId, "");
    }

    /**
     * Saves the session id when an Authentication is given; isSignUp is only written to the log.
     */
    protected void sendSignUpOrLoginEvent(Authentication authentication, boolean isSignUp) {
        Logger.w(TAG, "sendSignUpOrLoginEvent: " + authentication + ", " + isSignUp);
        if (authentication != null) {
            updateGfsSessionId(mContext, authentication.gfsSessionId);
        }
    }

    /**
     * Every branch, whether success, server rejection or network failure, ends in handleResponse
     * with type set to EMAIL, so the callback always receives a non-null Authentication from this
     * call.
     */
    public void signUpEmail(final String email, String password) {
        AccountRequest request = new AccountRequest();
        request.userId = email;
        request.password = password;
        request.agreeYn = "Y";  // 약관동의
        request.agreeAge14 = "Y";

        LoginRequestClient.getClient(mContext)
                .account(request)
                .enqueue(new Callback<Authentication>() {
                    @Override
                    public void onResponse(@NonNull Call<Authentication> call, @NonNull Response<Authentication> response) {
                        Authentication authentication;
                        if (response.isSuccessful()) {
                            authentication = response.body();

                            if (authentication.isSuccess()) {
                                authentication.nickName = email.substring(0, email.indexOf("@"));

                                // Only a successful sign-up saves a session id. The rejected
                                // branches below leave the stored id as it was but still pass the
                                // server's object on.
                                updateGfsSessionId(mContext, authentication.gfsSessionId);
                            } else if (authentication.result == -1) {
                                showToast(mContext.getString(R.string.email_exist));
                            } else if (authentication.result == -2) {
                                showToast(mContext.getString(R.string.email_domain_exist));
                            } else if (authentication.result == -5) {
                                showToast(mContext.getString(R.string.login_fail_withdraw_msg));
                            } else {
                                showToast(mContext.getString(R.string.signup_fail_msg));
                            }
                        } else {
                            showToast(mContext.getString(R.string.signup_fail_msg));
                            // A non-2xx reply has no usable body, so a failed template takes its
                            // place and type can still be set on a non-null object.
                            authentication = Authentication.getFailedAuthentication();
                        }
                        authentication.type = SocialAuthManger.TYPE.EMAIL.name();
                        handleResponse(authentication);
                    }

                    @Override
                    public void onFailure(@NonNull Call<Authentication> call, @NonNull Throwable t) {
                        Authentication authentication = Authentication.getFailedAuthentication();
                        authentication.type = SocialAuthManger.TYPE.EMAIL.name();
                        handleResponse(authentication);
                    }
                });
    }

    /**
     * Sends the password and usrId with the given session id. The callback hears the outcome
     * through updatePasswordComplete, with a toast first when a reply arrives and no toast when
     * the call itself fails.
     */
    public void updatePassword(String gfsSessionId, final String usrId, String password) {
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.password = password;
        request.usrId = usrId;

        LoginRequestClient.getClient(mContext).updatePassword( gfsSessionId, request)
                .enqueue(new Callback<CommonResponse> () {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        // Retrofit gives a null body for non-2xx replies, so both a missing body
                        // and an error status count as failure here.
                        boolean isSuccess = response.body() != null ? response.body().result : false;
                        Logger.w(TAG, "response.body().result : " + isSuccess);
                        if (isSuccess) {
                            showToast(mContext.getString(R.string.reset_password_success_toast));
                        } else {
                            showToast(mContext.getString(R.string.reset_password_fail_toast));
                        }
                        updatePasswordComplete(isSuccess);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                        updatePasswordComplete(false);
                    }
                });

    }

    /**
     * Dismisses the progress dialog when the answer arrives, as resetDormant does, so the one that
     * the age-14 dialog's confirm shows does not stay.
     */
    public void agreeAge14(String gfsSessionId, String usrId) {
        Logger.w(TAG, "agreeAge14 : " + usrId);

        AgreeAge14Request request = new AgreeAge14Request();
        request.agreeAge14 = "Y";
        request.usrId = usrId;

        LoginRequestClient.getClient(mContext)
                .agreeAge14(gfsSessionId, request)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        // Dismissed first, so the progress is gone whichever outcome follows.
                        dismissProgressDialog();
                        boolean result = false;

                        if (response != null) {
                            // Gson writes a null body as the text "null", so this log line is safe
                            // to run before the 2xx check.
                            Logger.w(TAG, "agreeAge14 response : " + new Gson().toJson(response.body()));
                            if (response.isSuccessful()) {
                                // A non-2xx reply keeps result at false, and updateAgreeAge14
                                // reports false without changing the cached Authentication.
                                result = response.body().result;
                            }
                        } else {
                            Logger.e(TAG, "agreeAge14 response null");
                        }

                        updateAgreeAge14(result);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                        dismissProgressDialog();
                        Logger.e(TAG, "agreeAge14 onFailure", t);
                        updateAgreeAge14(false);
                    }
                });
    }

    /**
     * The outcome goes to a dialog instead of straight to the callback; onResetDormant runs only
     * after the user presses confirm in the success or failure dialog.
     */
    public void resetDormant(String gfsSessionId, String usrId) {
        Logger.w(TAG, "resetDormant : " + usrId);

        ResetDormantRequest request = new ResetDormantRequest();
        request.usrId = usrId;

        LoginRequestClient.getClient(mContext)
                .resetDormant(gfsSessionId, request)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        dismissProgressDialog();
                        boolean result = false;
                        if (response != null) {
                            Logger.w(TAG, "resetDormant response : " + new Gson().toJson(response.body()));

                            if (response.isSuccessful()) {
                                result = response.body().result;
                            }
                        } else {
                            Logger.e(TAG, "resetDormant response null");
                        }

                        if (result) {
                            showDormantSuccessDialog();
                        } else {
                            showDormantFailDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                        // A call that fails at the network level opens the same failure dialog as
                        // a false reply.
                        Logger.e(TAG, "resetDormant onFailure", t);
                        showDormantFailDialog();
                    }
                });

    }

    /**
     * Sends consent "Y" for usrId without showing progress. The outcome goes to
     * updateMarketingPermit, which only passes it to the callback.
     */
    public void marketingPermit(String gfsSessionId, String usrId) {
        Logger.w(TAG, "marketingPermit : " + usrId);

        MarketingPermitRequest request = new MarketingPermitRequest();
        request.marketingPermitYN = "Y";
        request.usrId = usrId;

        LoginRequestClient.getClient(mContext)
                .marketingPermit(gfsSessionId, request)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                        boolean result = false;
                        if (response != null) {
                            Logger.w(TAG, "marketingPermit response : " + new Gson().toJson(response.body()));

                            if (response.isSuccessful()) {
                                // result becomes the server's flag only on a 2xx reply; anything
                                // else reports false.
                                result = response.body().result;
                            }
                        } else {
                            Logger.e(TAG, "marketingPermit response null");
                        }

                        updateMarketingPermit(result);
                    }

                    @Override
                    public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                        Logger.e(TAG, "marketingPermit onFailure", t);
                        updateMarketingPermit(false);
                    }
                });
    }

    /**
     * Null or empty messages are skipped, and any exception thrown while showing the toast is
     * logged, so a toast can never break a network callback.
     */
    private void showToast(String message) {
        try {
            if (message != null && message.length() > 0) {
                FieldYardage.showToast(message);
            }
        } catch (Exception e) {
            Logger.e(TAG, "showToast exception", e);
        }
    }

    /**
     * The result code picks the path. 2 hands off to the location-agreement dialog and returns. 1
     * and 3 save the session id. -3, -4 and -5 show their own toasts. 0 is replaced by a failed
     * template. Any other code is passed on unchanged, labelled EMAIL.
     */
    public void authenticationEmail(final String email, String password) {
        AccountRequest request = new AccountRequest();
        request.userId = email;
        request.password = password;

        LoginRequestClient.getClient(mContext)
                .accountAuthentication(request)
                .enqueue(new Callback<Authentication>() {
                    @Override
                    public void onResponse(@NonNull Call<Authentication> call, @NonNull Response<Authentication> response) {
                        Authentication authentication;
                        if (response.isSuccessful()) {
                            authentication = response.body();
                            // Set before branching so the object handed on carries the id used for
                            // this login.
                            authentication.usrId = email;

                            if (authentication.result == 2) {
                                // the location agreement flow reports the result itself
                                locationAgreementShow(authentication);
                                return;
                            } else if (authentication.result == 1 || authentication.result == 3) {
                                // Only these two codes save the session id; the negative codes
                                // pass the server's object on without touching the stored id.
                                updateGfsSessionId(mContext, authentication.gfsSessionId);
                            } else if (authentication.result == -3) {
                                showToast(mContext.getString(R.string.login_fail_email_msg));
                            } else if (authentication.result == -4) {
                                showToast(mContext.getString(R.string.login_failed_over10));
                            } else if (authentication.result == -5) {
                                showToast(mContext.getString(R.string.login_fail_withdraw_msg));
                            } else if (authentication.result == 0) {
                                // A result of 0 swaps in the failed template, so the callback
                                // receives the same kind of object as for an HTTP error.
                                authentication = Authentication.getFailedAuthentication();
                            }
                        } else {
                            authentication = Authentication.getFailedAuthentication();
                        }

                        authentication.type = SocialAuthManger.TYPE.EMAIL.name();
                        handleResponse(authentication);
                    }

                    @Override
                    public void onFailure(@NonNull Call<Authentication> call, @NonNull Throwable t) {
                        Authentication authentication = Authentication.getFailedAuthentication();
                        authentication.type = SocialAuthManger.TYPE.EMAIL.name();
                        handleResponse(authentication);
                    }
                });
    }

    /**
     * The social account's email and token become the request's user id and OAuth key, and the
     * provider value comes from the login type.
     */
    public void authenticationSocial(final SocialUserInfo socialUserInfo, final SocialAuthManger.TYPE type) {
        AccountRequest request = new AccountRequest();
        request.userId = socialUserInfo.email;
        request.oauthKey = socialUserInfo.token;
        request.oauthProvider = type.providerValue;

        LoginRequestClient.getClient(mContext)
                .accountAuthenticationOAuth(request)
                .enqueue(new Callback<Authentication>() {
                    @Override
                    public void onResponse(@NonNull Call<Authentication> call, @NonNull Response<Authentication> response) {
                        if (response.isSuccessful()) {
                            // Starts from the failed template, so a 2xx reply with no body is
                            // still reported as a failure, with the type set.
                            Authentication authentication = Authentication.getFailedAuthentication();
                            if (response != null && response.body() != null) {
                                try {
                                    authentication = response.body();

                                    if (authentication.isSuccess()) {

                                        // When isSuccess() holds and the code is 2, the
                                        // location-agreement dialog opens and this path still
                                        // continues. handleResponse then runs here, and the
                                        // location flow calls it again once the user answers.
                                        if (authentication.result == 2) {
                                            locationAgreementShow(authentication);
                                        }
                                        authentication.setSocialUserInfo(socialUserInfo);

                                        // Saves the session id from this reply even when the
                                        // location flow will later save a different one.
                                        updateGfsSessionId(mContext, authentication.gfsSessionId);
                                    } else if (authentication.result == -2) {
                                        showToast(mContext.getString(R.string.email_domain_exist));
                                    } else if (authentication.result == -5) {
                                        showToast(mContext.getString(R.string.login_fail_withdraw_msg));
                                    } else {
                                        showToast(mContext.getString(R.string.login_fail_msg));
                                        // The generic failure also ends the Naver SDK login,
                                        // whatever provider this login used.
                                        naverLogout();
                                    }
                                } catch (Exception e) {
                                    // Any exception while the body is handled replaces it with the
                                    // failed template before type is set.
                                    authentication = Authentication.getFailedAuthentication();
                                }
                            }
                            authentication.type = type.name();
                            handleResponse(authentication);
                        } else {
                            showToast(mContext.getString(R.string.login_fail_msg));
                            naverLogout();

                            Authentication authentication = Authentication.getFailedAuthentication();
                            authentication.type = type.name();
                            handleResponse(authentication);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Authentication> call, @NonNull Throwable t) {
                        Authentication authentication = Authentication.getFailedAuthentication();
                        handleResponse(authentication);
                    }
                });
    }

    /**
     * Logs out of the Naver SDK on the device, then asks for the token to be deleted on the
     * server. The three outcomes of that request are ignored, and any exception is logged.
     */
    private void naverLogout() {
        try {
            NaverIdLoginSDK.INSTANCE.logout();
            new NidOAuthLogin().callDeleteTokenApi(mContext, new OAuthLoginCallback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onFailure(int i, @NonNull String s) {
                }
                @Override
                public void onError(int i, @NonNull String s) {
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "naverLogout exception", e);
        }
    }

    /**
     * Agreement sends it to the server. Refusal calls handleResponse(null), which clears
     * mAuthentication and gives the callback null.
     */
    public void locationAgreementShow(final Authentication authentication) {
        LocationAgreementManger.showDialog(mContext, new LocationAgreementManger.OnLocationAgreement() {
            @Override
            public void onAgreementResult(boolean isAgree) {
                if (isAgree) {
                    locationAgreementToServer(authentication);
                } else {
                    handleResponse(null);
                }
            }
        });
    }

    /**
     * Only a 2xx reply with result 1 counts. The session id in that reply replaces the one on the
     * Authentication, is saved, and the updated object is reported. Every other outcome reports
     * null.
     */
    public void locationAgreementToServer(final Authentication authentication) {
        LoginRequestClient.getClient(mContext)
                .locationAgreement(authentication.gfsSessionId)
                .enqueue(new Callback<LocationAgreement>() {
                    @Override
                    public void onResponse(@NonNull Call<LocationAgreement> call, @NonNull Response<LocationAgreement> response) {
                        LocationAgreement locationAgreement = response.body();
                        // The 2xx check comes first, and && stops there, so result is read only
                        // when isSuccessful() is true.
                        if (response.isSuccessful() && locationAgreement.result == 1) {
                            authentication.gfsSessionId = locationAgreement.gfsSessionId;
                            authentication.result = locationAgreement.result;

                            updateGfsSessionId(mContext, authentication.gfsSessionId);

                            handleResponse(authentication);
                        } else {
                            handleResponse(null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LocationAgreement> call, @NonNull Throwable t) {
                        handleResponse(null);
                    }
                });
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // GfsSession Manager
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static void updateGfsSessionId(Context context, String sessionId) {
        // Errors from either store are logged and swallowed, so the caller cannot tell whether the
        // save or removal worked.
        try {
            // Writes only whether an id is present, never the id itself.
            Logger.i(TAG, "updateGfsSessionId " + (sessionId != null && sessionId.length() != 0));

            // A null or empty id removes the entry; anything else overwrites it in the encrypted
            // store.
            if (sessionId == null || sessionId.length() == 0) {
                EncryptedPreferenceManager.remove(context, PREF_KEY_SESSIONID);
            } else {
                EncryptedPreferenceManager.putString(context, PREF_KEY_SESSIONID, sessionId);
            }

            // update and remove old 암호화된 sessionId
            if (sessionId == null || sessionId.length() == 0) {
                // The older plain entry is removed only when the id is cleared. A new id leaves
                // that entry in place, but getGfsSessionId reads the encrypted store first, so the
                // older value is not returned while the encrypted entry exists.
                SharedPreferences preferences = getSharedPreferences(context);
                if (preferences.contains(PREF_KEY_SESSIONID)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove(PREF_KEY_SESSIONID);
                    editor.apply();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "updateGfsSessionId exception", e);
        }
    }

    /**
     * Returns "" when nothing is stored or either store throws, so callers get an empty string and
     * never null.
     */
    public static String getGfsSessionId(Context context) {
        String sessionId = "";
        try {
            String encryptPassword = null;
            // The encrypted store wins whenever its key exists; the older entry is decrypted only
            // as a fallback.
            if (EncryptedPreferenceManager.exists(context, PREF_KEY_SESSIONID)) {
                sessionId = EncryptedPreferenceManager.getString(context, PREF_KEY_SESSIONID, "");
            } else {
                SharedPreferences preferences = getSharedPreferences(context);
                encryptPassword = preferences.getString(PREF_KEY_SESSIONID, null);
                // An older entry that is null or empty is left alone, and sessionId stays "".
                if (encryptPassword != null && !encryptPassword.isEmpty()) {
                    sessionId = CryptManger.decrypt(context, encryptPassword);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "getGfsSessionId exception", e);
        }

        return sessionId;
    }

    /**
     * The file named "User" opened in MODE_PRIVATE, read and cleaned up only by the session-id
     * helpers above.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("User", Context.MODE_PRIVATE);
    }




    /////////////////////////////////////////////////////////////////////////////////////////////
    // GfsSession Callback
    /////////////////////////////////////////////////////////////////////////////////////////////
    public void handleResponse(Authentication authentication) {
        // Overwritten even with null, so after a refused location agreement the update* methods
        // below have no cached object to change until the next non-null result.
        mAuthentication = authentication;
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onSessionResult(authentication);
        }
    }

    /**
     * On success the cached Authentication has passwordOver3Month set to "N" before the callback
     * runs, so a callback that reads that object sees the new flag.
     */
    public void updatePasswordComplete(boolean complete) {
        if (mAuthentication != null && complete) {
            mAuthentication.passwordOver3Month = "N";
        }
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onUpdatePassword(complete);
        }
    }

    /**
     * On success agreeAge14 becomes "Y" on the cached object; a failure only passes false on.
     */
    public void updateAgreeAge14(boolean complete) {
        if (mAuthentication != null && complete) {
            mAuthentication.agreeAge14 = "Y";
        }
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onAgreeAge14(complete);
        }
    }

    /**
     * Reached from the confirm buttons of the dormant success and failure dialogs; on success
     * dormantYn becomes "N".
     */
    public void updateResetDormant(boolean complete) {
        if (mAuthentication != null && complete) {
            mAuthentication.dormantYn = "N";
        }
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onResetDormant(complete);
        }
    }

    /**
     * Only passes the value to the callback; no cached field changes.
     */
    public void updatePushPermit(boolean complete) {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onPushPermit(complete);
        }
    }

    /**
     * Called from marketingPermit with the server's flag, or with false when the call fails.
     */
    public void updateMarketingPermit(boolean complete) {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onMarketingPermit(complete);
        }
    }

    /**
     * The progress and finish methods below do nothing while no callback is set.
     */
    public void showProgressDialog() {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onShowProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onDismissProgressDialog();
        }
    }

    public void finish() {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onFinish();
        }
    }

    /**
     * A null argument is ignored, so this method can replace the callback but never clear it.
     */
    public void setOnGfsSessionCallback(GfsSessionCallback gfsSessionCallback) {
        // A login fragment's static callback is null once the process was killed; the one set
        // last (LoginActivity's, set again in its onCreate) then stays.
        if (gfsSessionCallback != null) mGfsSessionCallback = gfsSessionCallback;
    }

    private void showWithdrawDialog() {
    }
}
