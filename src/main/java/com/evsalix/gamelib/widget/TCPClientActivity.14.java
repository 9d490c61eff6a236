package com.evsalix.gamelib.widget;

import android.content.Intent;
import android.graphics.PointF;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.activity.CustomTemplateActivity;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.NetworkInfo;
import com.evsalix.gamelib.bean.ResponseBase;
import com.evsalix.gamelib.bean.StandbyListInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.HttpResponseCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.evsalix.gamelib.tcp.XboxHandleEvent;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.api.KeymapApi;
import app.common.AppPrefs;
import app.common.ToastUtil;
import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();
    private Button bt_tcp_a;
    private Button bt_tcp_b;
    private Button bt_tcp_down;
    private Button bt_tcp_l1;
    private Button bt_tcp_l2;
    private Button bt_tcp_left;
    private Button bt_tcp_ls;
    private Button bt_tcp_menu;
    private Button bt_tcp_pause;
    private Button bt_tcp_r1;
    private Button bt_tcp_r2;
    private Button bt_tcp_right;
    private Button bt_tcp_rs;
    private Button bt_tcp_up;
    private Button bt_tcp_x;
    private Button bt_tcp_y;
    private MenuDialogBuilder builder;
    private View contentView;
    RechargeDialog.RechargeDialogBuilder rechargeDialog;
    private RelativeLayout rl_rocker_tcp;
    private RelativeLayout rl_tcp_container;
    RelativeLayout rl_tcp_keyboard;
    private RemoteSurfaceView rl_tcp_rocker;
    private RemoteSurfaceView rl_tcp_small;
    RelativeLayout root_view;
    private SurfaceView surface_tcp_client;
    String mInstanceKey = "";
    AppStartParam param = new AppStartParam();
    private PointF leftPoint1 = new PointF(0, 0);
    private PointF rightPoint1 = new PointF(0, 0);
    private int x = 0, y = 0, a = 0, b = 0, thumbL = 0, thumbR = 0;
    private int leftTrigger = 0, rightTrigger = 0;
    private List<StandbyListInfo.DataBean> mStandbyList;
    private EditableButton[] textBtns;
    private EditableButton[] buttons;
    EditableButton[] loopButtons;
    private RockerView[] surfaceView;
    private RockerView[] editRockers;
    private float alpha = 1.0f;
    private SurfaceHolder surfaceHolder;
    private NetworkInfo networkInfo;
    private String mStandbyTime = "";
    int pageType;
    private String keyword = "";
    private boolean isTemplate = false;
    private boolean isSoftDecoder = false;

    private void getStandbyList() {
        KeymapApi.listStandby(new HttpResponseCallback() {
            @Override
            public void onSuccess(Object backdata) {
                hideLoading();
                StandbyListInfo standbyListInfo = (StandbyListInfo) backdata;
                // Loading is hidden on every success reply. The list is used only when tokenStatus
                // and code are both 0.
                if (standbyListInfo != null && standbyListInfo.getTokenStatus() == 0) {
                    if (standbyListInfo.getCode() == 0) {
                        if (standbyListInfo.getData() != null) {
                            mStandbyList = standbyListInfo.getData();
                            if (mStandbyList != null) {
                                for (int i = 0; i < mStandbyList.size(); i++) {
                                    // If several entries are selected, the last one wins and is
                                    // saved to prefs. If none is selected, the previous standby
                                    // time and pref stay unchanged.
                                    if (mStandbyList.get(i).getSelected() == 1) {
                                        mStandbyTime = mStandbyList.get(i).getName();
                                        AppPrefs.setUserStandbyTime(mStandbyTime);
                                    }
                                }
                            }
                            // Runs even for an empty list, so an open menu still gets refreshed.
                            sendStandbyListInfo();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object error) {

            }
        });
    }

    private void sendStandbyListInfo() {
        if (builder != null && builder.isShowing()) {
            Intent intent = new Intent("REFRESH_STANDBY_TIME");
            // The cast throws ClassCastException if the List returned by getData() is not
            // Serializable at runtime. The broadcast is sent only while the menu dialog is
            // showing.
            intent.putExtra("standby_info", (Serializable) mStandbyList);
            sendBroadcast(intent);
        }
    }

    private void savePersonalStandby(int id) {
        KeymapApi.cancelAwait(id, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object backdata) {
                ResponseBase responseBase = (ResponseBase) backdata;
                if (responseBase != null) {
                    if (responseBase.getTokenStatus() == 0) {
                        // On success, loading stays visible until getStandbyList's reply hides it.
                        // Every other outcome hides it here.
                        if (responseBase.getCode() == 0) {
                            getStandbyList();
                            ToastUtil.show(TCPClientActivity.this, responseBase.getMessage());
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Object error) {
                hideLoading();
            }
        });
    }

    private void setKeyAlpha() {
        // Custom keys are updated only when the keyboard layer holds children. Null arrays and
        // null slots are skipped.
        if (rl_tcp_keyboard.getChildCount() > 0) {
            if (textBtns != null) {
                for (EditableButton textBtn : textBtns) {
                    if (textBtn != null) {
                        textBtn.setAlpha(alpha);
                    }
                }
            }
            if (buttons != null) {
                for (EditableButton textBtn : buttons) {
                    if (textBtn != null) {
                        textBtn.setAlpha(alpha);
                    }
                }
            }
            if (loopButtons != null) {
                for (EditableButton textBtn : loopButtons) {
                    if (textBtn != null) {
                        textBtn.setAlpha(alpha);
                    }
                }
            }

            if (surfaceView != null) {
                for (RockerView rockerView : surfaceView) {
                    if (rockerView != null) {
                        // Rockers take an int alpha from 0 to 255, and the float is truncated. For
                        // example, alpha 0.5 gives 127.
                        rockerView.setRockerAlpha((int) (alpha * 255));
                    }
                }
            }

            if (editRockers != null) {
                for (RockerView rockerView : editRockers) {
                    if (rockerView != null) {
                        rockerView.setRockerAlpha((int) (alpha * 255));
                    }
                }
            }
        }
        // Assumes initHandleViews ran with the same contentView, so every handle field was found.
        // A missing view id would cause a NullPointerException here.
        if (contentView != null && rl_tcp_container != null) {
            bt_tcp_l1.setAlpha(alpha);
            bt_tcp_l2.setAlpha(alpha);
            bt_tcp_pause.setAlpha(alpha);
            bt_tcp_r1.setAlpha(alpha);
            bt_tcp_r2.setAlpha(alpha);
            bt_tcp_menu.setAlpha(alpha);
            bt_tcp_y.setAlpha(alpha);
            bt_tcp_x.setAlpha(alpha);
            bt_tcp_b.setAlpha(alpha);
            bt_tcp_a.setAlpha(alpha);
            rl_rocker_tcp.setAlpha(alpha);
            bt_tcp_up.setAlpha(alpha);
            bt_tcp_left.setAlpha(alpha);
            bt_tcp_right.setAlpha(alpha);
            bt_tcp_down.setAlpha(alpha);
            bt_tcp_ls.setAlpha(alpha);
            bt_tcp_rs.setAlpha(alpha);
            rl_tcp_rocker.setRockerAlpha((int) (alpha * 255));
            rl_tcp_small.setRockerAlpha((int) (alpha * 255));
        }
    }

    private void toVipCenter() {
        ARouter.getInstance().build("/app/vip").navigation();
        // Sets the same isTemplate flag as toTemplatePage.
        isTemplate = true;
    }

    private void sendSwitchGameFrameFailBroadcast() {
        Intent intent = new Intent("GAME_FRAME_SWITCH_FAIL");
        sendBroadcast(intent);
    }

    private void sendSwitchGameFrameSuccessBroadcast() {
        Intent intent = new Intent("GAME_FRAME_SWITCH_SUCCESS");
        sendBroadcast(intent);
    }

    private void sendSwitchVideoQualitySuccessBroadcast() {
        Intent intent = new Intent("VIDEO_QUALITY_SWITCH_SUCCESS");
        sendBroadcast(intent);
    }

    // Sizes the video surface from the video's and the window's aspect ratios
    private void setScreenType(int screenType) {
        if (param != null && param.getConfig() != null) {
            if (param.getConfig().getScreenDirect() == 0) {
                // mVideoWidth, mVideoHeight, mWidth and mHeight start at 0 and must be set before
                // this runs. Double division by zero gives Infinity or NaN instead of throwing,
                // and the later int casts then yield meaningless sizes.
                double screeWH1 = mVideoWidth * 1.0d / (mVideoHeight * 1.0d);
                double screeWH2 = mWidth * 1.0d / (mHeight * 1.0d);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surface_tcp_client.getLayoutParams();
                // With direction 0, height is taken from mWidth and width from mHeight, so the
                // surface is laid out rotated. For example, video 1920x1080 (ratio 1.78) on mWidth
                // 1080, mHeight 2340 (ratio 0.46) takes the first branch: height 1080, width
                // 1080/1920*1080 = 607.
                if (screenType == 1) {
                    if (screeWH1 > screeWH2) {
                        layoutParams.height = mWidth;
                        layoutParams.width = (int) ((layoutParams.height * 1.0d / (mVideoWidth * 1.0d)) * mVideoHeight);
                    } else if (screeWH1 < screeWH2) {
                        layoutParams.width = mHeight;
                        layoutParams.height = (int) ((layoutParams.width * 1.0d / (mVideoHeight * 1.0d)) * mVideoWidth);
                    } else {
                        layoutParams.height = mWidth;
                        layoutParams.width = mHeight;
                    }
                    surface_tcp_client.setLayoutParams(layoutParams);
                } else if (screenType == 0) {
                    layoutParams.height = mWidth;
                    layoutParams.width = mHeight;
                    surface_tcp_client.setLayoutParams(layoutParams);
                }
            } else if (param.getConfig().getScreenDirect() == 1) {
                double screeWH1 = mVideoWidth * 1.0d / (mVideoHeight * 1.0d);
                // With direction 1 the window ratio is mHeight/mWidth and the sizes are not
                // swapped. For example, mWidth 2340, mHeight 1080 with 1920x1080 video gives
                // height 1080, width 607. A screenDirect other than 0 or 1 changes nothing.
                double screeWH2 = mHeight * 1.0d / (mWidth * 1.0d);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surface_tcp_client.getLayoutParams();
                if (screenType == 1) {
                    if (screeWH1 > screeWH2) {
                        layoutParams.height = mHeight;
                        layoutParams.width = (int) ((layoutParams.height * 1.0d / (mVideoWidth * 1.0d)) * mVideoHeight);
                    } else if (screeWH1 < screeWH2) {
                        layoutParams.width = mWidth;
                        layoutParams.height = (int) ((layoutParams.width * 1.0d / (mVideoHeight * 1.0d)) * mVideoWidth);
                    } else {
                        layoutParams.height = mHeight;
                        layoutParams.width = mWidth;
                    }
                    surface_tcp_client.setLayoutParams(layoutParams);
                } else if (screenType == 0) {
                    layoutParams.height = mHeight;
                    layoutParams.width = mWidth;
                    surface_tcp_client.setLayoutParams(layoutParams);
                }
            }

        }
    }

    private void showRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeDialog.RechargeDialogBuilder(TCPClientActivity.this);
        }
        // param and its config must be non-null here, unlike setScreenType, which checks them
        // first.
        rechargeDialog.setLayoutStyle(param.getConfig().getScreenDirect());
        rechargeDialog.create().show();
    }

    GameInfo gameInfo;
    private int mWidth = 0, mHeight = 0;
    private int mVideoWidth = 0, mVideoHeight = 0;

    final void toTemplatePage() {//跳转至自定义键位设置界面
        isTemplate = true;
        Bundle bundle = new Bundle();
        if (param != null) {
            bundle.putString("uuid", param.getUuid());
        }

        bundle.putString("instanceKey", mInstanceKey);
        if (gameInfo != null)
            bundle.putSerializable("game_info", gameInfo);
        bundle.putInt("pageType", pageType);
        bundle.putString("keyword", keyword);
        // Request code 111 identifies this page's result. pageType is cleared to -1 after the
        // bundle is built, so the value is passed on only once.
        ActivityNavigator.navigate(this, CustomTemplateActivity.class, 111, bundle);
        pageType = -1;
    }

    private void refreshConnect() {
        // Each reconnect gets a fresh instance id: a random UUID with dashes removed, giving 32
        // lowercase hex characters. surfaceHolder and param must be non-null before this is
        // called.
        String connectuuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        if (networkInfo != null) {
            if (networkInfo.getNetwork() != null) {
                networkInfo.getNetwork().setInstanceId(connectuuid);
            }
        }
        Client.ReconnectClient(JSON.toJSONString(networkInfo), surfaceHolder.getSurface(), param.getCodec(), isSoftDecoder);
    }

    private void initHandleViews() {
        if (contentView != null) {
            rl_tcp_container = (RelativeLayout) contentView.findViewById(ViewIds.rl_tcp_container);
            bt_tcp_l1 = (Button) contentView.findViewById(ViewIds.bt_tcp_l1);
            bt_tcp_l2 = (Button) contentView.findViewById(ViewIds.bt_tcp_l2);
            bt_tcp_pause = (Button) contentView.findViewById(ViewIds.bt_tcp_pause);
            bt_tcp_r1 = (Button) contentView.findViewById(ViewIds.bt_tcp_r1);
            bt_tcp_r2 = (Button) contentView.findViewById(ViewIds.bt_tcp_r2);
            bt_tcp_menu = (Button) contentView.findViewById(ViewIds.bt_tcp_menu);
            bt_tcp_y = (Button) contentView.findViewById(ViewIds.bt_tcp_y);
            bt_tcp_x = (Button) contentView.findViewById(ViewIds.bt_tcp_x);
            bt_tcp_b = (Button) contentView.findViewById(ViewIds.bt_tcp_b);
            bt_tcp_a = (Button) contentView.findViewById(ViewIds.bt_tcp_a);
            rl_rocker_tcp = (RelativeLayout) contentView.findViewById(ViewIds.rl_rocker_tcp);
            bt_tcp_up = (Button) contentView.findViewById(ViewIds.bt_tcp_up);
            bt_tcp_left = (Button) contentView.findViewById(ViewIds.bt_tcp_left);
            bt_tcp_right = (Button) contentView.findViewById(ViewIds.bt_tcp_right);
            bt_tcp_down = (Button) contentView.findViewById(ViewIds.bt_tcp_down);
            bt_tcp_ls = (Button) contentView.findViewById(ViewIds.bt_tcp_ls);
            bt_tcp_rs = (Button) contentView.findViewById(ViewIds.bt_tcp_rs);
            rl_tcp_rocker = (RemoteSurfaceView) contentView.findViewById(ViewIds.rl_tcp_rocker);
            rl_tcp_small = (RemoteSurfaceView) contentView.findViewById(ViewIds.rl_tcp_small);
            // Initial alpha must match setKeyAlpha so the overlay looks the same before and after
            // a later alpha change.
            bt_tcp_l1.setAlpha(alpha);
            bt_tcp_l2.setAlpha(alpha);
            bt_tcp_pause.setAlpha(alpha);
            bt_tcp_r1.setAlpha(alpha);
            bt_tcp_r2.setAlpha(alpha);
            bt_tcp_menu.setAlpha(alpha);
            bt_tcp_y.setAlpha(alpha);
            bt_tcp_x.setAlpha(alpha);
            bt_tcp_b.setAlpha(alpha);
            bt_tcp_a.setAlpha(alpha);
            rl_rocker_tcp.setAlpha(alpha);
            bt_tcp_up.setAlpha(alpha);
            bt_tcp_left.setAlpha(alpha);
            bt_tcp_right.setAlpha(alpha);
            bt_tcp_down.setAlpha(alpha);
            bt_tcp_ls.setAlpha(alpha);
            bt_tcp_rs.setAlpha(alpha);
            rl_tcp_rocker.setRockerAlpha((int) (alpha * 255));
            rl_tcp_small.setRockerAlpha((int) (alpha * 255));
            // Index 1 places the handle overlay right after root_view's first child, so it draws
            // above that child and below later ones. root_view must already have at least one
            // child, or addView throws IndexOutOfBoundsException.
            root_view.addView(contentView, 1);
            bt_tcp_l1.setOnTouchListener(this);
            bt_tcp_l2.setOnTouchListener(this);
            bt_tcp_pause.setOnTouchListener(this);
            bt_tcp_menu.setOnTouchListener(this);
            bt_tcp_r1.setOnTouchListener(this);
            bt_tcp_r2.setOnTouchListener(this);
            bt_tcp_x.setOnTouchListener(this);
            bt_tcp_y.setOnTouchListener(this);
            bt_tcp_a.setOnTouchListener(this);
            bt_tcp_b.setOnTouchListener(this);
            bt_tcp_up.setOnTouchListener(this);
            bt_tcp_left.setOnTouchListener(this);
            bt_tcp_right.setOnTouchListener(this);
            bt_tcp_down.setOnTouchListener(this);
            bt_tcp_ls.setOnTouchListener(this);
            bt_tcp_rs.setOnTouchListener(this);
            rl_tcp_rocker.setOnScrollPositionListener(new RemoteSurfaceView.OnScrollPositionListener() {
                @Override
                public void onScrollPosition(PointF point) {
                    Log.i(TAG, "x=" + point.x + "\ty=" + point.y);
                    // The pad reports each stick axis in the range -1 to 1, and the event expects
                    // a signed 16-bit axis, so it is scaled by 32767. Y is negated because screen
                    // Y grows downward while stick-up is positive. For example, (0.5, -1) becomes
                    // (16383.5, 32767). Every event carries the latest value of both sticks.
                    leftPoint1.x = point.x * 32767;
                    leftPoint1.y = -point.y * 32767;
                    XboxHandleEvent event = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                    sendXboxHandleEvent(event);
                    // Centre (0, 0) counts as release. The first event has already gone out with
                    // the old thumbL. Clearing thumbL and sending a second event afterwards makes
                    // sure the stick-press state is also released. Keep this order.
                    if (leftPoint1.x == 0.0f && leftPoint1.y == 0.0f) {
                        bt_tcp_ls.setBackgroundResource(ResourceIds.oval_button);
                        // 重置左摇杆按下效果
                        thumbL = 0;
                        XboxHandleEvent event1 = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(event1);
                    }
                }
            });
            rl_tcp_small.setOnScrollPositionListener(new RemoteSurfaceView.OnScrollPositionListener() {
                @Override
                public void onScrollPosition(PointF point) {
                    // Same scaling and Y flip as the left stick. The event also carries the left
                    // stick's last value from leftPoint1.
                    rightPoint1.x = point.x * 32767;
                    rightPoint1.y = -point.y * 32767;
                    XboxHandleEvent event = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                    sendXboxHandleEvent(event);
                    // Same release rule as the left stick: the second event carries thumbR cleared
                    // to 0.
                    if (rightPoint1.x == 0.0f && rightPoint1.y == 0.0f) {
                        bt_tcp_rs.setBackgroundResource(ResourceIds.oval_button);
                        // 重置右摇杆按下效果
                        thumbR = 0;
                        XboxHandleEvent event1 = new XboxHandleEvent(getButtonCodes(), leftTrigger, rightTrigger, leftPoint1, rightPoint1);
                        sendXboxHandleEvent(event1);
                    }

                }
            });
        }
    }
}
