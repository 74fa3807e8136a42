/*
 * Walks the settings screen opened from home and checks what each control does to the stored
 * preferences, the stub server and the screen. The settings helper signs in a new account, taps
 * the settings tile and waits for the settings activity, and most tests start from there.
 * switchImage reads which drawable resource a switch's background was built from, so tests can
 * tell on from off. fetch downloads a URL that the web viewer loaded, to check the server really
 * serves that page. Forced update is a server-wide flag and is switched off after each test,
 * because the server is shared.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScore;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.setting.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.server.StubServer;

/** The settings screen, opened from home's settings tile. */
@RunWith(RobolectricTestRunner.class)
public class SettingNewFragmentTest {
    /**
     * Started once and shared, so state set on it, such as latency, forced update or the latest
     * version, lasts into later tests unless it is reset.
     */
    private final StubServer server = StubServer.startShared();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test so that a forced update set by one test cannot block the launch of the
     * next.
     */
    @After
    public void latestVersion() {
        server.setForcedUpdate(false);
    }

    /**
     * Each caller passes its own email, so consent, debug and upload state on the server stays
     * separate between tests.
     */
    private AppDriver settings(String email) {
        AppDriver driver = TestApp.signedInHome(server, email);
        driver.click(R.id.btnSetting);
        driver.waitFor(SettingFragmentActivity.class, 15000);
        return driver;
    }

