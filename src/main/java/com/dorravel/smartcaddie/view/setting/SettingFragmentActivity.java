/*
 * Hosts one settings page in R.id.content under a toolbar that serves as the action bar. With no
 * "fragment" extra the page is SettingNewFragment. Otherwise the named class is built by
 * reflection and gets all of the intent's extras as its arguments. The toolbar's home button goes
 * through the same back handling as the system back key.
 */
package com.dorravel.smartcaddie.view.setting;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.setting.fragment.SettingNewFragment;

/**
 * Settings host: shows SettingNewFragment, or the fragment class that the "fragment" extra names,
 * with the intent's extras as its arguments.
 */
public class SettingFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(toolbar);

        // On recreation the fragment manager restores the page itself, and adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        // A Class object is Serializable, so a caller can put the fragment class itself into the
        // extra.
        Class<?> fragmentClass = (Class<?>) getIntent().getSerializableExtra("fragment");
        if (fragmentClass == null) {
            SettingNewFragment.invoke(this, R.id.content);
            return;
        }
        try {
            // This needs a public no-argument constructor. A class without one, or one that is no
            // Fragment, throws, and the catch below logs it and closes the screen instead of
            // leaving it empty.
            Fragment fragment = (Fragment) fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, fragment, fragmentClass.getSimpleName())
                    .commit();
        } catch (Exception e) {
            Logger.e(TAG, "initFragment " + fragmentClass, e);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
