/*
 * Lets the user edit the stroke and putt counts, hole by hole, of one stored round record, and
 * saves the changes. onCreate loads the record by the local sequence from the intent and puts the
 * holes of every course into one flat list. It then fills the header and subtotal views and builds
 * a ViewPager with one ScoreInputFragment per hole. The first course is shown as "out" and the
 * second as "in", each with its own sliding tab strip, and TwoSlidingTabManger sends pager scroll
 * events to the strip that owns the current position. Each fragment edits its RecordHole in place,
 * persists it, and calls updateRecord to refresh the totals. In onDestroy the record is serialized
 * again and, if it differs from the snapshot taken at load, it is marked unsynced and sent to the
 * server.
 */
package com.dorravel.smartcaddie.view.score;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.GolfClubImage;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.util.LanguageType;
import com.dorravel.smartcaddie.util.PDrawableCrossFadeFactory;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.main.subview.ParallaxImageView;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.score.object.OnSlidingTabClickListener;
import com.dorravel.smartcaddie.view.score.view.PCustomScrollView;
import com.dorravel.smartcaddie.view.score.view.ScoreSlidingTabLayout;
import com.dorravel.smartcaddie.yardageutil.RecordSyncManager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreEditActivity extends BaseActivity implements View.OnClickListener, ViewSwitcher.ViewFactory {

    public static final int REQUEST_CODE_YARDAGE = 1;

    private PCustomScrollView mScrollView;

    private ParallaxImageView mImageViewHeader;

    private TextViewEx mTvTotalStokeIn;
    private TextViewEx mTvTotalStrokeOut;

    private TextViewEx mTvTotalPuttIn;
    private TextViewEx mTvTotalPuttOut;

    private TextViewEx mTvTotalParIn;
    private TextViewEx mTvTotalParOut;

    private ScoreSlidingTabLayout mSlidingTabInCourse;
    private ScoreSlidingTabLayout mSlidingTabOutCourse;

    /**
     * Loaded in loadScoreCard by queryForId(mLocalRecordSeq); it is the source for the header
     * texts and for the onDestroy save.
     */
    private Record mRecord;
    private long mLocalRecordSeq;

    /**
     * Pager position to open at start, taken from the "holeIndex" extra; -1 means none, and it is
     * reset to -1 once applied.
     */
    private int mHolePos = -1;

    /**
     * The first course in the record's course list; mRecordCourseIn below is the second. Courses
     * after the second get no label of their own.
     */
    private RecordCourse mRecordCourseOut;
    private RecordCourse mRecordCourseIn;

    /**
     * Holes of all courses in course order; a pager position is an index into this list, and hole
     * numbers are that index plus one.
     */
    private ArrayList<RecordHole> mRecordHoles = null;

    /**
     * The out count is the boundary between the two tab strips: with 9 out and 9 in holes,
     * positions 0–8 belong to the out strip and 9–17 to the in strip.
     */
    private int mRecordHoleOutCount = 0;
    private int mRecordHoleInCount = 0;

    private String mClubImageUrl;

    private TextSwitcher mTvScore;

    /**
     * JSON of mRecord taken right after loading; onDestroy compares against it to decide whether
     * anything must be saved.
     */
    private String originRecord;
    // Set when a hole's stroke is changed; reported back as RESULT_OK on back press.
    boolean isEdited = false;

    /**
     * Read once when the activity is built; setCourse compares it with Locale.KOREA and
     * Locale.JAPAN, which match only on both language and country.
     */
    private java.util.Locale locale = Locale.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_edit_activity);
        mScrollView = (PCustomScrollView) findViewById(R.id.score_scrollview);
        mImageViewHeader = (ParallaxImageView) findViewById(R.id.imgview_finish_header);

        // Both subtotal rows reuse the same child ids, so each lookup goes through its parent
        // layout to reach the right row.
        mTvTotalStrokeOut = (TextViewEx) findViewById(R.id.layout_out_sub).findViewById(R.id.totalStroke);
        mTvTotalStokeIn = (TextViewEx) findViewById(R.id.layout_in_sub).findViewById(R.id.totalStroke);

        mTvTotalPuttOut = (TextViewEx) findViewById(R.id.layout_out_sub).findViewById(R.id.totalPutt);
        mTvTotalPuttIn = (TextViewEx) findViewById(R.id.layout_in_sub).findViewById(R.id.totalPutt);

        mTvTotalParOut = (TextViewEx) findViewById(R.id.layout_out_sub).findViewById(R.id.totalPar);
        mTvTotalParIn = (TextViewEx) findViewById(R.id.layout_in_sub).findViewById(R.id.totalPar);

        ((TextViewEx) findViewById(R.id.layout_in_sub).findViewById(R.id.tv_inout)).setText("IN");

        // onResume later asks this scroll view to reapply the toolbar alpha.
        mScrollView.setHeaderView(mImageViewHeader);
        mScrollView.setTopView(findViewById(R.id.layout_appbar_parent));

        initView();
        // A missing extra gives 0 as the record key.
        mLocalRecordSeq = getIntent().getLongExtra("localRecordSeq", 0);
        mHolePos = getIntent().getIntExtra("holeIndex", -1);
        mClubImageUrl = getIntent().getStringExtra("clubImageUrl");
        // Must run before setHeaderInfo, setCourseSub and the pager setup, because all of them
        // read mRecordHoles, mRecord and the course fields it fills.
        loadScoreCard();
        setHeaderInfo();
        setCourseSub();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_score);
        // The adapter's page count is the size of mRecordHoles, so there is one page per hole
        // across all courses.
        viewPager.setAdapter(new ScorePagerAdapter(getSupportFragmentManager()));

        mSlidingTabOutCourse = (ScoreSlidingTabLayout) findViewById(R.id.sliding_tabs_out);
        mSlidingTabOutCourse.setCustomTabView(R.layout.edit_score_hole_tab_row, R.id.tv_hole);
        // subList is a view over mRecordHoles, so the strip holds the same RecordHole objects the
        // fragments edit, and updateData can show their new values.
        mSlidingTabOutCourse.setHoleScoreList(mRecordHoles.subList(0, mRecordHoleOutCount));

        mSlidingTabInCourse = (ScoreSlidingTabLayout) findViewById(R.id.sliding_tabs_in);
        mSlidingTabInCourse.setCustomTabView(R.layout.edit_score_hole_tab_row, R.id.tv_hole);

        if (mRecordHoleInCount > 0) {
            // The in strip gets the holes that follow the out block, and the out count is passed
            // as its start index.
            mSlidingTabInCourse.setHoleScoreList(mRecordHoles.subList(mRecordHoleOutCount, mRecordHoleOutCount + mRecordHoleInCount));
            mSlidingTabInCourse.setStartIndex(mRecordHoleOutCount);
        }

        // Reads mRecordCourseOut without a null check, so it depends on loadScoreCard having found
        // at least one course.
        setCourse();

        // Both strips are given to the manager before setViewPager, because setViewPager calls
        // setTabItems on each of them.
        TwoSlidingTabManger tabMngr = new TwoSlidingTabManger();
        viewPager.addOnPageChangeListener(tabMngr);

        tabMngr.setSlidingTabOut(mSlidingTabOutCourse);
        tabMngr.setSlidingTabIn(mSlidingTabInCourse);
        tabMngr.setViewPager(viewPager);

        // The start position is applied only when it is inside the page count; otherwise it stays
        // as read.
        if (mHolePos != -1 && viewPager != null && viewPager.getAdapter() != null) {
            if (viewPager.getAdapter().getCount() > mHolePos) {
                viewPager.setCurrentItem(mHolePos);
                mHolePos = -1;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        // Only sets the action bar title; returning true keeps the menu shown.
        getSupportActionBar().setTitle(getString(R.string.scorecard));
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mScrollView != null) {
            mScrollView.setCurrentToolbarAlpha();
        }
    }

    @Override
    public void onBackPressed() {
        // After a stroke edit the caller gets RESULT_OK with an empty intent; otherwise the
        // default back handling runs.
        if (isEdited) {
            Intent it = new Intent();
            setResult(RESULT_OK, it);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Changes are detected by comparing JSON strings. When they differ, the record gets
            // the current time in milliseconds as its modify date, is flagged unsynced, is written
            // locally, and is then handed to RecordSyncManager for an asynchronous upload. Any
            // exception ends this step with nothing reported.
            String currentRecord = RequestClient.getRetrofitGson().toJson(mRecord);
            if (!originRecord.equals(currentRecord)) {
                mRecord.setModifyDate(new Date().getTime());
                mRecord.setIsSynced(false);
                mRecord.update();
                RecordSyncManager.instance.asynchronizeSaveToServer(getApplicationContext(), mRecord);
            }
        } catch (Exception e) {

        }

    }

    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar gets a transparent background and becomes the support action bar with an up
        // arrow.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed, so the edited result is set the same way as
            // for the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadScoreCard() {
        // Each call starts a new list, so calling it again never duplicates holes.
        mRecordHoles = new ArrayList<>();
        RecordOrmHelper ormHelper = RecordOrmHelper.getHelper(this);
        try {
            mRecord = ormHelper.getDaoRecord().queryForId(mLocalRecordSeq);
            originRecord = RequestClient.getRetrofitGson().toJson(mRecord);

            int i = 0;

            // Every course adds its holes to the flat list, but only index 0 and index 1 are
            // stored as the out and in courses with their hole counts.
            for (RecordCourse recordCourse : mRecord.getRoundCourseList()) {

                mRecordHoles.addAll(recordCourse.getRoundHoleList());

                if (i == 0) {
                    mRecordCourseOut = recordCourse;
                    mRecordHoleOutCount = mRecordCourseOut.getRoundHoleList().size();
                } else if (i == 1) {
                    mRecordCourseIn = recordCourse;
                    mRecordHoleInCount = mRecordCourseIn.getRoundHoleList().size();
                }
                i++;
            }
        } catch (Exception e) {

        } finally {
            // The ORM helper is released even when the query fails.
            ormHelper.close();
        }

        // Called after the record is loaded, because the fallback request needs the record's golf
        // club seq.
        requestGolfClubImage();
    }

    public void requestGolfClubImage() {
        // A URL passed in the intent is loaded directly with a standard cross-fade. Otherwise the
        // image path is fetched by golf club seq and loaded with the custom
        // PDrawableCrossFadeFactory.
        if (mClubImageUrl != null) {
            Glide.with(getApplicationContext()).load(mClubImageUrl).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).dontTransform().into(mImageViewHeader);
        } else {
            RequestClient.getClient(getApplicationContext()).getGolfClubImage(mRecord.getGolfclubSeq()).enqueue(new Callback<GolfClubImage>() {
                    @Override
                    public void onResponse(Call<GolfClubImage> call, Response<GolfClubImage> response) {

                        // An unsuccessful response, a null image path or a failed call leaves the
                        // header image as it is.
                        if (response.isSuccessful()) {
                            if (response.body().imageFilePath != null) {
                                RequestBuilder<Drawable> builder =
                                        Glide.with(getApplicationContext())
                                                .load(response.body().imageFilePath)
                                                .centerCrop()
                                                .transition(new DrawableTransitionOptions().transition(new PDrawableCrossFadeFactory.Builder().build()))
                                                .dontTransform();
                                builder.into(mImageViewHeader);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GolfClubImage> call, Throwable t) {

                    }
                });
        }

    }

    public void setHeaderInfo() {
        mTvScore = (TextSwitcher) findViewById(R.id.tv_header_score);
        // The total-score switcher fades between values, and setFactory(this) makes it build its
        // views through makeView.
        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        mTvScore.setInAnimation(in);
        mTvScore.setOutAnimation(out);
        mTvScore.setFactory(this);
        TextViewEx golfCourseNameLocal = (TextViewEx) findViewById(R.id.tv_header_course_name_local);
        TextViewEx golfCourseName = (TextViewEx) findViewById(R.id.tv_header_course_name);
        TextViewEx dateTime = (TextViewEx) findViewById(R.id.tv_header_date_time);
        // The English locale keeps the AM/PM marker in English; the pattern shows the date, then
        // the marker, then a 12-hour time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd a hh:mm", java.util.Locale.ENGLISH);

        int totalStroke = 0;

        // Adds up the stored stroke of every hole in all courses. Unedited holes count with their
        // stored stroke, even though their page shows par.
        for (RecordHole hole : mRecordHoles) {
            totalStroke += hole.getStroke();
        }

        mTvScore.setText(totalStroke + "");

        golfCourseName.setText(mRecord.getGolfclubNameEng());

        // The local club name is hidden when it is blank or equals the English name ignoring case.
        if (StringUtils.isBlank(mRecord.getGolfclubNameLocal()) || mRecord.getGolfclubNameEng().equalsIgnoreCase(mRecord.getGolfclubNameLocal())) {
            golfCourseNameLocal.setVisibility(View.GONE);
        } else {
            golfCourseNameLocal.setVisibility(View.VISIBLE);
            golfCourseNameLocal.setText(mRecord.getGolfclubNameLocal());
        }

        // The round date is stored as epoch milliseconds.
        dateTime.setText(df.format(new Date(mRecord.getRoundDate())));
    }

    /**
     * Sums stroke, putting and par per course into the IN and OUT subtotal rows. A missing course
     * or hole list shows zeros; for example, out pars 4, 3 and 5 show a par total of 12.
     */
    public void setCourseSub() {

        int totalStrokeOut = 0;
        int totalPuttOut = 0;
        int totalParOut = 0;

        int totalStrokeIn = 0;
        int totalPuttIn = 0;
        int totalParIn = 0;

        if (mRecordCourseOut != null && mRecordCourseOut.getRoundHoleList() != null) {

            for (RecordHole recordHole : mRecordCourseOut.getRoundHoleList()) {

                totalStrokeOut += recordHole.getStroke();
                totalPuttOut += recordHole.getPutting();
                totalParOut += recordHole.getPar();

            }
        }

        if (mRecordCourseIn != null && mRecordCourseIn.getRoundHoleList() != null) {

            for (RecordHole recordHole : mRecordCourseIn.getRoundHoleList()) {

                totalStrokeIn += recordHole.getStroke();
                totalPuttIn += recordHole.getPutting();
                totalParIn += recordHole.getPar();

            }
        }

        mTvTotalStrokeOut.setText(totalStrokeOut + "");
        mTvTotalPuttOut.setText(totalPuttOut + "");
        mTvTotalParOut.setText(totalParOut + "");

        mTvTotalStokeIn.setText(totalStrokeIn + "");
        mTvTotalPuttIn.setText(totalPuttIn + "");
        mTvTotalParIn.setText(totalParIn + "");

    }

    public void setCourse() {
        TextViewEx tvCourseNameOut = ((TextViewEx) findViewById(R.id.tv_out_courseName));
        TextViewEx tvCourseNameIn = ((TextViewEx) findViewById(R.id.tv_in_courseName));

        // A blank local name always falls back to English. A non-blank one is used only on a
        // Korean device with hasKor true, or on a Japanese device with hasJap true.
        if (StringUtils.isBlank(mRecordCourseOut.getCourseNameLocal())) {
            tvCourseNameOut.setText(mRecordCourseOut.getCourseNameEng());
        } else {
            if (locale.equals(java.util.Locale.KOREA) && LanguageType.getInstance().hasKor(mRecordCourseOut.getCourseNameLocal())) {
                tvCourseNameOut.setText(mRecordCourseOut.getCourseNameLocal());
            } else if (locale.equals(java.util.Locale.JAPAN) && LanguageType.getInstance().hasJap(mRecordCourseOut.getCourseNameLocal())) {
                tvCourseNameOut.setText(mRecordCourseOut.getCourseNameLocal());
            } else {
                tvCourseNameOut.setText(mRecordCourseOut.getCourseNameEng());
            }
        }

        // The in course row is shown only when a second course has holes; otherwise its whole
        // layout is hidden.
        if (mRecordHoleInCount > 0) {
            if (StringUtils.isBlank(mRecordCourseIn.getCourseNameLocal())) {
                tvCourseNameIn.setText(mRecordCourseIn.getCourseNameEng());
            } else {
                if (locale.equals(java.util.Locale.KOREA) && LanguageType.getInstance().hasKor(mRecordCourseIn.getCourseNameLocal())) {
                    tvCourseNameIn.setText(mRecordCourseIn.getCourseNameLocal());
                } else if (locale.equals(java.util.Locale.JAPAN) && LanguageType.getInstance().hasJap(mRecordCourseIn.getCourseNameLocal())) {
                    tvCourseNameIn.setText(mRecordCourseIn.getCourseNameLocal());
                } else {
                    tvCourseNameIn.setText(mRecordCourseIn.getCourseNameEng());
                }
            }
            findViewById(R.id.layout_in_course_parent).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_in_course_parent).setVisibility(View.GONE);
        }

    }

    /**
     * Called by the fragments after each edit: it recomputes the header total, redraws the strips
     * (the in strip only when it has holes) and refreshes the subtotals.
     */
    public void updateRecord() {
        int totalStroke = 0;

        for (RecordHole hole : mRecordHoles) {
            totalStroke += hole.getStroke();
        }

        mTvScore.setText(totalStroke + "");

        mSlidingTabOutCourse.updateData();
        if (mRecordHoleInCount > 0) {
            mSlidingTabInCourse.updateData();
        }

        setCourseSub();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View makeView() {
        // The TextSwitcher calls this for each of its child views; the layout is inflated without
        // a parent.
        return LayoutInflater.from(this).inflate(R.layout.tv_stroke_header, null);
    }

    public void updateHeaderStroke() {
    }

    /**
     * With FragmentStatePagerAdapter, pages can be destroyed and rebuilt. getItem hands each new
     * page its hole directly, while a restored page finds its hole through the "position" argument
     * in onViewCreated.
     */
    class ScorePagerAdapter extends FragmentStatePagerAdapter {

        public ScorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ScoreInputFragment scoreInputFragment = new ScoreInputFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            scoreInputFragment.setArguments(args);
            // Hole numbers run on across courses: position 9 becomes hole 10.
            scoreInputFragment.setHole(position + 1);
            scoreInputFragment.setRecordHole(mRecordHoles.get(position));
            return scoreInputFragment;
        }

        @Override
        public int getCount() {
            return mRecordHoles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return String.valueOf(position + 1);
        }
    }

    /**
     * Links the pager to the two tab strips: clicking a tab moves the pager, and pager scrolling
     * moves the strip that owns the position.
     */
    class TwoSlidingTabManger implements ViewPager.OnPageChangeListener {

        private ViewPager mViewPager;

        private ScoreSlidingTabLayout mSlidingTabOut;
        private ScoreSlidingTabLayout mSlidingTabIn;

        /**
         * One listener is shared by both strips and uses the position it gets as the pager index.
         */
        OnSlidingTabClickListener mOnSlidingTabClickListener = new OnSlidingTabClickListener() {
            @Override
            public void OnTabClick(ScoreSlidingTabLayout slidingTabLayout, int position) {
                mViewPager.setCurrentItem(position);
            }
        };

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setViewPager(ViewPager viewPager) {
            mViewPager = viewPager;
            mSlidingTabOut.setTabItems(mViewPager, false);
            mSlidingTabIn.setTabItems(mViewPager, true);
        }

        public void setInternalViewpagerListener(int position, float positionOffset, int positionOffsetPixels) {

            // Scroll events go to the strip that owns the left page, and only that strip's
            // indicator is visible. With 9 out holes, a drag from position 8 toward 9 still goes
            // to the out strip, and once position 9 is settled the in strip takes over.
            if (position < mRecordHoleOutCount) {

                mSlidingTabOut.getOnPagerOnPageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);

                mSlidingTabOut.setVisibleTabStrip(View.VISIBLE);
                mSlidingTabIn.setVisibleTabStrip(View.GONE);

            } else {
                mSlidingTabIn.getOnPagerOnPageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);

                mSlidingTabOut.setVisibleTabStrip(View.GONE);
                mSlidingTabIn.setVisibleTabStrip(View.VISIBLE);
            }

        }

        public void setSlidingTabOut(ScoreSlidingTabLayout viewPager) {
            this.mSlidingTabOut = viewPager;
            mSlidingTabOut.setOnSlidingTabClickListener(mOnSlidingTabClickListener);
        }

        public void setSlidingTabIn(ScoreSlidingTabLayout viewPager) {
            mSlidingTabIn = viewPager;
            mSlidingTabIn.setOnSlidingTabClickListener(mOnSlidingTabClickListener);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            setInternalViewpagerListener(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 메인 스코어카드
     */
    public static class ScoreInputFragment extends BaseFragment implements View.OnClickListener {

        /**
         * Set by the adapter for new pages, or taken from the activity in onViewCreated for
         * restored ones.
         */
        RecordHole mRecordHole;
        TextViewEx mTvStroke;
        TextViewEx mTvPutt;
        TextViewEx mTvHole;

        private Button mBtnStrokePlus;
        private Button mBtnStrokeMinus;

        private Button mBtnPuttPlus;
        private Button mBtnPuttMinus;

        /**
         * Stays -1 until setHole gives the 1-based hole number.
         */
        int holeNo = -1;

        public ScoreInputFragment() {

        }

        public void setRecordHole(RecordHole recordHole) {
            mRecordHole = recordHole;
        }

        public void setHole(int hole) {
            this.holeNo = hole;

            // The text is set only when the view exists; otherwise only the number is stored.
            if (mTvHole != null) {
                mTvHole.setText("" + hole);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without a parent and not attached; the pager adds the view itself.
            return inflater.inflate(R.layout.score_input_fragment, null, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mTvStroke = (TextViewEx) view.findViewById(R.id.tv_hole_stroke);
            mTvPutt = (TextViewEx) view.findViewById(R.id.tv_hole_putt);

            mBtnStrokeMinus = (Button) view.findViewById(R.id.btn_stoke_minus);
            mBtnStrokePlus = (Button) view.findViewById(R.id.btn_stoke_plus);

            mBtnPuttMinus = (Button) view.findViewById(R.id.btn_putt_minus);
            mBtnPuttPlus = (Button) view.findViewById(R.id.btn_putt_plus);

            // Tapping a number calls modify with 0, which saves the shown values and marks the
            // hole edited without changing them.
            mTvStroke.setOnClickListener(this);
            mTvPutt.setOnClickListener(this);

            mBtnStrokeMinus.setOnClickListener(this);
            mBtnStrokePlus.setOnClickListener(this);
            mBtnPuttMinus.setOnClickListener(this);
            mBtnPuttPlus.setOnClickListener(this);

            // A page that the pager restores has no hole yet; it takes its hole from the activity
            // by the position in its arguments.
            if (mRecordHole == null) {
                int position = getArguments().getInt("position");
                setHole(position + 1);
                setRecordHole(((ScoreEditActivity) getActivity()).mRecordHoles.get(position));
            }

            setRecord();
            setEditButtonStatus();
        }

        /**
         * An unedited hole shows par as its stroke and 2 as its putt, but does not save them. For
         * example, on an unedited par 4, pressing stroke plus reads 4 and 2 from the screen and
         * stores stroke 5, putting 2.
         */
        public void setRecord() {

            if (mRecordHole != null) {

                if (mRecordHole.isEdited() == false) {
                    mTvStroke.setText(mRecordHole.getPar() + "");
                    mTvPutt.setText("2");
                } else {
                    mTvStroke.setText(mRecordHole.getStroke() + "");
                    mTvPutt.setText(mRecordHole.getPutting() + "");
                }

            }

        }

        /**
         * Both values are parsed from the displayed text, not from the model, so the first edit of
         * a hole starts from the displayed defaults. A field that fails to parse is left
         * unchanged, while the other field and the edited flag are still written.
         */
        public void modifyStroke(int adder) {
            try {
                int stroke = Integer.parseInt(mTvStroke.getText().toString());
                mRecordHole.setStroke(stroke + adder);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                int putt = Integer.parseInt(mTvPutt.getText().toString());
                mRecordHole.setPutting(putt);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag on the hole makes setRecord show the stored values from now on. The
            // activity flag makes the back press return RESULT_OK.
            mRecordHole.setIsEdited(true);

            if (getActivity() instanceof ScoreEditActivity) {
                ((ScoreEditActivity) getActivity()).isEdited = true;
            }

            try {
                // Persists only this hole's row; the record itself is saved in the activity's
                // onDestroy.
                mRecordHole.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Works like modifyStroke, but adds to the putt count and writes the stroke back
         * unchanged.
         */
        public void modifyPutt(int adder) {
            try {
                int stroke = Integer.parseInt(mTvStroke.getText().toString());
                mRecordHole.setStroke(stroke);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                int putt = Integer.parseInt(mTvPutt.getText().toString());
                mRecordHole.setPutting(putt + adder);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mRecordHole.setIsEdited(true);

            try {
                mRecordHole.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Below 1 stroke, stroke minus and both putt buttons are off. Otherwise stroke minus is
         * on, putt plus is on only while stroke minus putt is more than 1, and putt minus is on
         * only while putt is above 0. For example, stroke 4 with putt 3 gives 1, so putt plus is
         * off. Stroke plus is never disabled.
         */
        public void setEditButtonStatus() {
            int stroke = Integer.parseInt(mTvStroke.getText().toString());

            if (stroke < 1) {
                mBtnStrokeMinus.setEnabled(false);
                mBtnPuttPlus.setEnabled(false);
                mBtnPuttMinus.setEnabled(false);
            } else {
                int putt = Integer.parseInt(mTvPutt.getText().toString());

                mBtnStrokeMinus.setEnabled(true);
                if (stroke - putt <= 1)
                    mBtnPuttPlus.setEnabled(false);
                else mBtnPuttPlus.setEnabled(true);

                if (putt > 0)
                    mBtnPuttMinus.setEnabled(true);
                else mBtnPuttMinus.setEnabled(false);

            }

        }

        @Override
        public void onClick(View v) {

            if (R.id.btn_stoke_minus == v.getId()) {
                modifyStroke(-1);
            } else if (R.id.btn_stoke_plus == v.getId()) {
                modifyStroke(+1);
            } else if (R.id.btn_putt_minus == v.getId()) {
                modifyPutt(-1);
            } else if (R.id.btn_putt_plus == v.getId()) {
                modifyPutt(+1);
            } else if (R.id.tv_hole_stroke == v.getId()) {
                modifyStroke(0);
            } else if (R.id.tv_hole_putt == v.getId()) {
                modifyPutt(0);
            }

            // setRecord runs first because setEditButtonStatus reads the displayed text. The
            // activity totals are refreshed last, after the hole has been saved.
            setRecord();
            setEditButtonStatus();

            if (getActivity() instanceof ScoreEditActivity) {
                ((ScoreEditActivity) getActivity()).updateRecord();
            }

        }
    }

}
