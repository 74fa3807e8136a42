/*
 * Lets the user set up a self-entered score round: pick a golf club through a course-selection
 * screen, choose date, time, scoring mode and an OUT course plus an optional IN course, then
 * create a round record and open the score card. After a club is picked, onActivityResult shows
 * the club's map info in the label, starts a YardageProvider whose onPrepared callback fills both
 * course spinners, and loads the GolfClub row. Pressing the input button checks that an OUT course
 * is chosen; CreateNewRecordTask then inserts a Record in a database transaction on a worker
 * thread, hands it to the server sync manager and, on success, opens the score card and finishes.
 * The chosen date and time live in the static mCurrentDate, which the static transaction callable
 * reads when it stamps the record.
 */
package com.dorravel.smartcaddie.view.score;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.provider.YardageProvider;
import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.scorecard.ScoreCardFragmentActivity;
import com.dorravel.smartcaddie.yardageutil.RecordSyncManager;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class ScoreInputActivity extends BaseActivity {

    public static final int SCORE_CARD = 0;
    /**
     * Used as a request code: a RESULT_OK result for it marks the screen edited and closes it.
     */
    public static final int GOLF_GPS = 1;
    private final int REQUEST_SELECT_GOLF_COURSE = 1334;

    /**
     * Static so the static TransactionNewRecordCreater can read it. Every instance shares it, and
     * onCreate resets it.
     */
    private static Date mCurrentDate;

    private enum Type {
        FromGolfClub, FromScorecard
    }

    private Type type = Type.FromGolfClub;
    private int mGolfclubSeq;
    /**
     * When true, onBackPressed reports RESULT_OK to the caller instead of a plain back navigation.
     */
    private boolean isEdited = false;
    private GolfClub golfClub;

    private YardageProvider yardageProvider = null;
    private Spinner spinnerOutCourse = null, spinnerInCourse = null, spinnerScoreMode = null;
    private CustomSpinnerAdapter adapterOutCourse = null, adapterInCourse = null, adapterScoreMode = null;

    private LinearLayout btnSelectGolfCourse, btnCalendar, btnClock;
    private TextViewEx tvSelectGolfCourse, tvDate, tvTime;
    private TextViewEx btnInputScore;

    private MapInfo mapInfo = null;
    private Locale locale = Locale.getDefault();

    private static final String BUNDLE_ID_GOLFCLUB_SEQ = "golfClubSeq";
    private static final String BUNDLE_ID_SCORECARD_SEQ = "scorecardSeq";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actList.add(this);
        setContentView(R.layout.activity_score_input);

        // Starts at the current moment, so the date and time labels show now until the user picks
        // other values.
        mCurrentDate = new Date(); // 초기화

        initView(); // toolbar 설정 및 UI event 처리
    }

    public void initView() {
        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.action_bar_title_input_score_self));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        btnSelectGolfCourse = (LinearLayout)findViewById(R.id.btnSelectGolfCourse);
        btnCalendar = (LinearLayout)findViewById(R.id.btnCalendar);
        btnClock = (LinearLayout)findViewById(R.id.btnClock);
        btnInputScore = (TextViewEx)findViewById(R.id.btnInputScore);

        tvSelectGolfCourse = (TextViewEx)findViewById(R.id.tvSelectGolfCourse);
        tvDate = (TextViewEx)findViewById(R.id.tvDate);
        tvTime = (TextViewEx)findViewById(R.id.tvTime);

        spinnerOutCourse = (Spinner)findViewById(R.id.spinner_out_course);
        // The course spinners start with empty adapters. upadateView replaces both adapters once
        // the YardageProvider for a chosen club is ready.
        adapterOutCourse = new  SpinnerAdapter(this, false);
        adapterOutCourse.setDropDownViewResource(R.layout.round_setting_spinner_row);
        spinnerOutCourse.setAdapter(adapterOutCourse);

        spinnerInCourse = (Spinner)findViewById(R.id.spinner_in_course);
        adapterInCourse = new SpinnerAdapter(this, true);
        adapterInCourse.setDropDownViewResource(R.layout.round_setting_spinner_row);
        spinnerInCourse.setAdapter(adapterInCourse);

        spinnerScoreMode = (Spinner)findViewById(R.id.spinner_score_mode);
        adapterScoreMode = new SpinnerAdapter(this, false);
        adapterScoreMode.setDropDownViewResource(R.layout.round_setting_spinner_row);
        // The stored mode decides the initial spinner position below: Simple maps to 0 and every
        // other value to 1.
        DefaultScoringMode mode = SettingValuesStore.ScoringMode.getValue(this, DefaultScoringMode.class);
        String [] items = getResources().getStringArray(R.array.scoreMode);
        for (final String scoreMode : items) {
            adapterScoreMode.add(new CustomSpinnerAdapter.SpinnerItem() {
                @Override
                public String getSpinnerItemName() {
                    return scoreMode;
                }
            });
        }
        spinnerScoreMode.setAdapter(adapterScoreMode);
        spinnerScoreMode.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner position is used directly as an ordinal of DefaultScoringMode,
                    // so the order of the scoreMode string array must match the enum order. The
                    // setSelection call below can also fire this listener and write the value
                    // back.
                    SettingDefaultValuesStore.ScoringMode.setValue(ScoreInputActivity.this, DefaultScoringMode.values()[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        if (mode.equals(DefaultScoringMode.Simple)) {
            spinnerScoreMode.setSelection(0);
        } else {
            spinnerScoreMode.setSelection(1);
        }

        tvDate.setText(getDate(mCurrentDate));
        tvTime.setText(getTime(mCurrentDate));

        btnSelectGolfCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent courseSelectIntent = new Intent(ScoreInputActivity.this, CourseFragmentActivity.class);
                // This extra asks the course screen to return a club selection; the result arrives
                // in onActivityResult under REQUEST_SELECT_GOLF_COURSE.
                courseSelectIntent.putExtra("isScoreInput", true);
                startActivityForResult(courseSelectIntent, REQUEST_SELECT_GOLF_COURSE);
            }
        });
        btnCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(mCurrentDate);
            }
        });
        btnClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(mCurrentDate);
            }
        });
        btnInputScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the OUT course is required. The IN course may stay unselected, which gives
                // a single-course record.
                if (checkInputData( )) {
                    doProcStartRounding();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled course picker, are ignored and leave
        // the screen as it was.
        if(resultCode == RESULT_OK) {
            if (requestCode == GOLF_GPS) {
                this.isEdited = true;
                onBackPressed();
            } else if (requestCode == REQUEST_SELECT_GOLF_COURSE) {
                if (data != null) {
                    // A missing extra yields 0, which is then used as the club key for every
                    // lookup below.
                    mGolfclubSeq = data.getIntExtra("golfclubSeq", 0);

                    // Order matters here: the label is set at once from MapInfo, while the
                    // spinners fill later and asynchronously when the provider calls onPrepared.
                    getGolfCourseInfo(mGolfclubSeq); // 전체 홀 정보를 가져오기
                    setYardageProvider(mGolfclubSeq);
                    loadData();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isEdited) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the GolfClub row for mGolfclubSeq. On an SQLException the trace is printed and
     * golfClub keeps its previous value; the helper is closed either way.
     */
    private void loadData(){
        GcInfoOrmHelper gcInfoOrmHelper = GcInfoOrmHelper.getHelper(this);
        try {
            golfClub = gcInfoOrmHelper.getDaoGolfClub().queryForId(mGolfclubSeq);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        gcInfoOrmHelper.close();
    }

    /* YardageProvider 프로세스 처리 완료 이후 호출 */
    private void upadateView() {
        // Rebuilds both adapters from scratch so that courses from a previously chosen club do not
        // remain. Only courses with status 1 are added, and the same list goes into both spinners.
        List<YardageInfo.CourseInfo> courseInfoList = yardageProvider.getCourseInfoList();
        adapterOutCourse = new SpinnerAdapter(this, false);
        adapterOutCourse.setDropDownViewResource(R.layout.round_setting_spinner_row);
        adapterInCourse = new SpinnerAdapter(this, true);
        adapterInCourse.setDropDownViewResource(R.layout.round_setting_spinner_row);
        for (YardageInfo.CourseInfo courseInfo : courseInfoList) {
            if (courseInfo.status == 1) {
                adapterOutCourse.add(courseInfo);
                adapterInCourse.add(courseInfo);
            }
        }
        spinnerOutCourse.setAdapter(adapterOutCourse);
        // The index is the size of the full course list, including courses skipped for status.
        // Which entry this lands on depends on what CustomSpinnerAdapter holds beyond the added
        // courses.
        spinnerOutCourse.setSelection(courseInfoList.size());

        spinnerInCourse.setAdapter(adapterInCourse);
        spinnerInCourse.setSelection(courseInfoList.size());
    }

    private void setYardageProvider(int golfClubSeq) {
        yardageProvider = new YardageProvider(this, golfClubSeq, new YardageProvider.OnPrepareListener() {
            @Override
            public void onPrepared() {
                upadateView();
            }
            @Override
            public void onFail() {
                // If the yardage data cannot be prepared, the dialog's dismissal leaves the screen
                // through onBackPressed.
                YardageProvider.showYardageInfoExceptionDialog(ScoreInputActivity.this, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        onBackPressed();
                    }
                });
            }
        });
    }

    private void getGolfCourseInfo(final int golfclubSeq){
        RecordOrmHelper recordOrmHelper = RecordOrmHelper.getHelper(this);
        try
        {
            // Any exception here is printed and swallowed, including the one from
            // setGolfCourseInfo when no MapInfo row exists for the key. In that case the label
            // keeps its old text.
            mapInfo = recordOrmHelper.getDaoMapInfo().queryForId(golfclubSeq);
            setGolfCourseInfo();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            try {
                recordOrmHelper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setGolfCourseInfo(){
        // The local name overrides the English one only when it is non-empty, and a non-Korean
        // default locale switches back to English. So the local name is shown only under
        // Locale.KOREA.
        tvSelectGolfCourse.setText(mapInfo.getGolfclubNameEng());

        if(mapInfo.getGolfclubNameLocal()!=null && mapInfo.getGolfclubNameLocal().length()>0) {
            tvSelectGolfCourse.setText(mapInfo.getGolfclubNameLocal());
        }

        if(!locale.equals(Locale.KOREA)) {
            tvSelectGolfCourse.setText(mapInfo.getGolfclubNameEng());
        }
    }

    public void showDateDialog(Date date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            // The year, month and day are applied to mCurrentDate as it is when the user confirms,
            // not to the date passed in when the dialog opened.
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The time of day already chosen is kept, so the time label still matches and is
                // not refreshed here.
                Calendar c = Calendar.getInstance();
                c.setTime(mCurrentDate);
                c.set(year, month, dayOfMonth);
                // TextView 에 출력 한다.
                mCurrentDate = c.getTime();
                tvDate.setText(getDate(mCurrentDate));
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
        datePickerDialog.show();
    }

    public void showTimeDialog(Date date)
    {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // The calendar starts at the current moment, so only year, month, day, hour and
                // minute are set. Seconds and milliseconds come from the time the user confirmed.
                Calendar c = Calendar.getInstance();
                // The day is taken from cal, captured when the dialog opened, so the date part of
                // mCurrentDate is kept.
                c.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), hour, minute);
                // TextView 에 출력 한다.
                mCurrentDate = c.getTime();
                tvTime.setText(getTime(mCurrentDate));
            }
        };

        // The final false asks for a 12-hour picker, which matches the hh:mm label format.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, timeSetListener, hour, minute, false);
        timePickerDialog.show();
    }

    public String getDate(Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    public String getTime(Date date)
    {
        // The hh pattern gives a 12-hour clock. For example, 14:05 becomes "02:05" plus " pm"
        // after lowercasing, or the Korean marker under Locale.KOREA.
        SimpleDateFormat format1 = new SimpleDateFormat("hh:mm");
        SimpleDateFormat format2;
        if (locale.equals(Locale.KOREA))
            format2 = new SimpleDateFormat(" a", Locale.KOREA);
        else
            format2 = new SimpleDateFormat(" a", Locale.US);

        return format1.format(date) + format2.format(date).toLowerCase();
    }

    private boolean checkInputData( ) {
        CustomSpinnerAdapter.SpinnerItem spinnerItem = (CustomSpinnerAdapter.SpinnerItem)spinnerOutCourse.getSelectedItem();
        // A null selection (empty adapter) and the adapter's placeholder item both count as no OUT
        // course.
        if (spinnerItem == null || spinnerItem == CustomSpinnerAdapter.NOTSELECTED_ITEM) {
            Utils.showLongToast(this, getString(R.string.roundsetting_notselected_out_course_message));
            return false;
        }
        return true;
    }

    /**
     * Its name is the string that SpinnerAdapter.updateDropDownView compares against in order to
     * swap in a Korean label.
     */
    public static class NotSelected implements SpinnerItem {
        public static final String NOT_SELECTED = "Not selected";
        @Override
        public String getSpinnerItemName() { return NOT_SELECTED; }
    }

    // 스피너에 들어갈 인터페이스 정의
    public interface SpinnerItem {
        String getSpinnerItemName();
    }

    /**
     * The drop-down list shows the placeholder under a Korean label when the locale is Korean,
     * while the closed spinner shows it as an empty string.
     */
    private static class SpinnerAdapter extends CustomSpinnerAdapter {
        Locale locale = Locale.getDefault();
        public SpinnerAdapter(Context context, boolean isInCourse) {
            super(context, R.layout.spinner_round_setting_item, R.layout.custom_spinner_row, isInCourse);
        }

        @Override
        public void updateDropDownView(int position, View view, CustomSpinnerAdapter.SpinnerItem spinnerItem) {
            String itemName = spinnerItem.getSpinnerItemName();
            if (locale.equals(Locale.KOREA) && itemName.equals(NotSelected.NOT_SELECTED)) itemName = "미선택";
            ((TextViewEx)view).setText(itemName);
        }

        @Override
        public void updateView(int position, View view, CustomSpinnerAdapter.SpinnerItem spinnerItem) {
            String itemName = spinnerItem.getSpinnerItemName();
            if (spinnerItem.equals(CustomSpinnerAdapter.NOTSELECTED_ITEM)) itemName = "";
            ((TextViewEx)view.findViewById(R.id.tv_spinner_text)).setText(itemName);
        }
    }

    public void setSpinnerSelectedClear(Spinner spinner) {
        // The selection position passed is far beyond any item count. How the Spinner treats it
        // depends on the platform and on the adapter.
        spinner.setSelection(Integer.MAX_VALUE);
    }

    /**
     * Appends the items to whatever adapter the spinner already has, attaches the no-op listener,
     * and then moves the selection as setSpinnerSelectedClear does.
     */
    private void initCourseAdapter(Spinner spinnerCourse, Collection<? extends SpinnerItem> spinnerItems) {
        CustomSpinnerAdapter spinnerAdapter = (CustomSpinnerAdapter)spinnerCourse.getAdapter();
        spinnerAdapter.addAll((Collection) spinnerItems);
        spinnerCourse.setOnItemSelectedListener(mOnItemSelectedListener);
        setSpinnerSelectedClear(spinnerCourse);
    }

    /**
     * Counts active courses whose English name contains "(OUT)" or "(IN)". For example, active "A
     * (OUT)" and "A (IN)" give 2 and true, and adding a third active "(IN)" course gives 3 and
     * false. It needs yardageProvider to be set.
     */
    public boolean checkInOutCourseOnly() {
        int count = 0;
        for (YardageInfo.CourseInfo courseInfo : yardageProvider.getCourseInfoList()) {
            if (courseInfo.status == 1) {
                if (courseInfo.courseNameEng.contains("(OUT)")) count++;
                else if (courseInfo.courseNameEng.contains("(IN)")) count++;
            }
        }
        return count == 2;
    }

    private void doProcStartRounding() {
        // An identity check against the placeholder decides whether the record is built from one
        // course or from two. checkInputData has already rejected a missing OUT course, so the
        // cast below gets a real CourseInfo.
        if (spinnerInCourse.getSelectedItem() == CustomSpinnerAdapter.NOTSELECTED_ITEM) {
            new CreateNewRecordTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new YardageInfo.CourseInfo[]{(YardageInfo.CourseInfo) spinnerOutCourse.getSelectedItem()});
        } else {
            new CreateNewRecordTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new YardageInfo.CourseInfo[]{(YardageInfo.CourseInfo) spinnerOutCourse.getSelectedItem(),
                            (YardageInfo.CourseInfo) spinnerInCourse.getSelectedItem()});
        }
    }

    AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener(){
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) { }
    };

    class CreateNewRecordTask extends AsyncTask<YardageInfo.CourseInfo, Void, Record> {
        /**
         * Passed unchanged into every record created by this task.
         */
        int distanceToGreen = 1;
        @Override
        protected void onPreExecute() {
            showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Record doInBackground(YardageInfo.CourseInfo... courseInfos) {
            RecordOrmHelper helper = RecordOrmHelper.getHelper(ScoreInputActivity.this);

            Record record = null;
            try {
                // callInTransaction commits the insert only when the callable returns normally. An
                // SQLException lands in the silent catch below and leaves record null.
                record = TransactionManager.callInTransaction(helper.getConnectionSource(), new TransactionNewRecordCreater(helper, yardageProvider, distanceToGreen, courseInfos));

                // This runs after the transaction, so a failure while syncing is caught by the
                // generic catch, and the already-inserted record is still returned.
                RecordSyncManager.instance.synchronizeSaveToServer(ScoreInputActivity.this, record);

                if (checkInOutCourseOnly()) {
                    // For clubs with only OUT and IN courses, the worker waits two seconds before
                    // the result reaches onPostExecute.
                    Thread.sleep(2000);
                }
            } catch (SQLException e) {
                // ignored
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the helper obtained at the start is released on success and
                // on every caught failure.
                helper.close();
            }

            return record;
        }

        @Override
        protected void onPostExecute(Record record) {
            // The progress dialog is dismissed here for OUT/IN-only clubs and whenever creation
            // failed. Otherwise it is dismissed on success, together with navigation.
            if (checkInOutCourseOnly() || record == null || record.getLocalRecordSeq() == 0) {
                dismissProgressDialog();
            }
            // A local sequence of 0 is treated as failure, so the user stays on this screen with
            // the inputs intact.
            if(record != null && record.getLocalRecordSeq() != 0) {
                dismissProgressDialog();
                startYardageView(record);
            }
            super.onPostExecute(record);
        }
    }

    private static class TransactionNewRecordCreater implements Callable<Record> {
        YardageProvider provider;
        final int distanceToGreen;
        RecordOrmHelper helper;
        YardageInfo.CourseInfo[] courseInfos;

        public TransactionNewRecordCreater(RecordOrmHelper helper, YardageProvider provider, int distanceToGreen, YardageInfo.CourseInfo[] courseInfos) {
            this.helper = helper;
            this.provider = provider;
            this.courseInfos = courseInfos;
            this.distanceToGreen = distanceToGreen;
        }

        @Override
        public Record call() throws Exception {
            // The record is built from the provider's raw club data and the one or two chosen
            // courses. The provider must already be prepared.
            Record record = Record.createRecordWithMapInfo(provider.getRawInfo(), courseInfos);

            // The round date is stored as epoch milliseconds taken from the shared static
            // mCurrentDate.
            record.setRoundDate(mCurrentDate.getTime());
            record.setDistanceToGreen(distanceToGreen);
            record.setServiceNo(0);
            // The insert runs inside the caller's transaction, so an exception here rolls it back
            // and no partial record stays.
            helper.getDaoRecord().create(record);

            return record;
        }
    }

    private void startYardageView(Record info) {
        Intent intent = new Intent(ScoreInputActivity.this, ScoreCardFragmentActivity.class);
        // The score card receives three keys from the created record.
        intent.putExtra("roundSeq", info.getRoundSeq());
        intent.putExtra("roundMemberSeq", info.getRoundMemberSeq());
        intent.putExtra("localRecordSeq", info.getLocalRecordSeq());
        startActivity(intent);
        // Finishing removes this input screen, so back navigation from the score card does not
        // return to it.
        finish();
    }
}
