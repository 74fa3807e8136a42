/*
 * Stand-in for the Naver login SDK's NaverIdLoginSDK (a Kotlin object, hence INSTANCE): no Naver
 * service is reached. A sign-in answers with the account set through setSignInProfile; until one
 * is set, every sign-in is refused as a user cancel. Callbacks arrive on the main thread, as the
 * SDK's do.
 */
package com.navercorp.nid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.navercorp.nid.oauth.NidOAuthErrorCode;
import com.navercorp.nid.oauth.OAuthLoginCallback;
import com.navercorp.nid.profile.data.NidProfile;

import java.util.UUID;

public final class NaverIdLoginSDK {
    public static final NaverIdLoginSDK INSTANCE = new NaverIdLoginSDK();

    private static NidProfile signInProfile;

    private String clientId;
    private String accessToken;
    private NidProfile profile;
    private NidOAuthErrorCode lastErrorCode = NidOAuthErrorCode.NONE;
    private String lastErrorDescription = "";

    private NaverIdLoginSDK() {
    }

    /** The account the next sign-ins answer with; null makes them fail as a user cancel. */
    public static synchronized void setSignInProfile(NidProfile profile) {
        signInProfile = profile;
    }

    /**
     * Only the client id is kept; the real SDK also uses the secret and name.
     */
    public synchronized void initialize(Context context, String clientId, String clientSecret, String clientName) {
        this.clientId = clientId;
    }

    public void authenticate(Context context, final OAuthLoginCallback callback) {
        final boolean signedIn;
        synchronized (this) {
            NidProfile account;
            synchronized (NaverIdLoginSDK.class) {
                account = signInProfile;
            }
            if (clientId == null) {
                fail(NidOAuthErrorCode.SDK_IS_NOT_INITIALIZED);
                signedIn = false;
            } else if (account == null) {
                fail(NidOAuthErrorCode.CLIENT_USER_CANCEL);
                signedIn = false;
            } else {
                profile = account;
                accessToken = "naver-" + UUID.randomUUID();
                lastErrorCode = NidOAuthErrorCode.NONE;
                lastErrorDescription = "";
                signedIn = true;
            }
        }
        final NidOAuthErrorCode code = lastErrorCode;
        post(new Runnable() {
            @Override
            public void run() {
                if (signedIn) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(-1, code.getDescription());
                }
            }
        });
    }

    private void fail(NidOAuthErrorCode code) {
        accessToken = null;
        profile = null;
        lastErrorCode = code;
        lastErrorDescription = code.getDescription();
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    public synchronized NidOAuthErrorCode getLastErrorCode() {
        return lastErrorCode;
    }

    public synchronized String getLastErrorDescription() {
        return lastErrorDescription;
    }

    public synchronized void logout() {
        accessToken = null;
        profile = null;
    }

    /** The signed-in account while a token is held (for NidOAuthLogin's profile call), else null. */
    public synchronized NidProfile currentProfile() {
        return accessToken == null ? null : profile;
    }

    /**
     * The real SDK has no post method.
     */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
