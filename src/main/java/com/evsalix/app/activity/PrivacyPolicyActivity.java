package com.evsalix.app.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;

/**
 * 隐私权政策
 */

public class PrivacyPolicyActivity extends BaseActivity {
    /**
     * No presenter is needed because the page only shows a bundled HTML file and makes no
     * requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        initTitleText("隐私权政策", 1);
        initData();
        showLoading(false);
    }

    protected void initData() {
        WebView webView = findViewById(R.id.wv_privacy_policy);
        WebSettings settings = webView.getSettings();
        //取消缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Turning off zoom support as well as the controls also stops pinch zoom, not just the
        // on-screen buttons.
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        // The file comes from the app's assets folder, so no network is needed.
        webView.loadUrl("file:///android_asset/隐私条款.html");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading indicator is hidden only when progress reaches 100, not on partial
                // loads.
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
