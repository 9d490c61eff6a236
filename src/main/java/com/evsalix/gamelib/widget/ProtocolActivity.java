/*
 * An activity that shows an agreement page in a WebView. It inflates the layout and disables
 * zooming. It then reads the "protocolType" extra: type 4 loads a bundled HTML asset and sets the
 * matching title. Without extras, initData returns before the back button listener is attached.
 */
package com.evsalix.gamelib.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * 显示协议文本内容
 */
public class ProtocolActivity extends AppCompatActivity {

    private ImageView backButton;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_lib_protocal);
        initData();
    }

    protected void initData() {
        backButton = findViewById(ViewIds.img_back);

        TextView tv_protocol_title = findViewById(ViewIds.tv_protocol_title);

        WebView wv_register_protocol = findViewById(ViewIds.webview_protocol);
        WebSettings webSettings = wv_register_protocol.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置内置的缩放控件。
        webSettings.setBuiltInZoomControls(false);
        // 设置是否支持缩放。
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        //获取上个界面传递过来的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields -1, which matches no branch, leaving the WebView blank and the
            // title as the layout sets it.
            int protocolType = bundle.getInt("protocolType", -1);
            // 4 为充值协议
            if (protocolType == 4) {
                wv_register_protocol.loadUrl("file:///android_asset/top-upagreement.html");
                tv_protocol_title.setText("充值服务协议");
            }
        } else {
            // Returning here skips the chrome client and the back button listener below.
            return;
        }
        wv_register_protocol.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only passes to the default handler; progress is not shown anywhere.
                super.onProgressChanged(view, newProgress);
            }

        });

        // finish closes this screen and returns to the one that started it.
        backButton.setOnClickListener((v) -> finish());


    }


}
