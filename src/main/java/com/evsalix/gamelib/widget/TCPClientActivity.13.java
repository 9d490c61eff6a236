package com.evsalix.gamelib.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.NetworkInfo;
import com.evsalix.gamelib.bean.ResponseBase;
import com.evsalix.gamelib.bean.StandbyListInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.HttpResponseCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.WebrtcClient;
import app.api.KeymapApi;
import app.common.ToastUtil;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Streaming activity. The controller popup built in showControllerWindow reads its initial state
 * from the fields below, and its listeners write changes back here and push them through Client.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener,
        View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener,
        WebrtcClient.PermissionChecker {

    static final String TAG = TCPClientActivity.class.getSimpleName();

    private GameControlPopup builder;

    int createType;
    private Dialog dialog;
    private FloatLayout fl_model_switch;
    GameInfo gameInfo;
    private boolean isChangeCursorModel;
    private boolean isChangeRoute;
    private ImageView iv_model_switch;
    private LinearLayout ll_tcp_fps;
    private List<StandbyListInfo.DataBean> mStandbyList;
    private NetworkInfo networkInfo;
    RelativeLayout root_view;
    private int standbyType;
    private SurfaceHolder surfaceHolder;
    private String[] videoQuality;
    String mInstanceKey = "";
    AppStartParam param = new AppStartParam();
    private int x = 0;
    private int y = 0;
    private int a = 0;
    private int b = 0;
    /**
     * Offset in ms. heartTime + System.currentTimeMillis() gives the time left; 0 means no value
     * and is passed on as 0 instead of being added to the clock.
     */
    private long heartTime = 0L;
    private float alpha = 1.0F;
    private float level = 1.0F;
    private int audioCache = 3;

    private int videoQualityId = -1;                //画面质量
    private int gameFramePosition = -1;             //游戏帧率——接口选择的
    private boolean isChangedFrame = false;

    private int mouseModel = 0;
    private String handleState = "hide";
    private int keymapType = 0;
    private int screenType = 0;
    private int useUdp = 0;
    String defaultKeymap = "";
    ActivityHandler handler = new ActivityHandler(this);

    private String cursorModel;

    private boolean isRefuseConnect = false;
    private boolean isSoftDecoder = false;
    private boolean isShowWindow = false;
    private boolean isUserSwitch = false;

    private View contentView;
    private int mVideoWidth = 0;

    /**
     * Toggles the controller popup: a second call while it is showing dismisses it. All listeners
     * are registered again on every open, so each open starts from the current field values.
     */
    private void showControllerWindow() {
        if (builder != null) {
            if (!builder.isShowing()) {
                // The dismiss listener clears isShowWindow only 200 ms after dismissal. A call
                // inside that window just clears the flag and returns instead of reopening the
                // popup.
                if (isShowWindow) {
                    isShowWindow = false;
                    return;
                }
                // videoQuality must hold at least two entries; index 1 is the JSON the popup uses
                // for its quality choices.
                if (videoQuality == null) {
                    Toast.makeText(this, "画质选项未初始化", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.i(TAG, "showControllerWindow useUdp:" + useUdp);
                builder.setStartParam(param);
                builder.setFrameList(param.getConfig().getFrameDeductResultList());
                builder.setSelectedFrame(gameFramePosition);
                builder.setQualityJson(videoQuality[1]);
                builder.setCursorModelJson(cursorModel);
                builder.setStandbyList(mStandbyList);
                builder.setStandbyType(standbyType);
                // Example: heartTime = 600000 - now gives 600000 ms, ten minutes, however late the
                // popup opens.
                builder.setPlayTime(heartTime != 0 ? heartTime + System.currentTimeMillis() : heartTime);
                builder.setHandleState(handleState);
                builder.setKeymapType(keymapType);
                builder.setScreenType(screenType);
                builder.setShowFps(ll_tcp_fps.getVisibility() == View.VISIBLE);
                builder.setOpacity(alpha);
                builder.setScale(level);
                builder.setAudioVolume(audioCache);
                builder.setUdpEnabled(useUdp);
                builder.setMouseModel(mouseModel);
                builder.setGameInfo(gameInfo);

                builder.setCloseListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        toMall();
                    }
                });

                builder.setHandleStateListener(new TextListener() {
                    @Override
                    public void onTextChanged(String state) {
                        handleState = state;
                        // The old handle layout is always removed before another is inflated or
                        // the state becomes "hide", so at most one contentView sits in root_view.
                        // Unknown states are stored in handleState but change no views.
                        switch (state) {
                            case "showAndFirst":
                                if (contentView != null) {
                                    root_view.removeView(contentView);
                                }
                                contentView = LayoutInflater.from(TCPClientActivity.this).inflate(LayoutIds.content_handle_layout2, root_view, false);
                                initHandleViews();
                                break;
                            case "showAndSecond":
                                if (contentView != null) {
                                    root_view.removeView(contentView);
                                }
                                contentView = LayoutInflater.from(TCPClientActivity.this).inflate(LayoutIds.content_handle_layout, root_view, false);
                                initHandleViews();
                                break;
                            case "hide":
                                if (contentView != null) {
                                    root_view.removeView(contentView);
                                }
                                contentView = null;
                                break;
                            default:
                                break;

                        }
                    }
                });

                builder.setKeymapListener(new ToggleListener() {
                    @Override
                    public void onToggle(int position, boolean isToggled) {
                        // Keymap precedence: defaultKeymap if non-empty, then the first default
                        // controller, then the first default zone, else an empty keymap.
                        if (isToggled) {
                            if (!defaultKeymap.equals("")) {
                                initLegalLayout(defaultKeymap);
                            } else if (param.getConfig().getDefaultController() != null && param.getConfig().getDefaultController().size() > 0) {
                                initLegalLayout(param.getConfig().getDefaultController().get(0).getKeymap());
                            } else if (param.getConfig().getDefaultZone() != null && param.getConfig().getDefaultZone().size() > 0) {
                                initLegalLayout(param.getConfig().getDefaultZone().get(0).getKeymap());
                            } else {
                                initLegalLayout("");
                            }
                        } else {
                            deInitLegalLayout();
                        }
                        // keymapType is stored after the layout change. Position 2 opens the
                        // template page; position 1 resets createType to 0. Both are tracked as
                        // analytics events.
                        keymapType = position;
                        if (position == 2) {
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("btn_name", "自定义");
                            properties.put("instance_key", mInstanceKey);
                            if (gameInfo != null) {
                                properties.put("game_area", gameInfo.getArea());
                                properties.put("game_name", gameInfo.getGameName());
                            }
                            AnalysysAgent.track(TCPClientActivity.this, "set_oneself", properties);
                            toTemplatePage();
                        } else if (position == 1) {
                            createType = 0;
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("btn_name", "默认");
                            properties.put("instance_key", mInstanceKey);
                            if (gameInfo != null) {
                                properties.put("game_area", gameInfo.getArea());
                                properties.put("game_name", gameInfo.getGameName());
                            }
                            AnalysysAgent.track(TCPClientActivity.this, "surface_default", properties);
                        }
                    }
                });

                builder.setGameFrameListener(new CountChangeListener() {
                    @Override
                    public void onCountChanged(int checkedId) {
                        // checkedId indexes getFrameDeductResultList(), both for the server
                        // request and for the fps value tracked below. gameFramePosition changes
                        // only once the server accepts the choice in setGameFrame.
                        setGameFrame(checkedId);
                        showLoading(false);
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("game_fps",
                                String.format(Locale.getDefault(), "%dfps", param.getConfig().getFrameDeductResultList().get(checkedId).getDefindFrameNumber()));
                        if (gameInfo != null) {
                            properties.put("game_area", gameInfo.getArea());
                            properties.put("game_name", gameInfo.getGameName());
                        }
                        AnalysysAgent.track(TCPClientActivity.this, "fps_click", properties);
                    }
                });

                builder.setQualityListener(new OnIndexedToggleListener() {
                    @Override
                    public void onIndexedToggled(int groupIndex, int checkedId, boolean isLocked) {
                        // Unlocked quality options go straight to the stream, with -1 meaning no
                        // group. Locked ones need server approval first through checkVideoQuality,
                        // which sends the event only on success.
                        if (!isLocked) {
                            if (groupIndex != -1) {
                                Client.sendVideoQualityEvent(checkedId);
                                isUserSwitch = true;
                            }
                        } else {
                            checkVideoQuality(groupIndex, checkedId);
                            showLoading(false);
                        }
                    }
                });

                builder.setCursorModelListener(new ValueChangeListener() {
                    @Override
                    public void onValueChanged(int checkedId) {
                        // -1 means nothing selected and is ignored.
                        if (checkedId != -1) {
                            Client.selectMouseMode(checkedId);
                            isChangeCursorModel = true;
                        }
                    }
                });

                builder.setScreenShowListener(new IntValueListener() {
                    @Override
                    public void onValueChanged(int type) {
                        // Screen modes need the video size. Until mVideoWidth is known the choice
                        // is rejected and screenType stays unchanged.
                        if (mVideoWidth == 0) {
                            ToastUtil.showTip(TCPClientActivity.this, "屏幕宽高未初始化");
                            return;
                        }
                        screenType = type;
                        setScreenType(type);
                    }
                });

                builder.setScreenConnectListener(new LevelChangeListener() {
                    @Override
                    public void onChanged(int level) {
                        // Order matters: the transport flag and a fresh instance id go into
                        // networkInfo before it is serialised for SwitchMode, so the new
                        // connection carries both. The id is a random UUID with dashes removed: 32
                        // lowercase hex characters.
                        if (networkInfo != null && networkInfo.getNetwork() != null) {
                            useUdp = level;
                            Log.i(TAG, "setUseudp useUdp:" + useUdp);
                            networkInfo.getNetwork().setUseudp(useUdp);
                            String connectuuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                            networkInfo.getNetwork().setInstanceId(connectuuid);
                            webrtcClientRestart(true);
                            // The webrtc client is restarted before the native client switches
                            // mode on the same surface.
                            Client.SwitchMode(JSON.toJSONString(networkInfo), surfaceHolder.getSurface(), param.getCodec(), isSoftDecoder);
                            showLoading(false);
                            isChangeRoute = true;
                        }
                    }
                });

                builder.setSwitchListener(new Callback() {
                    @Override
                    public void onComplete() {
                        Client.switchWindow();
                    }
                });
                builder.setExitListener(new SimpleCallback() {
                    @Override
                    public void onAction() {
                        Client.optionGoBack();
                    }
                });
                builder.setFpsListener(new ToggleListener2() {
                    @Override
                    public void onToggled(boolean isOpen) {
                        if (!isOpen) {
                            ll_tcp_fps.setVisibility(View.GONE);
                        } else {
                            ll_tcp_fps.setVisibility(View.VISIBLE);
                        }
                    }
                });
                builder.setRestartListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        AlertDialog.Builder build = new AlertDialog.Builder(TCPClientActivity.this)
                                .setMessage("是否要重启游戏？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Client.restartClient();
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = build.create();
                        alertDialog.show();
                    }
                });
                builder.setQuitListener(new OnActionListener() {
                    @Override
                    public void onAction() {
                        long adTime = heartTime;
                        long sumTime = heartTime;
                        // Same time-left formula as the popup's play time. With heartTime = 0,
                        // sumTime stays 0 and counts as under five minutes.
                        if (adTime != 0) {
                            sumTime += System.currentTimeMillis();
                        }
                        if (param == null || param.getConfig() == null) {
                            return;
                        }
                        // less than five minutes left
                        if (sumTime < 300 * 1000 && param.getServerGroup() == 1) {
                            ConfirmDialog extraDialog = new ConfirmDialog(TCPClientActivity.this);
                            extraDialog.setTitle(ResourceIds2.not_enough_time_5);
                            extraDialog.setMessage(ResourceIds2.deduction_rule);
                            extraDialog.setCancelListener(new CancelListener() {
                                @Override
                                public void cancel() {

                                }
                            });
                            extraDialog.setEnsureListener(new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    closeGame();
                                }
                            });
                            extraDialog.create().show();
                        } else if (param.getConfig().getAccountType() == 1) {
                            CustomDialogBuilder customBuilder = new CustomDialogBuilder(TCPClientActivity.this);
                            customBuilder.setMessage("关闭游戏前,请先确认云储\n存已成功");
                            customBuilder.setTextSize(17);
                            customBuilder.setCancelListener(new CancelListener2() {
                                @Override
                                public void cancel() {

                                }
                            });
                            customBuilder.setEnsureListener(new EnsureListener() {
                                @Override
                                public void onEnsure() {
                                    // Clears isRefuseConnect before closing, on this path only.
                                    isRefuseConnect = false;
                                    closeGame();
                                }
                            });
                            Dialog dialog = customBuilder.build();
                            dialog.show();
                        } else {
                            CustomDialogBuilder customBuilder = new CustomDialogBuilder(TCPClientActivity.this);
                            customBuilder.setMessage("确定退出游戏？");
                            customBuilder.setTextSize(17);
                            customBuilder.setCancelListener(new CancelListener2() {
                                @Override
                                public void cancel() {

                                }
                            });
                            customBuilder.setEnsureListener(new EnsureListener() {
                                @Override
                                public void onEnsure() {
                                    closeGame();
                                }
                            });
                            Dialog dialog = customBuilder.build();
                            dialog.show();
                        }
                    }
                });

                builder.setStandbyListener(new IntChangeListener() {
                    @Override
                    public void onProgress(int standbyId) {
                        savePersonalStandby(standbyId);
                        showLoading(false);
                    }
                });

                builder.setReconnectListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        refreshConnect();
                    }
                });

                builder.setOpacityListener(new FloatValueListener() {
                    @Override
                    public void onValueChanged(float opacity) {
                        alpha = opacity;
                        setKeyAlpha();
                    }
                });

                builder.setScaleListener(new FloatChangeListener() {
                    @Override
                    public void onValueChanged(float scale) {
                        level = scale;
                    }
                });

                builder.setVolumeListener(new IntCallback() {
                    @Override
                    public void accept(int pack) {
                        audioCache = pack;
                        Client.SetAudioCatchPack(audioCache);
                    }
                });

                builder.setDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Kept true for 200 ms so that a call made right after dismissal
                                // does not reopen the popup. standbyType, by contrast, resets at
                                // once.
                                isShowWindow = false;
                            }
                        }, 200);
                        standbyType = 0;
                    }
                });

                builder.setModelChangeListener(new IntResultListener() {
                    @Override
                    public void onResult(int model) {
                        mouseModel = model;
                        // The switch button appears after the first model choice. Model 0 is touch
                        // and 1 is pointer, and the icon set is the one named for the other mode.
                        // Other values are stored but leave icon and toast unchanged.
                        if (fl_model_switch.getVisibility() == View.GONE) {
                            fl_model_switch.setVisibility(View.VISIBLE);
                        }
                        if (model == 0) {
                            iv_model_switch.setImageResource(ResourceIds.btn_mouse_model);
                            ToastUtil.showTip(TCPClientActivity.this, "已选择触控模式");
                        } else if (model == 1) {
                            iv_model_switch.setImageResource(ResourceIds.btn_touch_model);
                            ToastUtil.showTip(TCPClientActivity.this, "已选择指针模式");
                        }
                    }
                });
                builder.show().showAtLocation(root_view, Gravity.END | Gravity.TOP, 0, 0);

                // Set only after the popup is shown; see the check at the top.
                isShowWindow = true;
            } else {
                builder.dismiss();
            }
        }
    }

    /**
     * Asks the server to apply the frame option at checkedId; it returns without a request if
     * config or the list is missing. On success the native client refreshes fps and the new
     * position is recorded. A token status other than 0 closes the activity, and any failure sends
     * the switch-failed broadcast.
     */
    private void setGameFrame(final int checkedId) {
        if (param == null || param.getConfig() == null || param.getConfig().getFrameDeductResultList() == null) {
            return;
        }
        KeymapApi.confirmFrameDeduct(mInstanceKey,
                param.getConfig().getFrameDeductResultList().get(checkedId).getUuid(),
                new HttpResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ResponseBase base = (ResponseBase) object;
                        if (base.getTokenStatus() == 0) {
                            if (base.getCode() == 0) {
                                Client.SendRefreshFPS();
                                isChangedFrame = true;
                                gameFramePosition = checkedId;
                            } else {
                                hideLoading();
                                ToastUtil.showToast(TCPClientActivity.this, base.getMessage(), true);
                                sendSwitchGameFrameFailBroadcast();
                            }
                        } else {
                            hideLoading();
                            ToastUtil.showToast(TCPClientActivity.this, base.getMessage(), true);
                            finish();
                            sendSwitchGameFrameFailBroadcast();
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        ToastUtil.showToast(TCPClientActivity.this, "服务器开小差了", true);
                        hideLoading();
                        sendSwitchGameFrameFailBroadcast();
                    }
                });
    }

    /**
     * Server-gated quality switch. The stream event, the success broadcast and isUserSwitch happen
     * only when both tokenStatus and code are 0; a token status other than 0 closes the activity.
     */
    private void checkVideoQuality(final int groupIndex, final int checkedId) {
        KeymapApi.setPictureQuality(groupIndex, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                ResponseBase base = (ResponseBase) object;
                if (base != null) {
                    if (base.getTokenStatus() == 0) {
                        if (base.getCode() == 0) {
                            Client.sendVideoQualityEvent(checkedId);
                            isUserSwitch = true;
                            sendSwitchVideoQualitySuccessBroadcast();
                            hideLoading();
                        } else {
                            hideLoading();
                            ToastUtil.showToast(TCPClientActivity.this, base.getMessage(), true);
                        }
                    } else {
                        hideLoading();
                        ToastUtil.showToast(TCPClientActivity.this, base.getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                hideLoading();
                ToastUtil.showToast(TCPClientActivity.this, "服务器开小差了", true);
            }
        });
    }

    /**
     * Re-checks the group against the server and, on full success, sends the stored videoQualityId
     * rather than an index passed in. Failures are silent.
     */
    private void checkQualityRights(int groupIndex) {
        KeymapApi.setPictureQuality(groupIndex, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                ResponseBase base = (ResponseBase) object;
                if (base != null && base.getTokenStatus() == 0 && base.getCode() == 0) {
                    Client.sendVideoQualityEvent(videoQualityId);
                }
            }

            @Override
            public void onFailure(Object object) {

            }
        });
    }

}
