/*
 * Checks that the map-download service queues several clubs, lets a queued club be cancelled, and
 * keeps going afterwards. The test signs in against a shared stub server, stands near the clubs
 * and searches for them. It then slows the server's map bandwidth and starts two downloads, so the
 * second is still waiting when its button is clicked again. Afterwards it checks that only the
 * first map is stored and fetched, then restarts the second and checks that the first club's
 * request came first.
 */
package com.dorravel.smartcaddie.yardageutil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.CourseSteps;
import com.dorravel.smartcaddie.testing.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The map-download service takes several clubs in turn, and one of them can be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MapDownloadQueueTest {
    /**
     * Club ids, seen in the server request lines such as "GET /api/yardage/golfclub/1001 200".
     */
    private static final int ALDER_BAY = 1001;
    private static final int SILVER_MESA = 1002;
    private final StubServer server = StubServer.startShared();

    @After
    public void fullSpeed() {
        server.setMapBandwidth(0);
        CourseSteps.removeDownloadedMaps();
    }

    /** The download button of a club's row in the search results. */
    private static View downloadButton(AppDriver driver, String club) {
        // Climbs from the club's name text to the nearest ancestor view that holds a btn_action,
        // which is that search row's download button.
        View row = driver.findText(club);
        while (row.findViewById(R.id.btn_action) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.btn_action);
    }

    @Test
    public void queuedClubsDownloadInTurnAndACancelledOneIsLeftOut() throws Exception {
        AppDriver driver = TestApp.signedInHome(server, "download-queue@example.com");
        CourseSteps.standAt(10.01, 20.0);
        CourseSteps.openCoursePicker(driver);
        driver.click(R.id.btn_header_search);
        EditText field = (EditText) driver.find(R.id.etext_search);
        field.setText("golf club");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.runUntil(() -> driver.findText("Silver Mesa Golf Club") != null, 5000);

        // With the bandwidth lowered to 4000, Alder Bay is still downloading 300 ms after both
        // clicks, so Silver Mesa is still queued when its button is pressed again.
        server.setMapBandwidth(4000);
        downloadButton(driver, "Alder Bay Golf Club").performClick();
        downloadButton(driver, "Silver Mesa Golf Club").performClick();
        driver.run(300);
        downloadButton(driver, "Silver Mesa Golf Club").performClick(); // cancel the one still waiting
        // Back to 0, the value the test uses while waiting for downloads to complete, so Alder Bay
        // can finish within the 20 s wait.
        server.setMapBandwidth(0);

        assertTrue(driver.runUntil(() -> CourseSteps.isStored(ALDER_BAY), 20000));
        driver.run(2000);
        assertNotNull(CourseSteps.mapInfo(ALDER_BAY));
        assertNull(CourseSteps.mapInfo(SILVER_MESA));
        // The cancelled club must never have been fetched successfully from the server.
        assertFalse(server.requests().contains("GET /api/yardage/golfclub/1002 200"));

        // the service goes on taking clubs after the cancel
        downloadButton(driver, "Silver Mesa Golf Club").performClick();
        assertTrue(driver.runUntil(() -> CourseSteps.isStored(SILVER_MESA), 20000));
        // Both requests are present at this point, because Silver Mesa's map is stored, so this
        // compares their real positions in the request log.
        assertTrue(server.requests().indexOf("GET /api/yardage/golfclub/1001 200")
                < server.requests().indexOf("GET /api/yardage/golfclub/1002 200"));
    }
}
