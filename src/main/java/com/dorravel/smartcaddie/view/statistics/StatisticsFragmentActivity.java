/*
 * Statistics tab of the app's bottom bar: it shows a bundled web page through
 * StatisticsWebFragment and wires the other tab buttons to their activities. The round tab rereads
 * any saved ongoing round from preferences on each tap. If a round exists, two dialogs in a row
 * confirm finishing it, clear the stored round and open RoundFinishActivity; otherwise course
 * selection opens.
 */
package com.dorravel.smartcaddie.view.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.statistics.fragment.StatisticsWebFragment;
import com.dorravel.smartcaddie.view.yardage.RoundFinishActivity;

public class StatisticsFragmentActivity extends BaseActivity {
  private ImageButton imgBtnStats;
  private LinearLayout btnHome, btnRoundRecord, btnRound, btnStats, btnMore;

  private final static String TAG = StatisticsFragmentActivity.class.getSimpleName();

  /**
   * Set by loadOnGoingRound; null when nothing is stored.
   */
  public OnGoingRound onGoingRound = null;

  /**
   * Kept in fields so each dialog's own click listener can dismiss it.
   */
  private CommonDialog dialog;
  private CommonDialog finishDialog;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.statistics_activity);
    // Must follow setContentView, since initView looks up views in the inflated layout.
    initView();
    initFragment();
  }

  private void initView() {
    btnHome = findViewById(R.id.btnHome);
    btnRoundRecord = findViewById(R.id.btnRoundRecord);
    btnRound = findViewById(R.id.btnRound);
    btnStats = findViewById(R.id.btnStats);
    btnMore = findViewById(R.id.btnMore);

    imgBtnStats = findViewById(R.id.imgBtnStats);
    // Marks the statistics tab as the current one by showing its pressed icon and selected label.
    imgBtnStats.setBackgroundResource(R.drawable.icn_status_pre);

    TextView tvBtnStats = findViewById(R.id.tvBtnstats);
    tvBtnStats.setSelected(true);

    btnHome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(StatisticsFragmentActivity.this, MainActivity.class);
        startActivity(intent);
      }
    });

    btnRoundRecord.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(StatisticsFragmentActivity.this, RecordFragmentActivity.class);
        startActivity(intent);
      }
    });

    btnRound.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reloaded on every tap so a round saved or cleared on another screen is seen here.
        loadOnGoingRound();
        if (onGoingRound != null) {
          showRoundOnGoingDialog();

        } else {
          Intent intent = new Intent(StatisticsFragmentActivity.this, CourseFragmentActivity.class);
          // Opens course selection for playing a round rather than for entering a score.
          intent.putExtra("isScoreInput", false);
          startActivity(intent);
        }
      }
    });

    btnMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(StatisticsFragmentActivity.this, SettingFragmentActivity.class);
        startActivity(intent);
      }
    });
  }

  private void initFragment() {
    final String url = "file:///android_asset/web/statistics/index.html";
    // Loads the statistics page bundled in the app's assets into the R.id.content container.
    StatisticsWebFragment.invoke(this, R.id.content, url);
  }

  public void loadOnGoingRound() {
    try {
      // If reading fails, onGoingRound keeps whatever value it held before rather than being reset
      // to null.
      onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(this, OnGoingRound.class);
    } catch (Exception e) {
      Logger.e(TAG, "exception");
    }
  }

  private void showRoundOnGoingDialog() {
    // Confirming the first dialog opens the second, so finishing a round takes two confirmations.
    dialog = new CommonDialog(StatisticsFragmentActivity.this, "",
       getString(R.string.main_round_finish_dialog_msg), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showRoundFinishDialog();
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  private void showRoundFinishDialog() {
    finishDialog = new CommonDialog(StatisticsFragmentActivity.this, "", getString(R.string.main_round_finish), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The stored round is cleared first; the onGoingRound field still holds the loaded object,
        // so localRecordSeq can be read below.
        PrefConfigurationStore.OnGoingRound.set(StatisticsFragmentActivity.this, null);

        Intent intent = new Intent(StatisticsFragmentActivity.this, RoundFinishActivity.class);
        intent.putExtra("localRecordSeq", onGoingRound.localRecordSeq);
        intent.putExtra("goCourse", true);
        startActivity(intent);

        finishDialog.dismiss();
      }
    });
    finishDialog.show();
  }
}
