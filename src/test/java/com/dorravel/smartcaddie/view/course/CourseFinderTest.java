/*
 * Robolectric tests that drive the app through AppDriver against a StubServer, covering how a golf
 * course is found and how its map is handled. A test signs a returning user in with its own
 * e-mail, puts the device at a set latitude and longitude with CourseSteps.standAt, and opens the
 * course picker. It then checks visible texts, view visibility, the stored MapInfo, files on disk
 * and the server's request log, whose entries read "METHOD path status". Server settings that a
 * test changes are put back afterwards: download limit and bandwidth in @After, and the
 * withdrawn-map and SmartPin flags in finally blocks.
 */
package com.dorravel.smartcaddie.view.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.CourseSteps;
import com.dorravel.smartcaddie.view.common.MyAlertActivity;
import com.dorravel.smartcaddie.view.common.SmartpinDialog;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.request.RequestFragmentActivity;
import com.dorravel.smartcaddie.view.roundsetting.RoundSettingFragmentActivity;
import com.dorravel.smartcaddie.view.yardage.YardageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import stubs.server.StubServer;

/** Finding a course (nearby, by country and state, by name) and its map (download, limit, cancel, my courses, sync). */
@RunWith(RobolectricTestRunner.class)
public class CourseFinderTest {
    /**
     * Club id used by the server paths, as in "/api/yardage/golfclub/1001" and the "1001_…zip" map
     * file, and by CourseSteps lookups.
     */
    private static final int ALDER_BAY = 1001;
    /**
     * The same instance comes from startShared, so whatever a test changes on it has to be undone
     * for the tests that follow.
     */
    private final StubServer server = StubServer.startShared();

    @Before
    public void noMapsYet() {
        // Each test starts without downloaded maps, so a null mapInfo and a visible download row
        // mean what this test did, not an earlier one.
        CourseSteps.removeDownloadedMaps();
    }

    @After
    public void serverDefaults() {
        // A limit of 5 and a bandwidth of 0 are the settings the tests start from; a test that
        // stops half way would otherwise leave a limit of 0 or a slowed map download behind.
        server.setDownloadLimit(5);
        server.setMapBandwidth(0);
    }

    @Test
    public void nearbyListsTheClubsWithinReachByDistance() {
        AppDriver driver = CourseSteps.returningUserHome(server, "course-nearby@example.com");
        // 0.01° of latitude north of Alder Bay: 6371 km · 0.01 · π/180 = 1.112 km
        CourseSteps.standAt(10.01, 20.0);

        CourseSteps.openCoursePicker(driver);

        // 1.112 km is rounded to one decimal for display, which gives the "1.1km" checked next.
        assertTrue(driver.visibleTexts().contains("Alder Bay Golf Club"));
        assertTrue(driver.visibleTexts().contains("1.1km"));
        assertFalse(driver.visibleTexts().contains("Silver Mesa Golf Club")); // about 13,000 km away
        // The nearby list has to come from the server's near-search endpoint, answered with 200.
        assertTrue(server.requests().contains("GET /api/gcinfo/search/near/golfclubs 200"));
    }

    @Test
    public void countryThenStateListsTheStatesClubs() {
        AppDriver driver = CourseSteps.returningUserHome(server, "course-country@example.com");
        CourseSteps.standAt(10.01, 20.0);
        CourseSteps.openCoursePicker(driver);

        driver.clickText("Countries");
        driver.clickText("United States");
        // The state list loads asynchronously after the country is tapped, so the test polls for
        // "Nevada" (up to 5000 ms) before clicking it.
        driver.runUntil(() -> driver.findText("Nevada") != null, 5000);
        driver.clickText("Nevada");
        driver.runUntil(() -> driver.findText("Silver Mesa Golf Club") != null, 5000);

        // The message is the list of visible texts, so a failure shows what was on screen.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Silver Mesa Golf Club"));
        assertFalse(driver.visibleTexts().contains("Alder Bay Golf Club"));
        // The country code and state name go into the request path.
        assertTrue(server.requests().contains("GET /api/gcinfo/search/countries/USA/states/Nevada/golfclubs 200"));
    }

    @Test
    public void searchByNameFindsTheClubAndAnUnknownNameShowsNoResult() {
        AppDriver driver = CourseSteps.returningUserHome(server, "course-search@example.com");
        CourseSteps.standAt(10.01, 20.0);
        CourseSteps.openCoursePicker(driver);
        driver.click(R.id.btn_header_search);

        search(driver, "mesa");
        assertTrue(driver.visibleTexts().contains("Silver Mesa Golf Club"));
        // A search that finds the club keeps the no-result view hidden.
        assertEquals(View.GONE, driver.find(R.id.view_no_search_result).getVisibility());

        search(driver, "Pebble");
        assertFalse(driver.visibleTexts().contains("Silver Mesa Golf Club"));
        assertEquals(View.VISIBLE, driver.find(R.id.view_no_search_result).getVisibility());
        // An unknown name is answered with 204 (no content), which the screen turns into the
        // no-result view.
        assertTrue(server.requests().contains("GET /api/gcinfo/search/golfclubs/Pebble 204"));
    }

