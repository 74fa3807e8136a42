/*
 * Shows and edits one hole's score on the round-finish screen, using either an advanced layout or
 * a simple layout with shortcut buttons. A caller hands in a HoleScore through setHoleScore, and
 * updateView then copies its stroke or score, putts, fairway direction, bunker, penalty, memo and
 * media count into the widgets. Minus and plus buttons are enabled or disabled from those counts.
 * Photos picked elsewhere arrive as a broadcast tagged with a hole number, which starts
 * HolePhotoUploader in the background and then refreshes the photo row. Deleting a photo asks the
 * server first and removes the local database row only after a successful reply.
 */
package com.dorravel.smartcaddie.view.yardage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.DeleteHolePhoto;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultValueScoreView;
import com.dorravel.smartcaddie.ormlite.ScorecardOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.HolePhoto;
import com.dorravel.smartcaddie.ormlite.tables.HoleScore;
import com.dorravel.smartcaddie.ormlite.tables.ScoreCardNasmo;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.scorecardutil.ScorecardSyncManager;
import com.dorravel.smartcaddie.util.PictureSelectFragment;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.scorecard.ScoreCardFragmentActivity;
import com.dorravel.smartcaddie.view.scorecard.object.ScoreCardPhoto;
import com.dorravel.smartcaddie.view.scorecard.view.CheckableView;
import com.dorravel.smartcaddie.view.scorecard.viewmodel.ScoreCardViewModel;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so one handler is the target of the stroke, putt, bunker,
 * penalty and fairway buttons registered in onViewCreated and initViewType.
 */
