/*
 * Hosts the payment screens in the shared fragment layout with its toolbar hidden. It picks the
 * first fragment from the intent's type extra, on first creation only, and finishes on back once
 * that fragment is the only back-stack entry.
 */
package com.dorravel.smartcaddie.view.payment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.payment.fragment.PaymentManageFragment;

/**
 * Payment host: the "type" extra "Manage" shows the purchase history (PaymentManageFragment).
 */
public class PaymentFragmentActivity extends BaseActivity {
    public static final String TYPE_MANAGE = "Manage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);

        // Skipped on re-creation, when the fragment manager restores the fragment it already held.
        if (savedInstanceState == null) {
            String type = getIntent().getStringExtra("type");
            if (TYPE_MANAGE.equals(type)) {
                PaymentManageFragment.invoke(this, R.id.content);
            } else {
                // A missing or unknown type, null included, leaves nothing to show, so the screen
                // closes.
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The screen's first fragment lies on the back stack: going back from it leaves the screen. */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }
}
