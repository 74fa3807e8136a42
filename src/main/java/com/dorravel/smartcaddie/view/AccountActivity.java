/*
 * Hosts a ProfileFragment in the shared fragment layout and passes it the profile TYPE read from
 * the launching intent's "type" extra. Back handling depends on that type. When it is Others,
 * leaving the screen first starts MainActivity with the same type and then finishes this activity.
 */
package com.dorravel.smartcaddie.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.setting.fragment.ProfileFragment;

public class AccountActivity extends BaseActivity {

    /**
     * This stays null when the intent has no "type" extra. onBackPressed calls
     * Others.equals(mType), so a null type is simply treated as not Others.
     */
    private ProfileFragment.TYPE mType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);

        if (getIntent() != null) {
            if (getIntent().hasExtra("type")) {
                mType = (ProfileFragment.TYPE) getIntent().getSerializableExtra("type");
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(toolbar);
        // mType must already be read at this point, because the fragment is created with it, and
        // the content layout must already be set so that R.id.content exists.
        initFragment();
    }

    public void initFragment() {
        ProfileFragment.invoke(this, R.id.content, mType);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it gets the same Others redirect
        // as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(ProfileFragment.TYPE.Others.equals(mType)) {
            moveMainActivity();
        }
        super.onBackPressed();
    }

    public void moveMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", ProfileFragment.TYPE.Others);
        // CLEAR_TOP brings a MainActivity that is already in the task to the front by removing the
        // activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }
}
