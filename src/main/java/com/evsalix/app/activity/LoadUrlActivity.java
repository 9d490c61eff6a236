/*
 * Shows a web page named by the launching intent and hands the activity itself to the page's
 * script, so page buttons can start coin or card purchases, shares, navigation and a user-info
 * check before loading a follow-up page. A purchase goes through these steps: a bridge call stores
 * the ids and chargeKind and opens a RechargePopup. The Alipay or WeChat choice asks PayPresenter3
 * for an order, and the order callbacks launch the Alipay SDK on a worker thread or send a WeChat
 * PayReq. The outcome returns through PayResultHandler for Alipay or the "WX_PAY" broadcast for
 * WeChat; either leads to a charge query, and onQueryCharge reports analytics from it. Page
 * downloads are queued in DownloadManager, and the same receiver opens the finished file.
 * initViews runs before initData; the receiver registered in initData is removed in onDestroy.
 */
package com.evsalix.app.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.AliPayInfo;
import com.evsalix.app.bean.GetIdInfo;
import com.evsalix.app.bean.InviteShareInfo;
import com.evsalix.app.bean.QueryChargeInfo;
import com.evsalix.app.bean.WeiXinPayInfo;
import com.evsalix.app.presenter.PayPresenter3;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.view.PayResultView;
import com.evsalix.app.widget.RechargePopup;
import com.evsalix.app.widget.SharePopupBuilder;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.LollipopFixedWebView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import app.common.AppConfig;
import app.common.NetworkUtil;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LoadUrlActivity extends BaseActivity<PayPresenter3> implements PayResultView {

    /**
     * Tag for the logged bridge payloads and share outcomes.
     */
    private static final String TAG = LoadUrlActivity.class.getSimpleName();

    private LollipopFixedWebView webView;
    private ImageView backButton;
    private TextView titleView;

    /**
     * URL passed to detailClick; it is loaded only after onUserInfo reports success.
     */
    private String pendingUrl;
    private IWXAPI wxApi;
    /**
     * Last WeChat order; its timestamp is the key queryChargeByTimeStamp uses when the "WX_PAY"
     * broadcast arrives.
     */
    private WeiXinPayInfo wxPayInfo;
    private RechargePopup payPopup;
    private SharePopupBuilder sharePopup;
    private Tencent tencentAuth;

    /**
     * Carries the Alipay result from the pay thread to handleMessage, which reads the activity
     * through ref.
     */
    private PayResultHandler payHandler = new PayResultHandler(this);
    /**
     * goldId, cardId and cardType stay -1 until a goldClick or cardClick payload is parsed.
     */
    private int goldId = -1;
    private int cardId = -1;
    private int cardType = -1;
    /**
     * Filled from the "web_title" extra; while empty, analytics events carry no page_name entry.
     */
    private String pageTitle = "";

    /**
     * Turns the result map posted by either Alipay runnable into a charge query or a toast; it
     * does nothing once ref.get() returns null.
     */
    private static class PayResultHandler extends WeakHandler<LoadUrlActivity> {
        PayResultHandler(LoadUrlActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadUrlActivity activity = ref.get();
            if (activity == null) return;

            // 17 is the only what value posted, and both onAliPayOrder and onAliPayQuery use it.
            if (msg.what == 17) {
                @SuppressWarnings("unchecked")
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                // "9000" starts a server query by tradeNo, and the popup is closed later by
                // onQueryCharge. "6001" shows the cancel toast, and any other status shows the
                // failure toast; in both of those cases the popup is dismissed here.
                String resultStatus = payResult.get("resultStatus");

                if (resultStatus.equals("9000")) {
                    // 支付成功
                    activity.presenter.queryChargeByOrderNo(activity.tradeNo);
                } else if (resultStatus.equals("6001")) {
                    ToastUtil.show(activity, "支付取消");
                    if (activity.payPopup != null) {
                        activity.payPopup.dismiss();
                    }
                } else {
                    ToastUtil.show(activity, "支付失败");
                    if (activity.payPopup != null) {
                        activity.payPopup.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Trade number from the latest Alipay order or query; the 9000 branch of PayResultHandler
     * reads it.
     */
    private String tradeNo;
    /**
     * Serves two actions, "WX_PAY" and download completion, even though its name mentions only
     * downloads.
     */
    private BroadcastReceiver downloadReceiver;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because it sets webView and titleView, which the receiver's
        // later work and the bridge rely on.
        setContentView(R.layout.activity_load_url);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sharePopup != null) {
            sharePopup.dismiss();
        }

        if (payPopup != null) {
            payPopup.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered in initData during onCreate, so it is non-null here and is
        // unregistered exactly once.
        super.onDestroy();
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }

        if (sharePopup != null) {
            sharePopup.dismiss();
        }

        if (payPopup != null) {
            payPopup.dismiss();
        }

    }

    /**
     * Creates the WeChat and QQ SDK handles and registers one receiver for WeChat pay results and
     * finished downloads.
     */
    protected void initData() {

        //微信授权
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);

        //QQ创建实例
        if (tencentAuth == null) {
            // tencentAuth is created only once and is used only for the QQ install check in the
            // share popup.
            tencentAuth = Tencent.createInstance(AppConfig.TENCENT_APP_ID, getApplicationContext());
        }

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A stored WeChat result of 0 leads to a charge query by the order timestamp. Any
                // other value, or a missing wxPayInfo, does nothing, and the popup stays open.
                if (Objects.equals(intent.getAction(), "WX_PAY")) {
                    if (AppPrefs.getWxPayResult() == 0) {
                        if (wxPayInfo != null) {
                            presenter.queryChargeByTimeStamp(wxPayInfo.getTimestamp());
                        }
                    }

                } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    // -1 is used when the extra is absent; DownloadManager then finds no file for
                    // that id.
                    long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    if (manager != null) {
                        String type = manager.getMimeTypeForDownloadedFile(downloadID);
                        if (TextUtils.isEmpty(type)) {
                            type = "*/*";
                        }
                        // getUriForDownloadedFile returns null when the download did not succeed,
                        // and in that case nothing is opened.
                        Uri uri = manager.getUriForDownloadedFile(downloadID);
                        if (uri != null) {
                            Intent handlerIntent = new Intent(Intent.ACTION_VIEW);
                            handlerIntent.setDataAndType(uri, type);
                            // If no app can open the file, the exception is logged and the file
                            // stays in Downloads.
                            try {
                                context.startActivity(handlerIntent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WX_PAY");
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Both actions share the one receiver, and onReceive branches on the action string.
        registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    protected PayPresenter3 createPresenter() {
        return new PayPresenter3();
    }

    /**
     * Binds the views, wires back navigation and, only when extras exist, loads "url_web" and
     * configures the WebView and the script bridge.
     */
    private void initViews() {
        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.imageView2);
        titleView = findViewById(R.id.title);

        // The on-screen back arrow follows the same rule as the back key: it steps back in page
        // history while there is any, and otherwise closes the activity.
        backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
                syncTitle();
            } else {
                finish();
            }
        });

        Bundle data = getIntent().getExtras();
        // With no extras, no page, client, settings or bridge is set, and the WebView stays blank.
        if (data != null) {
            Log.i("TAG", data.getString("url_web"));
            pageTitle = data.getString("web_title", "");
            webView.loadUrl(data.getString("url_web"));
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String s) {
                    // Only the opened page's host stays in this view, which carries the page
                    // bridge; a link to another host goes to the system browser.
                    Uri target = Uri.parse(s);
                    // Links to the same host as "url_web" load in this view; a link to a different
                    // host is opened in the system browser instead. Because Objects.equals is
                    // used, two null hosts also count as a match.
                    if (Objects.equals(target.getHost(), Uri.parse(data.getString("url_web")).getHost())) {
                        return false;
                    }
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // A request whose URL does not begin with "http" (https matches that prefix
                    // too) is sent to an outside app as ACTION_VIEW. Returning null then lets the
                    // WebView carry on loading it itself. This callback fires for subresources as
                    // well as pages.
                    if (!request.getUrl().toString().startsWith("http") && !request.getUrl().toString().startsWith("https")) {
                        try {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LoadUrlActivity.this.startActivity(in);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }
                    return super.shouldInterceptRequest(view, request);
                }
            });

            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on for the page to reach the bridge methods registered below.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowContentAccess(true);

            //打开本地缓存提供JS调用，至关重要
            webSettings.setDomStorageEnabled(true);

            // 关闭内置缩放控件
            webSettings.setBuiltInZoomControls(false);

            // 设置webview推荐使用的窗口
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            // 自动打开Window
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            // 设置webview加载的页面的模式
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // On API 21 and up, http resources are allowed inside https pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 设置可以允许混合模式
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            webView.setWebChromeClient(new WebChromeHandler());
            // The same activity object is registered under two names, so script can call any
            // @JavascriptInterface method through either "invitef" or "activity".
            webView.addJavascriptInterface(this, "invitef");
            webView.addJavascriptInterface(this, "activity");
            webView.setDownloadListener(new FileDownloadListener());
        }
    }

    /**
     * Hides the loading indicator once progress reaches 100 and refreshes the title bar whenever
     * the page reports a title.
     */
    private class WebChromeHandler extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (newProgress == 100) {
                hideLoading();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            syncTitle();
        }
    }

    /**
     * Sends every download the page starts to startDownload, discarding the user agent and content
     * length.
     */
    private class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            startDownload(url, contentDisposition, mimetype);
        }
    }

    /**
     * Queues a download that runs only on Wi-Fi, with metered networks excluded, and saves it
     * under the public Downloads folder. The file name is guessed from the URL, the
     * Content-Disposition header and the MIME type. The completion broadcast is handled by the
     * receiver in initData, which opens the file.
     */
    private void startDownload(String url, String contentDisposition, String mimetype) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.setAllowedOverMetered(false);
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    /**
     * Takes the title from the current back/forward history item instead of from onReceivedTitle's
     * argument, so it also works after goBack.
     */
    private void syncTitle() {
        WebBackForwardList list = webView.copyBackForwardList();
        WebHistoryItem item = list.getCurrentItem();
        if (item != null) {
            titleView.setText(item.getTitle());
        }
    }

    /**
     * Called by page script with a JSON payload holding the card's id and type. It records a
     * button-click event, stores the ids, and marks chargeKind 2 so onQueryCharge reports a card
     * purchase. Bridge calls arrive off the main thread, so the popup is built inside
     * runOnUiThread.
     */
    @JavascriptInterface
    public void cardClick(String data) {
        Log.i(TAG, data);

        Map<String, Object> map = new HashMap<>();

        // page_name is added only when the intent supplied a title.
        if (!pageTitle.equals("")) {
            map.put("page_name", pageTitle);
        }

        map.put("btn_name", "包段卡购买");
        AnalysysAgent.track(this, "btn_click", map);

        GetIdInfo getIdInfo = JSON.parseObject(data, GetIdInfo.class);
        // If the payload parses to null, only the click event is recorded, and no popup appears.
        if (getIdInfo != null) {
            // 这里拿到的是卡的id
            cardId = getIdInfo.getId();
            cardType = getIdInfo.getType();
            chargeKind = 2;

            runOnUiThread(() -> {
                payPopup = new RechargePopup(this);
                payPopup.setAliListener(() -> {
                    // payChannel is 1 for Alipay and 2 for WeChat. The loading indicator shown
                    // after the order request is hidden by the matching order callback.
                    payChannel = 1;
                    presenter.createAliPayForCard(cardId, cardType);

                    showLoading(false);
                });

                payPopup.setWxListener(() -> {
                    payChannel = 2;
                    presenter.createWeiXinPayForCard(cardId, cardType);

                    showLoading(false);
                });

                // The popup is centered over the WebView with a y offset of 200 pixels.
                payPopup.createView().showAtLocation(webView, Gravity.CENTER, 0, 200);
            });
        }
    }

    /**
     * Works like cardClick for coin purchases, but chargeKind is set inside the UI runnable, and
     * the type is read from the parsed payload on each tap rather than stored in a field.
     */
    @JavascriptInterface
    public void goldClick(String data) {
        Map<String, Object> map = new HashMap<>();

        if (!pageTitle.equals("")) {
            map.put("page_name", pageTitle);
        }

        map.put("btn_name", "金币购买");
        AnalysysAgent.track(this, "btn_click", map);

        Log.i(TAG, data);
        GetIdInfo getIdInfo = JSON.parseObject(data, GetIdInfo.class);
        if (getIdInfo != null) {
            // 这里拿到的是金币的id
            goldId = getIdInfo.getId();

            runOnUiThread(() -> {
                chargeKind = 1;

                payPopup = new RechargePopup(this);
                payPopup.setAliListener(() -> {
                    payChannel = 1;
                    presenter.createAliPayForGift(goldId, getIdInfo.getType());

                    showLoading(false);
                });
                payPopup.setWxListener(() -> {
                    payChannel = 2;
                    presenter.createWeiXinPayForGift(goldId, getIdInfo.getType());

                    showLoading(false);
                });
                payPopup.createView().showAtLocation(webView, Gravity.CENTER, 0, 200);
            });
        }
    }

    /**
     * Stores the URL and asks the presenter for user info; onUserInfo loads the URL only if that
     * request succeeds.
     */
    @JavascriptInterface
    public void detailClick(String url) {
        pendingUrl = url;
        presenter.loadUserInfo();

        showLoading(false);
    }

    /**
     * Parses share text, link and image URL from the page and opens a share popup with four
     * targets. WeChat, Moments and Weibo download the image on a new thread and pass the bitmap.
     * QQ passes the image URL, so no thread is needed for it. A malformed image URL ends the share
     * silently, and an IO failure is only logged.
     */
    @JavascriptInterface
    public void inviteBtnA(String data) {
        Log.i(TAG, data);
        InviteShareInfo info = JSON.parseObject(data, InviteShareInfo.class);
        if (info != null) {

            runOnUiThread(() -> {
                //分享事件
                sharePopup = new SharePopupBuilder(this);
                sharePopup.setWechatListener(() -> {
                    //微信好友
                    boolean userWx = wxApi.isWXAppInstalled();
                    if (userWx) {
                        //分享
                        new Thread(() -> {
                            URL imageurl = null;

                            try {
                                imageurl = new URL(info.getImagePath());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                            if (imageurl != null) {

                                HttpURLConnection conn = null;
                                InputStream is = null;
                                try {
                                    conn = (HttpURLConnection) imageurl.openConnection();
                                    conn.setDoInput(true);
                                    conn.connect();
                                    is = conn.getInputStream();
                                    Bitmap bitmap = BitmapFactory.decodeStream(is);

                                    ShareParams shareParams = new ShareParams();
                                    shareParams.setShareType(3);
                                    shareParams.setTitle(info.getTitle());
                                    shareParams.setText(info.getContent());
                                    shareParams.setUrl(info.getGotoUrl());
                                    shareParams.setImageData(bitmap);


                                    JShareInterface.share(Wechat.Name, shareParams, shareListener);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Closes the stream and the connection whether the download
                                    // succeeded or failed.
                                    NetworkUtil.closeQuietly(is, conn);
                                }
                            }
                        }).start();

                    } else {
                        ToastUtil.show(this, "请先安装微信客户端");
                    }
                });

                sharePopup.setMomentsListener(() -> {
                    //微信朋友圈
                    boolean userWx = wxApi.isWXAppInstalled();
                    if (userWx) {
                        //分享
                        new Thread(() -> {
                            URL imageurl = null;

                            try {
                                imageurl = new URL(info.getImagePath());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                            if (imageurl != null) {

                                HttpURLConnection conn = null;
                                InputStream is = null;
                                try {
                                    conn = (HttpURLConnection) imageurl.openConnection();
                                    conn.setDoInput(true);
                                    conn.connect();
                                    is = conn.getInputStream();
                                    Bitmap bitmap = BitmapFactory.decodeStream(is);

                                    ShareParams shareParams = new ShareParams();
                                    shareParams.setShareType(3);
                                    shareParams.setTitle(info.getTitle());
                                    shareParams.setText(info.getContent());
                                    shareParams.setUrl(info.getGotoUrl());
                                    shareParams.setImageData(bitmap);


                                    JShareInterface.share(WechatMoments.Name, shareParams, shareListener);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    NetworkUtil.closeQuietly(is, conn);
                                }
                            }
                        }).start();

                    } else {
                        ToastUtil.show(this, "请先安装微信客户端");
                    }
                });

                // Unlike the other targets, Weibo has no install check before it shares.
                sharePopup.setWeiboListener(() -> {
                    new Thread(() -> {
                        URL imageurl = null;

                        try {
                            imageurl = new URL(info.getImagePath());
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }

                        if (imageurl != null) {

                            HttpURLConnection conn = null;
                            InputStream is = null;
                            try {
                                conn = (HttpURLConnection) imageurl.openConnection();
                                conn.setDoInput(true);
                                conn.connect();
                                is = conn.getInputStream();
                                Bitmap bitmap = BitmapFactory.decodeStream(is);

                                ShareParams shareParams = new ShareParams();
                                shareParams.setShareType(3);
                                shareParams.setTitle(info.getTitle());
                                shareParams.setText(info.getContent());
                                shareParams.setUrl(info.getGotoUrl());
                                shareParams.setImageData(bitmap);


                                JShareInterface.share(SinaWeibo.Name, shareParams, shareListener);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                NetworkUtil.closeQuietly(is, conn);
                            }
                        }
                    }).start();
                });

                sharePopup.setQqListener(() -> {
                    //判断是否安装有qq APP
                    boolean isQQAppValable = tencentAuth.isQQInstalled(this);

                    if (isQQAppValable) {
                        //分享
                        ShareParams shareParams = new ShareParams();
                        shareParams.setShareType(3);
                        shareParams.setTitle(info.getTitle());
                        shareParams.setText(info.getContent());
                        shareParams.setUrl(info.getGotoUrl());
                        shareParams.setImageUrl(info.getImagePath());

                        JShareInterface.share(QQ.Name, shareParams, shareListener);
                    } else {
                        ToastUtil.show(this, "请先安装QQ");
                    }
                });

                // The share popup is anchored to the bottom edge of the WebView.
                sharePopup.create().showAtLocation(webView, Gravity.BOTTOM, 0, 0);
            });
        }
    }

    /**
     * Lets the page close itself. It finishes the activity and sends a "TO_PERSON" broadcast that
     * other components can react to.
     */
    @JavascriptInterface
    public void recall() {
        runOnUiThread(() -> {
            finish();
            Intent intent = new Intent("TO_PERSON");
            sendBroadcast(intent);
        });
    }

    /**
     * Records a button-click event, then opens MallActivity. Both steps run on the main thread.
     */
    @JavascriptInterface
    public void gotoStore() {
        runOnUiThread(() -> {
            Map<String, Object> map = new HashMap<>();

            if (!pageTitle.equals("")) {
                map.put("page_name", pageTitle);
            }

            map.put("btn_name", "跳转商城");
            AnalysysAgent.track(this, "btn_click", map);

            ActivityNavigator.start(this, MallActivity.class);
        });
    }

    /**
     * Opens a QQ chat through an mqqwpa URL. Any failure to start it, such as no app handling the
     * scheme, shows an install-QQ toast.
     */
    @JavascriptInterface
    public void gotoQQ() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000001";//uin是发送过去的qq号码
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ToastUtil.show(LoadUrlActivity.this, "请先安装QQ！");
                }
            }
        });
    }

    /**
     * For all three outcomes (done, error, cancel), the share popup is closed; only onComplete
     * also logs whether the platform client is valid.
     */
    private PlatActionListener shareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            boolean isShare = JShareInterface.isClientValid(platform.getName());

            Log.i(TAG, "------------------------------分享" + isShare);
            if (sharePopup != null) {
                sharePopup.dismiss();
            }

        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Log.i(TAG, "--------------------------------分享失败");
            if (sharePopup != null) {
                sharePopup.dismiss();
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.i(TAG, "-------------------------------分享取消");
            if (sharePopup != null) {
                sharePopup.dismiss();
            }
        }
    };

    /**
     * 记录支付渠道
     */
    private int payChannel;

    /**
     * -1 before any purchase, 1 for coins, 2 for cards. It stays at the last purchase's value and
     * decides which analytics event onQueryCharge sends.
     */
    private int chargeKind = -1;

    @Override
    public void onPageLoaded() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history exists, the back key steps back and is consumed. Without history, the
        // activity finishes, and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {       //表示按返回键
            if (webView.canGoBack()) {
                webView.goBack();       //后退
                syncTitle();
                return true;            //已处理
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the Alipay order on a new thread and records its trade number. The payV2 call waits on
     * the SDK, and its result map is posted as message 17 to payHandler. If the code is 0 but
     * aliPayInfo is null, nothing happens and the popup stays open. A non-zero code shows the
     * server message and closes the popup.
     */
    @Override
    public void onAliPayOrder(int code, String msg, AliPayInfo aliPayInfo) {
        hideLoading();
        if (code == 0) {
            if (aliPayInfo != null) {
                Runnable payRunnable = () -> {
                    PayTask payTask = new PayTask(LoadUrlActivity.this);
                    Map<String, String> payResult = payTask.payV2(aliPayInfo.getBody(), true);
                    Message message = new Message();
                    message.what = 17;
                    message.obj = payResult;
                    payHandler.sendMessage(message);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();

                tradeNo = aliPayInfo.getQutTradeNo();
            }

        } else {
            ToastUtil.show(this, msg);
            if (payPopup != null) {
                payPopup.dismiss();
            }
        }
    }

    /**
     * Sends the WeChat order as a PayReq. packageValue is fixed at "Sign=WXPay", and the other
     * fields are copied from the server order. The result comes back later through the "WX_PAY"
     * broadcast. wxPayInfo is stored before the install check, so it is set even when WeChat is
     * missing.
     */
    @Override
    public void onWeiXinPayOrder(int code, String msg, WeiXinPayInfo weiXinPayInfo) {
        hideLoading();
        if (code == 0) {
            if (weiXinPayInfo != null) {
                wxPayInfo = weiXinPayInfo;
                boolean isWxPay = wxApi.isWXAppInstalled();
                if (isWxPay) {

                    PayReq request = new PayReq();
                    request.appId = wxPayInfo.getAppid();
                    request.nonceStr = wxPayInfo.getNonce_str();
                    request.packageValue = "Sign=WXPay";
                    request.sign = wxPayInfo.getSign();
                    request.partnerId = wxPayInfo.getPartnerid();
                    request.prepayId = wxPayInfo.getPrepay_id();
                    request.timeStamp = wxPayInfo.getTimestamp();
                    wxApi.sendReq(request);

                } else {
                    ToastUtil.show(this, "请先安装微信客户端");
                }
            }
        } else {
            ToastUtil.show(this, msg);
            if (payPopup != null) {
                payPopup.dismiss();
            }
        }
    }

    /**
     * Reports a finished charge. With code 0, it dismisses the popup and fills two event maps
     * whose fields depend on chargeKind; method 1 is written as Alipay, method 2 as WeChat, and
     * any other method value leaves that key out. A null queryCharge still sends the events, with
     * empty maps.
     */
    @Override
    public void onQueryCharge(int code, String msg, QueryChargeInfo queryCharge) {
        hideLoading();
        if (code == 0) {
            if (payPopup != null) {
                payPopup.dismiss();
            }

            Map<String, Object> eventDetail = new HashMap<>();
            Map<String, Object> eventPrice = new HashMap<>();

            if (queryCharge != null) {

                // 充值
                if (chargeKind == 1) {
                    eventDetail.put("coin_count", queryCharge.getCoinCount());
                    eventDetail.put("coin_price", queryCharge.getCoinPrice());
                    if (queryCharge.getCoinChargeMethod() == 1) {
                        eventDetail.put("coin_charge_method", "支付宝");
                    } else if (queryCharge.getCoinChargeMethod() == 2) {
                        eventDetail.put("coin_charge_method", "微信");
                    }

                    eventPrice.put("price_total", queryCharge.getCoinPrice());
                    eventPrice.put("price_type", "充值");

                } // 卡
                else if (chargeKind == 2) {
                    eventDetail.put("card_type", queryCharge.getCardType());
                    eventDetail.put("card_price", queryCharge.getCardPrice());
                    eventDetail.put("card_discount", queryCharge.getCardDiscount());
                    eventDetail.put("card_charge_amount", queryCharge.getCardChargeAmount());

                    if (queryCharge.getCardChargeMethod() == 1) {
                        eventDetail.put("card_charge_method", "支付宝");
                    } else if (queryCharge.getCardChargeMethod() == 2) {
                        eventDetail.put("card_charge_method", "微信");
                    }

                    eventPrice.put("price_total", queryCharge.getCardChargeAmount());
                    eventPrice.put("price_type", "购卡");
                    eventPrice.put("card_type", queryCharge.getCardType());
                }

                String tradeStatus;
                // tradeStatus is preferred, and status is used when it is null.
                if (queryCharge.getTradeStatus() == null) {
                    tradeStatus = queryCharge.getStatus();
                } else {
                    tradeStatus = queryCharge.getTradeStatus();
                }

                // The match ignores case and looks for a substring. For example, "TRADE_SUCCESS"
                // lowers to "trade_success", which counts as success and shows the success toast.
                if (tradeStatus.toLowerCase().contains("success")) {
                    ToastUtil.show(this, "支付成功！");
                    eventDetail.put("is_success", true);
                    eventPrice.put("is_success", true);
                } else {
                    eventDetail.put("is_success", false);
                    eventPrice.put("is_success", false);
                    ToastUtil.show(this, msg);
                }
            }

            // The coin or card event is sent only when chargeKind is 1 or 2, but the "price" event
            // is sent every time.
            if (chargeKind == 1) {
                AnalysysAgent.track(activity, "coin_charge", eventDetail);
            } else if (chargeKind == 2) {
                AnalysysAgent.track(this, "card_charge", eventDetail);
            }

            AnalysysAgent.track(this, "price", eventPrice);

        } else {
            // A failed query records is_success false in both events and shows the server message.
            Map<String, Object> eventDetail = new HashMap<>();
            eventDetail.put("is_success", false);

            Map<String, Object> eventPrice = new HashMap<>();
            eventPrice.put("is_success", false);

            ToastUtil.show(this, msg);

            if (chargeKind == 1) {
                AnalysysAgent.track(activity, "coin_charge", eventDetail);
            } else if (chargeKind == 2) {
                AnalysysAgent.track(this, "card_charge", eventDetail);
            }

            AnalysysAgent.track(this, "price", eventPrice);
        }
    }

    /**
     * Hides the indicator from detailClick, then either loads pendingUrl on success or shows the
     * server message.
     */
    @Override
    public void onUserInfo(int code, String msg, UserInfo userInfo) {
        hideLoading();
        if (code == 0) {
            if (pendingUrl != null) {
                webView.loadUrl(pendingUrl);
            }
        } else {
            ToastUtil.show(this, msg);
        }
    }

    /**
     * Does the same as onWeiXinPayOrder, but wxPayInfo is replaced only after the request is
     * actually sent, so an uninstalled WeChat leaves the earlier order in place.
     */
    @Override
    public void onWeiXinPayQuery(int code, String msg, WeiXinPayInfo info) {
        hideLoading();
        if (code == 0) {
            if (info != null) {
                boolean isWxPay = wxApi.isWXAppInstalled();
                if (isWxPay) {

                    PayReq request = new PayReq();
                    request.appId = info.getAppid();
                    request.nonceStr = info.getNonce_str();
                    request.packageValue = "Sign=WXPay";
                    request.sign = info.getSign();
                    request.partnerId = info.getPartnerid();
                    request.prepayId = info.getPrepay_id();
                    request.timeStamp = info.getTimestamp();
                    wxApi.sendReq(request);
                    wxPayInfo = info;
                } else {
                    ToastUtil.show(this, "请先安装微信客户端");
                }
            }

        } else {
            ToastUtil.show(this, msg);
            if (payPopup != null) {
                payPopup.dismiss();
            }
        }
    }

    /**
     * Follows the same steps as onAliPayOrder: it pays on a worker thread, posts message 17 and
     * records the trade number.
     */
    @Override
    public void onAliPayQuery(int code, String msg, AliPayInfo aliPayInfo) {
        hideLoading();
        if (code == 0) {
            if (aliPayInfo != null) {
                Runnable payRunnable = () -> {
                    PayTask payTask = new PayTask(LoadUrlActivity.this);
                    Map<String, String> payResult = payTask.payV2(aliPayInfo.getBody(), true);
                    Message message = new Message();
                    message.what = 17;
                    message.obj = payResult;
                    payHandler.sendMessage(message);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();

                tradeNo = aliPayInfo.getQutTradeNo();
            }


        } else {
            ToastUtil.show(this, msg);
            if (payPopup != null) {
                payPopup.dismiss();
            }
        }
    }

    /**
     * After the base class handles the expired token, this page closes.
     */
    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        finish();
    }
}
