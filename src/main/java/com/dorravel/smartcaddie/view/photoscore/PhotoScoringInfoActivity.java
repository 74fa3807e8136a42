/*
 * Shows a web page in a WebView on a screen with a toolbar and an Up button. The URL comes from
 * the launching intent's "url" extra and is loaded once at the end of initView. A WebViewClient
 * logs each page and each load error, and reloads the page once after a connection failure. Page
 * script can call the app through an object named "android", whose JSON messages go to
 * executeJavascript on the UI thread. The back key and Up button step back through the WebView
 * history before they leave the screen.
 */
package com.dorravel.smartcaddie.view.photoscore;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;


public class PhotoScoringInfoActivity extends BaseActivity {

    private static final String TAG = PhotoScoringInfoActivity.class.getSimpleName();

    private String mUrl;

    private WebView mWebView;

    private Dialog mProgressDialog;
    /**
     * Set on the first connection failure and not cleared anywhere in this class, so one activity
     * instance reloads the page at most once.
     */
    private boolean connectRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_scoring_info);

        // Stored in a field because the connection-failure handler reloads this same value later;
        // it is null if the launcher left the extra out.
        mUrl = getIntent().getStringExtra("url");

        initView();
    }

    /**
     * 뷰 초기화 메서드
     */
    public void initView() {
        // 상단 앱바 불러오기
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_color));
        setSupportActionBar(toolbar);

        // 제목 설정, Up 버튼 활성화
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed just above, so setSupportActionBar
        // must run before these calls.
        actionBar.setTitle(getString(R.string.action_bar_title_photo_scoring_info));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        mWebView = (WebView) findViewById(R.id.webView);

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new WebChromeClient());
        // This setting is static and covers every WebView in the process; remote inspection is on
        // only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // JavaScript must be on for page scripts to reach the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pins text scaling at 100 percent so the system font-size setting does not resize the
        // page layout.
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images, while
        // other mixed content stays blocked.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Page script reaches this as window.android; it can call only the AndroidBridge methods
        // marked with JavascriptInterface.
        mWebView.addJavascriptInterface(new AndroidBridge(), "android");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is dismissed both here and in the error handler, so it closes whether
                // a load ends in success or failure.
                dismissProgressDialog();

                Logger.e(TAG, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e(TAG, url);
                // Returning true cancels each navigation the page itself starts, such as a link
                // tap, so the WebView stays on the loaded page; the target URL is only logged.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissProgressDialog();
                // Most cases only write a log line; ERROR_CONNECT is the one case that takes an
                // action.
                switch (errorCode) {
                    case WebViewClient.ERROR_AUTHENTICATION:
                    case WebViewClient.ERROR_BAD_URL:
                        Logger.e("서버에서 사용자 인증 실패");
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                        Logger.e("URI 가 지원되지 않는 방식");
                        break;
                    // Reloads the same URL once, so an unreachable server does not make every
                    // failed load schedule another one.
                    case WebViewClient.ERROR_CONNECT:
                        Logger.e("서버로 연결 실패");
                        try {
                            if (!connectRetried) {
                                connectRetried = true;
                                // Reloads the starting URL rather than failingUrl, so the retry
                                // always goes back to the page from the intent.
                                mWebView.loadUrl(mUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                        Logger.e("SSL handshake 수행 실패");
                        break;
                    case WebViewClient.ERROR_FILE:
                        Logger.e("일반 파일 오류");
                        break;
                    case WebViewClient.ERROR_FILE_NOT_FOUND:
                        Logger.e("파일을 찾을 수 없습니다");
                        break;
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        Logger.e("서버 또는 프록시 호스트 이름 조회 실패");
                        break;
                    case WebViewClient.ERROR_IO:
                        Logger.e("서버에서 읽거나 서버로 쓰기 실패");
                        break;
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                        Logger.e("프록시에서 사용자 인증 실패");
                        break;
                    case WebViewClient.ERROR_REDIRECT_LOOP:
                        Logger.e("너무 많은 리디렉션");
                        break;
                    case WebViewClient.ERROR_TIMEOUT:
                        Logger.e("연결 시간 초과");
                        break;
                    case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                        Logger.e("페이지 로드중 너무 많은 요청 발생");
                        break;
                    case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                        Logger.e("지원되지 않는 인증 체계");
                        break;
                    case WebViewClient.ERROR_UNKNOWN:
                        Logger.e("일반 오류");
                        break;
                }
            }

            // The newer callback is forwarded to the older one so that both are handled in one
            // place. This callback also fires for subresources such as images, so only main-frame
            // errors are forwarded.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }
        });

        // 웹 페이지 불러오기
        mWebView.loadUrl(mUrl);
    }

    /**
     * 툴바(액션바) 아이템 컨트롤 메서드
     *
     * @param item 컨트롤할 아이템
     * @return 처리 여부
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 앱 상단 뒤로가기 버튼
            case android.R.id.home: {
                // The Up arrow behaves like the back key, so it also walks back through WebView
                // history first.
                onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // 인터넷 브라우저처럼 방문기록이 있는 경우 이전으로 돌아가는 기능 지원
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * WebView calls these methods on a background thread, not the UI thread, which is why
     * iwebaction passes its work to executeJavascript.
     */
    public class AndroidBridge {
        private String mCallback;

        @JavascriptInterface
        public void iwebaction(final String jsonString) {
            try {
                // A null argument makes trim throw; the catch below handles that and malformed
                // JSON the same way, so a bad call from the page is only printed.
                Logger.i("iwebaction", "inputJsonString = " + jsonString.trim());
                final JSONObject json = new JSONObject(jsonString.trim());
                executeJavascript(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getHtml(String html) {
            // Receives markup that page script passes in and only writes it to the log.
            Logger.e(TAG, html);
        }
    }

    public void executeJavascript(JSONObject json) {
        // Guards against a bridge call arriving before initView has assigned the WebView.
        if (mWebView == null) {
            return;
        }

        // Posting to the UI thread keeps the bridge thread from running view-related work
        // directly.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                try {
                    // Throws JSONException when "code" is absent, and getBoolean throws when
                    // "data" is absent or not a boolean; the catch prints the error and drops the
                    // message. Example: {"code":"ACT0001","data":true} writes the hide log line,
                    // and any other code is ignored.
                    String code = json.getString("code");
                    if ("ACT0001".equals(code)) {
                        // The flag only chooses which log line is written; the toolbar is not
                        // changed here.
                        boolean isHideActionbar = json.getBoolean("data");
                        if (isHideActionbar) {
                            Logger.d("ACT0001 - data : true = 상단바 숨김");
                        } else {
                            Logger.d("ACT0001 - data : false = 상단바 노출");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
