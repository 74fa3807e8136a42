/*
 * Score-entry menu that offers three routes: manual score input, photo scoring and a photo-scoring
 * help page. Manual input is started for a result, and a RESULT_OK reply to request 1 marks the
 * screen as edited and closes it. On closing, it then hands RESULT_OK back to its own caller.
 * Photo scoring and help are started without waiting for a result.
 */
package com.dorravel.smartcaddie.view.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorravel.smartcaddie.BuildConfig;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.photoscore.PhotoScoringFragmentActivity;
import com.dorravel.smartcaddie.view.photoscore.PhotoScoringInfoActivity;

public class ScoreActivity extends BaseActivity {
	private RelativeLayout btnEditScore;
	private RelativeLayout btnPhotoScore;
	private LinearLayout btnPhotoScoreInfo;
	/**
	 * Set only when score input returns successfully; decides whether back navigation reports
	 * RESULT_OK to the caller.
	 */
	private boolean isEdited = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actList.add(this); // 액티비티 리스트에 추가
		setContentView(R.layout.activity_score);
		
		// Must run after setContentView, because every view lookup depends on the activity_score
		// layout being inflated.
		initView();
	}
	
	public void initView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getString(R.string.action_bar_title_input_score));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		
		
		btnEditScore = (RelativeLayout) findViewById(R.id.btnEditScore);
		btnPhotoScore = (RelativeLayout) findViewById(R.id.btnPhotoScore);
		btnPhotoScoreInfo = (LinearLayout) findViewById(R.id.btnPhotoScoreInfo);
		
		btnEditScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveScoreInputActivity();
			}
		});
		
		btnPhotoScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				movePhotoScoreActivity();
			}
		});
		
		btnPhotoScoreInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				movePhotoScoreInfo();
			}
		});
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toolbar up arrow goes through onBackPressed, so it follows the same edited or
		// not-edited path as the hardware back key.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 요청 1 이 성공으로 끝나면 수정됨으로 표시하고 화면을 닫음
		if(resultCode == RESULT_OK && requestCode == 1) {
			isEdited = true;
			onBackPressed();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// After a successful edit, the caller receives RESULT_OK with an empty Intent; otherwise
		// the default back behaviour applies and no OK result is set.
		if(isEdited){
			setResult(RESULT_OK, new Intent());
			finish();
		}
		else {
			super.onBackPressed();
		}

	}
	
	//스코어 입력 화면으로 이동
	public void moveScoreInputActivity() {
		Intent intent = new Intent(this, ScoreInputActivity.class);
		// Request code 1 must match the check in onActivityResult, or a finished edit would not
		// close this screen.
		startActivityForResult(intent, 1);
	}

	//사진채점 화면으로 이동
	public void movePhotoScoreActivity() {
		Intent intent = new Intent(this, PhotoScoringFragmentActivity.class);
		startActivity(intent);
	}	

	//사진채점 도움말 화면으로 이동
	public void movePhotoScoreInfo() {
		String webPreUrl = BuildConfig.TargetServer.getWebPrefixUrl();
		String PHOTO_SCORE_INFO = (String) getString(R.string.photo_scroing_help_url);
		// The two parts are joined with no separator added, so one of them must supply any needed
		// slash.
		String url = webPreUrl + PHOTO_SCORE_INFO;
		Intent intent = new Intent(this, PhotoScoringInfoActivity.class);
		intent.putExtra("url", url);
		startActivity(intent);
	}
	
}
