package com.dorravel.smartcaddie.view.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dorravel.smartcaddie.BuildConfig;
import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;
import com.dorravel.smartcaddie.util.DeviceInfo;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.MembershipManager;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.payment.PaymentFragmentActivity;
import com.dorravel.smartcaddie.view.record.RecordDetailFragmentActivity;
import com.dorravel.smartcaddie.view.record.RecordFragmentActivity;
import com.dorravel.smartcaddie.view.setting.MembershipFragmentActivity;
import com.dorravel.smartcaddie.view.setting.SettingFragmentActivity;
import com.dorravel.smartcaddie.view.setting.WebViewActivity;
import com.dorravel.smartcaddie.view.setting.fragment.ContactUsFragment;
import com.dorravel.smartcaddie.view.splash.SplashActivity;
import com.dorravel.smartcaddie.view.splash.launchitems.LaunchItmeLoadAppConfig;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Base of the app's activities: the moves between the main screens, the shared progress dialog,
 * and the watch helpers. The watch state is refreshed from the Wear data layer whenever an
 * activity resumes, and the watch's answers to the settings it is sent arrive as messages.
 */
public class BaseActivity extends AppCompatActivity implements MessageClient.OnMessageReceivedListener {
    /**
     * Each subclass logs under its own class name.
     */
    protected String TAG = getClass().getSimpleName();

    /** The capability that the watch app declares. */
    public static final String WEAR_CAPABILITY = "smartcaddie_wear_app";
    /** The scheme of the links that the watch app opens. */
    public static final String CAPABILITY_WEAR_APP = "smartcaddiewear";

    public static final String PATH_REMOTE_URL = "/remote-url";
    public static final String PATH_START_APP = "/start-app";
    public static final String PATH_OPEN_STORE = "/open-store";
    public static final String PATH_ROUND_SETTINGS = "/round-settings";
    public static final String PATH_ROUND_SETTINGS_RESULT = "/round-settings-result";
    public static final String PATH_MEMBERSHIP = "/membership";

    /** The home screen while it exists, for the screens that refresh its records. */
    public static Activity mainActivity;
    /** The screens of a round being set up, played or entered, in the order they opened. */
    public static final ArrayList<Activity> actList = new ArrayList<>();
    /** Set when the phone signed in as the watch's user; home then sends the session back. */
    public static boolean loginFromWearApp = false;
    /** Whether the watch app is the golf edition, as the watch last reported. */
    public static boolean editionWearApp = false;

    /**
     * Written by refreshWearState in whichever screen last resumed, and read by every screen
     * through the static getters.
     */
    private static boolean connectedWear = false;
    private static boolean connectedNode = false;
    private static boolean connectedWearApp = false;
    private static boolean wearAppInstalled = false;
    private static String connectedNodeName = null;

