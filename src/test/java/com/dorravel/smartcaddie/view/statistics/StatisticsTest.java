/*
 * Saves three rounds for a returning user, opens the statistics screen from home and checks that
 * its web view loads the bundled statistics page, whose script asks the app for data through a
 * nativeproxy URL and receives it through an onStatistics callback. The test then makes that
 * request itself by calling the page's WebViewClient, pulls the JSON out of the javascript: URL
 * the app loads in answer, and checks per-round and averaged figures against values worked out by
 * hand. Last, the page's back link must return to MainActivity.
 */
package com.dorravel.smartcaddie.view.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.Rounds;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/** Home's statistics tile: the statistics page and what the app answers it from its rounds. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Milliseconds in one day, used to date the three rounds on successive days before now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final StubServer server = StubServer.startShared();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePageGetsTheStatisticsOfTheCompleteRoundsWorkedOutByHand() throws Exception {
        String email = "statistics@example.com";
        long now = System.currentTimeMillis();
        int[] frontNine = Rounds.each(0);
        // Indices 9 through 17 (the end index 18 is exclusive) are set to Integer.MIN_VALUE in
        // place of holes 10 to 18, so this round has only its front nine.
        java.util.Arrays.fill(frontNine, 9, 18, Integer.MIN_VALUE);
        AppDriver driver = TestApp.returningHome(server, email, () -> {
            // par on every hole with 2 putts, every fairway hit: 72 strokes, 36 putts, all greens in regulation
            server.saveRound(email, Rounds.alderBay(now - 3 * DAY, Rounds.each(0), 2, true));
            // a bogey on every hole with 2 putts, no fairway: 90 strokes, 36 putts, no green in regulation
            server.saveRound(email, Rounds.alderBay(now - 2 * DAY, Rounds.each(1), 2, false));
            // the front nine only: not a complete round, left out
            server.saveRound(email, Rounds.alderBay(now - DAY, frontNine, 2, true));
        }, 3);

        driver.click(R.id.btnStatistic);
        driver.waitFor(StatisticsFragmentActivity.class, 5000);
        WebView page = (WebView) driver.find(R.id.webview);
        String pageUrl = "file:///android_asset/web/statistics/index.html";
        // The screen must show the bundled asset page, not a remote one.
        assertEquals(pageUrl, shadowOf(page).getLastLoadedUrl());
        String html;
        // The same asset is read so the test can confirm that the page really sends the request
        // and defines the callback that are simulated below.
        try (InputStream in = app.getAssets().open("web/statistics/index.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html.contains("'nativeproxy://statistics?statisticsSize=' + STATISTICS_SIZE + '&callback=onStatistics'"));
        assertTrue(html.contains("function onStatistics(data)"));

        // the page, loaded, asks the app for its statistics
        WebViewClient client = shadowOf(page).getWebViewClient();
        // This stands in for the page's own request. A true return means the app handled the
        // nativeproxy URL instead of letting the web view navigate to it, and statisticsSize=10
        // takes the place of the page's STATISTICS_SIZE.
        assertTrue(client.shouldOverrideUrlLoading(page, "nativeproxy://statistics?statisticsSize=10&callback=onStatistics"));
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:onStatistics(") && answer.endsWith(");"));
        // Strips the call prefix and the two trailing characters ");" to leave the JSON argument.
        JsonObject data = JsonParser.parseString(answer.substring("javascript:onStatistics(".length(), answer.length() - 2)).getAsJsonObject();

        JsonArray rounds = data.getAsJsonArray("rounds");
        // Only the two complete rounds are listed, and the front-nine round is left out.
        assertEquals(2, rounds.size());
        JsonObject first = rounds.get(0).getAsJsonObject(), second = rounds.get(1).getAsJsonObject();
        assertEquals(72, first.get("score").getAsInt());
        assertEquals(90, second.get("score").getAsInt());
        assertEquals(2.0, first.get("putt").getAsDouble(), 0.001);           // 36 putts over 18 holes
        assertEquals(100.0, first.get("gir").getAsDouble(), 0.001);          // strokes - putts <= par - 2 everywhere
        assertEquals(0.0, second.get("gir").getAsDouble(), 0.001);
        assertEquals(100.0, first.get("fairwayHit").getAsDouble(), 0.001);   // 14 par-4/5 holes, all hit
        assertEquals(0.0, second.get("fairwayHit").getAsDouble(), 0.001);
        // (72 + 90) / 2 = 81.
        assertEquals(81, data.get("avgScore").getAsInt());                   // (72 + 90) / 2
        assertEquals(2.0, data.get("avgPutt").getAsDouble(), 0.001);         // 72 putts / 36 holes with putts
        JsonObject scores = data.getAsJsonObject("scorePercentage");
        // Only the first round's 18 pars count here, and 18 of the 36 holes gives 50%.
        assertEquals(50.0, scores.get("par").getAsDouble(), 0.001);          // 18 of 36 holes
        assertEquals(50.0, scores.get("bogey").getAsDouble(), 0.001);
        assertEquals(0.0, scores.get("doubleBogey").getAsDouble(), 0.001);
        // Both rounds take 2 putts on every hole.
        assertEquals(100.0, data.getAsJsonObject("puttPercentage").get("twoPutt").getAsDouble(), 0.001);

        // the page's back link closes it
        assertTrue(client.shouldOverrideUrlLoading(page, "nativeproxy://backpressed"));
        // Back closes the statistics screen, so home must show again.
        driver.waitFor(MainActivity.class, 5000);
    }
}
