/*
 * Collects a typed club name, a round date and time, and per-hole pars for two nine-hole pages.
 * Then it turns them into a new round record. The pars live in one array that starts at 4 for
 * every hole and is changed by each row's buttons. Page bindings are cached in coursePages, so
 * both survive paging. save reads the name, the cached pages and the pars into a MapInfo and two
 * CourseInfo objects, and hands them to CreateNewRecordTask. That task inserts the record in a
 * transaction on a worker thread, then syncs it, and on the main thread sets the result, opens the
 * score card and finishes. isSaving keeps only one task running at a time, and both pickers edit
 * the shared mCurrentDate.
 */
package com.dorravel.smartcaddie.view.inputcourse;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.databinding.FragmentInputCourseBinding;
import com.dorravel.smartcaddie.databinding.InputCourseHoleListBinding;
import com.dorravel.smartcaddie.databinding.InputCourseHoleRowBinding;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.scorecard.ScoreCardFragmentActivity;
import com.dorravel.smartcaddie.yardageutil.RecordSyncManager;
import com.j256.ormlite.misc.TransactionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Score input on a course typed by hand, for a club that has no map: the club name, the date and
 * time, and for the front and back nine the course name and each hole's par (layouts
 * fragment_input_course, input_course_hole_list, input_course_hole_row). Saving creates the round
 * as ScoreInputActivity does for a club with a map, with golf club seq 0 (a club typed by hand),
 * and opens its score card; the new round's seqs also go back as the result.
 *
 * Uses the window action bar (a theme with one, such as AppTheme).
 */
public class InputCourseFragmentActivity extends BaseActivity {

    /**
     * Holes are numbered across both pages, so the back page's rows show 10–18; every hole starts
     * at par DEFAULT_PAR.
     */
    private static final int HOLES_PER_COURSE = 9;
    private static final int PAGE_FRONT = 0;
    private static final int PAGE_BACK = 1;
    private static final int DEFAULT_PAR = 4;

    private FragmentInputCourseBinding binding;
    /**
     * Indexed by page number; a page that was never instantiated stays null, and createCourseInfo
     * then uses the default course name.
     */
    private final InputCourseHoleListBinding[] coursePages = new InputCourseHoleListBinding[2];
    /** Par of each hole, per page. */
    private final int[][] pars = new int[2][HOLES_PER_COURSE];

    /**
     * Round date and time together; the date picker changes only the day, and the time picker only
     * the hour and minute.
     */
    private Date mCurrentDate;
    private final Locale locale = Locale.getDefault();
    /**
     * Set just before the task starts and cleared in onPostExecute, so a second save tap during
     * the task creates no second round.
     */
    private boolean isSaving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentInputCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mCurrentDate = new Date();
        // initHoleRow reads these to check the matching par button when a page is first built.
        for (int[] coursePars : pars) {
            Arrays.fill(coursePars, DEFAULT_PAR);
        }

