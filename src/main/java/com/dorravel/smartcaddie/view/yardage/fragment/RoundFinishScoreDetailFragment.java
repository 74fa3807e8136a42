/*
 * Shows one nine-hole half (OUT or IN) of a scorecard. It holds an inner pager of nine hole pages,
 * a sliding tab strip, a simple/advanced toggle and a row of par, stroke and putt totals. The
 * inner pager is registered with the parent's ScoreMainViewPager as the left pager for OUT or the
 * right pager for IN. Hole changes are reported to the parent through appendTitleText. Content
 * pages report edits through onScoreDataChanged, which recomputes the totals and refreshes the
 * matching tab. Switching mode rebuilds the adapter, so the pages are created again with "Simple"
 * or "Advanced". The fragment must be a child of RoundFinishScoreCardFragment.
 */
package com.dorravel.smartcaddie.view.yardage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScoreView;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.util.ScoreMainViewPager;
import com.dorravel.smartcaddie.util.SlidingTabLayout;
import com.dorravel.smartcaddie.view.common.BaseFragment;

import java.util.ArrayList;

public class RoundFinishScoreDetailFragment extends  BaseFragment implements RoundFinishDetailContentFragment.OnDataChangeListener {
    public static final String TAG = RoundFinishScoreDetailFragment.class.getSimpleName();

    private View mView;
    private COURSE_TYPE mCourseType; //홀별 들어갈 데이터가 out 인지 in 인지 구분 하기 위한 변수
    private long mScoreCardSeq;
    /**
     * 1-based hole number within this half: the inner pager position plus one.
     */
    private int mCurrentPagerPosition = 1;
    private SlidingTabLayout mSlidingTabLayout;  // 슬라이딩 탭 레이아웃
    private ViewPager mViewPager;               // 홀별  RoundFinishDetailContentFragment 을 관리하는 Pager
    private ScoreCardPagerAdapter mScoreCardPagerAdapter;

    private TextView mTvParSum;
    private TextView mTvStrokeSum;
    private TextView mTvPuttSum;

    private RoundFinishScoreCardFragment mInsertScoreCardFragment;
    private ScoreMainViewPager mMainViewPager;

    /**
     * Passed as is to the tab layout and to setSumValue, both of which must handle null.
     */
    private ArrayList<RecordHole> mRecordHoles = null;

    private TextView tvTabSimple;
    private TextView tvTabAdvanced;
    private View vTabSimple;
    private View vTabAdvanced;
    private int mCurrentUi = 0;  //0:simple, 1:advanced

    public enum COURSE_TYPE{
        OUT, IN
    }

