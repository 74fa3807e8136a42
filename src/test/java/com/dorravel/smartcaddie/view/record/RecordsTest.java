package com.dorravel.smartcaddie.view.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.CourseSteps;
import com.dorravel.smartcaddie.testing.Rounds;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.common.LoadingDialog;
import com.dorravel.smartcaddie.view.record.fragment.RecordFragment;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.yardage.YardageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.StubServer;

/**
 * Home's records tile: the rounds list with its header, year and 18-hole filters, pages and guide,
 * the sync it waits for, and a round's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final StubServer server = StubServer.startShared();

    @After
    public void fastNetwork() {
        server.setLatency(0);
    }

    /** An account whose rounds (a par round, then a bogey round) the server holds: home, signed in. */
    private AppDriver homeWithTwoRounds(String email, JsonObject[] saved) {
        long now = System.currentTimeMillis();
        AppDriver driver = TestApp.returningHome(server, email, () -> {
            saved[0] = server.saveRound(email, Rounds.alderBay(now - 2 * DAY, Rounds.each(0), 2, true));
            saved[1] = server.saveRound(email, Rounds.alderBay(now - DAY, Rounds.each(1), 2, false));
        }, 2);
        driver.click(R.id.btnMyRecord);
        driver.waitFor(RecordFragmentActivity.class, 5000);
        driver.runUntil(() -> driver.visibleTexts().contains("90") && driver.visibleTexts().contains("81.0"), 10000);
        return driver;
    }

    @Test
    public void theListShowsTheSyncedRoundsUnderTheServersSummaryAndDeletesOnLongPress() {
        String email = "records-list@example.com";
        JsonObject[] saved = new JsonObject[2];
        AppDriver driver = homeWithTwoRounds(email, saved);

        List<String> seen = driver.visibleTexts();
        assertTrue(seen.toString(), seen.contains("72") && seen.contains("(0)") && seen.contains("90") && seen.contains("(+18)"));
        // the header: the server's summary of the year (2 complete rounds, best 72, average 81,
        // 36 putts a round, greens in regulation on 18 of 36 holes)
        assertTrue(seen.toString(), seen.contains("2") && seen.contains("81.0") && seen.contains("36.0") && seen.contains("50.0%"));

        driver.longClickText("90");
        driver.click(android.R.id.button1);
        assertTrue(driver.runUntil(() -> !driver.visibleTexts().contains("90"), 10000));
        // the list is read again: the deleted round's row is gone, not left with no score
        assertTrue(driver.runUntil(() -> java.util.Collections.frequency(driver.visibleTexts(), "Main row") == 1, 10000));
        assertTrue(driver.visibleTexts().contains("72"));
        JsonObject deleted = server.rounds(email).stream()
                .filter(r -> r.get("roundSeq").getAsLong() == saved[1].get("roundSeq").getAsLong()).findFirst().get();
        assertEquals(1, deleted.get("isDelete").getAsInt());
    }

    @Test
    public void aRowOpensItsRoundsPageWhichTheServerServesForTheAppsTokenAndGoBackCloses() throws Exception {
        String email = "records-detail@example.com";
        JsonObject[] saved = new JsonObject[2];
        AppDriver driver = homeWithTwoRounds(email, saved);

        driver.clickText("72");
        driver.waitFor(RecordDetailFragmentActivity.class, 5000);
        WebView page = (WebView) driver.find(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        long roundSeq = saved[0].get("roundSeq").getAsLong(), memberSeq = saved[0].get("roundMemberSeq").getAsLong();
        assertTrue(url, url.startsWith(server.baseUrl() + "/myRounds?gfsEncToken=")
                && url.contains("#/post/list/detail/" + roundSeq + "/" + memberSeq + "/map/"));
        HttpURLConnection c = (HttpURLConnection) new URL(url.substring(0, url.indexOf('#'))).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("id=\"round-" + roundSeq + "\""));
        }

        // back goes to the page first; the page answers GOBACK through its android bridge
        driver.pressBack();
        assertEquals("javascript:appInterface.goBack()", shadowOf(page).getLastLoadedUrl());
        assertTrue(driver.current() instanceof RecordDetailFragmentActivity);
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method action = bridge.getClass().getMethod("iwebaction", String.class);
        action.invoke(bridge, "{\"code\":\"GOBACK\"}");
        driver.waitFor(RecordFragmentActivity.class, 5000);
    }

    /**
     * Rounds of two years: a par round of 2025, and of 2024 a bogey round and one with only OUT
     * scored (9 over par on 9 holes: 45). The year dialog offers the years with rounds; 2024
     * lists that year's rounds under the server's summary of 2024 (its one complete round), the
     * 18-hole filter leaves the complete round, and all years list the two complete rounds.
     */
    @Test
    public void theYearDialogAndThe18HoleFilterChooseTheRoundsAndTheHeader() {
        String email = "records-years@example.com";
        int[] outOnly = Rounds.each(1);
        Arrays.fill(outOnly, 9, 18, Integer.MIN_VALUE);
        AppDriver driver = TestApp.returningHome(server, email, () -> {
            server.saveRound(email, Rounds.alderBay(new GregorianCalendar(2025, 5, 15, 12, 0).getTimeInMillis(), Rounds.each(0), 2, true));
            server.saveRound(email, Rounds.alderBay(new GregorianCalendar(2024, 5, 15, 12, 0).getTimeInMillis(), Rounds.each(1), 2, true));
            server.saveRound(email, Rounds.alderBay(new GregorianCalendar(2024, 6, 15, 12, 0).getTimeInMillis(), outOnly, 2, true));
        }, 3);
        driver.click(R.id.btnMyRecord);
        driver.waitFor(RecordFragmentActivity.class, 5000);
        assertTrue(driver.runUntil(() -> driver.visibleTexts().containsAll(List.of("72", "45", "81.0")), 10000));

        driver.click(R.id.btnSelectYear);
        assertTrue(driver.findText("2025") != null && driver.findText("2024") != null);
        assertNull(driver.findText("2023"));
        driver.clickText("2024");
        assertTrue(driver.runUntil(() -> driver.visibleTexts().containsAll(List.of("90", "45", "90.0", "0.0%"))
                && !driver.visibleTexts().contains("72"), 10000));

        driver.click(R.id.btnRoundKind);
        assertTrue(driver.runUntil(() -> !driver.visibleTexts().contains("45"), 10000));
        assertTrue(driver.visibleTexts().contains("90"));

        driver.click(R.id.btnSelectYear);
        driver.clickText(driver.current().getString(R.string.main_filter_all));
        assertTrue(driver.runUntil(() -> driver.visibleTexts().containsAll(List.of("72", "90", "81.0")), 10000));
        assertFalse(driver.visibleTexts().contains("45"));
    }

    /**
     * Twenty rounds a page: 25 rounds list 20 until the user scrolls to the end, then all 25. Back
     * from another screen the list loads afresh, with no round twice.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextTwentyRounds() {
        String email = "records-pages@example.com";
        long now = System.currentTimeMillis();
        AppDriver driver = TestApp.returningHome(server, email, () -> {
            for (int i = 1; i <= 25; i++) {
                server.saveRound(email, Rounds.alderBay(now - i * DAY, Rounds.each(0), 2, true));
            }
        }, 25);
        driver.click(R.id.btnMyRecord);
        driver.waitFor(RecordFragmentActivity.class, 5000);
        ListView list = (ListView) driver.find(R.id.listview_main);
        assertTrue(driver.runUntil(() -> list.getAdapter().getCount() == 20, 10000));
        driver.run(1000);
        assertEquals(20, list.getAdapter().getCount());

        for (int i = 0; i < 3 && list.getAdapter().getCount() == 20; i++) {
            long t = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f, y = list.getHeight() - 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 30; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y - step * 100, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 3000, 0));
            driver.run(1000);
        }
        assertEquals(25, list.getAdapter().getCount());

        driver.click(R.id.btnMore);
        driver.waitFor(SettingFragmentActivity.class, 5000);
        driver.pressBack();
        driver.waitFor(RecordFragmentActivity.class, 5000);
        driver.run(3000);
        Set<Long> rounds = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rounds.add(((RecordFragment.MainRecordListData) list.getAdapter().getItem(i)).localRecordSeq);
        }
        assertEquals(list.getAdapter().getCount(), rounds.size());
    }

    /** The header's guide: it stays until its OK. */
    @Test
    public void theGuideOpensFromTheHeaderAndClosesOnOk() {
        AppDriver driver = TestApp.signedInHome(server, "records-guide@example.com");
        driver.click(R.id.btnMyRecord);
        driver.waitFor(RecordFragmentActivity.class, 5000);
        driver.click(R.id.btn_header_guide);
        assertTrue(driver.visibleTexts().contains(driver.current().getString(R.string.round_record_guide)));
        driver.click(R.id.btnOk);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The sync when the app opens: meanwhile another device changed one of the rounds here (to
     * 2 over on each hole: 108) and deleted the other, and this device paused a round that the
     * server has not had. A link to the records opens the list while the sync runs (showing its
     * LoadingDialog on home): the list waits for it, then shows the changed round and the paused
     * one, which the sync has sent.
     */
    @Test
    public void aLinkToTheRecordsWaitsForTheSyncWhichReplacesDeletesAndSends() {
        String email = "records-sync@example.com";
        JsonObject[] saved = new JsonObject[2];
        long now = System.currentTimeMillis();
        AppDriver before = TestApp.returningHome(server, email, () -> {
            saved[0] = server.saveRound(email, Rounds.alderBay(now - 2 * DAY, Rounds.each(0), 2, true));
            saved[1] = server.saveRound(email, Rounds.alderBay(now - DAY, Rounds.each(1), 2, false));
        }, 2);
        CourseSteps.removeDownloadedMaps();
        CourseSteps.standAt(10.002, 20.0);
        CourseSteps.roundSetupOfNearestClub(before, 1001);
        before.click(R.id.btn_round_start);
        before.waitFor(YardageActivity.class, 10000);
        CourseSteps.pauseRound(before);
        before.finishAll();

        JsonObject changed = Rounds.alderBay(now - 2 * DAY, Rounds.each(2), 2, true);
        changed.add("roundSeq", saved[0].get("roundSeq"));
        server.saveRound(email, changed);
        server.deleteRound(email, saved[1].get("roundSeq").getAsLong());
        server.setLatency(300); // a slow network: the sync outlasts the list's first load
        int dialogs = ShadowDialog.getShownDialogs().size();
        AppDriver driver = new AppDriver().start(new Intent(Intent.ACTION_VIEW, Uri.parse("smartcaddie://myRounds")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        driver.waitFor(RecordFragmentActivity.class, 10000);

        assertTrue(driver.runUntil(() -> driver.visibleTexts().containsAll(List.of("108", "108.0")), 10000));
        assertFalse(driver.visibleTexts().contains("90"));
        assertEquals(2, TestApp.storedRounds().size());
        // the paused round, sent, is kept as synced
        assertTrue(driver.runUntil(() -> {
            try {
                return RecordOrmHelper.getHelper(driver.current()).getDaoRecord().queryForEq("isSynced", true).size() == 2;
            } catch (java.sql.SQLException e) {
                return false;
            }
        }, 5000));
        assertEquals(3, server.rounds(email).size());
        // the sync's LoadingDialog was shown, and is gone
        String syncing = driver.current().getString(R.string.syncall_dialog_message);
        assertTrue(ShadowDialog.getShownDialogs().subList(dialogs, ShadowDialog.getShownDialogs().size()).stream()
                .anyMatch(d -> d instanceof LoadingDialog && !d.isShowing()
                        && syncing.equals(((TextView) d.findViewById(R.id.tv_loading)).getText().toString())));
    }
}
