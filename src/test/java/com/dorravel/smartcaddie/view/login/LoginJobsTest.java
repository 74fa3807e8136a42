/*
 * Robolectric tests that drive sign-up, sign-in by e-mail, Google and Naver, the
 * forgotten-password form and the account checks made at launch, against a StubServer. Tests begin
 * either at the login screen through TestApp.launchToLogin or from a fresh launcher intent after
 * an earlier sign-in has been finished. Google and Naver are replaced by stubs, given an account
 * or profile before the app starts. Server request counts are taken with Collections.frequency
 * before and after an action, so only this test's requests count. Tests that need an old password
 * or an idle account move the server clock forward through advanceClock, and the @After method
 * moves it back by the same total.
 */
package com.dorravel.smartcaddie.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.common.LoadingDialog;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.setting.WebViewActivity;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.profile.data.NidProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.gms.PlayServicesHost;
import stubs.server.StubServer;

/** Sign-up, sign-in (e-mail, Google, Naver), passwords and the account gates, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * One day in ms, 86,400,000. It is a long so that 91 · DAY = 7,862,400,000 and 366 · DAY =
     * 31,622,400,000 do not overflow int (limit 2,147,483,647).
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * A password different from TestApp.PASSWORD, for new accounts and for password changes.
     */
    private static final String NEW_PASSWORD = "Birdie2024!";
    private final StubServer server = StubServer.startShared();
    /**
     * Sum of all clock moves made in this test, used to move the clock back after it; stays 0 if
     * none were made.
     */
    private long advanced;

    /** The shared server's clock goes back to where the other tests expect it. */
    @After
    public void clockBack() {
        // Moves the clock back by the total; with 0 the call is a no-op move.
        server.advanceClock(-advanced);
    }

    private void advanceClock(long millis) {
        advanced += millis;
        server.advanceClock(millis);
    }

    @Test
    public void signUpWithEmailOpensTheTermsAndReachesHome() {
        AppDriver driver = TestApp.launchToLogin();
        driver.click(R.id.btnSignUp);
        // Titles, link ids and page paths are matched by index, so the three arrays must stay in
        // the same order.
        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.about_items);
        int[] links = {R.id.btnTermsOfService, R.id.btnPrivacyPolicy, R.id.btnTermsOfLocation};
        String[] pages = {"/common/terms", "/common/privacy", "/common/agreement"};
        for (int i = 0; i < links.length; i++) {
            driver.click(links[i]);
            WebViewActivity viewer = driver.waitFor(WebViewActivity.class, 3000);
            assertTrue(driver.visibleTexts().contains(titles[i]));
            String url = shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
            // Each link has to load the server's base URL plus its page path.
            assertTrue(url, url.startsWith(server.baseUrl() + pages[i]));
            driver.click(R.id.btnClose);
            driver.waitFor(LoginActivity.class, 3000);
        }
        type(driver, R.id.etext_email, "jobs-signup@example.com");
        type(driver, R.id.etext_password, TestApp.PASSWORD);
        type(driver, R.id.etext_password_valid, TestApp.PASSWORD);

        // Count taken before the clicks, so that refused and accepted sign-ups can be told apart.
        int signUps = Collections.frequency(server.requests(), "POST /api/accounts 200");
        driver.click(R.id.btn_sign_email); // the age-14 box is not ticked
        assertEquals(string(R.string.signup_age_14over_toast), ShadowToast.getTextOfLatestToast());
        // The unticked age box stops the sign-up before any request reaches the server.
        assertEquals(signUps, Collections.frequency(server.requests(), "POST /api/accounts 200"));

        driver.click(R.id.checkAge14Over);
        driver.click(R.id.btn_sign_email);

        driver.waitFor(MainActivity.class, 15000);
        // Exactly one account was created by the second attempt.
        assertEquals(signUps + 1, Collections.frequency(server.requests(), "POST /api/accounts 200"));
        assertTrue(server.requests().contains("GET /api/accounts/usrInfoGoogleAndPurchase 200"));
        assertEquals("jobs-signup@example.com", AuthManager.getLoginUserId(driver.current()));
    }

    @Test
    public void signUpRefusesAnEmailTakenByAnAccountOrAGoogleSignIn() {
        // One e-mail is taken by an e-mail account and the other by a Google sign-in, and each
        // gets its own toast.
        server.signUp("jobs-taken@example.com", TestApp.PASSWORD);
        server.signUpGoogle("jobs-taken-google@example.com");
        AppDriver driver = TestApp.launchToLogin();
        driver.click(R.id.btnSignUp);
        driver.click(R.id.checkAge14Over);
        type(driver, R.id.etext_password, NEW_PASSWORD);
        type(driver, R.id.etext_password_valid, NEW_PASSWORD);

        type(driver, R.id.etext_email, "jobs-taken@example.com");
        driver.click(R.id.btn_sign_email);
        assertTrue(driver.runUntil(() -> string(R.string.email_exist).equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(driver, R.id.etext_email, "jobs-taken-google@example.com");
        driver.click(R.id.btn_sign_email);
        assertTrue(driver.runUntil(() -> string(R.string.email_domain_exist).equals(ShadowToast.getTextOfLatestToast()), 5000));

        // An extra second checks that no late navigation or sign-in follows the refusals.
        driver.run(1000);
        assertTrue(driver.current() instanceof LoginActivity);
        assertFalse(AuthManager.isLogin(driver.current()));
    }

    @Test
    public void signInWithEmailAgreesToTheLocationTermsAndReachesHome() {
        server.signUp("jobs-signin@example.com", TestApp.PASSWORD, false, true); // before the location terms
        AppDriver driver = TestApp.launchToLogin();
        int signIns = Collections.frequency(server.requests(), "POST /api/accounts/authentication 200");
        driver.click(R.id.btnLogin);
        type(driver, R.id.etext_email, "jobs-signin"); // not an e-mail yet
        // Gives the field's input handling half a second to run before the button is pressed.
        driver.run(500);
        driver.click(R.id.btn_login_email);
        assertTrue(driver.visibleTexts().contains(string(R.string.invalid_email_address)));
        type(driver, R.id.etext_email, "jobs-signin@example.com");
        type(driver, R.id.etext_password, TestApp.PASSWORD);

        driver.click(R.id.btn_login_email);

        // The location terms text is looked for inside the joined visible texts, since it may be
        // only part of a longer text.
        assertTrue(driver.runUntil(() -> driver.visibleTexts().toString().contains(string(R.string.location_agreement)), 5000));
        driver.click(android.R.id.button1);
        driver.waitFor(MainActivity.class, 15000);
        assertEquals(signIns + 1, Collections.frequency(server.requests(), "POST /api/accounts/authentication 200"));
        // Agreeing to the location terms is sent as a GET to the agree endpoint.
        assertTrue(server.requests().contains("GET /api/accounts/agree 200"));
    }

    @Test
    public void wrongPasswordsAreRefusedAndTheTenthLeadsToForgotPassword() {
        server.signUp("jobs-wrong@example.com", TestApp.PASSWORD);
        AppDriver driver = TestApp.launchToLogin();
        int signIns = Collections.frequency(server.requests(), "POST /api/accounts/authentication 200");
        // First wrong try; the loop below makes tries 2 to 10.
        TestApp.signInWithEmail(driver, "jobs-wrong@example.com", "Bogey1234!");
        assertTrue(driver.runUntil(() -> string(R.string.login_fail_email_msg).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(AuthManager.isLogin(driver.current()));

        // Each pass waits until the count reaches signIns + i, so the taps never overlap; the
        // tenth answer brings the over-10 dialog.
        for (int i = 2; i <= 10; i++) {
            // A final copy of i, since the lambda needs one.
            int tries = i;
            driver.click(R.id.btn_login_email);
            driver.runUntil(() -> Collections.frequency(server.requests(), "POST /api/accounts/authentication 200") == signIns + tries, 5000);
        }

        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.login_failed_over10)), 5000));
        driver.click(android.R.id.button1);
        // Accepting the dialog shows the forgotten-password form on the same login screen.
        assertTrue(driver.find(R.id.btn_forgot_submit).isShown());
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void signInWithGoogleAsksTheAge14ConsentAndReachesHome() {
        // The stub Google account must be set before launch, since the Google button reads it.
        PlayServicesHost.setGoogleAccount("jobs-google@example.com", "g-1001", "Google Golfer", "google-id-token-1001");
        AppDriver driver = TestApp.launchToLogin();
        driver.click(R.id.btnLogin);

        driver.click(R.id.btn_login_google);

        // A first Google sign-in asks for the age-14 consent; ticking checkBox and pressing
        // lBtnRight accepts it.
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.check_agree_age14_dialog_title)), 5000));
        driver.click(R.id.checkBox);
        driver.click(R.id.lBtnRight);
        driver.waitFor(MainActivity.class, 15000);
        assertTrue(server.requests().contains("POST /api/accounts/authentication/oAuth 200"));
        assertTrue(server.requests().contains("PUT /api/accounts/agreeAge14 200"));
        assertEquals("jobs-google@example.com", AuthManager.getLoginUserId(driver.current()));
    }

    @Test
    public void signInWithNaverDeclinedOnceThenAgreedReachesHome() {
        // The stub Naver profile must be set before launch.
        NaverIdLoginSDK.setSignInProfile(new NidProfile("n-2002", "jobs-naver@example.com", "Naver Golfer"));
        AppDriver driver = TestApp.launchToLogin();
        int signIns = Collections.frequency(server.requests(), "POST /api/accounts/authentication/oAuth 200");
        driver.click(R.id.btnSignUp);

        driver.click(R.id.btn_login_naver); // a new account: the age-14 consent, declined
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.check_agree_age14_dialog_title)), 5000));
        // lBtnLeft declines, which leaves the user signed out on the login screen.
        driver.click(R.id.lBtnLeft);
        assertFalse(AuthManager.isLogin(driver.current()));
        assertTrue(driver.current() instanceof LoginActivity);

        driver.click(R.id.btn_login_naver); // known now: the location terms, then the consent
        assertTrue(driver.runUntil(() -> driver.visibleTexts().toString().contains(string(R.string.location_agreement)), 5000));
        driver.click(android.R.id.button1);
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.check_agree_age14_dialog_title)), 5000));
        driver.click(R.id.checkBox);
        driver.click(R.id.lBtnRight);
        driver.waitFor(MainActivity.class, 15000);
        // Two oAuth sign-ins, one for each Naver tap.
        assertEquals(signIns + 2, Collections.frequency(server.requests(), "POST /api/accounts/authentication/oAuth 200"));
        assertTrue(server.requests().contains("GET /api/accounts/agree 200"));
        assertEquals("jobs-naver@example.com", AuthManager.getLoginUserId(driver.current()));
    }

    @Test
    public void forgotPasswordSendsTheMailOrSaysWhyNot() {
        server.signUp("jobs-forgot@example.com", TestApp.PASSWORD);
        server.signUpGoogle("jobs-forgot-google@example.com");
        AppDriver driver = TestApp.launchToLogin();
        driver.click(R.id.btnLogin);
        driver.click(R.id.btn_find_pw);

        // An unknown address gets email_not_exist, a Google account gets email_send_fail, and only
        // an e-mail account gets the mail.
        type(driver, R.id.etext_email, "jobs-nobody@example.com");
        driver.click(R.id.btn_forgot_submit);
        assertTrue(driver.runUntil(() -> string(R.string.email_not_exist).equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(driver, R.id.etext_email, "jobs-forgot-google@example.com");
        driver.click(R.id.btn_forgot_submit);
        assertTrue(driver.runUntil(() -> string(R.string.email_send_fail).equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(driver, R.id.etext_email, "jobs-forgot@example.com");
        driver.click(R.id.btn_forgot_submit);

        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.forgot_password_after_send)), 5000));
        List<Map<String, String>> mails = server.mails();
        // The newest stored mail must be addressed to this account.
        assertEquals("jobs-forgot@example.com", mails.get(mails.size() - 1).get("to"));
        driver.click(android.R.id.button1);
        assertTrue(driver.find(R.id.btn_login_email).isShown()); // back on the login form
    }

    @Test
    public void expiredPasswordAtLaunchIsChangedAndTheLaunchGoesHome() {
        // Signs in once and finishes every activity, so the next launch starts from the stored
        // login.
        TestApp.signedInHome(server, "jobs-expired@example.com").finishAll();
        // Ages the account 91 days on the server clock, so the launch meets the password-age
        // dialog.
        advanceClock(91 * DAY);

        // A launcher intent starts the app as the home screen would, which runs the launch checks.
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.login_password_over_3month_dialog_msg)), 5000));
        driver.click(android.R.id.button1);
        driver.waitFor(LoginActivity.class, 3000);
        type(driver, R.id.etext_password, NEW_PASSWORD);
        type(driver, R.id.etext_password_valid, NEW_PASSWORD);
        // The new password is sent and the launch carries on to home.
        driver.click(R.id.btn_reset_password);

        driver.waitFor(MainActivity.class, 15000);
        assertEquals(string(R.string.reset_password_success_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().contains("PUT /api/accounts/updatePassword 200"));
        driver.finishAll();
        AppDriver again = new AppDriver().start(AppDriver.launcherIntent()); // the password is new now
        // The second launch goes straight to home, with no password dialog.
        again.waitFor(MainActivity.class, 15000);
    }

    @Test
    public void dormantAccountAtLaunchIsWokenAndThePasswordKeptForLater() {
        TestApp.signedInHome(server, "jobs-dormant@example.com").finishAll();
        // 366 days of no use makes the account dormant at the next launch.
        advanceClock(366 * DAY);

        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.login_dormant_dialog_msg)), 5000));
        // Accepting wakes the account; a success dialog follows.
        driver.click(android.R.id.button1);
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.login_dormant_success_dialog_msg)), 5000));
        driver.click(android.R.id.button1);
        // a year on, the password is also over three months old: "later"
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.login_password_over_3month_dialog_msg)), 5000));
        driver.click(android.R.id.button2);

        driver.waitFor(MainActivity.class, 15000);
        // Waking is sent as a PUT to resetDormant.
        assertTrue(server.requests().contains("PUT /api/accounts/resetDormant 200"));
        assertTrue(server.requests().contains("PUT /api/accounts/updatePassword 200"));
    }

    @Test
    public void age14ConsentAtLaunchIsAskedAndSent() {
        TestApp.signedInHome(server, "jobs-age14@example.com").finishAll();
        // Clears this account's age-14 consent on the server so the launch asks for it.
        server.setAgreeAge14("jobs-age14@example.com", false);

        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(string(R.string.check_agree_age14_dialog_title)), 5000));
        // Kept to check later that its loading spinner was closed.
        Activity splash = driver.current();
        driver.click(R.id.checkBox);
        driver.click(R.id.lBtnRight);

        assertTrue(driver.runUntil(() -> server.requests().contains("PUT /api/accounts/agreeAge14 200"), 5000));
        // 300 ms lets the answer's UI work run before the dialogs are checked.
        driver.run(300);
        for (Dialog shown : ShadowDialog.getShownDialogs()) { // the answer ends the splash's spinner
            // No LoadingDialog owned by the splash may still be showing.
            assertFalse(shown instanceof LoadingDialog && shown.isShowing() && shown.getOwnerActivity() == splash);
        }
        driver.waitFor(MainActivity.class, 15000);
    }

    /**
     * Replaces the whole text of the field with the given id.
     */
    private static void type(AppDriver driver, int id, String text) {
        ((EditText) driver.find(id)).setText(text);
    }

    /**
     * Reads a string resource from the app, for comparing with toasts and dialog texts.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