        initActionBar();
        initView();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.input_course_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    private void initView() {
        binding.tvDate.setText(getDate(mCurrentDate));
        binding.tvTime.setText(getTime(mCurrentDate));

        binding.btnSelectGolfCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only focuses the name field and brings up the keyboard; there is no club list
                // here.
                Utils.showKeyboardFocus(InputCourseFragmentActivity.this, binding.etSelectGolfCourse);
            }
        });
        binding.btnCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(mCurrentDate);
            }
        });
        binding.btnClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(mCurrentDate);
            }
        });

        binding.tvTabFront.setText(getString(R.string.front_course));
        binding.tvTabBack.setText(getString(R.string.back_course));
        binding.tvTabFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewPager.setCurrentItem(PAGE_FRONT);
            }
        });
        binding.tvTabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewPager.setCurrentItem(PAGE_BACK);
            }
        });

        // The initial tab look is set below by updateTabs(PAGE_FRONT), because this listener
        // reacts only to later page changes.
        binding.viewPager.setAdapter(new CoursePagerAdapter());
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        updateTabs(PAGE_FRONT);
    }

    private void updateTabs(int page) {
        binding.tvTabFront.setSelected(page == PAGE_FRONT);
        binding.tvTabBack.setSelected(page == PAGE_BACK);
        binding.vTabUnderLineFront.setVisibility(page == PAGE_FRONT ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the hidden underline's space, so the tab row does not
        // shift.
        binding.vTabUnderLineBack.setVisibility(page == PAGE_BACK ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The front and back nine, each a course name and nine hole rows; the pages are built once
     * and kept, so what was typed on one survives paging to the other.
     */
    private class CoursePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return coursePages.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reuses the cached binding so typed names and par choices persist; a binding is built
            // only on a page's first visit.
            InputCourseHoleListBinding page = coursePages[position];
            if (page == null) {
                page = InputCourseHoleListBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
                // The course name field starts with the default front or back name, which the user
                // can overwrite.
                page.etGolfCourseName.setText(getString(position == PAGE_FRONT ? R.string.front_course : R.string.back_course));

                InputCourseHoleRowBinding[] rows = holeRows(page);
                for (int i = 0; i < rows.length; i++) {
                    initHoleRow(rows[i], position, i);
                }
                coursePages[position] = page;
            }
            container.addView(page.getRoot());
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the binding stays in coursePages for the next
            // instantiateItem.
            container.removeView(((InputCourseHoleListBinding) object).getRoot());
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((InputCourseHoleListBinding) object).getRoot();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == PAGE_FRONT ? R.string.front_course : R.string.back_course);
        }
    }

    private static InputCourseHoleRowBinding[] holeRows(InputCourseHoleListBinding page) {
        // Row order is hole order: index i is hole i + 1 of the page.
        return new InputCourseHoleRowBinding[]{
                page.holeItem01, page.holeItem02, page.holeItem03,
                page.holeItem04, page.holeItem05, page.holeItem06,
                page.holeItem07, page.holeItem08, page.holeItem09
        };
    }

    /**
     * One hole: its number (1–9 on the front page, 10–18 on the back) and a choice of par 3 to 6,
     * one at a time.
     */
    private void initHoleRow(final InputCourseHoleRowBinding row, final int page, final int holeIndex) {
        // For example, back page 1, index 2 gives 1 × 9 + 2 + 1 = 12.
        row.tvHoleNo.setText(String.valueOf(page * HOLES_PER_COURSE + holeIndex + 1));

        final RadioButton[] buttons = {row.rdoBtn03, row.rdoBtn04, row.rdoBtn05, row.rdoBtn06};
        final int[] values = {3, 4, 5, 6};
        for (int i = 0; i < buttons.length; i++) {
            final int par = values[i];
            buttons[i].setText(String.valueOf(par));
            // Checked before the listener is attached, so the initial state does not trigger it.
            buttons[i].setChecked(par == pars[page][holeIndex]);
            buttons[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecks, including those this listener makes, return here, so only the
                    // newly checked button writes the par.
                    if (!isChecked) {
                        return;
                    }
                    pars[page][holeIndex] = par;
                    row.tvScore.setText(String.valueOf(par));
                    // Exclusivity is kept by hand: each other checked button is cleared, and its
                    // own listener then returns at the isChecked test.
                    for (RadioButton other : buttons) {
                        if (other != buttonView && other.isChecked()) {
                            other.setChecked(false);
                        }
                    }
                }
            });
        }
        // Shows the stored par, which matches the checked button because every par value comes
        // from one of them.
        row.tvScore.setText(String.valueOf(pars[page][holeIndex]));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow behaves like back.
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        if (isSaving) {
            return;
        }
        // Null text counts as empty, and the name is trimmed, so a name of spaces only shows the
        // toast and saves nothing.
        String golfclubName = binding.etSelectGolfCourse.getText() == null ? ""
                : binding.etSelectGolfCourse.getText().toString().trim();
        if (golfclubName.length() == 0) {
            FieldYardage.showToast(getString(R.string.input_course_empty_name));
            return;
        }

        // The typed club has no seq: 0 marks a club entered by hand.
        MapInfo mapInfo = new MapInfo();
        mapInfo.setGolfclubSeq(0);
        mapInfo.setGolfclubNameEng(golfclubName);
        mapInfo.setGolfclubNameLocal(golfclubName);

        // One CourseInfo per page, front first, read at the moment of the tap.
        YardageInfo.CourseInfo[] courseInfos = new YardageInfo.CourseInfo[coursePages.length];
        for (int page = 0; page < coursePages.length; page++) {
            courseInfos[page] = createCourseInfo(page);
        }

        // Set before execute, so a tap while the task runs returns at the top of save.
        isSaving = true;
        // The round date is mCurrentDate in milliseconds; the thread pool executor keeps this task
        // from queuing behind other serial AsyncTasks.
        new CreateNewRecordTask(mapInfo, mCurrentDate.getTime()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, courseInfos);
    }

    private YardageInfo.CourseInfo createCourseInfo(int page) {
        // The default name doubles as courseId, so front and back keep distinct ids even if both
        // typed names are the same.
        String defaultName = getString(page == PAGE_FRONT ? R.string.front_course : R.string.back_course);
        String courseName = defaultName;
        InputCourseHoleListBinding pageBinding = coursePages[page];
        // A typed name is used only when the page was built and the name is non-blank after
        // trimming.
        if (pageBinding != null && pageBinding.etGolfCourseName.getText() != null
                && pageBinding.etGolfCourseName.getText().toString().trim().length() > 0) {
            courseName = pageBinding.etGolfCourseName.getText().toString().trim();
        }

        YardageInfo.CourseInfo courseInfo = new YardageInfo.CourseInfo();
        courseInfo.golfcourseSeq = 0;
        courseInfo.courseId = defaultName;
        courseInfo.courseNameEng = courseName;
        courseInfo.courseNameLocal = courseName;
        // Fixed values for a hand-typed course: seq 0, status 1, nine holes.
        courseInfo.status = 1;
        courseInfo.holeCnt = HOLES_PER_COURSE;
        courseInfo.holeList = new ArrayList<>();
        for (int i = 0; i < HOLES_PER_COURSE; i++) {
            YardageInfo.HoleInfo holeInfo = new YardageInfo.HoleInfo();
            // Hole numbers restart at 1 in each course's own list, even though the back page shows
            // 10–18.
            holeInfo.holeNumber = i + 1;
            holeInfo.holeId = i + 1;
            holeInfo.par = pars[page][i];
            courseInfo.holeList.add(holeInfo);
        }
        return courseInfo;
    }

    private class CreateNewRecordTask extends AsyncTask<YardageInfo.CourseInfo, Void, Record> {
        private final MapInfo mapInfo;
        private final long roundDate;

        CreateNewRecordTask(MapInfo mapInfo, long roundDate) {
            this.mapInfo = mapInfo;
            this.roundDate = roundDate;
        }

        @Override
        protected void onPreExecute() {
            // Dismissed in onPostExecute on success and on failure alike.
            showProgressDialog();
        }

        @Override
        protected Record doInBackground(final YardageInfo.CourseInfo... courseInfos) {
            final RecordOrmHelper helper = RecordOrmHelper.getHelper(InputCourseFragmentActivity.this);
            Record record = null;
            try {
                // Building and inserting run in one transaction; an exception rolls it back and
                // lands in the catch with record still null.
                record = TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Record>() {
                    @Override
                    public Record call() throws Exception {
                        Record newRecord = Record.createRecordWithMapInfo(mapInfo, courseInfos);
                        newRecord.setRoundDate(roundDate);
                        newRecord.setDistanceToGreen(1);
                        newRecord.setServiceNo(0);
                        helper.getDaoRecord().create(newRecord);
                        return newRecord;
                    }
                });
                // Runs only after the insert commits; if syncing throws, the already assigned
                // record is still returned, so the round counts as saved locally.
                RecordSyncManager.instance.synchronizeSaveToServer(InputCourseFragmentActivity.this, record);
            } catch (Exception e) {
                Logger.e(TAG, "CreateNewRecordTask exception", e);
            } finally {
                // Closes the helper whether or not the insert succeeded.
                helper.close();
            }
            return record;
        }

        @Override
        protected void onPostExecute(Record record) {
            dismissProgressDialog();
            isSaving = false;
            // A null record or one without a local seq is a failure; isSaving is already cleared,
            // so the user can tap save again.
            if (record == null || record.getLocalRecordSeq() == 0) {
                FieldYardage.showToast(getString(R.string.error_popup_msg));
                return;
            }

            // The result carries golfclubSeq 0 and the new local seq for the caller, and is set
            // before finish so it reaches it.
            Intent data = new Intent();
            data.putExtra("golfclubSeq", 0);
            data.putExtra("localRecordSeq", record.getLocalRecordSeq());
            setResult(RESULT_OK, data);

            // Opens the score card with the new round's seqs, then closes this screen.
            Intent intent = new Intent(InputCourseFragmentActivity.this, ScoreCardFragmentActivity.class);
            intent.putExtra("roundSeq", record.getRoundSeq());
            intent.putExtra("roundMemberSeq", record.getRoundMemberSeq());
            intent.putExtra("localRecordSeq", record.getLocalRecordSeq());
            startActivity(intent);
            finish();
        }
    }

    private void showDateDialog(Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Keeps the chosen time of day.
                Calendar c = Calendar.getInstance();
                c.setTime(mCurrentDate);
                // Sets only year, month and day, leaving the hour and minute; the month is
                // zero-based as the picker gives it, so March is 2.
                c.set(year, month, dayOfMonth);
                mCurrentDate = c.getTime();
                binding.tvDate.setText(getDate(mCurrentDate));
            }
        };

        // The picker opens on the date it was given, which is mCurrentDate.
        new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showTimeDialog(Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                Calendar c = Calendar.getInstance();
                c.setTime(mCurrentDate);
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are cleared so the round time falls exactly on the
                // minute; the day is unchanged.
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                mCurrentDate = c.getTime();
                binding.tvTime.setText(getTime(mCurrentDate));
            }
        };

        // false asks for a 12-hour picker, matching the hh:mm plus marker shown in tvTime.
        new TimePickerDialog(this, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false).show();
    }

    private String getDate(Date date) {
        // Year.month.day with zero-padded month and day.
        return new SimpleDateFormat("yyyy.MM.dd").format(date);
    }

    /** "02:05 pm", with the Korean AM/PM marker under Locale.KOREA, as on ScoreInputActivity. */
    private String getTime(Date date) {
        // hh is the 12-hour clock, 01–12; the marker is formatted on its own so its locale can
        // differ, and it is lowercased.
        SimpleDateFormat format1 = new SimpleDateFormat("hh:mm");
        SimpleDateFormat format2 = new SimpleDateFormat(" a", locale.equals(Locale.KOREA) ? Locale.KOREA : Locale.US);
        return format1.format(date) + format2.format(date).toLowerCase();
    }
}
