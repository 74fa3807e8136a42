/*
 * Shows the scorecard of one stored round. The record id comes from the intent, and each onResume
 * reloads the record with its courses and holes from the local database, fills the header and the
 * OUT/IN tables, and starts an asynchronous fetch of the club's header image. loadScoreCard puts
 * the holes of all courses into one list and keeps the first two courses and their hole counts,
 * which setCourseTable then uses to slice that list. addRow reuses cells made on earlier passes,
 * so repeated resumes do not add duplicate cells. The edit menu item hands the same record id and
 * the fetched image URL to the edit screen.
 */
package com.dorravel.smartcaddie.view.score;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import com.dorravel.smartcaddie.util.PDrawableCrossFadeFactory;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.main.subview.ParallaxImageView;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.score.view.PCustomScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreDetailActivity extends BaseActivity implements ViewSwitcher.ViewFactory {
    private TextViewEx mTvTotalScore;
    private TextViewEx mTvCourseName;
    private TextViewEx mTvCourseNameLocal;
    private TextViewEx mTvDateTime;
    private PCustomScrollView mScrollView;

    /**
     * Local database id of the record; it is 0 when the intent carries none.
     */
    private long mLocalRecordSeq;

    /**
     * Set only after a successful image response, so it stays null until then and is passed to the
     * edit screen as it is.
     */
    private String mClubImageUrl;

    /**
     * Holes of every course in the record's course order, so the first course's holes come first.
     */
    private ArrayList<RecordHole> mRecordHoles = null;
    private Record mRecord;
    private RecordCourse mRecordCourseOut;
    private RecordCourse mRecordCourseIn;
    /**
     * Hole counts of the first and second course, which mark where the OUT and IN slices of
     * mRecordHoles end.
     */
    private int mRecordHoleOutCount = 0;
    private int mRecordHoleInCount = 0;
    private ParallaxImageView mImageViewHeader;
    private View mViewOutCourse;
    private View mViewInCourse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_detail_activity);
        mTvTotalScore = (TextViewEx) findViewById(R.id.tv_finished_score);
        mTvCourseName = (TextViewEx) findViewById(R.id.tv_finished_course_name);
        mTvCourseNameLocal = (TextViewEx) findViewById(R.id.tv_finished_course_name_local);
        mTvDateTime = (TextViewEx) findViewById(R.id.tv_finished_date_time);
        mScrollView = (PCustomScrollView) findViewById(R.id.scrollview_finish);
        mImageViewHeader = (ParallaxImageView) findViewById(R.id.imgview_finish_header);
        mScrollView.setHeaderView(mImageViewHeader);
        mScrollView.setTopView(findViewById(R.id.layout_appbar_parent));
        mViewOutCourse = findViewById(R.id.view_out_course_row);
        mViewInCourse = findViewById(R.id.view_in_course_row);
        initView();
        // Read after the views are set up; it is first used in onResume, which runs after
        // onCreate.
        mLocalRecordSeq = getIntent().getLongExtra("localRecordSeq", 0L);
    }

    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_score_detail, menu);
        //Update action bar's title
        getSupportActionBar().setTitle(getString(R.string.scorecard));
        return true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the data is reloaded on every resume, changes made in the edit screen show when
        // the user comes back.
        updateView();
    }

    @Override
    public void updateView() {
        loadScoreCard();
        if (mRecord == null) { finish(); return; } // no such record, or it could not be read
        // The header and the tables both read mRecord, so they run only after the null check.
        setHeaderInfo();
        setCourseTable();
    }

    public void loadScoreCard() {
        // A fresh list on each load keeps holes from an earlier pass from being counted twice.
        mRecordHoles = new ArrayList<>();
        RecordOrmHelper dbHelper = RecordOrmHelper.getHelper(this);
        try {
            // ORMLite's queryForId returns null for an unknown id, and the course read below then
            // throws. Any exception here is swallowed, and the fields keep whatever was set before
            // it.
            mRecord = dbHelper.getDaoRecord().queryForId(mLocalRecordSeq);//Load the record by its local id
            List<RecordCourse> recordCourseList = new ArrayList<>(mRecord.getRoundCourseList());
            int i = 0;
            for (RecordCourse course : recordCourseList) {
                mRecordHoles.addAll(course.getRoundHoleList());
                // Only index 0 (OUT) and 1 (IN) are kept. Holes of any further course still go
                // into mRecordHoles and the total score, but into neither table.
                if (i == 0) {
                    mRecordCourseOut = course;
                    mRecordHoleOutCount = course.getRoundHoleList().size();
                } else if (i == 1) {
                    mRecordCourseIn = course;
                    mRecordHoleInCount = course.getRoundHoleList().size();
                }
                i++;
            }
        } catch (Exception e) {
        } finally {
            // The helper is closed whether or not the load succeeded.
            dbHelper.close();
        }
        // This runs even after a failed load, because requestGolfClubImage returns at once when
        // mRecord is null.
        requestGolfClubImage();
    }


    public void requestGolfClubImage(){
        if(mRecord == null){
            return;
        }
        // The call is enqueued asynchronously, so the image shows after the tables are filled. A
        // failed call, an unsuccessful response or a null path leaves the header as it was.
        RequestClient.getClient(getApplicationContext()).getGolfClubImage(mRecord.getGolfclubSeq()).enqueue(new Callback<GolfClubImage>() {
            @Override
            public void onResponse(Call<GolfClubImage> call, Response<GolfClubImage> response) {
                if(response.isSuccessful()){
                    if(response.body().imageFilePath != null){
                        mClubImageUrl = response.body().imageFilePath;
                        Glide.with(getApplicationContext())
                                .load(response.body().imageFilePath)
                                .centerCrop()
                                .transition(new DrawableTransitionOptions().transition(new PDrawableCrossFadeFactory.Builder().build()))
                                .dontTransform()
                                .into(mImageViewHeader);
                    }
                }
            }

            @Override
            public void onFailure(Call<GolfClubImage> call, Throwable t) {

            }
        });
    }

    public void reqeuestClubImage(){

    }

    public void setHeaderInfo() {
        // 12-hour clock with an AM/PM marker, formatted with English locale text.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy.MM.dd a hh:mm", Locale.ENGLISH);

        //Calculate total score
        int total = 0;
        // Strokes are summed over all loaded holes, so a hole with 0 strokes adds nothing.
        for (RecordHole hole : mRecordHoles) {
            total += hole.getStroke();
        }
        mTvTotalScore.setText(total + "");
        mTvCourseName.setText(mRecord.getGolfclubNameEng());
        String courseNameLocal = mRecord.getGolfclubNameLocal();
        // The local-name view is hidden when the local name matches the English name ignoring
        // case, is null or is empty; otherwise it shows the local name.
        if ((courseNameLocal != null && courseNameLocal.equalsIgnoreCase(mRecord.getGolfclubNameEng())) || courseNameLocal == null || courseNameLocal.length() < 1) {
            mTvCourseNameLocal.setVisibility(View.GONE);
        } else {
            mTvCourseNameLocal.setVisibility(View.VISIBLE);
            mTvCourseNameLocal.setText(mRecord.getGolfclubNameLocal());
        }
        // getRoundDate is taken as epoch milliseconds for Date.
        mTvDateTime.setText(mFormat.format(new Date(mRecord.getRoundDate())));
    }

    public void setCourseTable(){
        View outItemView = mViewOutCourse;
        // The OUT slice is the first mRecordHoleOutCount holes. With 9 and 9 holes it covers
        // indexes 0 to 8, and the IN slice below covers 9 to 17.
        addCourseTable(outItemView, mRecordHoles.subList(0, mRecordHoleOutCount));
        // The English course name is shown when it is non-empty; otherwise the local name is
        // shown.
        if(mRecordCourseOut.getCourseNameEng() != null && !mRecordCourseOut.getCourseNameEng().isEmpty()) {
            ((TextViewEx) outItemView.findViewById(R.id.courseName)).setText(mRecordCourseOut.getCourseNameEng());
        } else {
            ((TextViewEx) outItemView.findViewById(R.id.courseName)).setText(mRecordCourseOut.getCourseNameLocal());
        }
        // With no holes for a second course, the whole IN block is hidden.
        if(mRecordHoleInCount < 1){
            mViewInCourse.setVisibility(View.GONE);
        } else {
            ((TextViewEx) mViewInCourse.findViewById(R.id.tv_inout)).setText("IN");
            View inItemView = mViewInCourse;
            addCourseTable(inItemView, mRecordHoles.subList(mRecordHoleOutCount, mRecordHoleInCount + mRecordHoleOutCount));
            if(mRecordCourseIn.getCourseNameEng() != null && !mRecordCourseIn.getCourseNameEng().isEmpty()) {
                ((TextViewEx) inItemView.findViewById(R.id.courseName)).setText(mRecordCourseIn.getCourseNameEng());
            } else {
                ((TextViewEx) inItemView.findViewById(R.id.courseName)).setText(mRecordCourseIn.getCourseNameLocal());
            }
        }
    }

    /**
     * Fills the hole, par, score and putt rows of the table inside parent. Hole and par rows get
     * 12dp text, and score and putt rows get 13dp.
     */
    private void addCourseTable(View parent, List<RecordHole> holes){

        TableLayout mCourseTable = (TableLayout) parent.findViewById(R.id.table_course);

        //Get Each row of course table
        final TableRow mCourseHoleRow = (TableRow) mCourseTable.findViewById(R.id.table_row_hole);
        final TableRow mCourseParRow = (TableRow) mCourseTable.findViewById(R.id.table_row_par);
        final TableRow mCourseScoreRow = (TableRow) mCourseTable.findViewById(R.id.table_row_score);
        final TableRow mCoursePuttRow = (TableRow) mCourseTable.findViewById(R.id.table_row_putts);

        //Fill each row of the course table
        addRow(parent, mCourseHoleRow, R.layout.finished_grid_view_row, 12, R.color.finished_hole_text, holes);
        addRow(parent, mCourseParRow, R.layout.finished_grid_view_row, 12, R.color.finished_par_text, holes);
        addRow(parent, mCourseScoreRow, R.layout.finished_grid_view_row, 13, R.color.finished_score_text, holes);
        addRow(parent, mCoursePuttRow, R.layout.finished_grid_view_row, 13, R.color.finished_score_text, holes);

    }

    private void addRow(View parent, final TableRow row, int gridViewRowLayout, int textSize, int textColor,
                        List<RecordHole> holes) {

        int total = 0;
        for (int i = 0; i < holes.size(); i++) {
            View itemView;
            // Each cell carries its index as its view id, so a later pass finds and rewrites the
            // cell it made before instead of inflating a new one.
            itemView = row.findViewById(i);
            if (itemView == null) {
                itemView = LayoutInflater.from(this).inflate(gridViewRowLayout, null);
                row.addView(itemView);
            }
            TextViewEx tv = (TextViewEx) itemView.findViewById(R.id.tv_finished_row);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            tv.setTextColor(getResources().getColor(textColor));
            // Giving the cell its index as id is what the lookup above relies on next time.
            itemView.setId(i);
            //Set equal weight
            TableRow.LayoutParams lp = (TableRow.LayoutParams) itemView.getLayoutParams();
            // A weight of 1 on every cell spreads the holes evenly across the row.
            lp.weight = 1.0f;
            itemView.setLayoutParams(lp);
            switch (row.getId()) {
                case R.id.table_row_hole:
                    // Holes are numbered from 1 within the course, so hole numbers 10 to 18 show
                    // as 1 to 9.
                    tv.setText(String.valueOf(holes.get(i).getHoleNo() - holes.get(0).getHoleNo() + 1));
                    break;
                case R.id.table_row_par:
                    total += holes.get(i).getPar();
                    tv.setText(String.valueOf(holes.get(i).getPar()));
                    break;
                case R.id.table_row_score:
                    tv.setBackgroundColor(Color.parseColor("#ffffff"));
                    total += holes.get(i).getStroke();
                    // A stroke of 0 is shown as a dash, and it adds 0 to the total.
                    if (holes.get(i).getStroke() == 0) {
                        tv.setText("-");
                    } else {
                        tv.setText(String.valueOf(holes.get(i).getStroke()));
                    }
                    break;
                case R.id.table_row_putts:
                    tv.setBackgroundColor(Color.parseColor("#ffffff"));
                    total += holes.get(i).getPutting();

                    // The putt cell checks the stroke, not the putts: a hole with 0 strokes shows
                    // a dash, but its putts still count in the total.
                    if (holes.get(i).getStroke() == 0) {
                        tv.setText("-");
                    } else {
                        tv.setText(String.valueOf(holes.get(i).getPutting()));
                    }
                    break;
            }

        }

        //set total of par, score, putts
        switch (row.getId()) {
            case R.id.table_row_par:
                TextViewEx tvParTotal = (TextViewEx) parent.findViewById(R.id.totalPar);
                tvParTotal.setText(String.valueOf(total));
                break;
            case R.id.table_row_score:
                TextViewEx tvStrokeTotal = (TextViewEx) parent.findViewById(R.id.totalStroke);
                tvStrokeTotal.setText(String.valueOf(total));
                break;
            case R.id.table_row_putts:
                TextViewEx tvPuttTotal = (TextViewEx) parent.findViewById(R.id.totalPutt);
                // Average putts per hole over every hole in the slice; for example, 16 putts over
                // 9 holes prints as 16(1.8).
                float avg = (float) total / holes.size();
                tvPuttTotal.setText(String.format("%d(%.1f)", total, avg));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit screen gets the same record id and the image URL, which is null if the image
        // fetch has not yet succeeded.
        if (item.getItemId() == R.id.menu_edit) {
            Intent intent = new Intent(this, ScoreEditActivity.class);
            intent.putExtra("localRecordSeq", mLocalRecordSeq);
            intent.putExtra("clubImageUrl", mClubImageUrl);
            startActivity(intent);
        } else if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }

        // The result of the super call is returned for these items and for any other item.
        return super.onOptionsItemSelected(item);
    }

    /* ViewSwitcher.ViewFactory implementation */
    @Override
    public View makeView() {
        // Supplies each view the ViewSwitcher asks for, inflated fresh from the stroke header
        // layout without a parent.
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.tv_stroke_header, null);
        return view;
    }


}
