/*
 * Checks the launch ad from end to end. The stub server's ad config decides whether BannerActivity
 * appears, and tapping its image must send a VIEW intent for the configured link to another app. A
 * second launch with a new link proves the shown ad follows the current config.
 */
package com.dorravel.smartcaddie.ad;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The launch's ad: a config that carries one shows it, and its link opens in a browser tab. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private final StubServer server = StubServer.startShared();

    /**
     * The server is shared across tests, so the ad is cleared to keep later launches free of a
     * banner.
     */
    @After
    public void noAd() {
        server.setAdInfo(null, null, 0);
    }

    @Test
    public void launchShowsTheConfigsAdAndOpensItsLink() {
        // A signed-in user is set up and every screen is closed, so the launcher start below
        // begins a fresh launch.
        TestApp.signedInHome(server, "banner@example.com").finishAll();
        server.setAdInfo(server.baseUrl() + "/images/banner.jpg", "https://golf.example/offer", 7);

        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        BannerActivity banner = driver.waitFor(BannerActivity.class, 10000);
        banner.findViewById(R.id.imgview_banner).performClick();
        driver.run(500);

        // Takes the newest outgoing intent, since the launch may have sent others before the tap.
        Intent opened = driver.otherAppIntents().get(driver.otherAppIntents().size() - 1);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://golf.example/offer", opened.getDataString());

        // closed, then the next launch's config carries another ad: that one is shown
        banner.findViewById(R.id.tv_close_banner).performClick();
        driver.finishAll();
        // A different link for the same image, so the check below passes only if the new config's
        // ad is the one shown.
        server.setAdInfo(server.baseUrl() + "/images/banner.jpg", "https://golf.example/season", 8);
        driver = new AppDriver().start(AppDriver.launcherIntent());
        driver.waitFor(BannerActivity.class, 10000).findViewById(R.id.imgview_banner).performClick();
        driver.run(500);
        assertEquals("https://golf.example/season", driver.otherAppIntents().get(driver.otherAppIntents().size() - 1).getDataString());
    }
}
