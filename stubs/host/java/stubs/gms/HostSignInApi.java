/*
 * A stand-in of the Google Play services host for Robolectric runs: Google sign-in behind
 * Auth.GoogleSignInApi (put there by PlayServicesShadows). The sign-in intent opens
 * SignInHostActivity, the stand-in of the host's account picker; the real client library reads
 * the account from its answer (getSignInResultFromIntent stays the library's own).
 */
package stubs.gms;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

final class HostSignInApi implements GoogleSignInApi {
    private final GoogleSignInApi library;

    HostSignInApi(GoogleSignInApi library) {
        this.library = library;
    }

    @Override
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent().setClassName(client.getContext(), SignInHostActivity.class.getName());
    }

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return library.getSignInResultFromIntent(data);
    }

    /** The host drops the app's grant; there is nothing else to undo here. */
    @Override
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return new HostPendingResult<>(Status.RESULT_SUCCESS);
    }

    @Override
    public PendingResult<Status> signOut(GoogleApiClient client) {
        // Nothing is cleared, unlike the real sign-out, which drops the stored signed-in account.
        return new HostPendingResult<>(Status.RESULT_SUCCESS);
    }

    @Override
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        throw PlayServicesHost.unused();
    }
}
