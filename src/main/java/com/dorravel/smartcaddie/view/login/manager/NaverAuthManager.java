/*
 * Signs in with the Naver ID login SDK and reports a SocialUserInfo built from the profile API.
 * prepared() initializes the SDK with the client id, secret and name from resources, using the
 * fragment's context when a fragment is set. signIn starts authentication with this object as the
 * OAuth callback. onSuccess stores the access token and calls the profile API, whose callback
 * fills the user info and sends it. onReceiveResult does nothing, so results arrive only through
 * these callbacks.
 */
package com.dorravel.smartcaddie.view.login.manager;

import android.content.Context;
import android.content.Intent;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.object.SocialUserInfo;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.oauth.NidOAuthLogin;
import com.navercorp.nid.oauth.OAuthLoginCallback;
import com.navercorp.nid.profile.NidProfileCallback;
import com.navercorp.nid.profile.data.NidProfileResponse;

public class NaverAuthManager  extends SocialAuthManger implements OAuthLoginCallback {

    private static final String TAG = NaverAuthManager.class.getSimpleName();

    /**
     * This field hides the base class context and is set from the Fragment when one is given,
     * otherwise from the base class context.
     */
    private Context mContext;

    protected NaverAuthManager(SocialAuthManger.Builder builder) {
        super(builder);
    }

    @Override
    public void prepared() {

        // If a fragment is set it must be attached here, since its context is used right away for
        // the resource strings.
        mContext = mFragment != null ? mFragment.getContext() : super.mContext;
        NaverIdLoginSDK.INSTANCE.initialize(mContext, mContext.getString(R.string.naver_client_id),
                mContext.getString(R.string.naver_client_secret), mContext.getString(R.string.naver_client_name));
    }

    @Override
    public void signIn() {
        // Relies on mContext from prepared(), so prepared() must run first.
        NaverIdLoginSDK.INSTANCE.authenticate(mContext, NaverAuthManager.this);
    }

    @Override
    public void signOut() {
        sendResult(true, "signOut Facebook");
    }

    @Override
    public void onReceiveResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onSuccess() {

        FieldYardage.showToast("naver onSuccess");

        // The token is stored before the profile call because the profile callback reads
        // naverToken when it builds the result.
        naverToken = NaverIdLoginSDK.INSTANCE.getAccessToken();
        NidOAuthLogin naverOAuthLogin = new NidOAuthLogin();
        naverOAuthLogin.callProfileApi(nidProfileCallback);

    }

    private String naverToken;

    @Override
    public void onFailure(int i, String s) {
        // The message comes from the SDK's last recorded error rather than the callback's
        // arguments, and reads "Fail: " followed by the code, a comma and the description.
        String errorCode = NaverIdLoginSDK.INSTANCE.getLastErrorCode().getCode();
        String errorDescription = NaverIdLoginSDK.INSTANCE.getLastErrorDescription();

        sendFailResult("Fail: " + errorCode + ", " + errorDescription);

    }


    @Override
    public void onError(int errorCode, String errorDesc) {
        sendFailResult("Naver Login Error: " + errorDesc);
    }

    /**
     * Receives the profile API response; success builds the SocialUserInfo and failure or error
     * reports the SDK's message.
     */
    NidProfileCallback nidProfileCallback = new NidProfileCallback<NidProfileResponse>() {
        @Override
        public void onSuccess(NidProfileResponse nidProfileResponse) {
            String email = nidProfileResponse.getProfile().getEmail();
            String id = nidProfileResponse.getProfile().getId();
            String name = nidProfileResponse.getProfile().getName();

            SocialUserInfo socialUserInfo = new SocialUserInfo();

            socialUserInfo.id = id;
            socialUserInfo.email = email;
            socialUserInfo.token = naverToken;
            socialUserInfo.name = email;

            sendResult(socialUserInfo);
        }

        @Override
        public void onFailure(int i, String s) {

            sendFailResult("Naver Login Fail: " + s);
        }

        @Override
        public void onError(int i, String s) {

            sendFailResult("Naver Login Error: " + s);
        }
    };
    /**
     * Forwards to the base onResult; the profile callback uses it to deliver the user info.
     */
    public void sendResult(SocialUserInfo socialUserInfo) {
        onResult(socialUserInfo);
    }
}
