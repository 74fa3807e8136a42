package com.dorravel.smartcaddie.view.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.billing.PlayStore;
import stubs.server.StubServer;

/** The splash's purchase sync at sign-in: the store's history against the server's purchases. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRestoreTest {
    /**
     * Shared server; the e-mail used here is new to it.
     */
    private final StubServer server = StubServer.startShared();

    @Test
    public void storePurchaseTheServerLacksIsReportedAtSignIn() {
        String email = "restore@example.com";
        // bought on this store account earlier (before the app was installed again)
        String token = PlayStore.addPurchase("1year_smartcaddie_sub");

        AppDriver driver = TestApp.signedInHome(server, email);

        // The server has no purchase for this address until the sync reports the store's one.
        assertTrue(driver.runUntil(() -> !server.purchasesOf(email).isEmpty(), 15000));
        // The only purchase, since the address is new.
        Map<String, Object> restored = server.purchasesOf(email).get(0);
        assertEquals(token, restored.get("purchaseId"));
        assertEquals("1year_smartcaddie_sub", restored.get("productCode"));
        assertTrue(server.requests().contains("GET /api/googlepurchases 200"));
        // home finds the member once it reloads the user
        driver.finishAll();
        AppDriver again = new AppDriver().start(AppDriver.launcherIntent());
        again.waitFor(com.dorravel.smartcaddie.view.main.MainActivity.class, 15000);
        // Waits until the badge turns visible after the reload.
        assertTrue(again.runUntil(() -> again.find(R.id.lMembershipOn).getVisibility() == View.VISIBLE, 15000));
    }
}
