package com.dorravel.smartcaddie.view.yardage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.CourseSteps;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.request.RequestFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.gms.PlayServicesHost;
import stubs.server.StubServer;

/** Issue 10: playing a round on the downloaded map of the seed's Alder Bay, from home. */
@RunWith(RobolectricTestRunner.class)
public class PlayRoundTest {
    private final StubServer server = StubServer.startShared();

    @Before
    public void noMapsYet() {
        CourseSteps.removeDownloadedMaps();
    }

    private AppDriver roundStartedAt(String email, double latitude, double longitude) {
        AppDriver driver = CourseSteps.returningUserHome(server, email);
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
        driver.click(R.id.btnMenu);
        driver.click(R.id.naviBtnFinish);
        driver.waitFor(RoundFinishActivity.class, 5000);

        driver.click(R.id.btn_problem);
        RequestFragmentActivity request = driver.waitFor(RequestFragmentActivity.class, 5000);
        driver.click(R.id.ch_hole_par);
        shadowOf(request).clickMenuItem(R.id.menu_send);
        driver.runUntil(() -> request.isFinishing() || request.isDestroyed(), 5000);

        assertTrue(server.requests().contains("POST /api/courseUpdateRequests 200"));
        // a sent report closes the report and the summary (RESULT_OK): back on the round's map
        driver.waitFor(YardageActivity.class, 5000);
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

        driver.click(R.id.btnMenu);
        driver.click(R.id.naviBtnPause);
        driver.waitFor(CourseFragmentActivity.class, 5000);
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
}
