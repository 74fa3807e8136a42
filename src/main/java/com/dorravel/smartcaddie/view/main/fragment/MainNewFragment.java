/*
 * Shows the home screen: a watch-connection card, a membership card, a profile image and four
 * buttons that open the record, course, statistics and settings screens. onResume starts a
 * background fetch of the logged-in user's info, at most one start per three seconds, and then
 * redraws both cards through updateView. When the fetch ends it refreshes the profile image and
 * the membership card. updateView combines static connection flags from BaseActivity with
 * checkWearAppInstalled, whose answer is cached in a field that Wearable API listeners update
 * later. Watch names are checked and stored in the private "User" preferences, so a recognisable
 * name is kept when a node later reports "Unknown".
 */
package com.dorravel.smartcaddie.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.LoginUserInfoWithClubs;
import com.dorravel.smartcaddie.api.response.PurchaseResponse;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.util.CircleTransform;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.MembershipManager;
import com.dorravel.smartcaddie.util.PreferenceManager;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.common.CommonDialog;
import com.dorravel.smartcaddie.view.course.CourseFragmentActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.setting.fragment.ProfileFragment;
import com.dorravel.smartcaddie.view.statistics.StatisticsFragmentActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Expects its host to be a BaseActivity, since several click handlers and the dialog cast
 * getActivity() to it.
 */
public class MainNewFragment extends BaseFragment {
    public static final String TAG = MainNewFragment.class.getSimpleName();
    /**
     * Preference key read through PreferenceManager as the fallback watch label when the connected
     * node's name fails isAvailableName.
     */
    public static final String WATCH_DISPLAY_NAME = "watch_display_name";

    private LinearLayout btnMyRecord, btnCourse, btnStatistic, btnSetting ;
    private ImageView mImageViewProfile, ivDeviceInfo;

    private LinearLayout lLayoutConnectOn, lLayoutConnectOff, lMembershipOn;
    private RelativeLayout lMembershipOff;
    private TextView tvDeviceStatus, tvDeviceInfo, tvMembershipName;

    private CommonDialog dialog;

    /**
     * Key in the private "User" preferences that holds the last recognised watch name, restored
     * when the node reports "Unknown".
     */
    private final String LAST_DEVICE_NAME = "lastDeviceName";
    /**
     * Last-resort label, used when neither the node name nor the stored display name passes
     * isAvailableName.
     */
    private final String DEFAULT_DEVICE_NAME = "SMART CADDIE Watch";

    /**
     * Set in onAttach. Every preference, network and Wearable call below uses it, so none of them
     * may run before the fragment is attached.
     */
    private Context mContext = null;
    /**
     * The running fetch task, or null. While it is non-null, onResume starts no other fetch, and
     * onPostExecute clears it.
     */
    private LoginUserInfo loginUserInfo = null;
    /**
     * Cached answer of checkWearAppInstalled, written by its task listeners after the call has
     * already returned.
     */
    private boolean isWearAppInstalled = false;

    public MainNewFragment(){
    }

    private static MainNewFragment getInstance() {
        return new MainNewFragment();
    }

