/*
 * Shows a read-only score card for one stored round in a full-screen dialog, with one pager page
 * per course of the round. The fragment is created through getInstance, which puts the record
 * sequence and a hole index into its arguments, and onCreate reads them back. onCreateDialog loads
 * the record and its courses before initView and initEvent run, because both read mRecord and the
 * course fields. Tapping the Simple or Advanced tab rebuilds the pager, tapping the front or back
 * course name moves it, and the OK button only dismisses the dialog.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.scorecard.fragment.ScoreCardDetailContentFragment;
import com.dorravel.smartcaddie.view.yardage.fragment.RoundScoreDetailFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class RoundScoreDialog extends DialogFragment {
    protected Context m_context = null;
    private View mView;

    private LinearLayout btnOk;
    private TextViewEx tvCourseName;
    private TextViewEx tvDate;

    private TextView    tvTabSimple;
    private TextView    tvTabAdvanced;
    private View        vTabSimple;
    private View        vTabAdvanced;

    private TextView tvFrontCourseName;
    private TextView tvBackCourseName;

    private LinearLayout lBackCourse;

    private ViewPager mViewPager;

    /**
     * Local row id of the Record to show, read from the "localRecordSeq" argument; it stays 0 when
     * no arguments were set.
     */
    private long mLocalRecordSeq = 0;
    /**
     * Index of the selected hole across the whole round; it stays -1 without arguments, which
     * opens the first page.
     */
    private int mSelectionPos = -1;
    private Record mRecord;
    /**
     * Holes of every course, in course order, filled by loadScoreCard.
     */
    private ArrayList<RecordHole> mRecordHoles = null;
    /**
     * First course of the round, shown as the front course name and page 0.
     */
    private RecordCourse mRecordCourseOut;
    /**
     * Second course, or null when the round has only one course, in which case initView hides the
     * back-course header.
     */
    private RecordCourse mRecordCourseIn;

    /**
     * Read once per instance; only the Korean locale lets local course and club names replace the
     * English ones.
     */
    private Locale locale = Locale.getDefault();

    // 스코어 입력 모드
    private DefaultScoringMode mMode;

    /**
     * Passes the values through a Bundle so they stay with the fragment as arguments; for example,
     * a holeIndex of 12 later selects the second page.
     */
    public static RoundScoreDialog getInstance(long localRecordSeq, int holeIndex) {
        Bundle bun = new Bundle();
        bun.putLong("localRecordSeq", localRecordSeq);
        bun.putInt("holeIndex", holeIndex);
        RoundScoreDialog Score = new RoundScoreDialog();
        Score.setArguments(bun);
        return Score;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for loadScoreCard, which opens the database helper with this context.
        m_context = getActivity();
        if (getArguments() != null) {
            mLocalRecordSeq = getArguments().getLong("localRecordSeq");
            mSelectionPos = getArguments().getInt("holeIndex");
        }
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the AlertDialog supplies its own container.
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_round_score, null);
        builder.setView(mView);
        AlertDialog alertDialog = builder.create();
        // The transparent window background lets the layout's own background show, and touches
        // outside the dialog do not close it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);

        // 라운드 로드
        loadScoreCard();

        // Must run after loadScoreCard, since it dereferences mRecord and reads the two course
        // fields.
        initView();
        initEvent();

        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, once the dialog window exists, to stretch it over the whole screen
        // and remove the dimming behind it.
        getDialog().getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initView() {
        btnOk = (LinearLayout) mView.findViewById(R.id.btnOk);
        tvCourseName = (TextViewEx) mView.findViewById(R.id.tvCourseName);
        tvDate = (TextViewEx) mView.findViewById(R.id.tvDate);

        tvTabSimple     = (TextView) mView.findViewById(R.id.tvTabSimple);
        tvTabAdvanced   = (TextView) mView.findViewById(R.id.tvTabAdvanced);
        vTabSimple      = (View) mView.findViewById(R.id.vTabSimple);
        vTabAdvanced    = (View) mView.findViewById(R.id.vTabAdvanced);

        tvFrontCourseName = (TextView) mView.findViewById(R.id.tvFrontCourseName);
        tvBackCourseName = (TextView) mView.findViewById(R.id.tvBackCourseName);

        lBackCourse = (LinearLayout)mView.findViewById(R.id.lBackCourse);

        mViewPager = (ViewPager) mView.findViewById(R.id.viewpager_detail);


        // The English locale keeps the AM/PM marker in English whatever the device language; a
        // round at 14:05 shows with "PM 02:05".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd a hh:mm", Locale.ENGLISH);

        // The English name is the default; in the Korean locale a non-null local name replaces it.
        if(mRecordCourseOut != null) {
            tvFrontCourseName.setText(mRecordCourseOut.getCourseNameEng());
            if (locale.equals(Locale.KOREA)) {
                if (mRecordCourseOut.getCourseNameLocal() != null) {
                    tvFrontCourseName.setText(mRecordCourseOut.getCourseNameLocal());
                }
            }
        }

        if(mRecordCourseIn != null) {
            tvBackCourseName.setText(mRecordCourseIn.getCourseNameEng());
            if (locale.equals(Locale.KOREA)) {
                if (mRecordCourseIn.getCourseNameLocal() != null) {
                    tvBackCourseName.setText(mRecordCourseIn.getCourseNameLocal());
                }
            }
        }
        else{
            lBackCourse.setVisibility(View.GONE);
        }

        // The club name view is shown only when a non-blank local name differs from the English
        // one, ignoring case; if both are equal, the view is hidden entirely.
        tvCourseName.setText(mRecord.getGolfclubNameEng());
        if ( ! StringUtils.isBlank(mRecord.getGolfclubNameLocal())
                && ! mRecord.getGolfclubNameEng().equalsIgnoreCase(mRecord.getGolfclubNameLocal())) {
            tvCourseName.setVisibility(View.VISIBLE);
            tvCourseName.setText(mRecord.getGolfclubNameLocal());
        } else {
            tvCourseName.setVisibility(View.GONE);
        }

        // Outside Korea the text reverts to the English name, but the visibility set above stays,
        // so the view still appears only when a distinct local name exists.
        if (!locale.equals(Locale.KOREA)) {
            tvCourseName.setText(mRecord.getGolfclubNameEng());
        }

        tvDate.setText(sdf.format(new Date(mRecord.getRoundDate())));

        // An adapter has to exist before setSimpleAdvancedTab runs, because that method calls
        // notifyDataSetChanged on it.
        resetModeUI();

        // The saved default scoring mode chooses the starting tab; each branch then rebuilds the
        // adapter after restyling.
        mMode = SettingDefaultValuesStore.ScoringMode.getValue(getContext(), DefaultScoringMode.class);
        if( mMode == DefaultScoringMode.Simple ) {
            setSimpleAdvancedTab(0);
            resetModeUI();
        } else  {
            setSimpleAdvancedTab(1);
            resetModeUI();
        }

        // Hole indexes 0 to 8 open the first page and higher ones the second; for example, index
        // 12 opens page 1.
        if(mSelectionPos < 9){
            mViewPager.setCurrentItem(0);
        }else{
            mViewPager.setCurrentItem(1);
        }



    }

    private void initEvent() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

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

        tvFrontCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back only while the second page is showing.
                if(mViewPager.getCurrentItem() == 1) {
                    mViewPager.setCurrentItem(0);
                }
            }
        });

        tvBackCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only when the round has exactly two courses and the first page is
                // showing.
                if(mRecord.getRoundCourseList().size() == 2) {
                    if (mViewPager.getCurrentItem() == 0) {
                        mViewPager.setCurrentItem(1);
                    }
                }
            }
        });
    }

    /**
     * Pages over the round's courses; each page is a RoundScoreDetailFragment built from the
     * record sequence, the selected hole and the course position.
     */
    private class ScoreCardPagerAdapter extends FragmentStatePagerAdapter {
        public ScoreCardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Refreshes a ScoreCardDetailContentFragment in place; the inherited result keeps
            // existing pages instead of recreating them on notifyDataSetChanged.
            if (object instanceof ScoreCardDetailContentFragment) ((ScoreCardDetailContentFragment) object).updateView();
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled "1H", position 1 "2H".
            return (position + 1) + "H";
        }

        @Override
        public Fragment getItem(int position) {
            return RoundScoreDetailFragment.getInstance(mLocalRecordSeq, mSelectionPos, position);
        }

        @Override
        public int getCount() {
            // One page per course, so a two-course round gives two pages.
            return mRecord.getRoundCourseList().size();
        }
    }
    private ScoreCardPagerAdapter mScoreCardPagerAdapter;
    /**
     * Tab that is currently styled: 0 is Simple, 1 is Advanced.
     */
    private int mCurrentUi = 0;

    /**
     * A new adapter on the child fragment manager makes the pager build its pages again through
     * getItem, and the page listener is attached again each time.
     */
    private void resetModeUI() {
        mScoreCardPagerAdapter = new ScoreCardPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mScoreCardPagerAdapter);
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);
    }

    private void setSimpleAdvancedTab( int pos ) {
        // Repeated taps on the active tab do nothing; because mCurrentUi starts at 0, a first call
        // with 0 also returns here and keeps the styling from the inflated layout.
        if( mCurrentUi == pos ) return;
        mCurrentUi = pos;
        if( pos == 0 ) {
            tvTabSimple.setTextColor(Color.parseColor("#f68d0d"));
            tvTabSimple.setAlpha(1);
            tvTabAdvanced.setTextColor(Color.parseColor("#ffffff"));
            tvTabAdvanced.setAlpha(0.6f);

            vTabSimple.setVisibility(View.VISIBLE);
            vTabAdvanced.setVisibility(View.GONE);
        } else {
            tvTabSimple.setTextColor(Color.parseColor("#ffffff"));
            tvTabSimple.setAlpha(0.6f);
            tvTabAdvanced.setTextColor(Color.parseColor("#f68d0d"));
            tvTabAdvanced.setAlpha(1);

            vTabSimple.setVisibility(View.GONE);
            vTabAdvanced.setVisibility(View.VISIBLE);
        }

        // Makes the pager call getItemPosition for each page, which refreshes those pages in
        // place.
        mScoreCardPagerAdapter.notifyDataSetChanged();
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) { }                                                  // 페이지 변하는 도중
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) { }
        @Override
        public void onPageSelected(int pos) {

            // Highlights the course name of the selected page in orange and shows the other one in
            // white.
            if(pos == 0){
                tvFrontCourseName.setTextColor(Color.parseColor("#f68d0d"));
                tvBackCourseName.setTextColor(Color.parseColor("#ffffff"));
            }else{
                tvFrontCourseName.setTextColor(Color.parseColor("#ffffff"));
                tvBackCourseName.setTextColor(Color.parseColor("#f68d0d"));
            }
        }
    };


    /**
     * Looks up the record by id and splits its courses: the first becomes the Out course and the
     * second the In course, while any further courses add holes only. The helper is closed in
     * finally whether or not the query throws.
     */
    public void loadScoreCard() {
        mRecordHoles = new ArrayList<>();

        RecordOrmHelper ormHelper = RecordOrmHelper.getHelper(m_context);
        try {
            mRecord = ormHelper.getDaoRecord().queryForId(mLocalRecordSeq);

            int course_index = 0;
            for (RecordCourse course : mRecord.getRoundCourseList()) {
                mRecordHoles.addAll(course.getRoundHoleList());
                if (course_index == 0) mRecordCourseOut = course;
                else if (course_index == 1) mRecordCourseIn = course;
                ++course_index;
            }
        } catch (Exception e) {

        } finally {
            ormHelper.close();
        }
    }
}
