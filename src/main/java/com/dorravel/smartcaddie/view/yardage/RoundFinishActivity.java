/*
 * Shows the summary of a finished round from the local record database and lets the player end it,
 * delete it or report a problem with it. onCreate reads the record seq from the intent. updateView
 * then loads the record's courses and holes into fields right away and, 250 ms later, fills the
 * header and the per-course score tables from those fields. Holes of the first course and then the
 * second are kept in one list, and the two hole counts slice it back into one list per table.
 * Ending and deleting both show a progress dialog, wait, and then open the course screen or a main
 * or record screen, chosen by the goCourse extra.
 */
package com.dorravel.smartcaddie.view.yardage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.util.LanguageType;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.main.subview.ParallaxImageView;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.record.task.DeleteRecordTask;
import com.dorravel.smartcaddie.view.request.RequestFragmentActivity;
import com.dorravel.smartcaddie.view.score.view.PCustomScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Back presses are ignored, so the screen is left through the toolbar home button, the three
 * buttons, or a non-zero result from the problem report screen.
 */
public class RoundFinishActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holes of the first course followed by those of the second, rebuilt on each loadScoreCard
	 * call. Positions 0 to mRecordHoleOutCount-1 are the out course and the next
	 * mRecordHoleInCount positions are the in course.
	 */
	private ArrayList<RecordHole> mRecordHoles = null;

	private Record mRecord;
	/**
	 * Read from the "localRecordSeq" extra and 0 when absent. It is the Record id used for
	 * loading, deleting and problem reports.
	 */
	private long mLocalRecordSeq; // 라운드 seq

	private PCustomScrollView mScrollView;
	private TextViewEx mTvTotalScore;
	private TextViewEx mTvCourseName;
	private TextViewEx mTvCourseNameLocal;
	private TextViewEx mTvDateTime;
	private ParallaxImageView mImageViewHeader;
	private View mViewOutCourse;
	private View mViewInCourse;
	private RecordCourse mRecordCourseOut;
	private RecordCourse mRecordCourseIn;
	/**
	 * Both counts stay 0 when loading fails or the record has fewer courses. A zero in-count hides
	 * the second table.
	 */
	private int mRecordHoleOutCount = 0;
	private int mRecordHoleInCount = 0;
	/**
	 * Captured once when the activity object is created. Every locale comparison in this class
	 * uses it rather than the current default.
	 */
	private Locale locale = Locale.getDefault();
	/**
	 * From the "goCourse" extra. When true, ending or deleting the round opens the course screen
	 * instead of the main or record screen.
	 */
	private boolean goCourse = false;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen in actList; deleteActivityStack is called after navigating away.
		actList.add(RoundFinishActivity.this);

		setContentView(R.layout.round_finish_acitivity);

		goCourse = getIntent().getBooleanExtra("goCourse", false);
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

		findViewById(R.id.btn_problem).setOnClickListener(this);
		findViewById(R.id.btn_round_del).setOnClickListener(this);
		findViewById(R.id.btn_round_end).setOnClickListener(this);

		initView();

		// Must be read before updateView, because loadScoreCard queries by this seq.
		mLocalRecordSeq = getIntent().getLongExtra("localRecordSeq", 0);


		updateView();

		return;
	}

	public void initView() {
		Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
		mToolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
		setSupportActionBar(mToolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getString(R.string.round_finish_activity));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	@Override
	public void updateView() {
		// Runs synchronously, so the fields are set before the delayed runnable reads them.
		loadScoreCard();

		Handler handle = new Handler();
		// Header and tables are filled 250 ms later on the main thread, and both read only the
		// fields set by loadScoreCard.
		handle.postDelayed(new Runnable() {
			public void run() {
				setHeaderInfo();
				setCourseTable();
			}
		}, 250);

		return;
	}


	public void loadScoreCard() {

		mRecordHoles = new ArrayList<RecordHole>();

		RecordOrmHelper recordHelper = RecordOrmHelper.getHelper(this);
		try {
			// If the query fails or returns null, the exception is logged and the holes list
			// stays empty or partly filled.
			mRecord = recordHelper.getDaoRecord().queryForId(mLocalRecordSeq);

			// loop counts courses: index 0 becomes the out course and index 1 the in course. Holes
			// of any further course are still appended to mRecordHoles but get no table.
			int loop = 0;
			for (RecordCourse recordCourse : mRecord.getRoundCourseList() ) {
				mRecordHoles.addAll(recordCourse.getRoundHoleList());
				if (loop == 0) {
					mRecordCourseOut = recordCourse;
					mRecordHoleOutCount = recordCourse.getRoundHoleList().size();
				}
				else if (loop == 1) {
					mRecordCourseIn = recordCourse;
					mRecordHoleInCount = recordCourse.getRoundHoleList().size();
				}
				loop++;
			}


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The helper is closed whether or not the query succeeded.
			recordHelper.close();
		}

		return;
	}

	public void setHeaderInfo(){
		int totalStroke = 0;
		int totalScore = 0;
		String golfClubNameEng = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd a hh:mm", Locale.ENGLISH);
		// Only edited holes count. For example, a par 4 played in 5 and a par 3 played in 3 give
		// totalStroke 8 and totalScore +1, shown as "8(+1)".
		for (RecordHole hole : mRecordHoles) {
			if (hole.isEdited()){
				totalStroke += hole.getStroke();
				totalScore += (hole.getStroke() - hole.getPar());
			}
		}

		// Only positive totals get an explicit sign. A negative total already carries its minus,
		// as in "70(-2)", and level par shows "(0)".
		String plus = totalScore > 0 ? "+" : "";

		try {

			// The header stays unchanged if the record failed to load.
			if (mRecord == null)
				return;

			golfClubNameEng = mRecord.getGolfclubNameEng();

			// Falls back to the local club name when the English one is null or empty.
			if(TextUtils.isEmpty(golfClubNameEng))
				golfClubNameEng = mRecord.getGolfclubNameLocal();


			mTvTotalScore.setText(totalStroke + "(" + plus + totalScore + ")");
			mTvCourseName.setText(golfClubNameEng);

			// The local name is shown only if it is non-blank, differs from the displayed name
			// ignoring case, and the locale is not Korea.
			if (!StringUtils.isBlank(mRecord.getGolfclubNameLocal())
					&& !golfClubNameEng.equalsIgnoreCase(mRecord.getGolfclubNameLocal())
					&& !locale.equals(Locale.KOREA) )
			{
				mTvCourseNameLocal.setVisibility(View.VISIBLE);
				mTvCourseNameLocal.setText(mRecord.getGolfclubNameLocal());
			} else {
				mTvCourseNameLocal.setVisibility(View.GONE);
			}

			// Runs after the block above: outside the Korean locale it replaces the text with the
			// displayed name and hides the view again, so the view ends up GONE in both branches.
			if(!locale.equals(Locale.KOREA)){
				mTvCourseNameLocal.setText(golfClubNameEng);
				mTvCourseNameLocal.setVisibility(View.GONE);
			}


			// getRoundDate is treated as epoch milliseconds. The pattern uses a 12-hour clock with
			// an English AM/PM marker.
			mTvDateTime.setText(sdf.format(new Date(mRecord.getRoundDate())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}


	public void setCourseTable() {

		// mRecordCourseOut is null if loading failed; then no table is filled.
		if (mRecordCourseOut == null)
			return;
		// The out table gets list positions 0 to mRecordHoleOutCount-1, because the subList end is
		// exclusive.
		addCourseTable(mViewOutCourse, mRecordHoles.subList(0, mRecordHoleOutCount), false);
		// Course label: the English name when the local name is blank. Otherwise the local name
		// only when the locale is Korea and hasKor accepts it, or Japan and hasJap accepts it; in
		// every other case the English name.
		if (StringUtils.isBlank(mRecordCourseOut.getCourseNameLocal()))
			((TextViewEx)mViewOutCourse.findViewById(R.id.courseName)).setText(mRecordCourseOut.getCourseNameEng());
		else {
			if (locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(mRecordCourseOut.getCourseNameLocal()))
				((TextViewEx)mViewOutCourse.findViewById(R.id.courseName)).setText(mRecordCourseOut.getCourseNameLocal());
			else if (locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(mRecordCourseOut.getCourseNameLocal()))
				((TextViewEx)mViewOutCourse.findViewById(R.id.courseName)).setText(mRecordCourseOut.getCourseNameLocal());
			else
				((TextViewEx)mViewOutCourse.findViewById(R.id.courseName)).setText(mRecordCourseOut.getCourseNameEng());
		}
		// A missing second course, or one with no holes, hides the in table entirely.
		if (mRecordHoleInCount <1) {
			mViewInCourse.setVisibility(View.GONE);
		} else {
			// With 9 out holes and 9 in holes, this slices positions 9 to 17.
			addCourseTable(mViewInCourse, mRecordHoles.subList(mRecordHoleOutCount, mRecordHoleOutCount + mRecordHoleInCount), true);
			// Same label rule as for the out course.
			if (StringUtils.isBlank(mRecordCourseIn.getCourseNameLocal()))
				((TextViewEx)mViewInCourse.findViewById(R.id.courseName)).setText(mRecordCourseIn.getCourseNameEng());
			else {
				if (locale.equals(Locale.KOREA) && LanguageType.getInstance().hasKor(mRecordCourseIn.getCourseNameLocal()))
					((TextViewEx)mViewInCourse.findViewById(R.id.courseName)).setText(mRecordCourseIn.getCourseNameLocal());
				else if (locale.equals(Locale.JAPAN) && LanguageType.getInstance().hasJap(mRecordCourseIn.getCourseNameLocal()))
					((TextViewEx)mViewInCourse.findViewById(R.id.courseName)).setText(mRecordCourseIn.getCourseNameLocal());
				else
					((TextViewEx)mViewInCourse.findViewById(R.id.courseName)).setText(mRecordCourseIn.getCourseNameEng());

			}
		}

		return;
	}

	/** 만들어놓은 row를 붙인다. */
	@SuppressWarnings("ResourceType")
	private void addCourseTable(View view, List<RecordHole>recordHolesCourse, boolean isBackNine) {
		//Parent는 각각의 테이블을 의미한다.
		TableLayout parent = (TableLayout)view.findViewById(R.id.table_course);


		// The four rows are looked up inside this table, so the out and in tables each fill their
		// own rows.
		TableRow holeRow = (TableRow)parent.findViewById(R.id.table_row_hole);
		TableRow parRow = (TableRow)parent.findViewById(R.id.table_row_par);
		TableRow strokeRow = (TableRow)parent.findViewById(R.id.table_row_score);
		TableRow puttsRow = (TableRow)parent.findViewById(R.id.table_row_putts);



		int layoutId = R.layout.finished_grid_view_row;

		int holeTextSize = 12;
		int parTextSize = 12;
		int scoreTextSize = 13;


		// Each addRow call also writes that row's total into this table's total view, except for
		// the hole row.
		addRow(view, holeRow, layoutId, holeTextSize, R.color.finished_hole_text, recordHolesCourse, isBackNine);
		addRow(view, parRow, layoutId, parTextSize, R.color.finished_par_text, recordHolesCourse, isBackNine);
		addRow(view, strokeRow, layoutId, scoreTextSize, R.color.finished_score_text, recordHolesCourse, isBackNine);
		addRow(view, puttsRow, layoutId, scoreTextSize, R.color.finished_score_text, recordHolesCourse, isBackNine);

		return;
	}
	/**
	 * Fills one row with one cell per hole and sums a total whose meaning depends on the row id.
	 * Cells are found by the index stored as their view id, so a second call on the same table
	 * reuses the existing cells instead of appending more. Cells beyond the list size from an
	 * earlier call are left as they were.
	 */
	private void addRow(View parentView, TableRow row, int layoutId, int textSize, int textColor, List<RecordHole> recordHolesCourse, boolean isBackNine) {
		int total = 0;
		for(int i = 0; i < recordHolesCourse.size(); i++) {
			/*이미 생성된 뷰는 재사용하기 때문에 같은 id 값을 가진 뷰가 있으면 그 뷰를 가져와서 사용하고,
			 * 없으면 새로 inflate 해서 row에 붙인다.*/
			View inflatedView = row.findViewById(i);
			if(inflatedView == null) {
				inflatedView = LayoutInflater.from(this).inflate(layoutId, null);
				row.addView(inflatedView);
			}

			TextViewEx textBox = (TextViewEx) inflatedView.findViewById(R.id.tv_finished_row);
			textBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

			textBox.setTextColor(getResources().getColor(textColor));

			// Setting the id to the index is what lets row.findViewById(i) find this cell on a
			// later call.
			inflatedView.setId(i);

			TableRow.LayoutParams layoutParams = (TableRow.LayoutParams)inflatedView.getLayoutParams();

			// Weight 1 gives every cell an equal share of the row width.
			layoutParams.weight=1;

			inflatedView.setLayoutParams(layoutParams);


			switch (row.getId()) {
				case R.id.table_row_score:
					textBox.setBackgroundColor(Color.parseColor("#ffffff"));
					// Unedited holes show "-" and are not summed. An edited hole with 0 strokes is
					// summed as 0 and also shown as "-".
					if(!recordHolesCourse.get(i).isEdited()){
						textBox.setText("-");
					} else {
						total +=recordHolesCourse.get(i).getStroke() ;
						if ((recordHolesCourse.get(i).getStroke()) == 0) {
							textBox.setText("-");
						} else {
							textBox.setText(String.valueOf(recordHolesCourse.get(i).getStroke()));
						}
					}
					break;

				case R.id.table_row_putts:
					// Edited holes add their putts to the total even when strokes are 0, though
					// such a hole shows "-". Only edited cells get the white background here.
					if(!recordHolesCourse.get(i).isEdited()){
						textBox.setText("-");
					} else {
						textBox.setBackgroundColor(Color.parseColor("#ffffff"));
						total += recordHolesCourse.get(i).getPutting();
						if(recordHolesCourse.get(i).getStroke() == 0){
							textBox.setText("-");
						} else {
							textBox.setText(String.valueOf(recordHolesCourse.get(i).getPutting()));
						}
					}
					break;

				case R.id.table_row_hole:
					// Numbers are relative to the first hole in this course's list. Holes numbered
					// 10 to 18 show as 10 to 18 on the in table, e.g. 12 - 10 + 10 = 12, and holes
					// numbered 1 to 9 there would show the same.
					if (isBackNine){
						textBox.setText(String.valueOf(recordHolesCourse.get(i).getHoleNo() - recordHolesCourse.get(0).getHoleNo()+10));
					} else {
						textBox.setText(String.valueOf(recordHolesCourse.get(i).getHoleNo() - recordHolesCourse.get(0).getHoleNo()+1));
					}
					break;

				case R.id.table_row_par:
					// Every par is displayed, but only edited holes add to the par total, so it
					// covers the same holes as the stroke total.
					if(recordHolesCourse.get(i).isEdited()){
						total +=recordHolesCourse.get(i).getPar();
					}
					textBox.setText(String.valueOf(recordHolesCourse.get(i).getPar()));
					break;

				default:break;
			}

		}
		switch (row.getId()) {
			case R.id.table_row_hole:
				break;

			case R.id.table_row_par:
				TextViewEx totalPar = (TextViewEx)parentView.findViewById(R.id.totalPar);
				totalPar.setText(String.valueOf(total));
				break;

			case R.id.table_row_putts:
				TextViewEx totalPutt = (TextViewEx)parentView.findViewById(R.id.totalPutt);
				// Total putts, followed by the average per hole over every hole in the list,
				// edited or not. For example, 15 putts over 9 holes gives "15(1.7)".
				totalPutt.setText(String.format("%d(%.1f)", total, (float)total/recordHolesCourse.size()));
				break;

			case R.id.table_row_score:
				TextViewEx totalStroke = (TextViewEx)parentView.findViewById(R.id.totalStroke);
				totalStroke.setText(String.valueOf(total));
				break;
			default:break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				// Home closes this screen; the call to super below still runs.
				finish();
				break;
		}

		return super.onOptionsItemSelected(menuItem);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 0 (RESULT_CANCELED) keeps this screen open. Any other result from the
		// problem report screen closes it.
		switch (resultCode) {
			case 0:
				break;

			default:
				finish();
				break;
		}
	}

	/**
	 * The progress dialog shown here is dismissed by the listener below.
	 */
	public void deleteRecord(long recordSeq) {
		showProgressDialog();
		new DeleteRecordTask(this, deleteRecordListener).execute(recordSeq);
	}

	DeleteRecordTask.OnDeleteRecordListener deleteRecordListener = new DeleteRecordTask.OnDeleteRecordListener() {

		@Override
		public void onDeleteRecord(final long recordSeq) {

			FieldYardage.showToast(getString(R.string.round_finish_del_toast));
			// Starts a sync through mainActivity, cast to MainActivity.
			new MainActivity.RecordSyncAllThreadMain((MainActivity) mainActivity).execute();

			Handler handle = new Handler();
			// Navigation waits 5 seconds after the delete completes, and the dialog stays up until
			// then.
			handle.postDelayed(new Runnable() {
				public void run() {
					RoundFinishActivity.this.dismissProgressDialog();

					if(goCourse){
						Intent intent = new Intent(RoundFinishActivity.this, CourseFragmentActivity.class);
						intent.putExtra("isScoreInput", false);
						startActivity(intent);
					} else {
						Intent intent = new Intent(RoundFinishActivity.this, MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}

					// Clears YardageActivity's sync flag before deleteActivityStack runs.
					YardageActivity.isSyncToServer = false;
					deleteActivityStack();

				}
			}, 5000);

		}
	};


	@Override
	public void onBackPressed() {
		// Back is consumed without calling super, so the system back key does nothing on this
		// screen.
		return;
	}

	@Override
	public void onClick(View v) {
		// No record is changed on this path. After 1 second it navigates like the delete path, but
		// to the record list rather than the main screen when goCourse is false.
		if (v.getId() == R.id.btn_round_end) {
			FieldYardage.showToast(getString(R.string.yardage_finish_toast));
			showProgressDialog();
			Handler handle = new Handler();
			handle.postDelayed(new Runnable() {
				public void run() {
					RoundFinishActivity.this.dismissProgressDialog();
					if(goCourse){
						Intent intent = new Intent(RoundFinishActivity.this, CourseFragmentActivity.class);
						intent.putExtra("isScoreInput", false);
						startActivity(intent);
					} else {
						Intent intent = new Intent(RoundFinishActivity.this, RecordFragmentActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					deleteActivityStack();
				}
			}, 1000);
		} else if (v.getId() == R.id.btn_round_del) {
			// Deletes the record shown on this screen; navigation then happens in
			// deleteRecordListener.
			deleteRecord(mLocalRecordSeq);
		} else if (v.getId() == R.id.btn_problem) {
			Intent i = new Intent(RoundFinishActivity.this, RequestFragmentActivity.class);
			i.putExtra("type", RequestFragmentActivity.TYPE.ROUND_COMPLETE_REQUEST);
			i.putExtra("recordSeq", mLocalRecordSeq);
			// Request code 0. onActivityResult closes this screen unless the result code is 0.
			startActivityForResult(i, 0);
		}
	}
}
