/*
 * Checks home after a TestApp sign-in against the shared StubServer. It covers the rounds request
 * made on arrival and the membership-off badge and normal banner of a new account. It also checks
 * each home tile opening its screen and the web banner used in the Korean locale. Last comes the
 * round button's question when a round in progress is stored in preferences.
 */
package com.dorravel.smartcaddie.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.statistics.StatisticsFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import stubs.gms.PlayServicesHost;
import stubs.server.StubServer;

/** Home: the user, the watch, the membership badge, the round sync, and the ways on to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final StubServer server = StubServer.startShared();

    @Test
    public void homeShowsTheUserAndOpensTheOtherScreens() {
        AppDriver driver = TestApp.signedInHome(server, "home-tiles@example.com");

        // Entries in server.requests() read as method, path and status, so this entry shows that
        // home fetched the rounds and got a 200.
        assertTrue(server.requests().contains("GET /api/myRounds/roundsWithScore/addHoleInfo 200"));
        assertEquals(View.VISIBLE, driver.find(R.id.lMembershipOff).getVisibility());
        assertEquals(View.VISIBLE, driver.find(R.id.btnBannerNormal).getVisibility());

        // Each pair is a view id and an index into screens. Two rows of buttons open the same four
        // screens; for example, btnCourse and btnRound both use index 0, which is
        // CourseFragmentActivity.
        int[][] tiles = {{R.id.btnCourse, 0}, {R.id.btnMyRecord, 1}, {R.id.btnStatistic, 2}, {R.id.btnSetting, 3},
                {R.id.btnRound, 0}, {R.id.btnRoundRecord, 1}, {R.id.btnStats, 2}, {R.id.btnMore, 3}};
        Class<?>[] screens = {CourseFragmentActivity.class, RecordFragmentActivity.class,
                StatisticsFragmentActivity.class, SettingFragmentActivity.class};
        for (int[] tile : tiles) {
            driver.click(tile[0]);
            // asSubclass narrows the Class<?> for waitFor. Each screen is finished and home is
            // awaited before the next tap, so every click lands on MainActivity.
            Activity opened = driver.waitFor(screens[tile[1]].asSubclass(Activity.class), 5000);
            opened.finish();
            driver.waitFor(MainActivity.class, 5000);
        }
        // the watch's state, asked for on every return to home, shows the paired watch
        assertTrue(driver.visibleTexts().contains(PlayServicesHost.WATCH_DISPLAY_NAME));
    }

    @Test
    public void inKoreaTheBannerIsTheServersPage() throws Exception {
        // The default locale is process-wide, so the finally block puts US back for the tests that
        // run after this one.
        Locale.setDefault(Locale.KOREA);
        try {
            AppDriver driver = TestApp.signedInHome(server, "home-banner@example.com");

            WebView banner = (WebView) driver.find(R.id.wvBanner);
            assertEquals(View.VISIBLE, banner.getVisibility());
            String url = shadowOf(banner).getLastLoadedUrl();
            // The banner's path carries the language code KO and ends in a query parameter.
            // Fetching the URL then confirms that the server really serves the page.
            assertTrue(url, url.startsWith(server.baseUrl() + "/api/common/imageBanner/KO/MAIN/N?decaUUid="));
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, page.getResponseCode());
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void roundButtonAsksAboutTheRoundInProgress() {
        AppDriver driver = TestApp.signedInHome(server, "home-ongoing@example.com");
        // Only the club and the local record sequence are set. Storing this round through
        // PrefConfigurationStore is what makes the round button ask about finishing it, while home
        // stays the current screen.
        OnGoingRound round = new OnGoingRound();
        round.golfclubSeq = 1001;
        round.localRecordSeq = 1;
        PrefConfigurationStore.OnGoingRound.set(RuntimeEnvironment.getApplication(), round);

        driver.click(R.id.btnRound);

        String question = RuntimeEnvironment.getApplication().getString(R.string.main_round_finish_dialog_msg);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains(question));
        assertTrue(driver.current() instanceof MainActivity);
    }
}
