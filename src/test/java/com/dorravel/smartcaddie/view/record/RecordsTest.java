package com.dorravel.smartcaddie.view.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.Rounds;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.server.StubServer;

/** Home's records tile: the rounds list with its header, and a round's detail page. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final StubServer server = StubServer.startShared();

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
}
