/*
 * Hosts an AddPlayerFragment and hands its player list back to the launching screen as the
 * activity result. On first creation the fragment is built from the launching intent. On
 * recreation, the fragment manager's copy is looked up and given the list that onSaveInstanceState
 * stored under "Players".
 */
package com.dorravel.smartcaddie.view.photoscore;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.photoscore.object.Player;
import com.dorravel.smartcaddie.view.photoscore.fragment.AddPlayerFragment;

import java.util.ArrayList;

public class AddPlayerFragmentActivity extends BaseActivity {

    AddPlayerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);
        initView();
        // On recreation the fragment manager restores the fragment itself, so the field is
        // looked up from the fragment manager instead, and given back the saved player list.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            fragment = (AddPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.content);
            fragment.mPlayers = (ArrayList<Player>) savedInstanceState.getSerializable("Players");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back and that onBackPressed puts into the result
        // intent.
        outState.putSerializable("Players", fragment.mPlayers);
    }

    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void initFragment() {
        fragment = AddPlayerFragment.invoke(this, R.id.content, getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed so the player list is set as the result before the
            // activity closes.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Without a fragment, the activity closes without setting a result.
        if(fragment != null){
            Intent intent = new Intent();
            intent.putExtra("Players",fragment.mPlayers);
            setResult(RESULT_OK,intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
