/*
 * Opens the finished-round score card screen for one scorecard seq and hosts
 * RoundFinishScoreCardFragment in R.id.content. onCreate first looks up the Scorecard. If its
 * round seq is still 0, it starts an asynchronous save to the server, then sets up the toolbar and
 * the fragment. The activity keeps its own ViewModelStore, which supplies the ScoreCardViewModel
 * and is cleared when the activity is destroyed.
 */
package com.dorravel.smartcaddie.view.yardage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.ScorecardOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.scorecardutil.ScorecardSyncManager;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.scorecard.viewmodel.ScoreCardViewModel;
import com.dorravel.smartcaddie.view.yardage.fragment.RoundFinishScoreCardFragment;

public class RoundFinishFragmentActivity extends BaseActivity implements ViewModelStoreOwner {

    private static final String KEY_SCORE_CARD_SEQ = "scoreCardSeq";
    private static final String KEY_VIEW_IS_FINISHED = "view_is_finished";
    /**
     * Stays -1 when the intent has no seq, and the same value is passed on to the fragment.
     */
    private long mCardSeq = -1;
    private ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    /**
     * Returned by getViewModelStore, so view models obtained through this activity live here and
     * are cleared in onDestroy.
     */
    private ViewModelStore viewModelStore = new ViewModelStore();
    private ScoreCardViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_fragment_activity);

        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        }

        // Passing this as the owner makes the provider use the store above rather than a framework
        // one.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ScoreCardViewModel.class);

        mCardSeq = getIntent().getLongExtra(KEY_SCORE_CARD_SEQ, -1);

        ScorecardOrmHelper helper = ScorecardOrmHelper.getHelper(this);

        try {
            Scorecard scorecard = helper.getDaoScorecard().queryForId(mCardSeq);
            // ORMLite returns null for a missing id; the exception that follows is ignored by the
            // empty catch, so the screen still opens.
            if (scorecard.getRoundSeq() == 0) {
                ScorecardSyncManager.instance.asynchronizeSaveToServer(this, scorecard);
            }
        } catch (Exception e) {

        } finally {
            // The helper is closed whether or not the lookup or the save call failed.
            helper.close();
        }

        initView();
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModelStore.clear();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }



    public void initView() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.round_finish_activity));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    public void initFragment() {
        RoundFinishScoreCardFragment.invoke(this, R.id.content, mCardSeq);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Home behaves like the back key instead of calling finish directly.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Entry point for callers: it builds the intent with the seq and the finished flag and starts
     * the screen from the given context.
     */
    public static void showFinishedFragment(Context context, long cardSeq) {
        Intent intent = new Intent(context, RoundFinishFragmentActivity.class);
        intent.putExtra(KEY_SCORE_CARD_SEQ, cardSeq);
        intent.putExtra(KEY_VIEW_IS_FINISHED, true);
        context.startActivity(intent);
    }

}
