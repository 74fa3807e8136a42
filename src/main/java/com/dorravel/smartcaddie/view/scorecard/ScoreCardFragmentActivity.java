/*
 * Activity for entering scores for one locally stored round. On creation it reads the round,
 * member and local record ids from the intent, loads that record and marks it modified and
 * unsynced, then builds a tabbed pager whose first page is the score-entry fragment. Saving raises
 * a view-model event, then uses timed delays to zero unedited holes, send the record to the server
 * and open the record screen. Back and up both open a confirm dialog whose confirm button deletes
 * the record in a background task, syncs all records and closes the activity stack.
 */
package com.dorravel.smartcaddie.view.scorecard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.course.subview.CourseTabLayout;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.record.task.DeleteRecordTask;
import com.dorravel.smartcaddie.view.scorecard.fragment.InsertScoreCardFragment;
import com.dorravel.smartcaddie.view.scorecard.viewmodel.ScoreCardViewModel;
import com.dorravel.smartcaddie.yardageutil.RecordSyncManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreCardFragmentActivity extends BaseActivity implements ViewModelStoreOwner {

	public static String TAG = "ScoreCardFragmentActivity";

	private CommonDialog dialog;
	private ViewPager mViewPager;
	private CoursePagerAdapter mAdapter;
	/**
	 * All three ids default to -1 when the intent extra is missing.
	 */
	private long localRecordSeq = -1, roundSeq, roundMemberSeq;

	private ViewModelProvider.AndroidViewModelFactory viewModelFactory;
	private ScoreCardViewModel viewModel;
	/**
	 * A new store is created per activity instance and cleared in onDestroy, so the view model
	 * lives no longer than this object.
	 */
	private ViewModelStore viewModelStore = new ViewModelStore();

	private Record record;
	private RecordOrmHelper recordHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actList.add(this);
		setContentView(R.layout.activity_scorecard_fragment);

		recordHelper = RecordOrmHelper.getHelper(this);

		if (viewModelFactory == null) viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
		viewModel = new ViewModelProvider(this, viewModelFactory).get(ScoreCardViewModel.class);

		this.roundSeq = getIntent().getLongExtra("roundSeq", -1);
		this.roundMemberSeq = getIntent().getLongExtra("roundMemberSeq", -1);
		this.localRecordSeq = getIntent().getLongExtra("localRecordSeq", -1);
		// The record is loaded before the views are built; finish() inside loadRecord does not
		// stop this method, so initView still runs.
		loadRecord();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		viewModelStore.clear();
	}

	@Override
	public ViewModelStore getViewModelStore() {
		return viewModelStore;
	}

	public void initView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
		setSupportActionBar(toolbar);

		ActionBar bar = getSupportActionBar();
		bar.setTitle(getString(R.string.action_bar_title_insert_score));
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowTitleEnabled(true);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showExitDialog();
			}
		});

		mViewPager = (ViewPager) findViewById(R.id.pager_select_course);
		mViewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.back_color));
		// Keeps up to five pages on each side of the current one alive instead of recreating them
		// on swipe.
		mViewPager.setOffscreenPageLimit(5);

		CourseTabLayout mCourseTabLayout = (CourseTabLayout) findViewById(R.id.tabs_course);
		mCourseTabLayout.setCustomTabView(R.layout.select_course_tab_layout, R.id.tv_course_tab_title);
		mCourseTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));

		mAdapter = new CoursePagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);

		mCourseTabLayout.setViewPager(mViewPager);
	}

	public void loadRecord() {
		RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
		try {
			record = (Record) helper.getDaoRecord().queryForId(this.localRecordSeq);
			if(record == null) {
				// local db 에서 해당 라운드를 찾을 수 없는 경우 : 진행 중 라운드 정보 초기화
				PrefConfigurationStore.OnGoingRound.set(this, null);
				finish();
			} else {
				// Updating the modify date and clearing the synced flag is what lets saveScore's
				// isSynced check pass later.
				record.setModifyDate(new Date().getTime());
				record.setIsSynced(false);
				record.update();
			}

		} catch (Exception ex) {

		} finally {
			// The helper is closed on every path, including when the query throws.
			helper.close();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.menu_save) {
			showProgressDialog();

			// Observers of this event get a signal to persist their entries; the delayed save
			// below depends on that work finishing within 1.5 seconds.
			viewModel.mRoundDiarySaveEvent.setValue(true);

			// 스코어 저장 후 서버 전송
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					saveScore();
				}
			}, 1500);
			// 저장 완료를 기다린 뒤 기록 화면으로 이동
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissProgressDialog();
					moveToRecordFragment();
					deleteActivityStack();
				}
			}, 3500);
		}

		return super.onOptionsItemSelected(item);
	}

	private void saveScore() {
		// Uses the record loaded in onCreate; its synced flag was cleared there, so this only
		// skips when the record was not found.
		if (this.record != null && !this.record.isSynced()) {
			processScoreDB();
			RecordSyncManager.instance.asynchronizeSaveToServer(getApplicationContext(), this.record);
		}
		// Nulling the helper keeps a second save from closing it again.
		if(recordHelper != null) try { recordHelper.close(); } catch (Exception ex) {}
		recordHelper = null;
	}

	public void processScoreDB() {
		List<RecordHole> holeList = new ArrayList<RecordHole>();
		RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
		try {
			// Re-queries the record instead of using the field, so hole edits written by the
			// fragment after onCreate are seen.
			Record record = (Record) helper.getDaoRecord().queryForId(this.localRecordSeq);

			for(RecordCourse course : record.getRoundCourseList()) {
				holeList.addAll(course.getRoundHoleList());
			}

			// 입력되지 않은 홀은 스코어 초기화
			for(RecordHole hole: holeList) {
				// Holes the player never touched get zero putts and strokes; for example, with 18
				// holes and 16 entered, the other two are stored as 0/0.
				if(!hole.isEdited()) {
					hole.setPutting(0);
					hole.setStroke(0);
					try { hole.update(); } catch (SQLException e) {}
				}
			}

		} catch (Exception ex) {

		} finally {
			helper.close();
		}
	}
	public void deleteRecord(long localRecordSeq) {
		showProgressDialog();

		// The listener runs when the task reports the record deleted.
		DeleteRecordTask task = new DeleteRecordTask(this, this.deleteRecordListener);
		task.execute(localRecordSeq);
	}
	private void showExitDialog() {
		dialog = new CommonDialog(this, "", getString(R.string.score_card_activity_backkey_dialog_txt), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming the exit deletes the round in progress rather than keeping it.
				deleteRecord(localRecordSeq);
			}
		});
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; it always asks through the same dialog as the up button.
		showExitDialog();
	}
	DeleteRecordTask.OnDeleteRecordListener deleteRecordListener = new DeleteRecordTask.OnDeleteRecordListener() {
		@Override
		public void onDeleteRecord(long localRecordSeq) {
			FieldYardage.showToast(getString(R.string.round_finish_del_toast));
			// Casts the static main-activity reference to MainActivity to start a sync of all
			// records.
			new MainActivity.RecordSyncAllThreadMain((MainActivity)BaseActivity.mainActivity).execute();

			// Waits five seconds before closing the progress dialog and the activity stack.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissProgressDialog();
					deleteActivityStack();
				}
			}, 5000);
		}
	};

	private void moveToRecordFragment() {
		Intent intent = new Intent(ScoreCardFragmentActivity.this, RecordFragmentActivity.class);
		startActivity(intent);
	}

	class CoursePagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Tab titles come from this array, and getCount uses its length, so the array decides how
		 * many tabs exist.
		 */
		private String[] mItems = getResources().getStringArray(R.array.select_score_card_items);

		public CoursePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mItems[position];
		}

		@Override
		public Fragment getItem(int position) {

			Fragment retFragment = null;

			// Position 0 builds the score-entry fragment with the three ids from the intent.
			switch (position) {
				case 0:	// 스코어 카드 입력
					retFragment = InsertScoreCardFragment.getInstance(roundSeq, roundMemberSeq, localRecordSeq);
					break;
				default:
			}
			return retFragment;
		}

		@Override
		public int getCount() {
			return mItems.length;
		}
	}
}
