/*
 * Displays one of several bundled HTML agreements in a WebView, picking the page and the title
 * from the protocolType argument. onCreateView shows the loading indicator before initViews starts
 * loading, and a WebChromeClient hides it once progress reaches 100. The back action closes the
 * fragment through FragmentSwitcher by its class-name tag.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.util.FragmentSwitcher;

import java.util.Objects;

public class UserProtocolFragment extends BaseFragment {

    private static final String logTag = UserProtocolFragment.class.getSimpleName();


    private WebView webView;
    private TextView titleView;


    public UserProtocolFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_protocol, container, false);
        initViews();
        setBackAction();
        showLoading(false);
        return rootView;
    }

    protected void initViews() {
        webView = rootView.findViewById(R.id.protocol_view);
        titleView = rootView.findViewById(R.id.title);

        // Without arguments nothing is loaded and the title keeps its text from the layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Default page, kept when protocolType is missing (read as -1) or is any value other
            // than 1 to 4; in that case the title is also left unchanged.
            String url = "file:///android_asset/protocol.html";
            String data = "";
            if (bundle.getInt("protocolType", -1) == 1) {
                url = "file:///android_asset/protocol.html";
                titleView.setText("用户注册协议");
            } else if (bundle.getInt("protocolType", -1) == 2) {
                url = "file:///android_asset/用户协议.html";
                titleView.setText("用户服务协议");
            }else if (bundle.getInt("protocolType", -1) == 3) {
                url = "file:///android_asset/隐私条款.html";
                titleView.setText("隐私权政策");
            }else if (bundle.getInt("protocolType", -1) == 4) {
                url = "file:///android_asset/top-upagreement.html";
                titleView.setText("充值服务协议");
            }
            initTitleText(data);
            WebSettings webSettings = webView.getSettings();
            // Zoom is turned off entirely: no pinch support, no built-in controls and no on-screen
            // zoom buttons.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
            webSettings.setBuiltInZoomControls(false);//不使用内置缩放控件
            webSettings.setSupportZoom(false);//不支持缩放
            webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮
            webView.loadUrl(url);
            // Only a progress of exactly 100 hides the indicator; earlier values just go to the
            // default handling.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        hideLoading();
                    }
                }
            });
        }
    }

    private void setBackAction() {
        // setBackListener is inherited; this lambda closes the fragment by its class-name tag, and
        // requireNonNull throws if the fragment is detached when back is pressed.
        setBackListener(() -> {
            FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), logTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        });
    }

    @Override
    protected BasePresenter onDestroy2() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }
}
