package com.dorravel.smartcaddie.testing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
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

    /**
     * In the course picker: the Countries tab, the country, then the club's row, which downloads
     * its map; once the row shows the map as downloaded, the row again, which chooses the club.
     */
    public static void pickClub(AppDriver driver, String country, String club) {
        driver.clickText("Countries");
        driver.clickText(country);
        if (!driver.runUntil(() -> driver.findText(club) != null, 10000)) {
            throw new AssertionError(club + " not listed; visible: " + driver.visibleTexts());
        }
        driver.clickText(club);
        if (!driver.runUntil(() -> mapDownloaded(driver, club), 20000)) {
            throw new AssertionError("the map of " + club + " was not downloaded");
        }
        driver.clickText(club);
    }

    /**
     * The club's row shows its map as downloaded (the row button's level 3) and the download
     * service has filed it (the row shows done a moment before that).
     */
    private static boolean mapDownloaded(AppDriver driver, String club) {
        View row = driver.findText(club);
        while (row != null && !(row.getParent() instanceof AdapterView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        ImageView button = row == null ? null : row.findViewById(R.id.btn_action);
        if (button == null || button.getDrawable() == null || button.getDrawable().getLevel() != 3
                || !(button.getTag() instanceof GolfClub)) {
            return false;
        }
        MapDownloadManager service = FieldYardage.getYardageDownloadSerive(null);
        MapInfo map = service == null ? null : service.getMapInfo((GolfClub) button.getTag());
        return map != null && !(map instanceof MapDownloadManager.DownloadItem);
    }
}
