/*
 * Stand-in for the Naver login SDK's NidOAuthLogin (see NaverIdLoginSDK): the profile call
 * answers with the signed-in account, the token deletion signs out. Callbacks arrive on the main
 * thread.
 */
package com.navercorp.nid.oauth;

import android.content.Context;

import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.profile.NidProfileCallback;
import com.navercorp.nid.profile.data.NidProfile;
import com.navercorp.nid.profile.data.NidProfileResponse;

public class NidOAuthLogin {

    public void callProfileApi(final NidProfileCallback<NidProfileResponse> callback) {
        final NidProfile profile = NaverIdLoginSDK.INSTANCE.currentProfile();
        NaverIdLoginSDK.post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    callback.onFailure(401, NidOAuthErrorCode.NO_ACCESS_TOKEN.getDescription());
                } else {
                    callback.onSuccess(new NidProfileResponse("00", "success", profile));
                }
            }
        });
    }

    /**
     * Always succeeds; the real call first revokes the token at Naver.
     */
    public void callDeleteTokenApi(Context context, final OAuthLoginCallback callback) {
        NaverIdLoginSDK.INSTANCE.logout();
        NaverIdLoginSDK.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
