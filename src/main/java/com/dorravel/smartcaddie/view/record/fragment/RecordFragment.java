/*
 * Shows the user's round records as a list that loads 20 rows per page and is filtered by year and
 * by an "18 holes complete" checkbox, and fills its header from a statistics request to the
 * server. On resume, LoadRecordsHandler waits until no record sync is running, then starts
 * loadRecords and getTotalCount on worker threads. loadRecords runs a raw SQL query taken from a
 * string resource, adds per-record score totals from the hole rows, hands the rows to the UI
 * thread through notifyDataChanged, and starts StatisticsThread for the header. getTotalCount
 * fills the round count and the year list used by the year dialog. The filter values live in
 * static RecordConstants fields, which onDestroy resets, and the worker threads read m_year,
 * m18Complete and mItems.
 */
package com.dorravel.smartcaddie.view.record.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.Statistics;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.ScorecardOrmHelper;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecord;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.util.LanguageType;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.main.subview.DownloadProgressDialog;
import com.dorravel.smartcaddie.view.main.subview.MainFilterPopup;
import com.dorravel.smartcaddie.view.record.RecordConstants;
import com.dorravel.smartcaddie.view.record.RecordDetailFragmentActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.record.task.DeleteRecordTask;
import com.dorravel.smartcaddie.view.record.task.MoveYardageTask;
import com.dorravel.smartcaddie.view.record.task.RecordMapDownloadTask;
import com.dorravel.smartcaddie.view.record.view.RoundRecordFilterDialog;
import com.dorravel.smartcaddie.view.record.view.RoundRecordGuideDialog;
import com.dorravel.smartcaddie.view.record.view.RoundRecordYearDialog;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.setting.fragment.ProfileFragment;
import com.dorravel.smartcaddie.view.statistics.StatisticsFragmentActivity;
import com.dorravel.smartcaddie.view.yardage.RoundFinishActivity;
import com.dorravel.smartcaddie.yardageutil.MapDownloadManager;
import com.dorravel.smartcaddie.yardageutil.RecordSyncAllThread;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Placed in an activity's frame by invoke. Row taps either resume the ongoing round or open the
 * record detail, and long presses delete a record.
 */
