/*
 * Tests buying the one-year membership from home. A shared helper signs in, opens the membership
 * screen from the off badge, waits for the server's price and presses the pay button twice: the
 * first press raises the payment panel and the second buys. Whether the store accepts the purchase
 * is set on PlayStore before the second press. The unpaid case checks the failure dialog, toast,
 * log upload and contact form, with no purchase on the server. The paid case checks the purchase
 * the server stored and the member badge back on home.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.setting.MembershipFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.billing.PlayStore;
import stubs.server.StubServer;

/** Buying a membership from home's membership badge, against the stand-in store. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    private final StubServer server = StubServer.startShared();

    /** Home's badge (off) → the membership screen with the server's prices → the pay button, twice (panel up, then buy). */
    private AppDriver openMembershipAndBuy(String email, boolean storeTakesPayment) {
        AppDriver driver = TestApp.signedInHome(server, email);
        // A freshly signed-in user has no membership, so the off badge is the way in.
        assertEquals(View.VISIBLE, driver.find(R.id.lMembershipOff).getVisibility());
        driver.click(R.id.lMembershipOff);
        driver.waitFor(MembershipFragmentActivity.class, 15000);
        // Polls for the server's price in the second price field, so the pay button is not pressed
        // before the prices have arrived.
        assertTrue(driver.runUntil(() -> "$39.99".contentEquals(((TextView) driver.find(R.id.tvPaymentPrice02)).getText()), 15000));
        driver.click(R.id.btnGoPayment);
        // vEmpty turning visible is taken as the sign that the payment panel is up; only then
        // comes the second press.
        assertTrue(driver.runUntil(() -> driver.find(R.id.vEmpty).getVisibility() == View.VISIBLE, 15000));
        if (storeTakesPayment) {
            // Has to be armed before the second press, the one that buys; without it the store
            // refuses, as the unpaid test shows.
            PlayStore.payNextPurchase();
        }
        driver.click(R.id.btnGoPayment);
        return driver;
    }

    @Test
    public void storeRefusesAnUnpaidPurchaseAndTheFailureLeadsToContactUs() {
        String email = "member-unpaid@example.com";
        // Counted before the purchase, so the check below requires exactly one new upload,
        // whatever earlier tests on the shared server uploaded.
        int logs = server.uploadedLogs().size();
        AppDriver driver = openMembershipAndBuy(email, false);

        String failed = RuntimeEnvironment.getApplication().getString(R.string.payment_purchase_failed_msg);
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(failed), 15000));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(logs + 1, server.uploadedLogs().size());
        // button1 is the failure dialog's positive button, which leads on to the contact form.
        driver.click(android.R.id.button1);

        // the contact form, its detail started with the store's answer and the log upload's outcome
        String detail = ((EditText) driver.find(R.id.etext_contact_detail)).getText().toString();
        // The detail must begin with the store's code and message and end with the log upload's
        // success text.
        assertTrue(detail, detail.startsWith("code:3, msg:") && detail.endsWith("sendLogFile success"));
        assertTrue(server.purchasesOf(email).isEmpty());
    }

    @Test
    public void paidPurchaseIsVerifiedByTheServerAndHomeShowsTheMemberBadge() {
        String email = "member-paid@example.com";
        AppDriver driver = openMembershipAndBuy(email, true);

        // The purchase reaches the server asynchronously, so it is polled for up to 15 s rather
        // than read at once.
        assertTrue(driver.runUntil(() -> !server.purchasesOf(email).isEmpty(), 15000));
        Map<String, Object> purchase = server.purchasesOf(email).get(0);
        assertEquals("1year_smartcaddie_sub", purchase.get("productCode"));
        assertEquals("S", purchase.get("status"));
        // Compared as an int: the 39.99 price becomes 39, because intValue truncates.
        assertEquals(39, ((Number) purchase.get("payPrice")).intValue());
        String success = RuntimeEnvironment.getApplication().getString(R.string.payment_purchase_success);
        assertTrue(driver.runUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()), 15000));

        // Back from the membership screen returns to home, where the badge must switch from off to
        // on.
        driver.pressBack();
        driver.waitFor(MainActivity.class, 15000);
        assertTrue(driver.runUntil(() -> driver.find(R.id.lMembershipOn).getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, driver.find(R.id.lMembershipOff).getVisibility());
        String badge = ((TextView) driver.find(R.id.tvMembershipName)).getText().toString();
        assertTrue(badge, badge.startsWith("Premium 1 year"));
    }
}
