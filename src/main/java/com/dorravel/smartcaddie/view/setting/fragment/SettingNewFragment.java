/*
 * Builds and drives the settings tab. The fragment inflates its layout, binds views in initView,
 * attaches click handlers in initEvent, and starts a purchase-history lookup to show the
 * membership period. Most rows open another screen or fragment in the activity's content
 * container. The push and marketing switches send a consent request and then refresh the stored
 * login info in a background task, which redraws both switches. The fields isPush, isMarketing,
 * onGoingRound and clickedVersion are shared between handlers and that task. onAttach must set
 * mContext before onViewCreated runs, and initView must run before initEvent, because the handlers
 * attach to the views that initView binds.
 */
package com.dorravel.smartcaddie.view.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.BuildConfig;
import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.request.MarketingPermitRequest;
import com.dorravel.smartcaddie.api.request.PushPermitRequest;
import com.dorravel.smartcaddie.api.response.ClubInfo;
import com.dorravel.smartcaddie.api.response.CommonResponse;
import com.dorravel.smartcaddie.api.response.LoginUserInfoWithClubs;
import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.util.CircleTransform;
import com.dorravel.smartcaddie.util.DeviceInfo;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.MembershipManager;
import com.dorravel.smartcaddie.util.PreferenceManager;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.common.SingleChoiceDialog;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.payment.PaymentFragmentActivity;
import com.dorravel.smartcaddie.view.payment.fragment.PaymentCouponFragment;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.setting.WebViewActivity;
import com.dorravel.smartcaddie.view.statistics.StatisticsFragmentActivity;
import com.dorravel.smartcaddie.view.yardage.RoundFinishActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings screen shown as a fragment inside an activity whose layout has an R.id.content
 * container, which every child fragment opened from here replaces.
 */
public class SettingNewFragment extends BaseFragment {

    /**
     * Serves both as the log tag and as the fragment-manager tag under which invoke adds this
     * fragment.
     */
    private static final String TAG = "SettingNewFragment";

    /**
     * Returns a fresh instance with no arguments; all state is read from stores when the view is
     * created.
     */
    public static Fragment getInstance() {
        SettingNewFragment fragment = new SettingNewFragment();
        return fragment;
    }