    /**
     * Robolectric's shadow records the resource id a drawable was inflated from, which tells
     * icn_switch_on apart from icn_switch_off.
     */
    private static int switchImage(AppDriver driver, int id) {
        return shadowOf(((ImageView) driver.find(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void distanceUnitChosenInTheDialogIsStoredAndShown() {
        AppDriver driver = settings("unit@example.com");
        // A new account starts with meters.
        assertEquals("Meters", ((TextView) driver.find(R.id.tvDistanceType)).getText().toString());

        driver.click(R.id.btnDistanceType);
        // The visible texts are the failure message, so a missing option shows what the dialog
        // listed instead.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Yards"));
        driver.clickText("Yards");

        assertEquals("Yards", ((TextView) driver.find(R.id.tvDistanceType)).getText().toString());
        // the yardage screen reads the unit from this store when it opens
        assertEquals(UnitDistance.Yard, SettingValuesStore.UnitDistnace.getValue(app, UnitDistance.class));
    }

    @Test
    public void pushAndMarketingSwitchesChangeTheServersConsentAndShowIt() {
        String email = "consent@example.com";
        AppDriver driver = settings(email);
        // A new account starts with both consents off.
        assertEquals(R.drawable.icn_switch_off, switchImage(driver, R.id.ivPush));
        assertEquals(R.drawable.icn_switch_off, switchImage(driver, R.id.ivMarketing));

        driver.click(R.id.ivPush);
        // The image changes only after the server answers, so the test waits for it instead of
        // checking at once.
        assertTrue(driver.runUntil(() -> switchImage(driver, R.id.ivPush) == R.drawable.icn_switch_on, 15000));
        assertEquals(app.getString(R.string.push_dialog_toast_msg02), ShadowToast.getTextOfLatestToast());
        driver.click(R.id.ivMarketing);
        assertTrue(driver.runUntil(() -> switchImage(driver, R.id.ivMarketing) == R.drawable.icn_switch_on, 15000));

        assertTrue(server.requests().contains("PUT /api/accounts/pushPermit 200"));
        assertTrue(server.requests().contains("PUT /api/accounts/marketingPermit 200"));
        // the refreshed user info carries the server's state
        assertEquals("Y", AuthManager.getLoginUserInfo(app).getPushPermit());
        assertEquals("Y", AuthManager.getLoginUserInfo(app).getMarketingPermit());

        driver.click(R.id.ivMarketing);
        assertTrue(driver.runUntil(() -> switchImage(driver, R.id.ivMarketing) == R.drawable.icn_switch_off, 15000));
        assertEquals("N", AuthManager.getLoginUserInfo(app).getMarketingPermit());
    }

    @Test
    public void versionTitleTurnsDebugModeOnAfterTheCountPassesEleven() {
        AppDriver driver = settings("debug@example.com");
        // Eleven taps are not enough: the toast shows the count, but debug mode stays off and its
        // section stays hidden.
        for (int tap = 1; tap <= 11; tap++) {
            driver.click(R.id.tvAppVersionTitle);
        }
        assertEquals("Click 11", ShadowToast.getTextOfLatestToast());
        assertFalse(PrefConfigurationStore.IsDebugMode.getBooleanValue(app));
        assertEquals(View.GONE, driver.find(R.id.layoutDebug).getVisibility());

        // The twelfth tap turns debug mode on.
        driver.click(R.id.tvAppVersionTitle);

        assertTrue(PrefConfigurationStore.IsDebugMode.getBooleanValue(app));
        assertEquals(View.VISIBLE, driver.find(R.id.layoutDebug).getVisibility());
        // In debug mode the distance unit row is hidden and the version text gains the build
        // number in brackets.
        assertEquals(View.GONE, driver.find(R.id.btnDistanceType).getVisibility());
        assertEquals("4.1.0(10003211)", ((TextView) driver.find(R.id.tvAppVersion)).getText().toString());

        // Tapping the debug switch turns the mode off again and brings the unit row back.
        driver.click(R.id.ivDebug);
        assertFalse(PrefConfigurationStore.IsDebugMode.getBooleanValue(app));
        assertEquals(View.VISIBLE, driver.find(R.id.btnDistanceType).getVisibility());
    }

    @Test
    public void newerAppVersionInTheConfigOffersTheUpdateWhichOpensTheStorePage() {
        // One version code above the app's own is a newer, optional update, so each launch screen
        // offers it but does not force it.
        server.setLatestVersion(StubServer.APP_VERSION_CODE + 1, 0);
        server.signUp("version@example.com", TestApp.PASSWORD);
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        driver.click(R.id.lBtnRight);
        String offer = app.getString(R.string.update_dialog_message);
        // The offer appears before login and again after sign-in, and each time it has to be
        // declined to go on.
        notNow(driver, offer, com.dorravel.smartcaddie.view.login.activity.LoginActivity.class);
        TestApp.signInWithEmail(driver, "version@example.com", TestApp.PASSWORD);
        notNow(driver, offer, com.dorravel.smartcaddie.view.main.MainActivity.class);
        driver.click(R.id.btnSetting);
        driver.waitFor(SettingFragmentActivity.class, 15000);

        assertEquals(View.VISIBLE, driver.find(R.id.btnUpdateApp).getVisibility());
        // With a newer version known, the version info shows the update text and the update button
        // is visible.
        assertEquals(app.getString(R.string.setting_new_text20), ((TextView) driver.find(R.id.tvAppVersionInfo)).getText().toString());
        driver.click(R.id.btnUpdateApp);

        List<Intent> out = driver.otherAppIntents();
        // The last intent sent to another app is the store page for this package.
        assertEquals("market://details?id=" + app.getPackageName(), out.get(out.size() - 1).getDataString());
    }

    /** Declines the launch's update offer ("not now") until the screen is reached. */
    private static void notNow(AppDriver driver, String offer, Class<? extends android.app.Activity> screen) {
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(offer), 15000));
        // android.R.id.button2 is the dialog's negative button, which is "not now" here.
        driver.click(android.R.id.button2);
        driver.waitFor(screen, 15000);
    }

    private String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Fails the test on any answer other than 200, so the body check below only runs on a page
        // that was served.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // readAllBytes reads the whole body before it is turned into a string.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void faqAndAboutPagesOpenInTheWebViewerFromTheServer() throws Exception {
        AppDriver driver = settings("pages@example.com");
        driver.click(R.id.btnFaq);
        WebViewActivity faq = driver.waitFor(WebViewActivity.class, 15000);
        String faqUrl = shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl();
        // The viewer's URL carries header=false, the app's language and a URL-encoded fragment
        // after the query.
        assertEquals(server.baseUrl() + "/faq/list?header=false&lang=en&#SMART%20CADDIE", faqUrl);
        assertTrue(fetch(faqUrl).contains("How do I download a course map?"));
        driver.pressBack();

        // Back from the web viewer returns to settings, which is needed before the about button
        // can be found.
        driver.waitFor(SettingFragmentActivity.class, 15000);
        driver.click(R.id.btnAbout);
        driver.clickText("Privacy policy");
        WebViewActivity privacy = driver.waitFor(WebViewActivity.class, 15000);
        String privacyUrl = shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/common/privacy?header=false&lang=en", privacyUrl);
        assertTrue(fetch(privacyUrl).contains("Privacy policy"));
    }

    /** Turns debug mode on as the version title's count does, which shows the debug section. */
    public static void debugSection(AppDriver driver) {
        // Twelve taps: one more than the eleven that the debug test shows leave the mode off. The
        // log test below uses this.
        for (int tap = 1; tap <= 12; tap++) {
            driver.click(R.id.tvAppVersionTitle);
        }
    }

    @Test
    public void defaultScoreChosenInTheDefaultValuesIsStored() {
        AppDriver driver = settings("defaults@example.com");
        driver.click(R.id.btnSetDefault);
        driver.clickText("Default score");
        // Choosing a score in the list stores it as the DoubleBogey enum in the defaults store.
        driver.clickText("Double Bogey");

        assertEquals(DefaultValueScore.DoubleBogey, SettingDefaultValuesStore.DefaultScore.getValue(app, DefaultValueScore.class));
    }

    @Test
    public void healthConnectConsentIsKeptByTheServerAndItsPermissionStepFindsNoHealthConnect() {
        AppDriver driver = settings("health@example.com");
        driver.click(R.id.btnHealthConnect);
        driver.click(R.id.switchAgree);
        // The agree dialog only shows after the server's POST succeeds, so waiting for it also
        // waits for the request.
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(app.getString(R.string.health_connect_agree_dialog_txt)), 15000));
        assertTrue(server.requests().contains("POST /api/accounts/healthConnect/agree 200"));
        assertTrue(AuthManager.getLoginUserInfo(app).getTotalAgreeStatus());

