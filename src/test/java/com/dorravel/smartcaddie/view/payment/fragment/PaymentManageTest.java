/*
 * Seeds PlayStore with a one-month purchase so that the sign-in's sync records it on the server.
 * The app is then started again so home loads the member with that purchase. From settings it
 * opens the payment history and cancels the subscription with one chosen reason. It checks the
 * reason StubServer stores, the cancel date on the purchase and the store link the app opens last.
 */
package com.dorravel.smartcaddie.view.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.payment.PaymentFragmentActivity;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubs.billing.PlayStore;
import stubs.server.StubServer;

/** The purchase history from the settings, and a subscription's cancel with its reasons. */
@RunWith(RobolectricTestRunner.class)
public class PaymentManageTest {
    private final StubServer server = StubServer.startShared();

    @Test
    public void historyShowsTheSubscriptionAndCancelSendsTheReasonThenTheStorePage() {
        String email = "manage@example.com";
        PlayStore.addPurchase("1month_smartcaddie_sub");
        AppDriver first = TestApp.signedInHome(server, email);
        // This wait's result is not asserted: the size check after finishAll is what confirms that
        // exactly one purchase arrived.
        first.runUntil(() -> !server.purchasesOf(email).isEmpty(), 15000);
        first.finishAll();
        assertEquals(1, server.purchasesOf(email).size());
        // the next start of the app loads the member with the restored purchase
        AppDriver driver = new AppDriver().start(AppDriver.launcherIntent());
        driver.waitFor(com.dorravel.smartcaddie.view.main.MainActivity.class, 15000);

        driver.click(R.id.btnSetting);
        driver.waitFor(SettingFragmentActivity.class, 15000);
        driver.click(R.id.btnGoPayment);
        driver.waitFor(PaymentFragmentActivity.class, 15000);
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains("Premium 1 month"), 15000));
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("4"));

        // Counting the reasons before the cancel lets the wait below notice the new one even if
        // the server already holds others.
        int reasons = server.withdrawReasons().size();
        driver.click(R.id.btnSubscribeManage);
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains("It costs too much"), 15000));
        driver.clickText("It costs too much");
        driver.click(R.id.btnOk);

        assertTrue(driver.runUntil(() -> server.withdrawReasons().size() > reasons, 15000));
        Map<String, Object> reason = server.withdrawReasons().get(server.withdrawReasons().size() - 1);
        assertEquals("PURCHASE", reason.get("type"));
        // The reason picked by its text is sent as the single code P01, with type PURCHASE.
        assertEquals(List.of("P01"), reason.get("codes"));
        // A nonzero longGmtCancleDate on the stored purchase shows that the cancel reached the
        // server.
        assertNotEquals(0L, ((Number) server.purchasesOf(email).get(0).get("longGmtCancleDate")).longValue());
        // The intents sent to other apps are collected in order; the last one must open the
        // store's subscriptions page.
        List<Intent> out = driver.otherAppIntents();
        assertEquals("https://play.google.com/store/account/subscriptions", out.get(out.size() - 1).getDataString());
    }

}
