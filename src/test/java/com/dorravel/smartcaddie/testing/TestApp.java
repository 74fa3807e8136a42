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
        // The error lists the visible texts to show what the picker offered instead.
        if (!driver.runUntil(() -> driver.findText(club) != null, 10000)) {
            throw new AssertionError(club + " not listed; visible: " + driver.visibleTexts());
        }
        // The first tap on the row downloads the map. The row is tapped again only once
        // mapDownloaded holds, and that second tap chooses the club.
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
        // Walks up from the text view to the list row, the view whose direct parent is the
        // AdapterView. It ends at null if the text is not inside a list.
        while (row != null && !(row.getParent() instanceof AdapterView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        ImageView button = row == null ? null : row.findViewById(R.id.btn_action);
        // Level 3 is the row button's downloaded state. The GolfClub in the tag is what the
        // service looks the map up by.
        if (button == null || button.getDrawable() == null || button.getDrawable().getLevel() != 3
                || !(button.getTag() instanceof GolfClub)) {
            return false;
        }
        MapDownloadManager service = FieldYardage.getYardageDownloadSerive(null);
        MapInfo map = service == null ? null : service.getMapInfo((GolfClub) button.getTag());
        // While the service still returns a DownloadItem the map is not yet filed. Only another
        // MapInfo counts as downloaded.
        return map != null && !(map instanceof MapDownloadManager.DownloadItem);
    }

    /**
     * A returning user: signed in once through the login screen, then (with the rounds the
     * server holds by then, as another device may have saved them) the app opened again from the
     * launcher: home, after its sync stored those rounds.
     */
    public static AppDriver returningHome(StubServer server, String email, Runnable meanwhile, int rounds) {
        AppDriver first = signedInHome(server, email);
        // the user leaves once home has loaded (its round sync done), not in the middle of it
        first.runUntil(() -> server.requests().contains("GET /api/myRounds/roundsWithScore/addHoleInfo 200")
                && !com.dorravel.smartcaddie.yardageutil.RecordSyncAllThread.IS_RECORD_SYNCING, 10000);
        // One more second lets work that follows the sync end before the activities are finished.
        first.run(1000);
        first.finishAll();
        // Runs between the two launches, as another device changing the server would.
        meanwhile.run();
        // A new driver started from the launcher stands for opening the app again.
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        driver.waitFor(MainActivity.class, 15000);
        // Only the number of stored rounds is compared, not which ones they are.
        if (!driver.runUntil(() -> storedRounds().size() == rounds, 10000)) {
            throw new AssertionError("home's sync stored " + storedRounds().size() + " rounds, not " + rounds);
        }
        return driver;
    }

    /** The local seqs of the rounds that the app's record database holds for the signed-in user. */
    public static java.util.List<Long> storedRounds() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        java.util.List<Long> out = new java.util.ArrayList<>();
        java.io.File db = app.getDatabasePath(com.dorravel.smartcaddie.ormlite.RecordOrmHelper.getUserDbFileName(app));
        // With no database file yet the list is empty, not an error.
        if (!db.exists()) {
            return out;
        }
        // The database is opened read-only, so the check never writes to the app's data.
        try (android.database.sqlite.SQLiteDatabase read = android.database.sqlite.SQLiteDatabase.openDatabase(db.getPath(), null,
                android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor c = read.rawQuery("SELECT localRecordSeq FROM record ORDER BY localRecordSeq", null)) {
            while (c.moveToNext()) {
                out.add(c.getLong(0));
            }
        } catch (RuntimeException e) {
            // the app is creating its tables: nothing stored yet
        }
        return out;
    }
}
