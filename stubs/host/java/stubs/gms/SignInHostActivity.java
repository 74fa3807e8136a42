/*
 * A stand-in of the Google Play services host for Robolectric runs: the host's Google account
 * picker that the sign-in intent opens. It answers at once: RESULT_OK with the account that
 * PlayServicesHost.setGoogleAccount set, or RESULT_CANCELED with SIGN_IN_CANCELLED when none is
 * set (PlayServicesHost.signInResultIntent).
 */
package stubs.gms;

import android.app.Activity;
import android.os.Bundle;

public class SignInHostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(PlayServicesHost.googleAccount() != null ? RESULT_OK : RESULT_CANCELED,
                PlayServicesHost.signInResultIntent());
        finish();
    }
}
