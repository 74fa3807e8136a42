/*
 * Shows a bottom-sheet dialog listing the recorded shots of one hole, lets the user switch to
 * another round on the same course and hole, and lets them pick one shot. show() stores the
 * delegate, then loads the round list into the adapter. It then queries the shots of the chosen
 * record hole ordered by shot number and rebuilds one row per shot. Tapping the date label opens a
 * picker whose choice reloads the shots and passes the new list to the delegate. Tapping a row
 * marks it selected and reports it; selectedHistoryRecord and selectedRecordShotHistory carry the
 * choices between these steps.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.model.MapLocation;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.model.club.Club;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.j256.ormlite.dao.RawRowMapper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShotHistoryDialog {

    public interface OnShotHistorySelectedDelegate {
        long getSelectedSHotHistorySeq();
        long getSelectedHistoryRecordHoleSeq();
        void onSelectedShotHistory(RecordShotHistory selectedShotHistory);
        void onUpdatedHistoryList(List<RecordShotHistory> recordShotHistories);
    }

    /**
     * Shared by the date label and every shot row: the label is matched by its id, and a row by
     * its RecordShotHistory tag.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.tv_history_date) {
                showSelectDateDialog();
            }
            else if(v.getTag() instanceof RecordShotHistory) {
                try {
                    // On the first tap selectedRecordShotHistory can be null or absent from the
                    // current rows, so findViewWithTag gives null and the resulting exception is
                    // swallowed.
                    shotListGroup.findViewWithTag(selectedRecordShotHistory).setSelected(false);
                }catch (Exception e) {}
                selectedRecordShotHistory = (RecordShotHistory) v.getTag();
                shotListGroup.findViewWithTag(selectedRecordShotHistory).setSelected(true);
                if (delegate != null) delegate.onSelectedShotHistory(selectedRecordShotHistory);
            }
        }
    };

    /**
     * One row of the round-list query: the record-hole key used to query shots, the course and
     * hole, and the round time in milliseconds that is later passed to new Date.
     */
    private static class HistoryRecord {
        long localRecordHoleSeq;
        int golfCourseSeq;
        int holeNo;
        long roundDate;
    }

    private DialogPlus dialog = null;
    private TextViewEx tvDate;
    private LayoutInflater mInflater = null;
    private ArrayList<RecordShotHistory> mRecordShotHistoryItems;
    /**
     * Static and shared by every instance and by the adapter; formats the round time with an
     * English three-letter month, day and year.
     */
    private static SimpleDateFormat formater = new SimpleDateFormat("MMM.dd yyyy", Locale.ENGLISH);
    private LinearLayout shotListGroup;
    private ArrayAdapter<HistoryRecord> listAdapter;
    private OnShotHistorySelectedDelegate delegate;

    private HistoryRecord selectedHistoryRecord;
    private RecordShotHistory selectedRecordShotHistory;
    private Context mContext;
    private TextViewEx noData;
    /**
     * Multiplier applied to meter distances: 1.0 in meter mode, meterToYard(1) in yard mode.
     */
    private double distanceConversionCost = 1.0f;
    private UnitDistance unitDistance;
    private long localRecordSeq;
    private int courseSeq;
    private int holeNo;

    private ShotHistoryDialog(Context context, long localRecordSeq, int courseSeq, int holeNo, UnitDistance unitDistance) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.localRecordSeq = localRecordSeq;
        this.courseSeq = courseSeq;
        this.holeNo = holeNo;
        this.unitDistance = unitDistance;
        // Otherwise the multiplier keeps its 1.0 default.
        if(unitDistance == UnitDistance.Yard) distanceConversionCost = UnitDistance.meterToYard(1);

        mRecordShotHistoryItems = new ArrayList<RecordShotHistory>();
        // The dialog and its views are built once here and reused by every later show() call.
        dialog = DialogPlus.newDialog(context)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.view_shot_history))
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.shothistory_dialog_background_dim)
                .setContentWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setContentHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .create();


        tvDate = (TextViewEx)dialog.findViewById(R.id.tv_history_date);
        noData = (TextViewEx)dialog.findViewById(R.id.noData);
        tvDate.setOnClickListener(mOnClickListener);
        shotListGroup = (LinearLayout)dialog.findViewById(R.id.shotListGroup);
    }

    public static ShotHistoryDialog newInstance(Context context, long localRecordSeq, int courseSeq, int holeNo, UnitDistance unitDistance) {
        ShotHistoryDialog shotHistoryDialog = new ShotHistoryDialog(context, localRecordSeq, courseSeq, holeNo, unitDistance);
        return shotHistoryDialog;
    }

    /**
     * The label is the 1-based shot number unless the shot has a club id: seqNo 2 with club id 0
     * gives "3". Labels longer than one character get extra side padding; this covers club names
     * and shot numbers from 10 up. A null distance leaves the distance text as the layout sets it.
     */
    public View createShotHistory(RecordShotHistory recordShotHistory, int seqNo, Integer distance) {
        View shotItem = mInflater.inflate(R.layout.shot_history_item, null);
        shotItem.setTag(recordShotHistory);
        shotItem.setOnClickListener(mOnClickListener);
        TextViewEx clubName = (TextViewEx)shotItem.findViewById(R.id.tv_shot_history_club);
        TextViewEx distanceView = (TextViewEx)shotItem.findViewById(R.id.tv_shot_history_distance);
        String clubDisplayName = String.valueOf(seqNo + 1);
        if(recordShotHistory.getClubId() != 0) {
            clubDisplayName = Club.getShotHistoryDisplayName(recordShotHistory.getClubId());
        }
        clubName.setText(clubDisplayName);

        if(clubDisplayName.length() > 1) {
            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.shot_history_text_padding);
            clubName.setPadding(padding, 0, padding, 0);
        }

        // show distance
        if(distance != null)  {
            if(unitDistance == UnitDistance.Yard) {
                distanceView.setText(distance + "yd");
            }
            else {
                distanceView.setText(distance + "m");
            }
        }

        return shotItem;
    }

    private void showSelectDateDialog() {
        // Relies on listAdapter from loadHasShotHistoryRecord. Position 0 is the null "not
        // selected" entry; picking it clears selectedHistoryRecord, so getShotList returns null
        // and the delegate gets a null list. Passing 0 as the selected seq marks only a shot whose
        // seq is 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));
        builder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                selectedHistoryRecord = listAdapter.getItem(position);
                List<RecordShotHistory> recordShotHistories = getShotList();
                updateView(recordShotHistories, 0);
                if(delegate != null) delegate.onUpdatedHistoryList(recordShotHistories);
            }
        });
        builder.show();
    }


    /**
     * Clears and rebuilds every row. A missing record shows the "not selected" text and hides the
     * list, and an empty or null list shows the no-data label.
     */
    private void updateView(List<RecordShotHistory> recordShotHistories, long selectedShotHistorySeq) {
        if(selectedHistoryRecord == null) {
            tvDate.setText(mContext.getString(R.string.txt_not_selected));
            shotListGroup.setVisibility(View.INVISIBLE);
        }
        else {
            tvDate.setText(convertDisplayDate(selectedHistoryRecord.roundDate));
            shotListGroup.setVisibility(View.VISIBLE);
        }
        mRecordShotHistoryItems.clear();
        shotListGroup.removeAllViews();

        if(recordShotHistories == null || recordShotHistories.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        }
        else {
            noData.setVisibility(View.GONE);
        }

        for(int i = 0; recordShotHistories != null && i < recordShotHistories.size();i++) {
            RecordShotHistory history = recordShotHistories.get(i);
            Integer distance = null;
            try {
                // Each row shows the distance from this shot to the next one. For the last shot,
                // get(i + 1) throws and the exception is swallowed, so that row has no distance.
                RecordShotHistory history2 = recordShotHistories.get(i + 1);
                if(history2 != null) {
                    float distanceFloat = MapLocation.distnaceTo(history, history2)[0];
                    // Truncated, not rounded: in meter mode 150.7 m shows as 150m.
                    distance = (int)(distanceFloat * distanceConversionCost);
                }
            }catch (Exception e){}
            View view = createShotHistory(history,i,distance);
            // selectedRecordShotHistory changes only on a match; otherwise it keeps its earlier
            // value.
            if(history.getLocalShotHistorySeq() == selectedShotHistorySeq) {
                view.setSelected(true);
                selectedRecordShotHistory = history;
            }
            shotListGroup.addView(view);
        }
    }

    /**
     * Returns null when no round is selected or the query throws SQLException. The helper is
     * closed in finally either way.
     */
    private List<RecordShotHistory> getShotList() {
        List<RecordShotHistory> recordShotHistories = null;
        if (selectedHistoryRecord != null) {
            RecordOrmHelper recordOrmHelper = RecordOrmHelper.getHelper(mContext);
            try {
                recordShotHistories = recordOrmHelper.getDaoRecordShotHistory().queryBuilder().orderBy("shotNo", true).where().eq("recordHole_id", selectedHistoryRecord.localRecordHoleSeq).query();
            } catch (SQLException e) {
            } finally {
                recordOrmHelper.close();
            }
        }
        return recordShotHistories;
    }

    /**
     * Builds a fresh adapter on each call. The query text comes from a string resource formatted
     * with the record seq, course and hole. Columns are read by index from the value array.
     * selectedHistoryRecord is set only when a row matches selectedLocalHoleSeq, so an earlier
     * value survives a miss.
     */
    public void loadHasShotHistoryRecord(long selectedLocalHoleSeq) {
        listAdapter = new CustomAdapter(mContext);

        RecordOrmHelper recordOrmHelper = RecordOrmHelper.getHelper(mContext);
        try {
            String query = String.format(mContext.getString(R.string.query_history_list_on_hole), localRecordSeq, courseSeq, holeNo);
            List<HistoryRecord> list = recordOrmHelper.getDaoRecord().queryRaw(query, new RawRowMapper<HistoryRecord>() {
                @Override
                public HistoryRecord mapRow(String[] strings, String[] strings1) throws SQLException {
                    HistoryRecord record = new HistoryRecord();
                    record.localRecordHoleSeq = Long.parseLong(strings1[0]);
                    record.golfCourseSeq = Integer.parseInt(strings1[1]);
                    record.holeNo = Integer.parseInt(strings1[2]);
                    record.roundDate = Long.parseLong(strings1[3]);

                    if(selectedLocalHoleSeq == record.localRecordHoleSeq) {
                        selectedHistoryRecord = record;
                    }

                    return record;
                }
            }).getResults();
            // The leading null entry is the "not selected" option, so each round sits one position
            // later in the adapter. It is added only after the query succeeds, so a failed query
            // leaves the adapter empty.
            listAdapter.add(null);
            listAdapter.addAll(list);
        }
        catch(Exception e) {
        }
        finally {
            recordOrmHelper.close();
        }
    }

    public static String convertDisplayDate(long time) {
        return formater.format(new Date(time));
    }


    /**
     * Reuses convertView when given. Null items show the "not selected" text and other items show
     * their formatted round time.
     */
    private static class CustomAdapter extends ArrayAdapter<HistoryRecord> {
        public CustomAdapter(Context context) {
            super(context,  android.R.layout.select_dialog_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = LayoutInflater.from(getContext());
                v = vi.inflate(android.R.layout.select_dialog_item, parent, false);
            }

            TextView tv = (TextView)v;
            HistoryRecord record = getItem(position);
            if( record == null) {
                tv.setText(getContext().getString(R.string.txt_not_selected));
            }
            else {
                tv.setText(convertDisplayDate(getItem(position).roundDate));
            }
            return v;
        }
    }

    /**
     * Affects only rows built afterwards; rows already shown keep their old numbers and suffix
     * until updateView runs again.
     */
    public void updateDistanceUnit(UnitDistance unitDistance) {
        this.unitDistance = unitDistance;
        if(unitDistance == UnitDistance.Yard) {
            distanceConversionCost =  UnitDistance.meterToYard(1);
        }
        else {
            distanceConversionCost = 1.0;
        }
    }

    /**
     * The order matters: loadHasShotHistoryRecord sets selectedHistoryRecord and the adapter
     * before getShotList reads the former. The delegate is dereferenced at once, so it must be
     * non-null.
     */
    public void show(final OnShotHistorySelectedDelegate delegate) {
        this.delegate = delegate;
        loadHasShotHistoryRecord(delegate.getSelectedHistoryRecordHoleSeq());
        List<RecordShotHistory> recordShotHistories = getShotList();
        long selectedShotHistorySeq =  delegate.getSelectedSHotHistorySeq();
        updateView(recordShotHistories, selectedShotHistorySeq);


        dialog.show();
    }
}
