/*
 * Shows a web page for one round in a WebView, built from roundSeq and roundMemberSeq taken from
 * intent extras or from a VIEW deep link, along with the user's distance and scoring settings.
 * onCreate starts a progress dialog and a 15-second timer before building the URL, then loads it.
 * The page reports back through the JavaScript object "android": iwebaction parses a JSON message
 * and hands it to executeJavascript. That method, on the UI thread, either shows or hides the top
 * bar or marks loading complete. If the timer runs out before isComplete is set, an alert closes
 * the activity. onNewIntent rebuilds the URL and reloads the same WebView.
 */
package com.dorravel.smartcaddie.view.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.util.GfsEncTokenEncryptor;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity  {

    private static final String TAG = "WebActivity";

    /**
     * Filled from extras first; when the intent action is VIEW, the deep link's query parameters
     * overwrite both values.
     */
    private String roundSeq ;
    private String roundMemberSeq;

    private LinearLayout btn_top_back ;
    private RelativeLayout layout_top;

    private WebView mWebView;
    /**
     * Assigned only in the non-blank branch of initData, so otherwise it keeps whatever value it
     * already had.
     */
    private String mUrl;

    private Dialog mProgressDialog  ;

    /**
     * Set to true only by an ACT0000 message from the page, and read once when the 15-second timer
     * finishes.
     */
    private boolean isComplete = false;
    /**
     * Allows at most one automatic reload after ERROR_CONNECT per activity instance; nothing
     * resets it, including onNewIntent.
     */
    private boolean connectRetried = false;
    private CountDownTimer timer;

    /**
     * Sent to the page as the distanceUnit parameter by myUnit.
     */
    public static final int DISTANCE_UNIT_METER = 0;
    public static final int DISTANCE_UNIT_YARD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_activity);

        // The dialog and timer start before the URL is built, so the 15 seconds also cover the
        // setup below.
        showProgressDialog();
        countDown15Second();

        Intent i = getIntent();
        if(i != null) {
            roundSeq = i.getStringExtra("roundSeq") ;
            roundMemberSeq = i.getStringExtra("roundMemberSeq") ;
            Logger.e(TAG, "1 roundSeq : " + roundSeq + " , roundMemberSeq : " + roundMemberSeq) ;
        }

        // Checked after the extras so deep link values take precedence; a parameter absent from
        // the URI makes getQueryParameter return null, replacing the extra's value.
        final String action = getIntent().getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                roundSeq = uri.getQueryParameter("roundSeq");
                roundMemberSeq = uri.getQueryParameter("roundMemberSeq");
                Logger.e(TAG, "2 roundSeq : " + roundSeq + " , roundMemberSeq : " + roundMemberSeq);
            }
        }

        // initData must run before initViews, because initViews ends by loading mUrl.
        initData();
        initViews();

        Utils.isConnectedInternet(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only a VIEW intent carrying data triggers a reload; the progress dialog and timer are
        // not restarted here.
        final String action = intent.getAction();
        if(Intent.ACTION_VIEW.equals(action)){
            Uri uri = intent.getData();
            if(uri != null) {
                roundSeq = uri.getQueryParameter("roundSeq");
                roundMemberSeq = uri.getQueryParameter("roundMemberSeq");
                Logger.e(TAG, "roundSeq : " + roundSeq + " , roundMemberSeq : " + roundMemberSeq);
                initData();
                mWebView.loadUrl(mUrl);
            }
        }
    }

    private void initData(){

        SimpleDateFormat s = new SimpleDateFormat("yyyy.MM.dd - hh:mm:ss:SSS") ;

        Logger.e(TAG, s.format(new Date()));

        // isBlank treats null, empty and whitespace-only values alike; the dialog's confirm button
        // finishes the activity, and mUrl is left unassigned.
        if(StringUtils.isBlank(roundSeq) ||
                StringUtils.isBlank(roundMemberSeq)){
            new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
                    .setMessage(getString(R.string.webview_popup_message))
                    .setPositiveButton(getString(R.string.popup_confirm), (dialog, which) -> finish())
                    .show();
        }
        else {
            // The token is the encryptor's output for the session id and the current epoch
            // milliseconds joined by a pipe, such as "<sessionId>|<millis>".
            String gfsEncToken = GfsEncTokenEncryptor.aesEncrypt(AuthManager.getGfsSessionId(this) + "|" + (new Date().getTime()));
            // The ids are Uri.encode'd so that a slash inside them cannot split the route.
            // distanceUnit and scoreEditType follow the '#', so they belong to the fragment, not
            // the server query. For example, ids 12 and 34 with meters and simple scoring give
            // ".../myRounds?gfsEncToken=T#/post/list/tracking/12/34/0?distanceUnit=0&scoreEditType=0".
            mUrl = RequestClient.getWebUrl() + "/myRounds?gfsEncToken="+ gfsEncToken +"#/post/list/tracking/" + Uri.encode(roundSeq) + "/" + Uri.encode(roundMemberSeq)  + "/0?distanceUnit="+myUnit()+"&scoreEditType="+myScoreType();
            Logger.e(TAG, mUrl);
            s = new SimpleDateFormat("yyyy.MM.dd - hh:mm:ss:SSS");

            Logger.e(TAG, s.format(new Date()));
        }

    }

    private void initViews(){

        btn_top_back 	= (LinearLayout) findViewById(R.id.btn_top_back);
        layout_top 		= (RelativeLayout)findViewById(R.id.layout_top);

        // Both views share iClick, but only btn_top_back has a case there, so a tap on layout_top
        // is consumed with no action.
        btn_top_back.setOnClickListener(iClick);
        layout_top.setOnClickListener(iClick);

        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(final WebView view, int newProgress){
            }
        });

        // Chrome DevTools can inspect the WebView only when the app is built with the debuggable
        // flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setSaveFormData(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setTextZoom(100);

        // Pages loaded from file URLs may not read other files or other origins.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // 앱(Android, Java Script) 과 웹(HTML, Java Script)과 인터페이스를 위함
        mWebView.addJavascriptInterface(new AndroidBridge(), "android");

        // A single client handles navigation and errors; both error overloads end in the same
        // switch.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                Logger.e(TAG , url);
            }

            // Returning true stops the WebView from loading the requested URL, so link navigations
            // within the page are only logged; this is the String overload.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Logger.e(TAG , url);

                return true;
            }

            // Older overload, also called directly by the request-based overload below, so newer
            // platforms reach this switch too; only ERROR_CONNECT takes an action other than
            // logging.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                switch (errorCode) {
                    case ERROR_AUTHENTICATION:
                    case ERROR_BAD_URL:
                        Logger.e("서버에서 사용자 인증 실패");
                        break;
                    case ERROR_CONNECT:
                        Logger.e("서버로 연결 실패");
                        try {
                            // The flag is set before reloading so that a second connect failure is
                            // only logged, not retried again.
                            if (!connectRetried) {
                                connectRetried = true;
                                mWebView.loadUrl(mUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ERROR_FAILED_SSL_HANDSHAKE:
                        Logger.e("SSL handshake 수행 실패");
                        break;
                    case ERROR_FILE:
                        Logger.e("일반 파일 오류");
                        break;
                    case ERROR_FILE_NOT_FOUND:
                        Logger.e("파일을 찾을 수 없습니다");
                        break;
                    case ERROR_HOST_LOOKUP:
                        Logger.e("서버 또는 프록시 호스트 이름 조회 실패");
                        break;
                    case ERROR_IO:
                        Logger.e("서버에서 읽거나 서버로 쓰기 실패");
                        break;
                    case ERROR_PROXY_AUTHENTICATION:
                        Logger.e("프록시에서 사용자 인증 실패");
                        break;
                    case ERROR_REDIRECT_LOOP:
                        Logger.e("너무 많은 리디렉션");
                        break;
                    case ERROR_TIMEOUT:
                        Logger.e("연결 시간 초과");
                        break;
                    case ERROR_TOO_MANY_REQUESTS:
                        Logger.e("페이지 로드중 너무 많은 요청 발생");
                        break;
                    case ERROR_UNKNOWN:
                        Logger.e("일반 오류");
                        break;
                    case ERROR_UNSUPPORTED_AUTH_SCHEME:
                        Logger.e("지원되지 않는 인증 체계");
                        break;
                    case ERROR_UNSUPPORTED_SCHEME:
                        Logger.e("URI 가 지원되지 않는 방식");
                        break;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                // Errors for subresources such as images or scripts are ignored; only a main-frame
                // failure is passed on to the switch.
                if (request.isForMainFrame()) {
                    onReceivedError(view,error.getErrorCode(), error.getDescription().toString(),request.getUrl().toString());
                }
            }

        });

        mWebView.loadUrl(mUrl);

    }

    public class AndroidBridge {

        private String mCallback;

        @JavascriptInterface
        public void iwebaction(final String arg) {
            try {
                // A message is expected to be a JSON object such as {"code":"ACT0000"}; a null
                // argument or invalid JSON throws and is caught and logged below.
                String inputJsonString = arg.trim();
                Logger.i("iwebaction", "inputJsonString = " + inputJsonString);

                final JSONObject json = new JSONObject(inputJsonString);
                executeJavascript(json);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Receives page source that a script passes in and writes it to the log.
         */
        @JavascriptInterface
        public void getHtml(String html)
        {
            // 만들어진 페이지의 소스 보기
            Logger.e(TAG, html);
        }
    }

    /**
     * Called from the bridge thread, so the view changes are posted with runOnUiThread. A missing
     * "code" key throws a JSONException, which is caught and logged, and any other code value is
     * ignored.
     */
    public void executeJavascript(JSONObject object){
        if(mWebView == null)
            return;

        final JSONObject json = object;
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String code = json.getString("code");
                            if("ACT0001".equals(code)){
                                // A data value of true makes layout_top visible and false removes
                                // it from the layout; a missing or non-boolean data value throws
                                // and is caught.
                                if(json.getBoolean("data")){
                                    layout_top.setVisibility(View.VISIBLE);
                                    Logger.d("ACT0001 - data : true = 상단바 숨김");
                                }else{
                                    layout_top.setVisibility(View.GONE);
                                    Logger.d("ACT0001 - data : false = 상단바 노출");
                                }
                            }else if("ACT0000".equals(code)){
                                // Dismissing the dialog and setting isComplete means that when the
                                // timer finishes, checkLoadingComplete does nothing.
                                dismissProgressDialog();

                                isComplete = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private View.OnClickListener iClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {

            // Only btn_top_back has a case; it uses the same back handling as the system back key.
            switch(v.getId()) {

                case R.id.btn_top_back :
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops onFinish from showing an alert on a destroyed activity; any exception
        // from cancel is swallowed.
        try{
            timer.cancel();
        }catch (Exception e){

        }

        timer = null;
    }

    private void countDown15Second(){
        // Runs for 15000 ms, ticking every 1000 ms; ticks are ignored and only onFinish acts.
        timer = new CountDownTimer(1000*15, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                checkLoadingComplete();
            }

        }.start();
    }

    private void checkLoadingComplete(){
        // Runs only if ACT0000 never arrived; the alert cannot be cancelled, so the user's only
        // way out is the button that finishes the activity.
        if(!isComplete){
            dismissProgressDialog();
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.webview_load_fail_toast))
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Takes a mailto-style string such as "mailto:x?subject=Hi&body=Thanks" and, after
     * URL-decoding it, gets emailTo "x", emailSub "Hi" and emailTxt "Thanks". Missing ':' '?' '='
     * or '&' characters in the expected order make substring throw, which is caught and logged.
     */
    private void sendContactUs(String url){

        try {

            String msg = URLDecoder.decode(url, "utf-8");

            if (msg != null) {

                int toIdx = msg.indexOf(":") + 1;
                int toEndIdx = msg.indexOf("?");
                String emailTo = msg.substring(toIdx, toEndIdx);

                int subIdx = msg.indexOf("=") + 1;
                int subEndIdx = msg.indexOf("&");
                String emailSub = msg.substring(subIdx, subEndIdx);

                // The text is everything after the last '=', so a body that itself contains '='
                // keeps only its final part.
                int txtIdx = msg.lastIndexOf("=") + 1;
                String emailTxt = msg.substring(txtIdx);

                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("plain/Text");

                // 메일 받는사람 주소
                intent.putExtra(Intent.EXTRA_EMAIL,new String[] { emailTo });

                // 메일 주제
                intent.putExtra(Intent.EXTRA_SUBJECT, emailSub);

                // 메일 내용
                intent.putExtra(Intent.EXTRA_TEXT, emailTxt);

                // This replaces the earlier setType, so the intent goes out with type
                // message/rfc822.
                intent.setType("message/rfc822");

                startActivity(intent);
            }

        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back first steps through the WebView's own history and leaves the activity only when
        // there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    private int myUnit(){
        // Compares the enum constant's name case-insensitively; any value whose name is not
        // "Meter" maps to DISTANCE_UNIT_YARD.
        String t =  SettingValuesStore.UnitDistnace.getValue(this, UnitDistance.class).name();
        return t.equalsIgnoreCase("Meter")? DISTANCE_UNIT_METER : DISTANCE_UNIT_YARD;
    }

    private int myScoreType(){
        String t =  SettingValuesStore.ScoringMode.getValue(this, DefaultScoringMode.class).name();
        // Returns 0 when the scoring mode's enum name is "Simple" (in any case) and 1 for every
        // other mode.
        return t.equalsIgnoreCase("Simple") ? 0 : 1;
    }

    private void nativeAppSetting(){
        // Runs the page function through a javascript: URL, for example passing {distanceUnit:1}
        // when the setting is yards.
        String js = String.format("javascript:vm.$refs.app.nativeAppSetting({distanceUnit:%d})", myUnit());
        mWebView.loadUrl(js);
        Logger.e(TAG, js);
    }
}
