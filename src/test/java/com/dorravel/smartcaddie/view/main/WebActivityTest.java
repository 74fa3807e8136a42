/*
 * Saves a round on the StubServer while a returning user reaches home, then opens WebActivity by
 * intent with that round's sequence numbers. It checks the URL the WebView loaded and the page the
 * server returns for it. It then checks that the bridge's loaded signal prevents the failure
 * notice and that the top back button closes the activity.
 */
package com.dorravel.smartcaddie.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.Rounds;
import com.dorravel.smartcaddie.testing.TestApp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/** The tracking page of a round (WebActivity, which nothing in the app opens: an intent to it). */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private final StubServer server = StubServer.startShared();

    /**
     * The page of the round the server holds, for the app's token; its loaded signal (ACT0000
     * through the android bridge) ends the wait, so no failure notice follows after 15 seconds;
     * the top bar's back closes it.
     */
    @Test
    public void theTrackingPageOfARoundLoadsForTheAppsTokenAndBackCloses() throws Exception {
        String email = "tracking-page@example.com";
        // The one-element array lets the lambda handed to returningHome pass the saved round back
        // out, since a lambda may only capture effectively final locals.
        JsonObject[] saved = new JsonObject[1];
        AppDriver driver = TestApp.returningHome(server, email,
                () -> saved[0] = server.saveRound(email, Rounds.alderBay(System.currentTimeMillis() - 60_000, Rounds.each(0), 2, true)), 1);
        String roundSeq = saved[0].get("roundSeq").getAsString(), memberSeq = saved[0].get("roundMemberSeq").getAsString();

        driver.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("roundSeq", roundSeq).putExtra("roundMemberSeq", memberSeq));
        WebActivity web = driver.waitFor(WebActivity.class, 5000);
        WebView page = (WebView) driver.find(R.id.web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/myRounds?gfsEncToken=")
                && url.contains("#/post/list/tracking/" + roundSeq + "/" + memberSeq + "/0?distanceUnit="));
        // The part after '#' is a client-side fragment that is never sent to the server. Only the
        // part before it is fetched, and the body must hold an element whose id names the round.
        HttpURLConnection c = (HttpURLConnection) new URL(url.substring(0, url.indexOf('#'))).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("id=\"round-" + roundSeq + "\""));
        }

        // The page's interface is registered under the name android, and iwebaction is reached by
        // reflection through its name and String parameter.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method action = bridge.getClass().getMethod("iwebaction", String.class);
        action.invoke(bridge, "{\"code\":\"ACT0000\"}");
        // Sixteen seconds runs past the 15-second wait, so the failure notice would already be
        // showing if the signal had not ended that wait.
        driver.run(16000);
        assertFalse(driver.visibleTexts().contains(web.getString(R.string.webview_load_fail_toast)));

        driver.click(R.id.btn_top_back);
        // Either state is accepted, since a finishing activity may or may not have been destroyed
        // by this point.
        assertTrue(web.isFinishing() || web.isDestroyed());
    }
}
