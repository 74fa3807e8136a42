/*
 * Shows and edits the scores of one hole in a saved golf round. onCreate loads the round record by
 * its local sequence, picks the course at position mIdx and the hole at position mHoleNum, and
 * keeps that hole in mRecordHole. onViewCreated then binds either the advanced or the simple input
 * layout, chosen by the scoring-mode setting. Every edit, whether from a shortcut, a plus/minus
 * counter or a fairway direction, writes into mRecordHole, saves it through updateDB and redraws
 * through updateView. Clicks routed through onClick also relabel the stroke and putt fields, reset
 * the edit buttons, and notify the hosting ScoreEditActivity and the OnDataChangeListener with the
 * hole number.
 */
package com.dorravel.smartcaddie.view.scorecard.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueFairwayHit;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValuePutts;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScoreView;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.score.ScoreEditActivity;
import com.dorravel.smartcaddie.view.scorecard.view.CheckableView;
import com.dorravel.smartcaddie.view.scorecard.viewmodel.ScoreCardViewModel;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Implements View.OnClickListener so the counter and fairway buttons share one onClick dispatcher;
 * the score and putt shortcut buttons get their own anonymous listeners in initViewType.
 */
public class ScoreCardDetailContentFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "ScoreCardDetailContentFragment";

    private ScoreCardViewModel viewModel;

    /**
     * Local sequence id of the Record to load; it is read from the arguments in onCreate and
     * passed to queryForId.
     */
    private long mLocalRecordSeq = 0;
    private int mHoleNum = 0;   //코스 내 홀 인덱스
    private int mIdx = 0;   //코스 인덱스, 1부 2부 3부

    private Record mRecord;
    private Dialog mProgressDialog;
    private RecordOrmHelper helper;
    /**
     * Holes of the selected course only, filled by loadScoreCard; mRecordHole is the element at
     * position mHoleNum.
     */
    private ArrayList<RecordHole> mRecordHoles = null;
    /**
     * The hole that every edit reads and writes; it stays null if loading failed and no
     * setHoleScore call supplied one, and then updateView and initBaseValueByRecordHole return
     * early.
     */
    private RecordHole mRecordHole;

    private View mAdvancedView;
    private View  mSimpleView;
    private RadioGroup mRgShortCut;
    private ImageView btnFHLeft, btnFHStraight, btnFHRight;

    /**
     * Depending on scoreType, mTvStrokeOrScoreCount holds either the stroke count or the relative
     * score.
     */
    private TextView mTvScoreView, mTvStrokeOrScoreCount;
    /**
     * Looked up inside whichever mode layout initViewType selects, not from the root view.
     */
    private View  mBtnStrokeMinus, mBtnStrokePlus;

    private TextView mTvPuttCount;
    /**
     * Assigned by initViewType; onViewCreated attaches their click listener only after that call.
     */
    private View mBtnPuttMinus, mBtnPuttPlus;

    private TextView mTvBunkerCount;
    private View mBtnBunkerMinus;

    private TextView mTvPenaltyCount;
    private View mBtnPenaltyMinus;

    /**
     * Score-view setting; only the Stroke value makes the stroke label show strokes, and
     * currentStroke parses that label only in that case.
     */
    DefaultValueScoreView scoreType;
    private DefaultScoringMode mMode;
    /**
     * Filled by initViewType for the active mode only; the other mode's lists stay empty. A list
     * position maps to a stored value: stroke shortcut i stores score i-1 and simple putt shortcut
     * i stores putting i+1.
     */
    private ArrayList<RadioButton> mAdvancedStorkeShortcut = new ArrayList<>();
    private ArrayList<CheckableView> mSimpleStorkeShortcut = new ArrayList<>();
    private ArrayList<CheckableView> mSimplePuttShortcut = new ArrayList<>();

    OnDataChangeListener listener;

    /**
     * Called with RecordHole.getHoleNo after each saved edit from a shortcut or from onClick.
     */
    public interface OnDataChangeListener{
        void onScoreDataChanged(int holeNum);
    }

    /**
     * Packs the three identifiers into arguments under the keys onCreate reads back, so they are
     * restored when the system re-creates the fragment.
     */
    public static ScoreCardDetailContentFragment getInstance(long searchRecordLocalSeq, int holeNum, int idx) {
        ScoreCardDetailContentFragment fragment = new ScoreCardDetailContentFragment();

        Bundle args = new Bundle();
        args.putLong("localRecordSeq", searchRecordLocalSeq);
        args.putInt("holeNum", holeNum);
        args.putInt("idx", idx);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments being present, which holds when the fragment is built through
        // getInstance.
        mLocalRecordSeq = getArguments().getLong("localRecordSeq");
        mHoleNum = getArguments().getInt("holeNum");
        mIdx = getArguments().getInt("idx");
        // Mode and score view are read once per fragment instance; a later settings change applies
        // only to fragments created after it.
        mMode = SettingDefaultValuesStore.ScoringMode.getValue(getContext(),
                DefaultScoringMode.class);
        scoreType = SettingDefaultValuesStore.ScoreView.getValue(getContext(),
                DefaultValueScoreView.class);

        // Loading runs before any view exists, so mRecordHole is ready when onViewCreated fills
        // the controls.
        loadScoreCard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score_card_detail_content, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ScoreCardViewModel.class);


        // Both layout roots must be assigned before setVisibleScoreMode runs at the end of this
        // method.
        mAdvancedView = (View) view.findViewById(R.id.layout_advanced);
        mSimpleView = (View) view.findViewById(R.id.simple_layout);
        // Must come before the putt listener lines below, because initViewType is what assigns
        // mBtnPuttMinus and mBtnPuttPlus; reversing the order would call setOnClickListener on
        // null.
        initViewType(mMode, view);

        mTvScoreView = (TextView) view.findViewById(R.id.tv_score_view);
        mTvStrokeOrScoreCount = (TextView) view.findViewById(R.id.tv_stroke_count);

        mTvPuttCount = (TextView) view.findViewById(R.id.tv_putt_count);
        mBtnPuttMinus.setOnClickListener(this);
        mBtnPuttPlus.setOnClickListener(this);

        mTvBunkerCount = (TextView) view.findViewById(R.id.tv_bunker_count);
        mBtnBunkerMinus = (View) view.findViewById(R.id.btn_bunker_minus);
        mBtnBunkerMinus.setOnClickListener(this);
        view.findViewById(R.id.btn_bunker_plus).setOnClickListener(this);

        mTvPenaltyCount = (TextView) view.findViewById(R.id.tv_penalty_count);
        mBtnPenaltyMinus = (View) view.findViewById(R.id.btn_penalty_minus);
        mBtnPenaltyMinus.setOnClickListener(this);
        view.findViewById(R.id.btn_penalty_plus).setOnClickListener(this);

        mRgShortCut = (RadioGroup) view.findViewById(R.id.rg_score_short_cut);
        btnFHLeft = (ImageView) view.findViewById(R.id.btnFHLeft);
        btnFHStraight = (ImageView) view.findViewById(R.id.btnFHStraight);
        btnFHRight = (ImageView) view.findViewById(R.id.btnFHRight);
        btnFHLeft.setOnClickListener(this);
        btnFHStraight.setOnClickListener(this);
        btnFHRight.setOnClickListener(this);

        // Touches on this frame reach onTouchListener, which returns false, so the frame never
        // consumes them.
        FrameLayout view_touch_intercept = view.findViewById(R.id.view_touch_intercept);
        view_touch_intercept.setOnTouchListener(onTouchListener);

        setVisibleScoreMode(mMode);

        // Fills the labels and shortcut selections from the loaded hole; updateView is not called
        // here, so the enabled states keep their layout defaults until the first edit.
        initBaseValueByRecordHole();

    }

    //터치 이벤트를 소비하지 않고 그대로 전달
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            event.getAction();
            return false;
        }
    };

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // loadScoreCard already closes and nulls the helper in its finally block, so this branch
        // only runs if a helper is still held.
        if (helper != null) {
            helper.close();
        }
        helper = null;
        super.onDestroy();
    }

    /**
     * Saves mRecordHole through its own update method; a SQLException is caught and dropped, so
     * callers go on to redraw whether or not the row was written.
     */
    private void updateDB() {
        try {
            mRecordHole.update();
        } catch (SQLException e) {
        }
    }

    /**
     * Rebuilds mRecordHoles from a single course of the record, then takes one hole from it; any
     * exception in this chain is caught and the helper is closed either way.
     */
    public void loadScoreCard() {
        mRecordHoles = new ArrayList<RecordHole>();
        try {
            helper = RecordOrmHelper.getHelper(getContext());
            mRecord = helper.getDaoRecord().queryForId(mLocalRecordSeq);

            int idx = 0;
            // idx counts the courses as they are visited, so mIdx 1 takes the holes of the second
            // course, and at most one course can match.
            for (RecordCourse recordCourse : mRecord.getRoundCourseList()) {
                if (mIdx == idx++) {
                    mRecordHoles.addAll(recordCourse.getRoundHoleList());
                }
            }

            // mHoleNum is a position in the list, not a hole number; a position past the end
            // throws, is caught below, and leaves mRecordHole unassigned.
            mRecordHole = mRecordHoles.get(mHoleNum);

        } catch (Exception e) {
        } finally {
            // The helper is released as soon as the record is read; later saves go through
            // RecordHole.update instead of this helper.
            helper.close();
            helper = null;
        }
    }

    /**
     * Checks the simple stroke shortcut at index score + 1, so score -1 checks the first, 0 the
     * second and 4 the sixth. Scores outside -1 to 4 clear all six. Returns at once in advanced
     * mode.
     */
    public void updateSimpleStrokeRow() {
        if(!DefaultScoringMode.Simple.equals(mMode)) return;

        int selIdx = mRecordHole.getScore() + 1;

        if(selIdx < 0 || selIdx >= mSimpleStorkeShortcut.size()) {
            for(CheckableView chkView : mSimpleStorkeShortcut) {
                chkView.setChecked(false);
            }
        } else {
            CheckableView chkViewSelected = mSimpleStorkeShortcut.get(selIdx);
            chkViewSelected.setChecked(true);

            //선택한 스코어만 선택했다가 다른 스코어 클릭하면 클릭한 스코어 checked true로 변경
            for(CheckableView chkView : mSimpleStorkeShortcut) {
                if(!chkViewSelected.equals(chkView)) {
                    if(chkView.isChecked()) chkView.setChecked(false);
                }
            }
        }
    }

    /**
     * Enables only stroke - 1 putt shortcuts: with stroke 3, the 1-putt and 2-putt buttons are
     * enabled and the 3-putt button is disabled, and a stroke of 1 or less disables all three. The
     * checked one sits at putting - 1, so putting 0 or 4 and above clears them all.
     */
    public void updateSimplePuttRow() {
        if(!DefaultScoringMode.Simple.equals(mMode)) return;

        int selIdx = mRecordHole.getPutting() - 1;

        if(mRecordHole.getStroke()-1 < 1) {
            for(CheckableView chkView : mSimplePuttShortcut) {
                chkView.setEnabled(false);
            }
        } else {
            int enable_count = mRecordHole.getStroke() - 1;
            for(int i = 0; i < mSimplePuttShortcut.size(); i++) {
                CheckableView chkView = mSimplePuttShortcut.get(i);
                if(i < enable_count) {
                    chkView.setEnabled(true);
                } else {
                    chkView.setEnabled(false);
                }
            }
        }

        if(selIdx < 0 || selIdx >= mSimplePuttShortcut.size()) {
            for(CheckableView chkView : mSimplePuttShortcut) {
                chkView.setChecked(false);
            }
        } else {
            CheckableView chkViewSelected = mSimplePuttShortcut.get(selIdx);
            chkViewSelected.setChecked(true);

            //선택한 스코어만 선택했다가 다른 스코어 클릭하면 클릭한 스코어 checked true로 변경
            for(CheckableView chkView : mSimplePuttShortcut) {
                if(!chkViewSelected.equals(chkView)) {
                    if(chkView.isChecked()) chkView.setChecked(false);
                }
            }
        }
    }

    /**
     * Collects the shortcut buttons of the layout that matches mode and attaches their click
     * handlers. It then finds the stroke and putt counter buttons inside that same layout. Only
     * the stroke buttons get this fragment as their listener here.
     */
    public void initViewType(DefaultScoringMode mode, View view) {
        View viewStroke  = null;
        if(DefaultScoringMode.Advanced.equals(mode)) {
            viewStroke = view.findViewById(R.id.layout_advanced);
            mAdvancedStorkeShortcut.add((RadioButton)viewStroke.findViewById(R.id.rdo_btn_score_short_cut01));
            mAdvancedStorkeShortcut.add((RadioButton)viewStroke.findViewById(R.id.rdo_btn_score_short_cut02));
            mAdvancedStorkeShortcut.add((RadioButton)viewStroke.findViewById(R.id.rdo_btn_score_short_cut03));
            mAdvancedStorkeShortcut.add((RadioButton)viewStroke.findViewById(R.id.rdo_btn_score_short_cut04));

            for(int i=0; i < mAdvancedStorkeShortcut.size(); i++) {
                RadioButton checkableView = mAdvancedStorkeShortcut.get(i);
                // The loop index is copied into a local that never changes, so each anonymous
                // listener captures its own position.
                int index = i;
                checkableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkableView.isChecked()) {
                            checkableView.setChecked(true);
                            //선택한 스코어만 선택했다가 다른 스코어 클릭하면 클릭한 스코어 checked true로 변경
                            for(RadioButton chkView : mAdvancedStorkeShortcut) {
                                if(!checkableView.equals(chkView)) {
                                    if(chkView.isChecked()) chkView.setChecked(false);
                                }
                            }
                        }
                        //update rdb, ui
                        if(ScoreCardDetailContentFragment.this.mRecordHole != null) {
                            // The four advanced shortcuts store scores -1, 0, 1 and 2, matching
                            // the radio children that updateView checks at score + 1.
                            ScoreCardDetailContentFragment.this.mRecordHole.setScore(index-1);
                            ScoreCardDetailContentFragment.this.mRecordHole.setIsEdited(true);
                            updateDB();
                            updateView();

                            if(ScoreCardDetailContentFragment.this.listener != null) listener.onScoreDataChanged(
                                    ScoreCardDetailContentFragment.this.mRecordHole.getHoleNo()
                            );
                        }
                    }
                });
            }
        } else {
            viewStroke = view.findViewById(R.id.simple_layout);
            mSimpleStorkeShortcut.add((CheckableView) viewStroke.findViewById(R.id.btn_shortcut_stroke_0));
            mSimpleStorkeShortcut.add((CheckableView) viewStroke.findViewById(R.id.btn_shortcut_stroke_1));
            mSimpleStorkeShortcut.add((CheckableView) viewStroke.findViewById(R.id.btn_shortcut_stroke_2));
            mSimpleStorkeShortcut.add((CheckableView) viewStroke.findViewById(R.id.btn_shortcut_stroke_3));
            mSimpleStorkeShortcut.add((CheckableView) viewStroke.findViewById(R.id.btn_shortcut_stroke_4));
            mSimpleStorkeShortcut.add((CheckableView) viewStroke.findViewById(R.id.btn_shortcut_stroke_5));

            for(int i=0; i < mSimpleStorkeShortcut.size(); i++) {
                CheckableView checkableView = mSimpleStorkeShortcut.get(i);
                int index = i;
                checkableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkableView.isChecked()) {
                            checkableView.setChecked(true);
                            //선택한 스코어만 선택했다가 다른 스코어 클릭하면 클릭한 스코어 checked true로 변경
                            for(CheckableView chkView : mSimpleStorkeShortcut) {
                                if(!checkableView.equals(chkView)) {
                                    if(chkView.isChecked()) chkView.setChecked(false);
                                }
                            }
                        }
                        //update rdb, ui
                        ScoreCardDetailContentFragment.this.mRecordHole.setScore(index-1);
                        // The line above stores score index-1, so the six simple stroke shortcuts
                        // cover scores -1 to 4, the range updateSimpleStrokeRow can show again.
                        ScoreCardDetailContentFragment.this.mRecordHole.setIsEdited(true);
                        updateDB();
                        updateView();

                        // Shortcut clicks bypass onClick, so setRecord, setEditButtonStatus and
                        // the ScoreEditActivity refresh do not run for them; only the listener is
                        // told.
                        if(ScoreCardDetailContentFragment.this.listener != null) listener.onScoreDataChanged(
                                ScoreCardDetailContentFragment.this.mRecordHole.getHoleNo()
                        );
                    }
                });
            }

            mSimplePuttShortcut.add((CheckableView) viewStroke.findViewById(R.id.btn_shortcut_putt_1));
            mSimplePuttShortcut.add((CheckableView) viewStroke.findViewById(R.id.btn_shortcut_putt_2));
            mSimplePuttShortcut.add((CheckableView) viewStroke.findViewById(R.id.btn_shortcut_putt_3));

            for(int i=0; i < mSimplePuttShortcut.size(); i++) {
                CheckableView checkableView = mSimplePuttShortcut.get(i);
                int index = i;
                checkableView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!checkableView.isChecked()) {
                            checkableView.setChecked(true);
                            //선택한 스코어만 선택했다가 다른 스코어 클릭하면 클릭한 스코어 checked true로 변경
                            for(CheckableView chkView : mSimplePuttShortcut) {
                                if(!checkableView.equals(chkView)) {
                                    if(chkView.isChecked()) chkView.setChecked(false);
                                }
                            }
                        }
                        //update rdb, ui
                        ScoreCardDetailContentFragment.this.mRecordHole.setPutting(index+1);
                        // The line above stores putting index+1, so the three putt shortcuts mean
                        // 1, 2 and 3 putts.
                        ScoreCardDetailContentFragment.this.mRecordHole.setIsEdited(true);
                        updateDB();
                        updateView();

                        if(ScoreCardDetailContentFragment.this.listener != null) listener.onScoreDataChanged(
                                ScoreCardDetailContentFragment.this.mRecordHole.getHoleNo()
                        );
                    }
                });
            }
        }

        // Both branches search the chosen layout for the same ids, so these fields always point
        // into the layout that setVisibleScoreMode shows.
        mBtnStrokeMinus = (View) viewStroke.findViewById(R.id.btn_stroke_minus);
        mBtnStrokePlus = (View) viewStroke.findViewById(R.id.btn_stroke_plus);
        mBtnStrokeMinus.setOnClickListener(this);
        mBtnStrokePlus.setOnClickListener(this);

        mBtnPuttMinus = (View) viewStroke.findViewById(R.id.btn_putt_minus);
        mBtnPuttPlus = (View) viewStroke.findViewById(R.id.btn_putt_plus);
    }

    /**
     * Shows one of the two layouts and hides the other; mAdvancedView and mSimpleView must already
     * be assigned.
     */
    public void setVisibleScoreMode(DefaultScoringMode mode) {
        if(DefaultScoringMode.Advanced.equals(mode)) {
            mAdvancedView.setVisibility(View.VISIBLE);
            mSimpleView.setVisibility(View.GONE);
        } else {
            mAdvancedView.setVisibility(View.GONE);
            mSimpleView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in another hole and listener without redrawing; a caller whose controls must reflect
     * the new hole follows with updateView.
     */
    public void setHoleScore(RecordHole mRecordHole, OnDataChangeListener listener) {
        this.mRecordHole = mRecordHole;
        this.listener = listener;
    }

    public void setHoleScore(RecordHole mRecordHole) {
        this.mRecordHole = mRecordHole;
    }

    public RecordHole getHoleScore() {
        return this.mRecordHole;
    }

    /**
     * Redraws every control from mRecordHole and sets the enabled state of each minus and plus
     * button. It changes nothing while no hole is loaded.
     */
    public void updateView() {
        if(mRecordHole == null) return;

        if(scoreType == DefaultValueScoreView.Stroke) {
            mTvStrokeOrScoreCount.setText(String.valueOf(mRecordHole.getStroke()));
        } else {
            mTvStrokeOrScoreCount.setText(String.valueOf(mRecordHole.getScore()));
        }

        // Scores -1 to 2 map to the four radio children at score + 1; for example, score 1 checks
        // child 2. Any other score clears the group.
        if(
                mRecordHole.getScore() == -1
                        || mRecordHole.getScore() == 0
                        || mRecordHole.getScore() == 1
                        || mRecordHole.getScore() == 2
        ) {
            mRgShortCut.check(mRgShortCut.getChildAt(mRecordHole.getScore() + 1).getId());
        } else {
            mRgShortCut.clearCheck();
        }

        //mBtnStrokeMinus
        if(mRecordHole.getStroke() <= 0) {
            mBtnStrokeMinus.setEnabled(false);
        } else {
            mBtnStrokeMinus.setEnabled(true);
        }

        //mTvPuttCount
        mTvPuttCount.setText(String.valueOf(mRecordHole.getPutting()));

        //mBtnPuttMinus
        if(mRecordHole.getPutting() <= 0) {
            mBtnPuttMinus.setEnabled(false);
        } else {
            mBtnPuttMinus.setEnabled(true);
        }

        //mBtnPuttPlus
        if(mRecordHole.getPutting() >= mRecordHole.getStroke()-1) {
            // Reached when putts are at least stroke - 1: a stroke of 4 allows at most 3 putts, so
            // at 3 the plus button turns off.
            mBtnPuttPlus.setEnabled(false);
        } else {
            mBtnPuttPlus.setEnabled(true);
        }

        //FH
        btnFHStraight.setSelected(mRecordHole.getFairwayHit() == 1);
        // Straight is driven by fairwayHit, while left and right come from draw: 1 selects left, 2
        // selects right, and any other value selects neither.
        if(mRecordHole.getDraw() == 1) {
            btnFHLeft.setSelected(true);
            btnFHRight.setSelected(false);
        } else if(mRecordHole.getDraw() == 2){
            btnFHLeft.setSelected(false);
            btnFHRight.setSelected(true);
        } else {
            btnFHLeft.setSelected(false);
            btnFHRight.setSelected(false);
        }

        mTvBunkerCount.setText(String.valueOf(mRecordHole.getBunker()));
        if(mRecordHole.getBunker() <= 0) {
            mBtnBunkerMinus.setEnabled(false);
        } else {
            mBtnBunkerMinus.setEnabled(true);
        }

        mTvPenaltyCount.setText(String.valueOf(mRecordHole.getPenalty()));
        if(mRecordHole.getPenalty() <= 0) {
            mBtnPenaltyMinus.setEnabled(false);
        } else {
            mBtnPenaltyMinus.setEnabled(true);
        }

        // Both simple-row updates return early in advanced mode, so calling them here is harmless
        // there.
        updateSimpleStrokeRow();
        updateSimplePuttRow();
    }

    /**
     * Presets the controls from the default-value settings, matching each setting's toListString
     * text. Par, Bogey and Double Bogey check the stroke shortcut or radio child at index 1, 2 or
     * 3, which the score mapping reads as 0, 1 and 2.
     */
    private void initBaseValue() {
        String strScoreValue = SettingDefaultValuesStore.DefaultScore.getValue(
                getContext(), DefaultValueScore.class
        ).toListString();

        if(DefaultScoringMode.Simple.equals(mMode)) {
            if("Par".equals(strScoreValue)) {
                mSimpleStorkeShortcut.get(1).setChecked(true);
            } else if("Bogey".equals(strScoreValue)) {
                mSimpleStorkeShortcut.get(2).setChecked(true);
            } else if("Double Bogey".equals(strScoreValue)) {
                mSimpleStorkeShortcut.get(3).setChecked(true);
            }
        } else {
            if("Not Selected".equals(strScoreValue)) {
                mRgShortCut.clearCheck();
            } else if("Par".equals(strScoreValue)) {
                mRgShortCut.check(mRgShortCut.getChildAt(1).getId());
            } else if("Bogey".equals(strScoreValue)) {
                mRgShortCut.check(mRgShortCut.getChildAt(2).getId());
            } else if("Double Bogey".equals(strScoreValue)) {
                mRgShortCut.check(mRgShortCut.getChildAt(3).getId());
            }
        }

        String strPuttsValue = SettingDefaultValuesStore.DefaultPutts.getValue(
                getContext(), DefaultValuePutts.class
        ).toListString();

        // Putts text other than Not Selected is shown as it is and, in simple mode, parsed to
        // check the shortcut at putts - 1, so 2 checks the second.
        if("Not Selected".equals(strPuttsValue)) {
            mTvPuttCount.setText("0");
        } else {
            mTvPuttCount.setText(strPuttsValue);

            if(DefaultScoringMode.Simple.equals(mMode)) {
                mSimplePuttShortcut.get(Integer.parseInt(strPuttsValue)-1).setChecked(true);
            }
        }

        String strFairayHitValue = SettingDefaultValuesStore.FairwayHit.getValue(
                getContext(), DefaultValueFairwayHit.class
        ).toListString();

        // Only ON preselects straight; any other value leaves the button as the layout set it.
        if("ON".equals(strFairayHitValue)) {
            btnFHStraight.setSelected(true);
        }
    }

    /**
     * Restores the shortcuts from the stroke-to-par difference rather than from the stored score.
     * Stroke equal to par picks index 1, par + 1 picks index 2 and par + 2 picks index 3, so par 4
     * with stroke 5 picks index 2. In simple mode any other stroke leaves the shortcuts unchanged,
     * while the advanced group is cleared.
     */
    private void initBaseValueByRecordHole() {
        if(mRecordHole == null) return;
        int nPar = mRecordHole.getPar();
        int nStroke = mRecordHole.getStroke();
        int nPutting = mRecordHole.getPutting();
        int nBunker = mRecordHole.getBunker();
        int nPenalty = mRecordHole.getPenalty();

        if(DefaultScoringMode.Simple.equals(mMode)) {
            if(nPar == nStroke) {
                mSimpleStorkeShortcut.get(1).setChecked(true);
            } else if((nPar+1) == nStroke) {
                mSimpleStorkeShortcut.get(2).setChecked(true);
            } else if((nPar+2) == nStroke) {
                mSimpleStorkeShortcut.get(3).setChecked(true);
            }
        } else {
            if(nPar == nStroke) {
                mRgShortCut.check(mRgShortCut.getChildAt(1).getId());
            } else if((nPar+1) == nStroke) {
                mRgShortCut.check(mRgShortCut.getChildAt(2).getId());
            } else if((nPar+2) == nStroke) {
                mRgShortCut.check(mRgShortCut.getChildAt(3).getId());
            } else {
                mRgShortCut.clearCheck();
            }
        }

        // The label gets the raw stroke even under a score view; the next updateView rewrites it
        // according to scoreType.
        mTvStrokeOrScoreCount.setText("" + nStroke);
        mTvPuttCount.setText("" + nPutting);
        // Putts 1 to 3 check the shortcuts at indices 0 to 2; other counts leave them unchecked.
        if(DefaultScoringMode.Simple.equals(mMode)) {
            if(nPutting == 1) {
                mSimplePuttShortcut.get(0).setChecked(true);
            } else if(nPutting == 2) {
                mSimplePuttShortcut.get(1).setChecked(true);
            } else if(nPutting == 3) {
                mSimplePuttShortcut.get(2).setChecked(true);
            }
        }

        mTvBunkerCount.setText("" + nBunker);
        mTvPenaltyCount.setText("" + nPenalty);

        //FH
        btnFHStraight.setSelected(mRecordHole.getFairwayHit() == 1);
        if(mRecordHole.getDraw() == 1) {
            btnFHLeft.setSelected(true);
            btnFHRight.setSelected(false);
        } else if(mRecordHole.getDraw() == 2){
            btnFHLeft.setSelected(false);
            btnFHRight.setSelected(true);
        } else {
            btnFHLeft.setSelected(false);
            btnFHRight.setSelected(false);
        }
    }

    /**
     * Dispatches on the clicked view id to one modify method, each of which saves and redraws; the
     * steps after the chain then run for every click routed here, matched or not.
     */
    @Override
    public void onClick(View v) {

        if(R.id.btn_stroke_minus == v.getId()) {
            modifyStroke(-1);

        } else if(R.id.btn_stroke_plus == v.getId()) {
            modifyStroke(+1);

        } else if(R.id.btn_putt_minus == v.getId()) {
            modifyPutt(-1);

        } else if(R.id.btn_putt_plus == v.getId()) {
            modifyPutt(+1);

        } else if(R.id.tv_hole_stroke == v.getId()) {
            modifyStroke(0);

        } else if(R.id.tv_hole_putt == v.getId()) {
            modifyPutt(0);

        } else if(R.id.btn_bunker_minus == v.getId()) {
            modifyBunker(-1);

        } else if(R.id.btn_bunker_plus == v.getId()) {
            modifyBunker(+1);

        } else if(R.id.btn_penalty_minus == v.getId()) {
            modifyPenalty(-1);

        } else if(R.id.btn_penalty_plus == v.getId()) {
            modifyPenalty(+1);

        } else if(R.id.btnFHLeft == v.getId()) {
            modifyFairwayHit(-1);

        } else if(R.id.btnFHStraight == v.getId()) {
            modifyFairwayHit(0);

        } else if(R.id.btnFHRight == v.getId()) {
            modifyFairwayHit(1);

        }

        // setRecord must run before setEditButtonStatus, which parses the labels it writes. Only
        // the fairway methods leave isEdited false, so a fairway click on an unedited hole leaves
        // the labels showing par and 2.
        setRecord();
        setEditButtonStatus();

        // The host is refreshed only when it is a ScoreEditActivity; other hosts rely on the
        // listener alone.
        if(getActivity() instanceof ScoreEditActivity) {
            ((ScoreEditActivity) getActivity()).updateRecord();
        }

        if(ScoreCardDetailContentFragment.this.listener != null) listener.onScoreDataChanged(
                ScoreCardDetailContentFragment.this.mRecordHole.getHoleNo()
        );

    }

    /**
     * Puts either the par and a default of 2 putts, for a hole not yet marked edited, or the
     * stored stroke and putts into the labels; either way the stroke label then holds strokes, not
     * score.
     */
    public void setRecord() {
        if(mRecordHole != null) {

            if(!mRecordHole.isEdited()) {
                mTvStrokeOrScoreCount.setText("" + mRecordHole.getPar());
                mTvPuttCount.setText("2");
            } else {
                mTvStrokeOrScoreCount.setText("" + mRecordHole.getStroke());
                mTvPuttCount.setText("" + mRecordHole.getPutting());
            }

        }
    }

    /**
     * The field shows stroke or score depending on the score-view setting; only with the Stroke
     * view is its text read as the stroke, otherwise the stored stroke is used.
     */
    private int currentStroke() {
        return scoreType == DefaultValueScoreView.Stroke
                ? Integer.parseInt(mTvStrokeOrScoreCount.getText().toString())
                : mRecordHole.getStroke();
    }

    /**
     * Adds the delta to the current stroke: a stroke of 4 with -1 stores 3, and delta 0 only
     * stores it again. The putt label is parsed and stored back in its own try, so a parse failure
     * in one step does not skip the other. No lower bound is applied here; updateView and
     * setEditButtonStatus disable the minus button once the count reaches 0.
     */
    public void modifyStroke(int nAdditionalNum) {
        try{
            int nStrokeOrScoreCount = currentStroke();
            mRecordHole.setStroke(nStrokeOrScoreCount+nAdditionalNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            int nPuttCount = Integer.parseInt(mTvPuttCount.getText().toString());
            mRecordHole.setPutting(nPuttCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecordHole.setIsEdited(true);
        updateDB();
        updateView();
    }

    /**
     * Adds the delta to the putts read from the label, so a label of 2 with +1 stores 3; the
     * stroke is stored as currentStroke returns it in the same step.
     */
    public void modifyPutt(int nAdditionalNum) {
        try{
            // Putts, and with the Stroke view the stroke, are reread from the labels before the
            // putt delta is added; a label that does not parse as an integer skips both setters in
            // this block, and the record is still marked edited and saved below.
            int nStrokeOrScoreCount = currentStroke();
            mRecordHole.setStroke(nStrokeOrScoreCount);

            int nPuttCount = Integer.parseInt(mTvPuttCount.getText().toString());
            mRecordHole.setPutting(nPuttCount+nAdditionalNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecordHole.setIsEdited(true);
        updateDB();
        updateView();
    }

    /**
     * Works from the stored count rather than the label, so no parsing is needed; the label is set
     * here and again by updateView, which disables minus at 0.
     */
    public void modifyBunker(int nAdditionalNum) {
        try{
            mRecordHole.setBunker(mRecordHole.getBunker()+nAdditionalNum);
            mTvBunkerCount.setText("" + mRecordHole.getBunker());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecordHole.setIsEdited(true);
        updateDB();
        updateView();
    }

    /**
     * Same pattern as modifyBunker: it changes the stored penalty count, and updateView disables
     * the minus button once the count is 0.
     */
    public void modifyPenalty(int nAdditionalNum) {
        try{
            mRecordHole.setPenalty(mRecordHole.getPenalty()+nAdditionalNum);
            mTvPenaltyCount.setText("" + mRecordHole.getPenalty());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRecordHole.setIsEdited(true);
        updateDB();
        updateView();
    }

    /**
     * Makes the three directions exclusive by clearing draw and fairwayHit first: -1 stores draw 1
     * for left, 0 stores fairwayHit 1 for straight, and 1 stores draw 2 for right. Any other value
     * leaves both at 0, and isEdited is not set here.
     */
    public void modifyFairwayHit(int nDraw) {
        try{
            mRecordHole.setDraw(0);
            mRecordHole.setFairwayHit(0);
            if(nDraw == -1 ) {
                mRecordHole.setDraw(1);
            } else if(nDraw == 0 ) {
                mRecordHole.setFairwayHit(1);
            } else if(nDraw == 1 ) {
                mRecordHole.setDraw(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateDB();
        updateView();
    }

    /**
     * Recomputes the stroke minus and both putt buttons from the label texts, not from the record,
     * and overrides what updateView just set. A stroke below 1 disables all three. Otherwise putt
     * plus stays enabled only while stroke minus putts is above 1, so stroke 4 with 3 putts gives
     * 1 and disables it.
     */
    public void setEditButtonStatus() {

        if(Integer.parseInt(mTvStrokeOrScoreCount.getText().toString()) < 1) {
            mBtnStrokeMinus.setEnabled(false);

            mBtnPuttPlus.setEnabled(false);
            mBtnPuttMinus.setEnabled(false);

        } else {
            mBtnStrokeMinus.setEnabled(true);

            if(Integer.parseInt(mTvStrokeOrScoreCount.getText().toString()) - Integer.parseInt(mTvPuttCount.getText().toString()) <= 1) {
                mBtnPuttPlus.setEnabled(false);
            } else {
                mBtnPuttPlus.setEnabled(true);
            }

            if(Integer.parseInt(mTvPuttCount.getText().toString()) > 0) {
                mBtnPuttMinus.setEnabled(true);
            } else {
                mBtnPuttMinus.setEnabled(false);
            }
        }

    }

}
