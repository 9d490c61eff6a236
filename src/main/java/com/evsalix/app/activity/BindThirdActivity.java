/*
 * Shows whether the signed-in account has WeChat and QQ linked, and lets the user link or unlink
 * each. Every onResume asks UserInfoPresenter for the user, and onUserInfoLoaded repaints both
 * rows and stores the user that onClick relies on, so taps do nothing until a load succeeds.
 * Unlinking goes through a confirmation dialog to unbindAccount. Linking WeChat sends an
 * authorization request to the WeChat app and completes on the next user reload. Linking QQ chains
 * the QQ login, a union id request and a QQ profile request before saveUserInfo.
 */
package com.evsalix.app.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.QQLoginInfo;
import com.evsalix.app.bean.QQUnionIdInfo;
import com.evsalix.app.bean.QQUserInfo;
import com.evsalix.app.bean.WXUserInfo;
import com.evsalix.app.presenter.UserInfoPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.BaseUiListener;
import com.evsalix.app.view.UserLoginListener;
import com.evsalix.gamelib.bean.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;


import okhttp3.Response;

import app.common.AppConfig;
import app.common.ToastUtil;

import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BindThirdActivity  extends BaseActivity<UserInfoPresenter> implements UserLoginListener, View.OnClickListener {
    private static final String TAG = BindThirdActivity.class.getSimpleName();
    /**
     * Created on each WeChat bind tap, not in initData.
     */
    private IWXAPI wxapi;
    private Tencent tencent;
    /**
     * Built by startQqLogin and passed both to tencent.login and, from onActivityResult, to the
     * SDK's result routing, so one listener receives the login outcome.
     */
    private IUiListener qqUiListener;
    private QQUnionIdInfo qqUnionIdInfo;

    private TextView wxBindButton;
    private TextView qqBindButton;
    private ImageView wxIcon;
    private ImageView qqIcon;

    /**
     * Set once a WeChat authorization request has been sent; the next successful onUserInfoLoaded
     * clears it and sends the WeChat union id to the server.
     */
    private boolean wxLoginPending = false;
    /**
     * The last user loaded with code 0; while it is null, both bind taps do nothing.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_third);
        initTitleRes(R.string.bind_third, 1);
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also covers the return from the WeChat app, which is when a
        // pending WeChat bind is completed.
        presenter.getUserInfo();
        showLoading(false);
    }

    protected void initData() {
        wxBindButton = findViewById(R.id.tv_bind_wx);
        qqBindButton = findViewById(R.id.tv_bind_qq);
        wxIcon = findViewById(R.id.iv_wx_icon);
        qqIcon = findViewById(R.id.iv_qq_icon);

        // The Tencent instance is created once per activity and reused for the login, the token
        // and the profile request.
        if (tencent == null) {
            tencent = Tencent.createInstance(AppConfig.TENCENT_APP_ID, getApplicationContext());
        }
    }

    private void setListener() {
        wxBindButton.setOnClickListener(this);
        qqBindButton.setOnClickListener(this);
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_wx:
                // A non-null union id in the last loaded user makes the tap offer unbindAccount(0)
                // after confirmation; a null one starts WeChat authorization.
                if(userInfo != null) {
                    if(userInfo.getWxUnionId() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("是否解除绑定？")
                                .setPositiveButton("确定", (dialogInterface, i) -> {
                                    presenter.unbindAccount(0);
                                    showLoading(false);
                                }).setNegativeButton("取消", (dialogInterface, i) -> {

                                })
                                .create().show();
                    }else {
                        // The app id is registered with WeChat before sendReq; if the WeChat
                        // client is missing, the method stops with a toast and leaves no pending
                        // flag.
                        wxapi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
                        wxapi.registerApp(AppConfig.WX_APP_ID);
                        if (!wxapi.isWXAppInstalled()) {
                            ToastUtil.showToast(this, "您还未安装微信客户端！");
                            return;
                        }
                        SendAuth.Req req = new SendAuth.Req();
                        // snsapi_userinfo asks for profile access, and state is a fixed string
                        // that comes back with the WeChat response.
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_微信登录";
                        wxapi.sendReq(req);
                        // Set only after sendReq, so an early return never leaves a pending bind.
                        wxLoginPending = true;
                    }
                }

                break;
            case R.id.tv_bind_qq:
                if(userInfo != null) {
                    // Same pattern as WeChat, with 1 passed to unbindAccount for QQ.
                    if(userInfo.getQqUnionId() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("是否解除绑定？")
                                .setPositiveButton("确定", (dialogInterface, i) -> {
                                    presenter.unbindAccount(1);
                                    showLoading(false);
                                }).setNegativeButton("取消", (dialogInterface, i) -> {

                                })
                                .create().show();
                    }else {
                        startQqLogin();
                    }
                }

                break;
        }
    }
    private void startQqLogin() {
        qqUiListener = new BaseUiListener() {
            @Override
            protected void onSuccess(Object response) {
                // The access token, its expiry and the openid are handed to tencent before
                // fetchQqUnionId, whose user-info request reads tencent.getQQToken().
                super.onSuccess(response);
                Log.i(TAG, "QQ login response received");
                try {
                    // The raw login response is parsed with Gson into QQLoginInfo; a malformed
                    // response only logs the JSONException and ends the flow without a toast.
                    JSONObject object = new JSONObject(response.toString());
                    Gson parser = new Gson();
                    QQLoginInfo info = parser.fromJson(object.toString(), new TypeToken<QQLoginInfo>() {
                    }.getType());
                    tencent.setAccessToken(info.getAccess_token(), String.valueOf(info.getExpires_in()));
                    tencent.setOpenId(info.getOpenid());
                    fetchQqUnionId(info.getAccess_token());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onError(String error) {
                super.onError(error);
                // Shows the error text that BaseUiListener passes in.
                ToastUtil.showToast(BindThirdActivity.this, error);
            }
        };
        // The login result reaches qqUiListener through onActivityResult, which forwards it to the
        // SDK.
        tencent.login(this, "all", qqUiListener);
    }

    /**
     * Works in three steps: an ApiHttpClient request for the union id, parsing of its wrapped body
     * into qqUnionIdInfo, then a QQ profile request using the token set in startQqLogin. The
     * nickname and avatar from that profile go to saveUserInfo together with the union id.
     */
    private void fetchQqUnionId(String token) {
        ApiHttpClient client = ApiHttpClient.getInstance();

        client.getQQUnionId(token, new Callback() {
            @Override
            public void onFailure(Call httpCall, IOException e) {
                ToastUtil.showToast(BindThirdActivity.this, "请求失败");
            }

            @Override
            public void onResponse(Call httpCall, Response response) throws IOException {
                // string() reads the whole body at once; OkHttp runs this callback off the main
                // thread.
                String call = response.body().string();
                Log.i(TAG, call);
                // the response is wrapped in a callback, so only the part inside the parentheses is JSON
                int open = call.indexOf("(");
                int close = call.indexOf(")");
                // For a body such as cb({"a":1}), open is 2 and close is 10, so substring(3, 10)
                // yields {"a":1}. A body without parentheses gives -1 for both, which fails this
                // check and shows the error.
                if (close <= open) {
                    ToastUtil.showInActivity(BindThirdActivity.this, "请求失败");
                    return;
                }
                String start = call.substring(open + 1, close);
                // Kept in a field so the profile callback below can read it after the second
                // request returns.
                qqUnionIdInfo = JSON.parseObject(start, QQUnionIdInfo.class);

                QQToken mQQAuth = tencent.getQQToken();
                com.tencent.connect.UserInfo mInfo = new com.tencent.connect.UserInfo(getApplicationContext(), mQQAuth);
                mInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        try {
                            JSONObject object = new JSONObject(o.toString());
                            Gson parser = new Gson();
                            QQUserInfo info = parser.fromJson(object.toString(), new TypeToken<QQUserInfo>() {
                            }.getType());
                            // The profile is saved only when the union id parsed to a non-null
                            // object; the nickname and figureurl from the QQ profile are sent with
                            // it.
                            if(qqUnionIdInfo != null) {
                                presenter.saveUserInfo(qqUnionIdInfo.getUnionid(), info.getNickname(), info.getFigureurl());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError qqUiError) {
                        ToastUtil.showToast(BindThirdActivity.this, qqUiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(BindThirdActivity.this, "用户取消");
                    }
                });
            }
        });
    }

    @Override
    public void onUserInfoLoaded(int code, String message, UserInfo userInfo) {
        // On code 0, a row whose union id is present shows the unlink text in gray with a gray
        // icon, and otherwise the link text in yellow with the color icon. A non-zero code keeps
        // the previous user and row state.
        hideLoading();
        if(code == 0) {
            this.userInfo = userInfo;
            if(userInfo != null) {
                if(userInfo.getQqUnionId() != null) {
                    qqBindButton.setText("解绑");
                    qqBindButton.setTextColor(getResources().getColor(R.color.gray_9));
                    qqIcon.setImageResource(R.drawable.ic_qq_gray);
                }else {
                    qqBindButton.setText("绑定");
                    qqBindButton.setTextColor(getResources().getColor(R.color.yellow));
                    qqIcon.setImageResource(R.drawable.ic_qq);
                }
                if(userInfo.getWxUnionId() != null) {
                    wxBindButton.setText("解绑");
                    wxBindButton.setTextColor(getResources().getColor(R.color.gray_9));
                    wxIcon.setImageResource(R.drawable.ic_wx_gray);
                }else {
                    wxBindButton.setText("绑定");
                    wxBindButton.setTextColor(getResources().getColor(R.color.yellow));
                    wxIcon.setImageResource(R.drawable.ic_wx);
                }
            }
            // Completes a pending WeChat bind: the union id comes from the WeChat profile in
            // AppPrefs, while the name and photo are copied unchanged from the loaded user.
            if(wxLoginPending) {
                wxLoginPending = false;
                WXUserInfo userInfo1 = AppPrefs.getWxUserInfo();
                ToastUtil.showToast(this, userInfo1.getUnionid());
                if(userInfo != null) {
                    presenter.updateUserInfo(userInfo1.getUnionid(), userInfo.getName(), userInfo.getPhotoUrl());
                }
            }
        }
    }

    /**
     * On code 0, shows the unlink toast, clears the WeChat profile in AppPrefs whichever account
     * was unlinked, and closes the screen; otherwise the server message is shown and the screen
     * stays open.
     */
    @Override
    public void onActionDone(int code, String message) {
        hideLoading();
        if(code == 0) {
            ToastUtil.showToast(this, "解绑成功");
            AppPrefs.clearWxUserInfo();
            finish();
        }else {
            ToastUtil.showToast(this, message);
        }
    }

    /**
     * On code 0, shows the bind toast and closes the screen; on failure it shows the server
     * message and the screen stays open.
     */
    @Override
    public void onSmsSent(int code, String message) {
        hideLoading();
        if(code == 0) {
            ToastUtil.showToast(this, "绑定成功");
            finish();
        }else {
            ToastUtil.showToast(this, message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 11101 go to the Tencent SDK, which delivers them to
        // qqUiListener; every result still reaches the base class afterwards.
        if(requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
