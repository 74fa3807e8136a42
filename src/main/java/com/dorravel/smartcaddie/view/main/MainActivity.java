/*
 * MainActivity is the home screen. onCreate builds the tab bar and overlay buttons, attaches the
 * main fragment, opens the ORM helpers, resets the record filters, loads any ongoing round, picks
 * a web or image banner, starts logging and a record sync, then routes to a page named in the
 * launch intent after a short delay. The onGoingRound field is reloaded from preferences before
 * the round button uses it. onResume refreshes the fragment, and onDestroy closes the helpers and
 * resets the same filters that onCreate set.
 */
package com.dorravel.smartcaddie.view.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorravel.smartcaddie.BuildConfig;
import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.ormlite.GcInfoOrmHelper;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.util.DeviceInfo;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.MembershipManager;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.util.remote.DataLayerManager;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.main.fragment.MainNewFragment;
import com.dorravel.smartcaddie.view.payment.PaymentFragmentActivity;
import com.dorravel.smartcaddie.view.payment.fragment.PaymentCouponFragment;
import com.dorravel.smartcaddie.view.record.RecordConstants;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.statistics.StatisticsFragmentActivity;
import com.dorravel.smartcaddie.view.yardage.RoundFinishActivity;
import com.dorravel.smartcaddie.yardageutil.RecordSyncAllThread;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends BaseActivity {

    /**
     * onActivityResult reacts to this code only when the result is RESULT_OK; it then opens the
     * login screen and finishes this activity.
     */
    public static final int REQUEST_CODE_SETTING = 1;
    public static final int REQUEST_CODE_SETTING_SMARTMARKER = 2;

    /**
     * Opened in onCreate; onDestroy closes it and sets it to null.
     */
    GcInfoOrmHelper gcInfoHelper = null;

    /**
     * Opened in onCreate; onDestroy calls both close and forceClose on it before setting it to
     * null.
     */
    public RecordOrmHelper recordHelper = null;

    /**
     * Kept in a field so its own click listener can dismiss it after opening the follow-up dialog.
     */
    private CommonDialog dialog;
    private CommonDialog finishDialog;
    /**
     * Runs the logger setup from initLog; onDestroy interrupts it if it was created.
     */
    private Thread logThread;
    /**
     * Set by initFragment in onCreate; updateView calls it without a null check, so initFragment
     * must run before the first onResume.
     */
    MainNewFragment mainFragment = null;

    // main banner
    private WebView mWebView;
    private RelativeLayout btnBannerNormal;
    private RelativeLayout btnBannerFold;
    private ImageView ivMainBannerNormalTxt;
    private ImageView ivMainBannerFoldTxt;

    private LinearLayout btnCheckShowToday;
    private ImageView ivCheckToday;
    private ImageView ivNoShowToday;
    private RelativeLayout rPaymentDialog;
    private ImageView ivBackGround;
    private LinearLayout btnClose;
    private ImageView btnGoPaymentWatch4;
    private ImageView ivBG;
    private ImageView btnGoPaymentTizen;
    private RelativeLayout rPromotionDialog;
    private LinearLayout btnNoShowToday;
    private LinearLayout btnDismiss;

    /**
     * A single flag toggled by both the payment checkbox and the promotion checkbox, so whichever
     * is tapped next flips the state the other one left.
     */
    private boolean isCheck = false;
    public static final int REQUEST_ENABLE_BT = 19533;

    private LinearLayout btnRoundRecord;
    private LinearLayout btnRound;
    private LinearLayout btnStats;
    private LinearLayout btnMore;

    private ImageButton imgBtnHome;

    /**
     * Null when preferences hold no round in progress; the round tab decides between the finish
     * dialogs and course selection on this value.
     */
    public OnGoingRound onGoingRound = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.activity_main);

        // Any exception in this block skips its later steps, but the sync and the intent routing
        // below still run, because each sits in its own try block.
        try {
            mainActivity = this;
            initViews();

            initFragment();

            // The returned instance is not kept here.
            MembershipManager.getInstance(this);

            gcInfoHelper = GcInfoOrmHelper.getHelper(this);
            recordHelper = RecordOrmHelper.getHelper(this);

            // The record filters are reset to "ALL" on every creation, and onDestroy resets them
            // again.
            RecordConstants.FILTER_YEAR = "ALL";
            RecordConstants.FILTER_SERVICE = "ALL";
            RecordConstants.FILTER_STATUS = "ALL";

            initShowWarningDialog();
            // Loaded early so onGoingRound reflects the saved preference before any button is
            // tapped.
            loadOnGoingRound();

            Logger.i(TAG,"onCreate isLinkdGolfzonSync: " + isLinkdGolfzonSync() + ", locale: "+Locale.getDefault() + ", locale: "+Locale.KOREA  + ", decaUUid: " + AuthManager.getDecaUUid(this));
            // The web banner is used when the sync check passes or when the default locale equals
            // Locale.KOREA exactly, language and country both; for example ko_KR gets the web
            // banner, while plain "ko" with no country fails equals and falls to initBanner.
            if(isLinkdGolfzonSync()){
                setBannerWebView();
            }else{
                if(Locale.getDefault().equals(Locale.KOREA)){
                    setBannerWebView();
                }else{
                    initBanner();
                }
            }

            // Starts the background logger setup and sends the screen-view analytics hit.
            initLog();

        } catch (Exception e) {
            Logger.e(TAG, "onCreate exception", e);
        }
        try {
            // With showProgress false, the task neither shows nor dismisses the progress dialog,
            // so noDismiss true has no effect on this call.
            new RecordSyncAllThreadMain(this, true, false).execute();
        } catch (Exception e) {
            Logger.e(TAG, "onCreate exception2", e);
        }
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The density is only logged.
            Logger.w("device dpi", "=>" + metrics.densityDpi);

            // The flag is cleared before sending, so the session id and user id go to the data
            // layer once per flagged login; init is called on the shared instance before
            // sendAuthData.
            if (loginFromWearApp == true) {
                loginFromWearApp = false;
                String gfsSessionId =  AuthManager.getGfsSessionId(this);
                String userId = AuthManager.getLoginUserId(this);
                DataLayerManager dataLayerManager = DataLayerManager.Companion.instance();
                dataLayerManager.init(this);
                dataLayerManager.sendAuthData(gfsSessionId, userId);

            }

            // Navigate to the page requested by the launch intent
            Intent intent = getIntent();
            // The page extra is compared case-insensitively, and each target is posted to the
            // handler with a 100 to 1000 ms delay, so navigation starts only after onCreate has
            // returned.
            if (intent != null) {
                final String page = intent.getStringExtra("page");
                final String type = intent.getStringExtra("type");
                // Missing long extras default to -1; the detail screen opens only when both
                // roundSeq and roundMemberSeq are positive, while localRecordSeq is passed through
                // even at -1.
                final long roundSeq = intent.getLongExtra("roundSeq", -1);
                final long roundMemberSeq = intent.getLongExtra("roundMemberSeq", -1);
                final long localRecordSeq = intent.getLongExtra("localRecordSeq", -1);
                Logger.e(TAG, "onCreate page: " + page + ", roundSeq: " + roundSeq
                        + " , roundMemberSeq: " + roundMemberSeq + ", localRecordSeq: " + localRecordSeq);
                if ("myRounds".equalsIgnoreCase(page)) {
                    // For example, page "MYROUNDS" with roundSeq 12 and roundMemberSeq 0 fails
                    // this test and opens the record list instead of the detail.
                    if (roundSeq > 0 && roundMemberSeq > 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                moveRecordDetailFragmentActivity(roundSeq, roundMemberSeq, localRecordSeq);
                            }
                        }, 100);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                moveRecordFragmentActivity();
                            }
                        }, 100);
                    }
                } else if ("Membership".equalsIgnoreCase(page)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveMembershipFragmentActivity();
                        }
                    }, 500);
                } else if ("premium".equalsIgnoreCase(page)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveMembershipFragmentActivity();
                        }
                    }, 500);

                } else if ("coupon".equalsIgnoreCase(page)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The coupon page opens the settings activity and passes the
                            // PaymentCouponFragment class in the "fragment" extra; scheme is
                            // cleared after starting it.
                            Intent intent1 = new Intent(MainActivity.this, SettingFragmentActivity.class);
                            intent1.putExtra("fragment", PaymentCouponFragment.class);
                            MainActivity.this.startActivity(intent1);
                            scheme = "";

                        }
                    }, 500);
                } else if ("inquiry".equalsIgnoreCase(page)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveContactUsFragmentActivity(type);
                        }
                    }, 1000);

                } else if ("tutorial".equalsIgnoreCase(page)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveToFAQ();
                        }
                    }, 500);
                } else if ("faq".equalsIgnoreCase(page)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveToFAQ();
                        }
                    }, 500);
                } else {
                    // The isEmpty check guards against a null page before startsWith is called;
                    // any other page value, including null, leads to no navigation.
                    if (!TextUtils.isEmpty(page) && (page.startsWith("https://") || page.startsWith("http://"))) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                moveWebUrl(page);
                            }
                        }, 500);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onCreate exception3", e);
        }
    }

    /**
     * Logger init, the app info print and log cleanup run on a separate thread, while
     * sendAnalytics runs at once on the calling thread without waiting for it.
     */
    private void initLog() {
        logThread = new Thread(() -> {
            Logger.init(MainActivity.this, true, "smartcaddie");
            Logger.printAppInfo(MainActivity.this);
            Logger.cleanUpLogAsync(MainActivity.this);
        });
        logThread.start();
        sendAnalytics();
    }

    /**
     * commit writes synchronously, so the false value is stored before onCreate continues.
     */
    private void initShowWarningDialog() {
        SharedPreferences.Editor editor = MainActivity.getSharedPreferences(MainActivity.this).edit();
        editor.putBoolean("isShowWarningDialog", false);
        editor.commit();
    }

    /**
     * The private "User" preferences file holds both the warning flag and
     * lastShowPaymentDialogDate.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("User", MODE_PRIVATE);
    }

    /**
     * Formats the current date as a four-digit year, two-digit month and two-digit day separated
     * by dots, using the default locale.
     */
    private String getTodayTime() {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date());
    }

    /**
     * The type string is passed to the payment screen unchanged, as the "type" extra.
     */
    @Override
    public void movePaymentActivity(String type) {
        Intent intent = new Intent(this, PaymentFragmentActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * The screen name is set on the application's shared tracker before the screen-view hit is
     * built and sent.
     */
    public void sendAnalytics(){
        // Obtain the shared Tracker instance.
        FieldYardage application = (FieldYardage) getApplication();
        Tracker mTracker = application.getDefaultTracker();

        mTracker.setScreenName("MainActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the fragment every time the screen returns to the foreground, not only at
        // creation.
        updateView();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Closes the global progress dialog whenever this screen stops.
        FieldYardage.dismissProgressDialog();
    }

    private void initViews() {
        rPaymentDialog = (RelativeLayout) findViewById(R.id.rPaymentDialog);
        btnCheckShowToday = (LinearLayout) findViewById(R.id.btnCheckShowToday);
        ivCheckToday = (ImageView) findViewById(R.id.ivCheckToday);
        ivBackGround = (ImageView) findViewById(R.id.ivBackGround);
        btnClose = (LinearLayout) findViewById(R.id.btnClose);
        btnGoPaymentWatch4 = (ImageView) findViewById(R.id.btnGoPaymentWatch4);
        btnGoPaymentTizen = (ImageView) findViewById(R.id.btnGoPaymentTizen);

        rPromotionDialog = (RelativeLayout) findViewById(R.id.rPromotionDialog);
        btnNoShowToday = (LinearLayout) findViewById(R.id.btnNoShowToday);
        btnDismiss = (LinearLayout) findViewById(R.id.btnDismiss);
        ivNoShowToday = (ImageView) findViewById(R.id.ivNoShowToday);
        ivBG = (ImageView) findViewById(R.id.ivBG);

        btnRoundRecord = (LinearLayout)findViewById(R.id.btnRoundRecord);
        btnRound = (LinearLayout)findViewById(R.id.btnRound);
        btnStats = (LinearLayout)findViewById(R.id.btnStats);
        btnMore = (LinearLayout)findViewById(R.id.btnMore);
        imgBtnHome = (ImageButton)findViewById(R.id.imgBtnHome);
        // Marks the home tab as the selected one: its icon uses the pressed drawable and its label
        // is selected.
        imgBtnHome.setBackgroundResource(R.drawable.icn_home_pre);
        TextView tvBtnHome = (TextView)findViewById(R.id.tvBtnHome);
        tvBtnHome.setSelected(true);

        btnRoundRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveRecordFragmentActivity();
            }
        });
        btnRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the round first, so a round saved or cleared on another screen is seen
                // here before the choice is made.
                loadOnGoingRound();

                if (onGoingRound != null) {
                    showRoundOnGoingDialog();

                } else {
                    Intent intent = new Intent(MainActivity.this, CourseFragmentActivity.class);
                    // Opens course selection with isScoreInput false when no round is in progress.
                    intent.putExtra("isScoreInput", false);

                    startActivity(intent);
                }
            }
        });
        btnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, StatisticsFragmentActivity.class);
                startActivity(intent);
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingFragmentActivity.class);
                startActivity(intent);
            }
        });

        // Buttons of the payment and promotion dialogs

        btnCheckShowToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = MainActivity.getSharedPreferences(MainActivity.this).edit();

                // Checking stores today's date under lastShowPaymentDialogDate, and unchecking
                // resets it; commit writes the value synchronously.
                if (isCheck) {
                    isCheck = false;
                    ivCheckToday.setBackgroundResource(R.drawable.icn_checkbox_off);
                    editor.putString("lastShowPaymentDialogDate", "");
                } else {
                    isCheck = true;
                    ivCheckToday.setBackgroundResource(R.drawable.icn_checkbox_on);
                    editor.putString("lastShowPaymentDialogDate", getTodayTime());

                }
                editor.commit();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only the payment overlay and leaves the stored date as it is.
                rPaymentDialog.setVisibility(View.GONE);
            }
        });

        btnNoShowToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = MainActivity.getSharedPreferences(MainActivity.this).edit();

                // Uses the same isCheck flag and the same preference key as the payment checkbox,
                // but updates its own checkbox image.
                if (isCheck) {
                    isCheck = false;
                    ivNoShowToday.setBackgroundResource(R.drawable.icn_checkbox_off);
                    editor.putString("lastShowPaymentDialogDate", "");
                } else {
                    isCheck = true;
                    ivNoShowToday.setBackgroundResource(R.drawable.icn_checkbox_on);
                    editor.putString("lastShowPaymentDialogDate", getTodayTime());

                }
                editor.commit();
            }
        });

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides only the promotion overlay.
                rPromotionDialog.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void updateView() {
        // The base update runs first, then the fragment refreshes its own views.
        super.updateView();
        mainFragment.updateView();
    }

    public void initFragment() {
        // Attaches MainNewFragment into the R.id.content container and keeps the returned
        // instance.
        mainFragment = MainNewFragment.invoke(this, R.id.content);
    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy()");
        // Failures are logged and swallowed, so super.onDestroy below runs even if closing a
        // helper throws.
        try {
            if (gcInfoHelper != null) {
                gcInfoHelper.close();
            }
            gcInfoHelper = null;

            if (recordHelper != null) {
                recordHelper.close();
                recordHelper.forceClose();
            }
            recordHelper = null;

            RecordConstants.FILTER_YEAR = "ALL";
            RecordConstants.FILTER_SERVICE = "ALL";
            RecordConstants.FILTER_STATUS = "ALL";

            if (logThread != null) {
                logThread.interrupt();
            }
        } catch (Exception e) {
            Logger.e(TAG, "onDestroy exception", e);

        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.w(TAG, "onActivityResult " + requestCode + ", " + resultCode + ", " +data);
        // Only RESULT_OK is handled, and only for REQUEST_CODE_SETTING; every other code falls to
        // default and does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_SETTING:
                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(i);
                    finish();

                    break;
                default:
                    break;
            }
        }
    }


    public void loadOnGoingRound() {
        try {
            // Cleared first, so a failed read leaves null instead of a round from an earlier load.
            onGoingRound = null;
            onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(MainActivity.this
                    , OnGoingRound.class);

        } catch (Exception e) {
            Logger.e(TAG, "exception", e);

        }
    }

    private void showRoundOnGoingDialog() {

        // Confirming this first dialog opens the finish dialog and then dismisses itself.
        dialog = new CommonDialog(this, "", getString(R.string.main_round_finish_dialog_msg), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRoundFinishDialog();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showRoundFinishDialog() {
        finishDialog = new CommonDialog(this, "", getString(R.string.main_round_finish), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the stored preference is cleared; the onGoingRound field still holds the
                // round, so its localRecordSeq is read just below.
                PrefConfigurationStore.OnGoingRound.set(MainActivity.this, null);

                Intent intent = new Intent(MainActivity.this, RoundFinishActivity.class);
                intent.putExtra("localRecordSeq", onGoingRound.localRecordSeq);
                // goCourse true is passed to the finish screen together with the round's local
                // record id.
                intent.putExtra("goCourse", true);
                startActivity(intent);

                finishDialog.dismiss();
            }
        });
        finishDialog.show();
    }

    private void initBanner() {
        btnBannerNormal = (RelativeLayout) findViewById(R.id.btnBannerNormal);
        btnBannerFold = (RelativeLayout) findViewById(R.id.btnBannerFold);
        ivMainBannerNormalTxt = (ImageView) findViewById(R.id.ivMainBannerNormalTxt);
        ivMainBannerFoldTxt = (ImageView) findViewById(R.id.ivMainBannerFoldTxt);

        // Build.MODEL decides between the foldable and the normal banner layout, and exactly one
        // of the two is made visible.
        if (DeviceInfo.Companion.isFoldable(Build.MODEL)) {
            btnBannerFold.setVisibility(View.VISIBLE);
            btnBannerNormal.setVisibility(View.GONE);

        } else {
            btnBannerFold.setVisibility(View.GONE);
            btnBannerNormal.setVisibility(View.VISIBLE);

        }

        // An exact Locale.KOREA match picks the Korean image assets and shows the bottom spacer;
        // every other locale gets the English assets and hides it.
        if(Locale.getDefault().equals(Locale.KOREA)){
            if (DeviceInfo.Companion.isFoldable(Build.MODEL)) {
                ivMainBannerFoldTxt.setBackgroundResource(R.drawable.img_banner_fold_txt_kor);
            }else {
                ivMainBannerNormalTxt.setBackgroundResource(R.drawable.img_banner_txt_kor);
            }
            ivBackGround.setBackgroundResource(R.drawable.img_event_01_kor);
            btnGoPaymentWatch4.setBackgroundResource(R.drawable.btn_event_watch_4);
            btnGoPaymentTizen.setBackgroundResource(R.drawable.btn_event_tizen);
            ivBG.setBackgroundResource(R.drawable.img_summer_discount);
            findViewById(R.id.vSpaceBottom).setVisibility(View.VISIBLE);
        }else{
            if (DeviceInfo.Companion.isFoldable(Build.MODEL)) {
                ivMainBannerFoldTxt.setBackgroundResource(R.drawable.img_banner_fold_txt_eng);
            }else {
                ivMainBannerNormalTxt.setBackgroundResource(R.drawable.img_banner_txt_eng);
            }
            ivBackGround.setBackgroundResource(R.drawable.img_event_01_eng);
            btnGoPaymentWatch4.setBackgroundResource(R.drawable.btn_event_watch_4_eng);
            btnGoPaymentTizen.setBackgroundResource(R.drawable.btn_event_tizen_eng);
            ivBG.setBackgroundResource(R.drawable.img_summer_discount_eng);
            findViewById(R.id.vSpaceBottom).setVisibility(View.GONE);
        }

        // Both banner layouts open the same page in the external browser.
        btnBannerNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://promo.example/caddie";
                Utils.sendToBrowser(MainActivity.this, url);
            }
        });
        btnBannerFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://promo.example/caddie";
                Utils.sendToBrowser(MainActivity.this, url);
            }
        });
    }

    private void setBannerWebView() {
        mWebView = (WebView) findViewById(R.id.wvBanner);
        mWebView.setVisibility(View.VISIBLE);

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new WebChromeClient());

        // Remote debugging of web contents is turned on only when the application is flagged
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSettings = mWebView.getSettings();


        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // JavaScript, DOM storage and automatic window opening are on, while saved form data, zoom
        // and file access are off.
        webSettings.setJavaScriptEnabled (true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically (true);
        webSettings.setTextZoom(100);

        // Replaces the whole user agent string with this fixed value rather than adding to the
        // default.
        webSettings.setUserAgentString("CADDIE_AOS");
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Lets pages loaded over https also load resources over http.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links whose URL does not contain the banner path go to the external browser, and
                // links that contain it are dropped; because true is returned, the WebView never
                // loads any clicked link itself.
                if(!url.contains("api/common/imageBanner")){
                    Utils.sendToBrowser(MainActivity.this, url);
                }

                return true; //현재 WebView 에서 route하지 않음
            }
        });

        // Only an exact match maps to KO or JA; for example ja_JP gives "JA", but plain "ja" with
        // no country falls to "EN".
        Locale mLocale = Locale.getDefault();

        String lang = "EN";

        if (mLocale.equals(Locale.KOREA)) {
            lang = "KO";
        }else if (mLocale.equals(Locale.JAPAN)) {
            lang = "JA";
        }else{
            lang = "EN";
        }

        String isFoldable = "N";
        if (DeviceInfo.Companion.isFoldable(Build.MODEL)) {
            isFoldable = "Y";
        }
        // For a non-foldable device in Japan, this builds the server domain, then
        // "/api/common/imageBanner/JA/MAIN/N", then the decaUUid query parameter.
        String url = ""+BuildConfig.TargetServer.getDomain()+"/api/common/imageBanner/"+ lang + "/MAIN/"+isFoldable+ "?decaUUid=" + AuthManager.getDecaUUid(this);
        Logger.i(TAG, "setBannerWebView url: "+url);
        mWebView.loadUrl(url);
    }

    /**
     * Copies the source to dest in 128-byte chunks through buffered streams and adds up the bytes
     * written. It then prints the elapsed milliseconds and the total size; exceptions are printed
     * and not rethrown.
     */
    private static void copyFile(File source, File dest){
        Logger.d("test", "source path : " + source.getAbsolutePath());
        Logger.d("test", "dest path : " + dest.getAbsolutePath());
        long mil = System.currentTimeMillis();
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        FileOutputStream fos =null;
        BufferedOutputStream bos = null;
        byte[] bt = new byte[128];
        long filesize = 0L;

        try{
            fis = new FileInputStream(source);
            bis = new BufferedInputStream(fis);
            fos = new FileOutputStream(dest);
            bos = new BufferedOutputStream(fos);

            int i = 0;
            // read returns -1 at end of file; each pass writes exactly the i bytes just read.
            while((i = bis.read(bt)) != -1){
                bos.write(bt, 0, i);
                filesize += i;
            }
            bos.close();
            fos.close();
            bis.close();
        }
        catch(Exception ee){
            ee.printStackTrace();
        }
        finally{
            // The finally block closes every stream that was opened, including the inner file
            // input stream, which the try block does not close.
            try {
                if(bos != null) bos.close();
                if(fos != null) fos.close();
                if(bis != null) bis.close();
                if(fis != null) fis.close();
            } catch (IOException e) {
                System.out.println("close 도중 에러 발생.");
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("소요시간 : ").append(System.currentTimeMillis()-mil);
        stringBuffer.append(",FileSize : "+filesize);

        System.out.println(stringBuffer);
    }

    /**
     * Extends the shared sync task so it can show a progress dialog when it starts and then keep
     * or close that dialog when it finishes, depending on two flags. It holds the activity both
     * directly and through a weak reference.
     */
    public static class RecordSyncAllThreadMain extends RecordSyncAllThread {
        WeakReference<MainActivity> mActivityWeakReference;

        private boolean noDismiss = false;
        private boolean showProgress = false;

        MainActivity mainActivity;

        /**
         * Leaves noDismiss and showProgress false, so no progress dialog is shown or dismissed.
         */
        public RecordSyncAllThreadMain(MainActivity activity) {
            super(activity);
            mainActivity = activity;
            init();
        }

        public RecordSyncAllThreadMain(MainActivity activity, boolean noDismiss, boolean showProgress) {
            super(activity);
            mainActivity = activity;
            this.showProgress = showProgress;
            this.noDismiss = noDismiss;
            init();
        }

        /**
         * The weak reference is built from the activity stored by the constructor, and when
         * showProgress is set the dialog opens here, in the constructor.
         */
        private void init() {
            mActivityWeakReference = new WeakReference<>(mainActivity);
            if(showProgress)
                FieldYardage.showProgressDialog();
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is handled only when the weak reference still yields the activity and
            // showProgress is set; with noDismiss set, the dialog is shown again and the flag
            // cleared, otherwise it is dismissed.
            if (mActivityWeakReference.get() != null) {
                if(showProgress) {
                    if (noDismiss) {
                        noDismiss = false;
                        FieldYardage.showProgressDialog();
                    } else {
                        FieldYardage.dismissProgressDialog();
                    }
                }
            }
            // The base completion runs in every case, whether or not the activity is still
            // reachable.
            super.onPostExecute(result);

        }
    }

}