    /** The watch's last answer to sendSettings. */
    public long mSyncRoundSetupTime = 0;
    /**
     * Cleared by sendSettings and set from the watch's answer.
     */
    public boolean mReturnResultSettings = false;
    public String mReturnResultSettingUsrId = "";
    public String mReturnResultSettingSessionId = "";

    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /** The link page this screen was opened for; cleared once it has been handled. */
    protected String scheme;

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so that the watch's latest report is seen.
        editionWearApp = AuthManager.getEdition(this);
        try {
            // The listener lives only between resume and pause, so only the screen in front gets
            // the watch's answers; a failure is logged and the screen still resumes.
            Wearable.getMessageClient(this).addListener(this);
            refreshWearState();
        } catch (Exception e) {
            Logger.e(TAG, "onResume wear exception", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            Wearable.getMessageClient(this).removeListener(this);
        } catch (Exception e) {
            Logger.e(TAG, "onPause wear exception", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Screens not in actList are left as they are.
        actList.remove(this);
        super.onDestroy();
    }

    /** Screens that show the user or the watch state redraw themselves here. */
    public void updateView() {
    }

    /** Whether the signed-in account is linked to the partner's score sync. */
    public boolean isLinkdGolfzonSync() {
        LogInUserInfo userInfo = AuthManager.getLoginUserInfo(this);
        return userInfo != null && userInfo.isLinkdGolfzonSync();
    }

    public void showProgressDialog() {
        FieldYardage.showProgressDialog();
    }

    public void dismissProgressDialog() {
        FieldYardage.dismissProgressDialog();
    }

    // ---- moves between screens ----

    public void moveMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // An open home screen is reused, and the screens above it close, instead of a second home
        // starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void movePaymentActivity(String type) {
        Intent intent = new Intent(this, PaymentFragmentActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void moveMembershipFragmentActivity() {
        startActivity(new Intent(this, MembershipFragmentActivity.class));
    }

    public void moveRecordFragmentActivity() {
        startActivity(new Intent(this, RecordFragmentActivity.class));
    }

    public void moveRecordDetailFragmentActivity(long roundSeq, long roundMemberSeq, long localRecordSeq) {
        Intent intent = new Intent(this, RecordDetailFragmentActivity.class);
        intent.putExtra("roundSeq", roundSeq);
        intent.putExtra("roundMemberSeq", roundMemberSeq);
        intent.putExtra("localRecordSeq", localRecordSeq);
        startActivity(intent);
    }

    public void moveContactUsFragmentActivity(String type) {
        Intent intent = new Intent(this, SettingFragmentActivity.class);
        // The fragment goes as its Class, which is Serializable.
        intent.putExtra("fragment", ContactUsFragment.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /** The FAQ page in the web viewer, in Korean or English as the settings' FAQ row does. */
    public void moveToFAQ() {
        String lang = DeviceInfo.Companion.getLanguage(this);
        // Only "ko" or "ko-KR", in any case, give the Korean page; any other language, or null,
        // gives English.
        String url = BuildConfig.TargetServer.getWebPrefixUrl() + "/faq/list?header=false"
                + ("ko".equalsIgnoreCase(lang) || "ko-KR".equalsIgnoreCase(lang) ? "&lang=ko&" : "&lang=en&");
        moveWebUrl(url);
    }

    public void moveWebUrl(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /** Opens another app, or its store page when it isn't installed. */
    public void launchApp(String packageName) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        // No launch intent means the package isn't installed or has no launcher screen.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Closes the screens of the round (actList), this one among them. */
    public void deleteActivityStack() {
        // A copy is looped over because each finished screen is removed from actList in its
        // onDestroy.
        for (Activity activity : new ArrayList<>(actList)) {
            activity.finish();
        }
    }

    /**
     * Signs in as the watch's user with the watch's session, that user's info loaded for it as the
     * launch loads it, and starts again from the splash; home then sends the session back to the
     * watch.
     */
    public void loginDifferentUser(String sessionId, String usrId, String page, Intent pendingIntent) {
        Logger.i(TAG, "loginDifferentUser " + usrId);
        AuthManager.setLogout(this);
        GfsSessionManager.updateGfsSessionId(this, sessionId);
        loginFromWearApp = true;
        Intent intent = new Intent(this, SplashActivity.class);
        // The splash starts a new task, and every screen of the old user is dropped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextUtils.isEmpty(page)) {
            intent.putExtra("page", page);
        }
        // The user info is loaded off the main thread; the splash starts only after it is done,
        // back on the UI thread.
        new Thread(() -> {
            new LaunchItmeLoadAppConfig(this, new ArrayList<>()).setUserInfo();
            runOnUiThread(() -> {
                startActivity(intent);
                finish();
            });
        }).start();
    }

    // ---- the watch ----

    public static boolean isConnectedWear() {
        return connectedWear;
    }

    public static boolean hasConnectedNode() {
        return connectedNode;
    }

    public static boolean isConnectedWearApp() {
        return connectedWearApp;
    }

    public static boolean hasWearApp() {
        return wearAppInstalled;
    }

    public static String getConnectedNodeName() {
        return connectedNodeName;
    }

    /**
     * Three independent queries; each callback stores its part and calls updateView, so a screen
     * may redraw up to three times, in any order.
     */
    private void refreshWearState() {
        Wearable.getNodeClient(this).getConnectedNodes().addOnSuccessListener(new OnSuccessListener<List<Node>>() {
            @Override
            public void onSuccess(List<Node> nodes) {
                // Any connected node counts as a watch, but connectedNode needs at least one
                // nearby node.
                connectedWear = !nodes.isEmpty();
                connectedNode = false;
                connectedNodeName = null;
                for (Node node : nodes) {
                    // The first node's name is kept, even when another node is the nearby one.
                    if (connectedNodeName == null) {
                        connectedNodeName = node.getDisplayName();
                    }
                    connectedNode |= node.isNearby();
                }
                updateView();
            }
        });
        CapabilityClient capabilityClient = Wearable.getCapabilityClient(this);
        // Reachable nodes with the app are the ones connected now; FILTER_ALL below also counts
        // known nodes that are out of reach.
        capabilityClient.getCapability(WEAR_CAPABILITY, CapabilityClient.FILTER_REACHABLE).addOnSuccessListener(new OnSuccessListener<CapabilityInfo>() {
            @Override
            public void onSuccess(CapabilityInfo capabilityInfo) {
                connectedWearApp = !capabilityInfo.getNodes().isEmpty();
                updateView();
            }
        });
        capabilityClient.getCapability(WEAR_CAPABILITY, CapabilityClient.FILTER_ALL).addOnSuccessListener(new OnSuccessListener<CapabilityInfo>() {
            @Override
            public void onSuccess(CapabilityInfo capabilityInfo) {
                wearAppInstalled = !capabilityInfo.getNodes().isEmpty();
                updateView();
            }
        });
    }

    /** Sends a message to every node that has the watch app. */
    private void sendToWearApp(final String path, final String message) {
        // Nothing is sent when no reachable node has the app, and a failed send goes unreported.
        Wearable.getCapabilityClient(this).getCapability(WEAR_CAPABILITY, CapabilityClient.FILTER_REACHABLE)
                .addOnSuccessListener(new OnSuccessListener<CapabilityInfo>() {
                    @Override
                    public void onSuccess(CapabilityInfo capabilityInfo) {
                        for (Node node : capabilityInfo.getNodes()) {
                            Wearable.getMessageClient(BaseActivity.this).sendMessage(node.getId(), path,
                                    message == null ? new byte[0] : message.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                });
    }

    /** Sends the watch app a link of its own scheme to open. */
    public void sendToRemoteUrl(String url) {
        sendToWearApp(PATH_REMOTE_URL, url);
    }

    public void runWearApp() {
        sendToWearApp(PATH_START_APP, null);
    }

    /** Sends the round settings; the watch answers with PATH_ROUND_SETTINGS_RESULT. */
    public void sendSettings() {
        JsonObject settings = new JsonObject();
        settings.addProperty("gfsSessionId", AuthManager.getGfsSessionId(this));
        settings.addProperty("usrId", AuthManager.getLoginUserId(this));
        settings.addProperty("language", Locale.getDefault().toLanguageTag());
        for (SettingValuesStore value : SettingValuesStore.values()) {
            // Each setting goes under its enum name and each default under "Default" plus its
            // name, so a constant X gives the key X and a default X gives DefaultX.
            settings.add(value.name(), gson.toJsonTree(value.getValue(this, Object.class)));
        }
        for (SettingDefaultValuesStore value : SettingDefaultValuesStore.values()) {
            settings.add("Default" + value.name(), gson.toJsonTree(value.getValue(this, Object.class)));
        }
        // Cleared before sending, so a true left from an earlier answer isn't taken for this one.
        mReturnResultSettings = false;
        sendToWearApp(PATH_ROUND_SETTINGS, settings.toString());
    }

    public void sendMembershipMessage() {
        sendToWearApp(PATH_MEMBERSHIP, gson.toJson(MembershipManager.getInstance(this).getLastPurchaseInfo()));
    }

    /**
     * Opens the watch app's store page on the connected watches that lack the app. Returns
     * whether any watch is connected.
     */
    public boolean openPlayStoreOnWearDevicesWithoutApp() {
        // Uses the state of the last refresh; when no watch was connected nothing is sent.
        if (!connectedWear) {
            return false;
        }
        Wearable.getCapabilityClient(this).getCapability(WEAR_CAPABILITY, CapabilityClient.FILTER_ALL)
                .addOnSuccessListener(new OnSuccessListener<CapabilityInfo>() {
                    @Override
                    public void onSuccess(final CapabilityInfo capabilityInfo) {
                        // Nodes known to FILTER_ALL may be away now, so only the connected nodes
                        // are offered the store page.
                        Wearable.getNodeClient(BaseActivity.this).getConnectedNodes().addOnSuccessListener(new OnSuccessListener<List<Node>>() {
                            @Override
                            public void onSuccess(List<Node> nodes) {
                                Set<Node> withApp = capabilityInfo.getNodes();
                                for (Node node : nodes) {
                                    // Matched by node id, since the two sets come from separate
                                    // queries.
                                    if (!containsNode(withApp, node)) {
                                        Wearable.getMessageClient(BaseActivity.this).sendMessage(node.getId(), PATH_OPEN_STORE,
                                                getPackageName().getBytes(StandardCharsets.UTF_8));
                                    }
                                }
                            }
                        });
                    }
                });
        // True once a watch is connected, whether or not a store message goes out.
        return true;
    }

    private static boolean containsNode(Set<Node> nodes, Node node) {
        for (Node n : nodes) {
            if (n.getId().equals(node.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMessageReceived(@NonNull MessageEvent messageEvent) {
        // Messages on other paths are ignored.
        if (PATH_ROUND_SETTINGS_RESULT.equals(messageEvent.getPath())) {
            try {
                JsonObject result = JsonParser.parseString(new String(messageEvent.getData(), StandardCharsets.UTF_8)).getAsJsonObject();
                // A missing key leaves result false and the ids empty; bad JSON or a wrong type is
                // logged, fields set before the failure keep their new values, and the sync time
                // stays unchanged.
                mReturnResultSettings = result.has("result") && result.get("result").getAsBoolean();
                mReturnResultSettingUsrId = result.has("usrId") ? result.get("usrId").getAsString() : "";
                mReturnResultSettingSessionId = result.has("gfsSessionId") ? result.get("gfsSessionId").getAsString() : "";
                mSyncRoundSetupTime = System.currentTimeMillis();
            } catch (Exception e) {
                Logger.e(TAG, "onMessageReceived exception", e);
            }
        }
    }
}