    /**
     * Replaces whatever fragment is in containerId and commits asynchronously, so the new
     * fragment's views do not exist yet when this returns.
     */
    public static void invoke(AppCompatActivity activity, int containerId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, getInstance(), TAG);
        transaction.commit();
    }

    /**
     * Set in onAttach, which runs before onViewCreated, so initView and requestPurchase can rely
     * on it.
     */
    private Context mContext;

    private LinearLayout btnHome, btnRoundRecord, btnRound, btnStats, btnMore;

    private ImageButton imgBtnSetting;

    private RelativeLayout btnGoPayment, btnCoupon, btnMyClubs, btnDistanceType, btnMembershipPayment, btnFaq, btnAbout, btnAppVersion;
    private TextView btnAgreeGolfzonSync;

    private ImageView mImageViewProfile;

    private TextView tvNickname, tvPaymentDate, tvPaymentStatus, tvAppVersionTitle, tvAppVersion, tvAppVersionInfo, tvWearVersion, tvWearVersionInfo, btnUpdateApp, btnUpdateWear, tvDistanceType, tvLinkdGolfzonSync;

    private RelativeLayout layoutDebug;
    private ImageView ivPush, ivMarketing, ivDebug;
    private LinearLayout layoutSyncGolfzon;
    /**
     * Local copies of the server's push and marketing consent. Taps flip them, and LoginUserInfo
     * later overwrites them from the refreshed user info. showPush and showMarketing read them to
     * pick the switch image.
     */
    private boolean isPush, isMarketing;

    /**
     * Null unless loadOnGoingRound found a stored round; the round-finish dialog reads
     * localRecordSeq from it.
     */
    private OnGoingRound onGoingRound = null;
    /**
     * Kept as fields so that each dialog's own click listener can dismiss it.
     */
    private CommonDialog dialog, finishDialog;
    private SingleChoiceDialog singleChoiceDialog;

    /**
     * Captured once when the fragment is constructed. An exact match with Locale.KOREA selects the
     * Korean unit labels; any other locale gets the English plural.
     */
    private Locale locale = Locale.getDefault();

    private CommonDialog wearUpdateDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_new_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the action bar title is not set.
        setHasOptionsMenu(true);
        initView(view);
        // Handlers are attached only after initView, because they call methods on the view fields
        // it fills.
        initEvent();
        // Runs last; the callback writes into tvPaymentDate, which initView has already bound.
        requestPurchase();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void initView(View rootView) {
        // The whole setup sits in one try block. An exception at any step is logged and every
        // later step in this method is skipped, so those views keep their layout defaults.
        try {
            btnHome = (LinearLayout) rootView.findViewById(R.id.btnHome);
            btnRoundRecord = (LinearLayout) rootView.findViewById(R.id.btnRoundRecord);
            btnRound = (LinearLayout) rootView.findViewById(R.id.btnRound);
            btnStats = (LinearLayout) rootView.findViewById(R.id.btnStats);
            btnMore = (LinearLayout) rootView.findViewById(R.id.btnMore);
            imgBtnSetting = (ImageButton) rootView.findViewById(R.id.imgBtnSetting);
            // Marks the bottom-bar "more" tab as the current one by showing its pressed icon and
            // selected text.
            imgBtnSetting.setBackgroundResource(R.drawable.icn_more_pre);
            TextView tvBtnSetting = (TextView) rootView.findViewById(R.id.tvBtnSetting);
            tvBtnSetting.setSelected(true);
            mImageViewProfile = (ImageView) rootView.findViewById(R.id.mImageViewProfile);
            tvNickname = (TextView) rootView.findViewById(R.id.tvNickname);
            tvPaymentDate = (TextView) rootView.findViewById(R.id.tvPaymentDate);
            tvAppVersionTitle = (TextView) rootView.findViewById(R.id.tvAppVersionTitle);
            tvAppVersion = (TextView) rootView.findViewById(R.id.tvAppVersion);
            tvAppVersionInfo = (TextView) rootView.findViewById(R.id.tvAppVersionInfo);
            tvWearVersion = (TextView) rootView.findViewById(R.id.tvWearVersion);
            tvWearVersionInfo = (TextView) rootView.findViewById(R.id.tvWearVersionInfo);
            tvDistanceType = (TextView) rootView.findViewById(R.id.tvDistanceType);

            btnGoPayment = (RelativeLayout) rootView.findViewById(R.id.btnGoPayment);
            btnCoupon = (RelativeLayout) rootView.findViewById(R.id.btnCoupon);
            btnMyClubs = (RelativeLayout) rootView.findViewById(R.id.btnMyClubs);
            btnDistanceType = (RelativeLayout) rootView.findViewById(R.id.btnDistanceType);
            btnMembershipPayment = (RelativeLayout) rootView.findViewById(R.id.btnMembershipPayment);
            btnFaq = (RelativeLayout) rootView.findViewById(R.id.btnFaq);
            btnAbout = (RelativeLayout) rootView.findViewById(R.id.btnAbout);
            btnAppVersion = (RelativeLayout) rootView.findViewById(R.id.btnAppVersion);
            ivPush = (ImageView) rootView.findViewById(R.id.ivPush);
            ivMarketing = (ImageView) rootView.findViewById(R.id.ivMarketing);
            btnUpdateApp = (TextView) rootView.findViewById(R.id.btnUpdateApp);
            btnUpdateWear = (TextView) rootView.findViewById(R.id.btnUpdateWear);

            layoutDebug = (RelativeLayout) rootView.findViewById(R.id.layoutDebug);
            ivDebug = (ImageView) rootView.findViewById(R.id.ivDebug);

            tvLinkdGolfzonSync = (TextView) rootView.findViewById(R.id.tvLinkdGolfzonSync);
            layoutSyncGolfzon = (LinearLayout) rootView.findViewById(R.id.layoutSyncGolfzon);
            btnAgreeGolfzonSync = (TextView) rootView.findViewById(R.id.btnAgreeGolfzonSync);

            // Defaults to the not-synced text. The sync row stays hidden in both branches; only
            // the status text changes when the account is linked.
            tvLinkdGolfzonSync.setText(getString(R.string.setting_not_sync_golfzon_score));
            layoutSyncGolfzon.setVisibility(View.GONE);

            LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
            if (userInfo != null) {
                tvNickname.setText(userInfo.getNickName());

                if(userInfo.isLinkdGolfzonSync()){
                    tvLinkdGolfzonSync.setText(getString(R.string.setting_sync_golfzon_score));
                    layoutSyncGolfzon.setVisibility(View.GONE);
                }
            }

            // Only a logged-in session gets a profile picture or the upgrade icon; otherwise the
            // image keeps its layout default.
            if (AuthManager.isLogin(getContext())) {
                // account state 2 shows the upgrade icon instead of the profile picture
                if (userInfo != null && userInfo.getAccountState() != 2) {
                    loadProfile(userInfo.getProfile());
                } else if (mImageViewProfile != null) {
                    mImageViewProfile.setImageResource(R.drawable.ico_main_upgrade);
                }
            }

            // Label rule: under the Korean locale, the constant named "Meter" gets the Korean word
            // for meters and every other constant gets the word for yards. Elsewhere, the enum
            // name plus "s" is used, so Meter shows "Meters".
            UnitDistance distnace = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
            if (locale.equals(Locale.KOREA)) {
                if (distnace.name().equals("Meter")) {
                    tvDistanceType.setText("미터");
                } else {
                    tvDistanceType.setText("야드");
                }
            } else {
                tvDistanceType.setText(distnace.name() + "s");
            }

            // Picks both the visibility of the update button and the status text from the same
            // check.
            if (isAppUpdateAvailable()) {
                btnUpdateApp.setVisibility(View.VISIBLE);
                tvAppVersionInfo.setText(getString(R.string.setting_new_text20));
            } else {
                btnUpdateApp.setVisibility(View.GONE);
                tvAppVersionInfo.setText(getString(R.string.setting_new_text19));
            }
            // Shows the installed version name, while changeDebugMode later replaces it with a
            // fixed version string.
            tvAppVersion.setText(Utils.getVersionName(mContext));

            if (isWearUpdateAvailable()) {
                btnUpdateWear.setVisibility(View.VISIBLE);
                tvWearVersionInfo.setText(getString(R.string.setting_new_text20));
            } else {
                btnUpdateWear.setVisibility(View.GONE);
                tvWearVersionInfo.setText(getString(R.string.setting_new_text19));
            }

            // Shows whatever wear version name is stored in preferences under "wearVersionName".
            String wearVersion = PreferenceManager.getString(requireContext(), "wearVersionName");
            tvWearVersion.setText(wearVersion);

            // Only an exact, case-sensitive "Y" turns a flag on here. When there is no user info,
            // both flags keep their default of false.
            if (userInfo != null) {
                String isPushStr = userInfo.getPushPermit();
                isPush = isPushStr.equals("Y") ? true : false;
                String isMarketingStr = userInfo.getMarketingPermit();
                isMarketing = isMarketingStr.equals("Y") ? true : false;
            }

            // Draws the switches from the flags just set; both methods post to the UI thread.
            showPush();
            showMarketing();
        } catch (Exception e) {
            Logger.e(TAG, "initView exception", e);
        }
    }

    /**
     * Reads the stored in-progress round at tap time. If reading throws, the error is logged and
     * onGoingRound keeps whatever value it had before.
     */
    public void loadOnGoingRound() {
        try {
            this.onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(this.getContext(), OnGoingRound.class);
        } catch (Exception e) {
            Logger.e(TAG, "loadOnGoingRound exception", e);
        }
    }

    /**
     * First of two chained confirmations. Confirming here opens the finish dialog and closes this
     * one.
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

    /**
     * Second confirmation. Confirming clears the stored round and then opens RoundFinishActivity
     * for the round's local record, with goCourse set.
     */
    private void showRoundFinishDialog() {
        finishDialog = new CommonDialog(getContext(), "", getString(R.string.main_round_finish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the stored round first means a later tap on the round tab finds none
                // and goes straight to course selection. The field onGoingRound still holds the
                // round, so the next line can read its seq.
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

    /**
     * Posts to the UI thread because it is called both from initView on the main thread and from
     * LoginUserInfo.doInBackground on a worker thread. It relies on getActivity() being non-null
     * when called.
     */
    private void showPush() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isPush) {
                    ivPush.setBackgroundResource(R.drawable.icn_switch_on);
                } else {
                    ivPush.setBackgroundResource(R.drawable.icn_switch_off);
                }
            }
        });
    }

    private void showMarketing() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMarketing) {
                    ivMarketing.setBackgroundResource(R.drawable.icn_switch_on);
                } else {
                    ivMarketing.setBackgroundResource(R.drawable.icn_switch_off);
                }
            }
        });
    }

    /**
     * Persists the debug flag and then rebuilds the version rows. Debug mode hides the distance
     * row, appends version codes in parentheses and shows the debug section; leaving it reverses
     * those changes. Example: with no app update available, the app row reads "4.1.0(10003211)" in
     * debug mode and "4.1.0" otherwise; with an update it is prefixed "Update ".
     */
    private void changeDebugMode(boolean isDebugMode) {

        Logger.w(TAG, "changeDebugMode: " + isDebugMode);

        PrefConfigurationStore.IsDebugMode.set(getContext(), isDebugMode);
        if (isDebugMode) {
            btnDistanceType.setVisibility(View.GONE);
            String distanceType = "Update ";
            if (isAppUpdateAvailable()) {
                // This only ever shows the update button; it is never hidden from here.
                btnUpdateApp.setVisibility(View.VISIBLE);
            } else {
                distanceType = "";
            }

            String version = distanceType + "4.1.0" + "(" + 10003211 + ")";
            tvAppVersion.setText(version);

            String wearVersion = PreferenceManager.getString(requireContext(), "wearVersionName");
            String wearVersionCode = PreferenceManager.getString(requireContext(), "wearVersionCode");
            // Joins the stored wear name and code, so a name "1.2" with code "5" displays
            // "1.2(5)".
            wearVersion = wearVersion + "(" + wearVersionCode + ")";
            tvWearVersion.setText(wearVersion);

            layoutDebug.setVisibility(View.VISIBLE);
        } else {

            btnDistanceType.setVisibility(View.VISIBLE);

            String distanceType = "Update ";
            if (isAppUpdateAvailable()) {
                btnUpdateApp.setVisibility(View.VISIBLE);
            } else {
                distanceType = "";
            }

            String version = distanceType + "4.1.0";
            tvAppVersion.setText(version);
            String wearVersion = PreferenceManager.getString(requireContext(), "wearVersionName");
            tvWearVersion.setText(wearVersion);
            layoutDebug.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches every click handler. It must run after initView, and after the view exists, because
     * it calls requireView.
     */
    private void initEvent() {
        btnGoPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movePaymentActivity("Manage");
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        });

        btnRoundRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RecordFragmentActivity.class);
                startActivity(intent);
            }
        });

        // The round tab checks for an unfinished round each time it is tapped. If one exists, it
        // asks to finish it instead of opening course selection.
        btnRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOnGoingRound();
                if (onGoingRound != null) {
                    showRoundOnGoingDialog();
                } else {
                    Intent intent = new Intent(getContext(), CourseFragmentActivity.class);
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

        // The user info is read once, when the handlers are attached. The profile tap uses this
        // snapshot, not a fresh read.
        final LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
        mImageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null && userInfo.getAccountState() != 2) {
                    ProfileFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
                }
            }
        });

        btnAgreeGolfzonSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link-login address carries the account UUID as a query parameter. The host
                // is switched when the build's target server domain contains the second partner
                // domain.
                String url = "https://m.partner-one.example/member/partner/link/login?decaUuid=" + AuthManager.getDecaUUid(getContext());

                if (BuildConfig.TargetServer.getDomain().contains("gfs.partner-two.example")) {
                    url = "https://m.partner-two.example/member/partner/link/login?decaUuid=" + AuthManager.getDecaUUid(getContext());
                }

                Utils.sendToBrowser(getActivity(), url);
            }
        });

        // Clubs are fetched fresh before the club screen opens; see requestClubs.
        btnMyClubs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestClubs();
            }
        });

        btnCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentCouponFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
            }
        });

        btnDistanceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnitDialog();
            }
        });

        // Assumes the host activity is a BaseActivity, which provides the membership navigation.
        btnMembershipPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.moveMembershipFragmentActivity();
            }
        });

        btnFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the FAQ address. A language of "ko" or "ko-KR" (any case) appends
                // "&lang=ko&", and anything else appends "&lang=en&", before the fragment. For
                // example, "ko" yields "...?header=false&lang=ko&#SMART%20CADDIE".
                String linkUrl = BuildConfig.TargetServer.getWebPrefixUrl() + "/faq/list?header=false";
                String lang = DeviceInfo.Companion.getLanguage(getContext());
                if ("ko".equalsIgnoreCase(lang) || "ko-KR".equalsIgnoreCase(lang)) {
                    linkUrl += "&lang=ko&";
                } else {
                    linkUrl += "&lang=en&";
                }

                linkUrl += "#SMART%20CADDIE";
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", linkUrl);
                intent.putExtra("title", getContext().getString(R.string.setting_new_text12));
                startActivity(intent);
            }
        });

        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
            }
        });

        btnUpdateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToMarket();
            }
        });

        // A tap on the wear version text acts only in debug mode, where it repeats the
        // update-button action even when no update is flagged.
        tvWearVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    boolean debug = PrefConfigurationStore.IsDebugMode.getBooleanValue(getContext());
                    if (debug) {
                        boolean connected = ((BaseActivity) getActivity()).openPlayStoreOnWearDevicesWithoutApp();
                        showWearUpdateDialog(connected);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "btnUpdateWear onClick exception", e);
                }
            }
        });
        btnUpdateWear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The returned flag tells whether a wear device is connected, and
                    // showWearUpdateDialog picks its message from it.
                    boolean connected = ((BaseActivity) getActivity()).openPlayStoreOnWearDevicesWithoutApp();
                    showWearUpdateDialog(connected);
                } catch (Exception e) {
                    Logger.e(TAG, "btnUpdateWear onClick exception", e);
                }
            }
        });

        // The flag is flipped before the request is sent. On success, LoginUserInfo reloads the
        // flag from the server copy and redraws the switch, so the image changes only after that
        // refresh.
        ivPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPush = !isPush;
                pushPermit(isPush);
            }
        });

        ivMarketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMarketing = !isMarketing;
                marketingPermit(isMarketing);
            }
        });

        // Hidden entry to debug mode. Starting from 0, taps 1 to 8 silently raise the counter to
        // 8. Taps 9, 10 and 11 raise it and show toasts "Click 9", "Click 10" and "Click 11". Tap
        // 12 sees 11 > 10 and turns debug mode on. The counter never resets, so after debug mode
        // is left, a single tap turns it on again while this fragment lives.
        tvAppVersionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickedVersion > 10) {
                    if (!PrefConfigurationStore.IsDebugMode.getBooleanValue(getContext())) {
                        changeDebugMode(true);
                    }
                } else if (clickedVersion > 7) {
                    clickedVersion++;
                    FieldYardage.showToast("Click " + clickedVersion);
                } else {
                    clickedVersion++;
                }


            }
        });

        // The debug section's own switch is the way out of debug mode.
        ivDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDebugMode(false);
            }
        });

        // The default values and the Health Connect consent are settings rows; the watch's round
        // settings (sent only in debug mode) and the log upload sit in the debug section.
        View rootView = requireView();
        // requireView works here because initEvent runs inside onViewCreated, after the view has
        // been created.
        rootView.findViewById(R.id.btnSetDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetDefaultFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
            }
        });
        rootView.findViewById(R.id.btnHealthConnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());
                // Passes true only when user info exists and its total agree status is set; a
                // missing user counts as not agreed.
                HealthConnectFragmentAgree.invoke((AppCompatActivity) getActivity(), R.id.content,
                        userInfo != null && userInfo.getTotalAgreeStatus());
            }
        });
        rootView.findViewById(R.id.btnRoundSetup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoundSetupFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
            }
        });
        rootView.findViewById(R.id.btnSendLog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendLogFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes menu items added by the activity or other fragments, leaving only the title. The
        // up arrow is hidden because this is a top-level tab.
        menu.clear();

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.setting_fragment));
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * Shows a progress dialog and fetches the club list asynchronously. On any HTTP response,
     * including an unsuccessful one, it stores whatever body arrived and opens the club screen. On
     * a network failure it only dismisses the dialog and stays here.
     */
    private void requestClubs() {
        showProgressDialog();
        RequestClient.getClient(getContext()).getClub().enqueue(new Callback<List<ClubInfo>>() {
            @Override
            public void onResponse(Call<List<ClubInfo>> call, Response<List<ClubInfo>> response) {

                dismissProgressDialog();

                List<ClubInfo> clubInfoList = response.body();
                // Stored before navigation so that MyClubFragment can read the list from
                // preferences.
                PrefConfigurationStore.ClubList.set(requireContext(), clubInfoList);

                MyClubFragment.invoke((AppCompatActivity) getActivity(), R.id.content);
            }

            @Override
            public void onFailure(Call<List<ClubInfo>> call, Throwable t) {

                t.printStackTrace();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Compares a fixed version code with the stored VersionCode. It is true only when the stored
     * value is strictly greater, so a stored value one above the constant gives true and an equal
     * one gives false.
     */
    public boolean isAppUpdateAvailable() {
        int newVersionCode = 10003211;
        int curVersionCode = PrefConfigurationStore.VersionCode.getIntValue(getContext());

        return (newVersionCode < curVersionCode) ? true : false;
    }

    /**
     * An empty stored wear code means no update. An unparseable one is logged and treated as 0, so
     * any positive server version then counts as newer. Example: stored "12" against server 15
     * returns true.
     */
    public boolean isWearUpdateAvailable() {
        String versionCodeStr = PreferenceManager.getString(requireContext(), "wearVersionCode");

        if (TextUtils.isEmpty(versionCodeStr)) {
            return false;
        }

        int wearCurVersionCode = 0;

        try {
            wearCurVersionCode = Integer.parseInt(versionCodeStr);
        } catch (NumberFormatException e) {
            Logger.e("isWearUpdateAvailable NumberFormatException");
        }

        int wearNewVersionCode = PreferenceManager.getInt(requireContext(), "serverWearVersion");

        return (wearCurVersionCode < wearNewVersionCode) ? true : false;
    }

    /**
     * Picks the message for a connected device or an unconnected one and shows a dialog that has
     * no click listener attached.
     */
    private void showWearUpdateDialog(boolean connectedWearDevice) {

        Logger.i(TAG, "showWearUpdateDialog connected: " + connectedWearDevice);
        String msg01 = getString(R.string.dialog_wear_update_msg01);
        if (connectedWearDevice) {
            msg01 = getString(R.string.dialog_wear_update_msg02);
        }

        wearUpdateDialog = new CommonDialog(getContext(), getString(R.string.dialog_wear_update_title), msg01, null, true);
        wearUpdateDialog.show();
    }


    /**
     * Lists every UnitDistance constant in enum order with a locale-specific label and preselects
     * the stored unit's index. A choice maps the label back to an English plural and stores the
     * constant whose name plus "s" equals it. Example: the Korean meter label becomes "Meters",
     * which matches Meter, so Meter is stored and the label is refreshed.
     */
    public void showUnitDialog() {
        UnitDistance[] unitArray = UnitDistance.values();
        ArrayList<String> arrUnit = new ArrayList<String>();

        UnitDistance unit = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
        int checkedUnit = 0;
        for (int index = 0; index < unitArray.length; index++) {
            // If the stored unit matches no constant, the first entry stays preselected.
            if (unitArray[index].equals(unit)) {
                checkedUnit = index;
            }

            if (locale.equals(Locale.KOREA)) {
                if (unitArray[index].name().equals("Meter")) {
                    arrUnit.add("미터");
                } else {
                    arrUnit.add("야드");
                }
            } else {
                String str = unitArray[index].name() + "s";
                arrUnit.add(str);
            }
        }

        singleChoiceDialog = new SingleChoiceDialog(getContext(), "", arrUnit, checkedUnit, new SingleChoiceDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(int position) {
                String strUnit = arrUnit.get(position);
                if (strUnit.equals("미터")) {
                    strUnit = "Meters";
                } else if (strUnit.equals("야드")) {
                    strUnit = "Yards";
                }

                for (int j = 0; j < unitArray.length; j++) {
                    String name = unitArray[j].name() + "s";

                    if (name.equals(strUnit)) {
                        SettingValuesStore.UnitDistnace.setValue(getContext(), unitArray[j]);
                        // The value is read back from the store instead of using unitArray[j]
                        // directly, so the label shows what was actually persisted.
                        UnitDistance distnace = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class);
                        if (locale.equals(Locale.KOREA)) {
                            if (distnace.name().equals("Meter")) {
                                tvDistanceType.setText("미터");
                            } else {
                                tvDistanceType.setText("야드");
                            }
                        } else {
                            tvDistanceType.setText(distnace.name() + "s");
                        }
                    }
                }
                singleChoiceDialog.dismiss();
            }
        });

        singleChoiceDialog.show();
    }

    /**
     * Opens this app's own store page through the market scheme. startActivity throws
     * ActivityNotFoundException when no installed app handles that scheme.
     */
    public void moveToMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
        startActivity(intent);
    }

    /**
     * On success, the progress dialog is left open until LoginUserInfo finishes and dismisses it
     * in onPostExecute. On an unsuccessful response, it is dismissed at once.
     */
    private void marketingPermit(final boolean isPermit) {

        // Without a logged-in user, nothing is sent and any open progress dialog is closed.
        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());

        if (userInfo == null) {
            dismissProgressDialog();
            return;
        }

        MarketingPermitRequest params = new MarketingPermitRequest();
        // Marketing consent goes out as "Y" or "N" together with the user id, while push consent
        // uses 1 or 0 and a push type.
        params.marketingPermitYN = isPermit ? "Y" : "N";
        params.usrId = userInfo.getUsrId();

        showProgressDialog();

        RequestClient.getClient(this.getContext())
                .marketingPermit(AuthManager.getGfsSessionId(getContext()), params)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // Success needs both an HTTP 2xx status and a true result flag. The toast
                        // text follows the value that was sent.
                        if (response.isSuccessful() && response.body().result) {
                            final String msg = isPermit ? getContext().getString(R.string.marketing_dialog_toast_msg02) : getContext().getString(R.string.marketing_dialog_toast_msg01);
                            FieldYardage.showToast(msg);
                            new LoginUserInfo().execute();
                        } else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Mirrors marketingPermit for push consent. On success, the progress dialog stays open until
     * LoginUserInfo dismisses it in onPostExecute; on any other outcome it is dismissed at once.
     */
    private void pushPermit(final boolean isPermit) {

        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(getContext());

        if (userInfo == null) {
            dismissProgressDialog();
            return;
        }

        PushPermitRequest params = new PushPermitRequest();
        params.permitYn = isPermit ? 1 : 0;
        // The push type is sent as the constant 1.
        params.pushType = 1;

        showProgressDialog();

        RequestClient.getClient(this.getContext())
                .pushPermit(AuthManager.getGfsSessionId(getContext()), params)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // On success, the refreshed user info, not the local toggle, becomes the
                        // source of both switch states.
                        if (response.isSuccessful() && response.body().result) {
                            final String msg = isPermit ? getContext().getString(R.string.push_dialog_toast_msg02) : getContext().getString(R.string.push_dialog_toast_msg01);
                            FieldYardage.showToast(msg);
                            new LoginUserInfo().execute();
                        } else {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Formats epoch milliseconds in the device time zone with a 12-hour "hh" field and no AM or PM
     * marker. In UTC, 0 gives "1970.01.01 12:00".
     */
    public String convertDisplayDate(long ts) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd hh:mm", Locale.ENGLISH);
        return format.format(new Date(ts));
    }

    /**
     * A null path or an unbound image view skips loading. Otherwise the path is turned into a full
     * address and loaded into a circle, with the default profile drawable shown while loading and
     * on error.
     */
    public void loadProfile(String profileImg) {
        if (profileImg != null && mImageViewProfile != null) {
            profileImg = Utils.getProfileImg(profileImg);
            Picasso.get()
                    .load(profileImg)
                    .placeholder(R.drawable.ico_main_profile_default)
                    .error(R.drawable.ico_main_profile_default)
                    .transform(new CircleTransform())
                    .into(mImageViewProfile);
        }
    }

    /**
     * Raw AsyncTask that re-fetches the user info after a consent change. doInBackground makes a
     * blocking Retrofit call, stores the result and refreshes both flags and switches, and returns
     * a Boolean. onPostExecute runs on the main thread and closes the progress dialog whatever the
     * result was.
     */
    private class LoginUserInfo extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {

            try {
                Logger.i(TAG, "LoginUserInfo getUserInfoGoogleAndPurchase() ========================================");
                // execute() blocks, which is allowed only because this runs on the task's worker
                // thread.
                Response<LoginUserInfoWithClubs> userInfoResponse = RequestClient.getClient(getContext()).getUserInfoGoogleAndPurchase(GfsSessionManager.getGfsSessionId(getContext()), Utils.getDeviceId(getContext())).execute();
                if (userInfoResponse.isSuccessful()) {
                    LoginUserInfoWithClubs userInfo = userInfoResponse.body();
                    Logger.i(TAG, "LoginUserInfo getUserInfoGoogleAndPurchase response : " + new Gson().toJson(userInfo));
                    if (userInfo == null) {
                        return false;
                    } else {
                        // The stored login info is updated first and then read back, so the flags
                        // come from the same copy that the rest of the app reads.
                        AuthManager.updateLoginUserInfo(getContext(), userInfo);
                        LogInUserInfo loginInfo = AuthManager.getLoginUserInfo(getContext());
                        if (loginInfo != null) {
                            String isPushStr = loginInfo.getPushPermit();
                            // Unlike initView, this comparison ignores case and accepts a null
                            // value, which counts as false.
                            isPush = "Y".equalsIgnoreCase(isPushStr);
                            String isMarketingStr = loginInfo.getMarketingPermit();
                            isMarketing = "Y".equalsIgnoreCase(isMarketingStr);

                            // Called from the worker thread; both methods post their drawing to
                            // the UI thread.
                            showPush();
                            showMarketing();
                        } else {
                            isPush = false;
                            isMarketing = false;
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Object s) {
            super.onPostExecute(s);
            try {
                // The Boolean result is not used. Every outcome reaches dismissProgressDialog.
                final boolean isUpdate = (Boolean) s;
                dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the purchase history. When it arrives, the period of the last purchase is shown as
     * "start ~ end". A failure, or a null last purchase, leaves the text unchanged.
     */
    private void requestPurchase() {
        MembershipManager membershipManager = MembershipManager.getInstance(mContext);
        membershipManager.requestPurchaseHistory(new MembershipManager.OnPurchaseResponseListener() {
            @Override
            public void onPurchaseResponseListener(List<PurchaseResponse> eligibleResponses) {
                // mContext is checked because the callback can arrive asynchronously, after the
                // request was started.
                if (mContext != null) {
                    MembershipManager membershipManager = MembershipManager.getInstance(mContext);
                    PurchaseResponse purchaseResponse = membershipManager.getLastPurchaseInfo();
                    if (purchaseResponse != null) {
                        String beginDate = purchaseResponse.getStartDateStr();
                        String endDate = purchaseResponse.getEndDateStr();

                        tvPaymentDate.setText(beginDate + " ~ " + endDate);
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Opens the payment screen with a type extra; the payment row passes "Manage".
     */
    public void movePaymentActivity(String type) {
        Intent intent = new Intent(getActivity(), PaymentFragmentActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Tap counter for the hidden debug entry. It belongs to this fragment instance and is only
     * ever increased.
     */
    private int clickedVersion = 0;
}
