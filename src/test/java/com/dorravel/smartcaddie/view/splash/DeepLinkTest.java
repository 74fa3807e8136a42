/*
 * Checks that links of the smartcaddie scheme reach their screen. One link goes to an app with
 * nothing running; two go to a running app at home, one carrying a round's sequence numbers and
 * one wrapping a web address. Each test checks the screen reached and what that screen received.
 */
package com.dorravel.smartcaddie.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.record.RecordDetailFragmentActivity;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.setting.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.server.StubServer;

/** Links of the app's scheme reach the page they name, whether the app is running or not. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private final StubServer server = StubServer.startShared();

    /**
     * Builds the link the way one from outside the app arrives: ACTION_VIEW with the URI as data,
     * in a new task.
     */
    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void linkToTheAppNotRunningPassesThroughTheSplash() {
        // Signs in once, then finishes every activity, so the link meets an app with no screen
        // running.
        TestApp.signedInHome(server, "link-closed@example.com").finishAll();

        AppDriver driver = new AppDriver().start(link("smartcaddie://coupon"));

        // The coupon link ends on settings, where the coupon field must exist.
        driver.waitFor(SettingFragmentActivity.class, 10000);
        assertNotNull(driver.find(R.id.etCoupon));
    }

    @Test
    public void linkToTheRunningAppIsForwardedWithItsRound() {
        AppDriver driver = TestApp.signedInHome(server, "link-running@example.com");

        driver.start(link("smartcaddie://myRounds?roundSeq=4021&roundMemberSeq=88"));

        RecordDetailFragmentActivity detail = driver.waitFor(RecordDetailFragmentActivity.class, 10000);
        // The query parameters arrive as long extras; -1 is returned when an extra is missing, so
        // a lost value fails the check.
        assertEquals(4021L, detail.getIntent().getLongExtra("roundSeq", -1));
        assertEquals(88L, detail.getIntent().getLongExtra("roundMemberSeq", -1));
    }

    @Test
    public void linkOfAWebAddressOpensIt() {
        AppDriver driver = TestApp.signedInHome(server, "link-web@example.com");

        // Everything after web/ is the address to open, including its own scheme and query.
        driver.start(link("smartcaddie://web/https://golf.example/news?club=1002"));

        WebViewActivity web = driver.waitFor(WebViewActivity.class, 10000);
        assertEquals("https://golf.example/news?club=1002", web.getIntent().getStringExtra("url"));
        // The last URL loaded into the WebView must end with the link's path and query.
        assertTrue(Shadows.shadowOf(web.findViewById(R.id.webView) instanceof android.webkit.WebView
                ? (android.webkit.WebView) web.findViewById(R.id.webView) : null).getLastLoadedUrl().endsWith("/news?club=1002"));
    }
}
