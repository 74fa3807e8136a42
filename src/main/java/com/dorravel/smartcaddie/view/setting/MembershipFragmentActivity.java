package com.dorravel.smartcaddie.view.setting;

import android.os.Bundle;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.setting.fragment.MembershipFragment;

/**
 * The membership screen: hosts MembershipFragment.
 */
public class MembershipFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // invoking again would add a second one.
        if (savedInstanceState == null) {
            MembershipFragment.invoke(this, R.id.content);
        }
    }

    /** The screen's first fragment lies on the back stack: going back from it leaves the screen. */
    @Override
    public void onBackPressed() {
        // Also catches an empty back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }
}
