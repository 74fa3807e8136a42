package com.dorravel.smartcaddie.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.server.StubServer;

/** The launch from the launcher icon through the splash's launch steps to login or home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final StubServer server = StubServer.startShared();

    /**
     * The server outlives the test, so the forced-update flag is reset after each one.
     */
    @After
    public void noForcedUpdate() {
        server.setForcedUpdate(false);
    }

    @Test
    public void launcherStartsTheSplashInTheApp() {
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());

        // The test runs under the app's own Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof FieldYardage);
        assertTrue(driver.current() instanceof SplashActivity);
        assertEquals(View.VISIBLE, driver.find(R.id.imgview_splash).getVisibility());
    }

    @Test
    public void signedOutLaunchReachesTheLoginScreen() {
        // The launch reaches login only after the service config has been fetched.
        TestApp.launchToLogin(); // the first run's permission notice, then login

        assertTrue(server.requests().contains("GET /api/service/config 200"));
    }

    @Test
    public void signedInLaunchLoadsTheUserAndReachesHome() {
        // The shared server keeps earlier requests, so the user-info calls are counted before the
        // new launch.
        TestApp.signedInHome(server, "launch-home@example.com").finishAll();
        int userInfoCalls = Collections.frequency(server.requests(), "GET /api/accounts/usrInfoGoogleAndPurchase 200");

        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());

        driver.waitFor(MainActivity.class, 10000);
        // More calls than before show that this launch loaded the user again.
        assertTrue(Collections.frequency(server.requests(), "GET /api/accounts/usrInfoGoogleAndPurchase 200") > userInfoCalls);
    }

    @Test
    public void forcedUpdateStopsAtTheUpdateDialog() {
        // One launch to login first, so the forced update meets a launch past the first run.
        TestApp.launchToLogin().finishAll();
        server.setForcedUpdate(true);

        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        // A fixed run instead of a wait: the point is that the launch goes no further.
        driver.run(3000);

        String message = RuntimeEnvironment.getApplication().getString(R.string.update_dialog_message_force);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(message));
        // The forced update keeps the splash on screen.
        assertTrue(driver.current() instanceof SplashActivity);
    }
}
