/*
 * Hosts a web page showing one round's course map in a WebView and bridges it to the native app.
 * invoke puts the round keys into the arguments; onViewCreated reads them, builds the page URL
 * from an encrypted session token and the user's unit and scoring settings, and then configures
 * and loads the WebView. Back presses arrive through a LiveData in the activity-scoped
 * RecordViewModel and are forwarded to the page's JavaScript. The page answers through the
 * "android" bridge, and a GOBACK code is passed back through another LiveData. Loss of network
 * before loading ends in a dialog that finishes the activity.
 */
package com.dorravel.smartcaddie.view.record.fragment;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.configuration.SettingValuesStore;
import com.dorravel.smartcaddie.configuration.setting.items.DefaultScoringMode;
import com.dorravel.smartcaddie.model.UnitDistance;
import com.dorravel.smartcaddie.util.GfsEncTokenEncryptor;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.dorravel.smartcaddie.view.common.BaseFragment;
import com.dorravel.smartcaddie.view.record.viewmodel.RecordViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordCourseFragment extends BaseFragment {
    public static final String TAG = "RecordCourseFragment";

    public static final int DISTANCE_UNIT_METER = 0;
    public static final int DISTANCE_UNIT_YARD = 1;

    private WebView mWebView;
    private View view;

    private RecordViewModel viewModel;

    private String mUrl;

    private boolean mConnectRetried = false;

    /**
     * Uses the no-argument constructor, so all input must travel in the arguments bundle, which
     * the framework restores when it recreates the fragment.
     */
    private static RecordCourseFragment getInstance() {
        RecordCourseFragment fragment = new RecordCourseFragment();
        return fragment;
    }

    public static void invoke(AppCompatActivity activity, int layoutId, long roundSeq, long roundMemberSeq, long localRecordSeq) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        RecordCourseFragment fragment = RecordCourseFragment.getInstance();

        Bundle bundle = new Bundle();
        bundle.putLong("roundSeq", roundSeq);
        bundle.putLong("roundMemberSeq", roundMemberSeq);
        bundle.putLong("localRecordSeq", localRecordSeq);
        fragment.setArguments(bundle);

        // Replaces whatever sits in the layoutId container and tags the fragment with TAG, so it
        // can later be found with findFragmentByTag.
        transaction.replace(layoutId, fragment, TAG);
        transaction.commit();
    }

    /**
     * Read from the arguments in onViewCreated; a missing key yields 0 from getLong.
     */
    private long roundSeq, roundMemberSeq, localRecordSeq;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to the activity, so this fragment and its host share the same
        // mOnBackPressed and mGoBack LiveData.
        viewModel = new ViewModelProvider(requireActivity()).get(RecordViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_record_score, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before initData because the URL embeds roundSeq and roundMemberSeq,
        // and initViews needs the finished URL.
        roundSeq = getArguments().getLong("roundSeq");
        roundMemberSeq = getArguments().getLong("roundMemberSeq");
        localRecordSeq = getArguments().getLong("localRecordSeq");

        initData();
        initViews();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // The session id is joined with the current time in milliseconds by "|" and encrypted, so
        // every screen opening produces a different token.
        final String gfsEncToken = GfsEncTokenEncryptor.aesEncrypt(AuthManager.getGfsSessionId(getContext()) + "|" + new Date().getTime());

        // Example: roundSeq 12, roundMemberSeq 34, meters and Simple scoring give
        // ".../myRounds?gfsEncToken=<token>#/post/list/detail/12/34/map/?distanceUnit=0&scoreEditType=0";
        // everything after "#" stays in the fragment part and is read by the page's script, not
        // sent to the server.
        mUrl = RequestClient.getWebUrl() + "/myRounds?gfsEncToken=" + gfsEncToken + "#/post/list/detail/" + roundSeq + "/" + roundMemberSeq + "/map/" +
                "?distanceUnit=" + myUnit() + "&scoreEditType=" + myScoreType();

        Logger.e(TAG, mUrl);
        Logger.e(TAG, new SimpleDateFormat("yyyy.MM.dd - hh:mm:ss:SSS").format(new Date()));
    }

    private void initViews() {
        mWebView = view.findViewById(R.id.web_view);
        // Fully transparent, so the layout behind shows until the page paints.
        mWebView.setBackgroundColor(0x00000000);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Remote debugging of the page is turned on only when the app is built with the debuggable
        // flag.
        WebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        final WebSettings ws = mWebView.getSettings();

        ws.setSaveFormData(false);
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);
        ws.setDisplayZoomControls(false);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setTextZoom(100);
        ws.setAllowFileAccessFromFileURLs(true);
        ws.setAllowUniversalAccessFromFileURLs(true);

        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //https에서 image 로딩

        // Exposes AndroidBridge to page scripts as window.android, which is how the page calls
        // iwebaction and getHtml.
        mWebView.addJavascriptInterface(new AndroidBridge(), "android");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Logger.e(TAG, url);

                // Each onPageStarted shows the progress dialog and the matching onPageFinished
                // hides it.
                dismissProgressDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                showProgressDialog();
            }

            // Returning true stops the WebView from navigating to the requested URL; such
            // navigations are only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e(TAG, url);

                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every error code except ERROR_CONNECT is only logged, and the page stays as it
                // is.
                super.onReceivedError(view, errorCode, description, failingUrl);

                switch (errorCode) {
                    case ERROR_AUTHENTICATION://서버에서 사용자 인증 실패
                    case ERROR_BAD_URL: //잘못된 URL
                        Logger.e("서버에서 사용자 인증 실패");
                        break;

                    case ERROR_CONNECT: //서버로 연결 실패
                        Logger.e("서버로 연결 실패");
                        // The retry flag is never reset, so a connection failure triggers at most
                        // one reload per fragment instance.
                        if (mConnectRetried) break;
                        mConnectRetried = true;
                        try {
                            mWebView.loadUrl(mUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case ERROR_FAILED_SSL_HANDSHAKE://SSL handshake 수행 실패
                        Logger.e("SSL handshake 수행 실패");
                        break;

                    case ERROR_FILE: //일반 파일 오류
                        Logger.e("일반 파일 오류");
                        break;

                    case ERROR_FILE_NOT_FOUND://파일을 찾을 수 없습니다
                        Logger.e("파일을 찾을 수 없습니다");
                        break;

                    case ERROR_HOST_LOOKUP://서버 또는 프록시 호스트 이름 조회 실패
                        Logger.e("서버 또는 프록시 호스트 이름 조회 실패");
                        break;

                    case ERROR_IO://서버에서 읽거나 서버로 쓰기 실패
                        Logger.e("서버에서 읽거나 서버로 쓰기 실패");
                        break;

                    case ERROR_PROXY_AUTHENTICATION://프록시에서 사용자 인증 실패
                        Logger.e("프록시에서 사용자 인증 실패");
                        break;

                    case ERROR_REDIRECT_LOOP://너무 많은 리디렉션
                        Logger.e("너무 많은 리디렉션");
                        break;

                    case ERROR_TIMEOUT://연결 시간 초과
                        Logger.e("연결 시간 초과");
                        break;

                    case ERROR_TOO_MANY_REQUESTS://페이지 로드중 너무 많은 요청 발생
                        Logger.e("페이지 로드중 너무 많은 요청 발생");
                        break;

                    case ERROR_UNKNOWN: //일반 오류
                        Logger.e("일반 오류");
                        break;

                    case ERROR_UNSUPPORTED_AUTH_SCHEME://지원되지 않는 인증 체계
                        Logger.e("지원되지 않는 인증 체계");
                        break;

                    case ERROR_UNSUPPORTED_SCHEME://URI 가 지원되지 않는 방식
                        Logger.e("URI 가 지원되지 않는 방식");
                        break;
                }
            }

            // Only main-frame failures are passed to the code-based handler; failed images or
            // scripts inside the page are ignored.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }
        });

        // With no connection at start the page is never loaded and the dialog closes the screen; a
        // connection lost later is handled in onReceivedError.
        if (Utils.isConnectedInternet(getContext())) {
            mWebView.loadUrl(mUrl);
        } else {
            checkLoadingComplete();
        }
    }

    private void initEvent() {
        // The fragment is the lifecycle owner, so back events reach it only while it is started.
        viewModel.mOnBackPressed.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if ((boolean) o) {
                    // The flag is reset to false first, so LiveData does not replay a stale true
                    // when the observer is attached again, and the next back press can fire once
                    // more.
                    viewModel.mOnBackPressed.setValue(false);

                    sendGoBack();
                }
            }
        });
    }

    /* 하드웨어 백키 혹은 뷰에서 발생하는 백키 이벤트 발생시 웹에서도 처리하도록 웹 함수 호출 */
    private void sendGoBack() {
        Logger.w(TAG, "sendGoBack() 호출");
        // A javascript: URL runs the script in the loaded page; the page is expected to answer
        // through iwebaction with a GOBACK code when it cannot go back itself.
        this.mWebView.loadUrl("javascript:appInterface.goBack()");
    }

    /* Message from webpage */
    public void executeJavascript(JSONObject json) {
        // Nothing is done if the call arrives before initViews has created the WebView.
        if (mWebView == null) return;

        // Bridge calls arrive on a WebView background thread, while LiveData.setValue must run on
        // the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String code = json.getString("code");
                    Logger.w(TAG, "code : " + code);
                    // Only "GOBACK" has an effect; any other code is only logged, and a JSON
                    // object without "code" throws JSONException, which is caught.
                    if ("GOBACK".equals(code)) {
                        //GOBACK 요청이면 뒤로가는 이벤트
                        viewModel.mGoBack.setValue(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The stored enum name is compared case-insensitively with "Meter", giving 0; any other unit
     * maps to 1 (yard).
     */
    private int myUnit() {
        int ret = 0;

        String myunit = SettingValuesStore.UnitDistnace.getValue(getContext(), UnitDistance.class).name();

        if (myunit.equalsIgnoreCase("Meter")) {
            ret = DISTANCE_UNIT_METER;
        } else {
            ret = DISTANCE_UNIT_YARD;
        }

        return ret;
    }

    private int myScoreType() {
        int ret = 0;
        // A "Simple" scoring mode maps to scoreEditType 0, and every other mode maps to 1.
        String score = SettingValuesStore.ScoringMode.getValue(getContext(), DefaultScoringMode.class).name();

        //Simple
        if (score.equalsIgnoreCase("Simple")) {
            ret = 0;
        }

        else {
            ret = 1;
        }

        return ret;
    }

    private void nativeAppSetting() {
        // Pushes the current distance unit into the loaded page, for example "{distanceUnit:1}"
        // for yards; it only works once the page has defined vm.
        final String func = String.format("javascript:vm.$refs.app.nativeAppSetting({distanceUnit:%d})", myUnit());
        mWebView.loadUrl(func);

        Logger.e(TAG, func);
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way out, and it finishes the
     * whole host activity.
     */
    private void checkLoadingComplete() {
        AlertDialog.Builder errorBuilder = new AlertDialog.Builder(getContext());
        errorBuilder.setMessage(getString(R.string.webview_load_fail_toast)).setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 자바스크립트와 안드로이드가 통신을 하기 위한 클래스
     */
    public class AndroidBridge {
        private String mCallback;

        /**
         * Called from page script with a JSON string; surrounding whitespace is trimmed before
         * parsing, and malformed JSON is caught and only printed.
         */
        @JavascriptInterface
        public void iwebaction(final String inputJsonString) {
            try {
                Logger.i("iwebaction", "inputJsonString = " + inputJsonString.trim());
                JSONObject json = new JSONObject(inputJsonString.trim());

                executeJavascript(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Receives page source from script and only logs it.
         */
        @JavascriptInterface
        public void getHtml(final String html) {
            //page 소스

            Logger.e(TAG, html);
        }
    }
}
