/*
 * Drives the app's contact form from its inquiry deep link and checks that the stub server stores
 * what the form sends. It first sends a message and compares the server's newest message with the
 * typed title and detail, then waits for the success toast. It then sends a second message with a
 * delay on the server and leaves the form straight away. Both messages must reach the server, and
 * the progress dialog must close once the late answer arrives.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** Contact us from the app's inquiry link: the form sent and kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    /**
     * The stub server is shared between tests, so its message list can already hold messages from
     * earlier runs.
     */
    private final StubServer server = StubServer.startShared();

    @Test
    public void inquiryLinkOpensTheFormAndTheServerKeepsTheMessage() {
        // finishAll closes the screens but leaves the account signed in, so the deep link below
        // starts a new task with a user already known.
        TestApp.signedInHome(server, "contact@example.com").finishAll();
        // Records how many messages there are before this test, so later checks count only the
        // messages this test adds.
        int kept = server.contactUsMessages().size();

        // The test expects the link's item 2 to reach the server as enquiryItem 1 (see the
        // assertion below).
        AppDriver driver = new AppDriver().start(new Intent(Intent.ACTION_VIEW, Uri.parse("smartcaddie://inquiry/2")));
        assertTrue(driver.runUntil(() -> driver.current() instanceof SettingFragmentActivity
                && driver.find(R.id.etext_contact_us_title) != null, 15000));
        ((EditText) driver.find(R.id.etext_contact_us_title)).setText("Map download");
        ((EditText) driver.find(R.id.etext_contact_detail)).setText("The map of my club does not open.");
        driver.click(R.id.btnSend);

        assertTrue(driver.runUntil(() -> server.contactUsMessages().size() > kept, 15000));
        List<Map<String, Object>> messages = server.contactUsMessages();
        // The server appends each message, so the last one in the list is the message just sent.
        Map<String, Object> message = messages.get(messages.size() - 1);
        assertEquals("Map download", message.get("title"));
        assertEquals("The map of my club does not open.", message.get("detail"));
        assertEquals(1, ((Number) message.get("enquiryItem")).intValue());
        String sent = RuntimeEnvironment.getApplication().getString(R.string.send_success_msg);
        assertTrue(driver.runUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()), 15000));

        // sent again on a slow network, and the form is left before the answer comes
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("smartcaddie://inquiry/2")));
        assertTrue(driver.runUntil(() -> driver.find(R.id.etext_contact_us_title) != null, 15000));
        ((EditText) driver.find(R.id.etext_contact_us_title)).setText("Map download");
        ((EditText) driver.find(R.id.etext_contact_detail)).setText("Still closed.");
        // A 1500 ms delay makes the answer arrive after pressBack has already left the form.
        server.setLatency(1500);
        driver.click(R.id.btnSend);
        driver.pressBack();
        // The delay is reset right away so it does not slow the waits that follow.
        server.setLatency(0);
        // Two more messages than the baseline means the send that was abandoned still reached the
        // server.
        assertTrue(driver.runUntil(() -> server.contactUsMessages().size() == kept + 2, 15000));
        assertTrue(driver.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000)); // its answer ends the spinner
    }
}
