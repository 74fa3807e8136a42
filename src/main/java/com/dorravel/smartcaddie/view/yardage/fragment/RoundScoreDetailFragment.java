/*
 * Shows one nine of a saved round, either the first or the second course of the record, as a
 * swipeable scorecard with par, stroke and putt totals. onViewCreated reads the bundle written by
 * getInstance, then loadScoreCard reads the record from the database into mRecordHoles, filling
 * unedited holes with the configured defaults and saving them. After that, initView binds the
 * views, computes totals and builds the pager and sliding tabs. mRecordHoles is read by
 * setSumValue, the adapter's page count and the tab layout, so loadScoreCard has to run before
 * initView. When a child page reports a change, the list is reloaded and the totals and tabs are
 * refreshed.
 */
package com.dorravel.smartcaddie.view.yardage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueFairwayHit;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValuePutts;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScore;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.SlidingTabLayout;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.scorecard.fragment.ScoreCardDetailContentFragment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

public class RoundScoreDetailFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = RoundScoreDetailFragment.class.getSimpleName();

    private TextView        mTvScoreType;   //표시할 스코어 타입
    private TextView        tvFrontBack;    //표시할 IN OUT
    private TextView        mTvParSum;
    private TextView        mTvStrokeSum;
    private TextView        mTvPuttSum;
    private View            mView;
    private ViewPager	    mViewPager;
    private ScoreCardPagerAdapter mScoreCardPagerAdapter;
    private SlidingTabLayout    mSlidingTabLayout;
    /**
     * Only set while loadScoreCard runs; it is opened at the start of each load and closed and
     * nulled in its finally block.
     */
    private RecordOrmHelper     helper;

    /**
     * Holds the holes of the selected course only; each load replaces it with a new list.
     */
    private ArrayList<RecordHole>   mRecordHoles;
    private Record                  mRecord;

    /**
     * Also used as the position of the course in the record's course list, so 0 selects the first
     * course and 1 the second.
     */
    private int mIdx;   //idx : front(0) , back(1)
    /**
     * Index of the tapped hole across the whole round, so back-nine holes arrive as 9 to 17.
     */
    private int mSelectedIdx;
    /**
     * Primary key used to query the Record row; it is also passed to each child page.
     */
    private long mLocalRecordSeq;

    /**
     * @param recordSeq 라운드 시퀀스
     * @param selectedIndex 해당 페이지에서 클릭한 홀 인덱스
     * @param idx front,back
     */
    public static RoundScoreDetailFragment getInstance(long recordSeq , int selectedIndex,int idx){
        // The keys written here must match the ones read in onViewCreated; keeping them in the
        // arguments bundle lets the framework restore them when it recreates the fragment.
        RoundScoreDetailFragment fragment = new RoundScoreDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("localRecordSeq",recordSeq);
        bundle.putInt("selectedIdx",selectedIndex);
        bundle.putInt("idx", idx);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_round_score_detail, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is only filled by getInstance; a fragment built any other way has no
        // arguments and fails here.
        mLocalRecordSeq = getArguments().getLong("localRecordSeq");
        mSelectedIdx = getArguments().getInt("selectedIdx");
        mIdx = getArguments().getInt("idx");

        // The order matters: initView calls setSumValue and creates the adapter, and both read
        // mRecordHoles, which only exists after loadScoreCard.
        loadScoreCard();    //스코어카드 데이터 애드 하기
        initView();
    }
    private void initView() {
        mTvScoreType= (TextView) mView.findViewById(R.id.tv_score_type);
        tvFrontBack = (TextView) mView.findViewById(R.id.tvFrontBack);
        mTvParSum   = (TextView) mView.findViewById(R.id.tv_par_row_sum);
        mTvStrokeSum= (TextView) mView.findViewById(R.id.tv_storke_row_sum);
        mTvPuttSum  = (TextView) mView.findViewById(R.id.tv_putt_row_sum);

        setSumValue();  //Sum값 갱신

        //뷰페이저로 스코어카드 페이지를 슬라이드하며 선택하도록 만듦.
        mViewPager = (ViewPager) mView.findViewById(R.id.viewpager_detail);
        mScoreCardPagerAdapter = new ScoreCardPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mScoreCardPagerAdapter);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        // In "Simple" scoring mode the header label switches to the common score string; in any
        // other mode it keeps the layout's text.
        String s =SettingDefaultValuesStore.ScoringMode.getValue(getContext(),DefaultScoringMode.class).toListString();
        if(s.equals("Simple")){
            mTvScoreType.setText(getContext().getString(R.string.common_score));
        }
        //슬라이딩탭 설정
        mSlidingTabLayout = (SlidingTabLayout) mView.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setCustomTabView(R.layout.score_hole_tab_row,R.id.tv_hole);
        // The tabs get the current list object, but later loads replace mRecordHoles, so the
        // change callback sends each new list through updateData.
        mSlidingTabLayout.setHoleScoreList(mRecordHoles);
        mSlidingTabLayout.setViewPager(mViewPager);

        //선택한 홀에 따른 초기 페이지 셋
        if(mIdx==0 && mSelectedIdx<9){  //front
            mViewPager.setCurrentItem(mSelectedIdx);
        }else if(mIdx==1){          //back
            mViewPager.setCurrentItem(mSelectedIdx-9);
        }
    }

    /**
     * Sum value 설정 하기
     */
    public void setSumValue(){
        // Par is summed over every hole, but strokes and putts only over holes whose isEdited is
        // true, e.g. pars 4, 3, 5 with only the first edited at 5 strokes and 2 putts give 12, 5
        // and 2.
        int sumPar=0;
        int sumStroke=0;
        int sumPutting=0;

        for (int i = 0; i < mRecordHoles.size(); i++) {
            RecordHole recordHole = mRecordHoles.get(i);
            sumPar += recordHole.getPar();
            if(recordHole.isEdited()) {
                sumStroke += recordHole.getStroke();
                sumPutting = sumPutting + recordHole.getPutting();
            }
        }
        // Any mIdx other than 0 is labelled IN.
        if(mIdx==0) {   //front
            tvFrontBack.setText("OUT");
        }
        else{
            tvFrontBack.setText("IN");
        }
        mTvParSum.setText(String.valueOf(sumPar));
        mTvStrokeSum.setText(String.valueOf(sumStroke));
        mTvPuttSum.setText(String.valueOf(sumPutting));
    }

    public void loadScoreCard(){
        // Starting from a new list on every call keeps reloads from the change callback from
        // adding the holes twice.
        mRecordHoles = new ArrayList<RecordHole>();
        helper = RecordOrmHelper.getHelper(getContext());
        try{
            // Any exception from here to the end of the try block is caught silently, leaving
            // mRecordHoles with whatever was added before it.
            mRecord = helper.getDaoRecord().queryForId(mLocalRecordSeq);
            Iterator<RecordCourse> iterator = mRecord.getRoundCourseList().iterator();

            // Counts courses in iteration order; only the course at position mIdx adds its holes.
            int courseIndex = 0;
            while(iterator.hasNext()){
                RecordCourse course = iterator.next();
                if(mIdx == courseIndex){
                    mRecordHoles.addAll(course.getRoundHoleList());
                }
                courseIndex++;
            }

            //스코어, 퍼트, 페어웨이 안착의 기본값을 가져온다.
            String sDefStrokeValue = SettingDefaultValuesStore.DefaultScore.getValue(getContext(), DefaultValueScore.class).toListString();
            String sPuttsValue = SettingDefaultValuesStore.DefaultPutts.getValue(getContext(), DefaultValuePutts.class).toListString();
            String sFairwayHitValue = SettingDefaultValuesStore.FairwayHit.getValue(getContext(),DefaultValueFairwayHit.class).toListString();
            for (RecordHole hole : mRecordHoles) {
                // Stroke defaults are par, par + 1 or par + 2, e.g. par 4 with "Bogey" gives 5;
                // any other setting leaves the stroke unchanged.
                if(!hole.isEdited()){  //false 이면 값 세팅해주기.
                    int par = hole.getPar();

                    if("Par".equals(sDefStrokeValue)){    //파
                        hole.setStroke(par);
                    }
                    else if("Bogey".equals(sDefStrokeValue)) //보기
                    {
                        int s = par + 1;
                        hole.setStroke(s);
                    }
                    else if("Double Bogey".equals(sDefStrokeValue)) // 더블보기
                    {
                        int s = par + 2;
                        hole.setStroke(s);
                    }

                    // Any setting other than "Not Selected" is parsed as a whole number of putts.
                    if( !sPuttsValue.equals("Not Selected") ){  //Not Selected가 아닌경우만.
                        hole.setPutting(Integer.parseInt(sPuttsValue));
                    }

                    // The fairway flag is only set to 1, never cleared, and only when the setting
                    // is "ON".
                    if ("ON".equals(sFairwayHitValue)) hole.setFairwayHit(1);

                    // Each hole is saved on its own; a failed update is ignored and the loop moves
                    // on to the next hole.
                    try {
                        hole.update();
                    } catch (SQLException e) {
                    }
                }
            }

        }catch (Exception e){
        }finally {
            // Runs on success and failure alike, so the helper is always released and the field
            // cleared.
            helper.close();
            helper=null;
        }


    }

    /**
     * Adapter
     */
    private class ScoreCardPagerAdapter extends FragmentStatePagerAdapter {
        public ScoreCardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Refreshes existing content pages in place; the super call keeps the default position
            // result, so pages are not recreated.
            if ( object instanceof ScoreCardDetailContentFragment) {
                ((ScoreCardDetailContentFragment) object).updateView();
            }
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based within the nine, so the back course also starts at "1".
            return  (position + 1) + "";
        }

        @Override
        public Fragment getItem(int position) {
            // The child gets the record key, its page position and the course index so it can load
            // the same hole on its own.
            ScoreCardDetailContentFragment roundVideoContentFragment = ScoreCardDetailContentFragment.getInstance(mLocalRecordSeq,position,mIdx);
            roundVideoContentFragment.setListener(new ScoreCardDetailContentFragment.OnDataChangeListener() {
                @Override
                public void onScoreDataChanged(int position) {  //값 변경 시 합계와 탭 갱신
                    Logger.e("onScoreDataChanged ====== " + position);
                    loadScoreCard();
                    setSumValue();
                    mSlidingTabLayout.updateData(mRecordHoles,position);
                }
            });

            return roundVideoContentFragment;
        }

        @Override
        public int getCount() {
            // One page per hole in the selected course; an empty list gives no pages.
            return mRecordHoles.size();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Registered on the pager in initView; all three callbacks are empty, so paging causes no
     * extra work here.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    };

}