    public static RoundFinishScoreDetailFragment getInstance(COURSE_TYPE type, long scoreSeq){
        Bundle bundle = new Bundle();
        // COURSE_TYPE is an enum and so Serializable; onCreate casts it back from the arguments.
        bundle.putSerializable("type", type);
        bundle.putLong("scoreCardSeq", scoreSeq);
        RoundFinishScoreDetailFragment fragment = new RoundFinishScoreDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCourseType = (COURSE_TYPE)getArguments().getSerializable("type");
        mScoreCardSeq = getArguments().getLong("scoreCardSeq");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_round_finish_score_detail, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;

        // The label shows the enum constant name of the stored default score-view setting.
        DefaultValueScoreView defaultScoreType = SettingDefaultValuesStore.ScoreView.getValue(getContext(),DefaultValueScoreView.class);
        TextView textView = (TextView) view.findViewById(R.id.tv_score_type);
        textView.setText(defaultScoreType.name());

        tvTabSimple = (TextView)view.findViewById(R.id.tvTabSimple);
        tvTabAdvanced = (TextView)view.findViewById(R.id.tvTabAdvanced);
        vTabSimple = view.findViewById(R.id.vTabSimple);
        vTabAdvanced= view.findViewById(R.id.vTabAdvanced);
        // setSimpleAdvancedTab returns early when the tab is already selected, but resetModeUI
        // still runs, so the pages are rebuilt on every click.
        tvTabSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSimpleAdvancedTab(0);
                resetModeUI();

            }
        });
        tvTabAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSimpleAdvancedTab(1);
                resetModeUI();
            }
        });

        mTvParSum = (TextView)view.findViewById(R.id.tv_par_row_sum);
        mTvStrokeSum = (TextView)view.findViewById(R.id.tv_storke_row_sum);
        mTvPuttSum = (TextView)view.findViewById(R.id.tv_putt_row_sum);

        mViewPager = (ViewPager)view.findViewById(R.id.viewpager_detail);
        // First build, in simple mode, since mCurrentUi starts at 0.
        resetModeUI();

    }

    private void resetModeUI()
    {
        // A new adapter on every call makes getItem run again, so every page is created with the
        // current mCurrentUi.
        mScoreCardPagerAdapter = new ScoreCardPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mScoreCardPagerAdapter);

        mSlidingTabLayout = (SlidingTabLayout)mView.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.score_hole_tab_row, R.id.tv_hole);
        mSlidingTabLayout.setHoleScoreList(mRecordHoles);
        // The tab strip is bound after the adapter is set, so it builds one tab per page.
        mSlidingTabLayout.setViewPager(mViewPager);

        // The parent must be a RoundFinishScoreCardFragment, or this cast fails.
        mInsertScoreCardFragment = (RoundFinishScoreCardFragment) getParentFragment();

        mViewPager.addOnPageChangeListener(mOnPageChangeListener);


        mMainViewPager = mInsertScoreCardFragment.getPager();

        // OUT becomes the left pager and IN the right, matching the parent's page order: 0 is OUT,
        // 1 is IN.
        if(mCourseType.equals(COURSE_TYPE.OUT))
            mMainViewPager.setLeftPager(mViewPager);
        else
            mMainViewPager.setRightPager(mViewPager);
    }

    private void setSimpleAdvancedTab(int i) {
        // Leaves the colours and adapter untouched when the same mode is chosen again.
        if(mCurrentUi == i)
            return;

        mCurrentUi = i;
        if(mCurrentUi == 0) {
            // The selected tab gets the accent colour, full alpha and a visible underline; the
            // other is white at 0.6 alpha with its underline gone.
            tvTabSimple.setTextColor(Color.parseColor("#f68d0d"));
            tvTabSimple.setAlpha(1);
            tvTabAdvanced.setTextColor(Color.parseColor("#ffffff"));
            tvTabAdvanced.setAlpha(0.6f);
            vTabSimple.setVisibility(View.VISIBLE);
            vTabAdvanced.setVisibility(View.GONE);
        }
        else {
            tvTabSimple.setTextColor(Color.parseColor("#ffffff"));
            tvTabSimple.setAlpha(0.6f);
            tvTabAdvanced.setTextColor(Color.parseColor("#f68d0d"));
            tvTabAdvanced.setAlpha(1);
            vTabSimple.setVisibility(View.GONE);
            vTabAdvanced.setVisibility(View.VISIBLE);
        }
        // Rebinds the existing pages through getItemPosition. The mode string itself reaches only
        // pages that getItem creates later.
        mScoreCardPagerAdapter.notifyDataSetChanged();
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Example: moving to position 2 gives hole 3, which getCurrentHole returns as "3H".
            mCurrentPagerPosition = position+1;
            mInsertScoreCardFragment.appendTitleText(mCurrentPagerPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onScoreDataChanged(int position) {
        setSumValue();
        mSlidingTabLayout.updateData(position);
    }

    /**
     * Par is summed over all holes, but strokes and putts only over edited holes, so unplayed
     * holes add nothing. Does nothing while mRecordHoles is null.
     */
    public void setSumValue(){
        if(mRecordHoles == null)
            return;
        int totalpar = 0;
        int totalStroke = 0;
        int totalPutting = 0;
        // Example: pars 4, 3 and 5 with only the first two holes edited, at strokes 5 and 4, give
        // par 12 and strokes 9.
        for(int i=0; i<mRecordHoles.size(); i++){
            RecordHole hole = mRecordHoles.get(i);
            totalpar = totalpar + hole.getPar();
            //strokeSum, puttingSum은 점수를 입력한 홀만 더해지도록 한다.
            if(hole.isEdited()) {
                totalStroke = totalStroke + hole.getStroke();
                totalPutting = totalPutting + hole.getPutting();
            }
        }
        mTvParSum.setText(String.valueOf(totalpar));
        mTvStrokeSum.setText(String.valueOf(totalStroke));
        mTvPuttSum.setText(String.valueOf(totalPutting));
    }

    public String getCurrentHole(){
        return mCurrentPagerPosition+"H";
    }
    public int getCurrentPosition(){ return mCurrentPagerPosition; }

    /**
     * Called from the parent's adapter in getItemPosition; does nothing before resetModeUI has
     * built an adapter.
     */
    public void refreshHoleTabs(){
        if(mScoreCardPagerAdapter != null) {
            mScoreCardPagerAdapter.notifyDataSetChanged();
        }
    }

    private class ScoreCardPagerAdapter extends FragmentStatePagerAdapter {

        public ScoreCardPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getItemPosition(Object object) {
            if(object instanceof RoundFinishDetailContentFragment)
            {
                RoundFinishDetailContentFragment fragment = (RoundFinishDetailContentFragment)object;
                // Reloads the hole score and redraws each existing page. The inherited
                // POSITION_UNCHANGED keeps the page instead of recreating it.
                fragment.getHoleScore();
                fragment.updateView();
            }
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            // The only argument a page gets is the mode string; mCurrentUi is read at the moment
            // the page is built.
            return RoundFinishDetailContentFragment.getInstance(mCurrentUi == 1 ? "Advanced" : "Simple");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tabs read "1H" to "9H" for both OUT and IN.
            return (position+1)+"H";
        }

        @Override
        public int getCount() {
            // Nine holes per half.
            return 9;
        }
    }
}
