/*
 * Shows one web page in a WebView under a title bar, reading "title" and "url" once in onCreate;
 * an empty url leaves the view blank. The back arrow, the bottom back button and the system back
 * key first step back through the page history, while the close button shown for "topBtnX" leaves
 * at once.
 */
package com.dorravel.smartcaddie.view.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorravel.smartcaddie.databinding.ActivityWebviewBinding;
import com.dorravel.smartcaddie.view.common.BaseActivity;

/**
 * The app's web-page viewer (terms, privacy, location terms, FAQ, links): extras "url", "title",
 * and "topBtnX" for a close button in place of the back arrow.
 */
public class WebViewActivity extends BaseActivity {
    private ActivityWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = getIntent().getStringExtra("title");
        binding.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        boolean topBtnX = getIntent().getBooleanExtra("topBtnX", false);
        // Only one of the two top buttons shows: close when topBtnX is true, the back arrow
        // otherwise.
        binding.btnClose.setVisibility(topBtnX ? View.VISIBLE : View.GONE);
        binding.btnTopBack.setVisibility(topBtnX ? View.GONE : View.VISIBLE);
        binding.btnClose.setOnClickListener(v -> finish());
        binding.btnTopBack.setOnClickListener(v -> onBackPressed());
        binding.btnBack.setOnClickListener(v -> onBackPressed());

        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, followed links load inside this view instead of being handed
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, two backs return to the first page and a third
        // closes the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
