/*
 * Lets the user pick a golf course, a date and a time for a photo score entry, and shows each
 * choice in its text view. The course button starts a course activity for a result, and the
 * returned golfclubSeq is looked up in the local record database. Date and time come from platform
 * picker dialogs, whose listeners store the chosen values in fields and format them for display. A
 * RESULT_OK with request code 1 marks the entry as edited, so going back then returns RESULT_OK.
 */
package com.dorravel.smartcaddie.view.photoscore;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.provider.YardageProvider;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PhotoScoringFragmentActivity_Old extends BaseActivity {

    private TextViewEx btnInputScore;

    private LinearLayout btnSelectGolfCourse;
    private LinearLayout btnCalendar;
    private LinearLayout btnClock;

    private TextViewEx tvSelectGolfCourse;
    private TextViewEx tvDate;
    private TextViewEx tvTime;

    /**
     * Request code that onActivityResult matches against the course picker's reply.
     */
    private final int REQUEST_SELECT_GOLF_COURSE = 1334;

    private int mGolfclubSeq;
    /**
     * mMonth holds the one-based month, while the picker itself reports a zero-based one.
     */
    private int mYear, mMonth, mDate;
    /**
     * Stored in 24-hour form; only the displayed text is converted to a 12-hour clock.
     */
    private int mHourOfDay, mMinute;

    /**
     * Set only by a RESULT_OK for request code 1. It makes onBackPressed finish with RESULT_OK
     * instead of the default back handling.
     */
    private boolean isEdited = false;
    private YardageProvider yardageProvider = null;

    private MapInfo mapInfo = null;
    private long recordSeq = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_scoring_fragment_new);
        // Stays -1 when the launching intent has no "recordSeq" extra.
        recordSeq = getIntent().getLongExtra("recordSeq", -1);
        initView();
    }

    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(PhotoScoringFragmentActivity_Old.this, R.color.top_color));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.action_bar_title_photo_score));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        btnSelectGolfCourse = (LinearLayout) findViewById(R.id.btnSelectGolfCourse);
        btnCalendar = (LinearLayout) findViewById(R.id.btnCalendar);
        btnClock = (LinearLayout) findViewById(R.id.btnClock);

        tvSelectGolfCourse = (TextViewEx) findViewById(R.id.tvSelectGolfCourse);
        tvDate = (TextViewEx) findViewById(R.id.tvDate);
        tvTime = (TextViewEx) findViewById(R.id.tvTime);

        btnSelectGolfCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotoScoringFragmentActivity_Old.this, CourseFragmentActivity.class);
                intent.putExtra("isScoreInput", true);
                startActivityForResult(intent, REQUEST_SELECT_GOLF_COURSE);
            }
        });
        btnCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The picker opens on today's date; Calendar.MONTH is zero-based, which matches
                // what DatePickerDialog expects.
                DatePickerDialog dialog = new DatePickerDialog(PhotoScoringFragmentActivity_Old.this, dateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        btnClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time picker always opens at 00:00, and the final false selects 12-hour mode.
                TimePickerDialog dialog = new TimePickerDialog(PhotoScoringFragmentActivity_Old.this, timeListener, 0, 0, false);
                dialog.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                isEdited = true;
                onBackPressed();
            } else if (requestCode == REQUEST_SELECT_GOLF_COURSE) {
                if (data != null) {
                    // A reply without the extra yields 0, which is still looked up.
                    mGolfclubSeq = data.getIntExtra("golfclubSeq", 0);
                    getGolfCourseInfo(mGolfclubSeq);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isEdited) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear + 1;
            mDate = dayOfMonth;

            String strMonth;
            String strDate;

            // the picker's month is zero-based, so show the one-based mMonth
            if (mMonth < 10) {
                strMonth = "0" + mMonth;
            } else {
                strMonth = "" + mMonth;
            }

            // The day is padded to two digits like the month, so month index 2 and day 5 display
            // as 03 and 05 in a year.month.day string.
            if (dayOfMonth < 10) {
                strDate = "0" + dayOfMonth;
            } else {
                strDate = "" + dayOfMonth;
            }

            tvDate.setText(mYear + "." + strMonth + "." + strDate);
        }
    };

    private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mHourOfDay = hourOfDay;
            mMinute = minute;

            String strHour;
            String strMinute;
            String amPmString;

            // Converts the hour to a 12-hour clock with a leading zero. 9 gives 09, 12 stays 12,
            // 15 becomes 03 and 23 becomes 11, while hour 0 shows as 00.
            if (hourOfDay < 10) {
                strHour = "0" + hourOfDay;
            } else if (hourOfDay > 12) {
                int tempHourOfDay = hourOfDay - 12;
                if (tempHourOfDay < 10) {
                    strHour = "0" + tempHourOfDay;
                } else {
                    strHour = "" + tempHourOfDay;
                }
            } else {
                strHour = "" + hourOfDay;
            }

            if (minute < 10) {
                strMinute = "0" + minute;
            } else {
                strMinute = "" + minute;
            }

            // AM or PM is chosen from the 24-hour value, so 12 reads as PM and 0 reads as AM.
            if (mHourOfDay >= 12) {
                amPmString = getString(R.string.score_pm);
            } else {
                amPmString = getString(R.string.score_am);
            }

            tvTime.setText(strHour + ":" + strMinute + " " + amPmString);
        }
    };

    private void getGolfCourseInfo(int golfclubSeq) {
        // The helper is closed in the finally block whether or not the lookup succeeds.
        RecordOrmHelper recordOrmHelper = RecordOrmHelper.getHelper(this);

        try {
            mapInfo = recordOrmHelper.getDaoMapInfo().queryForId(golfclubSeq);
            setGolfCourseInfo();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                recordOrmHelper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setGolfCourseInfo() {
        // The English name is shown first and is replaced by the local name only when that name is
        // non-empty.
        tvSelectGolfCourse.setText(mapInfo.getGolfclubNameEng());
        if (mapInfo.getGolfclubNameLocal() != null && mapInfo.getGolfclubNameLocal().length() > 0) {
            tvSelectGolfCourse.setText(mapInfo.getGolfclubNameLocal());
        }
    }

    private String getTodayDate() {
        // Formats today's date in the same year.month.day pattern that the date picker writes.
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");

        String strNow = df.format(new Date());

        return strNow;
    }

    private String getTodayTime() {
        // Gives a 12-hour time using the locale's AM/PM marker, whereas the picker path takes the
        // marker from string resources.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
        String strNow = df.format(new Date());

        return strNow;
    }
}
