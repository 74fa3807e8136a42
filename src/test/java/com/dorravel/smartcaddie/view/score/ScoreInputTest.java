/*
 * Enters a round by hand and follows it to the server and to the local database. openScoreCard
 * takes a returning user from the score screen through the club and nine selection to an empty
 * score card, with the default fairway hit set to OFF. The test fills in hole 1 and saves, then
 * checks the records list, the JSON the server stored, and the record and recordhole tables read
 * directly with SQLite. holes also serves ScoreDetailTest for reading a server round.
 */
package com.dorravel.smartcaddie.view.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueFairwayHit;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.CourseSteps;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.scorecard.ScoreCardFragmentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Scores entered by hand: the score screen, the club and courses, the score card, Save. */
@RunWith(RobolectricTestRunner.class)
public class ScoreInputTest {
    private final StubServer server = StubServer.startShared();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * From the score screen to a new round on Alder Bay's OUT and IN nines: its score card. The
     * user has set the default fairway hit to OFF.
     */
    private AppDriver openScoreCard(String email) {
        AppDriver driver = CourseSteps.returningUserHome(server, email);
        // Set before the card opens, so the new round's holes start from this default; the last
        // query in the test depends on it.
        SettingDefaultValuesStore.FairwayHit.setValue(app, DefaultValueFairwayHit.OFF);
        driver.start(new Intent(app, ScoreActivity.class));
        driver.click(R.id.btnEditScore);
        driver.click(R.id.btnSelectGolfCourse);
        // pickClub chooses Alder Bay through the course picker, which returns to score input.
        TestApp.pickClub(driver, "Veloria", "Alder Bay Golf Club");
        driver.waitFor(ScoreInputActivity.class, 5000);
        // The spinners choose the nine played out and the nine played in; with both set, the card
        // has the 18 holes counted later.
        driver.select(R.id.spinner_out_course, "OUT");
        driver.select(R.id.spinner_in_course, "IN");
        driver.click(R.id.btnInputScore);
        driver.waitFor(ScoreCardFragmentActivity.class, 10000);
        return driver;
    }

    @Test
    public void aRoundEnteredByHandIsSavedToTheServerAndListedInTheRecords() {
        String email = "score-by-hand@example.com";
        AppDriver driver = openScoreCard(email);

        // hole 1 (par 4): a bogey with one putt, a bunker, a penalty, missed left
        driver.click(R.id.btn_stroke_plus);
        // Together with the stroke button above, this leads to the server holding score 5 and
        // putting 1 for hole 1.
        driver.click(R.id.btn_putt_minus);
        driver.click(R.id.btn_bunker_plus);
        driver.click(R.id.btn_penalty_plus);
        // btnFHLeft marks the tee shot missed left, which reaches the server as draw 1 with
        // fairwayHit 0.
        driver.click(R.id.btnFHLeft);
        driver.clickMenu(R.id.menu_save);

        driver.waitFor(RecordFragmentActivity.class, 10000);
        // Only hole 1 has a score, so the row's total is 5 against that hole's par 4, shown as
        // (+1).
        driver.runUntil(() -> driver.findText("(+1)") != null, 10000);
        List<String> seen = driver.visibleTexts();
        assertTrue(seen.toString(), seen.contains("Alder Bay Golf Club") && seen.contains("5") && seen.contains("(+1)"));

        // The upload can trail the screen change, so the server's copy is polled until hole 1
        // arrives with score 5.
        driver.runUntil(() -> !server.rounds(email).isEmpty() && holes(server.rounds(email).get(0)).get(0).get("score").getAsInt() == 5, 5000);
        List<JsonObject> rounds = server.rounds(email);
        assertEquals(1, rounds.size());
        JsonObject round = rounds.get(0);
        // 1001 is the sequence number under which the picker stores Alder Bay's map in the other
        // tests.
        assertEquals(1001, round.get("golfclubSeq").getAsInt());
        List<JsonObject> holes = holes(round);
        assertEquals(18, holes.size());
        JsonObject first = holes.get(0);
        assertEquals(5, first.get("score").getAsInt());
        assertEquals(1, first.get("putting").getAsInt());
        assertEquals(1, first.get("bunker").getAsInt());
        assertEquals(1, first.get("penalty").getAsInt());
        assertEquals(1, first.get("draw").getAsInt());
        assertEquals(0, first.get("fairwayHit").getAsInt());
        for (JsonObject hole : holes.subList(1, 18)) {
            assertEquals("an untouched hole is sent without a score", 0, hole.get("score").getAsInt());
        }

        // the local row keeps the server's round and counts as synced
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(RecordOrmHelper.getUserDbFileName(app)).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT roundSeq, roundMemberSeq, isSynced FROM record", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(round.get("roundSeq").getAsLong(), c.getLong(0));
            assertEquals(round.get("roundMemberSeq").getAsLong(), c.getLong(1));
            // isSynced is stored as an integer, with 1 meaning true.
            assertEquals(1, c.getInt(2));
            // There is only one record row, so the values above belong to the single saved round.
            assertEquals(1, c.getCount());
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(RecordOrmHelper.getUserDbFileName(app)).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT COUNT(*) FROM recordhole WHERE isEdited = 0 AND fairwayHit = 1", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("with the default OFF no untouched hole is a fairway hit", 0, c.getInt(0));
        }
    }

    /**
     * Walks roundCourseList, then each course's roundHoleList, keeping the server's order, so a
     * round of two nines gives 18 entries; it is package-private so ScoreDetailTest can use it.
     */
    static List<JsonObject> holes(JsonObject round) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement course : round.getAsJsonArray("roundCourseList")) {
            for (JsonElement hole : course.getAsJsonObject().getAsJsonArray("roundHoleList")) {
                out.add(hole.getAsJsonObject());
            }
        }
        return out;
    }
}
