/*
 * Shows a stored round's holes one per page in a swipeable pager, with a side drawer, GPS
 * tracking, shot logging and a paired hardware marker that announces the remaining distance by
 * speech and toast. onCreate first decides between live play and review of a stored record, then
 * loads the record and flattens its holes into holeList. Pager positions index into holeList
 * throughout. The pager adapter is installed only when YardageProvider calls onPrepared, which
 * also starts the AutoHoleFinder thread. After that, each location fix is passed to every live
 * YardageView page and to the hole finder, and marker broadcasts move the pager to the hole that
 * the finder reports as being played.
 */
package com.dorravel.smartcaddie.view.yardage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.MarkerResponse;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.maker.SmartMarker;
import com.dorravel.smartcaddie.maker.SmartMarkerReceiver;
import com.dorravel.smartcaddie.model.MapLocation;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.dorravel.smartcaddie.provider.YardageProvider;
import com.dorravel.smartcaddie.util.AutoHoleFinder;
import com.dorravel.smartcaddie.view.course.fragment.RoundSettingFragment;
import com.dorravel.smartcaddie.view.yardage.subview.HoleSelectorDialog;
import com.dorravel.smartcaddie.view.yardage.subview.NaviView;
import com.dorravel.smartcaddie.view.yardage.subview.OverlayDistanceView;
import com.dorravel.smartcaddie.view.yardage.subview.RoundChangeHoleDialog;
import com.dorravel.smartcaddie.view.yardage.subview.RoundScoreDialog;
import com.dorravel.smartcaddie.view.yardage.subview.YardageView;
import com.dorravel.smartcaddie.view.yardage.util.MapCropTransformation;
import com.dorravel.smartcaddie.yardageutil.GpsBaseActivity;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

public class YardageActivity extends GpsBaseActivity implements YardageProvider.OnPrepareListener, View.OnClickListener, NaviView.OnNaviViewListener, YardageView.YardageViewDelegate, ViewPager.OnPageChangeListener, GpsBaseActivity.OnGpsPrepareListener, LocationListener, GpsBaseActivity.OnGpsListeningChangeListener, HoleSelectorDialog.OnSelectholeListener, DrawerLayout.DrawerListener {
    public static String TAG = "YardageActivity";
    /**
     * Static, so every instance shares it; onCreate sets it back to true each time the screen is
     * created.
     */
    public static boolean isSyncToServer = true;
    /**
     * Static toggle shared across instances, so the choice survives into the next opening of this
     * screen in the same process; setYardageIp flips it and each page reads it when it is created.
     */
    public static boolean isYardageIp = true;
    /**
     * Matched in onActivityResult: when a result comes back with this code and RESULT_OK, every
     * hole is reloaded from the database.
     */
    private static final int REQUEST_VIDEO_CAPTURE = 1;

    /**
     * Obtained in onCreate and nulled in onDestroy; the methods below that touch the database each
     * open and close their own helper instead.
     */
    public RecordOrmHelper recordHelper = null;

    /**
     * Row looked up by localRecordSeq in loadRecord; when it is missing the activity finishes and
     * provider is never built.
     */
    Record record = null;
    //리뷰할때 돌아왔을때를 위한 백업데이터(리뷰할때만 쓰임)
    String reviewBackupRecordData = null;
    /**
     * Holes of every course in course order, so page i shows holeList.get(i); with two 9-hole
     * courses, page 9 is the first hole of the second course.
     */
    ArrayList<RecordHole> holeList = null;
    /**
     * Built in onCreate only when a record was found; its onPrepared or onFail callback drives the
     * rest of setup.
     */
    YardageProvider provider = null;
    MapCropTransformation mapCropTransformation = null;
    /**
     * Taken from the ongoing round while playing and otherwise from the app setting;
     * onChangeDistanceUnit replaces it at run time.
     */
    UnitDistance distanceUnit;
    /**
     * Measured once from the pager's visible rect and then cached for later calls.
     */
    Rect mapViewSizeRect = null;
    /**
     * Null when GPS is off or no fix has arrived; otherwise a single object that is updated in
     * place on each fix.
     */
    MapLocation currLocation = null;
    /**
     * Default that onCreate overwrites with the record's stored setting; it is passed to
     * YardageInfo to pick which green point distances are measured to.
     */
    int distanceToGreenIndex = 1;
    //키: 코스번호 * 100 + 홀번호, 값: 샷 히스토리 존재 여부
    HashMap<Integer, Boolean> hasShotHistoryHashMap = null;

    NaviView sideMenuView = null;
    ViewPager viewPager = null;
    DrawerLayout drawer;
    CustomViewPagerAdapter mAdapter;

    /**
     * Non-null only in play mode; page changes and unit changes write it back to preferences so
     * the round can resume on the same hole.
     */
    OnGoingRound onGoingRound = null;
    boolean isReviewMode = false;

    /**
     * Read from the intent; when set, GPS is switched off shortly after the views are built and
     * the add-shot button keeps its enabled image.
     */
    boolean ignoreRound = false;

    LinearLayout yardage_bottom;
    LinearLayout btnHole;
    ImageButton btnHoleHistory;
    TextView holeNo;
    TextView holePar;
    ImageButton btnMenu;
    ImageButton btnLocationMain;
    ImageButton btnGps;
    ImageButton btnAddShot;
    ImageButton btnEditScore;
    ImageButton btnYardageIp;

    ImageButton btnLocationRefresh;
    ImageButton btnLocationHoleFix;
    TextView descLocationRefresh;
    TextView descLocationHoleFix;
    LinearLayout containerLocationRefresh;
    LinearLayout containerLocationHoleFix;
    ViewGroup locationBackground;

    /**
     * Points at the distance view of the page created most recently, which is not necessarily the
     * page on screen; setYardageIp updates only this one view.
     */
    private OverlayDistanceView currOverlayDistanceView;

    /**
     * Created only in play mode, so it stays null in review; it is started in onPrepared and
     * interrupted in onDestroy.
     */
    AutoHoleFinder autoHoleFinderThread = null;
    /**
     * Defaults to -1 when the intent carries no extra; that id then matches no ongoing round, so
     * the screen opens in review mode.
     */
    private long localRecordSeq;

