/*
 * Checks a saved round's scorecard from start to finish. A round stored on the server and synced
 * to the device is opened by intent with its local sequence number, edited by one stroke, and the
 * change must show both on the card and in the server's copy. An unknown sequence number must
 * leave the previous screen current.
 */
package com.dorravel.smartcaddie.view.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.Rounds;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** A finished scorecard opened by an intent to ScoreDetailActivity, edited, and sent again. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDetailTest {
    private final StubServer server = StubServer.startShared();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aFinishedCardIsShownEditedAndTheChangeReachesTheServer() {
        String email = "score-detail@example.com";
        // Rounds.each(0) is par on every hole, 72 in all; the trailing 1 matches the number of
        // rounds saved in the callback, as in the other tests.
        AppDriver driver = TestApp.returningHome(server, email,
                () -> server.saveRound(email, Rounds.alderBay(System.currentTimeMillis() - 60_000, Rounds.each(0), 2, true)), 1);

        // storedRounds yields local sequence numbers, and the only one stored is the round synced
        // at sign-in.
        driver.start(new Intent(app, ScoreDetailActivity.class).putExtra("localRecordSeq", TestApp.storedRounds().get(0)));
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("72"));
        assertFalse(driver.find(R.id.tv_finished_course_name_local).isShown()); // the local name is the English one
        driver.clickMenu(R.id.menu_edit);
        driver.waitFor(ScoreEditActivity.class, 5000);
        driver.click(R.id.btn_stoke_plus); // hole 1 of OUT: a bogey
        driver.pressBack();

        driver.waitFor(ScoreDetailActivity.class, 5000);
        // One stroke over on hole 1 takes the card from 72 to 73; it is polled because the card
        // refreshes after the editor closes.
        assertTrue(driver.visibleTexts().toString(), driver.runUntil(() -> driver.visibleTexts().contains("73"), 5000));
        // holes lists the server's holes in course order, so index 0 is hole 1 of OUT: par 4 plus
        // one stroke gives 5, reached once the edit has been sent.
        assertTrue(driver.runUntil(() -> ScoreInputTest.holes(server.rounds(email).get(0)).get(0).get("score").getAsInt() == 5, 5000));

        // Remembered so the failed open can be compared by identity.
        Activity shown = driver.current();
        driver.start(new Intent(app, ScoreDetailActivity.class).putExtra("localRecordSeq", 987654L)); // no such card
        assertSame(shown, driver.current()); // its screen closed itself
    }
}
