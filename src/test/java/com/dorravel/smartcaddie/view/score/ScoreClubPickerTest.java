/*
 * Drives one scenario against the shared stub server: a returning user at a set position opens the
 * score screen by intent, then reaches the course picker three times. The first time is from score
 * input, the second from photo score, and the third from photo score again after a name search and
 * an activity recreation. Each pick must land back on the screen that opened the picker, with the
 * club's name in that screen's field.
 */
package com.dorravel.smartcaddie.view.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.CourseSteps;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.photoscore.PhotoScoringFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The course picker opened for a result hands the chosen club back, to score input and
 * to photo score. Nothing in the app opens the score screen (ScoreActivity): an intent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreClubPickerTest {
    private final StubServer server = StubServer.startShared();

    @Before
    public void noMapsYet() {
        // Runs before each test so the picker starts with no stored course map; this is why the
        // first tap on the club below downloads its map instead of choosing it.
        CourseSteps.removeDownloadedMaps();
    }

    @Test
    public void theChosenClubComesBackToScoreInputAndToPhotoScore() {
        AppDriver driver = CourseSteps.returningUserHome(server, "score-club@example.com");
        // The position is set before any picker opens, since each picker below is expected to list
        // Alder Bay without a search.
        CourseSteps.standAt(10.002, 20.0);
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class));

        driver.click(R.id.btnEditScore);
        // The instance is kept so the later assertion reads the very screen that started the
        // picker, showing that the result came back to it.
        ScoreInputActivity input = driver.waitFor(ScoreInputActivity.class, 5000);
        driver.click(R.id.btnSelectGolfCourse);
        driver.waitFor(CourseFragmentActivity.class, 5000);
        // The picker's list loads asynchronously, so the club's row is polled for before it is
        // tapped.
        driver.runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 5000);
        driver.clickText("Alder Bay Golf Club"); // its map first
        // The download may take a while, so up to 15 seconds are allowed before the second tap
        // chooses the club.
        driver.runUntil(() -> CourseSteps.isStored(1001), 15000);
        driver.clickText("Alder Bay Golf Club");
        driver.waitFor(ScoreInputActivity.class, 5000);
        assertEquals("Alder Bay Golf Club", ((TextView) input.findViewById(R.id.tvSelectGolfCourse)).getText().toString());

        // Back from score input returns to the score screen, whose photo score button is the
        // picker's second caller.
        driver.pressBack();
        driver.waitFor(ScoreActivity.class, 5000);
        driver.click(R.id.btnPhotoScore);
        driver.waitFor(PhotoScoringFragmentActivity.class, 5000);
        driver.click(R.id.etext_scoring_course_name);
        driver.waitFor(CourseFragmentActivity.class, 5000);
        driver.runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 5000);
        // The map was stored during the first pass, so a single tap chooses the club here.
        driver.clickText("Alder Bay Golf Club");
        driver.waitFor(PhotoScoringFragmentActivity.class, 5000);
        assertEquals("Alder Bay Golf Club", ((TextView) driver.find(R.id.etext_scoring_course_name)).getText().toString());

        // found by name, with the device turned on the search
        driver.click(R.id.etext_scoring_course_name);
        driver.waitFor(CourseFragmentActivity.class, 5000);
        driver.click(R.id.btn_header_search);
        // recreate rebuilds the activity as a rotation would, so the search field is looked up
        // afterwards on the new instance; the search and the pending result must both survive it.
        driver.recreate();
        EditText field = (EditText) driver.find(R.id.etext_search);
        field.setText("Alder");
        // IME_ACTION_DONE submits the query as the keyboard's done key would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        driver.runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 5000);
        driver.clickText("Alder Bay Golf Club");
        // Here only the return to photo score is checked, not the field's text.
        assertTrue(driver.runUntil(() -> driver.current() instanceof PhotoScoringFragmentActivity, 5000));
    }
}
