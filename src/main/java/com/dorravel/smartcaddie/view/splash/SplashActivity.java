/*
 * Decides which screen follows app launch and closes itself afterwards. onCreate reads deep-link
 * round parameters and a launch scheme from the starting intent. If the app's activity stack
 * already has other entries, it just fires the scheme and finishes. Otherwise it registers session
 * callbacks that each rerun processLaunchManager, then either runs that flow or, on first launch,
 * shows the permission info dialog after a delay. processLaunchManager waits out the minimum
 * visible time and checks stored user flags. startSplash then navigates, and finishHandler sends
 * the first pending intent and finishes the activity.
 */
package com.dorravel.smartcaddie.view.splash;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.dorravel.smartcaddie.FieldYardage;
import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.response.Authentication;
import com.dorravel.smartcaddie.api.session.GfsSessionCallback;
import com.dorravel.smartcaddie.api.session.GfsSessionManager;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseActivity;
import com.dorravel.smartcaddie.view.login.activity.LoginActivity;
import com.dorravel.smartcaddie.view.main.MainActivity;
import com.dorravel.smartcaddie.view.splash.launchitems.LaunchManager;
import com.dorravel.smartcaddie.view.splash.util.LaunchSchemePendingIntent;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 스플래시 화면
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    /**
     * Minimum milliseconds the splash stays up. processLaunchManager delays by whatever part of it
     * remains since startTime, and the first-run permission dialog waits this full time.
     */
    private static final long MIN_VISIBLE_TIME = 1500;

    /**
     * Request code for the password-reset LoginActivity; onActivityResult reruns the launch flow
     * whenever this code comes back.
     */
    private final int RESULT_PASSWORD_UPDATE = 10302;

    private LinearLayout btnSignUp;
    private LinearLayout btnLogin;

    // Scheme 으로 전달받은 파라미터
    private String roundSeq;
    private String roundMemberSeq;

    /**
     * Parsed from the starting intent. When non-null it takes priority over login-based
     * navigation, both in startSplash and in the already-running branch of onCreate.
     */
    private PendingIntent launchScheme = null;

    /**
     * Last list handed back by LaunchManager. It is still null when the dialog is shown on first
     * run straight from onCreate, because no launch pass has stored it yet.
     */
    private ArrayList<PendingIntent> pendingIntents;
    private GfsSessionManager gfsSessionManager;
    /**
     * Creation time in milliseconds, the reference point for MIN_VISIBLE_TIME.
     */
    private long startTime = 0L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before anything else so that roundSeq and roundMemberSeq are set before any path
        // can reach moveMain.
        initScheme();
        startTime = System.currentTimeMillis();

        launchScheme = LaunchSchemePendingIntent.parseLaunchScheme(this, getIntent());

        FieldYardage pApp = (FieldYardage) getApplication();

        // More than one entry in the application's activity stack list means the app is already
        // running. The splash then shows no layout, only forwards the launch scheme, and closes.
        if (pApp.getActivityStackList().size() > 1) {
            if(launchScheme != null) {
                try {
                    launchScheme.send();
                } catch (PendingIntent.CanceledException ignored) {
                }
            }
            finish();
            return;
        } else {

            setContentView(R.layout.activity_splash);

            gfsSessionManager = GfsSessionManager.getInstance(this);
            // Each result callback below ends with processLaunchManager(true). Any dialog the
            // session manager shows therefore loops back through the same user-flag checks until
            // none of them apply and startSplash runs.
            gfsSessionManager.setOnGfsSessionCallback(new GfsSessionCallback() {
                @Override
                public void onSessionResult(Authentication pResult) {
                    Logger.w(TAG, "onSessionResult " + pResult);
                    dismissProgressDialog();
                    processLaunchManager(true);
                }

                @Override
                public void onUpdatePassword(boolean pResult) {
                    Logger.w(TAG, "onUpdatePassword " + pResult);
                    dismissProgressDialog();
                    processLaunchManager(true);
                }

                @Override
                public void onAgree(Authentication pResult) {
                    Logger.w(TAG, "onUpdatePassword " + pResult);
                    processLaunchManager(true);
                }

                @Override
                public void onAgreeAge14(boolean pResult) {
                    Logger.w(TAG, "onAgreeAge14 " + pResult);
                    processLaunchManager(true);
                }

                @Override
                public void onResetDormant(boolean pResult) {
                    Logger.w(TAG, "onResetDormant " + pResult);
                    processLaunchManager(true);
                }

                @Override
                public void onPushPermit(boolean pResult) {
                    Logger.w(TAG, "onPushPermit " + pResult);
                    processLaunchManager(true);
                }

                @Override
                public void onMarketingPermit(boolean pResult) {
                    Logger.w(TAG, "onMarketingPermit " + pResult);
                    processLaunchManager(true);
                }

                @Override
                public void onShowProgressDialog() {
                    Logger.w(TAG, "onShowProgressDialog ");
                    showProgressDialog();
                }

                @Override
                public void onDismissProgressDialog() {
                    Logger.w(TAG, "onDismissProgressDialog ");
                    dismissProgressDialog();
                }

                @Override
                public void onFinish() {
                    Logger.w(TAG, "onFinish ");
                    // The session manager can close the splash directly through this callback.
                    finish();
                }

                @Override
                public void onMoveUpdatePassword() {
                    Logger.w(TAG, "onMoveUpdatePassword ");
                    moveUpdatePassword();
                }
            });

            // The stored flag is true once the permission dialog has been shown, so later launches
            // go straight to the launch flow. The first launch shows the dialog instead, and its
            // buttons call startSplash without a prior launch pass.
            if (checkShowPermissionInfoDialog()) {
                processLaunchManager(false);
            } else {
                // 권한 정보 다이얼로그
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delay may outlive the activity, so the dialog is skipped if the
                        // activity is already closing.
                        if (isFinishing()) return;
                        showPermissionInfoDialog();
                    }
                }, MIN_VISIBLE_TIME);
            }

            btnSignUp = (LinearLayout) findViewById(R.id.btnSignUp);

            btnLogin = (LinearLayout) findViewById(R.id.btnLogin);
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveLogin();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code counts, including a cancelled reset, so the checks always run again
        // after the reset screen returns.
        if(RESULT_PASSWORD_UPDATE == requestCode) {
            processLaunchManager(true);
        }
    }

    /**
     * Builds a LaunchManager whose listener receives the pending intents to run. The user-flag
     * checks are then scheduled on the decor view after the remaining minimum visible time.
     */
    private void processLaunchManager(final boolean pIsReturn) {
        new LaunchManager(this, new LaunchManager.OnLaunchListener() {
            @Override
            public void onPrepareLauch(final ArrayList<PendingIntent> pParam) {
                pendingIntents = pParam;

                // 최소 보여주는 시간을 처리한다.
                long terms = (MIN_VISIBLE_TIME - (System.currentTimeMillis() - startTime));
                // Example: 400 ms after startTime, terms is 1500 − 400 = 1100 ms. After 2000 ms it
                // would be −500, so it is clamped to 0 and the post runs immediately.
                if (terms < 0)
                    terms = 0;

                // User info is read once, before the delay, so the checks use the state present
                // when LaunchManager reported back.
                final LogInUserInfo userInfo = AuthManager.getLoginUserInfo(SplashActivity.this);
                Logger.i(TAG, "processLaunchManager userInfo: " + userInfo);

                // Posting on the decor view runs the checks on the UI thread after terms
                // milliseconds.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 폰의 필요권한정보를 보여준다. ( 최초 1회만 보여줌 )
                        boolean checkShownPermissionInfoDialog = checkShowPermissionInfoDialog();
                        // Branches are tried in order: no stored user, dormant, under-14 consent
                        // "N", then inflow type 0 with a password over three months old. Only the
                        // first match acts. The dialog branches rely on the session callbacks to
                        // rerun this flow rather than navigating themselves.
                        if (checkShownPermissionInfoDialog) {
                            // 로그인 정보가 없는 경우 스플래쉬를 시작한다.
                            if (userInfo == null) {
                                // With no stored user, startSplash falls through to the login
                                // screen unless a launch scheme is present.
                                startSplash(pendingIntents);
                            }
                            else if("Y".equals(userInfo.getDormantYn())) {
                                // 휴면회원인 경우
                                gfsSessionManager.showDormantDialog(userInfo.getUsrId());
                            }
                            else if("N".equalsIgnoreCase(userInfo.getAgreeAge14())) {
                                // 만14세 미만
                                gfsSessionManager.showAgreeAge14Dialog(userInfo.getUsrId());
                            }
                            else if(userInfo.getInFlowType() == 0 &&
                                    "Y".equals(userInfo.getPasswordOver3Month())) {
                                // 비밀번호 3개월 이상
                                gfsSessionManager.showPasswordOver3MonthDialog(userInfo.getUsrId());
                            } else {
                                // 스플래쉬 시작
                                startSplash(pendingIntents);
                            }
                        } else {
                            // 권한 정보 다이얼로그
                            showPermissionInfoDialog();
                        }
                    }
                }, terms);
            }
        });
    }

    /**
     * Scheme 을 통해 파라메터 셋팅
     */

    private void initScheme() {
        Intent intentScheme = getIntent();

        // Only VIEW intents with data carry the round parameters; any other action leaves both
        // fields null.
        if(Intent.ACTION_VIEW.equals(intentScheme.getAction()))
        {
            Uri data = intentScheme.getData();
            Logger.e(TAG, "Uri uri = intent.getData(); : " + data);

            if (data != null) {
                // A missing key yields null, which moveMain treats as blank and ignores.
                roundSeq = data.getQueryParameter("roundSeq");
                roundMemberSeq = data.getQueryParameter("roundMemberSeq");
                Logger.e(TAG, "roundSeq : " + roundSeq + " , roundMemberSeq : " + roundMemberSeq);
            }
        }
    }

    /**
     * 로그인 상태에 따라 다음 화면으로 이동하고 현재 액티비티를 종료한다.
     */
    public void startSplash(ArrayList<PendingIntent> pArrayPendingIntents) {
        // A launch scheme wins over both main and login navigation. The pending list is also
        // dropped, so finishHandler sends none of them.
        if(launchScheme != null) {
            try {
                launchScheme.send();
            } catch (PendingIntent.CanceledException ignored) {
            }
            pArrayPendingIntents = null;    // launchScheme 이후에는 Pending Intent 를 사용하지 않도록 한다.
        }
        // 로그인 상태라면 Main화면을 보여준다.
        else if (AuthManager.isLogin(this)) {
            moveMain();
        }
        else {
        // 로그인 상태가 아니라면 로그인화면을 보여준다.
            moveLogin();
        }

        try {
            Message finishMsg = null;
            // Main 화면으로 이동한 상태에서는 현재 액티비티를 종료시킨다.
            // Handler 를 이용하여 반드시 모든 Pending Intent 의 start 작업이 끝나서 새로운 액티비티가 시작된 이후 종료시 하도록 처리함
            if(pArrayPendingIntents != null && pArrayPendingIntents.size() != 0) {
                // Only the first element of the list travels in the message; later elements are
                // not sent from here.
                finishMsg = finishHandler.obtainMessage(0, pArrayPendingIntents.get(0));
            }
            else {
                finishMsg = finishHandler.obtainMessage(0);
            }


            finishHandler.sendMessageDelayed(finishMsg, 500);
        }
        catch (Exception e) {
            // If building or queueing the message fails, the activity still finishes right away,
            // without sending any pending intent.
            finishHandler.sendEmptyMessage(0);
        }
    }

    public void moveLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public void moveUpdatePassword() {
        LogInUserInfo loginUserInfo = AuthManager.getLoginUserInfo(this);
        // Without stored user info there is no user id to reset, so nothing opens.
        if (loginUserInfo == null)
            return;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("resetPassword", true);
        intent.putExtra("usrId", loginUserInfo.getUsrId());
        // Started for result so onActivityResult can rerun the launch checks afterwards.
        startActivityForResult(intent, RESULT_PASSWORD_UPDATE);
    }

    @Override
    public void moveMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // The round extras are added only when both strings are non-blank. For example, roundSeq
        // "12" and roundMemberSeq "34" become long extras 12 and 34.
        if (!StringUtils.isBlank(roundSeq) &&
                !StringUtils.isBlank(roundMemberSeq)) {
            intent.putExtra("roundSeq", Long.parseLong(roundSeq));
            intent.putExtra("roundMemberSeq", Long.parseLong(roundMemberSeq));
        }

        startActivity(intent);
    }

    /*
     * 권한 정보 Dialog를 보여줬는지 확인한다
     */
    private boolean checkShowPermissionInfoDialog() {
        SharedPreferences sp = getSharedPreferences(this);
        // Defaults to false, so a fresh install or cleared app data shows the dialog.
        return sp.getBoolean("isPermissionInfoDialog", false);
    }

    private void saveShowPermissionInfoDialog() {
        SharedPreferences sp = getSharedPreferences(this);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isPermissionInfoDialog", true);
        // commit writes synchronously, so the flag is stored before the dialog is shown.
        ed.commit();
    }

    private void showPermissionInfoDialog() {
        // The flag is saved before the dialog appears, so closing the app while it is open still
        // prevents it from showing again on the next launch.
        saveShowPermissionInfoDialog();

        // Accept and cancel both continue to startSplash, passing whatever pendingIntents the last
        // launch pass stored, or null if none ran.
        PermissionInfoDialog dlg = new PermissionInfoDialog(this,
            // 수락시
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSplash(pendingIntents);
                }
            },
            // 취소시
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startSplash(pendingIntents);
                }
        });
        dlg.show();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // The private "User" preference file holds the permission-dialog flag.
        return context.getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    /**
     * Created with the no-argument constructor during activity construction, so it handles
     * messages on the main thread. Every message it receives ends with finish().
     */
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj 를 실행한다.
            try {
                PendingIntent pRunThisPendingIntent = null;
                if(msg.obj != null) {
                    pRunThisPendingIntent = (PendingIntent)msg.obj;
                }

                // A failed or cancelled send is swallowed, so the activity still finishes below.
                if(pRunThisPendingIntent != null) {
                    pRunThisPendingIntent.send();
                }
            } catch (Exception ignored) {
            }

            // 이전 액티비티를 닫는다
            finish();

            super.handleMessage(msg);
        };
    };

}  // class SplashActivity
