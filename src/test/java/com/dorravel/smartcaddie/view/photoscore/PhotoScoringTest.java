/*
 * Exercises photo scoring end to end under Robolectric. AppDriver answers the camera and gallery
 * intents with a generated JPEG, and the score screen is started by intent. Card photos are
 * uploaded to the StubServer, a club and players are chosen, and the send posts a request that the
 * server later completes or recalls. The tests then check the JSON the server received, the
 * records after a fresh launch has synced, and the editor on the read card. They also check a
 * recalled card reopened and sent again under the same request number, the refusal of a partner
 * without a name, and the help page's URL and text.
 */
package com.dorravel.smartcaddie.view.photoscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.CourseSteps;
import com.dorravel.smartcaddie.testing.Rounds;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.photoscore.object.RECALL_TYPE;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.score.ScoreActivity;
import com.dorravel.smartcaddie.view.score.ScoreDetailActivity;
import com.dorravel.smartcaddie.view.score.ScoreEditActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.server.StubServer;

/**
 * Photo scoring from the score screen (nothing in the app opens that screen: an intent
 * to it): card photos from the camera or the gallery, the club, the names and partners, sent to
 * the server, which reads the card into a round that the sync brings into the records.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoScoringTest {
    private final StubServer server = StubServer.startShared();
    private final Application app = RuntimeEnvironment.getApplication();

    private AppDriver openPhotoScoring(AppDriver driver) {
        // The answers must be registered before the screen can fire these intents. The camera
        // answer writes into the EXTRA_OUTPUT uri the app passes, while the pick answer supplies a
        // file of its own; the two get different fill colors.
        driver.answer(MediaStore.ACTION_IMAGE_CAPTURE, i -> photo(i.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Color.WHITE))
                .answer(Intent.ACTION_PICK, i -> photo(null, Color.GRAY));
        // The score screen is started directly, and its photo-score button leads to the scoring
        // screen, which the caller continues on with the returned driver.
        driver.start(new Intent(app, ScoreActivity.class));
        driver.click(R.id.btnPhotoScore);
        driver.waitFor(PhotoScoringFragmentActivity.class, 5000);
        return driver;
    }

    @Test
    public void aCardWithAMemberAndATemporaryPartnerIsReadIntoARoundThatTheSyncBringsIntoTheRecords() {
        String email = "photo-card@example.com";
        // The partner's account is created first so that the add-player search can find it.
        server.signUp("photo-partner@example.com", TestApp.PASSWORD);
        AppDriver driver = openPhotoScoring(CourseSteps.returningUserHome(server, email));
        takePhoto(driver, R.id.btn_photo_scoring, 0); // the camera, after the permissions are allowed
        takePhoto(driver, R.id.btn_another_photo_scoring, 1); // the gallery
        driver.click(R.id.etext_scoring_course_name);
        TestApp.pickClub(driver, "Veloria", "Alder Bay Golf Club");
        driver.waitFor(PhotoScoringFragmentActivity.class, 5000);

        driver.click(R.id.btn_photo_score_add_player);
        driver.waitFor(AddPlayerFragmentActivity.class, 5000);
        EditText search = (EditText) driver.find(R.id.etext_search);
        search.setText("partner");
        // Sending IME_ACTION_DONE to the search field starts the search whose results the next
        // line waits for.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(driver.runUntil(() -> driver.findText("photo-partner") != null, 5000));
        driver.clickText("photo-partner");
        driver.pressBack();
        driver.waitFor(PhotoScoringFragmentActivity.class, 5000);
        // The member picked in the search plus two temporary players make three rows. Deleting the
        // last row leaves two, which are named in order below and must arrive in that order in
        // roundPartnerList.
        driver.click(R.id.view_add_temporary_player);
        driver.click(R.id.view_add_temporary_player);
        ViewGroup partners = (ViewGroup) driver.find(R.id.view_player_content);
        assertEquals(3, partners.getChildCount());
        partners.getChildAt(2).findViewById(R.id.tv_scoring_player_delete).performClick();
        assertTrue(driver.runUntil(() -> partners.getChildCount() == 2, 5000));
        type(driver.find(R.id.view_player_me), "Sam Park");
        type(partners.getChildAt(0), "Pat Lee");
        type(partners.getChildAt(1), "Uncle Joe");
        driver.click(R.id.btn_scoring_summit);

        driver.waitFor(RecordFragmentActivity.class, 10000);
        assertEquals(string(R.string.photo_score_regist_success_msg), ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.photoRequests(email).get(0);
        assertEquals("Sam Park", sent.get("scorecardUserName").getAsString());
        // The club picked by name is sent by its sequence number, which is 1001 on this server.
        assertEquals(1001, sent.get("golfclubSeq").getAsInt());
        // Each of the two uploaded photos must be sent with its own image URL.
        assertNotEquals(sent.get("scorecardImageUrl1"), sent.get("scorecardImageUrl2"));
        JsonArray sentPartners = sent.getAsJsonArray("roundPartnerList");
        assertEquals(2, sentPartners.size());
        assertEquals("Pat Lee", sentPartners.get(0).getAsJsonObject().get("scoreCardUsrName").getAsString());
        assertEquals("Uncle Joe", sentPartners.get(1).getAsJsonObject().get("scoreCardUsrName").getAsString());
        assertTrue(driver.runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 10000)); // being read: no score yet
        assertFalse(driver.visibleTexts().toString(), driver.visibleTexts().contains("(0)"));

        // the server's staff read the card (a bogey on every hole); the next launch's sync brings it
        int[] strokes = new int[18];
        // Every hole gets its par plus one, which over 18 holes is 18 over par and is shown as
        // (+18). Since the total is checked as 90, the pars must add up to 72.
        for (int i = 0; i < 18; i++) {
            strokes[i] = Rounds.PARS[i] + 1;
        }
        // completePhotoScore reports whether the request was found. finishAll followed by a
        // launcher start gives the fresh launch whose sync brings in the completed round.
        assertTrue(server.completePhotoScore(sent.get("requestSeq").getAsLong(), strokes));
        driver.finishAll();
        AppDriver again = new AppDriver().start(AppDriver.launcherIntent());
        again.waitFor(MainActivity.class, 15000);
        again.click(R.id.btnMyRecord);
        assertTrue(again.runUntil(() -> again.findText("(+18)") != null, 10000));
        assertTrue(again.visibleTexts().contains("90"));
        // the read card opens in the editor on its strokes (a bogey, 5, on the first hole): one "+" makes 91
        again.start(new Intent(app, ScoreDetailActivity.class).putExtra("localRecordSeq", TestApp.storedRounds().get(0)));
        again.clickMenu(R.id.menu_edit);
        again.waitFor(ScoreEditActivity.class, 5000);
        again.click(R.id.btn_stoke_plus);
        again.pressBack();
        again.waitFor(ScoreDetailActivity.class, 5000);
        assertTrue(again.visibleTexts().toString(), again.runUntil(() -> again.visibleTexts().contains("91"), 5000));
        openPhotoScoring(again).click(R.id.btn_photo_score_add_player); // the partner is now a recent player
        assertTrue(again.runUntil(() -> again.findText("photo-partner") != null, 5000));
    }

    @Test
    public void aRecalledCardReopensWithItsDataAndIsSentAgainWithANewPhoto() {
        String email = "photo-recall@example.com";
        AppDriver driver = openPhotoScoring(CourseSteps.returningUserHome(server, email));
        // The gallery photo alone is enough for this first send.
        takePhoto(driver, R.id.btn_photo_scoring, 1);
        driver.click(R.id.etext_scoring_course_name);
        TestApp.pickClub(driver, "Veloria", "Alder Bay Golf Club");
        driver.waitFor(PhotoScoringFragmentActivity.class, 5000);
        type(driver.find(R.id.view_player_me), "Sam Park");
        driver.click(R.id.btn_scoring_summit);
        driver.waitFor(RecordFragmentActivity.class, 10000);
        JsonObject first = server.photoRequests(email).get(0);
        long seq = first.get("requestSeq").getAsLong();
        // The recall stores the index of Invalid_Photo1 as the reason. showRejectPhotoScore then
        // reopens that request on the scoring screen by its sequence.
        assertTrue(server.recallPhotoScore(seq, RECALL_TYPE.Invalid_Photo1.index));

        PhotoScoringFragmentActivity.showRejectPhotoScore(driver.current(), seq);
        driver.waitFor(PhotoScoringFragmentActivity.class, 5000);
        assertTrue(driver.runUntil(() -> driver.findText("Alder Bay Golf Club") != null, 5000));
        List<String> seen = driver.visibleTexts();
        // The reopened card shows the saved name and the recall message for the first photo, and
        // sending stays disabled until that photo is replaced.
        assertTrue(seen.toString(), seen.contains("Sam Park") && seen.contains(string(R.string.photoscore_recall_photo1)));
        assertFalse(driver.find(R.id.btn_scoring_summit).isEnabled());
        driver.click(R.id.imgview_photo_score); // the photo, full screen
        PhotoShowActivity shown = driver.waitFor(PhotoShowActivity.class, 5000);
        assertTrue(driver.runUntil(() -> ((ImageView) shown.findViewById(R.id.ivPhotoScore)).getDrawable() != null, 5000));
        // Both deletes are tapped, the one in the full-screen view and then the one on the scoring
        // screen, before a new camera photo is taken. Only after that photo does the send button
        // become enabled again.
        driver.click(R.id.btnPhotoScoreDelete);
        driver.waitFor(PhotoScoringFragmentActivity.class, 5000);
        driver.click(R.id.btn_photo_score_delete);
        takePhoto(driver, R.id.btn_photo_scoring, 0);
        assertTrue(driver.find(R.id.btn_scoring_summit).isEnabled());
        driver.click(R.id.btn_scoring_summit);

        driver.waitFor(RecordFragmentActivity.class, 10000);
        List<JsonObject> sent = server.photoRequests(email);
        // Sending again updates the same request instead of adding a new one. The server still
        // holds one request with the same sequence, recallType is back to 0 and the first image
        // URL has changed.
        assertEquals(1, sent.size());
        assertEquals(seq, sent.get(0).get("requestSeq").getAsLong());
        assertEquals(0, sent.get(0).get("recallType").getAsInt());
        assertNotEquals(first.get("scorecardImageUrl1"), sent.get(0).get("scorecardImageUrl1"));
    }

    @Test
    public void aPartnerLeftWithoutANameOnTheCardStopsTheSend() {
        AppDriver driver = openPhotoScoring(TestApp.signedInHome(server, "photo-noname@example.com"));
        takePhoto(driver, R.id.btn_photo_scoring, 1);
        type(driver.find(R.id.view_player_me), "Sam Park");
        driver.click(R.id.view_add_temporary_player);
        // Requests made before the tap are skipped, so the later check looks only at calls the
        // send might have made.
        int requests = server.requests().size();
        driver.click(R.id.btn_scoring_summit);
        assertEquals(string(R.string.not_exist_player_name), ShadowToast.getTextOfLatestToast());
        // Two seconds of running gives any request time to start before the check that none went
        // to the request endpoint.
        driver.run(2000);
        assertTrue(driver.current() instanceof PhotoScoringFragmentActivity);
        assertFalse(server.requests().subList(requests, server.requests().size()).toString().contains("scorePhoto2/request"));
    }

    @Test
    public void theHelpPageIsTheServersGuide() throws IOException {
        AppDriver driver = openPhotoScoring(TestApp.signedInHome(server, "photo-help@example.com"));
        driver.clickMenu(R.id.menu_photo_scoring_help);
        PhotoScoringInfoActivity help = driver.waitFor(PhotoScoringInfoActivity.class, 5000);
        String url = shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/photoScoring/guide", url);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Take a picture of your paper scorecard"));
        }
    }

    /** The photo button: the permissions asked for are allowed, then the camera (0) or the gallery (1): uploaded. */
    private void takePhoto(AppDriver driver, int button, int source) {
        // Counting the successful uploads before the tap lets the wait below see a new one even
        // when the test has already uploaded photos.
        long uploads = server.requests().stream().filter(r -> r.equals("POST /api/scorePhoto2/upload 200")).count();
        driver.click(button);
        // The permission screen may not appear once the permissions are granted, so it is answered
        // only when it is the current activity.
        if (driver.current() instanceof TedPermissionActivity) {
            driver.answerPermissions(true);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, source, source);
        assertTrue(driver.runUntil(() -> server.requests().stream().filter(r -> r.equals("POST /api/scorePhoto2/upload 200")).count() > uploads, 10000));
        // The extra second lets the screen handle the finished upload before the caller goes on.
        driver.run(1000);
    }

    private static void type(android.view.View row, String name) {
        ((EditText) row.findViewById(R.id.etext_scoring_player_name)).setText(name);
    }

    /** The camera writes a picture where the app asked; the gallery hands back one of its own. */
    private Instrumentation.ActivityResult photo(Uri output, int color) {
        // The picture is a 160 by 120 bitmap filled with one color and compressed to JPEG at
        // quality 90.
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.File own = new java.io.File(app.getFilesDir(), "gallery-card.jpg");
        // With an output uri, the JPEG is written to the file descriptor the content resolver
        // opens for writing. Without one, it goes to gallery-card.jpg in the app's files
        // directory, and that file's uri is returned as the result's data.
        try (OutputStream out = output == null ? new FileOutputStream(own)
                : new FileOutputStream(app.getContentResolver().openFileDescriptor(output, "w").getFileDescriptor())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A failed write is rethrown unchecked so the test fails at that point.
            throw new IllegalStateException(e);
        }
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, output == null ? new Intent().setData(Uri.fromFile(own)) : new Intent());
    }

    private String string(int id) {
        return app.getString(id);
    }
}
