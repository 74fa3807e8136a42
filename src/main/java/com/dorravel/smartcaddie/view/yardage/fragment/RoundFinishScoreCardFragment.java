/*
 * Shows a finished round's scorecard as a two-page pager, OUT holes on page 0 and IN holes on page
 * 1, and saves any change when the fragment is destroyed. onCreate loads the Scorecard by sequence
 * number and keeps its Gson JSON as a snapshot. onDestroy reads the row again and compares its
 * JSON with that snapshot. If they differ, it stamps the modify date, clears the synced flag,
 * updates the row and starts an async upload. The child detail fragments reach this fragment
 * through getPager and appendTitleText, and an OK result for REQUEST_CODE_FINISH passes OK up to
 * the host and closes it.
 */
package com.dorravel.smartcaddie.view.yardage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.ormlite.ScorecardOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.scorecardutil.ScorecardSyncManager;
import com.dorravel.smartcaddie.util.ScoreMainViewPager;
import com.dorravel.smartcaddie.view.common.BaseFragment;

import java.sql.SQLException;
import java.util.Date;

public class RoundFinishScoreCardFragment extends BaseFragment {
    public static final  String TAG = RoundFinishScoreCardFragment.class.getSimpleName();

    private long mScoreCardSeq;

    /**
     * Loaded in onCreate; onDestroy replaces it with a fresh read of the same row.
     */
    private Scorecard mScoreCard;           //기존에 저장된 스코어카드

    private ScoreMainViewPager mViewPager;  //OUT&IN 홀을 관리하는  메인 뷰 페이저
    private PagerAdapter mPagerAdapter;     //메인 뷰 페이저  어댑터     - OUT / IN 홀 뷰 페이와 연결  조회로 갱신시에 필요
    private TextView mActionbarTitle;
    /**
     * Request code that onActivityResult matches before it finishes the host with RESULT_OK.
     */
    private int REQUEST_CODE_FINISH = 1;
    /**
     * Gson JSON of the scorecard as first loaded; stays null if the query threw.
     */
    private String originalComparableScorecardData = null;          //수정된 점수를 기존값과 대소해서 저장하기 위해

    /**
     * Private, so callers go through invoke, which always sets the arguments.
     */
    private static RoundFinishScoreCardFragment getInstance() {
        return new RoundFinishScoreCardFragment();
    }

    /**
     * Uses replace, so any fragment already in resId is removed; behaves like the four-argument
     * overload with addToBackStack false.
     */
    public static void invoke(AppCompatActivity parent, int resId, long scoreCardSeq) {
        FragmentManager fragmentManager = parent.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        RoundFinishScoreCardFragment fragment = RoundFinishScoreCardFragment.getInstance();

        Bundle bundle = new Bundle();
        bundle.putLong("scoreCardSeq", scoreCardSeq);

        fragment.setArguments(bundle);

        transaction.replace(resId, fragment, TAG);
        transaction.commit();

    }

    /**
     * With addToBackStack true, pressing back restores the replaced fragment instead of leaving
     * the screen.
     */
    public static void invoke(AppCompatActivity parent, int resId, long scoreCardSeq, boolean addToBackStack) {
        FragmentManager fragmentManager = parent.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        RoundFinishScoreCardFragment fragment = RoundFinishScoreCardFragment.getInstance();

        Bundle bundle = new Bundle();
        bundle.putLong("scoreCardSeq", scoreCardSeq);

        fragment.setArguments(bundle);

        transaction.replace(resId, fragment, TAG);

        if (addToBackStack) {
            transaction.addToBackStack(TAG);
        }

        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes arguments are set; both invoke overloads set them.
        mScoreCardSeq = getArguments().getLong("scoreCardSeq");

        ScorecardOrmHelper scorecardOrmHelper = ScorecardOrmHelper.getHelper(this.getContext());
        try{
            // queryForId gives null when no row matches, and Gson then serializes the null as the
            // text "null".
            mScoreCard = scorecardOrmHelper.getDaoScorecard().queryForId(mScoreCardSeq);

            //current state scorecard data
            originalComparableScorecardData = RequestClient.getRetrofitGson().toJson(mScoreCard);
        }catch(SQLException e){}

        // Also reached after a caught SQLException, so the helper is released on that path too.
        scorecardOrmHelper.close();

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_round_finish_score, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewPager = (ScoreMainViewPager)view.findViewById(R.id.viewpager_score_main);
        // The child fragment manager makes this fragment own the two page fragments, so they are
        // destroyed along with it.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setEnabled(false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 passes 9 to appendTitleText and page 1 passes 1.
                if(position == 0){
                    appendTitleText(9);
                }else{
                    appendTitleText(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is the value of Activity.RESULT_OK.
        if(REQUEST_CODE_FINISH == requestCode
                && -1 == resultCode)     //OK
        {
            // Reports to the host's caller that the scorecard was changed, then closes the host.
            getActivity().setResult(Activity.RESULT_OK);            //상위 Activity에 수정사항을 전달
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        ScorecardOrmHelper scorecardOrmHelper = ScorecardOrmHelper.getHelper(this.getContext());
        try{
            //get latest saved data
            mScoreCard = scorecardOrmHelper.getDaoScorecard().queryForId(mScoreCard.getLocalScorecardSeq());
            //data from current state to compare
            String comparableScorecardData = RequestClient.getRetrofitGson().toJson(mScoreCard);

            //newly saved data check & call update
            if(!originalComparableScorecardData.equals(comparableScorecardData))
            {
                mScoreCard.setModifyDate(new Date().getTime());
                // The row is marked unsynced and updated locally before the upload is queued.
                mScoreCard.setIsSynced(false);
                mScoreCard.update();

                //async upload scorecard
                ScorecardSyncManager.instance.asynchronizeSaveToServer(getContext().getApplicationContext(), mScoreCard);
            }

        }catch(Exception e){}

        scorecardOrmHelper.close();


        // super runs last, so getContext is still usable for the helper and the sync call above.
        super.onDestroy();
    }

    /**
     * notifyDataSetChanged makes the adapter call getItemPosition for each page, which refreshes
     * the hole tabs of both detail fragments.
     */
    public void notifyPageAdapter(){
        if(mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    public void appendTitleText(int hole){
            String holeText = hole+"H";
            String courseName = "ULike ";
            if(courseName.length() > 14)
                courseName = courseName.substring(0, 14)+"..";
    }

    public ScoreMainViewPager getPager(){
        return mViewPager;
    }

    private class PagerAdapter extends FragmentStatePagerAdapter{

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Refreshes the page in place. The inherited result is POSITION_UNCHANGED, so the
            // fragment is kept rather than recreated.
            if (object instanceof RoundFinishScoreDetailFragment) {
                ((RoundFinishScoreDetailFragment) object).refreshHoleTabs();
            }
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0)
                return RoundFinishScoreDetailFragment.getInstance(RoundFinishScoreDetailFragment.COURSE_TYPE.OUT,mScoreCardSeq);
            else
                return RoundFinishScoreDetailFragment.getInstance(RoundFinishScoreDetailFragment.COURSE_TYPE.IN,mScoreCardSeq);
        }

        @Override
        public int getCount() {
            // Fixed at two pages: OUT, then IN.
            return 2;
        }
    }


}
