/*
 * Drives round setup end to end under Robolectric against the shared StubServer. Each test signs a
 * returning user in to home, places the device relative to club 1001 and opens that club's setup
 * screen through CourseSteps. One test starts a round and checks three things: the stored record,
 * the ongoing-round preference and the first hole's screen. The other checks that preview saves no
 * ongoing round, and that starting far from the club asks for confirmation first. Downloaded maps
 * are removed before each test, so every setup begins with no map on disk.
 */
package com.dorravel.smartcaddie.view.roundsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.CourseSteps;
import com.dorravel.smartcaddie.view.yardage.YardageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StubServer;

/** Round setup on a downloaded map, from home. */
@RunWith(RobolectricTestRunner.class)
public class RoundSetupTest {
    private final StubServer server = StubServer.startShared();

    /**
     * Runs before each test, so no test begins with a map that another test downloaded.
     */
    @Before
    public void noMapsYet() {
        CourseSteps.removeDownloadedMaps();
    }

    @Test
    public void startingARoundStoresItAndOpensItsFirstHole() throws Exception {
        AppDriver driver = CourseSteps.returningUserHome(server, "round-start@example.com");
        CourseSteps.standAt(10.0, 20.0005); // 55 m from the club's point: on the course
        CourseSteps.roundSetupOfNearestClub(driver, 1001);

        driver.click(R.id.btn_round_start);
        driver.waitFor(YardageActivity.class, 10000);

        // Read straight from the app's record database, not through the screens: exactly one
        // record must exist after the start, so a record left behind by another test would make
        // this count fail.
        List<Record> records = RecordOrmHelper.getHelper(RuntimeEnvironment.getApplication()).getDaoRecord().queryForAll();
        assertEquals(1, records.size());
        Record record = records.get(0);
        assertEquals(1001, record.getGolfclubSeq());
        assertEquals(2, record.getRoundCourseList().size()); // OUT and IN
        // The saved ongoing round and the stored record must agree on the local record sequence.
        OnGoingRound onGoing = PrefConfigurationStore.OnGoingRound.getObjectValue(RuntimeEnvironment.getApplication(), OnGoingRound.class);
        assertEquals(record.getLocalRecordSeq(), onGoing.localRecordSeq);
        driver.runUntil(() -> driver.visibleTexts().contains("Hole 1"), 5000);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Par 4"));
        // The marker request must have reached the server and been answered with 200; requests()
        // holds entries as method, path and status.
        assertTrue(server.requests().contains("GET /api/accounts/marker 200"));
    }

    @Test
    public void farFromTheClubStartAsksFirstAndPreviewKeepsNoRound() throws Exception {
        AppDriver driver = CourseSteps.returningUserHome(server, "round-far@example.com");
        CourseSteps.standAt(10.01, 20.0); // 1.1 km from the club's point: more than 1000 m
        CourseSteps.roundSetupOfNearestClub(driver, 1001);

        driver.click(R.id.btn_round_preview);
        driver.waitFor(YardageActivity.class, 10000);
        // Preview opens the yardage screen but must leave no ongoing round saved.
        assertNull(PrefConfigurationStore.OnGoingRound.getObjectValue(RuntimeEnvironment.getApplication(), OnGoingRound.class));
        driver.pressBack();
        driver.waitFor(RoundSettingFragmentActivity.class, 5000);

        // This time start shows the confirmation text instead of opening the yardage screen;
        // lBtnRight accepts it, and only after that is an ongoing round saved.
        driver.click(R.id.btn_round_start);
        String confirm = RuntimeEnvironment.getApplication().getString(R.string.yardage_is_round);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(confirm));
        driver.click(R.id.lBtnRight);
        driver.waitFor(YardageActivity.class, 10000);
        assertNotNull(PrefConfigurationStore.OnGoingRound.getObjectValue(RuntimeEnvironment.getApplication(), OnGoingRound.class));
    }
}
