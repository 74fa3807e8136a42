/*
 * Drives a screen where the user builds a photo score submission from up to two scorecard photos,
 * a round date and time, a golf club, the user's scorecard name and partner players, then posts it
 * to the server. Photos arrive from PictureSelectFragment as a broadcast, each is uploaded as it
 * arrives, and the returned server URLs are kept in order in mSelectedPhotoCard, which
 * loadPhotoImage draws into two fixed rows. When started with a card sequence, the screen instead
 * fetches an earlier card, refills the form and turns its recall bit flags into error rows before
 * the user resubmits. setSummitButtonStatus recomputes the submit button after each change to
 * rejection flags or field text, and checkInputData is the last check before the request is sent.
 */
package com.dorravel.smartcaddie.view.photoscore.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dorravel.smartcaddie.BuildConfig;
import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.request.PhotoScoreRequest;
import com.dorravel.smartcaddie.api.request.RoundPartner;
import com.dorravel.smartcaddie.api.response.PhotoScoreCardImage;
import com.dorravel.smartcaddie.api.response.PhotoScoreCardInfo;
import com.dorravel.smartcaddie.api.response.ResponseObject;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.ormlite.tables.Tee;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.PictureSelectFragment;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.main.subview.TextViewEx;
import com.dorravel.smartcaddie.view.photoscore.AddPlayerFragmentActivity;
import com.dorravel.smartcaddie.view.photoscore.PhotoScoringFragmentActivity;
import com.dorravel.smartcaddie.view.photoscore.PhotoScoringInfoActivity;
import com.dorravel.smartcaddie.view.photoscore.PhotoShowActivity;
import com.dorravel.smartcaddie.view.photoscore.object.PLAYER_TYPE;
import com.dorravel.smartcaddie.view.photoscore.object.PhotoScoreCard;
import com.dorravel.smartcaddie.view.photoscore.object.Player;
import com.dorravel.smartcaddie.view.photoscore.object.RECALL_TYPE;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that is also the click listener for most of its own buttons; onClick dispatches on the
 * clicked view's id, so a view whose id has no case there does nothing.
 */
public class PhotoScoringFragment extends BaseFragment implements View.OnClickListener
{
    private final static String TAG = "PhotoScoringFragment";

    /**
     * Intent extra key used both to send the current mPlayerItems to AddPlayerFragmentActivity and
     * to read the chosen list back in onActivityResult.
     */
    public static final String KEY_PLAYERS = "Players";
    private static final int REQUEST_CODE_SELECT_COURSE = 1;
    private static final int REQUEST_CODE_ADD_PLAYER = 2;
    /**
     * Bundle key under which mSelectedPhotoCard is saved as JSON; onSaveInstanceState writes only
     * the photo list under it, not the players, date or course.
     */
    private static final String KEY_SELECTED_PHOTO_CARD = "photocard";

    /**
     * Round date and time shown in the two picker fields and sent as roundDate in milliseconds;
     * each picker and updateInfo replace it as a whole.
     */
    private Date mCurrentDate;

    private View mScoringAnotherPrepareView;


    private ImageView mPhotoScoreFirst;
    private ImageView mPhotoScoreSecond;

    private TextViewEx mEtextDate;
    private TextViewEx mEtextTime;
    private EditText mETextPlayerName;
    private TextViewEx mEtextCourseName;
    private TextViewEx mTvMyNickname;
    private ImageView mImageViewPlayerThumb;

    private ImageView mImageViewCourseName;

    private ScrollView mScrollView;

    /**
     * Sequence of an earlier submission to reload and resubmit; -1 means a new entry. It is read
     * from the "cardSeq" argument in onCreate and checked in onViewCreated and
     * registrationPhotoScore.
     */
    private long mCardSeq = -1;

    private TextViewEx mTvPhotoScoringTip;

    private View mPhotoScoreFirstRow;
    private View mPhotoScoreSecondRow;
    private View mViewAddPlayer;
    private View mViewAddTemporaryPlayer;
    private LinearLayout mPlayerRowContent;
    private Button mButtonSummit;
    private Dialog mProgressDialog;

    /**
     * Uploaded photos in display order: index 0 feeds the first row and index 1 the second.
     * Entries come from a successful upload, a fetched card or the saved state, so each is
     * expected to carry a server URL; isRejected is set only by setRejectView.
     */
    private ArrayList<PhotoScoreCard> mSelectedPhotoCard;
    /**
     * Partner players in row order; each entry is also the tag of its row in mPlayerRowContent,
     * which checkPlayerNames uses to find the row. The add-player button and addTemporaryPlayer
     * refuse to go past three entries.
     */
    private ArrayList<Player> mPlayerItems;
    /**
     * Card fetched in resubmit mode; set by updateInfo and read on a background thread by
     * updateInfoTask for its golf club sequence.
     */
    private PhotoScoreCardInfo mRejectPhotoCardInfo;
    /**
     * Club chosen in the course picker or loaded for a fetched card; registrationPhotoScore takes
     * its sequence and English name from it, and showTeeBoxDialog returns early while it is null.
     */
    private GolfClub mGolfClub;


    private static PhotoScoringFragment getInstance()
    {
        PhotoScoringFragment fragment = new PhotoScoringFragment();
        return fragment;
    }

