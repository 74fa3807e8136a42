/*
 * Shows a full-screen dialog for picking a hole of a stored round and reports the pick to a
 * listener. getInstance puts the record's local sequence and a preselected hole index into the
 * arguments, and onCreate reads them back. onCreateDialog then loads the record and its courses
 * and holes from the ORM database, fills the header texts, checks the preselected button among 18
 * hole buttons and wires the clicks. Tapping a hole passes its (nine, hole) pair to
 * OnSelectholeListener and closes the dialog. setListener must be called before any hole is
 * tapped, because selectHole calls the listener without a null check.
 */
package com.dorravel.smartcaddie.view.yardage.subview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.ScorecardOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.view.main.subview.RadioButtonEx;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class RoundChangeHoleDialog extends DialogFragment implements View.OnClickListener {

    protected Context m_context = null;
    private TextView tvCourseName, tvDate;
    private TextViewEx tvFrontCourseName, tvBackCourseName;
    private View mView;
    private LinearLayout btnOk;
    /**
     * Primary key of the Record that loadScoreCard queries; it comes from the "localRecordSeq"
     * argument.
     */
    private long mLocalRecordSeq;
    private Record mRecord;
    private ScorecardOrmHelper helper;
    private String originRecord;
    /**
     * First course of the round, shown as the front nine; initView reads it without a null check.
     */
    private RecordCourse mRecordCourseOut;
    /**
     * Second course, shown as the back nine; it stays null when the round has only one course, and
     * initView leaves the back name untouched then.
     */
    private RecordCourse mRecordCourseIn;

    private RadioButtonEx rdoBtnFront01, rdoBtnFront02, rdoBtnFront03, rdoBtnFront04, rdoBtnFront05, rdoBtnFront06
            , rdoBtnFront07, rdoBtnFront08, rdoBtnFront09;
    private RadioButtonEx rdoBtnBack01, rdoBtnBack02, rdoBtnBack03, rdoBtnBack04, rdoBtnBack05, rdoBtnBack06
            , rdoBtnBack07, rdoBtnBack08, rdoBtnBack09;
    /**
     * Holes of every course, appended in course order; a size of exactly 9 hides the back-nine
     * row.
     */
    private ArrayList<RecordHole> mRecordHoles = null;
    private Locale locale = Locale.getDefault();
    /**
     * Zero-based position among the 18 buttons, front 0–8 then back 9–17; the default -1 leaves
     * every button unchecked.
     */
    private int mSelectionPos = -1;
    private LinearLayout lBackHole;

    private OnSelectholeListener listener;

    /**
     * The values travel in the fragment's argument Bundle rather than constructor fields, so they
     * are still there when Android recreates the fragment.
     */
    public static RoundChangeHoleDialog getInstance(long localSeq, int index) {
        Bundle args = new Bundle();
        args.putLong("localRecordSeq", localSeq);
        args.putInt("holeIndex", index);

        RoundChangeHoleDialog instance = new RoundChangeHoleDialog();
        instance.setArguments(args);

        return instance;
    }

    public void setListener(OnSelectholeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLocalRecordSeq = getArguments().getLong("localRecordSeq");
            mSelectionPos = getArguments().getInt("holeIndex");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applied on each resume, after the dialog window exists, so the transparent window covers
        // the whole screen with no dimming behind it.
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_round_change_hole, null);
        builder.setView(mView);
        Dialog d = builder.create();
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A touch outside the content does not close the dialog; the OK button and hole taps close
        // it.
        d.setCanceledOnTouchOutside(false);

        // The order matters: initView reads mRecord, the courses and mRecordHoles set by
        // loadScoreCard, and initEvent attaches listeners to the button fields that initRdoBtn
        // assigns.
        loadScoreCard();
        initView();
        initRdoBtn();
        initEvent();

        return d;
    }

    private void initView() {
        btnOk = mView.findViewById(R.id.btnOk);
        tvCourseName = mView.findViewById(R.id.tvCourseName);
        tvDate = mView.findViewById(R.id.tvDate);
        lBackHole = mView.findViewById(R.id.lBackHole);
        tvFrontCourseName = mView.findViewById(R.id.tvFrontCourseName);
        tvBackCourseName = mView.findViewById(R.id.tvBackCourseName);

        // Pattern gives year.month.day, an English AM/PM marker and 12-hour time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd a hh:mm", Locale.ENGLISH);

        tvCourseName.setText(mRecord.getGolfclubNameEng());
        // The local club name replaces the English one only when it is non-blank and differs from
        // it ignoring case; otherwise the view is hidden entirely.
        if (!StringUtils.isBlank(mRecord.getGolfclubNameLocal()) && !mRecord.getGolfclubNameEng().equalsIgnoreCase(mRecord.getGolfclubNameLocal())) {
            tvCourseName.setVisibility(View.VISIBLE);
            tvCourseName.setText(mRecord.getGolfclubNameLocal());
        } else {
            tvCourseName.setVisibility(View.GONE);
        }

        // Outside the Korea locale the text goes back to the English name, but the visibility
        // chosen above is kept, so a distinct local name still makes the view visible showing
        // English text.
        if (!locale.equals(Locale.KOREA)) {
            tvCourseName.setText(mRecord.getGolfclubNameEng());
        }
        // getRoundDate is used as epoch milliseconds through the Date(long) constructor.
        tvDate.setText(dateFormat.format(new Date(mRecord.getRoundDate())));

        tvFrontCourseName.setText(mRecordCourseOut.getCourseNameEng());
        // In the Korea locale a non-null local course name wins over the English one, even if it
        // is blank.
        if (locale.equals(Locale.KOREA) && mRecordCourseOut.getCourseNameLocal() != null) {
            tvFrontCourseName.setText(mRecordCourseOut.getCourseNameLocal());
        }
        if (mRecordCourseIn != null) {
            tvBackCourseName.setText(mRecordCourseIn.getCourseNameEng());
            if (locale.equals(Locale.KOREA) && mRecordCourseIn.getCourseNameLocal() != null) {
                tvBackCourseName.setText(mRecordCourseIn.getCourseNameLocal());
            }
        }
        if (mRecordHoles.size() == 9) {
            lBackHole.setVisibility(View.GONE);
        }
    }

    private void initRdoBtn() {
        rdoBtnFront01 = mView.findViewById(R.id.rFrontHole01);
        rdoBtnFront02 = mView.findViewById(R.id.rFrontHole02);
        rdoBtnFront03 = mView.findViewById(R.id.rFrontHole03);
        rdoBtnFront04 = mView.findViewById(R.id.rFrontHole04);
        rdoBtnFront05 = mView.findViewById(R.id.rFrontHole05);
        rdoBtnFront06 = mView.findViewById(R.id.rFrontHole06);
        rdoBtnFront07 = mView.findViewById(R.id.rFrontHole07);
        rdoBtnFront08 = mView.findViewById(R.id.rFrontHole08);
        rdoBtnFront09 = mView.findViewById(R.id.rFrontHole09);

        rdoBtnBack01 = mView.findViewById(R.id.rBackHole01);
        rdoBtnBack02 = mView.findViewById(R.id.rBackHole02);
        rdoBtnBack03 = mView.findViewById(R.id.rBackHole03);
        rdoBtnBack04 = mView.findViewById(R.id.rBackHole04);
        rdoBtnBack05 = mView.findViewById(R.id.rBackHole05);
        rdoBtnBack06 = mView.findViewById(R.id.rBackHole06);
        rdoBtnBack07 = mView.findViewById(R.id.rBackHole07);
        rdoBtnBack08 = mView.findViewById(R.id.rBackHole08);
        rdoBtnBack09 = mView.findViewById(R.id.rBackHole09);

        RadioButtonEx[] holeBtnList = new RadioButtonEx[]{
                rdoBtnFront01, rdoBtnFront02, rdoBtnFront03, rdoBtnFront04, rdoBtnFront05, rdoBtnFront06, rdoBtnFront07, rdoBtnFront08, rdoBtnFront09
                , rdoBtnBack01, rdoBtnBack02, rdoBtnBack03, rdoBtnBack04, rdoBtnBack05, rdoBtnBack06, rdoBtnBack07, rdoBtnBack08, rdoBtnBack09
        };

        // Exactly one button ends up checked: for example mSelectionPos 10 checks rdoBtnBack02,
        // while an index outside 0–17 checks none.
        for (int i = 0; i < 18; i++) {
            if (mSelectionPos == i) {
                holeBtnList[i].setChecked(true);
            } else {
                holeBtnList[i].setChecked(false);
            }
        }

    }

    private void initEvent() {
        // OK only closes the dialog and does not call the listener.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Every hole button routes to this class's onClick, which tells them apart by view id.
        rdoBtnFront01.setOnClickListener(this);
        rdoBtnFront02.setOnClickListener(this);
        rdoBtnFront03.setOnClickListener(this);
        rdoBtnFront04.setOnClickListener(this);
        rdoBtnFront05.setOnClickListener(this);
        rdoBtnFront06.setOnClickListener(this);
        rdoBtnFront07.setOnClickListener(this);
        rdoBtnFront08.setOnClickListener(this);
        rdoBtnFront09.setOnClickListener(this);

        rdoBtnBack01.setOnClickListener(this);
        rdoBtnBack02.setOnClickListener(this);
        rdoBtnBack03.setOnClickListener(this);
        rdoBtnBack04.setOnClickListener(this);
        rdoBtnBack05.setOnClickListener(this);
        rdoBtnBack06.setOnClickListener(this);
        rdoBtnBack07.setOnClickListener(this);
        rdoBtnBack08.setOnClickListener(this);
        rdoBtnBack09.setOnClickListener(this);
    }

    /**
     * The hole list is replaced first so it is non-null even when there is no activity or the
     * query fails. Any exception is printed and swallowed, leaving mRecord and the courses as they
     * were, and the helper is closed in finally on every path after it is obtained.
     */
    public void loadScoreCard() {
        mRecordHoles = new ArrayList<>();
        if (getActivity() == null) return;
        RecordOrmHelper helper = RecordOrmHelper.getHelper(getActivity());
        try {
            mRecord = helper.getDaoRecord().queryForId(mLocalRecordSeq);
            originRecord = RequestClient.getRetrofitGson().toJson(mRecord);

            // First course is the front nine, second the back nine
            int pos = 0;
            // Holes of a third or later course still join mRecordHoles, but only the first two
            // courses are kept as front and back.
            for (RecordCourse course : mRecord.getRoundCourseList()) {
                mRecordHoles.addAll(course.getRoundHoleList());
                if (pos == 0) {
                    mRecordCourseOut = course;
                } else if (pos == 1) {
                    mRecordCourseIn = course;
                }
                pos++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    /**
     * nine is 0 for the front course and 1 for the back; holeIndex is 1-based, unlike the 0-based
     * mSelectionPos. The listener runs before dismiss, so it sees the dialog still attached.
     */
    private void selectHole(int nine, int holeIndex) {
        listener.onSelectedHole(nine, holeIndex);
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Maps each hole button id to its (nine, hole) pair, e.g. rBackHole03 becomes (1, 3); any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.rBackHole01:
                selectHole(1, 1);
                break;
            case R.id.rBackHole02:
                selectHole(1, 2);
                break;
            case R.id.rBackHole03:
                selectHole(1, 3);
                break;
            case R.id.rBackHole04:
                selectHole(1, 4);
                break;
            case R.id.rBackHole05:
                selectHole(1, 5);
                break;
            case R.id.rBackHole06:
                selectHole(1, 6);
                break;
            case R.id.rBackHole07:
                selectHole(1, 7);
                break;
            case R.id.rBackHole08:
                selectHole(1, 8);
                break;
            case R.id.rBackHole09:
                selectHole(1, 9);
                break;
            case R.id.rFrontHole01:
                selectHole(0, 1);
                break;
            case R.id.rFrontHole02:
                selectHole(0, 2);
                break;
            case R.id.rFrontHole03:
                selectHole(0, 3);
                break;
            case R.id.rFrontHole04:
                selectHole(0, 4);
                break;
            case R.id.rFrontHole05:
                selectHole(0, 5);
                break;
            case R.id.rFrontHole06:
                selectHole(0, 6);
                break;
            case R.id.rFrontHole07:
                selectHole(0, 7);
                break;
            case R.id.rFrontHole08:
                selectHole(0, 8);
                break;
            case R.id.rFrontHole09:
                selectHole(0, 9);
                break;
        }
    }

    /**
     * Receives the picked hole as nine 0 or 1 and hole 1 to 9.
     */
    public interface OnSelectholeListener {
        void onSelectedHole(int nine, int hole);
    }
}
