/*
 * Signs in, then starts AccountActivity directly with an intent whose type extra is
 * ProfileFragment.TYPE.Others. It waits for the profile to show the signed-in email, then presses
 * back and expects to arrive at MainActivity.
 */
package com.dorravel.smartcaddie.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.setting.fragment.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The account screen, which nothing in the app opens: an intent to it shows the profile, and back in "Others" mode returns home. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private final StubServer server = StubServer.startShared();

    @Test
    public void showsTheSignedInProfileAndGoesHomeOnBack() {
        AppDriver driver = TestApp.signedInHome(server, "account-screen@example.com");

        driver.start(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra("type", ProfileFragment.TYPE.Others));
        driver.waitFor(AccountActivity.class, 5000);
        // The email view may not exist yet when the activity first appears, so the test polls for
        // it before reading its text.
        driver.runUntil(() -> driver.find(R.id.tv_account_email) != null, 5000);
        assertEquals("account-screen@example.com", ((TextView) driver.find(R.id.tv_account_email)).getText().toString());

        driver.pressBack();
        driver.waitFor(MainActivity.class, 5000);
    }
}
