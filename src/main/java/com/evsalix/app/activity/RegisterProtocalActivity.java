package com.evsalix.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;

/*
 *  注册协议
 */
public class RegisterProtocalActivity extends BaseActivity {
    /**
     * No presenter is needed because this page only shows a bundled HTML file.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocal);
        initTitleText("用户注册协议", 1);
        // Here the indicator is shown before initData, so it is already visible when the page
        // starts loading.
        showLoading(false);
        initData();
    }


    protected void initData() {
        WebView webView = findViewById(R.id.wv_register_protocol);
        WebSettings settings = webView.getSettings();
        //取消缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setBuiltInZoomControls(false);
        // Disabling zoom support also blocks pinch zoom, not just the buttons.
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        // The agreement is read from the app's assets, so it loads without a network.
        webView.loadUrl("file:///android_asset/protocol.html");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The indicator is hidden only at full progress; partial progress leaves it
                // showing.
                if (newProgress == 100) {
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void onPageLoaded() {

    }
}
