/*
 * Drives the signed-in app through its watch features under Robolectric. PlayServicesHost records
 * the messages and data items the phone sends, and delivers messages, data items and channel files
 * as if they came from the watch. Each test starts from a signed-in home that TestApp builds
 * against the shared StubServer. It taps through screens with AppDriver, then checks what
 * PlayServicesHost captured, the session held by AuthManager, the latest toast and the texts on
 * screen. Messages are read by path, taking the first one sent; the auth push is read as the last
 * data item written.
 */
package com.dorravel.smartcaddie.util.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.setting.fragment.SettingNewFragmentTest;
import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubs.gms.PlayServicesHost;
import stubs.server.StubServer;

/** The watch: the phone starts its app, sends it the round settings, takes its version and files, and offers its update. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {
    /**
     * Each test signs in with its own email address, so the accounts the tests create on this
     * server stay apart.
     */
    private final StubServer server = StubServer.startShared();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Home once it has asked the watch for its state (on a return to home). */
    private AppDriver homeWithWatch(String email) {
        AppDriver driver = TestApp.signedInHome(server, email);
        // The trip through settings only produces a return to home: the settings screen is
        // finished as soon as it appears, and the wait for MainActivity lets home handle that
        // return before the caller checks the screen.
        driver.click(R.id.btnSetting);
        driver.waitFor(SettingFragmentActivity.class, 5000).finish();
        driver.waitFor(MainActivity.class, 5000);
        return driver;
    }

    @Test
    public void runningTheWatchAppSendsItTheSession() {
        AppDriver driver = homeWithWatch("watch-run@example.com");
        // Home shows the connect row once it knows of the paired watch. Tapping the row and then
        // the dialog's right button is what starts the watch app.
        assertEquals(View.VISIBLE, driver.find(R.id.lLayoutConnectOn).getVisibility());

        driver.click(R.id.lLayoutConnectOn);
        driver.click(R.id.lBtnRight);

        // The launch URL carries the current session id and must go to the paired watch's node id.
        List<PlayServicesHost.SentMessage> url = PlayServicesHost.sentMessages("/remote-url");
        assertEquals("smartcaddiewear://launch?gfsSessionId=" + AuthManager.getGfsSessionId(app), url.get(0).text());
        assertEquals(PlayServicesHost.WATCH_NODE_ID, url.get(0).nodeId);
        assertEquals(1, PlayServicesHost.sentMessages("/start-app").size());
    }

    @Test
    public void roundSettingsReachTheWatchAndItsAnswerIsShown() {
        AppDriver driver = TestApp.signedInHome(server, "watch-settings@example.com");
        driver.click(R.id.btnSetting);
        driver.waitFor(SettingFragmentActivity.class, 5000);
        SettingNewFragmentTest.debugSection(driver); // the watch takes round settings only in debug mode
        driver.click(R.id.btnRoundSetup);

        driver.click(R.id.btnSend);
        driver.click(R.id.lBtnRight); // the confirm dialog's sync button
        // The round settings go out as JSON text. The check is a substring match on the user id
        // field, so field order and the other fields do not affect it.
        String sent = PlayServicesHost.sentMessages("/round-settings").get(0).text();
        assertTrue(sent, sent.contains("\"usrId\":\"watch-settings@example.com\""));
        // The first answer names the same user and session the phone already holds, so the only
        // visible outcome expected is the success toast.
        PlayServicesHost.deliverMessage("/round-settings-result",
                "{\"result\":true,\"usrId\":\"watch-settings@example.com\",\"gfsSessionId\":\"" + AuthManager.getGfsSessionId(app) + "\"}");
        driver.run(6000);

        assertEquals(app.getString(R.string.round_setup_sync_success), ShadowToast.getTextOfLatestToast());

        // the watch answers with another valid account: the phone signs in as that user, reaches
        // home and sends the session back to the watch
        String otherSession = server.signUp("watch-other@example.com", TestApp.PASSWORD);
        driver.click(R.id.btnSend);
        driver.click(R.id.lBtnRight);
        PlayServicesHost.deliverMessage("/round-settings-result",
                "{\"result\":true,\"usrId\":\"watch-other@example.com\",\"gfsSessionId\":\"" + otherSession + "\"}");
        driver.run(6000);

        // This wait is longer than the others because it covers signing in as the other user and
        // reaching home again.
        driver.waitFor(MainActivity.class, 15000);
        assertEquals("watch-other@example.com", AuthManager.getLoginUserId(app));
        assertEquals(otherSession, AuthManager.getGfsSessionId(app));
        // The data item written last must be the auth push, and its JSON string must hold the new
        // session.
        PlayServicesHost.PutItem auth = PlayServicesHost.dataItems().get(PlayServicesHost.dataItems().size() - 1);
        assertEquals("/auth-info", auth.path());
        assertTrue(auth.dataMap().getString("JSON"), auth.dataMap().getString("JSON").contains(otherSession));
    }

    @Test
    public void theWatchsAppInfoAndFilesReachThePhone() throws Exception {
        AppDriver driver = TestApp.signedInHome(server, "watch-info@example.com");
        DataMap info = new DataMap();
        // The watch's info is one JSON string in a DataMap. Its versionName is what settings
        // shows, its versionCode 31 is compared for the update offer, and isGolfEdition decides
        // home's membership label.
        info.putString("JSON", "{\"isGolfEdition\":true,\"versionCode\":31,\"versionName\":\"3.1.0\",\"displayName\":\"Test Watch\"}");
        PlayServicesHost.deliverDataItem("/wear-app-info", info);
        // The name after the file query parameter becomes the file name: the bytes are expected in
        // the app's external files directory as round.zip.
        PlayServicesHost.deliverChannelFile("/whs-data?file=round.zip", new byte[]{1, 2, 3});
        // Running the looper for half a second lets both deliveries be handled before settings is
        // opened.
        driver.run(500);

        driver.click(R.id.btnSetting);
        driver.waitFor(SettingFragmentActivity.class, 5000);
        assertEquals("3.1.0", ((TextView) driver.find(R.id.tvWearVersion)).getText().toString());
        driver.click(R.id.btnUpdateWear); // the config's version is newer than the watch's 31
        assertTrue(driver.visibleTexts().contains(app.getString(R.string.dialog_wear_update_msg02)));
        // After the update dialog is confirmed, settings is finished by hand so that home is shown
        // again and its membership label can be read.
        driver.click(R.id.lBtnRight);
        driver.current().finish();
        driver.waitFor(MainActivity.class, 5000);
        assertTrue(((TextView) driver.find(R.id.tvMembershipName)).getText().toString()
                .startsWith(app.getString(R.string.home_golfedition)));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(app.getExternalFilesDir(""), "round.zip").toPath()));
    }
}
