package com.dorravel.smartcaddie.view.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.record.fragment.RecordFragment;

/**
 * Round records host: RecordFragment, with the record database helper that it reads through.
 * Back returns home, starting it again when the screen was reached from a finished round.
 */
public class RecordFragmentActivity extends BaseActivity {
    public RecordOrmHelper recordHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        // Public so that RecordFragment can reach the database through this host.
        recordHelper = RecordOrmHelper.getHelper(this);

        if (savedInstanceState == null) {
            RecordFragment.invoke(this, R.id.content);
        }
    }

    @Override
    public void onBackPressed() {
        // With no live home screen behind this one, home is started again. CLEAR_TOP and
        // SINGLE_TOP reuse a MainActivity already in the task instead of stacking a new one.
        if (mainActivity == null || mainActivity.isFinishing()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }
}
