/*
 * Shows one of several bundled HTML pages in a WebView, with the title and asset chosen by the
 * protocolType extra (1 to 9). Zooming is turned off for the page. A loading indicator is shown at
 * creation and hidden once the page reports full progress.
 */
package com.evsalix.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;

public class ProtocolActivity extends BaseActivity {

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Default title, kept when protocolType is missing or outside 1 to 9.
        initTitleText("用户注册协议", 1);

        showLoading(false);
        initData();
    }

    protected void initData() {
        WebView wv_register_protocol = findViewById(R.id.wv_register_protocol);
        //设置网页适合手机屏幕
        WebSettings settings = wv_register_protocol.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //不显示webview缩放按钮
        settings.setBuiltInZoomControls(false);
        //不支持缩放网页
        settings.setSupportZoom(false);
        //不显示webview缩放按钮
        settings.setDisplayZoomControls(false);

        Bundle bundle = getIntent().getExtras();
        // Without extras no page is loaded, and the progress listener below is never attached.
        if (bundle == null) {
            return;
        }

        int protocolType = bundle.getInt("protocolType", -1);
        // An unknown type loads no page, but the progress listener is still attached.
        switch (protocolType) {
            case 1:
                initTitleText("用户注册协议", 1);
                wv_register_protocol.loadUrl("file:///android_asset/protocol.html");
                break;
            case 2:
                initTitleText("隐私权政策", 1);
                wv_register_protocol.loadUrl("file:///android_asset/隐私条款.html");
                break;
            case 3:
                initTitleText("用户服务协议", 1);
                wv_register_protocol.loadUrl("file:///android_asset/用户协议.html");
                break;
            case 4:
                initTitleText("充值服务协议", 1);
                wv_register_protocol.loadUrl("file:///android_asset/top-upagreement.html");
                break;
            case 5:
                initTitleText("分享任务规则", 1);
                wv_register_protocol.loadUrl("file:///android_asset/share.html");
                break;
            case 6:
                initTitleText("好友邀请规则", 1);
                wv_register_protocol.loadUrl("file:///android_asset/recruit.html");
                break;
            case 7:
                initTitleText("规则说明", 1);
                wv_register_protocol.loadUrl("file:///android_asset/card.html");
                break;
            case 8:
                initTitleText("免费区规则", 1);
                wv_register_protocol.loadUrl("file:///android_asset/freeGame.html");
                break;
            case 9:
                initTitleText("会员成长体系规则", 1);
                wv_register_protocol.loadUrl("file:///android_asset/member.html");
                // The cast requires the WebView's parent to be a LinearLayout; for the member page
                // the margins are set to zero.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wv_register_protocol.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                break;
        }

        // Registered after loadUrl; reaching progress 100 is the only point where this screen
        // hides its loading indicator.
        wv_register_protocol.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    hideLoading();
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }
}
