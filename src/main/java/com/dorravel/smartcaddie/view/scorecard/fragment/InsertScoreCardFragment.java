/*
 * Shows one stored round's score card so scores can be entered. onViewCreated calls loadScoreCard
 * before initView, and that order is required. loadScoreCard reads the local Record by
 * localRecordSeq, collects the holes of every course, fills each unedited hole with default
 * stroke, putt and fairway values from settings, and saves it. initView then fills the club name,
 * date and front/back course names, and sets up a ViewPager with one ScoreCardDetailFragment per
 * course. Both initView and the pager adapter read mRecord, so neither works until the load has
 * run. A RESULT_OK for REQUEST_CODE_FINISH passes RESULT_OK to the host activity and finishes it.
 */
package com.dorravel.smartcaddie.view.scorecard.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.RecordDiaryPhotoResponse;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueFairwayHit;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValuePutts;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScore;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.ormlite.tables.RecordPhoto;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.scorecard.viewmodel.ScoreCardViewModel;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class InsertScoreCardFragment extends BaseFragment {
    public static final String TAG = "InsertScoreCardFragment";

    private View mView;

    private TextViewEx tvCourseName;                // 골프장 이름
    private TextViewEx tvDate;

    private TextView tvFrontCourseName;             // 전반 코스 이름
    private TextView tvBackCourseName;              // 후반 코스 이름
    private LinearLayout lBackCourse;

    private ViewPager mViewPager;                   // 홀별 상세
    private PagerAdapter mPagerAdapter;

    private TextView tvTabSimple;                   // 심플
    private TextView tvTabAdvanced;                 // 어드벤스드
    private View vTabSimple;
    private View vTabAdvanced;

    private long roundSeq;
    private long roundMemberSeq;
    /**
     * Stays -1 when the arguments carry no value, and loadScoreCard then queries with -1.
     */
    private long localRecordSeq = -1L; // Local record ID

    private ScoreCardViewModel viewModel;
    private int REQUEST_CODE_FINISH = 1;
    /**
     * Nothing in this class assigns it, so initView always opens on page 0.
     */
    private int mSelectionPos = -1;

    private Dialog mProgressDialog;

    private RecordOrmHelper helper;

    private DefaultScoringMode mMode;
    private ArrayList<RecordHole> mRecordHoles = null;
    private Record mRecord;
    private RecordCourse mRecordCourseOut, mRecordCourseIn;
    private RecordHole mRecordHole;
    private ArrayList<RecordDiaryPhotoResponse> mRecordDiaryPhoto = null;

    /**
     * 0 is the simple tab and 1 the advanced tab. Because it starts at 0, a first
     * setSimpleAdvancedTab(0) returns early and the simple tab keeps its styling from the layout.
     */
    private int mCurrentUi = 0;

    private Locale locale = Locale.getDefault();

    public static InsertScoreCardFragment getInstance(long roundSeq, long roundMemberSeq, long localRecordSeq) {
        InsertScoreCardFragment instance = new InsertScoreCardFragment();
        Bundle args = new Bundle();
        args.putLong("roundSeq", roundSeq);
        args.putLong("roundMemberSeq", roundMemberSeq);
        args.putLong("localRecordSeq", localRecordSeq);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity get this same ViewModel
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ScoreCardViewModel.class);
        roundSeq = getArguments().getLong("roundSeq", -1L);
        roundMemberSeq = getArguments().getLong("roundMemberSeq", -1L);
        localRecordSeq = getArguments().getLong("localRecordSeq", -1L);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_insert_score_card, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which dereferences mRecord and the two course fields without a
        // null check on mRecord.
        loadScoreCard();
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result for REQUEST_CODE_FINISH with RESULT_OK closes the screen; any other result
        // leaves it open.
        if (REQUEST_CODE_FINISH == requestCode && Activity.RESULT_OK == resultCode) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // The load methods already close the helper and set it to null in their finally blocks, so
        // this only acts if one of them is still running or failed before clearing it.
        if (helper != null)
            helper.close();

        helper = null;
        super.onDestroy();
    }

    private void initView() {
        tvCourseName = mView.findViewById(R.id.tvCourseName);
        tvDate = mView.findViewById(R.id.tvDate);
        tvFrontCourseName = mView.findViewById(R.id.tvFrontCourseName);
        tvBackCourseName = mView.findViewById(R.id.tvBackCourseName);
        mViewPager =  mView.findViewById(R.id.viewpager_detail);
        // A child fragment manager is used because the pages are nested inside this fragment.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setEnabled(false);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        tvTabSimple = mView.findViewById(R.id.tvTabSimple);
        tvTabAdvanced = mView.findViewById(R.id.tvTabAdvanced);
        vTabSimple = mView.findViewById(R.id.vTabSimple);
        vTabAdvanced = mView.findViewById(R.id.vTabAdvanced);
        lBackCourse =  mView.findViewById(R.id.lBackCourse);

        // The English locale keeps the AM/PM marker in English whatever the device language is,
        // and 'a hh' gives a 12-hour clock.
        final SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy.MM.dd a hh:mm", Locale.ENGLISH);

        // Name precedence is English, then the local name if it is non-null, then English again
        // unless the device locale equals Locale.KOREA. For example, on a ko_KR device with a
        // local name the local name shows, while on an en_US device the English name wins.
        if(mRecordCourseOut != null){
            tvFrontCourseName.setText(mRecordCourseOut.getCourseNameEng());
            if(mRecordCourseOut.getCourseNameLocal() != null) {
                tvFrontCourseName.setText(mRecordCourseOut.getCourseNameLocal());
            }
            if (!locale.equals(Locale.KOREA)) {
                tvFrontCourseName.setText(mRecordCourseOut.getCourseNameEng());
            }
        }

        if(mRecordCourseIn != null){
            tvBackCourseName.setText(mRecordCourseIn.getCourseNameEng());
            if(mRecordCourseIn.getCourseNameLocal() != null){
                tvBackCourseName.setText(mRecordCourseIn.getCourseNameLocal());
            }
            if (!locale.equals(Locale.KOREA)) {
                tvBackCourseName.setText(mRecordCourseIn.getCourseNameEng());
            }
        }else{
            lBackCourse.setVisibility(View.GONE);
        }

        tvCourseName.setText(mRecord.getGolfclubNameEng());
        // The club-name view appears only when a local name exists and differs from the English
        // name ignoring case. For example, local "ABC" and English "abc" hide it. In that case the
        // English text set just above is never seen.
        if(StringUtils.isBlank(mRecord.getGolfclubNameLocal()) || mRecord.getGolfclubNameEng().equalsIgnoreCase(mRecord.getGolfclubNameLocal())){
            tvCourseName.setVisibility(View.GONE);
        }else{
            tvCourseName.setVisibility(View.VISIBLE);
            tvCourseName.setText(mRecord.getGolfclubNameLocal());
        }

        tvDate.setText(sdFormat.format(new Date(mRecord.getRoundDate())));

        mMode = (DefaultScoringMode) SettingDefaultValuesStore.ScoringMode.getValue(getContext(), DefaultScoringMode.class);
        if(mMode == DefaultScoringMode.Simple){
            setSimpleAdvancedTab(0);
        }else{
            setSimpleAdvancedTab(1);
        }

        // A selection below 9 means a hole on the front nine, so the first course page is chosen.
        if(mSelectionPos < 9){
            mViewPager.setCurrentItem(0);
        }else{
            mViewPager.setCurrentItem(1);
        }

        tvTabSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSimpleAdvancedTab(0);
            }
        });

        tvTabAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSimpleAdvancedTab(1);
            }
        });

        tvFrontCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mViewPager.getCurrentItem() == 1){
                    mViewPager.setCurrentItem(0);
                }
            }
        });

        tvBackCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to the back page is allowed only when the round has exactly two
                // courses, matching the pager's page count.
                if(mRecord.getRoundCourseList().size() == 2) {
                    if(mViewPager.getCurrentItem() == 0) {
                        mViewPager.setCurrentItem(1);
                    }
                }
            }
        });
    }

    /**
     * Only changes the highlight of the two tab labels and which underline view is visible; the
     * pages themselves are untouched.
     */
    private void setSimpleAdvancedTab(int pos) {

        if(mCurrentUi == pos){
            return;
        }

        mCurrentUi = pos;

        if(pos == 0){
            tvTabSimple.setTextColor(Color.parseColor("#f68d0d"));
            tvTabSimple.setAlpha(1.0f);
            tvTabAdvanced.setTextColor(Color.parseColor("#ffffff"));
            tvTabAdvanced.setAlpha(0.6f);
            vTabSimple.setVisibility(View.VISIBLE);
            vTabAdvanced.setVisibility(View.GONE);
        }else{
            tvTabSimple.setTextColor(Color.parseColor("#ffffff"));
            tvTabSimple.setAlpha(0.6f);
            tvTabAdvanced.setTextColor(Color.parseColor("#f68d0d"));
            tvTabAdvanced.setAlpha(1.0f);
            vTabSimple.setVisibility(View.GONE);
            vTabAdvanced.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page 0 is the front course, so its name takes the highlight color while the back-course name
     * turns white, and the other way round for page 1.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if(position == 0){
                tvFrontCourseName.setTextColor(Color.parseColor("#f68d0d"));
                tvBackCourseName.setTextColor(Color.parseColor("#ffffff"));
            }else{
                tvFrontCourseName.setTextColor(Color.parseColor("#ffffff"));
                tvBackCourseName.setTextColor(Color.parseColor("#f68d0d"));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Runs on the main thread and writes to the database. It queries the record, then flattens the
     * holes of every course in course order into mRecordHoles. The first course becomes the front
     * (out) course and the second the back (in) course; any further course adds only its holes.
     */
    public void loadScoreCard() {
        mRecordHoles = new ArrayList<RecordHole>();

        helper = RecordOrmHelper.getHelper(getContext());
        try {
            mRecord = helper.getDaoRecord().queryForId(localRecordSeq);

            String json = RequestClient.getRetrofitGson().toJson(mRecord);

            int idx =0;
            for(RecordCourse roundCourse : mRecord.getRoundCourseList()){
                mRecordHoles.addAll(roundCourse.getRoundHoleList());
                if(idx == 0){
                    mRecordCourseOut = roundCourse;
                }else if(idx == 1){
                    mRecordCourseIn = roundCourse;
                }
                idx++;
            }

            // Builds the photo list for the first hole. It always begins with a leading entry
            // (true, -1, ""), followed by one entry per stored photo. A null and an empty photo
            // list both give just that leading entry. An empty hole list makes get(0) throw, the
            // outer catch takes it, and no defaults are applied.
            mRecordHole = mRecordHoles.get(0);
            if(mRecordHole.getScorePhotoList() == null){
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));
            }else if(mRecordHole.getScorePhotoList().size() == 0){
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));

            }else if(mRecordHole.getScorePhotoList().size() > 0){
                mRecordDiaryPhoto = new ArrayList<>();
                mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse(true, -1, ""));
                for(RecordPhoto recordPhoto : mRecordHole.getScorePhotoList()){
                    mRecordDiaryPhoto.add(new RecordDiaryPhotoResponse( false, recordPhoto.getHolePhotoSeq(), recordPhoto.getImageUrl()));
                }
            }
            mRecordHole = null;

            // All three defaults come back as strings, and the branches below compare them with
            // literal labels.
            String defaultScore = ((DefaultValueScore) SettingDefaultValuesStore.DefaultScore.getValue(getContext(), DefaultValueScore.class)).toListString();
            String defaultPutts = ((DefaultValuePutts) SettingDefaultValuesStore.DefaultPutts.getValue(getContext(), DefaultValuePutts.class)).toListString();
            String defaultFairwayHit = ((DefaultValueFairwayHit) SettingDefaultValuesStore.FairwayHit.getValue(getContext(), DefaultValueFairwayHit.class)).toListString();

            for(RecordHole recordHole : mRecordHoles) {
                // Holes the user already edited keep their values; only untouched holes get
                // defaults.
                if(!recordHole.isEdited()){
                    int nPar = recordHole.getPar();
                    // Stroke is par for "Par", par + 1 for "Bogey" and par + 2 for "Double Bogey";
                    // any other value leaves the stroke as stored. For example, a par-4 hole under
                    // "Bogey" gets 5.
                    if("Par".equals(defaultScore)){
                        recordHole.setStroke(nPar);
                    }else if("Bogey".equals(defaultScore)){
                        nPar++;
                        recordHole.setStroke(nPar);
                    }else if("Double Bogey".equals(defaultScore)){
                        nPar = nPar + 2;
                        recordHole.setStroke(nPar);
                    }

                    // Any value other than "Not Selected" is parsed as an integer, so "2" gives 2
                    // putts. A non-numeric value throws, the outer catch takes it, and the
                    // remaining holes are left as they were.
                    if(!defaultPutts.equals("Not Selected")) {
                        int nPutts = Integer.parseInt(defaultPutts);
                        recordHole.setPutting(nPutts);
                    }

                    // Only the fairway-hit setting ON marks an unedited hole as hit.
                    int nFairwayHit = 1;
                    if ("ON".equals(defaultFairwayHit)) recordHole.setFairwayHit(nFairwayHit);
                    // Each hole is saved on its own, and a failed save only skips that hole.
                    try {
                        recordHole.update();
                    } catch (SQLException e) {
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // The helper is released after every load, successful or not, so it is not held open
            // while the screen is shown.
            helper.close();
            helper = null;
        }
    }


    /**
     * Reloads the record and its flattened hole list like loadScoreCard, but applies no defaults
     * and keeps the first hole in mRecordHole.
     */
    private void loadRecordHole() {
        mRecordHoles = new ArrayList<RecordHole>();

        helper = RecordOrmHelper.getHelper(getContext());
        try {
            mRecord = helper.getDaoRecord().queryForId(localRecordSeq);
            for(RecordCourse roundCourse : mRecord.getRoundCourseList()){
                mRecordHoles.addAll(roundCourse.getRoundHoleList());
            }
            mRecordHole = mRecordHoles.get(0);
        } catch (Exception e) {
        } finally {
            helper.close();
            helper = null;
        }
    }

    /**
     * One page per course of the record, each a ScoreCardDetailFragment for that course index.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // When this adapter is notified of a data change, each detail page refreshes its own
            // nested hole pager. Returning the inherited position keeps the existing pages rather
            // than recreating them.
            if (object instanceof ScoreCardDetailFragment) {
                ((ScoreCardDetailFragment) object).refreshHoleTabs();
            }
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0){
                // Both branches produce the same fragment; the position serves as the course
                // index.
                return ScoreCardDetailFragment.getInstance(localRecordSeq, position);
            }
            return ScoreCardDetailFragment.getInstance(localRecordSeq, position);
        }

        @Override
        public int getCount() {
            // Depends on mRecord having been loaded; one page per course.
            return mRecord.getRoundCourseList().size();
        }
    }
}
