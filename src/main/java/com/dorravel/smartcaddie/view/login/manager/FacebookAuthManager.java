/*
 * Drives Facebook Login through the SDK's LoginManager and turns the outcome into a SocialUserInfo
 * handed to the base class through onResult, sendResult or sendFailResult. prepared() must run
 * first: it sets the client token, initializes the SDK and creates the CallbackManager that
 * onReceiveResult forwards activity results to, and the manager then calls onSuccess, onCancel or
 * onError on this object. Success, and cancel while a token is still current, fetch the /me
 * profile with an asynchronous Graph request. When the base flag asks for friends, a second
 * request adds them before the result is reported.
 */
package com.dorravel.smartcaddie.view.login.manager;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.object.SocialUserInfo;
import com.google.gson.Gson;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAuthManager extends SocialAuthManger implements FacebookCallback<LoginResult> {

    private static final String TAG = FacebookAuthManager.class.getSimpleName();

    /**
     * Graph field names sent with the /me request; Gson later maps the returned JSON keys onto
     * SocialUserInfo fields of the same names.
     */
    private static final String FACEBOOK_REQUEST_USER_PARAMS = "id, email, name, birthday, gender,locale";
    /**
     * Created in prepared(), so onReceiveResult must not be reached before prepared() has run.
     */
    private CallbackManager mCallbackManager;

    protected FacebookAuthManager(Builder builder) {
        super(builder);
    }

    @Override
    public void prepared() {
        // The client token is set before sdkInitialize so the SDK is initialized with it, using
        // the application context rather than the possibly short-lived one.
        FacebookSdk.setClientToken(mContext.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(mContext.getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
        // Registering this object is what routes the login outcome to onSuccess, onCancel or
        // onError once mCallbackManager receives the activity result.
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    @Override
    public void signIn() {
        // Logging out first clears any cached session, so each sign-in starts without a previous
        // user's token.
        LoginManager.getInstance().logOut();
        // An activity takes priority over a fragment; with neither set no login starts and no
        // result is ever sent.
        if (mActivity != null) {
            LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList(mRequestPermissions));
        } else if (mFragment != null) {
            LoginManager.getInstance().logInWithReadPermissions(mFragment, Arrays.asList(mRequestPermissions));
        }
    }

    @Override
    public void signOut() {
        LoginManager.getInstance().logOut();
        // Success is reported without waiting for anything, since logOut clears the local session.
        sendResult(true, "signOut Facebook");
    }

    @Override
    public void onReceiveResult(int requestCode, int resultCode, Intent data) {
        // The host's onActivityResult must call this; without it the FacebookCallback methods
        // never fire.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Reads the token the SDK has just made current instead of taking it from loginResult.
        requestFacebookUserInfo(AccessToken.getCurrentAccessToken());
    }


    @Override
    public void onCancel() {
        // A cancel still completes the sign-in when the SDK holds a current token; otherwise a
        // SocialUserInfo with result false goes to onResult rather than through sendFailResult.
        if (AccessToken.getCurrentAccessToken() != null) {
            requestFacebookUserInfo(AccessToken.getCurrentAccessToken());
        } else {
            SocialUserInfo socialUserInfo = new SocialUserInfo();

            socialUserInfo.setResult(false);
            onResult(socialUserInfo);
        }
    }

    @Override
    public void onError(FacebookException e) {
        e.printStackTrace();
        // Clearing the token keeps a later onCancel from reusing it.
        AccessToken.setCurrentAccessToken(null);
        String errorMessage = null;
        if (e != null && e.getMessage() != null) {
            errorMessage = e.getMessage();
            // Keeps only the text after the last colon with underscores turned to spaces, e.g.
            // "Error: USER_CANCELLED" becomes " USER CANCELLED" with its leading space kept.
            if (errorMessage.contains(":")) {
                errorMessage = errorMessage.substring(errorMessage.lastIndexOf(":") + 1).replace("_", " ");
            }

            FieldYardage.showToast(errorMessage);
        }
        // Runs even when there is no message, in which case errorMessage is still null.
        sendFailResult(errorMessage);

    }

    public void requestFacebookUserInfo(AccessToken accessToken) {
        FieldYardage.showProgressDialog();
        GraphRequest request = GraphRequest.newGraphPathRequest(accessToken, "/me/", new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {
                if (graphResponse.getError() != null) {
                    sendFailResult(graphResponse.getError().getErrorMessage());
                } else {
                    Gson gson = new Gson();
                    // Gson fills SocialUserInfo from the response JSON by field name; id feeds the
                    // profile URL below.
                    SocialUserInfo socialUserInfo = gson.fromJson(graphResponse.getJSONObject().toString(), SocialUserInfo.class);

                    socialUserInfo.userProfileUrl = convertIdToProfileUrl(socialUserInfo.id);
                    socialUserInfo.token = accessToken.getToken();

                    // A missing or empty email marks the result false but does not stop the flow,
                    // so the caller still receives the info, flagged as failed.
                    if (socialUserInfo.email == null || socialUserInfo.email.length() < 1) {
                        FieldYardage.showToast(mContext.getString(R.string.not_exits_email));
                        socialUserInfo.setResult(false);
                    }
                    getuserMoreInformation(socialUserInfo);
                }
            }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", FACEBOOK_REQUEST_USER_PARAMS);
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void getuserMoreInformation(SocialUserInfo socialUserInfo) {
        // The base flag decides whether a second Graph request for friends runs before the result
        // is delivered.
        if (getFriendListAfterSignIn) {
            getFriendsList(socialUserInfo);
        } else {
            onResult(socialUserInfo);
        }
    }

    public void getFriendsList(final SocialUserInfo socialUserInfo) {
        GraphRequest request = GraphRequest.newGraphPathRequest(socialUserInfo.accessToken, "/me/", new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {
                try {
                    JSONObject body = graphResponse.getJSONObject();
                    // A null body gives an empty array and no friends; a body without "friends"
                    // throws JSONException, which is caught, and any friends added so far are
                    // kept.
                    JSONArray array = body != null ? body.getJSONObject("friends").getJSONArray("data") : new JSONArray();

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        socialUserInfo.addFriend(object.getString("name"), convertIdToProfileUrl(object.getString("id")));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on every path, including after a parse failure, so the caller always
                // gets a result.
                onResult(socialUserInfo);
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "friends{name,cover,id}");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Puts the id between the Graph host prefix and "/picture"; a null id becomes the text "null"
     * in the path.
     */
    public static String convertIdToProfileUrl(String id) {
        return "https://graph.facebook.com/" + id + "/picture";

    }
}