public class RoundFinishDetailContentFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = "RoundFinishDetailContentFragment";

	/**
	 * Receiver kept by the two-argument setHoleScore; it is given a group index.
	 */
	public interface OnDataChangeListener {
		void onScoreDataChanged(int groupIndex);
	}
	/**
	 * Decides which of the two layouts is bound in initViewType and shown by setVisibleScoreMode;
	 * the view model observer can switch it later.
	 */
	private DefaultScoringMode mMode;
	ScorecardOrmHelper helper;

	private TextView mTvStrokeOrScoreCount;
	private View mBtnStrokeMinus;
	private TextView mTvScoreView;
	private RadioGroup mRgShortCut;
	private TextView mTvPuttCount;
	private View mBtnPuttMinus;
	private View mBtnPuttPlus;
	private ImageView btnFHLeft;
	private ImageView btnFHStraight;
	private ImageView btnFHRight;
	private TextView mTvBunkerCount;
	private View mBtnBunkerMinus;
	private TextView mTvPenaltyCount;
	private View mBtnPenaltyMinus;
	private EditText mEtextMemo;
	private LinearLayout mHolePhotoParent;
	private ArrayList<ImageView> mHolePhotoImageView;
	private Button mButtonAddPhoto;
	private View mAdvancedView;
	private View mSimpleView;

	private HoleScore holeScore;

	/**
	 * Read from settings in onCreate; updateView shows the stroke count when this is Stroke and
	 * the relative score for any other value.
	 */
	DefaultValueScoreView scoreType;
	OnDataChangeListener listener;

	private ScoreCardViewModel viewModel;

	/**
	 * Stores the type under "mode"; onCreate treats exactly "Simple" as simple mode and anything
	 * else as advanced, so getInstance("simple") gives advanced because equals is case sensitive.
	 */
	public static RoundFinishDetailContentFragment getInstance(String type){
		Bundle bundle = new Bundle();
		bundle.putString("mode", type);
		RoundFinishDetailContentFragment fragment = new RoundFinishDetailContentFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The argument check that follows replaces this value in every case, so the mode comes
		// from the "mode" argument.
		mMode = SettingDefaultValuesStore.ScoringMode.getValue(getContext(), DefaultScoringMode.class);
		if("Simple".equals(getArguments().getString("mode")))
			mMode = DefaultScoringMode.Simple;
		else
			mMode = DefaultScoringMode.Advanced;
		// Registered as not exported, so only broadcasts from this app reach it; onDestroy
		// unregisters it through the same activity.
		getActivity().registerReceiver(mReceiver, new IntentFilter(PictureSelectFragment.ACTION_PICTURE_SELECTED), Context.RECEIVER_NOT_EXPORTED);
		scoreType = SettingDefaultValuesStore.ScoreView.getValue(getContext(), DefaultValueScoreView.class);
		mHolePhotoImageView = new ArrayList<>();
		// The helper is closed and set to null in onDestroy; updateDB and the delete callback read
		// it.
		helper = ScorecardOrmHelper.getHelper(getContext());
	}

	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_score_card_detail_content, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Scoped to the activity, so every fragment in that activity gets the same view model
		// instance.
		viewModel = new ViewModelProvider(requireActivity()).get(ScoreCardViewModel.class);


		mAdvancedView = view.findViewById(R.id.layout_advanced);
		mSimpleView = view.findViewById(R.id.simple_layout);

		// Must run before the listener calls below, because it assigns mBtnStrokeMinus,
		// mBtnPuttMinus and mBtnPuttPlus from the chosen layout.
		initViewType(mMode, view);

		// These count views are found from the root view, not from the mode's container.
		mTvStrokeOrScoreCount = view.findViewById(R.id.tv_stroke_count);

		mTvPuttCount = view.findViewById(R.id.tv_putt_count);
		mTvBunkerCount = view.findViewById(R.id.tv_bunker_count);
		mTvPenaltyCount = view.findViewById(R.id.tv_penalty_count);

		mBtnStrokeMinus.setOnClickListener(this);

		mBtnPuttMinus.setOnClickListener(this);
		mBtnPuttPlus.setOnClickListener(this);
		mBtnBunkerMinus = view.findViewById(R.id.btn_bunker_minus);
		mBtnBunkerMinus.setOnClickListener(this);
		view.findViewById(R.id.btn_bunker_plus).setOnClickListener(this);
		mBtnPenaltyMinus = view.findViewById(R.id.btn_penalty_minus);
		mBtnPenaltyMinus.setOnClickListener(this);
		view.findViewById(R.id.btn_penalty_plus).setOnClickListener(this);
		mRgShortCut = view.findViewById(R.id.rg_score_short_cut);
		mRgShortCut.setOnCheckedChangeListener(mOnCheckedChangeListener);

		btnFHLeft = view.findViewById(R.id.btnFHLeft);
		btnFHStraight = view.findViewById(R.id.btnFHStraight);
		btnFHRight = view.findViewById(R.id.btnFHRight);
		btnFHLeft.setOnClickListener(this);
		btnFHStraight.setOnClickListener(this);
		btnFHRight.setOnClickListener(this);

		FrameLayout mViewTouchIntercept = view.findViewById(R.id.view_touch_intercept);
		// The listener returns false, so touches on this overlay are not consumed and reach the
		// views below.
		mViewTouchIntercept.setOnTouchListener(onTouchListener);

		// Hides whichever layout initViewType did not bind.
		setVisibleScoreMode(mMode);
	}

	private void setViewModelEvent(){
		// Bound to the activity's lifecycle. A value of "Simple" selects simple mode and any other
		// value selects advanced; only visibility changes, and the shortcut lists and memo field
		// stay as initViewType bound them.
		viewModel.mRoundDiaryPhotoAdd.observe((ScoreCardFragmentActivity) getActivity(), new Observer() {
			@Override
			public void onChanged(Object o) {
				if("Simple".equals((String) o))
					mMode = DefaultScoringMode.Simple;
				else
					mMode = DefaultScoringMode.Advanced;
				setVisibleScoreMode(mMode);
			}
		});

	}

	@Override
	public void onPause() {
		// Runs before super.onPause, while the fragment's views are still attached.
		saveMemo();
		super.onPause();
	}

	public void saveMemo(){

	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate. After this, helper is null, so database work
		// must happen before destruction.
		getActivity().unregisterReceiver(mReceiver);
		helper.close();
		helper = null;
		super.onDestroy();
	}

	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			event.getAction();
			return false;
		}
	};

	RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
		}
	};

	@Override
	public void onClick(View v) {
	}

	/**
	 * Filled only in simple mode by initViewType; list position follows the button ids, so the
	 * position encodes the score or putt value.
	 */
	private ArrayList<CheckableView> mSimpleStorkeShortcut = new ArrayList<>();
	private ArrayList<CheckableView> mSimplePuttShortcut = new ArrayList<>();

	public void setSimpleViewData(){
	}

	/**
	 * Maps the score to a button position as score + 1, so six buttons cover scores -1 to 4. For
	 * example, a score of 2 checks position 3 and unchecks the others, while a score of 5 or -2
	 * clears every button. Does nothing in advanced mode.
	 */
	public void updateSimpleStrokeRow(){
		if(DefaultScoringMode.Simple.equals(mMode)){
			// shortcut buttons start at a score of -1
			int checkedIndex = holeScore.getScore() + 1;
			if(checkedIndex >= 0 && checkedIndex < mSimpleStorkeShortcut.size()){
				CheckableView checkedButton = mSimpleStorkeShortcut.get(checkedIndex);
				checkedButton.setChecked(true);
				for (CheckableView checkableView : mSimpleStorkeShortcut) {
					if(!checkedButton.equals(checkableView)){
						if(checkableView.isChecked())
							checkableView.setChecked(false);
					}
				}
			}else{
				for (CheckableView checkableView : mSimpleStorkeShortcut) {
					checkableView.setChecked(false);
				}
			}
		}
	}

	/**
	 * Maps putts to a button position as putting - 1, so the three buttons stand for 1 to 3 putts.
	 * With 3 strokes, enableCount is 2, so the 1-putt and 2-putt buttons are enabled and the
	 * 3-putt button is not. With 1 stroke or fewer, all are disabled. Checking ignores the enabled
	 * state, so 0 putts clears every button.
	 */
	public void updateSimplePuttRow(){
		if(DefaultScoringMode.Simple.equals(mMode)){
			int checkedIndex = holeScore.getPutting() - 1;
			if(holeScore.getStroke() - 1 < 1){
				for (CheckableView v : mSimplePuttShortcut) {
					v.setEnabled(false);
				}
			}else{
				// putts are limited to one less than the strokes
				int enableCount = holeScore.getStroke() - 1;
				for (int i = 0; i < mSimplePuttShortcut.size(); i++) {
					CheckableView v = mSimplePuttShortcut.get(i);
					if(i < enableCount){
						v.setEnabled(true);
					}else{
						v.setEnabled(false);
					}
				}
			}
			if(checkedIndex >= 0 && checkedIndex < mSimplePuttShortcut.size()){
				CheckableView checkedButton = mSimplePuttShortcut.get(checkedIndex);
				checkedButton.setChecked(true);
				for (CheckableView checkableView : mSimplePuttShortcut) {
					if(!checkedButton.equals(checkableView)){
						if(checkableView.isChecked())
							checkableView.setChecked(false);
					}
				}
			}else{
				for (CheckableView checkableView : mSimplePuttShortcut) {
					checkableView.setChecked(false);
				}
			}
		}
	}

	/**
	 * Binds only the chosen layout's widgets, so the other layout's buttons get no listeners. The
	 * memo field has a different id in each layout.
	 */
	public void initViewType(DefaultScoringMode type, View root){
		View container = null;
		if(DefaultScoringMode.Advanced.equals(type)){
			container = root.findViewById(R.id.layout_advanced);
			mEtextMemo = container.findViewById(R.id.etext_score_memo);
		}else{
			container = root.findViewById(R.id.simple_layout);
			mEtextMemo = container.findViewById(R.id.etext_score_memo_simple);

			// Each call appends to the shortcut lists rather than replacing them, so the lists
			// assume one call per view.
			mSimpleStorkeShortcut.add(container.findViewById(R.id.btn_shortcut_stroke_0));
			mSimpleStorkeShortcut.add(container.findViewById(R.id.btn_shortcut_stroke_1));
			mSimpleStorkeShortcut.add(container.findViewById(R.id.btn_shortcut_stroke_2));
			mSimpleStorkeShortcut.add(container.findViewById(R.id.btn_shortcut_stroke_3));
			mSimpleStorkeShortcut.add(container.findViewById(R.id.btn_shortcut_stroke_4));
			mSimpleStorkeShortcut.add(container.findViewById(R.id.btn_shortcut_stroke_5));
			for (int i = 0; i < mSimpleStorkeShortcut.size(); i++) {
				mSimpleStorkeShortcut.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}

			mSimplePuttShortcut.add(container.findViewById(R.id.btn_shortcut_putt_1));
			mSimplePuttShortcut.add(container.findViewById(R.id.btn_shortcut_putt_2));
			mSimplePuttShortcut.add(container.findViewById(R.id.btn_shortcut_putt_3));

			for (int i = 0; i < mSimplePuttShortcut.size(); i++) {
				mSimplePuttShortcut.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}
		}
		// Shared widgets use the same ids in both layouts and are looked up inside the chosen
		// container, so the bound views belong to the visible layout.
		mTvScoreView = container.findViewById(R.id.tv_score_view);
		mHolePhotoParent = container.findViewById(R.id.view_hole_photo_parent);
		mButtonAddPhoto = container.findViewById(R.id.btn_score_take_picture);

		mBtnStrokeMinus = container.findViewById(R.id.btn_stroke_minus);
		// The plus button is registered here directly; the minus button is only stored here and
		// gets its listener in onViewCreated.
		container.findViewById(R.id.btn_stroke_plus).setOnClickListener(this);

		mBtnPuttMinus = container.findViewById(R.id.btn_putt_minus);
		mBtnPuttPlus = container.findViewById(R.id.btn_putt_plus);
	}

	/**
	 * Any value other than Advanced, null included, shows the simple layout.
	 */
	public void setVisibleScoreMode(DefaultScoringMode type){
		if(DefaultScoringMode.Advanced.equals(type)){
			mAdvancedView.setVisibility(View.VISIBLE);
			mSimpleView.setVisibility(View.GONE);
		}else{
			mAdvancedView.setVisibility(View.GONE);
			mSimpleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The framework needs a public no-argument constructor to recreate the fragment; getInstance
	 * is the way to create it with the "mode" argument onCreate reads.
	 */
	public RoundFinishDetailContentFragment() {}

	public void setHoleScore(HoleScore holeScore, OnDataChangeListener listener) {
		this.holeScore = holeScore;
		this.listener = listener;
	}

	public void setHoleScore(HoleScore holeScore) {
		this.holeScore = holeScore;
	}

	public HoleScore getHoleScore() {
		return this.holeScore;
	}

	/**
	 * Returns early without a hole score. Otherwise it dereferences views bound in onViewCreated,
	 * so it must not run before that.
	 */
	public void updateView() {
		if (holeScore == null) {
			return;
		}
		mEtextMemo.setText(holeScore.getMemo());

		// The label shows the enum constant's name as it stands.
		mTvScoreView.setText(scoreType.name());
		if(scoreType == DefaultValueScoreView.Stroke){
			mTvStrokeOrScoreCount.setText(String.valueOf(holeScore.getStroke()));
		} else {
			mTvStrokeOrScoreCount.setText(String.valueOf(holeScore.getScore()));
		}

		// The listener is detached while the check is set in code, so the change is not reported
		// as a user choice; it is reattached afterwards.
		mRgShortCut.setOnCheckedChangeListener(null);
		int score = holeScore.getScore();

		// Radio children are ordered from score -1, so child index = score + 1; for example, a
		// score of 1 checks child 2. Scores outside -1 to 2 clear the group.
		if(score == -1 || score == 0 || score == 1 || score == 2){
			mRgShortCut.check(mRgShortCut.getChildAt(holeScore.getScore() + 1).getId());
		} else {
			mRgShortCut.clearCheck();
		}

		mRgShortCut.setOnCheckedChangeListener(mOnCheckedChangeListener);

		// At zero strokes or fewer, the minus button is disabled.
		if (holeScore.getStroke() <= 0) {
			mBtnStrokeMinus.setEnabled(false);
		} else {
			mBtnStrokeMinus.setEnabled(true);
		}

		mTvPuttCount.setText(String.valueOf(holeScore.getPutting()));
		if (holeScore.getPutting() <= 0) {
			mBtnPuttMinus.setEnabled(false);
		} else {
			mBtnPuttMinus.setEnabled(true);
		}

		// Putts are capped at one less than the strokes. With 4 strokes, 3 putts disables plus,
		// while 2 putts leaves it enabled.
		if (holeScore.getPutting() >= holeScore.getStroke()-1) {
			mBtnPuttPlus.setEnabled(false);
		} else {
			mBtnPuttPlus.setEnabled(true);
		}

		// The straight marker depends only on fairwayHit being 1. A draw of 1 selects left, 2
		// selects right, and any other value selects neither.
		btnFHStraight.setSelected((holeScore.getFairwayHit() == 1));
		if(holeScore.getDraw() == 1){
			btnFHLeft.setSelected(true);
			btnFHRight.setSelected(false);
		} else if(holeScore.getDraw() == 2){
			btnFHLeft.setSelected(false);
			btnFHRight.setSelected(true);
		} else {
			btnFHLeft.setSelected(false);
			btnFHRight.setSelected(false);
		}

		mTvBunkerCount.setText(String.valueOf(holeScore.getBunker()));
		// At zero or below, the minus button is disabled and the count switches to the other of
		// the two text colors.
		if (holeScore.getBunker() <= 0) {
			mBtnBunkerMinus.setEnabled(false);
			mTvBunkerCount.setTextColor(Color.parseColor("#a3a3a3"));
		} else {
			mBtnBunkerMinus.setEnabled(true);
			mTvBunkerCount.setTextColor(Color.parseColor("#191919"));
		}

		mTvPenaltyCount.setText(String.valueOf(holeScore.getPenalty()));
		if (holeScore.getPenalty() <= 0) {
			mBtnPenaltyMinus.setEnabled(false);
			mTvPenaltyCount.setTextColor(Color.parseColor("#a3a3a3"));
		} else {
			mBtnPenaltyMinus.setEnabled(true);
			mTvPenaltyCount.setTextColor(Color.parseColor("#191919"));
		}

		// The two simple rows act only in simple mode; the photo row is refreshed last.
		updateSimpleStrokeRow();
		updateSimplePuttRow();
		updatePhotoParentView();
	}

	private void updateDB(){
		try {
			// Writes the whole HoleScore row. A SQLException is caught and discarded, so callers
			// get no signal of failure.
			helper.getDaoHoleScore().update(holeScore);
		} catch (SQLException e) {
		}
	}

	public void takePicture(){
		ConnectivityManager cm = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection, which shows a toast instead of opening the
		// picker.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if(networkInfo != null){
			// Passes the hole number as the delivery object; mReceiver compares it with this
			// fragment's hole so only the requesting fragment uploads.
			PictureSelectFragment.invoke((AppCompatActivity)getActivity(), R.id.content, true, holeScore.getHoleNo());
		}else{
			Utils.showLongToast(getContext(), getString(R.string.toast_message_internet_disconnection));
		}
	}

	public int getPhotoItemsSize(){
		// A null photo list counts as zero.
		return holeScore.getScorePhotoList() != null ? holeScore.getScorePhotoList().size() : 0;
	}

	/**
	 * Adds the nasmo and photo list sizes, counting a null list as zero.
	 */
	public int getPhotoAndNasmoCount(){
		int nasmoCount = holeScore.getScoreNasmoList() != null ? holeScore.getScoreNasmoList().size() : 0;
		int photoCount = holeScore.getScorePhotoList() != null ? holeScore.getScorePhotoList().size() : 0;
		return nasmoCount + photoCount;
	}

	public void updatePhotoParentView(){
		int photoCount = getPhotoAndNasmoCount();
		if(photoCount < 1){
			mHolePhotoParent.setVisibility(View.GONE);
		}else{
			mHolePhotoParent.setVisibility(View.VISIBLE);
		}
		// The add button stays enabled up to 3 items, so a fourth can still be added, and is
		// disabled at 4 or more.
		if (photoCount > 3) {
			mButtonAddPhoto.setEnabled(false);
		} else {
			mButtonAddPhoto.setEnabled(true);
		}
		updatePhotos();
	}

	public void uploadHolePhoto(String url){
		// The dialog is shown here and dismissed in onPostExecute, which runs on the main thread.
		showProgressDialog();
		new HolePhotoUploader(getContext(), new File(url), holeScore){
			@Override
			protected void onPostExecute(Boolean aBoolean) {
				dismissProgressDialog();
				// getContext and getString need an attached fragment, so the result is dropped
				// once it is detached.
				if(!isAdded()) return; // the screen was left during the upload
				if(aBoolean) {
					updatePhotoParentView();
				} else {
					Utils.showShortToast(getContext(), getString(R.string.toast_message_score_photo_upload_fail));
				}
				super.onPostExecute(aBoolean);
			}
		}.execute();
	}
	/**
	 * Static, so the task holds no reference to the fragment. It returns true only when the file
	 * exists and the scorecard ends with a non-zero round sequence.
	 */
	static class HolePhotoUploader extends AsyncTask<Void, Void, Boolean>{
		Context context;
		File file;
		HoleScore holeScore;
		public HolePhotoUploader(Context context, File file, HoleScore holeScore) {
			this.context = context;
			this.file = file;
			this.holeScore = holeScore;
		}

		@Override
		protected Boolean doInBackground(Void... voids) {
			if(!file.exists())
				return false;

			try {
				Scorecard scorecard = holeScore.getScorecard();
				// When the round sequence is zero, the scorecard is reloaded from the database. If
				// it is still zero, a save to the server is requested, and the check below makes
				// the final decision.
				if(scorecard.getRoundSeq() == 0){
					scorecard.refresh();
					if(scorecard.getRoundSeq() == 0){
						ScorecardSyncManager.instance.synchronizeSaveToServer(context, scorecard);
					}
				}
				if(scorecard.getRoundSeq() == 0){
					try {
						// The local file is removed when no round sequence could be obtained; a
						// failed delete is ignored and the result is still false.
						file.delete();
					} catch (Exception e) {}
					return false;
				}

				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	public void updatePhotos(){

		ArrayList<HolePhoto> items = new ArrayList<>();
		items.addAll(holeScore.getScorePhotoList());

		List<ScoreCardPhoto> photos = new ArrayList<>();
		// Nasmo items come first, then photos, each in list order; the i-th image view shows the
		// i-th item.
		for (ScoreCardNasmo nasmo : holeScore.getScoreNasmoList()) {
			photos.add(new ScoreCardPhoto(nasmo));
		}
		for (HolePhoto holePhoto : holeScore.getScorePhotoList()) {
			photos.add(new ScoreCardPhoto(holePhoto));
		}

		for (int i = 0; i < mHolePhotoImageView.size(); i++) {
			ImageView v = mHolePhotoImageView.get(i);
			if(photos.size() == 0 || photos.size() <= i){
				((View)v.getParent()).setVisibility(View.INVISIBLE);
			}else{
				ScoreCardPhoto scoreCardPhoto = photos.get(i);
				String url = Utils.getPhotoScoreImg(scoreCardPhoto.getImageThumb());

				((View)v.getParent()).setVisibility(View.VISIBLE);

				Glide.with(getContext()).load(url).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(v);

				RelativeLayout parent = (RelativeLayout) v.getParent();
				// The tag keeps the underlying HolePhoto or ScoreCardNasmo object reachable from
				// the view.
				parent.setTag(scoreCardPhoto.getObject());
				if(scoreCardPhoto.getObject() instanceof ScoreCardNasmo){
					// For nasmo items, a third child of the slot is shown when one exists; nothing
					// here hides it for photo items.
					if(parent.getChildCount() > 2){
						parent.getChildAt(2).setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Asks the server first. Only a successful response whose result is true deletes the local row
	 * by id, refreshes holeScore to reload its lists and redraws the photo row. Any other outcome
	 * just closes the dialog.
	 */
	public void deleteHolePhoto(final long imageSequence){
		showProgressDialog();
		RequestClient.getClientOnce(getContext()).deleteHolePhoto(imageSequence).enqueue(new Callback<DeleteHolePhoto>() {
			@Override
			public void onResponse(Call<DeleteHolePhoto> call, Response<DeleteHolePhoto> response) {
				dismissProgressDialog();
				if(response.isSuccessful() && response.body().result){
					try {
						HolePhoto hp = helper.getDaoHolePhoto().queryForId(imageSequence);
						hp.delete();
						holeScore.refresh();
						updatePhotoParentView();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(Call<DeleteHolePhoto> call, Throwable t) {
				dismissProgressDialog();
			}
		});
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(PictureSelectFragment.ACTION_PICTURE_SELECTED.equals(intent.getAction())){
				// The hole number comes back as "deliveryObject" and is unboxed for the
				// comparison. Because every fragment registers its own receiver, this filter keeps
				// other holes from uploading the same picture.
				if((Integer)intent.getSerializableExtra("deliveryObject") == holeScore.getHoleNo()){
					Uri uri = intent.getParcelableExtra("uri");
					if(uri != null){
						// The URI's path is used directly as the local file path for the upload.
						uploadHolePhoto(uri.getPath());
					}
				}
			}
		}
	};

}
