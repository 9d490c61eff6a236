package com.evsalix.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;

/**
 * 用户服务
 */

public class UserServeActivity extends BaseActivity{
    /**
     * No presenter is needed because the page displays a local asset and makes no requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_serve);
        initTitleText("用户服务协议", 1);
        initData();
        showLoading(false);
    }

    protected void initData(){
        WebView webView = findViewById(R.id.wv_user_serve);
        WebSettings settings = webView.getSettings();
        //取消缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setBuiltInZoomControls(false);
        // Disabling zoom support also stops pinch zoom, in addition to hiding the controls.
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        // The service agreement is a bundled asset, so it needs no network.
        webView.loadUrl("file:///android_asset/用户协议.html");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // hideLoading runs only when progress reaches 100; earlier updates are ignored.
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
