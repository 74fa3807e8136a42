package com.dorravel.smartcaddie.view.yardage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.CourseSteps;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueFairwayHit;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.request.RequestFragmentActivity;
import com.dorravel.smartcaddie.view.yardage.subview.PoiHistoryView;
import com.dorravel.smartcaddie.view.yardage.subview.PoiShotView;
import com.dorravel.smartcaddie.view.yardage.subview.ShotDistanceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.gms.PlayServicesHost;
import stubs.server.StubServer;

/** Playing a round on the downloaded map of the seed's Alder Bay, from home. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {
    private final StubServer server = StubServer.startShared();

    @Before
    public void noMapsYet() {
        CourseSteps.removeDownloadedMaps();
    }

    private AppDriver roundStartedAt(String email, double latitude, double longitude) {
        return roundStartedAt(CourseSteps.returningUserHome(server, email), latitude, longitude);
    }

    /** From home: the nearest club's map downloaded and a round started on it, its first hole shown. */
    private static AppDriver roundStartedAt(AppDriver driver, double latitude, double longitude) {
        CourseSteps.standAt(latitude, longitude);
        CourseSteps.roundSetupOfNearestClub(driver, 1001);
        driver.click(R.id.btn_round_start);
        driver.waitFor(YardageActivity.class, 10000);
        driver.runUntil(() -> driver.visibleTexts().contains("Hole 1"), 5000); // the map is read
        return driver;
    }

    /**
     * Hole 1 (OUT) of Alder Bay: green front, centre and back at latitude 10.0044, 10.0045 and
     * 10.0046 on longitude 20.0. From (10.002, 20.0) they lie due north, 0.0024°, 0.0025° and
     * 0.0026° along the meridian; there one degree of latitude is 110,606 m on the WGS-84
     * ellipsoid (M = a(1−e²)/(1−e²·sin²φ)^1.5 · π/180 at φ = 10.003°), so 265.5, 276.5 and
     * 287.6 m, shown whole: 265m, 276m, 287m.
     */
    @Test
    public void distancesToTheGreenFollowTheDeviceAndTheHoleFollowsThePlayer() {
        AppDriver driver = roundStartedAt("play-distances@example.com", 10.002, 20.0);
        PlayServicesHost.simulateLocation(10.002, 20.0); // the GPS's next fix, now that the hole is on screen

        driver.runUntil(() -> driver.visibleTexts().contains("276m"), 5000);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("265m") && texts.contains("276m") && texts.contains("287m"));

        // on hole 2's middle tee (10.001, 20.002), the location button finds the hole stood on
        PlayServicesHost.simulateLocation(10.001, 20.002);
        driver.run(500);
        driver.click(R.id.btnLocationMain);
        driver.runUntil(() -> "Hole 2".equals(((TextView) driver.find(R.id.holeNo)).getText().toString()), 10000);
        assertEquals("Hole 2", ((TextView) driver.find(R.id.holeNo)).getText().toString());
    }

    /**
     * A round played in yards while the settings keep metres: the green's front,
     * centre and back from (10.002, 20.0) (265.46, 276.52 and 287.58 m, see above) are 290.3,
     * 302.4 and 314.5 yd (× 1.093613), shown whole with the yard label.
     */
    @Test
    public void aRoundPlayedInYardsShowsItsDistancesInYards() {
        AppDriver driver = CourseSteps.returningUserHome(server, "play-yards@example.com");
        CourseSteps.standAt(10.002, 20.0);
        CourseSteps.roundSetupOfNearestClub(driver, 1001);
        driver.select(R.id.spinner_distance_unit, "Yards");
        driver.click(R.id.btn_round_start);
        driver.waitFor(YardageActivity.class, 10000);
        driver.runUntil(() -> driver.visibleTexts().contains("Hole 1"), 5000);
        PlayServicesHost.simulateLocation(10.002, 20.0);

        driver.runUntil(() -> driver.visibleTexts().contains("302y"), 5000);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("290y") && texts.contains("302y") && texts.contains("314y"));
    }

    @Test
    public void finishingThenDeletingTheRoundRemovesItOnTheServerAndHere() throws Exception {
        AppDriver driver = roundStartedAt("play-delete@example.com", 10.002, 20.0);

        driver.click(R.id.btnMenu);
        driver.click(R.id.naviBtnFinish);
        driver.waitFor(RoundFinishActivity.class, 5000);
        driver.click(R.id.btn_round_del);
        driver.runUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("DELETE /api/game/round/")), 5000);
        driver.run(1000);

        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("DELETE /api/game/round/") && r.endsWith(" 200")));
        List<Record> records = RecordOrmHelper.getHelper(RuntimeEnvironment.getApplication()).getDaoRecord().queryForAll();
        assertTrue(records.isEmpty());
    }

    @Test
    public void aProblemReportedAfterTheRoundGoesToTheServer() {
        AppDriver driver = roundStartedAt("play-problem@example.com", 10.002, 20.0);
        RequestFragmentActivity request = problemReportFromTheRoundsEnd(driver);
        shadowOf(request).clickMenuItem(R.id.menu_send);
        driver.runUntil(() -> request.isFinishing() || request.isDestroyed(), 5000);

        assertTrue(server.requests().contains("POST /api/courseUpdateRequests 200"));
        // a sent report closes the report and the summary (RESULT_OK): back on the round's map
        driver.waitFor(YardageActivity.class, 5000);

        // reported again on a slow network, and the report is left before the answer comes
        RequestFragmentActivity again = problemReportFromTheRoundsEnd(driver);
        server.setLatency(1500);
        shadowOf(again).clickMenuItem(R.id.menu_send);
        driver.pressBack();
        server.setLatency(0);
        assertTrue(driver.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000)); // its answer ends the spinner
    }

    /** Finishes the round and opens its problem report, with the hole-par problem ticked. */
    private static RequestFragmentActivity problemReportFromTheRoundsEnd(AppDriver driver) {
        driver.click(R.id.btnMenu);
        driver.click(R.id.naviBtnFinish);
        driver.waitFor(RoundFinishActivity.class, 5000);
        driver.click(R.id.btn_problem);
        RequestFragmentActivity request = driver.waitFor(RequestFragmentActivity.class, 5000);
        driver.click(R.id.ch_hole_par);
        return request;
    }

    /**
     * Pause keeps the round and closes its screens (the round's screens of BaseActivity.actList):
     * the course picker it was started from shows again. The records list's row of the round in
     * progress opens it again (MoveYardageTask) on the hole it was left at.
     */
    @Test
    public void aPausedRoundIsKeptAndTheRecordsListResumesItAtItsHole() throws Exception {
        AppDriver driver = roundStartedAt("play-pause@example.com", 10.002, 20.0);
        YardageActivity round = (YardageActivity) driver.current();
        round.viewPager.setCurrentItem(2); // the user swipes on to hole 3
        driver.run(500);

        CourseSteps.pauseRound(driver);
        assertTrue(round.isFinishing() || round.isDestroyed());
        OnGoingRound kept = PrefConfigurationStore.OnGoingRound.getObjectValue(RuntimeEnvironment.getApplication(), OnGoingRound.class);
        assertEquals(3, kept.holeNo);

        driver.click(R.id.btnRoundRecord);
        driver.waitFor(RecordFragmentActivity.class, 5000);
        driver.runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 5000);
        driver.clickText("Alder Bay Golf Club");
        driver.waitFor(YardageActivity.class, 10000);
        driver.runUntil(() -> driver.visibleTexts().contains("Hole 3"), 5000);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Hole 3"));
        assertTrue(server.requests().contains("GET /api/gcinfo/golfclub/1001 200"));
    }

    /**
     * The account's SmartMarker (device id 0x123456 = 1193046: major 0x1234, minor 0x56 in its
     * high byte, event 0, a short press) is pressed during the round: its advert (an iBeacon
     * frame with the marker's UUID) reaches the scan started when the round listens for the
     * marker, and the distance to the green's centre from (10.002, 20.0) is spoken and shown:
     * 276.5 m (see the test of the distances above), cut to 276.
     */
    @Test
    public void aSmartMarkerPressSpeaksAndShowsTheDistanceToTheGreen() {
        String email = "play-marker@example.com";
        TestApp.signedInHome(server, email).finishAll();
        server.registerMarker(email, "1193046");
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        driver.waitFor(MainActivity.class, 15000);
        roundStartedAt(driver, 10.001, 20.0); // on hole 1's middle tee: the round finds the hole played
        PlayServicesHost.simulateLocation(10.001, 20.0);
        driver.run(1500);
        PlayServicesHost.simulateLocation(10.001, 20.0); // the GPS's fixes a second apart
        driver.run(1500);
        PlayServicesHost.simulateLocation(10.002, 20.0); // the tee shot played, the player walks on
        driver.runUntil(() -> driver.visibleTexts().contains("276m"), 5000);
        ShadowBluetoothAdapter bluetooth = shadowOf(BluetoothAdapter.getDefaultAdapter());
        assertTrue(driver.runUntil(() -> !bluetooth.getLeScanCallbacks().isEmpty(), 5000));

        byte[] advert = new byte[31];
        byte[] head = {0x02, 0x01, 0x06, 0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, advert, 0, head.length);
        java.nio.ByteBuffer.wrap(advert, 9, 16).putLong(0x74697474_6C652D74L).putLong(0x6563_682D64657630L);
        advert[25] = 0x12;
        advert[26] = 0x34;
        advert[27] = 0x56;
        advert[28] = 0x00;
        bluetooth.getLeScanCallbacks().iterator().next()
                .onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), -60, advert);

        String said = "Hole 1, 276 m to the green";
        driver.runUntil(() -> said.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(said, ShadowToast.getTextOfLatestToast());
        driver.runUntil(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && said.equals(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()), 3000);
        assertEquals(said, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    /**
     * The score of the hole played, entered during the round: in the advanced form one more
     * stroke and putt than the par's defaults (4 and 2), a bunker, a penalty and the fairway
     * missed left (0). The hole's row keeps them; with the default fairway hit set to OFF, an
     * untouched hole is no hit. Then the hole is changed from the hole button: the IN course's second hole.
     */
    @Test
    public void theScoreEnteredDuringTheRoundIsKeptOnItsHoleAndTheHoleCanBeChanged() throws Exception {
        AppDriver driver = roundStartedAt("play-score@example.com", 10.002, 20.0);
        YardageActivity round = (YardageActivity) driver.current();
        SettingDefaultValuesStore.FairwayHit.setValue(driver.current(), DefaultValueFairwayHit.OFF);

        driver.click(R.id.btnEditScore);
        driver.click(R.id.btn_stroke_plus);
        driver.click(R.id.btn_putt_plus);
        driver.click(R.id.btn_bunker_plus);
        driver.click(R.id.btn_penalty_plus);
        driver.click(R.id.btnFHLeft);
        RecordHole hole = round.getRecordHole(0);
        hole.refresh();
        assertEquals(5, hole.getStroke());
        assertEquals(3, hole.getPutting());
        assertEquals(1, hole.getBunker());
        assertEquals(1, hole.getPenalty());
        assertEquals(0, hole.getFairwayHit());
        assertTrue(hole.isEdited());
        RecordHole untouched = round.getRecordHole(1);
        untouched.refresh();
        assertEquals(0, untouched.getFairwayHit());
        driver.click(R.id.btnOk);

        driver.click(R.id.holeNo);
        driver.click(R.id.rBackHole02);
        assertEquals("Hole 11", ((TextView) driver.find(R.id.holeNo)).getText().toString());
        assertEquals("Par 5", ((TextView) driver.find(R.id.holePar)).getText().toString());
    }

    /**
     * A tap on the middle of hole 1's map puts the aiming point there: the map picture's centre,
     * halfway between its corners (10.005, 19.9995) and (10.0005, 20.0005), so (10.00275, 20.0)
     * (the middle of the view stays the middle of the picture however it is scaled about it).
     * From the device at (10.002, 20.0) that is 0.00075° of latitude north, and to the green's
     * centre (10.0045, 20.0) 0.00175°; at φ = 10.00275° one degree of the meridian is 110,607.8
     * m (M = a(1−e²)/(1−e²·sin²φ)^1.5 · π/180), so 82.96 m and 193.56 m, cut to 82m and 193m.
     */
    @Test
    public void aTappedPointShowsItsDistanceFromTheDeviceAndToTheGreen() {
        AppDriver driver = roundStartedAt("play-tap@example.com", 10.002, 20.0);
        PlayServicesHost.simulateLocation(10.002, 20.0);
        driver.runUntil(() -> driver.visibleTexts().contains("276m"), 5000);
        YardageActivity round = (YardageActivity) driver.current();
        View page = round.viewPager.findViewWithTag(round.getRecordHole(0));
        View map = page.findViewById(R.id.mapView);

        int[] at = new int[2];
        map.getLocationInWindow(at);
        float x = at[0] + map.getWidth() / 2f, y = at[1] + map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        round.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        round.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TextView fromMe = page.findViewById(R.id.distanceIpFromMe);
        TextView toGreen = page.findViewById(R.id.distanceIpToGreen);
        driver.runUntil(() -> "82m".equals(fromMe.getText().toString()), 3000);

        assertEquals("82m", fromMe.getText().toString());
        assertEquals("193m", toGreen.getText().toString());
    }

    /**
     * A finished round reviewed on its map: the records list still shows the round it listed as
     * in progress (its round was finished from its own round button), and its row opens the
     * round's map through MoveYardageTask; the club's map was published anew meanwhile, so it is
     * downloaded first (RecordMapDownloadTask, with its progress dialog). The round is no longer
     * the one in progress, so the map opens for review; a score changed there and then discarded
     * on back is kept when the user saves it.
     */
    @Test
    public void aFinishedRoundReviewedOnTheMapAsksOnBackAndKeepsWhatIsSaved() throws Exception {
        AppDriver driver = roundStartedAt("play-review@example.com", 10.002, 20.0);
        long seq = PrefConfigurationStore.OnGoingRound.getObjectValue(RuntimeEnvironment.getApplication(), OnGoingRound.class).localRecordSeq;
        CourseSteps.pauseRound(driver);
        driver.click(R.id.btnRoundRecord);
        driver.waitFor(RecordFragmentActivity.class, 5000);
        driver.runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 5000);

        driver.click(R.id.btnRound); // the round in progress: finish it
        driver.click(R.id.lBtnRight);
        driver.click(R.id.lBtnRight);
        RoundFinishActivity finish = driver.waitFor(RoundFinishActivity.class, 5000);
        shadowOf(finish).clickMenuItem(android.R.id.home);
        driver.waitFor(RecordFragmentActivity.class, 5000);

        server.republishMap(1001);
        driver.clickText("Alder Bay Golf Club");
        YardageActivity review = driver.waitFor(YardageActivity.class, 15000);
        assertTrue(server.requests().contains("GET /api/yardage/golfclub/1001 200"));
        assertTrue(review.isReviewMode());
        assertEquals(View.GONE, driver.find(R.id.btnGps).getVisibility());
        driver.runUntil(() -> driver.visibleTexts().contains("Hole 1"), 5000);

        RecordHole hole = review.getRecordHole(0);
        driver.click(R.id.btnEditScore);
        driver.click(R.id.btn_stroke_plus);
        driver.click(R.id.btnOk);
        hole.refresh();
        assertEquals(5, hole.getStroke());
        driver.pressBack();
        String ask = RuntimeEnvironment.getApplication().getString(R.string.yardage_review);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(ask));
        driver.clickText(RuntimeEnvironment.getApplication().getString(R.string.yardage_save));
        driver.waitFor(RecordFragmentActivity.class, 5000);

        Record kept = RecordOrmHelper.getHelper(RuntimeEnvironment.getApplication()).getDaoRecord().queryForId(seq);
        RecordHole first = kept.getRoundCourseList().iterator().next().getRoundHoleList().iterator().next();
        assertEquals(5, first.getStroke());
        assertFalse(kept.isSynced()); // to be sent again
    }

    /**
     * Shots and their clubs: at (10.002, 20.0), inside hole 1's map, a shot is added where the
     * device stands (the stroke follows the shots: 1), and its mark's menu gives it a club of the
     * user's golf bag (a driver, 101). The round finished, the next round at the club offers the
     * hole's shot history: the earlier round chosen from its list shows its shot on the map and
     * in the list by its club (D).
     */
    @Test
    public void shotsKeepTheirClubsAndTheNextRoundShowsThemAsTheHolesHistory() throws Exception {
        String email = "play-shots@example.com";
        server.signUp(email, TestApp.PASSWORD);
        server.addClubToBag(email, 101);
        AppDriver first = TestApp.launchToLogin();
        TestApp.signInWithEmail(first, email, TestApp.PASSWORD);
        first.waitFor(MainActivity.class, 15000);
        first.finishAll();
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        driver.waitFor(MainActivity.class, 15000);
        roundStartedAt(driver, 10.002, 20.0);
        PlayServicesHost.simulateLocation(10.002, 20.0);
        driver.runUntil(() -> driver.visibleTexts().contains("276m"), 5000);
        YardageActivity round = (YardageActivity) driver.current();

        driver.click(R.id.btnAddShot);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_shot_history_tracked), ShadowToast.getTextOfLatestToast());
        RecordHole hole = round.getRecordHole(0);
        hole.refresh();
        assertEquals(1, hole.getStroke());
        List<RecordShotHistory> shots = new ArrayList<>(hole.getShotHistoryList());
        assertEquals(1, shots.size());
        assertEquals(10.002, shots.get(0).getLatitude(), 1e-9);
        assertEquals(20.0, shots.get(0).getLongitude(), 1e-9);

        ViewGroup marks = round.viewPager.findViewWithTag(hole).findViewById(R.id.inputedShotGroup);
        View mark = null;
        for (int i = 0; i < marks.getChildCount(); i++) {
            if (marks.getChildAt(i) instanceof PoiShotView) {
                mark = marks.getChildAt(i);
            }
        }
        mark.performClick(); // a tap on the shot's mark: its menu
        driver.run(500);
        driver.clickText("Select Club");
        driver.clickText("Driver");
        shots.get(0).refresh();
        assertEquals(101, shots.get(0).getClubId());

        // walking on: the second shot 0.001° of latitude further north, the third
        // 0.0005° beyond it, 110.61 m and 55.30 m along the meridian (M at φ = 10.0025° and
        // 10.00325°, see above), shown whole; each shot's label shows the distance to the next
        // and the shot's club, the last none
        PlayServicesHost.simulateLocation(10.003, 20.0);
        driver.run(1500);
        driver.click(R.id.btnAddShot);
        PlayServicesHost.simulateLocation(10.0035, 20.0);
        driver.run(1500);
        driver.click(R.id.btnAddShot);
        hole.refresh();
        assertEquals(3, hole.getStroke());
        Map<Integer, String> labels = new TreeMap<>();
        for (int i = 0; i < marks.getChildCount(); i++) {
            View label = marks.getChildAt(i);
            if (label instanceof ShotDistanceView) {
                TextView club = label.findViewById(R.id.club);
                labels.put(((RecordShotHistory) label.getTag()).getShotNo(), label.getVisibility() != View.VISIBLE ? ""
                        : ((TextView) label.findViewById(R.id.distance)).getText() + (club.getVisibility() == View.VISIBLE ? " " + club.getText() : ""));
            }
        }
        assertEquals("{1=110 D, 2=55, 3=}", labels.toString());

        driver.click(R.id.btnMenu);
        driver.click(R.id.naviBtnFinish);
        driver.waitFor(RoundFinishActivity.class, 5000);
        driver.click(R.id.btn_round_end);
        driver.waitFor(RecordFragmentActivity.class, 5000);
        driver.click(R.id.btnRound); // no round in progress: the course picker
        driver.waitFor(CourseFragmentActivity.class, 5000);
        driver.runUntil(() -> driver.find(R.id.rPlayNow) != null && driver.find(R.id.rPlayNow).getVisibility() == View.VISIBLE, 5000);
        driver.click(R.id.btnDownloadMap); // play
        driver.waitFor(com.dorravel.smartcaddie.view.roundsetting.RoundSettingFragmentActivity.class, 5000);
        driver.runUntil(() -> ((Spinner) driver.find(R.id.spinner_out_course)).getCount() > 1, 5000);
        ((Spinner) driver.find(R.id.spinner_out_course)).setSelection(0);
        ((Spinner) driver.find(R.id.spinner_in_course)).setSelection(1);
        driver.run(200);
        driver.click(R.id.btn_round_start);
        YardageActivity next = driver.waitFor(YardageActivity.class, 10000);
        driver.runUntil(() -> driver.visibleTexts().contains("Hole 1"), 5000);

        assertEquals(View.VISIBLE, driver.find(R.id.btnHoleHistory).getVisibility());
        driver.click(R.id.btnHoleHistory);
        driver.click(R.id.tv_history_date);
        ListView earlier = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, earlier.getCount()); // "not selected", then the one earlier round
        driver.clickText(((TextView) earlier.getChildAt(1)).getText().toString());

        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("D"));
        ViewGroup history = next.viewPager.findViewWithTag(next.getRecordHole(0)).findViewById(R.id.historyGroup);
        assertEquals(3, history.getChildCount());
        assertTrue(history.getChildAt(0) instanceof PoiHistoryView);
    }
}