public class RecordFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "RecordFragment";

    private ListView mListView;

    private TextView tv_header_rounds;
    private TextView tv_header_best;
    private TextView tv_header_avg_score;
    private TextView tv_header_avg_putts;
    private TextView tv_header_gir;

    private RoundRecordFilterDialog filterDialog;
    private RoundRecordGuideDialog guideDialog;
    private RoundRecordYearDialog yearDialog;
    private CommonDialog dialog;
    private CommonDialog finishDialog;

    private ScorecardOrmHelper helper;

    private LinearLayout btnMore;
    private LinearLayout btnHome;
    private LinearLayout btnRound;
    private LinearLayout btnStats;
    private ImageButton imgBtnRoundRocord;

    private TextView mTextViewHeaderRoundCount;

    private TextView tvSelectedYear;
    private TextView tvRoundKind;
    private LinearLayout btnSelectYear;
    private LinearLayout btnRoundKind;
    private ImageView iv18Complete;

    private boolean m18Complete;

    public String m_year;
    private String m_status;

    private MainFilterPopup popupFilter;
    private ImageView btn_header_filter;

    private View mNoRoundView;

    private RecordListAdapter mAdapter;
    /**
     * Read once, when the class loads, so the title language in getView follows the default locale
     * of that moment.
     */
    static private Locale locale = Locale.getDefault();
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the fragment, so
     * handleMessage and the loads it starts are launched from that thread.
     */
    private final LoadRecordsHandler loadRecordsHandler = new LoadRecordsHandler();

    /**
     * Used only by getYears; sdf formats a millisecond value as a four-digit year in the default
     * time zone.
     */
    private ArrayList<String> years = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
    /**
     * Holds only the rows of the most recently fetched page, not the whole list.
     */
    private List<MainRecordListData> items_org = new ArrayList<>();
    /**
     * The list the adapter draws. It is reassigned only inside the UI-thread runnable of
     * notifyDataChanged, so getView never reads a list that a worker is still filling.
     */
    private List<MainRecordListData> mItems = new ArrayList<>();
    private List<MainRecordListData> mItems_temp = new ArrayList<>();

    /**
     * Every row that matches the current filter, with no paging. getTotalCount replaces it, and
     * the year dialog receives it.
     */
    private List<MainRecordListTotal> mItemsTotal = new ArrayList<>();
    /**
     * Years taken from mItemsTotal in query order, with back-to-back repeats dropped. The year
     * dialog receives it.
     */
    private ArrayList<Integer> mItemYears = new ArrayList<>();

    boolean isFirst = true;

    /**
     * Null when no round is stored in preferences. It decides whether the round button asks to
     * finish first and which row hides its score.
     */
    public OnGoingRound onGoingRound = null;

    private Dialog mProgressDialog;
    /**
     * Each call creates a new fragment, so no state carries over between invocations except the
     * static RecordConstants filters.
     */
    private static RecordFragment getInstance() {
        return new RecordFragment();
    }

    /**
     * Replaces whatever fragment occupies frameId and tags this one with TAG. commit() schedules
     * the change, so the view exists only after the transaction runs.
     */
    public static void invoke(AppCompatActivity activity, int frameId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(frameId, getInstance(), TAG);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnHome = view.findViewById(R.id.btnHome);
        btnRound = view.findViewById(R.id.btnRound);
        btnStats = view.findViewById(R.id.btnStats);
        btnMore = view.findViewById(R.id.btnMore);

        // This screen is the round-record tab, so its bottom-bar icon and label are drawn in the
        // selected state.
        imgBtnRoundRocord = (ImageButton) view.findViewById(R.id.imgBtnRoundRecord);
        imgBtnRoundRocord.setBackgroundResource(R.drawable.icn_round_pre);
        TextView tv = (TextView) view.findViewById(R.id.tvBtnRoundRecord);
        tv.setSelected(true);

        // Loaded before the list is built, so the adapter can recognise the ongoing round's row
        // from the first draw.
        loadOnGoingRound();

        mTextViewHeaderRoundCount = (TextView) view.findViewById(R.id.tv_header_round_count);

        tv_header_rounds = (TextView) view.findViewById(R.id.tv_header_rounds);
        tv_header_best = (TextView) view.findViewById(R.id.tv_header_best);
        tv_header_avg_score = (TextView) view.findViewById(R.id.tv_header_avg_score);
        tv_header_avg_putts = (TextView) view.findViewById(R.id.tv_header_avg_putts);
        tv_header_gir = (TextView) view.findViewById(R.id.tv_header_gir);

        tvSelectedYear = (TextView) view.findViewById(R.id.tvSelectedYear);
        tvRoundKind = (TextView) view.findViewById(R.id.tvRoundKind);


        btn_header_filter = (ImageView) view.findViewById(R.id.btn_header_guide);
        btn_header_filter.setOnClickListener(this);
        view.findViewById(R.id.main_profile).setOnClickListener(this);

        btnSelectYear = view.findViewById(R.id.btnSelectYear);
        btnSelectYear.setOnClickListener(this);

        btnRoundKind = view.findViewById(R.id.btnRoundKind);
        btnRoundKind.setOnClickListener(this);

        iv18Complete = view.findViewById(R.id.iv18Complete);


        tvSelectedYear.setText(R.string.round_record_selected_year_default);
        tvRoundKind.setText(R.string.round_record_selected_round_kind_default);

        // Starting from the static filter values lets a re-created fragment keep the user's year
        // and status until onDestroy sets them back to "ALL".
        m_year = RecordConstants.FILTER_YEAR;
        m_status = RecordConstants.FILTER_STATUS;

        // The year text shows the stored value, except that the "all" value is swapped for the
        // default label.
        tvSelectedYear.setText(m_year);
        if (m_year.equals(getString(R.string.main_filter_all))) {
            tvSelectedYear.setText(getString(R.string.round_record_selected_year_default));
        }

        // The checkbox and m18Complete are derived from the status string. Any status other than
        // the completed one leaves the box off.
        if (m_status.equals(getString(R.string.main_filter_status_completed))) {
            m18Complete = true;
            iv18Complete.setBackgroundResource(R.drawable.ic_checkbox_on);
        } else {
            m18Complete = false;
            iv18Complete.setBackgroundResource(R.drawable.ic_checkbox_off);
        }


        // The adapter reads mItems directly, so the list refreshes only when notifyDataChanged
        // runs.
        mListView = (ListView) view.findViewById(R.id.listview_main);
        mAdapter = new RecordListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnItemLongClickListener(mOnItemLongClickListener);
        mListView.setSelector(R.color.transparent);
        // Infinite scrolling: each time scrolling comes to rest with the last row on screen, mPage
        // goes up and the next page is appended. A page that returns no rows appends nothing, but
        // mPage still advances.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    if (isLastItemVisible) {
                        mPage++;
                        loadRecords(m_year, mPage);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 rows, first visible row 15 and 5 rows on screen, 15 + 5 >= 20,
                // so the end is visible. An empty list never counts as at the end.
                isLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
            }
        });

        mNoRoundView = (View) view.findViewById(R.id.view_main_no_round);

        // The bottom-bar buttons start new activities on top of this one and leave the fragment's
        // state as it is.
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        // The preference is re-read on every tap because a round may have started or finished
        // elsewhere since the view was created. With a round in progress, the user is asked to
        // finish it before choosing a course.
        btnRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOnGoingRound();
                if (onGoingRound != null) {
                    showRoundOnGoingDialog();
                } else {
                    Intent intent = new Intent(getContext(), CourseFragmentActivity.class);
                    // Opens course selection for play, not for score input.
                    intent.putExtra("isScoreInput", false);
                    startActivity(intent);
                }
            }
        });

        btnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StatisticsFragmentActivity.class);
                startActivity(intent);
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingFragmentActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first sync check is delayed by one second. LoadRecordsHandler then keeps re-checking
        // each second until no sync is running.
        Message msg = loadRecordsHandler.obtainMessage();
        loadRecordsHandler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Puts the shared filters back to "ALL" so the next screen starts unfiltered.
        // FILTER_SERVICE is reset here too, although this fragment never reads it.
        RecordConstants.FILTER_YEAR = "ALL";
        RecordConstants.FILTER_SERVICE = "ALL";
        RecordConstants.FILTER_STATUS = "ALL";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_header_guide: {
                showRecordGuideDialog();
                break;
            }
            case R.id.btnSelectYear: {
                showSelectYearDialog();
                break;
            }
            case R.id.btnRoundKind: {
                // Either way the flag flips before the worker threads start. They read m18Complete
                // when they choose their query, so the list and the count both go back to page 0
                // with the new query variant.
                if (m18Complete) {
                    m18Complete = false;
                    iv18Complete.setBackgroundResource(R.drawable.ic_checkbox_off);

                    mPage = 0;
                    loadRecords(m_year, 0);
                    getTotalCount(m_year);
                } else {
                    m18Complete = true;
                    iv18Complete.setBackgroundResource(R.drawable.ic_checkbox_on);

                    mPage = 0;
                    loadRecords(m_year, 0);
                    getTotalCount(m_year);
                }

                break;
            }
            case R.id.main_profile: {
                LogInUserInfo loginUser = AuthManager.getLoginUserInfo(getContext());
                if (loginUser != null) {
                    // The profile opens only for a logged-in user whose account state is not 2.
                    if (loginUser.getAccountState() != 2) {
                        Intent intent = new Intent(getActivity(), SettingFragmentActivity.class);
                        intent.putExtra("fragment", ProfileFragment.class);
                        // The request goes through the activity with code 1, so its result is
                        // delivered to the activity, not to this fragment.
                        getActivity().startActivityForResult(intent, 1);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Finishing a round takes two confirmations: this dialog opens the finish dialog, and only
     * that one clears the round.
     */
    private void showRoundOnGoingDialog() {
        dialog = new CommonDialog(getContext(), "", getString(R.string.main_round_finish_dialog_msg), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showRoundFinishDialog();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showRoundFinishDialog() {
        finishDialog = new CommonDialog(getContext(), "", getString(R.string.main_round_finish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored round is cleared first. The onGoingRound field still holds the
                // object, so its localRecordSeq can be passed on to RoundFinishActivity.
                PrefConfigurationStore.OnGoingRound.set(getContext(), null);
                Intent intent = new Intent(getContext(), RoundFinishActivity.class);
                intent.putExtra("localRecordSeq", onGoingRound.localRecordSeq);
                intent.putExtra("goCourse", true);
                startActivity(intent);
                finishDialog.dismiss();
            }
        });

        finishDialog.show();
    }

    private void showSelectYearDialog() {
        // The dialog works from the latest getTotalCount results. A choice resets paging and
        // reloads both the list and the count for that year.
        yearDialog = new RoundRecordYearDialog(getContext(), mItemsTotal, mItemYears, m_year, new RoundRecordYearDialog.OnSelectedListener() {
            @Override
            public void selected(String year) {
                mPage = 0;
                m_year = year;
                // Written to the static filter as well, so the year survives re-creation of the
                // fragment.
                RecordConstants.FILTER_YEAR = year;
                tvSelectedYear.setText(m_year);
                if (year.equals(getString(R.string.main_filter_all))) {
                    tvSelectedYear.setText(getString(R.string.round_record_selected_year_default));
                }
                loadRecords(m_year, mPage);
                getTotalCount(m_year);
                yearDialog.dismiss();
            }
        });
        yearDialog.show();
    }

    private void showRecordGuideDialog() {
        guideDialog = new RoundRecordGuideDialog(getContext());
        guideDialog.show();
    }
    /**
     * Called from getTotalCount's worker thread, so the text change is posted to the UI thread. A
     * count of zero or less shows "0".
     */
    public void setHeaderCount(final int count) {
        if (getActivity() == null) return; // the screen was left while counting
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    mTextViewHeaderRoundCount.setText(String.valueOf(count));
                } else {
                    mTextViewHeaderRoundCount.setText("0");
                }

            }
        });
    }

    public void loadOnGoingRound() {
        try {
            // If reading or converting the preference fails, onGoingRound keeps its previous value
            // instead of turning null.
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(getContext(), OnGoingRound.class);
        } catch (Exception e) {
            Logger.e(TAG, "exception");
        }
    }

    /**
     * Only refreshes onGoingRound. The list is not redrawn here.
     */
    public void setButtonStatusView() {
        loadOnGoingRound();
    }

    /**
     * Reads the fragment's mItems on every call, so the list changes only by reassigning mItems
     * and then calling notifyDataSetChanged.
     */
    class RecordListAdapter extends BaseAdapter {

        RecordListAdapter() {
        }

        public final int SCORE_CARD = 0;
        public final int GOLF_GPS = 1;
        public final int MICRO_WEB = 2;
        public final int SMART_CADDIE = 3;

        public int getCount() {
            return mItems.size();
        }

        /**
         * Every refresh also shows the "no round" view when there are no rows and hides it
         * otherwise.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (getCount() < 1) {
                mNoRoundView.setVisibility(View.VISIBLE);
            } else {
                mNoRoundView.setVisibility(View.GONE);
            }
        }

        /**
         * Every row reports id 0. Click handlers use the position instead.
         */
        public long getItemId(int position) {
            return 0;
        }

        public MainRecordListData getItem(int position) {
            // Returns null for a position past the end. The click and long-click handlers test for
            // that null.
            if ((mItems.size() - 1) < position) return null;
            return mItems.get(position);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvRoundTitle;
            TextView tvRoundInfo;
            TextView tvHoleCount;
            TextView tvRoundPar;
            TextView tvPastYearCount;

            // Rows are recycled. Each branch below sets text, color and visibility explicitly so
            // that a reused row does not keep the previous record's state.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.item_record_row, null);
            }

            tvRoundInfo = (TextView) convertView.findViewById(R.id.tv_main_list_row_decription);

            tvHoleCount = (TextView) convertView.findViewById(R.id.tv_main_list_row_hole);
            tvRoundTitle = (TextView) convertView.findViewById(R.id.tv_main_list_row_title);
            tvRoundPar = (TextView) convertView.findViewById(R.id.tv_main_score);
            tvPastYearCount = (TextView) convertView.findViewById(R.id.tv_main_score2);


            MainRecordListData GpRoundInfo = getItem(position);

            // A blank local name falls back to English. Otherwise the local name is shown only
            // when the locale is Korea and the name contains Korean, or the locale is Japan and
            // the name contains Japanese. A Korean name on a Japanese-locale device shows the
            // English name.
            if (StringUtils.isBlank(GpRoundInfo.golfclubNameLocal)) {
                tvRoundTitle.setText(GpRoundInfo.golfclubNameEng);
            } else {
                if (locale.equals(Locale.KOREA)) {
                    if (LanguageType.getInstance().hasKor(GpRoundInfo.golfclubNameLocal)) {
                        tvRoundTitle.setText(GpRoundInfo.golfclubNameLocal);
                    } else {
                        tvRoundTitle.setText(GpRoundInfo.golfclubNameEng);
                    }
                } else if (locale.equals(Locale.JAPAN)) {
                    if (LanguageType.getInstance().hasJap(GpRoundInfo.golfclubNameLocal)) {
                        tvRoundTitle.setText(GpRoundInfo.golfclubNameLocal);
                    } else {
                        tvRoundTitle.setText(GpRoundInfo.golfclubNameEng);
                    }

                } else {
                    tvRoundTitle.setText(GpRoundInfo.golfclubNameEng);
                }
            }
            // Example: holeCount 18 is shown as "18H".
            tvHoleCount.setText(String.valueOf(GpRoundInfo.holeCount) + "H");
            tvRoundInfo.setText(getDateStringOnlyEnglish(GpRoundInfo.roundDate));
            // getDateStringOnlyEnglish returns "" for 0, so a missing round date is drawn as a
            // zero placeholder instead.
            if (GpRoundInfo.roundDate == 0) {
                tvRoundInfo.setText("0000.00.00 / 00:00");
            }
            tvRoundPar.setText(String.valueOf(GpRoundInfo.score1));

            // Shows score2 with an explicit sign: 5 becomes "(+5)", -2 becomes "(-2)", and 0
            // becomes "(0)".
            if (GpRoundInfo.score2 > 0) {
                tvPastYearCount.setText(String.format("(+%d)", GpRoundInfo.score2));
            } else {
                tvPastYearCount.setText(String.format("(%d)", GpRoundInfo.score2));
            }
            // Branches are tested in order. The ongoing round hides both scores, and so does a
            // photo-scored record with roundMemberSeq 0. The remaining rows are highlighted or
            // greyed by completeness.
            if (onGoingRound != null && GpRoundInfo.localRecordSeq == onGoingRound.localRecordSeq) {
                tvRoundPar.setVisibility(View.GONE);
                tvPastYearCount.setVisibility(View.GONE);
            } else if (GpRoundInfo.photoScore == true && GpRoundInfo.roundMemberSeq == 0) {
                tvRoundPar.setVisibility(View.GONE);
                tvPastYearCount.setVisibility(View.GONE);
            } else if (GpRoundInfo.courseCount == 2 && GpRoundInfo.inputCount == GpRoundInfo.holeCount && GpRoundInfo.holeCount == 18) {
                tvRoundPar.setTextColor(getResources().getColorStateList(R.color.color_ff545f));
                tvPastYearCount.setTextColor(getResources().getColorStateList(R.color.color_ff545f));
                tvRoundPar.setVisibility(View.VISIBLE);
                tvPastYearCount.setVisibility(View.VISIBLE);
            } else {
                tvRoundPar.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text_uncomplete));
                tvPastYearCount.setTextColor(getResources().getColorStateList(R.color.st_main_btn_text_uncomplete));
                tvRoundPar.setVisibility(View.VISIBLE);
                tvPastYearCount.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Looks up the club whose golfclubSeq equals the given value and returns the first match. It
     * returns null when there is no match or the query throws. The helper is closed in every case.
     */
    public GolfClub getGolfClub(int mCourseSeq) {
        List<GolfClub> golfClubs = null;
        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
        try {
            golfClubs = helper.getDaoGolfClub().queryBuilder().where().eq("golfclubSeq", mCourseSeq).query();

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }

        // A failed query leaves golfClubs null, which leads to the same null result as an empty
        // one.
        if (golfClubs != null && golfClubs.size() > 0) {
            return golfClubs.get(0);
        } else {
            return null;
        }

    }

    AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

            // The position is captured now, but the item is read only when the user confirms.
            // Whatever row sits at that position then is the one deleted.
            new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                    .setMessage(getString(R.string.main_delete))
                    .setPositiveButton(getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A position past the end of a changed list gives null, and the error
                            // path closes the host activity after a short delay.
                            MainRecordListData mainRecordListData = mAdapter.getItem(position);
                            if (mainRecordListData != null) {
                                long localRecordSeq = mainRecordListData.localRecordSeq;
                                deleteRecord(localRecordSeq);

                            } else {

                                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                                        .setMessage(getString(R.string.error_popup_msg))
                                        .setPositiveButton(getString(R.string.popup_confirm),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whitchButton) {
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                getActivity().finish();
                                                            }
                                                        }, 250);
                                                    }
                                                })
                                        .show();
                            }

                        }
                    }).setNegativeButton(getString(R.string.popup_cancel), null).show();
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    };

    /**
     * DeleteRecordTask is given this fragment along with the record's local sequence.
     */
    public void deleteRecord(long localrecordSeq) {
        DeleteRecordTask deleteRecordTask = new DeleteRecordTask(getContext(), this);
        deleteRecordTask.execute(localrecordSeq);
    }


    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {

            // A null item means the position is past the end of the list, so the error dialog is
            // shown instead.
            MainRecordListData mainRecordListData = mAdapter.getItem(position);
            if (mainRecordListData != null) {
                long localRecordSeq2 = mainRecordListData.localRecordSeq;
                long roundSeq2 = mainRecordListData.roundSeq;
                long roundMemberSeq2 = mainRecordListData.roundMemberSeq;
                int golfClubSeq2 = mainRecordListData.golfclubSeq;

                // A row is the ongoing round only if both the golf club and the local record
                // sequence match. That row goes back to the yardage screen, and every other row
                // opens the record detail.
                if (onGoingRound != null && onGoingRound.golfclubSeq == golfClubSeq2 && onGoingRound.localRecordSeq == localRecordSeq2) {
                    moveYardage(onGoingRound.golfclubSeq, onGoingRound.localRecordSeq);

                } else {
                    moveRecordDetailFragmentActivity(roundSeq2, roundMemberSeq2, localRecordSeq2);
                }
            } else {
                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom))
                        .setMessage(getString(R.string.error_popup_msg))
                        .setPositiveButton(getString(R.string.popup_confirm),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whitchButton) {

                                        // Closes the host activity one second after the error is
                                        // confirmed.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                getActivity().finish();
                                            }
                                        }, 1000);
                                    }
                                })
                        .show();
            }
        }
    };

    /**
     * Refreshes the adapter without replacing its rows. getTotalCount uses this path.
     */
    private void notifyDataChanged() {
        notifyDataChanged(null);
    }

    /** Rows that are not null replace the adapter's list on the UI thread before it refreshes. */
    private void notifyDataChanged(final List<MainRecordListData> rows) {
        // A detached fragment has no activity. The resulting NullPointerException is caught, and
        // the refresh is skipped.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null rows value, as after a failed query, keeps the current list and only
                    // redraws it.
                    if (rows != null) {
                        mItems = rows;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } catch (NullPointerException e) {
        }

    }

    public void moveRecordDetailFragmentActivity(long roundSeq, long roundMemberSeq, long localRecordSeq) {
        Intent formActivity = new Intent(getActivity(), RecordDetailFragmentActivity.class);
        formActivity.putExtra("roundSeq", roundSeq);
        formActivity.putExtra("roundMemberSeq", roundMemberSeq);
        formActivity.putExtra("localRecordSeq", localRecordSeq);
        startActivity(formActivity);
    }

    /**
     * Formats as "yyyy.MM.dd / hh:mm a" with English AM/PM, in the default time zone, using a
     * 12-hour clock. Zero gives "".
     */
    public static String getDateStringOnlyEnglish(long milliSecond) {
        if (milliSecond == 0) return "";
        Date date = new Date(milliSecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd / hh:mm a", Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Returns the four-digit year of the timestamp in the default time zone, or 0 when the
     * timestamp is 0.
     */
    public static int getYearInt(long milliSecond) {
        if (milliSecond == 0) return 0;
        Date date = new Date(milliSecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        return Integer.parseInt(sdf.format(date));
    }

    public void moveYardage(int golfClubSeq, long localRecordSeq) {
        MoveYardageTask moveYardageTask = new MoveYardageTask(this, golfClubSeq, localRecordSeq);
        moveYardageTask.execute();
    }

    /**
     * isLastItemVisible is written by onScroll and read when scrolling stops. mPage is the
     * zero-based page used for the query offset.
     */
    private boolean isLastItemVisible = false;
    private int mPage = 0;

    /**
     * Returns a two-element array of millisecond bounds for the year. Both bounds are inclusive,
     * and an entry stays 0 if its text does not parse.
     */
    private long[] convertTime(String year) {
        long[] timeParams = new long[2];
        // 선택된 연도에 대한 시작과 끝 구하기

        try {
            // "ALL" spans from the start of 2015 to the last second of the current year. Any other
            // value spans that single year, from the first second of January 1 to the last second
            // of December 31.
            timeParams[0] = convertDate(("ALL".equals(year) ? String.valueOf("2015") : year) + "-01-01 00:00:00");
            timeParams[1] = convertDate(("ALL".equals(year) ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) : year) + "-12-31 23:59:59");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return timeParams;
    }

    /**
     * Parses in the default time zone with a 24-hour clock. Any parse failure returns 0.
     */
    private long convertDate(String date) {
        long time = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parsedDate = dateFormat.parse(date);
            time = parsedDate.getTime(); //milisecond타입의 시간을 얻어옴
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return time;
    }

    /**
     * Loads one page on a new thread. Page 0 replaces the list, and a later page is appended to
     * the rows already shown.
     */
    public void loadRecords(String year, final int page) {
        if (getContext() == null) return;
        Logger.i(TAG, "loadRecords : " + year + " , " + page + ", " + m18Complete);

        // 선택된 연도에 대한 시작과 끝 구하기
        final long[] timeParams = convertTime(year);
        Logger.i(TAG, "loadRecords timeParams[0] : " + timeParams[0] + " , timeParams[1]: " + timeParams[1]);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query variant is chosen on the worker thread. A checkbox change made before
                // the thread runs therefore applies to this load.
                int query = (m18Complete) ? R.string.query_main_record_list_18hole : R.string.query_main_record_list;
                RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
                // The rows are gathered apart from the adapter's list, which the UI thread reads
                // while it lays the list out, and handed to it there. A failed query leaves it.
                List<MainRecordListData> rows = null;

                try {
                    DaoRecord daoRecord = helper.getDaoRecord();
                    // The resource string is formatted with the start bound, the end bound and a
                    // row offset of page * 20. For example, page 2 skips 40 rows. The DataType
                    // array below must follow the query's column order, which MainRecordListData
                    // also casts by index, so all three change together.
                    GenericRawResults<MainRecordListData> rawResults =
                            daoRecord.queryRaw(getString(
                                    query, timeParams[0], timeParams[1], page * 20
                                    )
                                    , new DataType[]{
                                            DataType.LONG, // local_record_seq      0
                                            DataType.INTEGER, // golfclub_seq            1
                                            DataType.LONG, // round_seq               2
                                            DataType.LONG, // round_member_seq        3
                                            DataType.STRING, // golfclub_name_eng       4
                                            DataType.STRING, // golfclub_name_local     5
                                            DataType.LONG, // modify_date             6
                                            DataType.LONG, // regist_date             7
                                            DataType.LONG, // round_date              8
                                            DataType.INTEGER, // totlaStroke             9
                                            DataType.INTEGER, // total_par               10
                                            DataType.INTEGER, // inputCount              11
                                            DataType.INTEGER, // courseCount             12
                                            DataType.INTEGER, // holeCount               13
                                            DataType.INTEGER, // serviceNo               14
                                            DataType.LONG, // externalLogSeq          15
                                            DataType.BOOLEAN, // preview                 16
                                            DataType.STRING, // logFileUrl              17
                                            DataType.STRING, // resultFileUrl           18
                                            DataType.BOOLEAN, // photoScore              19
                                            DataType.INTEGER, // requestSeq              20
                                            DataType.INTEGER, // status                  21
                                            DataType.INTEGER, // isCustom                22

                                    }
                                    , new RawRowObjectMapper<MainRecordListData>() {
                                        @Override
                                        public MainRecordListData mapRow(String[] columnNames, // 컬럼명
                                                                         DataType[] dataTypes, // 데이터 타입
                                                                         Object[] resultColumns // 실제 내용
                                        ) throws SQLException {
                                            return new MainRecordListData(columnNames, dataTypes, resultColumns);
                                        }
                                    });
                    // items_org is replaced rather than reused, and getYears reads it afterwards.
                    items_org.clear();
                    items_org = rawResults.getResults();

                    rows = new ArrayList<>();
                    // Pages after 0 copy the rows already shown and then append the new page, so a
                    // failure on a later page leaves the shown list untouched.
                    if (page != 0) {
                        rows.addAll(mItems);
                    }

                    Logger.i(TAG, "loadRecords items_org : " + items_org.size() + " , ");
                    rows.addAll(items_org);

                    // Scores are recomputed for every accumulated row, not only the new page, so
                    // each page load costs one record lookup per row shown.
                    if (rows.size()>0) {
                        for (int i = 0; i < rows.size(); i++) {
                            HashMap<String, Integer> scoreMap = getTotalScore(helper, rows.get(i).localRecordSeq);
                            rows.get(i).score1 = scoreMap.get("score1");
                            rows.get(i).score2 = scoreMap.get("score2");

                        }
                    }
                    // "ALL" is sent as an empty year. StatisticsThread also maps the localized
                    // "all" label to empty. The header statistics are requested again on every
                    // page load.
                    try {
                        String sYear = year;
                        if (sYear.equals("ALL")) {
                            sYear = "";
                        }
                        StatisticsThread statisticsThread = new StatisticsThread(sYear, "-1");
                        statisticsThread.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (SQLException e) {
                    Logger.e(TAG, "loadRecords SQLException", e);
                } catch (IllegalStateException e) {
                    Logger.e(TAG, "loadRecords IllegalStateException", e);
                } finally {
                    // Runs on success and on failure. On page 0, the list scrolls back to the top
                    // 250 ms later so that a new filter starts at the first row.
                    notifyDataChanged(rows);
                        try {
                            Looper mainLooper = Looper.getMainLooper();
                            Handler handler = new Handler(mainLooper);
                            // Posted to the main looper because this code runs on the worker
                            // thread, and the list view must be touched on the UI thread.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (page == 0) {
                                        mListView.setSelection(0);
                                    }
                                }
                            }, 250);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    helper.close();
                }

            }
        }).start();
    }

    /**
     * Counts every row in the year's range with no paging. It also rebuilds the year list for the
     * dialog, then only redraws the adapter.
     */
    public void getTotalCount(String year) {

        if (getContext() == null) return;
        Logger.i(TAG, "getTotalCount : " + year + " , " + m18Complete);
        // 선택된 연도에 대한 시작과 끝 구하기
        final long[] timeParams = convertTime(year);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the count query that matches the checkbox, as loadRecords does.
                int query = (m18Complete) ? R.string.query_main_record_list_total_count_18hole : R.string.query_main_record_list_total_count;

                Logger.i(TAG, "getTotalCount queryString : " + query);

                RecordOrmHelper helper = RecordOrmHelper.getHelper(getContext());
                try {
                    DaoRecord daoRecord = helper.getDaoRecord();
                    GenericRawResults<MainRecordListTotal> rawResults =
                            daoRecord.queryRaw(getString(query, timeParams[0], timeParams[1])
                                    , new DataType[]{
                                            DataType.LONG,          //local_record_seq
                                            DataType.LONG,          // regist_date
                                            DataType.LONG,          // round_date
                                            DataType.INTEGER,          // courseCount
                                    }
                                    , new RawRowObjectMapper<MainRecordListTotal>() {
                                        @Override
                                        public MainRecordListTotal mapRow(String[] columnNames, // 컬럼명
                                                                          DataType[] dataTypes, // 데이터 타입
                                                                          Object[] resultColumns // 실제 내용
                                        ) throws SQLException {
                                            return new MainRecordListTotal(columnNames, dataTypes, resultColumns);
                                        }
                                    });
                    // Replaced on the worker thread. The year dialog receives whichever list is
                    // current when it opens.
                    mItemsTotal = rawResults.getResults();
                    setHeaderCount(mItemsTotal.size());
                    Logger.i(TAG, "getTotalCount mItemsTotal : " + mItemsTotal.size());
                    // The 1900 sentinel makes the first row always add its year. Only back-to-back
                    // repeats are dropped: row years A, A, B, A give A, B, A, so the list is
                    // distinct only when the query groups rows by year.
                    int preYear = 1900;
                    mItemYears.clear();
                    for (int i = 0; i < mItemsTotal.size(); i++) {
                        int itemYear = getYearInt(mItemsTotal.get(i).roundDate);
                        if (preYear != itemYear) {
                            mItemYears.add(itemYear);
                            Logger.w(TAG, "year = " + itemYear);
                            preYear = itemYear;
                        }
                    }

                } catch (SQLException e) {
                    Logger.e(TAG, "getTotalCount exception", e);
                } catch (IllegalStateException e) {
                    Logger.e(TAG, "getTotalCount IllegalStateException", e);
                } finally {
                    notifyDataChanged();
                    helper.close();
                }

            }
        }).start();
    }

    /**
     * One row of the count query. The constructor casts by index, in the order of getTotalCount's
     * four DataTypes.
     */
    public class MainRecordListTotal {
        public long localRecordSeq;
        public long registDate;
        public long roundDate;
        public int courseCount;

        public MainRecordListTotal(String[] mRecordHeaderCols, DataType[] mRecordHeaderColDefs, Object[] results) {
            this.localRecordSeq = (long) results[0];
            this.registDate = (long) results[1];
            this.roundDate = (long) results[2];
            this.courseCount = (int) results[3];
        }
    }

    /**
     * score1 is the sum of every hole's stroke value. score2 sums the score only of holes with a
     * non-zero stroke. Example: strokes 4, 5, 0 with scores 0, 1, -4 give score1 9 and score2 1.
     * Any failure leaves both sums at whatever was reached, 0 at worst.
     */
    private HashMap<String, Integer> getTotalScore(RecordOrmHelper helper, long localRecordSeq) {

        int sumScore = 0, sumStroke = 0;
        try {
            List<RecordHole> holeList = new ArrayList<>();

            try {
                Record record = helper.getDaoRecord().queryForId(localRecordSeq);
                for (RecordCourse roundCourse : record.getRoundCourseList()) {
                    holeList.addAll(roundCourse.getRoundHoleList());
                }
            } catch (Exception e) {
                Logger.e(TAG, "getTotalScore exception", e);
            } finally {
                if (helper != null) {
                    try {
                        helper.close();
                    } catch (Exception e) {
                    }
                }
            }
            // An unplayed or missing record leaves holeList empty, and both totals stay 0.
            if (!holeList.isEmpty()) {
                for (RecordHole mRoundHole : holeList) {
                    sumScore += mRoundHole.getStroke();
                    if (mRoundHole.getStroke() != 0) {
                        sumStroke += mRoundHole.getScore();
                    }
                }
            }
            Logger.i(TAG, "getTotalScore sumScore: " + sumScore + ", sumStroke: " + sumStroke + ". mLocalRecordSeq: " + localRecordSeq);

        } catch (Exception e) {
            Logger.e(TAG, "getTotalScore exception", e);
        }


        HashMap<String, Integer> map = new HashMap<>();
        map.put("score1", sumScore);
        map.put("score2", sumStroke);


        return map;
    }

    /**
     * The host activity must be a RecordFragmentActivity, because its recordHelper is cast and
     * handed to the task. The dialog and the task are linked both ways before the task starts.
     */
    public void downloadMap(MapDownloadManager manager, long roundSeq, long localRecordSeq) {
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(getContext());
        RecordOrmHelper recordHelper = ((RecordFragmentActivity) getActivity()).recordHelper;
        RecordMapDownloadTask task = new RecordMapDownloadTask(this, recordHelper, manager, false, roundSeq, localRecordSeq);
        task.setProgressDialog(progressDialog);
        progressDialog.setMapDownloadTask(task);
        progressDialog.show();
        task.execute();
    }

    // Collects the distinct registration years of the loaded records, "all" first
    private ArrayList<String> getYears() {
        // The first call builds the list. Later calls rebuild it but replace the stored entries
        // only when the count changes, and the same list object is always returned. Only the last
        // fetched page in items_org is examined.
        String all = getString(R.string.main_filter_all);
        if (years.isEmpty()) {
            years.add(all);
            for (MainRecordListData data : items_org) {
                if (data.registDate != 0) {
                    String s = sdf.format(data.registDate);
                    if (!years.contains(s)) {
                        years.add(s);
                    }
                }
            }
        } else {
            ArrayList<String> list = new ArrayList<>();
            list.add(all);
            for (MainRecordListData data : items_org) {
                if (data.registDate != 0) {
                    String s = sdf.format(data.registDate);
                    if (!list.contains(s)) {
                        list.add(s);
                    }
                }
            }
            if (years.size() != list.size()) {
                years.clear();
                years.addAll(list);
            }
        }
        return years;
    }

    /**
     * Fetches header statistics with a synchronous request on a background thread and writes them
     * to the header on the UI thread.
     */
    private class StatisticsThread extends AsyncTask<Void, Void, Statistics> {
        boolean isRound18 = true;
        String appId;
        String searchYear;

        /**
         * Both "" and the localized "all" label become an empty year, which requests statistics
         * for every year.
         */
        public StatisticsThread(String searchYear, String appId) {

            if (searchYear.equals(getString(R.string.main_filter_all))) {
                this.searchYear = "";
            } else {
                this.searchYear = searchYear;
            }

            this.appId = appId;
        }

        @Override
        protected Statistics doInBackground(Void... voids) {

            // Waits 200 ms before making the request.
            try {
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // isRound18 is always true, so the header asks for 18-hole statistics whatever the
                // checkbox says. Any failure or unsuccessful response yields null.
                Call<Statistics> statisticsCall = RequestClient.getClient(getContext(), appId).getStatistics(searchYear, isRound18);
                Response<Statistics> response = statisticsCall.execute();
                Logger.e(TAG, "changed appId : " + appId);

                if (response.isSuccessful()) {
                    try {
                        return response.body();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Statistics statistics) {
            super.onPostExecute(statistics);
            // A null result leaves the header values as they were, but the progress dialog is
            // still dismissed. Averages use one decimal: an average GIR of 62.46 shows as "62.5%".
            if (statistics != null) {
                tv_header_rounds.setText(String.valueOf(statistics.getCompleteRoundCount()));
                tv_header_best.setText(String.valueOf(statistics.getBestScore()));
                tv_header_avg_score.setText(String.format("%.1f", statistics.getAvgScore()));
                tv_header_avg_putts.setText(String.format("%.1f", statistics.getAvgPuttingCount()));
                tv_header_gir.setText(String.format("%.1f", statistics.getAvgGIR()) + "%");
            }
            dismissProgressDialog();
        }
    }
    /**
     * One row of the list query. score1 and score2 are not columns of that query; loadRecords
     * fills them from getTotalScore after the row is built.
     */
    public class MainRecordListData {

        public long localRecordSeq;

        public int golfclubSeq;
        public long roundSeq;
        public long roundMemberSeq;
        public String golfclubNameEng;
        public String golfclubNameLocal;
        public long modifyDate;
        public long registDate;
        public long roundDate;
        public int totlaStroke;
        public int totalPar;

        public int inputCount;
        public int courseCount;
        public int holeCount;
        public int serviceNo;
        public long externalLogSeq;
        public boolean isPreview;
        public String logFileUrl;
        public String resultFileUrl;
        public boolean photoScore;
        public int requestSeq;
        public int status;
        public int isCustom;
        public int score1;
        public int score2;

        /**
         * Fields are cast by index to match the DataType array in loadRecords. A column that comes
         * back null throws when a primitive field is unboxed.
         */
        public MainRecordListData(String[] mRecordHeaderCols, DataType[] mRecordHeaderColDefs, Object[] results) {
            this.localRecordSeq = (long) results[0];
            this.golfclubSeq = (int) results[1];
            this.roundSeq = (long) results[2];
            this.roundMemberSeq = (long) results[3];
            this.golfclubNameEng = (String) results[4];
            this.golfclubNameLocal = (String) results[5];
            this.modifyDate = (long) results[6];
            this.registDate = (long) results[7];
            this.roundDate = (long) results[8];
            this.totlaStroke = (int) results[9];
            this.totalPar = (int) results[10];

            this.inputCount = (int) results[11];
            this.courseCount = (int) results[12];
            this.holeCount = (int) results[13];
            this.serviceNo = (int) results[14];
            this.externalLogSeq = (long) results[15];
            this.isPreview = (boolean) results[16];
            this.logFileUrl = (String) results[17];
            this.resultFileUrl = (String) results[18];
            this.photoScore = (boolean) results[19];
            this.requestSeq = (int) results[20];
            this.status = (int) results[21];
            this.isCustom = (int) results[22];

        }

    }


    // Retries every second while a record sync is running, then loads the list
    class LoadRecordsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Polls the static sync flag. While a sync runs, it re-posts itself one second later,
            // so the list is never loaded in the middle of a sync.
            if (RecordSyncAllThread.IS_RECORD_SYNCING) {
                Message message = loadRecordsHandler.obtainMessage();
                loadRecordsHandler.sendMessageDelayed(message, 1000);
            } else {
                mPage = 0; // the list is loaded afresh, as the filters do
                loadRecords(m_year, mPage);
                getTotalCount(m_year);
            }
        }
    }

}