    /**
     * Adds a new instance to the given container under TAG. commit is asynchronous, so the
     * returned fragment is not attached yet and has no views until the transaction runs.
     */
    public static MainNewFragment invoke(AppCompatActivity activity, int parentViewId) {
        MainNewFragment regFrag = MainNewFragment.getInstance();
        FragmentTransaction mFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.add(parentViewId, regFrag, TAG);
        mFragmentTransaction.commit();
        return regFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_new_v4, container, false);
        initView(view);
        Logger.i(TAG, "onCreateView");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the fragment take part in the host's options menu, whose marker item setUserInfo
        // may hide.
        setHasOptionsMenu(true);
    }

    /**
     * Static, so the three-second throttle holds across fragment instances for the life of the
     * process.
     */
    private static long lastTimeUserInfo = 0;
    @Override
    public void onResume() {
        super.onResume();
        // A fetch starts only when a user is logged in and no fetch is in flight.
        if (AuthManager.isLogin(mContext) && loginUserInfo == null) {
            // Throttle example: with the last start at 10000 ms, a resume at 12500 ms (gap 2500)
            // only logs, while one at 13500 ms (gap 3500) starts a new fetch.
            if (System.currentTimeMillis() - lastTimeUserInfo <= 3000L) {
                Logger.e(TAG, "onResume loginUserInfo called: " + lastTimeUserInfo + ", " + System.currentTimeMillis());
            } else {
                Logger.i(TAG, "onResume loginUserInfo call: " + System.currentTimeMillis());
                lastTimeUserInfo = System.currentTimeMillis();
                loginUserInfo = new LoginUserInfo();
                loginUserInfo.execute();
            }
        }
        // Runs on every resume, so the cards first show stored data. Only the membership card is
        // redrawn again when the fetch finishes.
        updateView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View view) {
        ImageView imageViewTopLogo = view.findViewById(R.id.imageViewTopLogo);
        if("smartcaddie".indexOf(".qa") > 0) {
            imageViewTopLogo.setBackgroundResource(R.drawable.img_main_top_logo_qa);
        }
        mImageViewProfile = view.findViewById(R.id.mImageViewProfile);
        lMembershipOn = view.findViewById(R.id.lMembershipOn);
        lMembershipOff = view.findViewById(R.id.lMembershipOff);
        tvMembershipName = view.findViewById(R.id.tvMembershipName);
        btnMyRecord = view.findViewById(R.id.btnMyRecord);
        btnCourse = view.findViewById(R.id.btnCourse);
        btnStatistic = view.findViewById(R.id.btnStatistic);
        btnSetting = view.findViewById(R.id.btnSetting);

        lLayoutConnectOn = view.findViewById(R.id.lLayoutConnectOn);
        lLayoutConnectOff = view.findViewById(R.id.lLayoutConnectOff);
        ivDeviceInfo = view.findViewById(R.id.ivDeviceInfo);
        tvDeviceStatus = view.findViewById(R.id.tvDeviceStatus);
        tvDeviceInfo = view.findViewById(R.id.tvDeviceInfo);

        // With no watch connected, a tap opens the phone's watch companion app by its package name
        // and shows a hint toast. A failed launch, or a host that is not a BaseActivity, is only
        // logged.
        lLayoutConnectOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((BaseActivity)getActivity()).launchApp("com.samsung.android.app.watchmanager");
                    FieldYardage.showToast(getString(R.string.run_app_galaxy_wearable));
                } catch (Exception e){
                    Logger.e(TAG, "lDeviceInfo onClick exception", e);
                }
            }
        });

        // With a watch connected, a tap offers to start the app on the watch.
        lLayoutConnectOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRunWearAppDialog();
            }
        });

        mImageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToProfileFragment();
            }
        });
        btnMyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToRecord();
            }
        });
        btnCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToCourse();
            }
        });
        btnStatistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToStatistic();
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToSetting();
            }
        });
        lMembershipOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)getActivity()).moveMembershipFragmentActivity();
            }
        });
        // Wear-edition builds open the membership screen. Others open the payment screen, passing
        // "Manage".
        lMembershipOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(BaseActivity.editionWearApp) {
                        ((BaseActivity)getActivity()).moveMembershipFragmentActivity();
                    } else {
                        ((BaseActivity)getActivity()).movePaymentActivity("Manage");
                    }
                } catch (Exception e){
                    Logger.e(TAG, "lMembershipOn onClick exception", e);
                }
            }
        });
    }

    public void updateView() {
        Logger.i(TAG, "updateView " + BaseActivity.isConnectedWear() + ", " + BaseActivity.hasConnectedNode()
                + ", " + BaseActivity.hasWearApp() + ", " + BaseActivity.isConnectedWearApp() + ", " + checkWearAppInstalled());

        // The outer gate needs the static wear flag and a true cached install answer. The inner
        // gate accepts any one of three connection flags. Each checkWearAppInstalled call here
        // also starts a new asynchronous query, so its result only shows up in a later updateView.
        if((BaseActivity.isConnectedWear() == true) && checkWearAppInstalled()) {
            String deviceName = BaseActivity.getConnectedNodeName();
            Logger.i(TAG, "updateView deviceName : " + deviceName);

            if((BaseActivity.isConnectedWearApp() || BaseActivity.hasWearApp() || BaseActivity.hasConnectedNode())
                    && checkWearAppInstalled()) {
                showWearConnected(validateDeviceName(deviceName));

            } else {
                showNoConnected();
            }
        } else {
            showNoConnected();
        }

        // The membership card is redrawn whatever the connection state.
        showMembershipLayout();
    }

    /**
     * Chooses the label shown for the connected watch; deviceName must be non-null. For example,
     * "Galaxy Watch4" passes isAvailableName, so it is saved and returned. "Unknown" returns the
     * last saved name, or "Unknown" itself if none was saved. "Node 1" falls back to the stored
     * display name, then to DEFAULT_DEVICE_NAME.
     */
    private String validateDeviceName(String deviceName) {
        SharedPreferences sharedPreferences = getSharedPreferences(mContext);

        if(deviceName.equals("Unknown")) {
            deviceName = sharedPreferences.getString(LAST_DEVICE_NAME, deviceName);
        } else if (isAvailableName(deviceName)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(LAST_DEVICE_NAME, deviceName);
            // apply writes asynchronously; the next validateDeviceName still reads the new value
            // from the in-memory preferences.
            editor.apply();
        } else {
            deviceName = PreferenceManager.getString(mContext, WATCH_DISPLAY_NAME);
            deviceName = isAvailableName(deviceName) ? deviceName : DEFAULT_DEVICE_NAME;
        }

        return deviceName;
    }

    /**
     * Case-insensitive substring test. "GALAXY Gear" lowercases to "galaxy gear" and matches,
     * while null returns false.
     */
    private boolean isAvailableName(String deviceName) {
        if(deviceName == null) return false;

        String name = deviceName.toLowerCase();
        return name.contains("galaxy") || name.contains("watch") || name.contains("wear");
    }

    /**
     * Shows the connected icon, status and name, and swaps the connect-on card in for the
     * connect-off card.
     */
    private void showWearConnected(String deviceName) {
        ivDeviceInfo.setBackgroundResource(R.drawable.img_main_device_status_connect);
        tvDeviceStatus.setText(R.string.home_connected);
        tvDeviceInfo.setText(deviceName);

        lLayoutConnectOn.setVisibility(View.VISIBLE);
        lLayoutConnectOff.setVisibility(View.GONE);
    }

    /**
     * Shows the disabled icon with the same no-device text in both fields, and swaps the
     * connect-off card in.
     */
    private void showNoConnected() {
        ivDeviceInfo.setBackgroundResource(R.drawable.img_main_device_status_disable);
        tvDeviceStatus.setText(R.string.home_no_connected_device);
        tvDeviceInfo.setText(R.string.home_no_connected_device);

        lLayoutConnectOn.setVisibility(View.GONE);
        lLayoutConnectOff.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes the profile area from the stored login info. With no info, or with account state
     * 2, it hides the menu marker item (when a menu is passed) and shows the upgrade icon;
     * otherwise it loads the profile image. The progress dialog is dismissed in every case, even
     * when no user is logged in.
     */
    public void setUserInfo(Menu menu){
        if(AuthManager.isLogin(mContext)) {
            LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(mContext);
            if (loginUserInfo == null || loginUserInfo.getAccountState() == 2) {
                if (menu != null) {
                    MenuItem item = menu.findItem(R.id.menu_marker);
                    item.setVisible(false);
                }
                if( mImageViewProfile != null ) {
                    mImageViewProfile.setImageResource(R.drawable.ico_main_upgrade);
                }
            } else {
                loadProfile(loginUserInfo.getProfile());
            }
        }
        dismissProgressDialog();
    }

    public void loadProfile(String profile) {
        // The null checks allow calls before onCreateView has run or when no profile is stored.
        if(profile != null && mImageViewProfile != null) {
            String imgUrl = Utils.getProfileImg(profile);
            Logger.e(TAG, "imgUrl ===== " + imgUrl);
            // Picasso loads off the main thread, shows the default icon while loading and on
            // failure, and crops the result to a circle.
            Picasso.get()
                    .load(imgUrl)
                    .placeholder(R.drawable.ico_main_profile_default)
                    .error(R.drawable.ico_main_profile_default)
                    .transform(new CircleTransform())
                    .into(mImageViewProfile);
        }
    }

    private void showRunWearAppDialog(){
        try {
            // Uses a blank title. The click listener reads the dialog field, which is assigned
            // before show, so it is set by the time the user taps.
            dialog = new CommonDialog(mContext, " "
                    , mContext.getString(R.string.wear_run_app), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    String gfsSessionId = AuthManager.getGfsSessionId(baseActivity);
                    // Sends a launch URL carrying the current session id to the watch before
                    // starting the watch app.
                    baseActivity.sendToRemoteUrl(BaseActivity.CAPABILITY_WEAR_APP + "://launch?gfsSessionId=" + gfsSessionId);
                    baseActivity.runWearApp();
                    FieldYardage.showToast(getString(R.string.run_app_watch));
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e){
            Logger.e(TAG, "lDeviceInfo onClick exception", e);
        }
    }

    /**
     * Fetches user and purchase info. doInBackground returns true only when the call succeeds with
     * a non-null body, which is then stored through AuthManager. Any exception is logged and gives
     * false.
     */
    private class LoginUserInfo extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] args) {
            try {
                Logger.i(TAG, "LoginUserInfo getUserInfoGoogleAndPurchase() ================== " + GfsSessionManager.getGfsSessionId(mContext));

                // UI work must run on the main thread, so the progress dialog is posted there from
                // the worker thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog();
                    }
                }, 0);

                Call<LoginUserInfoWithClubs> call = RequestClient.getClient(mContext).getUserInfoGoogleAndPurchase(GfsSessionManager.getGfsSessionId(mContext), Utils.getDeviceId(mContext));
                // Synchronous Retrofit call, which is allowed here because doInBackground runs off
                // the main thread.
                Response<LoginUserInfoWithClubs> response = call.execute();
                if (response.isSuccessful()) {
                    LoginUserInfoWithClubs loginUserInfo = response.body();
                    Logger.i(TAG, "LoginUserInfo getUserInfoGoogleAndPurchase response : "  + new Gson().toJson(loginUserInfo));
                    if (loginUserInfo != null) {
                        AuthManager.updateLoginUserInfo(mContext, loginUserInfo);
                        return true;
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "LoginUserInfo doInBackground exception", e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Object result) {
            try {
                Logger.i(TAG, "LoginUserInfo onPostExecute " + result);
                if ((boolean) result) {
                    MainNewFragment.this.setUserInfo(null);
                }
                // Also runs after a failed fetch, drawing the card from whatever purchase and
                // login info is already stored.
                showMembershipLayout();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                }, 0);
            } catch (Exception e) {
                Logger.e(TAG, "LoginUserInfo onPostExecute exception", e);
            }
            // Cleared after the try block, even if it threw, so a later onResume can start a new
            // fetch.
            loginUserInfo = null;
        }
    }

    private void moveToRecord(){
        startActivity(new Intent(mContext, RecordFragmentActivity.class));
    }

    private void moveToCourse(){
        Intent intent = new Intent(mContext, CourseFragmentActivity.class);
        // Opens the course screen in its non-score-input mode.
        intent.putExtra("isScoreInput", false);
        startActivity(intent);
    }

    private void moveToStatistic(){
        startActivity(new Intent(mContext, StatisticsFragmentActivity.class));
    }

    private void moveToSetting(){
        startActivity(new Intent(mContext, SettingFragmentActivity.class));
    }

    private void moveToProfileFragment() {
        Intent intent = new Intent(getActivity(), SettingFragmentActivity.class) ;
        // A Class object is Serializable, so ProfileFragment's class can travel as the "fragment"
        // extra.
        intent.putExtra("fragment", ProfileFragment.class) ;
        startActivity(intent);
    }

    /**
     * Chooses the membership card in this order: a wear-edition build, then a membership on the
     * stored login info, then the last stored purchase, and otherwise the "off" card that links to
     * membership signup.
     */
    private void showMembershipLayout() {
        boolean isPayment = false;
        String productName = "";
        try {
            PurchaseResponse purchaseResponse = MembershipManager.getInstance(mContext).getLastPurchaseInfo();
            if (purchaseResponse != null) {
                Logger.w(TAG, "showMembershipLayout purchaseResponse: " + purchaseResponse);
                productName = purchaseResponse.getProductNameStr();
                // When the purchase has no product name but has a code, the name is looked up from
                // the code.
                if(TextUtils.isEmpty(productName) && !TextUtils.isEmpty(purchaseResponse.productCode)) {
                    productName = MembershipManager.getInstance(mContext).getProductName(purchaseResponse.productCode);
                }
                isPayment = true;
            } else {
                Logger.w(TAG, "showMembershipLayout purchaseResponse is null");
                productName = null;
                isPayment = false;
            }
        } catch (Exception e) {
            Logger.e(TAG, "showMembershipLayout exception", e);
            isPayment = false;
        }
        LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(mContext);
        if (BaseActivity.editionWearApp) {
            Logger.w(TAG, "showMembershipLayout editionWearApp");
            lMembershipOn.setVisibility(View.VISIBLE);
            lMembershipOff.setVisibility(View.GONE);
            // Wear-edition builds always show the edition text, ignoring login and purchase data.
            tvMembershipName.setText(mContext.getString(R.string.home_golfedition) + " " + mContext.getString(R.string.home_in_use));
        } else if (loginUserInfo != null && loginUserInfo.hasMembership()) {
            Logger.w(TAG, "showMembershipLayout userInfo hasMembership : " + loginUserInfo.getProductNameStr() + ", " + loginUserInfo);
            tvMembershipName.setText(loginUserInfo.getProductNameStr());
            lMembershipOn.setVisibility(View.VISIBLE);
            lMembershipOff.setVisibility(View.GONE);
        } else if (isPayment) {
            Logger.w(TAG, "showMembershipLayout isPayment : " + productName);
            lMembershipOn.setVisibility(View.VISIBLE);
            lMembershipOff.setVisibility(View.GONE);
            // A purchase found only through its code may still yield an empty or null name, which
            // is then shown as text before the "in use" label.
            tvMembershipName.setText(productName + " " + mContext.getString(R.string.home_in_use));
        } else {
            Logger.w(TAG, "showMembershipLayout isPayment false");
            lMembershipOn.setVisibility(View.GONE);
            lMembershipOff.setVisibility(View.VISIBLE);
        }
    }

    private int getScreenWidth() {
        return this.getResources().getDisplayMetrics().widthPixels;
    }

    private float convertDpToPixel(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    private static SharedPreferences getSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    private String getMilisecondToDate(Long time) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time));
    }

    // Returns the last known result; the listeners below update it asynchronously.
    public boolean checkWearAppInstalled() {
        try {
            // Gets the client here because the nested listener below uses it.
            CapabilityClient capabilityClient = Wearable.getCapabilityClient(mContext);

            Task<List<Node>> t = Wearable.getNodeClient(mContext).getConnectedNodes();
            t.addOnSuccessListener(new OnSuccessListener<List<Node>>() {
                @Override
                public void onSuccess(List<Node> nodes) {
                    // Asks for connected nodes first. With none, the flag becomes false and no
                    // capability lookup is made.
                    if (nodes.isEmpty()) {
                        isWearAppInstalled = false;
                        return;
                    }

                    // With at least one node, asks which nodes advertise the watch app's
                    // capability. If any do, the flag becomes true.
                    final Task<CapabilityInfo> task = capabilityClient.getCapability(BaseActivity.WEAR_CAPABILITY, 0);
                    task.addOnSuccessListener(new OnSuccessListener<CapabilityInfo>() {
                        @Override
                        public void onSuccess(CapabilityInfo capabilityInfo) {
                            if (!capabilityInfo.getNodes().isEmpty()) {
                                isWearAppInstalled = true;
                            } else {
                                isWearAppInstalled = false;
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // A synchronous failure while setting up the queries clears the flag at once.
            isWearAppInstalled = false;
            e.printStackTrace();
        }

        // This returns before either listener has run. On the first call it is the initial false.
        return isWearAppInstalled;
    }

    private int convertPercentToDP(int percent, float scale) {
        return (int) (percent * scale);
    }
}
