/*
 * A stand-in of the Google Play store for Robolectric runs: the store's purchase sheet that the
 * billing flow's BUY_INTENT opens. The store opens it only for a purchase a test set to be paid
 * (PlayStore.payNextPurchase); it completes that purchase at once and answers in the sheet's
 * result (RESPONSE_CODE, INAPP_PURCHASE_DATA, INAPP_DATA_SIGNATURE), as the store app does.
 */
package stubs.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StoreSheetActivity extends Activity {
    static final String EXTRA_SKU = "sku";
    static final String EXTRA_ACCOUNT_ID = "accountId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayStore.Owned paid = PlayStore.buy(getIntent().getStringExtra(EXTRA_SKU), getIntent().getStringExtra(EXTRA_ACCOUNT_ID));
        Intent data = new Intent();
        if (paid == null) {
            data.putExtra("RESPONSE_CODE", StoreService.BILLING_UNAVAILABLE);
            data.putExtra("DEBUG_MESSAGE", "The store could not charge this account: no payment was made.");
        } else {
            data.putExtra("RESPONSE_CODE", StoreService.OK);
            data.putExtra("INAPP_PURCHASE_DATA", StoreRecords.purchaseJson(paid));
            data.putExtra("INAPP_DATA_SIGNATURE", StoreRecords.signature(paid));
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