    private Locale locale = Locale.getDefault();

    private ArrayList<RecordHole> mRecordHoles = null;

    /**
     * Handles the reply to the marker-id request made at the end of onCreate; on success and on
     * failure alike it ends by trying to register the marker receiver.
     */
    retrofit2.Callback<MarkerResponse> markerResponse = new retrofit2.Callback<MarkerResponse>() {

        @Override
        public void onResponse(Call<MarkerResponse> call, Response<MarkerResponse> response) {
            // Only when the server answers with an empty marker number while a marker number is
            // still stored locally: the local value is cleared and the user is told the marker is
            // registered elsewhere.
            if (response.isSuccessful() &&
                    (response.body() != null && (String) PrefConfigurationStore.MarkerNo.getObjectValue(YardageActivity.this, String.class) != null && response.body().markerNo == null)) {
                PrefConfigurationStore.MarkerNo.set(YardageActivity.this, null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(new ContextThemeWrapper(YardageActivity.this, R.style.AlertDialogCustom)).setCancelable(false)
                                .setNegativeButton(YardageActivity.this.getString(R.string.popup_confirm), null)
                                .setMessage(R.string.markerid_another_registered).show();
                    }
                });
            }
            registSmartmarkerReceiver();
        }

        @Override
        public void onFailure(Call<MarkerResponse> call, Throwable t) {
            registSmartmarkerReceiver();
        }

        private void registSmartmarkerReceiver() {
            try {
                if ((String) PrefConfigurationStore.MarkerNo.getObjectValue(YardageActivity.this, String.class) != null) {
                    SmartMarkerReceiver.registSmartMarkerReceiver(YardageActivity.this, smartMarkerReceiver);
                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * Handles button presses from the paired marker: it checks the marker, GPS and current hole,
     * moves the pager, may log a shot on a long press, then announces the distance left to the
     * green.
     */
    SmartMarkerReceiver smartMarkerReceiver = new SmartMarkerReceiver() {

        @Override
        public void receviedMarker(Context context, SmartMarker marker) {
            // The marker has no effect while reviewing a past round.
            if (isReviewMode)
                return;

            //플레이 중인 내 마커인지 확인
            if (isRegistedDeviceID(context, marker)) {
                //GPS 체크
                if (!btnGps.isSelected()) {
                    // With GPS off there is no current location to measure from, so only a hint is
                    // spoken.
                    String markerClickMessage = getString(R.string.marker_click_without_gps);
                    showMarkerMessage(markerClickMessage);
                } else {
                    //라운딩 체크
                    Integer playingHoleIndex = autoHoleFinderThread.getPlayingHoleIndex();

                    // The hole finder has not settled on a hole yet, so no distance can be given.
                    if (playingHoleIndex == null) {
                        showMarkerMessage(getString(R.string.marker_click_without_round));
                        return;
                    }

                    //플레이 중인 홀로 이동
                    viewPager.setCurrentItem(playingHoleIndex);

                    //마커 클릭시 멘트 출력
                    String markerClickMesasge = getMarkerClickMessage(playingHoleIndex, marker.isLongClick());
                    // Measured to the green of the hole being played, using the current fix and
                    // the chosen green point.
                    final int remainderDistance = getRemainderDistance(playingHoleIndex);
                    FieldYardage fieldYardage = (FieldYardage) getApplicationContext();
                    // The {distance} placeholder is filled twice: once with plain digits and once
                    // through getLocaleDistanceString, which spells the number out in Korean when
                    // the device locale is Korea.
                    fieldYardage.doTtsAndToastMessage(
                            context,
                            markerClickMesasge.replace("{distance}", String.valueOf(remainderDistance)),
                            markerClickMesasge.replace("{distance}", getLocaleDistanceString(remainderDistance)));
                }
            }
        }
    };

    /**
     * Order matters here: the mode and unit are settled first, then the record is loaded, then the
     * provider is built from it, then views are created and finally the GPS listeners and hole
     * finder are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actList.add(this);
        setContentView(R.layout.activity_yardage);
        recordHelper = RecordOrmHelper.getHelper(this);
        // Keeps the display on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isSyncToServer = true;

        localRecordSeq = getIntent().getLongExtra("localRecordSeq", -1L);
        ignoreRound = getIntent().getBooleanExtra("ignoreRound", false);

        onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(this, OnGoingRound.class);


        // A round counts as live only when the stored ongoing round refers to this very record;
        // any other case is a review, and the unrelated ongoing round is ignored here.
        if (onGoingRound == null || onGoingRound.localRecordSeq != localRecordSeq) {
            isReviewMode = true;
            onGoingRound = null;
        } else {
            isReviewMode = false;
            distanceUnit = onGoingRound.distanceUnit;
        }

        // Reached in review mode, and also in play mode if the saved round carried no unit.
        if (distanceUnit == null)
            distanceUnit = SettingValuesStore.UnitDistnace.getValue(this, UnitDistance.class);

        // May call finish() and leave record null, in which case no provider, shot-history map or
        // green setting is loaded.
        loadRecord();

        if (record != null) {
            preloadRoundCountHasShotHistory();

            provider = new YardageProvider(this, record.getGolfclubSeq(), this);
            distanceToGreenIndex = record.getDistanceToGreen();
        }

        // initViews must run before initDrawerLayout, which reads the layout params of
        // sideMenuView.
        initViews();
        initDrawerLayout();
        // GPS callbacks and the hole finder are wired up only for a live round.
        if (!isReviewMode) {
            setOnGpsPrepareListener(this);
            setOnGpsListeningChanageListener(this);
            initAutoHoleFinderThread();
        }

        // The reply arrives asynchronously in markerResponse, which decides whether the marker
        // receiver is registered.
        RequestClient.getClient(this).getMarkerID().enqueue(markerResponse);
    }


    /**
     * Loads the record, stamps it as modified and unsynced, and flattens its holes into holeList;
     * exceptions are swallowed, leaving the fields as far as they got.
     */
    public void loadRecord() {

        RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
        try {
            record = helper.getDaoRecord().queryForId(localRecordSeq);
            if (record == null) {
                // A missing record also clears the saved ongoing round, so the app will not try to
                // resume it again.
                PrefConfigurationStore.OnGoingRound.set(this, null);
                finish();
                return;
            }

            // The JSON snapshot is taken before the modify date and sync flag change just below,
            // so it holds the record exactly as stored.
            if (isReviewMode) {
                reviewBackupRecordData = RequestClient.getRetrofitGson().toJson(record);
            }

            // Saved straight away, so even opening a past record marks it as needing sync;
            // finishWithDataChangeCheck restores both values when nothing else changed.
            record.setModifyDate(new Date().getTime());
            record.setIsSynced(false);
            record.update();

            holeList = new ArrayList<>();
            for (RecordCourse c : record.getRoundCourseList()) {
                holeList.addAll(c.getRoundHoleList());
            }

        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Interrupts and drops any earlier finder before building a new one over the same provider and
     * holes; the new thread is only started later in onPrepared.
     */
    private void initAutoHoleFinderThread() {

        if (autoHoleFinderThread != null && !autoHoleFinderThread.isInterrupted()) {
            try {
                autoHoleFinderThread.interrupt();
            } catch (Exception e) {
            } finally {
                autoHoleFinderThread = null;
            }
        }


        autoHoleFinderThread = new AutoHoleFinder(provider, holeList);
    }

    /**
     * Looks up whether a hole has recorded shots, filling the map on first use.
     */
    private boolean hasHoleShotHistory(int golfCourseSeq, int holeNo) {

        // Same key as the preload, course sequence times 100 plus hole number: course 3, hole 7
        // gives 307.
        int key = golfCourseSeq * 100 + holeNo;
        if (hasShotHistoryHashMap == null)
            preloadRoundCountHasShotHistory();

        try {
            // A key with no entry returns null, and unboxing null throws; the catch turns that
            // into false.
            return hasShotHistoryHashMap.get(key);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Refills the shot-history map from one raw query over this record and golf club, formatted
     * from a string resource.
     */
    private void preloadRoundCountHasShotHistory() {

        if (record == null)
            return;

        if (hasShotHistoryHashMap == null) {
            hasShotHistoryHashMap = new HashMap<>();
        } else {
            hasShotHistoryHashMap.clear();
        }

        RecordOrmHelper helper = RecordOrmHelper.getHelper(this);
        try {
            helper.getDaoRecord().queryRaw(
                    String.format(getString(R.string.query_history_count_per_round_hole),
                            record.getLocalRecordSeq(),
                            record.getGolfclubSeq()),
                    new RawRowMapper<Integer>() {
                        @Override
                        public Integer mapRow(String[] strings, String[] strings1) throws SQLException {
                            try {
                                // The second array holds the row's values: course sequence, hole
                                // number and shot count, in that order; a row that fails to parse
                                // is skipped.
                                int golfCourseSeq = Integer.parseInt(strings1[0]);
                                int holeNo = Integer.parseInt(strings1[1]);
                                int shotHistoryCount = Integer.parseInt(strings1[2]);
                                int key = golfCourseSeq * 100 + holeNo;

                                hasShotHistoryHashMap.put(key, shotHistoryCount > 0);

                            } catch (Exception e) {
                            }
                            // The returned value is not used; calling getResults is what makes the
                            // mapper run over every row and fill the map.
                            return 0;
                        }
                    }
            ).getResults();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }

    private void initDrawerLayout() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed, so the user cannot swipe it open; only the menu and back buttons open it,
        // and onDrawerOpened/onDrawerClosed switch the lock.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer.addDrawerListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        ViewGroup.LayoutParams layoutParams = sideMenuView.getLayoutParams();
        // Two thirds of the screen width, divided first: 1080 px gives 1080 / 3 * 2 = 720 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3 * 2;
    }

    /**
     * Looks up every view and routes its clicks to onClick; it locks on the class, the same lock
     * that setupDataInitView takes.
     */
    private void initViews() {
        synchronized (YardageActivity.class) {
            sideMenuView = (NaviView) findViewById(R.id.nav_view);
            viewPager = (ViewPager) findViewById(R.id.viewPager);
            yardage_bottom = (LinearLayout) findViewById(R.id.yardage_bottom);

            btnHole = (LinearLayout) findViewById(R.id.btnHole); // 상단의 hole No
            btnHoleHistory = (ImageButton) findViewById(R.id.btnHoleHistory);
            holeNo = (TextView) findViewById(R.id.holeNo);
            holePar = (TextView) findViewById(R.id.holePar);
            btnMenu = (ImageButton) findViewById(R.id.btnMenu);
            btnLocationMain = (ImageButton) findViewById(R.id.btnLocationMain);
            btnGps = (ImageButton) findViewById(R.id.btnGps);
            btnAddShot = (ImageButton) findViewById(R.id.btnAddShot);
            btnEditScore = (ImageButton) findViewById(R.id.btnEditScore);
            btnYardageIp = (ImageButton) findViewById(R.id.btnYardageIp);

            btnLocationRefresh = (ImageButton) findViewById(R.id.btnLocationRefresh);
            btnLocationHoleFix = (ImageButton) findViewById(R.id.btnLocationHoleFix);
            descLocationRefresh = (TextView) findViewById(R.id.descLocationRefresh);
            descLocationHoleFix = (TextView) findViewById(R.id.descLocationHoleFix);
            locationBackground = (ViewGroup) findViewById(R.id.locationBackground);
            containerLocationRefresh = (LinearLayout) findViewById(R.id.containerLocationRefresh);
            containerLocationHoleFix = (LinearLayout) findViewById(R.id.containerLocationHoleFix);


            sideMenuView.setOnNaviViewListener(this);

            // Keeps up to two pages on each side alive, so the loops over getChildCount elsewhere
            // touch at most five pages.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(this);
            viewPager.setPageMargin(20);

            btnHole.setOnClickListener(this);
            holeNo.setOnClickListener(this);
            btnHoleHistory.setOnClickListener(this);
            btnMenu.setOnClickListener(this);
            btnLocationMain.setOnClickListener(this);
            btnGps.setOnClickListener(this);
            btnAddShot.setOnClickListener(this);
            btnEditScore.setOnClickListener(this);
            locationBackground.setOnClickListener(this);
            btnYardageIp.setOnClickListener(this);

            btnLocationRefresh.setOnClickListener(this);
            btnLocationHoleFix.setOnClickListener(this);
            descLocationRefresh.setOnClickListener(this);
            descLocationHoleFix.setOnClickListener(this);

            btnYardageIp.setSelected(isYardageIp);

            // Review hides the GPS and locate buttons and marks the menu button selected, so that
            // tapping it runs onBackPressed instead of opening the drawer.
            if (isReviewMode) {
                btnGps.setVisibility(View.GONE);
                btnLocationMain.setVisibility(View.GONE);
                btnMenu.setSelected(true);
            }

            //미리보기 지원
            if (RoundSettingFragment.isPreView) {
                btnEditScore.setVisibility(View.GONE);
                btnAddShot.setVisibility(View.GONE);
                turnOffGps();
            }

            if (ignoreRound) {
                // Delayed by 600 ms rather than run at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        turnOffGps();
                    }
                }, 600);

            }
        }
    }

    /**
     * Returns the pager to the hole the finder reports as being played, if it has one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (autoHoleFinderThread != null) {
            Integer index = autoHoleFinderThread.getPlayingHoleIndex();
            if (index != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * Runs from onPrepared once the provider has its data: it fills the drawer and installs the
     * adapter, then shows the saved hole.
     */
    private void setupDataInitView() {

        synchronized (YardageActivity.class) {
            sideMenuView.setData(record, distanceUnit);
            mAdapter = new CustomViewPagerAdapter();
            viewPager.setAdapter(mAdapter);
        }
        // holeNo is 1-based. When it is 1, the pager is already at item 0 and setCurrentItem would
        // not fire a page change, so onPageSelected is called directly to fill the header.
        if (onGoingRound != null && onGoingRound.holeNo != 1) {
            viewPager.setCurrentItem(onGoingRound.holeNo - 1);
        } else {
            onPageSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * Back never simply leaves a live round: it toggles the drawer instead. In review mode it
     * checks for edits before leaving.
     */
    @Override
    public void onBackPressed() {

        if (isReviewMode) {
            finishWithDataChangeCheck();
        } else {
            if (drawer.isDrawerOpen(sideMenuView)) {
                drawer.closeDrawer(sideMenuView);
            } else {
                drawer.openDrawer(sideMenuView);
            }
        }
    }

    /**
     * Compares the record as stored now with the snapshot taken on entry and either asks the user
     * what to keep or restores the entry stamps and finishes.
     */
    private void finishWithDataChangeCheck() {

        RecordOrmHelper helper = RecordOrmHelper.getHelper(YardageActivity.this);
        Gson gson = RequestClient.getRetrofitGson();
        try {
            final Record backupRecord = gson.fromJson(reviewBackupRecordData, Record.class);
            Record currRecord = null;
            try {
                currRecord = helper.getDaoRecord().queryForId(record.getLocalRecordSeq());
            } catch (SQLException e) {
            }

            // The modify date and sync flag were changed by loadRecord itself, so they are copied
            // back from the snapshot before comparing; only edits the user made leave the JSON
            // different.
            currRecord.setIsSynced(backupRecord.isSynced());
            currRecord.setModifyDate(backupRecord.getModifyDate());
            String backupJson = reviewBackupRecordData;
            String currJson = gson.toJson(currRecord);

            if (!currJson.equals(backupJson)) {
                showSaveDialog(backupRecord);
            } else {
                try {
                    // Nothing was edited, so the stamps set on entry are undone before finishing.
                    record.setIsSynced(backupRecord.isSynced());
                    record.setModifyDate(backupRecord.getModifyDate());
                    record.update();
                } catch (SQLException e) {
                }
                finish();
            }

        } catch (Exception e) {
        } finally {
            helper.close();
        }
    }

    /**
     * Offers three choices: exit without saving, save, or cancel; cancel does nothing and the
     * screen stays.
     */
    private void showSaveDialog(final Record backupRecord) {

        new AlertDialog.Builder(new ContextThemeWrapper(YardageActivity.this, R.style.AlertDialogCustom))
                .setMessage(getString(R.string.yardage_review))
                .setNegativeButton(getString(R.string.yardage_exit_without_saving), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        RecordOrmHelper recordOrmHelper = null;
                        try {
                            recordOrmHelper = RecordOrmHelper.getHelper(YardageActivity.this);
                            // Inside one transaction the current row is deleted and the snapshot
                            // written back, then record points at the restored copy.
                            record = TransactionManager.callInTransaction(recordOrmHelper.getConnectionSource(), new Callable<Record>() {
                                public Record call() throws Exception {
                                    record.delete();
                                    record.getDao().createOrUpdate(backupRecord);
                                    return backupRecord;
                                }
                            });

                        } catch (SQLException e) {
                            e.printStackTrace();
                        } finally {
                            recordOrmHelper.close();
                        }
                        // Calls the base onBackPressed rather than this class's override, so the
                        // change check is not run again.
                        YardageActivity.super.onBackPressed();
                    }
                })
                .setPositiveButton(getString(R.string.yardage_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        YardageActivity.super.onBackPressed();
                    }
                }).setNeutralButton(getString(R.string.popup_cancel), null).show();
    }

    /**
     * Stops marker broadcasts, page listeners and the hole finder thread before the activity goes
     * away.
     */
    @Override
    protected void onDestroy() {

        SmartMarkerReceiver.unregistSmartMarkerReceiver(this, smartMarkerReceiver);

        if (viewPager != null)
            viewPager.clearOnPageChangeListeners();

        recordHelper = null;
        try {
            autoHoleFinderThread.interrupt();
        } catch (Exception e) {
        } finally {
            autoHoleFinderThread = null;
        }
        super.onDestroy();
    }

    private void turnOnGps() {
        addRequestLocationUpdatesListener(YardageActivity.this);
    }

    private void turnOffGps() {
        removeRequestLocationUpdatesListener();
    }

    /**
     * The first call measures the pager's visible area and caches it; later calls return the same
     * Rect object.
     */
    public Rect getMapViewSize() {

        if (mapViewSizeRect == null) {
            mapViewSizeRect = new Rect();
            viewPager.getLocalVisibleRect(mapViewSizeRect);
        }
        return mapViewSizeRect;
    }

    public boolean isReviewMode() {
        return isReviewMode;
    }


    /**
     * Builds one YardageView per entry in holeList, tagged with its RecordHole so other code can
     * find a page with findViewWithTag(hole).
     */
    private class CustomViewPagerAdapter extends PagerAdapter {

        LayoutInflater mInflater;

        public CustomViewPagerAdapter() {
            mInflater = LayoutInflater.from(YardageActivity.this);
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //뷰 처리
            YardageView v = null;
            try {
                // Inflated without attaching, then added at index 0 of the pager; an inflate
                // failure returns null for that page.
                v = (YardageView) mInflater.inflate(R.layout.view_yardage, container, false);
                container.addView(v, 0);
            } catch (Exception e) {
                return null;
            } finally {
                if (v != null) {
                    // Each page also listens for page changes, so it can react when it becomes the
                    // current page.
                    viewPager.addOnPageChangeListener(v);
                    RecordHole hole = holeList.get(position);
                    // The tag is the lookup key used by onClick, addMarkerShotHistory and this
                    // method's own search on the next lines.
                    v.setTag(hole);
                    v.setDelegate(position, YardageActivity.this);
                    //현재 위치, 단위 설정
                    v.onPageSelected(viewPager.getCurrentItem());

                    final OverlayDistanceView overlayDistView = (OverlayDistanceView) viewPager.findViewWithTag(hole).findViewById(R.id.distanceView);
                    // Replaced on every page creation, so it follows the latest page created
                    // rather than the one shown.
                    currOverlayDistanceView = overlayDistView;
                    overlayDistView.setYardageIp(isYardageIp);
                    overlayDistView.setOnHoleInListener(new OverlayDistanceView.OnHoleInListener() {
                        @Override
                        public void isHoleIn(boolean isHoleIn) {

                        }
                    });
                }
            }

            return v;
        }

        /**
         * Clears the tag and the page listener before removal, so a discarded page is no longer
         * found by tag or told about page changes.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            YardageView v = (YardageView) object;
            v.setTag(null);
            viewPager.removeOnPageChangeListener((YardageView) v);
            container.removeView(v);
        }

        @Override
        public boolean isViewFromObject(View v, Object object) {
            return v == object;
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            // One page per hole across all courses of the round.
            return holeList.size();
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * Returns null, so the pager keeps no adapter state across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Used for the spoken distance: in the Korea locale the digits are turned into Korean number
     * words, elsewhere they stay as digits.
     */
    private String getLocaleDistanceString(int distance) {

        if (Locale.getDefault().equals(Locale.KOREA)) {
            return numberRead(String.valueOf(distance));
        } else {
            return String.valueOf(distance);
        }
    }

    /**
     * Reads a decimal digit string as Korean number words. i is the digit's power of ten, so
     * unit[i % 4] gives the place within a group of four and tenUnit[i / 4] is added at the end of
     * each group. For "150": 1 at i = 2 gives 백, 5 at i = 1 gives 오십, and 0 adds nothing, giving
     * 백오십.
     */
    public String numberRead(String num) {

        String[] digit = {"", "일", "이", "삼", "사", "오", "육", "칠", "팔", "구"};
        String[] unit = {"", "십", "백", "천"};
        String[] tenUnit = {"", "만", "억", "조", "경"};

        StringBuffer result = new StringBuffer();

        for (int length = num.length(), i = length - 1; i >= 0; i--) {
            // Takes the single digit whose place value is 10^i, reading left to right.
            int buf = Integer.parseInt(num.substring(length - (i + 1), length - i));
            // A digit of 1 is left unspoken except in the units place, so 10 reads as 십, not 일십.
            if (buf == 1) {
                //10, 100, 1000...등 10의 배수 1일때는 일을 안붙인다.
                if (buf == 1 && i == 0) {
                    result.append(digit[buf]);
                }
            } else {
                result.append(digit[buf]);
            }
            // Zero digits get no place word, so 105 reads as 백오 with no 십.
            if (buf > 0) {
                result.append(unit[i % 4]);
            }

            if (i % 4 == 0) {
                result.append(tenUnit[i / 4]);
            }
        }

        return result.toString();
    }

    /**
     * Computes the distance from the current fix to the chosen green point of the given hole,
     * converted for yards and cut to a whole number. It needs currLocation to be set.
     */
    private int getRemainderDistance(int playingHoleIndex) {

        double meterYardUnit = 1;
        if (distanceUnit == UnitDistance.Yard) {
            // meterToYard(1) gives the yard length of one metre; the raw distance is multiplied by
            // it when the unit is yards and by 1 otherwise.
            meterYardUnit = UnitDistance.meterToYard(1);
        }

        YardageInfo.HoleInfo holeInfo = provider.getHoleInfo(holeList.get(playingHoleIndex).getRecordCourse().getGolfCourseSeq(), holeList.get(playingHoleIndex).getHoleNo());
        // Uses the first green in the hole's green list.
        MapLocation gcLoc = YardageInfo.getGreenIpLocation(distanceToGreenIndex, holeInfo.greenLocationList.get(0));

        // The cast truncates, so 151.9 is announced as 151.
        return (int) ((double) gcLoc.distnaceTo(currLocation) * meterYardUnit);
    }


    /**
     * Builds the text the marker speaks, with a {distance} placeholder left for the caller. A long
     * press first logs a shot at the current position.
     */
    private String getMarkerClickMessage(final int holeIndex, boolean isLongClick) {
        String distanceUnit = this.distanceUnit.getTtsText(this);
        String doPrefixMessage = "";
        if (isLongClick) {
            final RecordHole hole = holeList.get(holeIndex);
            RecordShotHistory.ShotHistoryAddResult result = addMarkerShotHistory(hole);
            // Success puts a confirmation in front of the distance text. The two listed errors
            // replace the whole message, so it has no placeholder. Any other result adds no
            // prefix.
            switch (result) {

                case SUCCESS:
                    doPrefixMessage = getString(R.string.toast_shot_history_tracked);
                    break;

                case ERROR_UP_TO_20:
                    return getString(R.string.shothistory_over_20_meesage);

                case ERROR_OUT_OF_BOUNDS:
                    return getString(R.string.toast_msg_addshot_without_bounds_fail);
            }
        }

        return doPrefixMessage + getString(
                R.string.marker_click_remaining_distance, (holeIndex + 1), distanceUnit);
    }

    /**
     * Logs a shot through the distance view on the page tagged with this hole; the result stays
     * ERROR when that page has no distance view.
     */
    private RecordShotHistory.ShotHistoryAddResult addMarkerShotHistory(RecordHole hole) {

        RecordShotHistory.ShotHistoryAddResult result = RecordShotHistory.ShotHistoryAddResult.ERROR;
        View yardageView = viewPager.findViewWithTag(hole);
        OverlayDistanceView distanceView = (OverlayDistanceView) yardageView.findViewById(R.id.distanceView);
        if (distanceView != null) {
            result = distanceView.addNewLastShot();
        }

        return result;
    }

    /**
     * Does nothing when the message is null.
     */
    private void showMarkerMessage(String markerClickMesasge) {
        if (markerClickMesasge != null) {
            FieldYardage fieldYardage = (FieldYardage) getApplicationContext();
            fieldYardage.doTtsWithToastMessage(this, markerClickMesasge);
        }
    }

    /**
     * Handles every button on this screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddShot:
                RecordHole recordHole = holeList.get(viewPager.getCurrentItem());
                final YardageView yardageView = (YardageView) viewPager.findViewWithTag(recordHole);
                yardageView.onClickAddShot();
                // Unless the user has edited the score by hand, a live hole's stroke count is kept
                // equal to the number of logged shots.
                if (!isReviewMode && !recordHole.isEdited()) {
                    recordHole.setStroke(recordHole.getShotHistoryList().size());
                    try {
                        recordHole.update();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.btnEditScore:
                showRoundScoreDialog();
                break;
            case R.id.btnGps:
                // Acts as a toggle, based on whether location updates are currently running.
                if (isGpsListening()) turnOffGps();
                else turnOnGps();
                break;

            case R.id.btnHole:
            case R.id.holeNo:
                showRoundChangeHoleDialog();
                break;

            case R.id.btnHoleHistory:
                RecordHole recordhole = getRecordHole(viewPager.getCurrentItem());
                ((OverlayDistanceView) viewPager.findViewWithTag(recordhole).findViewById(R.id.distanceView)).showShotHistoryDialog();
                break;

            case R.id.btnHoleVideo:
                RecordHole recordHole1 = getRecordHole(viewPager.getCurrentItem());
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The hole's movie path is handed to any app that can view it; a missing path
                    // or missing viewer is ignored.
                    intent.setData(Uri.parse(provider.getHoleInfo(recordHole1.getRecordCourse().getGolfCourseSeq(), recordHole1.getHoleNo()).holeMoviePath));
                    startActivity(intent);
                } catch (Exception e) {

                }

                break;

            case R.id.btnLocationRefresh:
            case R.id.descLocationRefresh:
                findNowHoleWithOutLine();
                hideLocationBtns();
                return;

            case R.id.btnLocationHoleFix:
            case R.id.descLocationHoleFix:
                int holeIndex = viewPager.getCurrentItem();
                // Pins the finder to the page on screen and confirms with a 1-based hole number.
                autoHoleFinderThread.setCurrHoleIndex(holeIndex);
                hideLocationBtns();
                FieldYardage.showToast(getString(R.string.toast_msg_btn_refresh_location_success, (holeIndex + 1)), Toast.LENGTH_LONG);
                return;

            case R.id.btnLocationMain:
                // With a marker paired, the user is given two choices, refresh or fix to this
                // hole; without one, the hole is searched for straight away.
                if (isGpsListening()) {
                    if (PrefConfigurationStore.MarkerNo.getObjectValue(this, String.class) != null) {
                        showLocationBtns();
                    } else {
                        findNowHoleWithOutLine();
                    }
                } else {
                    FieldYardage.showToast(getString(R.string.marker_click_without_gps), Toast.LENGTH_LONG);
                }
                return;

            case R.id.locationBackground:
                hideLocationBtns();
                return;

            case R.id.btnMenu:
                // Selected only in review mode, where the menu button acts as back.
                if (view.isSelected()) {
                    onBackPressed();
                } else {
                    drawer.openDrawer(sideMenuView);
                }
                break;
            case R.id.btnYardageIp:
                setYardageIp();
                break;
        }
    }

    /**
     * Asks the finder for the hole at the current location. On success it moves the pager, pins
     * the finder to that hole and shows a toast; a null index shows the failure toast.
     */
    private void findNowHoleWithOutLine() {

        autoHoleFinderThread.findNowHoleWithOutLine(new AutoHoleFinder.FindHoleCallback() {
            @Override
            public void callback(Integer holeIndex) {
                String message = null;
                if (holeIndex != null) {
                    viewPager.setCurrentItem(holeIndex);
                    autoHoleFinderThread.setCurrHoleIndex(holeIndex);
                    message = getString(R.string.toast_msg_btn_refresh_location_success, (holeIndex + 1));
                } else {
                    message = getString(R.string.toast_msg_btn_refresh_location_fail);
                }

                if (message != null) {
                    FieldYardage.showToast(message, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Converts the dialog's choice into a pager position. index is the course position, and the
     * hole counts of all earlier courses are added up before the hole offset.
     */
    private void showRoundChangeHoleDialog() {
        RoundChangeHoleDialog dialog = RoundChangeHoleDialog.getInstance(record.getLocalRecordSeq(), viewPager.getCurrentItem());
        dialog.setListener(new RoundChangeHoleDialog.OnSelectholeListener() {
            @Override
            public void onSelectedHole(int index, int holeNo) {

                ArrayList<RecordCourse> courseList = new ArrayList<RecordCourse>(record.getRoundCourseList());
                int courseIndex = 0;
                for (int i = 0; i < index; i++) {
                    courseIndex = courseIndex + courseList.get(i).getRoundHoleList().size();
                }
                // With two 9-hole courses, course index 1 and hole 4 give 9 + 3 = 12.
                courseIndex = courseIndex + (holeNo - 1);
                viewPager.setCurrentItem(courseIndex);
            }
        });

        dialog.show(getSupportFragmentManager(), "roundChangeHoleDialog");
    }

    private void showRoundScoreDialog() {

        RoundScoreDialog dialog = RoundScoreDialog.getInstance(record.getLocalRecordSeq(), viewPager.getCurrentItem());
        dialog.show(getSupportFragmentManager(), "roundScoreDialog");
    }

    /**
     * Flips the shared flag and updates the button and the most recently created distance view.
     */
    private void setYardageIp() {
        isYardageIp = !isYardageIp;
        btnYardageIp.setSelected(isYardageIp);
        if (currOverlayDistanceView != null) {
            currOverlayDistanceView.setYardageIp(isYardageIp);
        }
    }

    /**
     * Opens the two location options. The main button shrinks away over 150 ms; the refresh option
     * grows in from 105 ms and fades in from 120 ms; the hole-fix option slides up 25 dp and fades
     * in from 262 ms.
     */
    private void showLocationBtns() {
        btnLocationMain.setVisibility(View.INVISIBLE);
        locationBackground.setVisibility(View.VISIBLE);
        containerLocationRefresh.setVisibility(View.VISIBLE);
        containerLocationHoleFix.setVisibility(View.VISIBLE);
        AnimationSet animSet = new AnimationSet(false);

        {
            ScaleAnimation scale = new ScaleAnimation(
                    1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            scale.setDuration(150);

            btnLocationMain.setAnimation(scale);
            animSet.addAnimation(scale);
        }
        {
            ScaleAnimation scale = new ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            scale.setDuration(165);
            scale.setStartOffset(105);
            containerLocationRefresh.getChildAt(0).setAnimation(scale);
            animSet.addAnimation(scale);
        }
        {
            AlphaAnimation alpha = new AlphaAnimation(0f, 1.0f);
            alpha.setDuration(262);
            alpha.setStartOffset(120);
            containerLocationRefresh.setAnimation(alpha);
            animSet.addAnimation(alpha);
        }
        {
            TranslateAnimation slide = new TranslateAnimation(
                    0, 0,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()), 0);
            slide.setDuration(165);
            slide.setStartOffset(262);
            containerLocationHoleFix.getChildAt(0).setAnimation(slide);
            animSet.addAnimation(slide);
        }
        {
            AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
            alpha.setDuration(225);
            alpha.setStartOffset(262);
            containerLocationHoleFix.setAnimation(alpha);
            animSet.addAnimation(alpha);
        }

        animSet.start();
    }

    /**
     * Reverses showLocationBtns. The hole-fix option slides down and fades at once, the refresh
     * option shrinks and fades from 180 ms, and the main button grows back from 250 ms.
     */
    private void hideLocationBtns() {

        btnLocationMain.setVisibility(View.VISIBLE);
        locationBackground.setVisibility(View.GONE);
        containerLocationRefresh.setVisibility(View.GONE);
        containerLocationHoleFix.setVisibility(View.GONE);

        AnimationSet animSet = new AnimationSet(false);
        {
            TranslateAnimation slide = new TranslateAnimation(
                    0,
                    0, 0,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()));
            slide.setDuration(200);
            containerLocationHoleFix.getChildAt(0).setAnimation(slide);
            animSet.addAnimation(slide);
        }
        {
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(200);
            containerLocationHoleFix.setAnimation(alpha);
            animSet.addAnimation(alpha);
        }
        {
            ScaleAnimation scale = new ScaleAnimation(
                    1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            scale.setDuration(200);
            scale.setStartOffset(180);
            containerLocationRefresh.getChildAt(0).setAnimation(scale);
            animSet.addAnimation(scale);
        }
        {
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(200);
            alpha.setStartOffset(180);
            containerLocationRefresh.setAnimation(alpha);
            animSet.addAnimation(alpha);
        }
        {
            ScaleAnimation scale = new ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            scale.setDuration(200);
            scale.setStartOffset(250);
            btnLocationMain.setAnimation(scale);
            animSet.addAnimation(scale);
        }

        animSet.start();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onDrawerOpened(View arg0) {

        // Unlocked while open, so the drawer can be swiped shut; closing it locks it again.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View arg0) {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerSlide(View arg0, float arg1) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onClickPause() {
        // Leaves the round without clearing the saved ongoing round, unlike onClickFinish.
        deleteActivityStack();
    }

    @Override
    public void onClickFinish() {

        // Clears the saved round first, so it is not offered for resume, then opens the finish
        // screen for this record.
        PrefConfigurationStore.OnGoingRound.set(YardageActivity.this, null);

        drawer.closeDrawer(sideMenuView);
        Intent intent = new Intent(YardageActivity.this, RoundFinishActivity.class);
        intent.putExtra("localRecordSeq", localRecordSeq);
        intent.putExtra("goCourse", false);
        startActivity(intent);
    }

    /**
     * Saves the new green point choice to the record and applies it to the pages that are alive
     * now; pages created later get it through updateDistance.
     */
    @Override
    public void onChangeDistanceToGreen(int type) {

        distanceToGreenIndex = type;
        try {
            record.setDistanceToGreen(distanceToGreenIndex);
            record.update();
        } catch (SQLException e) {
        }

        YardageView v;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            v = (YardageView) viewPager.getChildAt(i);
            v.updateDistanceToGreenIndex(distanceToGreenIndex);
        }
    }

    /**
     * Updates the live pages. Only in play mode is the unit also saved in the ongoing round, so a
     * review never changes the saved round.
     */
    @Override
    public void onChangeDistanceUnit(UnitDistance type) {

        distanceUnit = type;
        if (onGoingRound != null && !isReviewMode) {
            onGoingRound.distanceUnit = type;
            PrefConfigurationStore.OnGoingRound.set(this, onGoingRound);
        }
        YardageView v;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            v = (YardageView) viewPager.getChildAt(i);
            v.updateDistanceUnit(distanceUnit);
        }
    }

    /**
     * Same course-plus-hole arithmetic as the dialog in showRoundChangeHoleDialog: the hole counts
     * of earlier courses plus holeNo - 1.
     */
    @Override
    public void onSelectedHole(int index, int holeNo) {

        ArrayList<RecordCourse> courseList = new ArrayList<RecordCourse>(record.getRoundCourseList());
        int courseIndex = 0;
        for (int i = 0; i < index; i++) {
            courseIndex = courseIndex + courseList.get(i).getRoundHoleList().size();
        }
        viewPager.setCurrentItem(courseIndex + (holeNo - 1));
    }

    @Override
    protected LocationRequest createLocationRequest() {
        // Asks for high-accuracy fixes about every 1.5 s, accepting them as often as every 1 s.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1500);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }

    @Override
    public void onGpsPrepare() {
        turnOnGps();
    }

    @Override
    public void onGpsPrepareError() {
        turnOffGps();
        // Also updates the GPS button and clears the location shown on the pages.
        onGpsListenStateChanged(false);
    }

    @Override
    public void onGpsListenStateChanged(boolean isListening) {
        if (isListening) {
            btnGps.setSelected(true);
        } else {
            btnGps.setSelected(false);
            // Passing null clears currLocation, so pages and the hole finder stop showing a stale
            // position.
            onLocationChanged(null);
        }
    }

    /**
     * Set once a fix has been found too far from the golf club; until then, every fix is checked
     * against the club's location.
     */
    boolean isCheckGCBounds = false;

    /**
     * Checks each fix against the golf club's location, keeps it in currLocation, and passes it to
     * every live page and to the hole finder; null clears the location.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            if (!isCheckGCBounds) {
                GcInfoOrmHelper gcInfoOrmHelper = GcInfoOrmHelper.getHelper(this);
                try {
                    GolfClub golfClub = gcInfoOrmHelper.getDaoGolfClub().queryForId(record.getGolfclubSeq());
                    // The club stores latitude as Y and longitude as X, hence this argument order.
                    float[] results = MapLocation.distnaceTo(golfClub.getLocationY(), golfClub.getLocationX(), location.getLatitude(), location.getLongitude());
                    //골프장에서 10km 이상 떨어져 있으면 GPS 끄기
                    if (results[0] > 10 * 1000) {
                        turnOffGps();
                        isCheckGCBounds = true;
                        return;
                    }

                } catch (SQLException e) {
                } finally {
                    gcInfoOrmHelper.close();
                }
            }

            // The same MapLocation object is updated in place after the first fix.
            if (currLocation == null) {
                currLocation = new MapLocation(location);
            } else {
                currLocation.setLocation(location);
            }
        } else {
            currLocation = null;
        }

        View view;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            view = viewPager.getChildAt(i);
            if (view != null) {
                ((YardageView) view).updateLocation(currLocation);
            }
        }

        if (autoHoleFinderThread != null) {
            try {
                autoHoleFinderThread.setLocation(currLocation);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called by YardageProvider when its data is ready: the pager is built first and only then is
     * the finder started, since the finder works from the same provider and holes.
     */
    @Override
    public void onPrepared() {
        setupDataInitView();
        if (autoHoleFinderThread != null)
            autoHoleFinderThread.start();
    }

    @Override
    public void onFail() {
        // The provider could not load, so the screen closes.
        finish();
    }

    @Override
    public YardageProvider getYardageProvider() {
        return provider;
    }

    @Override
    public RecordHole getRecordHole(int position) {
        return holeList.get(position);
    }

    /**
     * Built lazily from the pager's size, and only once that size is non-zero; until then it
     * returns null and a later call tries again.
     */
    @Override
    public MapCropTransformation getMapCropTransforma() {
        if (mapCropTransformation == null) {
            final Rect mapViewSize = getMapViewSize();
            if (mapViewSize.height() > 0 && mapViewSize.width() > 0) {
                mapCropTransformation = new MapCropTransformation(getMapViewSize());
            }
        }
        return mapCropTransformation;
    }

    /**
     * Same lazy build, but from a rect supplied by the caller; once built, the first
     * transformation is kept whatever rect is passed later.
     */
    @Override
    public MapCropTransformation getMapCropTransforma(Rect r) {

        if (mapCropTransformation == null && r != null) {
            if (r.height() > 0
                    && r.width() > 0) {
                mapCropTransformation = new MapCropTransformation(r);
            }
        }
        return mapCropTransformation;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Gives a page the activity's current green point, unit and location in one call.
     */
    @Override
    public void updateDistance(YardageView yardageView) {
        yardageView.updateDistanceToGreenIndex(distanceToGreenIndex);
        yardageView.updateDistanceUnit(distanceUnit);
        yardageView.updateLocation(currLocation);
    }

    /**
     * Fills the header for the page and shows the shot-history button only when that hole has
     * logged shots. In play mode it also saves the 1-based hole number.
     */
    @Override
    public void onPageSelected(int index) {
        RecordHole currHole = getRecordHole(index);
        provider.getHoleInfo(currHole.getRecordCourse().getGolfCourseSeq(), currHole.getHoleNo());
        // Numbered by pager position rather than by the hole's own number, so the first hole of a
        // second 9-hole course shows as Hole 10.
        holeNo.setText(String.format("Hole %d", (index + 1)));
        holePar.setText(String.format("Par %d", currHole.getPar()));

        if (hasHoleShotHistory(currHole.getRecordCourse().getGolfCourseSeq(), currHole.getHoleNo())) {
            btnHoleHistory.setVisibility(View.VISIBLE);
        } else {
            btnHoleHistory.setVisibility(View.GONE);
        }

        //현재 몇홀인지 저장
        if (onGoingRound != null && !isReviewMode) {
            onGoingRound.holeNo = (index + 1);
            PrefConfigurationStore.OnGoingRound.set(this, onGoingRound);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // After a successful capture, every hole is reloaded from the database so that data
        // written elsewhere is picked up.
        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
            for (RecordHole hole : holeList) {
                try {
                    hole.refresh();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean holeIn = false;

    /**
     * Stores the flag and picks the add-shot image: always the enabled one when ignoreRound is
     * set, otherwise enabled only when holeIn is true.
     */
    private void setShotButton(boolean holeIn) {
        this.holeIn = holeIn;
        if (ignoreRound) {
            btnAddShot.setImageResource(R.drawable.d_yardage_btn_addshot);
        } else {
            if (holeIn) {
                btnAddShot.setImageResource(R.drawable.d_yardage_btn_addshot);
            } else {
                btnAddShot.setImageResource(R.drawable.d_yardage_btn_disshot);
            }
        }
    }
}
