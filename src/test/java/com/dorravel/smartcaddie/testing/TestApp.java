package com.dorravel.smartcaddie.testing;

import android.widget.EditText;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;

import stubs.server.StubServer;

/** The app's usual ways in for the tests: the first launch, and a user signed in through the login screen. */
public final class TestApp {
    public static final String PASSWORD = "Golf1234!";

    private TestApp() {
    }

    /** Launches from the launcher for the first time and accepts the permission notice: the login screen. */
    public static AppDriver launchToLogin() {
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        driver.click(R.id.lBtnRight);
        driver.waitFor(LoginActivity.class, 10000);
        return driver;
    }

    /** From the login screen: the e-mail sign-in form, filled in and sent. */
    public static void signInWithEmail(AppDriver driver, String email, String password) {
        driver.click(R.id.btnLogin);
        ((EditText) driver.find(R.id.etext_email)).setText(email);
        ((EditText) driver.find(R.id.etext_password)).setText(password);
        driver.click(R.id.btn_login_email);
    }

    /** A new account on the server, signed in through the login screen of a first launch: home. */
    public static AppDriver signedInHome(StubServer server, String email) {
        server.signUp(email, PASSWORD);
        AppDriver driver = launchToLogin();
        signInWithEmail(driver, email, PASSWORD);
        driver.waitFor(MainActivity.class, 15000);
        return driver;
    }
}