    /**
     * Sets the text, then fires IME_ACTION_DONE as the keyboard's done key would, then runs the
     * looper 1500 ms so the search request and the list update finish before the caller asserts.
     */
    private static void search(AppDriver driver, String name) {
        EditText field = (EditText) driver.find(R.id.etext_search);
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.run(1500);
    }

    @Test
    public void downloadedMapIsStoredEncryptedAndPlayOpensRoundSetting() throws Exception {
        AppDriver driver = CourseSteps.returningUserHome(server, "course-download@example.com");
        // 0.0005° of longitude at latitude 10 is 6371 km · 0.0005 · π/180 · cos 10° ≈ 55 m, close
        // enough that Alder Bay is the nearest club for downloadNearestMap.
        CourseSteps.standAt(10.0, 20.0005);
        CourseSteps.openCoursePicker(driver);

        CourseSteps.downloadNearestMap(driver, ALDER_BAY);

        MapInfo map = CourseSteps.mapInfo(ALDER_BAY);
        assertNotNull(map);
        // The encrypted map data and a hole image must both be unpacked into the club's local map
        // folder.
        assertTrue(new File(map.getLocalMapPath(), ".data.bin").isFile());
        assertTrue(new File(map.getLocalMapPath(), "OUT/1_HOLE.jpg").isFile());
        assertTrue(server.requests().contains("GET /api/yardage/golfclub/1001 200"));
        // The map zip is named from the club id and 1706745600000, the same number mapFolder takes
        // later as the map's yardage modify date.
        assertTrue(server.requests().contains("GET /maps/1001_1706745600000.zip 200"));

        driver.click(R.id.btnDownloadMap); // now "play"
        driver.waitFor(RoundSettingFragmentActivity.class, 5000);
        // the club's name comes from the decrypted map file
        driver.runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 5000);
        assertTrue(driver.visibleTexts().contains("Alder Bay Golf Club"));
    }

    @Test
    public void aDownloadPastTheLimitIsRefusedAndACancelledOneLeavesNoMap() throws Exception {
        AppDriver driver = CourseSteps.returningUserHome(server, "course-limit@example.com");
        CourseSteps.standAt(10.0, 20.0005);
        CourseSteps.openCoursePicker(driver);

        // With a limit of 0 the yardage request is refused with 406 (checked below), so no map
        // download starts.
        server.setDownloadLimit(0);
        driver.click(R.id.btnDownloadMap);
        // The refusal shows as a MyAlertActivity together with a membership toast.
        driver.waitFor(MyAlertActivity.class, 10000);

        assertTrue(server.requests().contains("GET /api/yardage/golfclub/1001 406"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Without a membership"));
        assertNull(CourseSteps.mapInfo(ALDER_BAY));
        // lBtnLeft dismisses the alert so the picker can be used again.
        driver.click(R.id.lBtnLeft);

        server.setDownloadLimit(5);
        // The map download is slowed so that it is still running when cancel is pressed.
        server.setMapBandwidth(2000);
        driver.click(R.id.btnDownloadMap);
        // Polls until the yardage info is answered with 200, then gives 500 ms so the zip download
        // is under way before cancel.
        driver.runUntil(() -> server.requests().contains("GET /api/yardage/golfclub/1001 200"), 5000);
        driver.run(500);
        driver.click(R.id.btnCancelDownload);
        driver.waitFor(MyAlertActivity.class, 10000);

        assertNull(CourseSteps.mapInfo(ALDER_BAY));
        // The folder is keyed by club id and modify date; cancelling must remove it along with the
        // MapInfo row.
        assertFalse(new File(CourseSteps.mapFolder(ALDER_BAY, 1706745600000L)).exists());
        driver.click(R.id.lBtnLeft);
        // The download row is offered again after the cancel.
        assertEquals(View.VISIBLE, driver.find(R.id.rDownloadMap).getVisibility());
    }

    @Test
    public void myCoursesOffersTheNewerMapAndLongPressDeletesIt() throws Exception {
        AppDriver driver = CourseSteps.returningUserHome(server, "course-mine@example.com");
        CourseSteps.standAt(10.0, 20.0005);
        CourseSteps.openCoursePicker(driver);
        CourseSteps.downloadNearestMap(driver, ALDER_BAY);
        // The first modify date; republishMap gives the club a newer one on the server, which the
        // update must bring in.
        long first = CourseSteps.mapInfo(ALDER_BAY).getYardageModifyDate();
        server.republishMap(ALDER_BAY);

        driver.clickText("My courses");
        // Opening "My courses" posts the stored clubs' status to the server; 500 ms more lets the
        // rows render with the answer.
        driver.runUntil(() -> server.requests().contains("POST /api/gcinfo/golfclubs/status 200"), 5000);
        driver.run(500);
        // The action button's drawable level 2 marks an update, which appears because the server
        // now has a newer map.
        assertEquals(2, ((android.widget.ImageView) myCourseRow(driver).findViewById(R.id.btn_action)).getDrawable().getLevel()); // update

        myCourseRow(driver).findViewById(R.id.btn_action).performClick(); // the row's update button
        // mapInfo can be null or half written while the old map is replaced; any exception counts
        // as "not yet" so polling goes on for up to 15000 ms.
        driver.runUntil(() -> {
            try {
                return CourseSteps.mapInfo(ALDER_BAY).getYardageModifyDate() > first && CourseSteps.isStored(ALDER_BAY);
            } catch (Exception e) {
                return false;
            }
        }, 15000);
        MapInfo updated = CourseSteps.mapInfo(ALDER_BAY);
        assertTrue(updated.getYardageModifyDate() > first);
        // The folder named after the old modify date is gone once the newer map is stored.
        assertFalse(new File(CourseSteps.mapFolder(ALDER_BAY, first)).exists());

        driver.clickText("VLR"); // a tap on the first row itself
        driver.waitFor(RoundSettingFragmentActivity.class, 5000);
        driver.pressBack();

        // A long press asks to delete, and lBtnRight confirms it; the MapInfo row and the map
        // folder must both go.
        driver.longClickText("VLR");
        driver.click(R.id.lBtnRight);
        assertNull(CourseSteps.mapInfo(ALDER_BAY));
        assertFalse(new File(updated.getLocalMapPath()).exists());
        // With its only course deleted, the list shows its empty view.
        assertEquals(View.VISIBLE, driver.find(R.id.view_no_my_course).getVisibility());
    }

    /**
     * The row is taken as the parent view of the "VLR" text, so that button lookups stay inside
     * that row.
     */
    private static View myCourseRow(AppDriver driver) {
        View text = driver.findText("VLR");
        return (View) text.getParent();
    }

    @Test
    public void openingThePickerSyncsTheServersCourseChangesIntoTheCourseDatabase() throws Exception {
        AppDriver driver = CourseSteps.returningUserHome(server, "course-sync@example.com");
        // Club 1002 is republished before the picker opens, so the sync has a newer modify date to
        // bring down.
        server.republishMap(1002);
        CourseSteps.standAt(10.01, 20.0);

        CourseSteps.openCoursePicker(driver);
        // Polls for the paged sync request, then runs 500 ms so its result is written before the
        // database is read.
        driver.runUntil(() -> server.requests().contains("GET /api/gcinfo/yardageSyncWithPage 200"), 5000);
        driver.run(500);

        // Reads the local course database through the ORM helper, not through the screen, to see
        // what the sync stored.
        GolfClub mesa = GcInfoOrmHelper.getHelper(RuntimeEnvironment.getApplication()).getDaoGolfClub().queryForId(1002);
        assertTrue(mesa.getYardageModifyDate() > 1706745600000L);
        // The sync also fetches the paged club list without course data.
        assertTrue(server.requests().contains("GET /api/gcinfo/golfclubsWithPageNoCourse 200"));
    }

    /**
     * The club of the round in progress has lost its map on the server (yardage status 0): its
     * row in the records list offers to ask for the course (MoveYardageTask), and the request
     * form sends the club's name and a detail, which the server keeps.
     */
    @Test
    public void aClubWithoutItsMapOffersToAskForTheCourseAndTheServerKeepsTheRequest() {
        // A round is paused at Alder Bay first, so the records list has a row for that club.
        AppDriver driver = roundPausedAtAlderBay("course-ask@example.com");
        // Marks the map withdrawn on the server; the finally block clears the flag so later tests
        // still find the map.
        server.setMapWithdrawn(ALDER_BAY, true);
        try {
            driver.click(R.id.btnRoundRecord);
            driver.waitFor(RecordFragmentActivity.class, 5000);
            driver.runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 5000);
            driver.clickText("Alder Bay Golf Club");
            String offer = RuntimeEnvironment.getApplication().getString(R.string.main_request_course);
            driver.runUntil(() -> driver.visibleTexts().contains(offer), 5000);
            // button1 is the dialog's positive button, which accepts the offer and opens the
            // request form.
            driver.click(android.R.id.button1);

            RequestFragmentActivity request = driver.waitFor(RequestFragmentActivity.class, 5000);
            ((EditText) driver.find(R.id.etext_request_golf_course)).setText("Alder Bay Golf Club");
            ((EditText) driver.find(R.id.etext_request_additional_input_detail)).setText("Its map is gone");
            // The send action is a menu item, so it is pressed through the activity's shadow.
            shadowOf(request).clickMenuItem(R.id.menu_send);
            // Sending closes the form; finishing or destroyed both count.
            driver.runUntil(() -> request.isFinishing() || request.isDestroyed(), 5000);

            assertTrue(server.requests().contains("POST /api/courseRequests 200"));
            // The last kept request is this test's one, since the kept list grows with each
            // request.
            Map<String, Object> kept = server.courseRequests().get(server.courseRequests().size() - 1);
            assertEquals("add", kept.get("kind"));
            assertTrue(kept.get("request").toString(), kept.get("request").toString().contains("Alder Bay Golf Club")
                    && kept.get("request").toString().contains("Its map is gone"));

            // asked again on a slow network, and the form is left before the answer comes
            driver.clickText("Alder Bay Golf Club");
            // The offer has to appear again for the second request.
            driver.runUntil(() -> driver.visibleTexts().contains(offer), 5000);
            driver.click(android.R.id.button1);
            RequestFragmentActivity again = driver.waitFor(RequestFragmentActivity.class, 5000);
            ((EditText) driver.find(R.id.etext_request_golf_course)).setText("Alder Bay Golf Club");
            // A 1500 ms latency keeps the answer away until after back has been pressed on the
            // form.
            server.setLatency(1500);
            shadowOf(again).clickMenuItem(R.id.menu_send);
            driver.pressBack();
            // Latency is reset at once so only the send above is slowed.
            server.setLatency(0);
            driver.runUntil(() -> false, 3000); // the records screen's own load ends the spinner: the answer comes meanwhile
        } finally {
            server.setMapWithdrawn(ALDER_BAY, false);
        }
    }

    /**
     * With a round paused at Alder Bay, the nearby list's first row is the round in progress
     * (its club's name); the club has SmartPin, so the row offers the SmartPin explanation.
     */
    @Test
    public void theNearestRowShowsThePausedRoundAndTheSmartPinInfo() {
        // Back from the yardage screen to home, so the picker is opened from MainActivity.
        AppDriver driver = roundPausedAtAlderBay("course-ongoing@example.com");
        driver.pressBack();
        driver.waitFor(MainActivity.class, 5000);
        // Gives the club SmartPin on the server; the finally block turns it off again.
        server.setSmartPin(ALDER_BAY, true);
        try {
            CourseSteps.openCoursePicker(driver);

            // The row is the parent of the current-club text, so the other views below are looked
            // up inside that row.
            View row = (View) driver.find(R.id.tvCurrGolfClub).getParent();
            assertEquals("Alder Bay Golf Club", ((TextView) row.findViewById(R.id.tvCurrGolfClub)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.lLayoutOnGoing).getVisibility());
            // While a round is in progress the ongoing layout replaces the ordinary first-row
            // layout.
            assertEquals(View.GONE, row.findViewById(R.id.listview_row_first).getVisibility());

            row.findViewById(R.id.lSmartPin).performClick();
            driver.run(500);
            // The SmartPin tap must open a SmartpinDialog that is showing.
            assertTrue(ShadowDialog.getLatestDialog() instanceof SmartpinDialog && ShadowDialog.getLatestDialog().isShowing());
            driver.click(R.id.btnClose);
            // btnClose hides the dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.setSmartPin(ALDER_BAY, false);
        }
    }

    /** From home: a round started at the nearest club, Alder Bay, and paused on its first hole. */
    private AppDriver roundPausedAtAlderBay(String email) {
        // Builds home for the given e-mail, stands 0.002° (≈ 222 m) north of Alder Bay so it is
        // the nearest club, sets up and starts the round, waits for the yardage screen to show
        // "Hole 1", and pauses.
        AppDriver driver = CourseSteps.returningUserHome(server, email);
        CourseSteps.standAt(10.002, 20.0);
        CourseSteps.roundSetupOfNearestClub(driver, ALDER_BAY);
        driver.click(R.id.btn_round_start);
        driver.waitFor(YardageActivity.class, 10000);
        // Waiting for "Hole 1" makes sure the round has loaded before it is paused.
        driver.runUntil(() -> driver.visibleTexts().contains("Hole 1"), 5000);
        CourseSteps.pauseRound(driver);
        return driver;
    }
}
