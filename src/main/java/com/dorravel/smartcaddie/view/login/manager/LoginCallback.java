/*
 * Implements the Facebook login callback with empty onSuccess, onCancel and onError bodies, so
 * login outcomes delivered here do nothing. requestFacebookUserInfo sends an asynchronous /me
 * Graph request for the listed fields; on a response without error it maps the JSON into a
 * SocialUserInfo and fills in the profile picture URL and the token.
 */
package com.dorravel.smartcaddie.view.login.manager;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.dorravel.smartcaddie.api.object.SocialUserInfo;
import com.google.gson.Gson;

public class LoginCallback implements FacebookCallback<LoginResult> {
    /**
     * The same Graph field list that FacebookAuthManager sends.
     */
    private static final String FACEBOOK_REQUEST_USER_PARAMS = "id, email, name, birthday, gender,locale";

    protected static final boolean IS_ESSENTIAL_EMAIL = true;

    @Override
    public void onSuccess(LoginResult loginResult) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }


    public void requestFacebookUserInfo(AccessToken accessToken) {

        GraphRequest request = GraphRequest.newGraphPathRequest(accessToken, "/me/", new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {

                // A response carrying an error is ignored with no result built.
                if (graphResponse.getError() == null) {
                    Gson gson = new Gson();
                    SocialUserInfo socialUserInfo = gson.fromJson(graphResponse.getJSONObject().toString(), SocialUserInfo.class);

                    socialUserInfo.userProfileUrl = convertIdToProfileUrl(socialUserInfo.id);
                    socialUserInfo.token = accessToken.getToken();

                }
            }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", FACEBOOK_REQUEST_USER_PARAMS);
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Builds the same picture URL as FacebookAuthManager.convertIdToProfileUrl from a user id.
     */
    public static String convertIdToProfileUrl(String id) {
        return "https://graph.facebook.com/" + id + "/picture";
    }
}