    /**
     * Shows a new fragment for a fresh submission; with no arguments, mCardSeq keeps -1 and
     * onViewCreated takes the new-entry path.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId)
    {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, getInstance(), TAG);
        transaction.commit();
    }

    /**
     * Shows the fragment in resubmit mode for the card with this sequence; onCreate reads the
     * value back under the same "cardSeq" key.
     */
    public static void invoke(AppCompatActivity activity, int containerViewId, long cardSeq)
    {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = getInstance();

        Bundle bundle = new Bundle();
        bundle.putLong("cardSeq", cardSeq);
        fragment.setArguments(bundle);
        transaction.replace(containerViewId, fragment, TAG);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Without arguments the card sequence keeps its -1 default, which selects new-entry mode
        // in onViewCreated.
        if(getArguments()!=null)
            mCardSeq = getArguments().getLong("cardSeq");

        mSelectedPhotoCard = new ArrayList<>();
        mPlayerItems = new ArrayList<Player>();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Stores the photo list as a Gson JSON string; onViewCreated parses it back with a
        // TypeToken for List<PhotoScoreCard>, replacing the empty list created in onCreate.
        outState.putString(KEY_SELECTED_PHOTO_CARD, new Gson().toJson(mSelectedPhotoCard));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView: each view lifetime registers the receiver
        // once and unregisters it here, so picture broadcasts only reach the fragment while its
        // views exist.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears items left by the activity or other fragments before inflating, so the menu holds
        // only what menu_photo_scoring defines.
        menu.clear();

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setTitle(R.string.photo_scoring_view_title);

        inflater.inflate(R.menu.menu_photo_scoring, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId()==R.id.menu_photo_scoring_help)
        {
            movePhotoScoreInfo();
        }

        // The help item is still passed to the superclass, so its return value decides whether the
        // event counts as handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // Registered as not exported, so broadcasts from other apps are not delivered; only the
        // picture-selected action is matched, and onDestroyView unregisters it.
        getActivity().registerReceiver(mReceiver ,new IntentFilter(PictureSelectFragment.ACTION_PICTURE_SELECTED), Context.RECEIVER_NOT_EXPORTED);
        return inflater.inflate(R.layout.photo_scoring_fragment, container, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        try {
            // After recreation the saved photo list replaces the empty one from onCreate; in
            // resubmit mode updateInfo later clears and refills it from the server.
            if(savedInstanceState != null)
            {
                String json = savedInstanceState.getString(KEY_SELECTED_PHOTO_CARD);
                Type listType = new TypeToken<List<PhotoScoreCard>>() {}.getType();
                mSelectedPhotoCard = new Gson().fromJson(json, listType);
            }

            mButtonSummit = (Button)view.findViewById(R.id.btn_scoring_summit);
            mButtonSummit.setOnClickListener(this);

            View myInfoView = view.findViewById(R.id.view_player_me);
            mETextPlayerName = (EditText)myInfoView.findViewById(R.id.etext_scoring_player_name);
            mImageViewPlayerThumb = (ImageView) myInfoView.findViewById(R.id.imgview_user_profile);

            mEtextCourseName = (TextViewEx)view.findViewById(R.id.etext_scoring_course_name);
            mEtextCourseName.setOnClickListener(this);

            view.findViewById(R.id.btn_another_photo_scoring).setOnClickListener(this);
            view.findViewById(R.id.btn_photo_scoring).setOnClickListener(this);

            mPhotoScoreFirstRow = view.findViewById(R.id.view_first_score_photo);
            mPhotoScoreSecondRow = view.findViewById(R.id.view_second_score_photo);

            mPhotoScoreFirstRow.findViewById(R.id.btn_photo_score_delete).setOnClickListener(this);
            mPhotoScoreSecondRow.findViewById(R.id.btn_photo_score_delete).setOnClickListener(this);

            mScoringAnotherPrepareView = view.findViewById(R.id.view_scoring_another_prepare);

            mPhotoScoreFirst = (ImageView)mPhotoScoreFirstRow.findViewById(R.id.imgview_photo_score);
            mPhotoScoreSecond = (ImageView)mPhotoScoreSecondRow.findViewById(R.id.imgview_photo_score);

            mPhotoScoreFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the first photo full screen; loadPhotoImage makes this row visible
                    // only when the list has at least one card.
                    String imgUri = Utils.getPhotoScoreImg(mSelectedPhotoCard.get(0).serverImageUrl);
                    showPhotoCard(imgUri);
                }
            });

            mPhotoScoreSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imgUri = Utils.getPhotoScoreImg(mSelectedPhotoCard.get(1).serverImageUrl);
                    showPhotoCard(imgUri);
                }
            });

            mCurrentDate = new Date();
            mEtextDate = (TextViewEx)view.findViewById(R.id.etext_scoring_date);
            mEtextTime = (TextViewEx)view.findViewById(R.id.etext_scoring_time);
            mEtextDate.setOnClickListener(this);
            mEtextTime.setOnClickListener(this);
            mEtextDate.setText(Utils.getDatePhotoScoringForm(mCurrentDate));
            mEtextTime.setText(Utils.getTimePhotoScoringForm(mCurrentDate));

            mImageViewCourseName = (ImageView)view.findViewById(R.id.imgview_course_name);

            mViewAddPlayer = view.findViewById(R.id.btn_photo_score_add_player);
            mViewAddTemporaryPlayer = view.findViewById(R.id.view_add_temporary_player);
            mViewAddPlayer.setOnClickListener(this);
            mViewAddTemporaryPlayer.setOnClickListener(this);

            mPlayerRowContent  = (LinearLayout)view.findViewById(R.id.view_player_content);
            mScrollView = (ScrollView)view.findViewById(R.id.scrollview_photo_scoring);

            mTvMyNickname = (TextViewEx)view.findViewById(R.id.tv_scoring_player_nick_name);

            mTvPhotoScoringTip = (TextViewEx)view.findViewById(R.id.tv_photo_scoring_tip);

            // Resubmit mode fills the form from the server and leaves the submit state to
            // updateInfo and updateInfoTask. New mode starts with the button enabled and re-checks
            // it on every edit of the main name field.
            if(mCardSeq!=-1)
            {
                requestPhotoScoreCardInfo();
                setMeInfo();
            }
            else
            {
                mButtonSummit.setEnabled(true);

                mETextPlayerName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        setSummitButtonStatus();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                loadPhotoImage();
                setMeInfo();
            }
        }catch(Exception e)
        {
            Logger.e(TAG, "onViewCreated exception", e);
        }

    }

    /**
     * Fills the form from a fetched card. setRejectView must run before loadPhotoImage and
     * setSummitButtonStatus, because it sets the isRejected flags both of them read. The club is
     * then looked up by updateInfoTask; an AsyncTask instance can execute only once, so this
     * method may run only once per fragment.
     */
    public void updateInfo(PhotoScoreCardInfo info)
    {
        try
        {
            mRejectPhotoCardInfo = info;
            mETextPlayerName.setText(mRejectPhotoCardInfo.scorecardUserName);
            // roundDate is treated as epoch milliseconds, the same unit registrationPhotoScore
            // sends back through getTime().
            mCurrentDate = new Date(mRejectPhotoCardInfo.roundDate);
            mEtextDate.setText(Utils.getDatePhotoScoringForm(mCurrentDate));
            mEtextTime.setText(Utils.getTimePhotoScoringForm(mCurrentDate));

            // The list is rebuilt from the card: the first URL gives one entry and a non-null
            // second URL gives another, so it ends with one or two cards.
            mSelectedPhotoCard.clear();
            PhotoScoreCard card = new PhotoScoreCard();
            card.serverImageUrl = mRejectPhotoCardInfo.scorecardImageUrl1;
            mSelectedPhotoCard.add(card);

            if(mRejectPhotoCardInfo.scorecardImageUrl2!=null)
            {
                card = new PhotoScoreCard();
                card.serverImageUrl = mRejectPhotoCardInfo.scorecardImageUrl2;
                mSelectedPhotoCard.add(card);
            }

            setRejectView(mRejectPhotoCardInfo);
            loadPhotoImage();
            setSummitButtonStatus();
            dismissProgressDialog();

            updateInfoTask.execute();

        }
        catch(Exception e)
        {
            Logger.e(TAG, "updateInfo exception", e);
        }
    }

    /**
     * Shows the logged-in user's nickname, passed through limitStringconverter with 12, and a
     * circular profile image. The Player built here is bound only to the main name field via
     * addPlayerNameTextWatcher and is not added to mPlayerItems; the user's name is sent
     * separately as scorecardUserName. Without login info nothing changes.
     */
    public void setMeInfo()
    {
        try
        {
            LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(getContext());
            if(loginUserInfo!=null)
            {
                mTvMyNickname.setText(Utils.limitStringconverter(loginUserInfo.getNickName(), 12));

                Player playerInfo = new Player();
                playerInfo.nickName = loginUserInfo.getNickName();
                playerInfo.profile = loginUserInfo.getProfile();
                playerInfo.usrId = loginUserInfo.getUsrId();

                String profileurl = Utils.getProfileImg(loginUserInfo.getProfile());
                Glide.with(getContext())
                    .load(profileurl)
                    .placeholder(R.drawable.ic_noproflie)
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mImageViewPlayerThumb);

                addPlayerNameTextWatcher(mETextPlayerName, playerInfo);
            }
        }catch(Exception e)
        {
            Logger.e(TAG, "setMeInfo exception", e);
        }
    }

    /**
     * Switches the tip banner between the error and normal background and text color; true selects
     * the reject style.
     */
    public void setPhotoScoringTipTextStatus(boolean isError)
    {
        if(isError)
        {
            mTvPhotoScoringTip.setBackgroundResource(R.drawable.bg_photoscore_tip_error);
            mTvPhotoScoringTip.setTextColor(getResources().getColor(R.color.photo_scoring_tip_reject));
        }
        else
        {
            mTvPhotoScoringTip.setBackgroundResource(R.drawable.bg_photoscore_tip_normal);
            mTvPhotoScoringTip.setTextColor(getResources().getColor(R.color.photo_scoring_tip_correct));
        }
    }

    /**
     * Makes a field re-check the submit button whenever its text changes; setRejectView attaches
     * it only to the course or main name field when the recall flags name that field.
     */
    public void setTextViewInvalid(TextView tv)
    {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // For the course field, a change that replaces no characters, such as the first
                // setText on an empty field, is skipped; edits that replace existing text still
                // re-check the button.
                if(tv.getId()==R.id.etext_scoring_course_name && before==0)
                    return;

                setSummitButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reads rejectcard.recallType as a bit set in RECALL_TYPE declaration order, marks the
     * affected photos as rejected, then shows messages on the matching rows. It must run after
     * mSelectedPhotoCard is rebuilt, since it indexes that list.
     */
    public void setRejectView(PhotoScoreCardInfo rejectcard)
    {
        try
        {
            ArrayList<RECALL_TYPE> rejects = new ArrayList<>();

            //태그와 에러타입과 같은것만
            RECALL_TYPE[] valueAr = RECALL_TYPE.values();

            // Worked example: recallType 5 is binary 101, so the loop takes the constants at
            // positions 0 and 2 of values() and skips position 1; bits above the number of
            // constants are never read.
            int rejecttag = rejectcard.recallType;
            boolean hasPhotoReject = false;
            for(RECALL_TYPE valueType : valueAr)
            {
                //rejecttag 태그를 연산하여 에러에 해당 하는 에러 추가
                if((rejecttag&1)==1)
                {
                    rejects.add(valueType);

                    // Photo-specific flags mark only their own photo, guarded by the list size;
                    // either one sets hasPhotoReject, which later keeps the generic messages off
                    // both rows.
                    if(valueType.index==RECALL_TYPE.Invalid_Photo1.index || valueType.index==RECALL_TYPE.Invalid_Photo2.index)
                    {
                        if(valueType.index==RECALL_TYPE.Invalid_Photo1.index && mSelectedPhotoCard.size()>0)
                        {
                            mSelectedPhotoCard.get(0).isRejected = true;
                        }
                        else if(valueType.index==RECALL_TYPE.Invalid_Photo2.index && mSelectedPhotoCard.size()>1)
                        {
                            mSelectedPhotoCard.get(1).isRejected = true;
                        }
                        hasPhotoReject = true;
                    }
                    else
                    {
                        // Score-count and hole-count flags mark both photos; updateInfo always
                        // puts at least one card in the list before this runs.
                        if(valueType.index==RECALL_TYPE.Invalid_Score_Count.index || valueType.index==RECALL_TYPE.Invalid_Hole_Count.index)
                        {
                            mSelectedPhotoCard.get(0).isRejected = true;
                            if (mSelectedPhotoCard.size() > 1)
                                mSelectedPhotoCard.get(1).isRejected = true;
                        }
                    }
                }
                // Shifts the next flag into the lowest bit, so each constant in turn tests one
                // bit.
                rejecttag = rejecttag>>1;
            }

            //포토 2개 모두 리젝일 수 있음
            //플레이어명 2차리콜이 있을 수 있음(본인 Invalid)
            for(int i=0;i<rejects.size();i++)
            {
                RECALL_TYPE recallType = rejects.get(i);
                // Cases match each selected constant's index value, the powers of two from 1 to
                // 64; a constant whose index has no case shows nothing here.
                switch (recallType.index)
                {
                    case 1://코스명 2차리콜
                        setTextViewInvalid(mEtextCourseName);
                        break;
                    case 2://플레이어명 2차리콜
                        setTextViewInvalid(mETextPlayerName);
                        break;
                    case 4://포토 리젝 1
                        addRejectRow((LinearLayout) mPhotoScoreFirstRow, recallType.getMessage(getContext()));
                        break;
                    case 8://포토 리젝 2
                        addRejectRow((LinearLayout) mPhotoScoreSecondRow, recallType.getMessage(getContext()));
                        break;
                    case 16://홀수나 포토이미지가 깨진거나, 인식이 안되는 경우
                    case 32://홀수나 포토이미지가 깨진거나, 인식이 안되는 경우
                    case 64://홀수나 포토이미지가 깨진거나, 인식이 안되는 경우
                        // Generic messages go on both rows only when no photo-specific flag was
                        // decoded; otherwise they would overwrite a photo-specific message, since
                        // addRejectRow replaces the text.
                        if(!hasPhotoReject)
                        {
                            addRejectRow((LinearLayout) mPhotoScoreFirstRow, recallType.getMessage(getContext()));
                            addRejectRow((LinearLayout) mPhotoScoreSecondRow, recallType.getMessage(getContext()));
                        }
                        break;
                }
            }
        }
        catch(Exception e)
        {
            Logger.e(TAG, "setRejectView exception", e);
        }
    }

    /**
     * Writes msg into the row's reject text and makes the reject container visible; calling it
     * again on the same row replaces the earlier message.
     */
    public void addRejectRow(LinearLayout scorePhotoRow, String msg)
    {
        View root = scorePhotoRow.findViewById(R.id.reject_row);

        TextView tv = (TextView)root.findViewById(R.id.tv_photo_score_reject);
        tv.setText(msg);

        root.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the card for mCardSeq; a non-200 reply or a network failure shows a toast and
     * finishes the hosting activity, while a 200 reply goes to updateInfo.
     */
    public void requestPhotoScoreCardInfo()
    {
        showProgressDialog();
        Logger.w(TAG, "================ requestPhotoScoreCardInfo");
        RequestClient.getClient(getContext()).requestPhotoScoreCardInfo(mCardSeq).enqueue(new Callback<PhotoScoreCardInfo>() {
            @Override
            public void onResponse(Call<PhotoScoreCardInfo> call, Response<PhotoScoreCardInfo> response) {
                try
                {
                    Logger.w(TAG, "================ requestPhotoScoreCardInfo onResponse");
                    if(response!=null && response.code()==200)
                    {
                        updateInfo(response.body());
                    }
                    else
                    {
                        Utils.showShortToast(getContext(), getContext().getString(R.string.recject_photoscore_toast));
                        getActivity().finish();
                    }
                }catch(Exception e)
                {
                    Logger.e(TAG, "requestPhotoScoreCardInfo onResponse exception", e);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<PhotoScoreCardInfo> call, Throwable t) {
                dismissProgressDialog();
                Utils.showShortToast(getContext(), getContext().getString(R.string.recject_photoscore_toast));
                getActivity().finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // The delete button's tag is the card loadPhotoImage last bound to that row; removing
            // it shifts a remaining second card to index 0. Example: cards A and B, delete A, the
            // list becomes [B], shown in the first row with the second row hidden.
            case R.id.btn_photo_score_delete:
                PhotoScoreCard deleteItem = (PhotoScoreCard)v.getTag();
                deleteCardPhotoImage(deleteItem);
                loadPhotoImage();
                setSummitButtonStatus();
                break;
            case R.id.btn_another_photo_scoring:
            case R.id.btn_photo_scoring:
                handlePhoto();
                break;
            case R.id.etext_scoring_date:
                showDateDialog(mCurrentDate);
                break;
            case R.id.etext_scoring_time:
                showTimeDialog(mCurrentDate);
                break;
            case R.id.etext_scoring_course_name:
                handleCourseName();
                break;
            case R.id.btn_photo_score_add_player:
                // At most three partner players: with three listed, the picker is not opened and a
                // limit toast appears instead.
                if(mPlayerItems.size()>=3)
                {
                   FieldYardage.showToast(getString(R.string.photo_score_limit));
                }
                else
                {
                    addPlayerButton();
                }
                break;
            case R.id.view_add_temporary_player:
                // A null player makes addTemporaryPlayer ask the server to create a temporary
                // player first.
                addTemporaryPlayer(null);
                break;
            case R.id.btn_scoring_summit:
                // The submit request is sent only when every check in checkInputData passes.
                boolean checkInput = checkInputData();
                if(checkInput==true)
                {
                    registrationPhotoScore();
                }
                break;
        }
    }

    /**
     * Tags the field with its Player and copies each later text change into player.name, so
     * checkPlayerNames and registrationPhotoScore read the typed names from the Player objects
     * rather than from the views.
     */
    public void addPlayerNameTextWatcher(EditText etext, Player player)
    {
        etext.setTag(player);

        etext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                player.name = etext.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Passes the current list to the picker as a Serializable extra under KEY_PLAYERS; the chosen
     * list comes back in onActivityResult under the same key.
     */
    public void addPlayerButton()
    {
        Intent selectPlayerIntent = new Intent(getContext(), AddPlayerFragmentActivity.class);
        selectPlayerIntent.putExtra(KEY_PLAYERS, mPlayerItems);
        startActivityForResult(selectPlayerIntent, REQUEST_CODE_ADD_PLAYER);
    }

    /**
     * Rebuilds the player rows only when the returned list differs in size or at any position by
     * equals; an identical list leaves the existing rows untouched. Example: current [A, B] and
     * returned [A, C] differ at index 1, so both rows are removed and A and C are added again.
     */
    public void updatePlayers(ArrayList<Player> players)
    {
        try
        {
            boolean isChanged = false;

            if(players.size()!=mPlayerItems.size())
            {
                isChanged = true;
            }
            else
            {
                for(int i=0;i<players.size();i++)
                {
                    Player player = players.get(i);
                    Player playerOri = mPlayerItems.get(i);

                    //선택 한것과 기존의 플레이어 리스트를 비교하여 플레이어가 일치하지 않으면 갱신.
                    if(player.equals(playerOri)==false)
                    {
                        isChanged = true;
                    }
                }
            }

            if(isChanged==true)
            {
                //비교하여 변경이 있으면 이전의 플레이어나 임시 플레이어 모두 뷰에서 삭제
                mPlayerRowContent.removeAllViews();
                mPlayerItems.clear();

                for(Player player : players)
                {
                    // Members get an avatar row with a local delete button; any other type goes
                    // through addTemporaryPlayer with a non-null player, so no server request is
                    // made for it here.
                    if(PLAYER_TYPE.MEMBER.equals(player.type))
                    {
                        addPlayer(player);
                    }
                    else
                    {
                        addTemporaryPlayer(player);
                    }
                }

                setAddPlayerStatus();
            }
        }catch(Exception e)
        {
            Logger.e(TAG, "updatePlayers exception", e);
        }
    }

    /**
     * Adds a member row; its delete button removes the row and the player locally without a server
     * call, unlike temporary players.
     */
    public void addPlayer(Player player)
    {
        try
        {
            final View playerRow = getPlayerRowView();

            mPlayerRowContent.addView(playerRow);
            // The row's tag is the Player itself, which lets checkPlayerNames find this row again
            // with findViewWithTag.
            playerRow.setTag(player);
            mPlayerItems.add(player);

            TextView nickName = (TextView)playerRow.findViewById(R.id.tv_scoring_player_nick_name);
            nickName.setText(""+Utils.limitStringconverter(player.nickName, 12));

            EditText etextPlayerName = (EditText)playerRow.findViewById(R.id.etext_scoring_player_name);
            // The watcher is attached before the name is restored, so the setText call passes
            // through it and player.name matches the field.
            addPlayerNameTextWatcher(etextPlayerName, player);
            if(player.name!=null)
            {
                etextPlayerName.setText(player.name);
            }

            ImageView profileImg = (ImageView)playerRow.findViewById(R.id.imgview_user_profile);

            String profileurl = Utils.getProfileImg(player.profile);

            Glide.with(getContext())
                    .load(profileurl)
                    .placeholder(R.drawable.ic_noproflie)
                    .circleCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(profileImg);

            final View deletebtn = playerRow.findViewById(R.id.view_add_player_delete);
            deletebtn.setVisibility(View.VISIBLE);
            deletebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPlayerRowContent.removeView(playerRow);
                    mPlayerItems.remove(player);
                    setAddPlayerStatus();
                }
            });
        }catch(Exception e)
        {
            Logger.e(TAG, "addPlayer exception", e);
        }
    }

    /**
     * Inflates a member row without a parent; the caller adds it to mPlayerRowContent. The marker
     * that flags the logged-in user is hidden on every partner row.
     */
    public View getPlayerRowView()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View playerRow = (View)inflater.inflate(R.layout.photo_scoring_player_row, null);
        playerRow.findViewById(R.id.imgview_user_me).setVisibility(View.GONE);

        return playerRow;
    }

    /**
     * Hides the add-temporary-player view once three players are listed and shows it again below
     * three; called after each add or delete.
     */
    public void setAddPlayerStatus()
    {
        if(mPlayerItems.size()>=3)
        {
            mViewAddTemporaryPlayer.setVisibility(View.GONE);
        }
        else
        {
            mViewAddTemporaryPlayer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With a null player this only starts the server request, whose success calls back here with
     * the created player; with a player it builds the row. The three-player limit is checked both
     * before the request and when the reply arrives.
     */
    public void addTemporaryPlayer(Player finalPlayer)
    {
        try
        {
            if(mPlayerItems.size()>=3)
            {
                return;
            }

            if(finalPlayer==null)
            {
                requestAddTemporaryPlayer();
                return;
            }

            final View playerRow = getTemporaryPlayerRowView();
            ImageView profileImg = (ImageView)playerRow.findViewById(R.id.imgview_user_profile);
            profileImg.setImageResource(R.drawable.img_profile_temp);

            mPlayerRowContent.addView(playerRow);

            mPlayerItems.add(finalPlayer);

            playerRow.setTag(finalPlayer);

            EditText etextPlayerName = (EditText)playerRow.findViewById(R.id.etext_scoring_player_name);
            addPlayerNameTextWatcher(etextPlayerName, finalPlayer);
            if(finalPlayer.name!=null)
            {
                etextPlayerName.setText(finalPlayer.name);
            }

            setAddPlayerStatus();

            View.OnClickListener clickListener = new View.OnClickListener(){

                @Override
                public void onClick(View v)
                {
                    switch (v.getId())
                    {
                        case R.id.tv_scoring_player_invite:

                            break;
                        case R.id.tv_scoring_player_delete:
                            // Temporary players are deleted on the server first; the row is
                            // removed only after a successful reply.
                            requestDeleteTemporaryPlayer(finalPlayer, playerRow);
                            break;
                    }
                }
            };

            View addUserBtn = playerRow.findViewById(R.id.tv_scoring_player_invite);
            addUserBtn.setOnClickListener(clickListener);

            View deleteUser = playerRow.findViewById(R.id.tv_scoring_player_delete);
            deleteUser.setOnClickListener(clickListener);
        }catch(Exception e)
        {
            Logger.e(TAG, "addTemporaryPlayer exception", e);
        }
    }

    /**
     * Asks the server to create a temporary player. Only a 201 reply whose body has result 0 adds
     * a row; other replies and failures just close the progress dialog.
     */
    public void requestAddTemporaryPlayer()
    {
        showProgressDialog();
        RequestClient.getClientOnce(getContext()).createTemproraryPlayer().enqueue(new Callback<Player>() {
            @Override
            public void onResponse(Call<Player> call, Response<Player> response) {
                try
                {
                    Logger.i(TAG, "requestAddTemporaryPlayer onResponse " + response);
                    if(response!=null && response.code()==201 && response.body()!=null)
                    {
                        Player player = response.body();
                        if(player.result==0)
                        {
                            // The type is set before adding, so a later updatePlayers can tell
                            // this player apart from members.
                            player.type = PLAYER_TYPE.TEMPORARY;
                            addTemporaryPlayer(player);
                        }
                    }
                }catch(Exception e)
                {
                    Logger.e(TAG, "requestAddTemporaryPlayer onResponse exception", e);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<Player> call, Throwable t) {
                Logger.e(TAG, "requestAddTemporaryPlayer onFailure ", t);
                dismissProgressDialog();;
            }
        });
    }

    /**
     * Removes the row and the player only when the server replies 200 with result true; otherwise
     * the row stays and the dialog closes.
     */
    public void requestDeleteTemporaryPlayer(Player player, View playerView)
    {
        showProgressDialog();
        RequestClient.getClient(getContext()).deleteTemporaryPlayer(player.usrNo).enqueue(new Callback<ResponseObject>() {
            @Override
            public void onResponse(Call<ResponseObject> call, Response<ResponseObject> response) {
                try
                {
                    Logger.i(TAG, "requestDeleteTemporaryPlayer onResponse " + response);

                    if(response!=null && response.code()==200 && response.body().result==true)
                    {
                        mPlayerRowContent.removeView(playerView);
                        mPlayerItems.remove(player);
                        setAddPlayerStatus();
                    }
                }catch(Exception e)
                {
                    Logger.e(TAG, "requestDeleteTemporaryPlayer onResponse exception", e);
                }

                dismissProgressDialog();;
            }

            @Override
            public void onFailure(Call<ResponseObject> call, Throwable t)
            {
                Logger.e(TAG, "requestDeleteTemporaryPlayer onFailure", t);
                dismissProgressDialog();;
            }
        });
    }

    public View getTemporaryPlayerRowView()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View playerRow = (View)inflater.inflate(R.layout.photo_scoring_temporary_player_row, null);

        return playerRow;
    }

    /**
     * Lists the tee names of mGolfClub in getTeeList order; the tapped index maps back to the same
     * position in items.
     */
    public void showTeeBoxDialog()
    {
        if(mGolfClub==null)
            return;

        AlertDialog.Builder ad = new AlertDialog.Builder(getContext());
        ad.setTitle(getString(R.string.first_select_teebox));

        final List<Tee> items = new ArrayList<Tee>();
        List<CharSequence> tags = new ArrayList<CharSequence>();

        items.addAll(mGolfClub.getTeeList());
        for(Tee tee : items)
        {
            tags.add(tee.getTeeName());
        }

        ad.setItems(tags.toArray(new CharSequence[tags.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Tee seleteTee = items.get(which);
            }
        });

        ad.show();
    }

    /**
     * Opens the course picker in photo-score mode; the chosen club sequence returns through
     * onActivityResult as EXTRA_KEY_RESULT_GC_SEQ.
     */
    public void handleCourseName()
    {
        Intent selectGc = new Intent(getActivity(), CourseFragmentActivity.class);
        selectGc.putExtra("isScoreInput", true);
        selectGc.putExtra("isPhotoScore", true);
        selectGc.putExtra("EXTRA_KEY_PIC_MODE", 0);
        startActivityForResult(selectGc, REQUEST_CODE_SELECT_COURSE);
    }

    /**
     * Loads the club with gcSeq from the local database and shows its local name, falling back to
     * the English name when the local one is null or empty. If the query finds nothing, mGolfClub
     * becomes null and the course text keeps its old value; if it throws, both stay as they were.
     */
    public void setClub(int gcSeq, String strGcName)
    {
        Log.e(TAG, "clubSeq ================== " + gcSeq);
        GolfClub golfClub = null;

        GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
        try
        {
            golfClub = helper.getDaoGolfClub().queryForId(gcSeq);
            mGolfClub = golfClub;
        }
        catch (SQLException e) {
            Logger.e(TAG, "setClub exception", e);
        }
        // The helper is closed whether the query succeeded or threw, because the SQLException is
        // caught above.
        helper.close();

        if(golfClub==null)
        {
            Logger.e(TAG, "setClub golfClub is null ==================");
            return;
        }

        if(golfClub.getGolfclubNameLocal()!=null && golfClub.getGolfclubNameLocal().length()>0)
        {
            mEtextCourseName.setText(golfClub.getGolfclubNameLocal());
        }
        else
        {
            mEtextCourseName.setText(golfClub.getGolfclubNameEng());
        }

        setSummitButtonStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored before any extra
        // is read.
        if(resultCode!=Activity.RESULT_OK)
        {
            return;
        }

        switch (requestCode)
        {
            case REQUEST_CODE_SELECT_COURSE:
                // A missing extra gives -1, which setClub passes straight to the lookup.
                int gcSeq = data.getIntExtra("EXTRA_KEY_RESULT_GC_SEQ", -1);
                setClub(gcSeq, null);
                break;
            case REQUEST_CODE_ADD_PLAYER:
                ArrayList<Player> selectedPlayers = (ArrayList<Player>) data.getSerializableExtra(KEY_PLAYERS);
                updatePlayers(selectedPlayers);
                break;
        }
    }

    /**
     * Disables submit if any photo has isRejected set, or if the main name or course field's
     * default text color equals colorInvalidTextPhoto; an empty photo list alone leaves it
     * enabled, and checkInputData catches that case at submit time.
     */
    public void setSummitButtonStatus()
    {
        try
        {
            boolean isCompleted = true;
            for(int i=0;i<mSelectedPhotoCard.size();i++)
            {
                PhotoScoreCard photo = mSelectedPhotoCard.get(i);
                if(photo.isRejected)
                    isCompleted = false;
            }

            if(mETextPlayerName.getTextColors().getDefaultColor()==getResources().getColor(R.color.colorInvalidTextPhoto) ||
                    mEtextCourseName.getTextColors().getDefaultColor()==getResources().getColor(R.color.colorInvalidTextPhoto))
            {
                isCompleted = false;
            }

            if(isCompleted==false)
                mButtonSummit.setEnabled(false);
            else
                mButtonSummit.setEnabled(true);
        }catch(Exception e)
        {
            Logger.e(TAG, "setSummitButtonStatus exception", e);
        }
    }

    /**
     * Checks in a fixed order and reports only the first problem: at least one photo, a main name,
     * a name for every partner, then a course name. A failure shows a toast with its message and
     * returns false; success returns true with no toast.
     */
    public boolean checkInputData()
    {
        boolean isInput = false;

        String errorMsg = null;
        try
        {
            if(mSelectedPhotoCard.size()<1)
            {
                errorMsg = getString(R.string.not_exist_photo_score);
            }
            else if(mETextPlayerName.getText().length()<1)
            {
                errorMsg = getString(R.string.not_exist_player_name);
                // Moves focus and the keyboard to the empty main name field.
                Utils.showKeyboardFocus(getContext(), mETextPlayerName);
            }
            else if(!checkPlayerNames())
            {
                errorMsg = getString(R.string.not_exist_player_name);
            }
            else if(mEtextCourseName.getText().length()<1)
            {
                errorMsg = getString(R.string.not_select_course);
            }
            else
            {
                isInput = true;
            }

            if(errorMsg==null)
            {
                return isInput;
            }
        }
        catch(Exception e)
        {
            Logger.e(TAG, "checkInputData exception", e);
            return true;
        }

        try
        {
            // The toast sits in its own try, so a failure to show it still returns false.
            Utils.showShortToast(getContext(), errorMsg);
        }
        catch(Exception e)
        {
            Logger.e(TAG, "checkInputData exception", e);
        }

        return isInput;
    }

    /**
     * Returns false at the first partner whose name is null or empty, after focusing that
     * partner's field found through the row tag; an empty player list passes.
     */
    public boolean checkPlayerNames()
    {
        try
        {
            for (int i = 0; i < mPlayerItems.size(); i++)
            {
                Player player = mPlayerItems.get(i);

                if (player.name == null || player.name.length() < 1)
                {
                    View playerRow = mPlayerRowContent.findViewWithTag(player);
                    EditText etextPlayerName = (EditText) playerRow.findViewById(R.id.etext_scoring_player_name);
                    Utils.showKeyboardFocus(getContext(), etextPlayerName);
                    return false;
                }
            }
        }catch(Exception e)
        {
            Logger.e(TAG, "checkPlayerNames exception", e);
        }

        return true;
    }

    /**
     * Reads the fetched card's club from the local database on a background thread, then sets the
     * course text and submit state on the main thread. mGolfClub is assigned on the background
     * thread before onPostExecute runs.
     */
    AsyncTask<String, Void, GolfClub> updateInfoTask = new AsyncTask<String, Void, GolfClub>(){
        @Override
        protected GolfClub doInBackground(String... strings)
        {
            GolfClub golfClub = null;

            GcInfoOrmHelper helper = GcInfoOrmHelper.getHelper(getContext());
            try
            {
                // updateInfo sets mRejectPhotoCardInfo before executing this task.
                golfClub = helper.getDaoGolfClub().queryForId(mRejectPhotoCardInfo.golfclubSeq);
                mGolfClub = golfClub;
            }
            catch(Exception e)
            {
                Logger.e(TAG, "updateInfoTask doInBackground exception", e);
            }
            helper.close();

            return golfClub;
        }

        @Override
        protected void onPostExecute(GolfClub gc)
        {
            try
            {
                if(gc!=null)
                {
                    // Same name rule as setClub: local name when present and non-empty, otherwise
                    // the English name.
                    if (gc.getGolfclubNameLocal() != null && gc.getGolfclubNameLocal().length() > 0) {
                        mEtextCourseName.setText(gc.getGolfclubNameLocal());
                    } else {
                        mEtextCourseName.setText(gc.getGolfclubNameEng());
                    }
                }

                // Runs even when no club was found, so the button reflects the rejection flags set
                // earlier in updateInfo.
                setSummitButtonStatus();

                super.onPostExecute(gc);
            }
            catch(Exception e)
            {
                Logger.e(TAG, "updateInfoTask onPostExecute exception", e);
            }
        }
    };

    /**
     * Builds the request from the form: mGolfClub gives the club sequence and its English name,
     * whichever name is shown; the main name field gives scorecardUserName; and each partner
     * becomes a RoundPartner with its usrNo and typed name. With one photo the second URL stays
     * null.
     */
    public void registrationPhotoScore()
    {
        try
        {
            int golfclubSeq = mGolfClub.getGolfclubSeq();
            String golfclubName = mGolfClub.getGolfclubNameEng();
            String userName = mETextPlayerName.getText().toString();
            String photoScoreUrl1 = mSelectedPhotoCard.get(0).serverImageUrl;
            String photoScoreUrl2 = null;
            if(mSelectedPhotoCard.size()>1)
                photoScoreUrl2 = mSelectedPhotoCard.get(1).serverImageUrl;

            PhotoScoreRequest photoScoreRequest = new PhotoScoreRequest();
            photoScoreRequest.roundPartnerList = new ArrayList<>();
            for (int i = 0; i < mPlayerItems.size(); i++)
            {
                Player player = mPlayerItems.get(i);
                RoundPartner partner = new RoundPartner();
                partner.usrNo = player.usrNo;
                partner.scoreCardUsrName = player.name;
                photoScoreRequest.roundPartnerList.add(partner);
            }

            // The date and time chosen in the pickers are sent as epoch milliseconds.
            photoScoreRequest.roundDate = mCurrentDate.getTime();
            photoScoreRequest.golfclubSeq = golfclubSeq;
            photoScoreRequest.gcName = golfclubName;
            photoScoreRequest.scorecardUserName = userName;
            photoScoreRequest.scorecardImageUrl1 = photoScoreUrl1;
            photoScoreRequest.scorecardImageUrl2 = photoScoreUrl2;
            // requestSeq is set only in resubmit mode; for a new entry it keeps its default.
            if (mCardSeq != -1)
            {
                photoScoreRequest.requestSeq = mCardSeq;
            }

            showProgressDialog();
            RequestClient.getClient(getContext()).requestPhotoScore(photoScoreRequest).enqueue(new Callback<Scorecard>() {
                @Override
                public void onResponse(Call<Scorecard> call, Response<Scorecard> response) {
                    try {
                        Logger.i(TAG, "registrationPhotoScore onResponse " + response);

                        // Success needs a 2xx reply and a positive request sequence in the body. A
                        // record sync is then started on the host, which must be a
                        // PhotoScoringFragmentActivity because getActivity is cast to it.
                        if (response != null && response.isSuccessful() && response.body().getRequestSeq() > 0) {
                            new PhotoScoringFragmentActivity.RecordSyncAllThreadMain((PhotoScoringFragmentActivity) getActivity()).execute();

                            Handler handler = new Handler();
                            // After 1500 ms the dialog closes, a success toast appears, the record
                            // screen opens and the current activity finishes; the progress dialog
                            // stays up during the delay.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    dismissProgressDialog();

                                    FieldYardage.showToast(getString(R.string.photo_score_regist_success_msg));
                                    moveToRecordFragment();
                                    getActivity().finish();
                                }
                            }, 1500);
                        } else {
                            dismissProgressDialog();
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "registrationPhotoScore onResponse exception", e);
                    }
                }

                @Override
                public void onFailure(Call<Scorecard> call, Throwable t) {
                    Logger.e(TAG, "registrationPhotoScore onFailure", t);
                    dismissProgressDialog();
                }
            });
        }catch (Exception e)
        {
            Logger.e(TAG, "registrationPhotoScore exception", e);
        }
    }

    private void moveToRecordFragment()
    {
        startActivity(new Intent(getContext(), RecordFragmentActivity.class));
    }

    /**
     * Removes the first card equal to item and stops; a null item or a card not in the list leaves
     * it unchanged.
     */
    public void deleteCardPhotoImage(PhotoScoreCard item)
    {
        try
        {
            for(int i=0;i<mSelectedPhotoCard.size();i++)
            {
                PhotoScoreCard photoscore = mSelectedPhotoCard.get(i);
                if(item!=null && photoscore.equals(item))
                {
                    mSelectedPhotoCard.remove(photoscore);
                    return;
                }
            }
        }catch(Exception e)
        {
            Logger.e(TAG, "deleteCardPhotoImage exception", e);
        }
    }

    /**
     * Opens the image in PhotoShowActivity, passed under the "imgUri" extra.
     */
    private void showPhotoCard (String imgUri) {
        Intent showIntent = new Intent(getContext(), PhotoShowActivity.class);
        showIntent.putExtra("imgUri", imgUri);
        startActivity(showIntent);
    }

    public void handlePhoto()
    {
        showPermissionDialog();
    }


    /**
     * Requests location, camera and image access before picking a photo; on TIRAMISU and later
     * READ_MEDIA_IMAGES takes the place of WRITE_EXTERNAL_STORAGE, matching how those versions
     * split media access.
     */
    private void showPermissionDialog() {
        try{
            String[] permissions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               permissions = new String[]{
                       Manifest.permission.ACCESS_FINE_LOCATION,
                       Manifest.permission.READ_MEDIA_IMAGES,
                       Manifest.permission.CAMERA,
               };
            } else {
                 permissions = new String[]{
                         Manifest.permission.ACCESS_FINE_LOCATION,
                         Manifest.permission.WRITE_EXTERNAL_STORAGE,
                         Manifest.permission.CAMERA,
                 };

            }
            TedPermission.with(getContext())
                    .setPermissionListener(permissionListener)
                    .setPermissions(permissions)
                    .check();
        }catch (Exception e){
            Logger.e(TAG, "showPermissionDialog exception", e);
        }
    }

    /**
     * On grant, opens PictureSelectFragment over the activity's content view; the picked image
     * returns later as the broadcast handled by mReceiver. On denial, offers to open this app's
     * system settings page, and cancel does nothing.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            PictureSelectFragment.invoke((AppCompatActivity) getActivity(), R.id.content, true, false, true);
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.permission_alert_title));
            builder.setMessage(getString(R.string.permission_alert_contents));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        }
    };

    /**
     * Uploads the local image file; on success the server URL is stored on the card, the card is
     * appended to mSelectedPhotoCard and the rows are redrawn. The local file is deleted after
     * either outcome, and a missing file is only logged, with no dialog shown.
     */
    public void uploadPhotoScoreCardImage(final PhotoScoreCard photoScoreCard)
    {
        try
        {
            final File file = new File(photoScoreCard.cardImageUri);
            if(file.exists())
            {
                showProgressDialog();
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                RequestClient.getClient(getContext()).uploadtPhotoScore(fileBody).enqueue(new Callback<PhotoScoreCardImage>() {
                    @Override
                    public void onResponse(Call<PhotoScoreCardImage> call, Response<PhotoScoreCardImage> response) {
                        try
                        {
                            Logger.i(TAG, "uploadPhotoScoreCardImage onResponse " + response);
                            if(response!=null && response.isSuccessful())
                            {
                                photoScoreCard.serverImageUrl = response.body().imageUrl;
                                mSelectedPhotoCard.add(photoScoreCard);
                                loadPhotoImage();
                            }

                            // Re-checks submit after any reply, successful or not.
                            setSummitButtonStatus();

                            file.delete();
                        }catch(Exception e)
                        {
                            Logger.e(TAG, "uploadPhotoScoreCardImage onResponse exception", e);
                        }

                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<PhotoScoreCardImage> call, Throwable t) {
                        try
                        {
                            Logger.e(TAG, "uploadPhotoScoreCardImage onFailure", t);
                            // The local file is also deleted on failure, so a retry needs a newly
                            // picked photo.
                            file.delete();
                        }catch(Exception e)
                        {
                            Logger.e(TAG, "uploadPhotoScoreCardImage onFailure exception", e);
                        }
                        dismissProgressDialog();
                    }
                });
            }
            else
            {
                Logger.e(TAG, "uploadPhotoScoreCardImage file not exist " + file);
            }
        }
        catch(Exception e)
        {
            Logger.e(TAG, "uploadPhotoScoreCardImage exception", e);
        }
    }

    /**
     * Receives the cropped picture from PictureSelectFragment; the path of the "uri" extra becomes
     * the card's local file path for upload. A broadcast without a uri is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(PictureSelectFragment.ACTION_PICTURE_SELECTED.equals(action)) {
                Uri croppedImageUri = intent.getParcelableExtra("uri");
                if(croppedImageUri != null) {
                    PhotoScoreCard photoScoreCard = new PhotoScoreCard();
                    photoScoreCard.cardImageUri = croppedImageUri.getPath();
                    uploadPhotoScoreCardImage(photoScoreCard);
                }
            }
        }
    };

    /**
     * Redraws the photo rows from mSelectedPhotoCard: one card shows the first row and the prompt
     * for another photo, two cards show both rows and hide the prompt, none hides everything. Each
     * visible row's delete button is re-tagged with its current card.
     */
    public void loadPhotoImage()
    {
        try
        {
            if(mSelectedPhotoCard.size()>0)
            {
                PhotoScoreCard photoScoreCard =(PhotoScoreCard) mSelectedPhotoCard.get(0);
                mPhotoScoreFirstRow.setVisibility(View.VISIBLE);
                mPhotoScoreFirstRow.findViewById(R.id.btn_photo_score_delete).setTag(photoScoreCard);

                // The reject text is hidden here only for cards not rejected; showing it is left
                // to addRejectRow.
                if(photoScoreCard.isRejected==false)
                    mPhotoScoreFirstRow.findViewById(R.id.tv_photo_score_reject).setVisibility(View.GONE);

                mScoringAnotherPrepareView.setVisibility(View.VISIBLE);
                mPhotoScoreSecondRow.setVisibility(View.GONE);

                String img1Uri = Utils.getPhotoScoreImg(photoScoreCard.serverImageUrl);
                Logger.e(TAG, "loadPhotoImage 이미지1 : " + img1Uri);
                Picasso.get().load(img1Uri).into(mPhotoScoreFirst, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess()
                    {
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        Logger.e(TAG, "loadPhotoImage onError", e);
                        FieldYardage.showToast("1"+getContext().getString(R.string.photo_load_error));
                        // A card whose image fails to load is removed and the method runs again;
                        // with two cards and a failing first image, the second card moves up into
                        // the first row.
                        deleteCardPhotoImage(photoScoreCard);
                        loadPhotoImage();
                        setSummitButtonStatus();
                    }
                });
            }
            //2번째라인 추가
            if(mSelectedPhotoCard.size()>1)
            {
                PhotoScoreCard photoScoreCard =(PhotoScoreCard) mSelectedPhotoCard.get(1);
                mPhotoScoreSecondRow.setVisibility(View.VISIBLE);
                mPhotoScoreSecondRow.findViewById(R.id.btn_photo_score_delete).setTag(photoScoreCard);

                if(photoScoreCard.isRejected==false)
                    mPhotoScoreSecondRow.findViewById(R.id.tv_photo_score_reject).setVisibility(View.GONE);

                mScoringAnotherPrepareView.setVisibility(View.GONE);
                mPhotoScoreSecondRow.setVisibility(View.VISIBLE);

                String img1Uri = Utils.getPhotoScoreImg(photoScoreCard.serverImageUrl);
                Logger.e(TAG, "loadPhotoImage 이미지2 : " + img1Uri);

                Picasso.get().load(img1Uri).into(mPhotoScoreSecond, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess()
                    {
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        Logger.e(TAG, "loadPhotoImage onError", e);
                        FieldYardage.showToast("2"+getContext().getString(R.string.photo_load_error));
                        deleteCardPhotoImage(photoScoreCard);
                        loadPhotoImage();
                        setSummitButtonStatus();
                    }
                });
            }

            // With no cards both rows and the prompt are hidden; checkInputData then blocks
            // submission with the no-photo message.
            if(mSelectedPhotoCard.size()==0)
            {
                mPhotoScoreFirstRow.setVisibility(View.GONE);
                mPhotoScoreSecondRow.setVisibility(View.GONE);
                mScoringAnotherPrepareView.setVisibility(View.GONE);
                mPhotoScoreSecondRow.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            Logger.e(TAG, "loadPhotoImage exception", e);
        }
    }

    /**
     * Opens a date picker preset to date; the month is 0-based in both Calendar and DatePicker, so
     * it passes through unchanged. The chosen day is merged into mCurrentDate, so a stored time of
     * 14:30 stays 14:30 after picking another day.
     */
    public void showDateDialog(Date date)
    {
        int year = 0;
        int month = 0;
        int day = 0;

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener(){
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
            {
                Calendar newDate = Calendar.getInstance();
                newDate.setTime(mCurrentDate);
                // Only the date part is changed. Hour and minute are kept from the previously
                // chosen time.
                newDate.set(year, month, dayOfMonth);

                mCurrentDate = newDate.getTime();
                mEtextDate.setText(Utils.getDatePhotoScoringForm(mCurrentDate));
            }
        };

        DatePickerDialog dialog =  new DatePickerDialog(getActivity(), dateListener, year, month, day);
        dialog.show();
    }


    /**
     * Opens a 12-hour time picker preset from date; the chosen hour and minute are combined with
     * the year, month and day captured from date when the dialog opened.
     */
    public void showTimeDialog(Date date)
    {
        int hourOfDay = 0;
        int min = 0;
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
        min = cal.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                Calendar date = Calendar.getInstance();
                // The Calendar is created fresh and set() covers only year through minute, so
                // seconds and milliseconds come from the moment the time is picked.
                date.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);

                mCurrentDate = date.getTime();
                mEtextTime.setText(Utils.getTimePhotoScoringForm(mCurrentDate));
            }
        };

        TimePickerDialog dialog = new TimePickerDialog(getActivity(), timeSetListener, hourOfDay, min, false);
        dialog.show();
    }

    /**
     * Builds the help page URL from the target server's web prefix plus a path string resource and
     * opens it in PhotoScoringInfoActivity under the "url" extra.
     */
    public void movePhotoScoreInfo()
    {
        String url = BuildConfig.TargetServer.getWebPrefixUrl() + getString(R.string.photo_scroing_help_url);

        Intent intent = new Intent(getContext(), PhotoScoringInfoActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
