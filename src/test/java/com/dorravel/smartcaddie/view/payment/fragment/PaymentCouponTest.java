package com.dorravel.smartcaddie.view.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.testing.AppDriver;
import com.dorravel.smartcaddie.testing.TestApp;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.StubServer;

/** Registering a coupon: from the settings' coupon row, and from the app's coupon link. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCouponTest {
    private final StubServer server = StubServer.startShared();

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Types the code into the coupon screen (on top of the settings host) and taps its register button. */
    private static void register(AppDriver driver, String code) {
        // requireView throws if the fragment has no view yet, and a missing tag leaves null to be
        // dereferenced. Either way the caller must have waited for the coupon screen first.
        View screen = ((FragmentActivity) driver.current()).getSupportFragmentManager()
                .findFragmentByTag(PaymentCouponFragment.class.getSimpleName()).requireView();
        ((EditText) screen.findViewById(R.id.etCoupon)).setText(code);
        screen.findViewById(R.id.btnCoupon).performClick();
        // The button is clicked on the view itself rather than through the driver, so the
        // half-second run lets the resulting toast or request happen.
        driver.run(500);
    }

    @Test
    public void couponFromTheSettingsGivesAMembershipAndLeadsHome() {
        String email = "coupon@example.com";
        AppDriver driver = TestApp.signedInHome(server, email);
        driver.click(R.id.btnSetting);
        driver.waitFor(SettingFragmentActivity.class, 15000);
        driver.click(R.id.btnCoupon);

        register(driver, "welcome1m");

        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(text(R.string.payment_coupon_regist_comment1)), 15000));
        Map<String, Object> purchase = server.purchasesOf(email).get(0);
        // A coupon purchase is stored with purchase type C, and this code gives the one-month
        // product.
        assertEquals("C", purchase.get("purchaseType"));
        assertEquals("1month_smartcaddie_sub", purchase.get("productCode"));
        driver.click(R.id.lBtnRight);
        driver.waitFor(MainActivity.class, 15000);
    }

    @Test
    public void couponLinkShowsTheServersRefusalsAndStaysOnTheCouponScreen() {
        String email = "coupon-refused@example.com";
        // Signing in once and then finishing every activity leaves a stored session, so the link
        // launched next starts for a signed-in user.
        TestApp.signedInHome(server, email).finishAll();
        AppDriver driver = new AppDriver().start(new Intent(Intent.ACTION_VIEW, Uri.parse("smartcaddie://coupon")));
        assertTrue(driver.runUntil(() -> driver.current() instanceof SettingFragmentActivity
                && ((FragmentActivity) driver.current()).getSupportFragmentManager()
                .findFragmentByTag(PaymentCouponFragment.class.getSimpleName()) != null, 15000));

        register(driver, "");
        assertEquals(text(R.string.payment_coupon_regist_empty), ShadowToast.getTextOfLatestToast());

        // Two refused codes each get their own server message, and its dialog is closed before the
        // next try. Afterwards the coupon screen's host is still current and no purchase was
        // recorded.
        register(driver, "NOSUCHCODE");
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(text(R.string.payment_coupon_regist_comment20)), 15000));
        driver.click(R.id.lBtnRight);

        register(driver, "OLD2020");
        assertTrue(driver.runUntil(() -> driver.visibleTexts().contains(text(R.string.payment_coupon_regist_comment22)), 15000));
        driver.click(R.id.lBtnRight);

        assertTrue(driver.current() instanceof SettingFragmentActivity);
        assertTrue(server.purchasesOf(email).isEmpty());
    }
}
