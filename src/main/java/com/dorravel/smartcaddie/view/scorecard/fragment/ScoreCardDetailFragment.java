/*
 * Shows the holes of a single course, selected by the course index mIdx, as a per-hole ViewPager
 * with sliding hole tabs and a row of par, stroke and putt totals. onCreate loads the record and
 * keeps only that course's holes. onViewCreated fills the totals and builds the pager and tabs
 * from the same hole list. Each hole page gets a listener from the adapter. When that page reports
 * a change, the listener reloads the holes from the database, recomputes the totals and hands the
 * fresh list to the tab layout. The parent pager triggers refreshHoleTabs to re-notify the nested
 * adapter.
 */
package com.dorravel.smartcaddie.view.scorecard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.SlidingTabLayout;
import com.dorravel.smartcaddie.view.common.BaseFragment;

import java.util.ArrayList;

public class ScoreCardDetailFragment extends BaseFragment implements ScoreCardDetailContentFragment.OnDataChangeListener {
    public static final String TAG = "ScoreCardDetailFragment";
    private View mView;

    private ViewPager mViewPager;
    private ScoreCardPagerAdapter mScoreCardPagerAdapter;

    private DefaultScoringMode mMode;

    private SlidingTabLayout mSlidingTabLayout;

    /**
     * Nothing in this class changes it, so the hole getters report the first hole.
     */
    private int mCurrentPagerPosition = 1;

    private TextView mTvParSum;
    private TextView mTvStrokeSum;
    private TextView mTvPuttSum;
    private TextView tvFrontBack;

    /**
     * Course index from the parent pager: 0 is the front (OUT) course and anything else the back
     * (IN) course.
     */
    private int mIdx;
    private long mLocalRecordSeq;
    private RecordOrmHelper helper;
    private ArrayList<RecordHole> mRecordHoles = null;
    private Record mRecord;

    private int mCurrentUi = 0;

    public static ScoreCardDetailFragment getInstance(long localRecordSeq, int idx) {
        Bundle args = new Bundle();
        args.putLong("localRecordSeq", localRecordSeq);
        args.putInt("idx", idx);
        ScoreCardDetailFragment fragment = new ScoreCardDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalRecordSeq = getArguments().getLong("localRecordSeq");
        mIdx = getArguments().getInt("idx");
        // The load runs before any view exists, so mRecordHoles is ready when onViewCreated
        // computes the totals and sizes the pager.
        loadScoreCard();
        Logger.w("ScoreCardDetailFragment : " + mLocalRecordSeq);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score_card_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mView = view;
        tvFrontBack = view.findViewById(R.id.tvFrontBack);

        mTvParSum = mView.findViewById(R.id.tv_par_row_sum);
        mTvStrokeSum = mView.findViewById(R.id.tv_storke_row_sum);
        mTvPuttSum = mView.findViewById(R.id.tv_putt_row_sum);
        // The label and sum views must be found before this call, because setSumValue writes to
        // all four of them.
        setSumValue();

        mViewPager = view.findViewById(R.id.viewpager_detail);
        resetModeUI();

        mMode = (DefaultScoringMode) SettingDefaultValuesStore.ScoringMode.getValue(getContext(), DefaultScoringMode.class);
        if (mMode == DefaultScoringMode.Simple) {
            resetModeUI();
        } else {
            resetModeUI();
        }
    }

    private void resetModeUI() {
        // A fresh adapter replaces any previous one on each call, so its hole pages are created
        // again.
        mScoreCardPagerAdapter = new ScoreCardPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mScoreCardPagerAdapter);

        DefaultScoringMode mode = (DefaultScoringMode) SettingValuesStore.ScoringMode.getValue(getContext(), DefaultScoringMode.class);

        mSlidingTabLayout = mView.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.score_hole_tab_row, R.id.tv_hole);
        // The tab layout receives the hole list before setViewPager so that it has the scores
        // available when it builds the tabs.
        mSlidingTabLayout.setHoleScoreList(mRecordHoles);
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * Keeps only the holes of the course whose position equals mIdx. If mIdx is past the last
     * course, or the query fails, the list stays empty and the pager shows no pages.
     */
    public void loadScoreCard() {
        mRecordHoles = new ArrayList<RecordHole>();

        helper = RecordOrmHelper.getHelper(getContext());
        try {
            mRecord = helper.getDaoRecord().queryForId(mLocalRecordSeq);
            // only the holes of the course at index mIdx
            int idx =0;
            for(RecordCourse roundCourse : mRecord.getRoundCourseList()){
                if(mIdx == idx) {
                    mRecordHoles.addAll(roundCourse.getRoundHoleList());
                }
                idx++;
           }
        } catch (Exception e) {
        } finally {
            helper.close();
            helper = null;
        }
    }

    @Override
    public void onScoreDataChanged(int pos) {
        setSumValue();
        mSlidingTabLayout.updateData(pos);
    }

    /**
     * Par counts every hole, but strokes and putts count only edited holes. For example, pars 4, 3
     * and 5 with the first two edited at strokes 5 and 3 and putts 2 and 1 give par 12, stroke 8
     * and putt 3.
     */
    public void setSumValue() {
        int parSum = 0;
        int storkeSum = 0;
        int puttSum = 0;

        for (int i = 0; i < mRecordHoles.size(); i++) {
            RecordHole e = mRecordHoles.get(i);
            parSum += e.getPar();
            if (e.isEdited()) {
                storkeSum += e.getStroke();
                puttSum += e.getPutting();
            }
        }

        if(mIdx == 0){
            tvFrontBack.setText("OUT");
        }else{
            tvFrontBack.setText("IN");
        }
        mTvParSum.setText(String.valueOf(parSum));
        mTvStrokeSum.setText(String.valueOf(storkeSum));
        mTvPuttSum.setText(String.valueOf(puttSum));
    }

    public String getCurrentHole() {
        // With the position at 1 this returns "1H".
        return mCurrentPagerPosition + "H";
    }

    public int getCurrentPosition() {
        return mCurrentPagerPosition;
    }

    public void refreshHoleTabs() {
        // Called from the parent adapter's getItemPosition, which can run before this fragment has
        // built its adapter, hence the null check.
        if (mScoreCardPagerAdapter != null) {
            mScoreCardPagerAdapter.notifyDataSetChanged();
        }
    }

    private class ScoreCardPagerAdapter extends FragmentStatePagerAdapter {
        public ScoreCardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // A data-change notification makes each live hole page redraw. The inherited position
            // is returned, so the pages are kept.
            if (object instanceof ScoreCardDetailContentFragment) {
                ((ScoreCardDetailContentFragment) object).updateView();
            }
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based, so page 0 is shown as "1".
            return "" + (position + 1);
        }

        @Override
        public Fragment getItem(int position) {
            // Each hole page gets the record, its hole position within this course, and the course
            // index.
            ScoreCardDetailContentFragment sfc = ScoreCardDetailContentFragment.getInstance(mLocalRecordSeq, position, mIdx);
            sfc.setListener(new ScoreCardDetailContentFragment.OnDataChangeListener() {
                @Override
                public void onScoreDataChanged(int viewPos) {

                    Logger.e("onScoreDataChanged ====== " + viewPos);
                    // Reloading replaces mRecordHoles with a new list, so the totals and tabs use
                    // the values the page just saved.
                    loadScoreCard();
                    setSumValue();
                    mSlidingTabLayout.updateData(mRecordHoles, viewPos);
                }
            });
            return sfc;
        }

        @Override
        public int getCount() {
            // One page per hole of this course.
            return mRecordHoles.size();
        }
    }
}