        driver.click(R.id.lBtnRight);
        driver.click(R.id.btnAgree);
        // Robolectric provides no Health Connect, so the permission step can only end with the
        // not-available toast.
        assertEquals(app.getString(R.string.health_connect_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenLogFileIsZippedAndUploadedFromTheDebugSection() {
        AppDriver driver = settings("logs@example.com");
        debugSection(driver);
        driver.click(R.id.btnSendLog);
        // The log list shows today's file, and its name is worked out the same way the app's
        // Logger does it.
        String today = new java.io.File(com.dorravel.smartcaddie.util.Logger.getTodayFileName(app)).getName();
        // The substring starts just after the underscore that comes before the "20" of the date.
        driver.clickText(today.substring(today.indexOf("_20") + 1)); // the row shows the name from its date on
        int before = server.uploadedLogs().size();
        driver.click(R.id.btnSend);

        assertTrue(driver.runUntil(() -> server.uploadedLogs().size() == before + 1, 15000));
        // The chosen file is sent zipped, always under the name temp.zip.
        assertEquals("temp.zip", server.uploadedLogs().get(before).get("filename"));

        // sent again on a slow network, and the device is turned while it goes
        driver.click(R.id.btnSendLog);
        driver.clickText(today.substring(today.indexOf("_20") + 1));
        server.setLatency(1500);
        driver.click(R.id.btnSend);
        // recreate rotates the activity while the delayed upload is still running, so the answer
        // reaches a new instance.
        driver.recreate();
        server.setLatency(0);
        assertTrue(driver.runUntil(() -> server.uploadedLogs().size() == before + 2, 15000));
        // The spinner shown for the second upload must close even though its activity was rebuilt.
        assertTrue(driver.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000)); // its answer ends the spinner
    }

    @Test
    public void partnerScoreSyncLinkOpensInTheBrowserWithTheUsersId() {
        AppDriver driver = settings("partner@example.com");
        // The partner sync opens an external browser instead of an in-app view.
        driver.click(R.id.btnAgreeGolfzonSync);

        List<Intent> out = driver.otherAppIntents();
        // The link carries the signed-in user's id as a query parameter.
        assertEquals("https://m.partner-one.example/member/partner/link/login?decaUuid=" + AuthManager.getDecaUUid(app),
                out.get(out.size() - 1).getDataString());
    }
}
