package com.dorravel.smartcaddie.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.Spinner;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.provider.YardageProvider;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.roundsetting.RoundSettingFragmentActivity;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.dorravel.smartcaddie.yardageutil.MapDownloadTask;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.gms.PlayServicesHost;
import stubs.server.StubServer;

/** The course tests' shared steps: a device at a place, the course picker, a map downloaded through the app. */
public final class CourseSteps {
    private CourseSteps() {
    }

    /**
     * The user allows the location and the device's GPS gets a fix here. The app's map folders
     * live outside the test's own app data (a fixed path), so earlier tests' maps are removed.
     */
    public static void standAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PlayServicesHost.simulateLocation(latitude, longitude);
    }

    /** Removes the course map folders that the app writes outside its test data folder. */
    public static void removeDownloadedMaps() {
        // Any MapInfo yields a path inside the shared map folder; deleting that path's parent
        // removes the whole folder it sits in, not one club's maps.
        MapInfo any = new MapInfo();
        MapDownloadTask.deleteFilePath(new File(YardageProvider.getRawYardageInfoPath(any)).getParent());
    }

    /**
     * A returning user: a new account signed in once through the login screen, then the app
     * opened again from the launcher, signed in: home. (The map download service is created
     * when the app first binds it; on a first sign-in that is before the user is known.)
     */
    public static AppDriver returningUserHome(StubServer server, String email) {
        // The first session's activities are finished so the launcher start below opens the app
        // afresh, with the user already known.
        TestApp.signedInHome(server, email).finishAll();
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        driver.waitFor(MainActivity.class, 15000);
        return driver;
    }

    /** From home's course tile: the course picker, with the nearby list loaded. */
    public static CourseFragmentActivity openCoursePicker(AppDriver driver) {
        driver.click(R.id.btnCourse);
        CourseFragmentActivity picker = driver.waitFor(CourseFragmentActivity.class, 5000);
        // The download button appears only once the nearby list has loaded, so the wait is on it
        // rather than on the activity alone.
        driver.runUntil(() -> driver.find(R.id.btnDownloadMap) != null, 5000);
        return picker;
    }

    /**
     * The nearest club's map button: download, then wait until it offers to play and the
     * download service has handed the club over to its stored maps.
     */
    public static void downloadNearestMap(AppDriver driver, int golfclubSeq) {
        driver.click(R.id.btnDownloadMap);
        // The button and the service are checked together, so later steps find the club among the
        // stored maps and not only a visible play button.
        if (!driver.runUntil(() -> driver.find(R.id.rPlayNow) != null && driver.find(R.id.rPlayNow).getVisibility() == View.VISIBLE
                && isStored(golfclubSeq), 15000)) {
            // The visible texts show which screen the download stopped on.
            throw new AssertionError("the map download did not finish; visible: " + driver.visibleTexts());
        }
    }

    /** Whether the download service lists the club's map as stored (not downloading). */
    public static boolean isStored(int golfclubSeq) {
        GolfClub club = new GolfClub();
        club.setGolfclubSeq(golfclubSeq);
        MapInfo info = FieldYardage.getYardageDownloadSerive(RuntimeEnvironment.getApplication()).getMapInfo(club);
        // A DownloadItem is a map still downloading; null means the service has no entry for the
        // club.
        return info != null && !(info instanceof MapDownloadManager.DownloadItem);
    }

    /**
     * From home: the course picker, the nearest club's map downloaded and played, and on round
     * setup the OUT and IN courses chosen (the spinners' first two entries): round setup,
     * ready to start or preview.
     */
    public static RoundSettingFragmentActivity roundSetupOfNearestClub(AppDriver driver, int golfclubSeq) {
        openCoursePicker(driver);
        downloadNearestMap(driver, golfclubSeq);
        // After the download the same button plays the map.
        driver.click(R.id.btnDownloadMap); // play
        RoundSettingFragmentActivity setup = driver.waitFor(RoundSettingFragmentActivity.class, 5000);
        // At least two entries are needed because the IN spinner takes index 1.
        driver.runUntil(() -> ((Spinner) driver.find(R.id.spinner_out_course)).getCount() > 1, 5000);
        driver.run(500);
        ((Spinner) driver.find(R.id.spinner_out_course)).setSelection(0);
        ((Spinner) driver.find(R.id.spinner_in_course)).setSelection(1);
        driver.run(200);
        return setup;
    }

    /** NaviView's pause during a round: the round is kept and the course picker comes back. */
    public static void pauseRound(AppDriver driver) {
        driver.click(R.id.btnMenu);
        driver.click(R.id.naviBtnPause);
        driver.waitFor(CourseFragmentActivity.class, 5000);
    }

    /** The folder the app keeps a club's map revision in. */
    public static String mapFolder(int golfclubSeq, long yardageModifyDate) {
        MapInfo info = new MapInfo();
        info.setGolfclubSeq(golfclubSeq);
        info.setYardageModifyDate(yardageModifyDate);
        // This uses the app's own path builder, so the folder matches the one the app writes for
        // that revision.
        return YardageProvider.getRawYardageInfoPath(info);
    }

    /** The stored map row of a club (null when none). */
    public static MapInfo mapInfo(int golfclubSeq) throws Exception {
        // The row is keyed by golfclubSeq; queryForId returns null when there is none.
        return RecordOrmHelper.getHelper(RuntimeEnvironment.getApplication()).getDaoMapInfo().queryForId(golfclubSeq);
    }
}
