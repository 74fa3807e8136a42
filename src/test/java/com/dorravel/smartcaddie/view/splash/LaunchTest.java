/*
 * Checks the launch from the launcher icon through the splash screen. It covers leaving the splash
 * early, a signed-out user reaching login, a signed-in user reaching home after their info
 * reloads, a forced update stopping at its dialog, and a phone-size layout check of every screen a
 * few taps from the start. Each test starts its own AppDriver from the launcher intent against the
 * shared stub server. Forced update is switched off after every test. The layout test walks the
 * screens in a fixed order and collects layout faults from each one, then asserts at the end that
 * there were none, so a single failure lists every screen that has a fault.
 */
package com.dorravel.smartcaddie.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.statistics.StatisticsFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServer;

/** The launch from the launcher icon through the splash's launch steps to login or home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Shared with the other test classes, so request counts are compared with a baseline, not
     * checked as absolute numbers.
     */
    private final StubServer server = StubServer.startShared();

    /**
     * A forced update left on would stop every later launch at the update dialog.
     */
    @After
    public void noForcedUpdate() {
        server.setForcedUpdate(false);
    }

    /** Left with back before its permission notice shows, the first launch shows it at the next one. */
    @Test
    public void launcherStartsTheSplashInTheApp() {
        // Only 500 ms are run, so the splash is still showing and its permission notice has not
        // appeared yet.
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent(), 500);

        assertTrue(RuntimeEnvironment.getApplication() instanceof FieldYardage);
        assertTrue(driver.current() instanceof SplashActivity);
        assertEquals(View.VISIBLE, driver.find(R.id.imgview_splash).getVisibility());
        // Running 2000 ms after back gives a delayed notice the chance to appear, if the closed
        // splash were still going to show one.
        driver.pressBack().run(2000);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty()); // no notice on the closed splash

        AppDriver again = new AppDriver().start(AppDriver.launcherIntent());
        // The second launch is still the first complete launch, so the notice shows there.
        assertTrue(again.visibleTexts().contains(RuntimeEnvironment.getApplication().getString(R.string.permission_alert_title)));
    }

    @Test
    public void signedOutLaunchReachesTheLoginScreen() {
        TestApp.launchToLogin(); // the first run's permission notice, then login

        // Reaching login includes fetching the service config from the server.
        assertTrue(server.requests().contains("GET /api/service/config 200"));
    }

    @Test
    public void signedInLaunchLoadsTheUserAndReachesHome() {
        // Signs in once and closes the screens so that the next launch finds a user that is
        // already signed in.
        TestApp.signedInHome(server, "launch-home@example.com").finishAll();
        // Counts the user-info calls made so far, because the sign-in above also made some.
        int userInfoCalls = Collections.frequency(server.requests(), "GET /api/accounts/usrInfoGoogleAndPurchase 200");

        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());

        driver.waitFor(MainActivity.class, 10000);
        // A count above the baseline shows the launch reloaded the user instead of only using what
        // was stored.
        assertTrue(Collections.frequency(server.requests(), "GET /api/accounts/usrInfoGoogleAndPurchase 200") > userInfoCalls);
    }

    @Test
    public void forcedUpdateStopsAtTheUpdateDialog() {
        TestApp.launchToLogin().finishAll();
        // Set after launchToLogin so the first-run notice is already past, and only the update
        // dialog can stop this launch.
        server.setForcedUpdate(true);

        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        // Runs a fixed time instead of waiting for a screen, because the launch is expected to go
        // nowhere.
        driver.run(3000);

        String message = RuntimeEnvironment.getApplication().getString(R.string.update_dialog_message_force);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(message));
        // The app stays on the splash behind the forced update dialog.
        assertTrue(driver.current() instanceof SplashActivity);
    }

    /**
     * On a phone of 360 by 740 dp, drawn as a device draws: by finger from the first launch
     * through the permission notice, sign-up, sign-in and password forms, to home, then each tab
     * of the bottom bar and the first screens behind it. Each screen's controls and texts have
     * room, lie on the screen and take the finger's touch.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyScreenWithinThreeTouchesOfTheStartIsUsableOnAPhone() {
        // The account exists on the server before launch, so sign-in below can succeed.
        server.signUp("launch-phone@example.com", TestApp.PASSWORD);
        // Faults are collected rather than asserted at each screen, so one run reports every
        // screen that fails.
        List<String> faults = new ArrayList<>();
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        usable(driver, "permission notice", faults);
        // The notice's right button leads on to login.
        driver.tap(R.id.lBtnRight).waitFor(LoginActivity.class, 10000);
        usable(driver, "login", faults);
        driver.tap(R.id.btnSignUp);
        usable(driver, "sign-up", faults);
        // From sign-up, back returns to login, and login opens the email sign-in form.
        driver.tap(R.id.btn_top_back).tap(R.id.btnLogin);
        usable(driver, "sign-in", faults);
        driver.tap(R.id.btn_find_pw);
        usable(driver, "forgotten password", faults);
        // Back from the password form returns to the sign-in form, whose fields are filled in
        // next.
        driver.tap(R.id.btn_top_back);
        ((android.widget.EditText) driver.find(R.id.etext_email)).setText("launch-phone@example.com");
        ((android.widget.EditText) driver.find(R.id.etext_password)).setText(TestApp.PASSWORD);
        driver.tap(R.id.btn_login_email).waitFor(MainActivity.class, 15000);
        // Gives home time to load before it is checked.
        driver.run(2000);
        usable(driver, "home", faults);

        driver.tap(R.id.btnRound).waitFor(CourseFragmentActivity.class, 5000);
        usable(driver, "course picker", faults);
        driver.tapText("Countries").run(1000); // the pager slides to the tab's page
        usable(driver, "countries", faults);
        // Waits until the seeded club appears in the country's list.
        driver.tapText("Veloria").runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 10000);
        usable(driver, "a country's clubs", faults);
        // Two backs leave the country's clubs and then the course picker.
        driver.pressBack().pressBack().waitFor(MainActivity.class, 5000);
        driver.tap(R.id.btnRoundRecord).waitFor(RecordFragmentActivity.class, 5000);
        usable(driver, "records", faults);
        driver.tap(R.id.btnSelectYear);
        usable(driver, "year filter", faults);
        // Picking ALL closes the filter, and back returns home.
        driver.tapText("ALL").pressBack().waitFor(MainActivity.class, 5000);
        driver.tap(R.id.btnStats).waitFor(StatisticsFragmentActivity.class, 5000);
        usable(driver, "statistics", faults);
        driver.pressBack().waitFor(MainActivity.class, 5000);
        driver.tap(R.id.btnMore).waitFor(SettingFragmentActivity.class, 5000);
        usable(driver, "settings", faults);
        driver.tap(R.id.mImageViewProfile);
        usable(driver, "profile", faults);
        // Comparing with an empty list prints every collected fault if the assertion fails.
        assertEquals(Collections.emptyList(), faults);
    }

    /**
     * Adds each fault from the current layout, with the screen's name in front, to the shared
     * list.
     */
    private static void usable(AppDriver driver, String screen, List<String> faults) {
        for (String fault : driver.layoutFaults()) {
            faults.add(screen + ": " + fault);
        }
    }
}
