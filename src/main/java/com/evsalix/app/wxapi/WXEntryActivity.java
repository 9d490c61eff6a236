/*
 * Receives the WeChat SDK callback and, on a successful auth reply, runs two chained HTTP
 * requests: first it exchanges the code for an access token, then it fetches the user's profile
 * with that token and openid. The loading dialog shown in `onCreate` stays up until a terminal
 * branch calls `hideLoading` and `finish`. The OkHttp callbacks can arrive off the main thread, so
 * toasts, dialogs and `finish` are posted through `runOnUiThread`. On success the profile is saved
 * to AppPrefs and broadcast as `"WECHAT_LOGIN_RETURN"` with the extra `"wxLoginUserInfo"`.
 */
package com.evsalix.app.wxapi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.jiguang.share.wechat.WeChatHandleActivity;

import com.alibaba.fastjson.JSON;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.bean.WXUserInfo;
import com.evsalix.app.bean.WeChatTokenInfo;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.gamelib.widget.LoadingDialogBuilder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConfig;
import app.common.ToastUtil;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public class WXEntryActivity extends WeChatHandleActivity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private IWXAPI wxApi;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the intent is handled, so progress stays visible across both network
        // round-trips; false keeps touches outside from cancelling it.
        showLoading(false);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        wxApi.registerApp(AppConfig.WX_APP_ID);
        try {
            // `handleIntent` dispatches to `onReq`/`onResp` on this object. A false result means
            // the intent carried no WeChat message, so the screen closes at once.
            boolean result=wxApi.handleIntent(getIntent(), this);
            if(!result){
                hideLoading();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removing the exit animation keeps this transient screen from visibly sliding away.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so its window does not outlive the activity, whichever path led to
        // destruction.
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to this activity are also routed into the SDK dispatcher.
        wxApi.handleIntent(data,this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` makes `getIntent` return the newest intent. The screen then closes right
        // after dispatching, without waiting for any request that `onResp` started.
        setIntent(intent);
        wxApi.handleIntent(intent,this);
        hideLoading();
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
      
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(TAG, "errCode:" + baseResp.errCode);
        // Only ERR_OK continues the login. Sent-failed and cancel close without clearing the
        // token. Every other code clears the token and closes.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                hideLoading();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK://用户同意
                // Only an auth reply carries a code; any other reply simply closes this screen.
                if (!(baseResp instanceof SendAuth.Resp)) {
                    hideLoading();
                    finish();
                    break;
                }
                // The code is passed on for the token exchange, and the loading dialog stays up
                // until the user-info step ends.
                String code = ((SendAuth.Resp) baseResp).code;
                requestAccessToken(code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消操作
                ToastUtil.show(this,"取消登录");
                hideLoading();
                finish();
                break;
            default:
                ToastUtil.show(this,"微信授权失败！");
                AppPrefs.clearTokenInfo();
                hideLoading();
                finish();
                break;
        }
    }

    /**
     * 获取accessToken
     */
    private void requestAccessToken(String code){
        // A network failure clears any stored token before closing.
        ApiHttpClient httpClient = ApiHttpClient.getInstance();
        httpClient.getAccessToken(code, new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                runOnUiThread(()->{
                    ToastUtil.showToast(WXEntryActivity.this, "获取token值失败");
                    AppPrefs.clearTokenInfo();
                    hideLoading();
                    finish();
                });
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                // The body is read once in full on the callback thread, and parsing also happens
                // here, before switching to the UI thread.
                String json = response.body().string();
                Log.i(TAG, json);
                WeChatTokenInfo info = JSON.parseObject(json,WeChatTokenInfo.class);
                // A null parse result is handled like a network failure: the token is cleared, a
                // toast is shown and the screen closes.
                if (info == null) {
                    runOnUiThread(()->{
                        ToastUtil.showToast(WXEntryActivity.this, "获取token值失败");
                        AppPrefs.clearTokenInfo();
                        hideLoading();
                        finish();
                    });
                    return;
                }
                //请求用户信息
                requestUserInfo(info.getAccess_token(),info.getOpenid());
                //保存token值
                AppPrefs.saveTokenInfo(info);

            }
        });

    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo(String access_token, String openId) {
        // A failure in this second step clears the stored WeChat user info but leaves in place the
        // token saved by the first step.
        ApiHttpClient httpClient = ApiHttpClient.getInstance();
        httpClient.getWxUserInfo(access_token, openId, new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                runOnUiThread(()->{
                    ToastUtil.showToast(WXEntryActivity.this,"获取个人信息失败");
                    AppPrefs.clearWxUserInfo();
                    hideLoading();
                    finish();
                });
            }

            @Override
            public void onResponse(Call httpCall, Response httpResponse) throws IOException {
                String json = httpResponse.body().string();
                Log.i(TAG, json);
                // Unlike the token step, the parse, save and broadcast all run on the UI thread
                // here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WXUserInfo userInfo = JSON.parseObject(json,WXUserInfo.class);
                        if (userInfo==null){
                            ToastUtil.showToast(WXEntryActivity.this,"获取个人信息失败");
                            hideLoading();
                            finish();
                            return;
                        }
                        AppPrefs.saveWxUserInfo(userInfo);
                        // The broadcast carries the profile as a Serializable extra to whatever
                        // receiver is waiting for the login result.
                        Intent intent = new Intent("WECHAT_LOGIN_RETURN");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("wxLoginUserInfo",userInfo);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                        hideLoading();
                        finish();
                    }
                });
            }
        });

    }

    /**
     * The dialog is built only once and then reused, so `isOutTouch` takes effect only on the
     * first call; `show` is skipped if the dialog is already showing.
     */
    public void showLoading(boolean isOutTouch) {
        if (loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
            builder.setCanceledOnTouchOutside(isOutTouch);
            loadingDialog = builder.createDialog();
        }
        if (loadingDialog != null) {
            synchronized (loadingDialog) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    /**
     * Every terminal path calls this before `finish`; it does nothing if `showLoading` never built
     * the dialog.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
