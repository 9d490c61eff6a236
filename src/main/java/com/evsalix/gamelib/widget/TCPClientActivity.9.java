package com.evsalix.gamelib.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.adapter.CombineTemplateAdapter;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.LayoutInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.WebrtcClient;
import app.common.AppPrefs;
import app.common.ToastUtil;
import app.resources.ResourceIds;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pl.droidsonroids.gif.GifImageView;

/**
 * Game session screen: it forwards touch, rocker and mouse-button input to Client and drives the
 * guide pages, floating controls and template editing. It also receives game-info and
 * video-quality callbacks.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener,
        GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();

    String mInstanceKey = "";

    AppStartParam param = new AppStartParam();
    GameInfo gameInfo;

    private int x = 0;
    private int y = 0;
    private int a = 0;
    private int b = 0;
    private int r1 = 0;
    private String mStandbyTime = "";
    int createType;
    private int sdkType; // 当前sdk的类型
    /**
     * 0 is touch mode and 1 is pointer mode; the switch button flips between them.
     */
    private int mouseModel = 0;
    private ImageView iv_guide_pic;
    private GifImageView iv_guide_gif_pic;
    private RelativeLayout rl_tcp_guide;
    private int showType = -1;// 当前引导页类型，-1表示无引导
    private LinearLayout ll_tcp_control, ll_tcp_return, ll_tcp_set, ll_tcp_recover, ll_tcp_keyboard;
    private ImageView iv_tcp_show_control; // 悬浮球控制菜单按钮,辅助设置,恢复,键盘
    RelativeLayout root_view;
    private ConstraintLayout cl_edit_template_switch;
    private ImageView iv_model_switch, iv_model_switch_close;// 鼠标模式切换,切换关闭按钮
    private Button bt_tcp_mouse_left, bt_tcp_mouse_right;// 鼠标左键，右键
    private CheckBox cb_keyboard;
    private SurfaceView surface_tcp_client;
    private RockerView rocker_tcp_client;
    private LinearLayout ll_keyboard_account;
    private DragView dv_tcp_client;// 悬浮控制球
    private PopupWindow mPopupWindow;
    private GameControlPopup builder;
    private ControllerPopupWindow floatWindow;
    private GlobalSettingsPopup globalWindow;
    private boolean isVirtualGuided = false;
    private boolean isRecoverGuided = false;
    private RecoverDialogBuilder recoverDialog;
    private Dialog dialog;
    /**
     * Reset to 1 whenever a combine key is finished or its window is closed.
     */
    private int combineType = 1;
    String keymap = "";// sdk获取的按键布局
    boolean canEdit = false;// 判断是否可以编辑
    private FloatLayout fl_model_switch;// 切换到触屏及鼠标按钮布局
    private Button bt_edit_template_try_ed;
    private Button bt_edit_template_try_ensure;// 试用模板的保存
    private Button bt_edit_template_save;// 按钮布局的保存
    private Button bt_edit_template_revert;// 按钮布局的还原默认
    private Button bt_edit_template_combine_ensure;// 组合键添加对话框的确定
    private ImageView iv_edit_template_try_close, iv_edit_template_close, iv_edit_template_combine_close;// 按钮布局的关闭
    private RelativeLayout rl_edit_template_container, rl_new_keyboard_view;
    private List<LayoutInfo.ItemsBean> combineTexts; // 组合键已添加的按键
    private CombineTemplateAdapter combineAdapter;
    /**
     * Checked against the cap of 20 created templates.
     */
    private int createdNum;
    private int standbyType;
    RelativeLayout rl_tcp_keyboard;
    private CreateTemplatePopup createWindow;
    private Button bt_edit_template_add;
    private EditableButton[] textBtns;
    private RockerView[] editRockers;
    private EditableButton[] buttons;
    private RockerView[] surfaceView;
    private int templateId;
    private int combineIndex;
    private boolean isRefuseConnect = false;
    private boolean isShowKeyboard = false;
    private boolean isFromRecover = false;// 判断是否是从恢复过来的
    private boolean canShowFrameWindow = true;

    /**
     * Wires every view listener and then asks Client for size and quality. The views, floatWindow,
     * combineAdapter and combineTexts must already be set, because only dv_tcp_client is
     * null-checked.
     */
    private void setListener() {
        surface_tcp_client.setOnTouchListener(this);
        bt_tcp_mouse_left.setOnTouchListener(this);
        bt_tcp_mouse_right.setOnTouchListener(this);
        // The keyboard checkbox reacts only for sdkType 1 or 3; for other types it has no
        // listener.
        if (sdkType == 1 || sdkType == 3) {
            cb_keyboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Checking the box while the keyboard is already shown unchecks it again.
                        // That re-enters this listener with false and hides the keyboard, so the
                        // check acts as a toggle.
                        if (isShowKeyboard) {
                            cb_keyboard.setChecked(false);
                        } else {
                            showKeyboard();
                        }
                    } else {
                        hideKeyboard();
                    }
                }
            });
        }
        iv_guide_gif_pic.setOnClickListener(new View.OnClickListener() {// 引导页GIF跳转
            @Override
            public void onClick(View v) {
                iv_guide_gif_pic.setVisibility(View.GONE);
                rl_tcp_guide.setVisibility(View.GONE);
            }
        });
        iv_guide_pic.setOnClickListener(new View.OnClickListener() {// 引导页切换
            @Override
            public void onClick(View v) {
                // Works out which guide page is on screen by comparing the current drawable's
                // constant state with freshly loaded resources. If there is no state, nothing can
                // be compared, so the click is ignored.
                Drawable.ConstantState dc = iv_guide_pic.getDrawable().getCurrent().getConstantState();
                if (dc == null) {
                    return;
                }
                // Settings guide order: handle_guide1, then define_guide, then route_guide3_1,
                // then closed. The cursor hidden when the guide opened comes back only on the last
                // page.
                if (showType == 1 || showType == 2) {
                    if (dc.equals(getDrawable(ResourceIds.handle_guide1).getConstantState())) {
                        iv_guide_pic.setImageResource(ResourceIds.define_guide);
                    } else if (dc.equals(getDrawable(ResourceIds.define_guide).getConstantState())) {
                        iv_guide_pic.setImageResource(ResourceIds.route_guide3_1);
                    } else if (dc.equals(getDrawable(ResourceIds.route_guide3_1).getConstantState())) {
                        rl_tcp_guide.setVisibility(View.GONE);

                        showCursorTemp();
                        showType = -1;
                    }
                } else if (showType == 3) {
                    // Recovery guide order: recover_guide1, then recover_guide2, then closed.
                    if (dc.equals(getDrawable(ResourceIds.recover_guide1).getConstantState())) {
                        iv_guide_pic.setImageResource(ResourceIds.recover_guide2);
                    } else if (dc.equals(getDrawable(ResourceIds.recover_guide2).getConstantState())) {
                        rl_tcp_guide.setVisibility(View.GONE);

                        showCursorTemp();
                        showType = -1;
                    }
                }

            }
        });

        iv_tcp_show_control.setOnClickListener(new View.OnClickListener() {// 控制栏展示隐藏
            @Override
            public void onClick(View v) {
                if (ll_tcp_control.getVisibility() == View.GONE) {
                    showSettingsOption();
                } else {
                    hideSettingsOption();
                }
            }
        });

        ll_tcp_set.setOnClickListener(new View.OnClickListener() {// 引导页设置
            @Override
            public void onClick(View v) {
                // The first tap shows the settings guide instead of the settings window. The flag
                // is also saved through AppPrefs. Later taps log the click and open the controller
                // window.
                if (!isVirtualGuided) {
                    showType = 1;
                    rl_tcp_guide.setVisibility(View.VISIBLE);
                    iv_guide_pic.setVisibility(View.VISIBLE);
                    iv_guide_pic.setImageResource(ResourceIds.handle_guide1);
                    AppPrefs.setRouteGuide(true);
                    isVirtualGuided = true;

                    hideCursorTemp();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "设置");
                    map.put("instance_key", mInstanceKey);
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }

                    AnalysysAgent.track(TCPClientActivity.this, "set", map);
                    showControllerWindow();
                }
            }
        });

        ll_tcp_recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap shows the recovery guide; later taps open the recovery dialog.
                if (!isRecoverGuided) {
                    showType = 3;
                    rl_tcp_guide.setVisibility(View.VISIBLE);
                    iv_guide_pic.setImageResource(ResourceIds.recover_guide1);
                    AppPrefs.setRecoverGuide(true);
                    isRecoverGuided = true;

                    hideCursorTemp();
                } else {
                    // The dialog needs the connect type from param's config, so without a config
                    // the tap does nothing.
                    if (param == null || param.getConfig() == null) {
                        return;
                    }

                    // Built once and reused, so its listeners are attached only the first time.
                    if (recoverDialog == null) {
                        recoverDialog = new RecoverDialogBuilder(TCPClientActivity.this);
                        RecoverDialogBuilder recoverBuilder = recoverDialog;
                        recoverBuilder.setConnectType(param.getConfig().getConnectType());
                        recoverBuilder.setRefreshListener(new RefreshListener() {
                            @Override
                            public void onRefresh() {
                                refreshConnect();
                                // Set after refreshConnect returns.
                                isFromRecover = true;
                            }
                        });
                        recoverBuilder.setRestartListener(new RestartListener() {
                            @Override
                            public void onRestart() {
                                CustomDialogBuilder builder = new CustomDialogBuilder(TCPClientActivity.this);
                                builder.setMessage("确定重启游戏吗？");
                                builder.setCancelListener(new CancelListener2() {
                                    @Override
                                    public void cancel() {
                                    }
                                });

                                builder.setEnsureListener(new EnsureListener() {
                                    @Override
                                    public void onEnsure() {
                                        Client.restartClient();
                                        // Lets the frame window show again after the game
                                        // restarts.
                                        canShowFrameWindow = true;
                                    }
                                });
                                builder.build().show();
                            }
                        });
                        recoverBuilder.create();
                    }

                    // Toggles the recovery dialog: dismiss if showing, otherwise show.
                    if (recoverDialog.getDialog() != null) {
                        if (recoverDialog.getDialog().isShowing()) {
                            recoverDialog.dismiss();
                        } else {
                            recoverDialog.getDialog().show();
                        }
                    }
                }
            }
        });

        ll_tcp_keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rl_new_keyboard_view.getVisibility() == View.VISIBLE) {// 存在键盘布局->隐藏
                    hideKeyboard();
                } else {// 隐藏键盘布局->展示
                    showKeyboard();// 本地键盘
                }
            }
        });

        ll_tcp_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("page_name", "游戏页");
                map.put("btn_name", "返回");
                AnalysysAgent.track(TCPClientActivity.this, "btn_click", map);

                // The standby notice appears only while AppPrefs reports it as not shown;
                // otherwise return leaves at once.
                if (!AppPrefs.isShowStandbyNotice()) {
                    StandbyDialogBuilder builder = new StandbyDialogBuilder(TCPClientActivity.this);
                    builder.setMessage(mStandbyTime + "后将自动关闭游戏");
                    builder.setCancelListener(new StandbyCancelListener() {
                        @Override
                        public void cancel() {
                            // "仍要返回" closes the activity first and then logs the click.
                            finish();

                            Map<String, Object> map = new HashMap<>();
                            map.put("page_name", "游戏内返回弹窗");
                            map.put("btn_name", "仍要返回");
                            AnalysysAgent.track(TCPClientActivity.this, "btn_click", map);
                        }
                    });
                    builder.setEnsureListener(new StandbyEnsureListener() {
                        @Override
                        public void onEnsure() {
                            // "去设置" marks standbyType 1 before opening the controller window.
                            standbyType = 1;
                            showControllerWindow();

                            Map<String, Object> map = new HashMap<>();
                            map.put("page_name", "游戏内返回弹窗");
                            map.put("btn_name", "去设置");
                            AnalysysAgent.track(TCPClientActivity.this, "btn_click", map);
                        }
                    });
                    builder.build().show();

                    AnalysysAgent.pageView(TCPClientActivity.this, "游戏内返回弹窗");
                } else {
                    finish();
                }
            }
        });
        if (dv_tcp_client != null) {
            dv_tcp_client.setOnViewOnclickListener(new DragView.OnDragClickListener() {
                @Override
                public boolean onDragClick(View view, PointF pointF, int location) {
                    showControllerWindow();

                    return false;
                }
            });
        }
        floatWindow.setSettingListener(new ControllerPopupWindow.OnSettingListener() {
            @Override
            public void onSettingClick(View view) {
                // Global settings are reachable only for sdkType 1.
                if (sdkType != 1) {
                    return;
                }
                if (!mPopupWindow.isShowing()) {
                    if (mPopupWindow != null && globalWindow != null) {
                        globalWindow.show();
                    }
                } else {
                    mPopupWindow.dismiss();
                }
            }
        });
        floatWindow.setCloseListener(new ControllerPopupWindow.OnCloseListener() {
            @Override
            public void onCloseClick(View view) {
                new AlertDialog.Builder(TCPClientActivity.this).setMessage("确定退出游戏？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cleared before closeGame runs.
                                isRefuseConnect = false;
                                closeGame();
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });

        // Posted so it runs after layout, when the measured size is known; before that it would be
        // 0. The rocker centre is half the width and height, e.g. a 300x240 view gives 150,120.
        rocker_tcp_client.post(new Runnable() {
            @Override
            public void run() {
                int rockerWidth = rocker_tcp_client.getMeasuredWidth();
                Log.i(TAG, "rockerWidth=" + rockerWidth);
                Client.InitDirection(rocker_tcp_client.getMeasuredWidth() / 2,
                        rocker_tcp_client.getMeasuredHeight() / 2, 1);
            }
        });
        rocker_tcp_client.setRockerEventListener(new RockerView.RockerEventListener() {
            @Override
            public void onRockerDown(float x, float y) {
                Log.i(TAG, "downX=" + x);
                // Rocker coordinates are truncated to whole pixels, e.g. 12.9 becomes 12.
                Client.MouseDown((int) x, (int) y);
            }

            @Override
            public void onRockerMove(float x, float y) {
                Log.i(TAG, "moveX=" + x);
                Client.MouseMove((int) x, (int) y);
            }

            @Override
            public void onRockerUp(float x, float y) {
                Log.i(TAG, "upX=" + x);
                Client.MouseUP((int) x, (int) y);
            }
        });

        bt_edit_template_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (createWindow == null) {
                    createWindow = new CreateTemplatePopup(TCPClientActivity.this);
                }

                // Toggles the add-key window, but only when its popup exists.
                if (createWindow.getPopupWindow() != null) {
                    if (createWindow.getPopupWindow().isShowing()) {
                        hideAddKeyModeWindow();
                    } else {
                        showAddKeyModeWindow();
                    }
                }
            }
        });

        cl_edit_template_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between VISIBLE and GONE; an INVISIBLE container is left as it is.
                if (rl_edit_template_container.getVisibility() == View.VISIBLE) {
                    hideTemplateEditLayout();
                } else if (rl_edit_template_container.getVisibility() == View.GONE) {
                    showTemplateEditLayout();
                }
            }
        });

        bt_edit_template_revert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the layout from the SDK keymap and reapplies edit mode if editing is
                // on. Buttons the user added are then removed.
                initLegalLayout(keymap);
                if (canEdit) {
                    canEditable();
                }
                clearAddedButtons();
                ToastUtil.show(TCPClientActivity.this, "已还原默认");
            }
        });
        bt_edit_template_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createType 4 saves over the existing templateId; other types save as a new
                // template.
                if (createType == 4) {
                    showSaveDialog(templateId);
                } else {
                    showSaveDialog();
                }
            }
        });
        combineAdapter.setOnCombineTemplateClickListener(new CombineTemplateAdapter.OnCombineTemplateClickListener() {
            @Override
            public void onItemClick(int position) {
                // position must be a valid index into combineTexts.
                combineTexts.remove(position);
                combineAdapter.setData(combineTexts);
                updateEditMenuUi();
            }
        });
        bt_edit_template_combine_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one key must be picked. The combine button is added before combineTexts
                // is cleared; clearing first would leave it with no keys.
                if (combineTexts.size() > 0) {
                    hideKeyCreateWindow();
                    addCombineButton();

                    // 初始化组合键数据
                    combineTexts.clear();
                    combineAdapter.setData(combineTexts);
                    updateEditMenuUi();
                    combineType = 1;
                    // 展示菜单页和可编辑布局
                    showEditMenu();
                    float scale = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    // Opens the edit window on the entry at combineIndex in textBtns, scaled to
                    // the current root view size.
                    showEditWindow(3, textBtns[combineIndex], scale, textBtns, combineIndex);
                } else {
                    ToastUtil.show(TCPClientActivity.this, "未添加按键");
                }
            }
        });
        iv_edit_template_combine_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditMenu();
                combineType = 1;// 退出时，恢复
                clearCombineKey();
                hideKeyCreateWindow();
                hideAddKeyModeWindow();
            }
        });

        bt_edit_template_try_ed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users may own at most 20 created templates; at 20 or more, editing a trial
                // template is refused.
                if (createdNum < 20) {
                    canEdit = true;
                    canEditable();
                    showEditMenu();
                } else {
                    ToastUtil.show(TCPClientActivity.this, "您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作");
                }
            }
        });
        bt_edit_template_try_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same 20-template cap applies when saving a trial template.
                if (createdNum < 20) {
                    showSaveDialog(templateId);
                } else {
                    ToastUtil.show(TCPClientActivity.this, "您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作");
                }
            }
        });
        iv_edit_template_try_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the trial leaves keymap empty and clears the keyboard views.
                toTemplatePage();
                showEditMenu();
                hideEditLayout();
                rl_tcp_keyboard.removeAllViews();
                keymap = "";
            }
        });
        iv_edit_template_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String localKeymap = "";
                // The local keymap is built only if some button or rocker array exists; otherwise
                // it stays "".
                if (textBtns != null || editRockers != null || buttons != null || surfaceView != null) {
                    localKeymap = ConversionKeymapString();
                }
                String finalLocalKeymap = "";
                // Both keymaps are normalised the same way before comparing. A keymap of five
                // characters or fewer becomes "", so two such keymaps always compare equal.
                if (localKeymap.length() > 5) {
                    finalLocalKeymap = localKeymap.replace("\\", "").substring(0, localKeymap.length() - 5);
                }
                String finalKeymap = "";
                if (keymap.length() > 5) {
                    finalKeymap = keymap.replace("\\", "").substring(0, keymap.length() - 5);
                }
                // Leaves without a prompt only when no text buttons or rockers exist and the
                // normalised keymaps match. Otherwise the user must choose between saving and
                // exiting.
                if (textBtns == null && editRockers == null && finalLocalKeymap.equals(finalKeymap)) {
                    hideEditLayout();
                    canEdit = false;
                    canEditable();
                    showKeymap();
                    rl_tcp_keyboard.removeAllViews();
                    return;
                }
                CustomDialogBuilder builder = new CustomDialogBuilder(TCPClientActivity.this);
                builder.setMessage("模板未保存，确定退出？");
                builder.setTextSize(1);
                builder.setShowClose(true);
                builder.setEnsureButton("保存", new EnsureListener() {
                    @Override
                    public void onEnsure() {
                        showSaveDialog();
                    }
                });
                builder.setCancelButton("退出", new CancelListener2() {
                    @Override
                    public void cancel() {
                        hideEditLayout();
                        canEdit = false;
                        canEditable();
                        showKeymap();
                        rl_tcp_keyboard.removeAllViews();
                    }
                });
                builder.build().show();
            }
        });
        ll_keyboard_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSelectPopup.AccountSelectPopupBuilder builder =
                        new AccountSelectPopup.AccountSelectPopupBuilder(TCPClientActivity.this);
                builder.setListener(new AccountSelectPopup.AccountSelectedListener() {
                    @Override
                    public void onSelected() {
                        showLoading(false);
                    }
                });
                // The account popup is anchored to the end edge, and the keyboard is hidden behind
                // it.
                builder.create().showAtLocation(root_view, Gravity.END, 0, 0);

                hideKeyboard();
            }
        });
        iv_model_switch_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fl_model_switch.getVisibility() == View.VISIBLE) {
                    fl_model_switch.setVisibility(View.GONE);
                    // Hiding the switch panel also resets the switch key position.
                    initSwitchKeyPosition();
                }
            }
        });
        iv_model_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String modelName = "";
                // mouseModel flips between 0 and 1. Any other value is left unchanged and an empty
                // button name is logged.
                if (mouseModel == 0) {
                    modelName = "指针模式";
                    mouseModel = 1;
                    iv_model_switch.setImageResource(ResourceIds.btn_touch_model);
                } else if (mouseModel == 1) {
                    modelName = "触控模式";
                    mouseModel = 0;
                    iv_model_switch.setImageResource(ResourceIds.btn_mouse_model);
                }

                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", modelName);
                map.put("page_name", "游戏内快捷组件");
                map.put("instance_key", mInstanceKey);
                if (gameInfo != null) {
                    map.put("game_area", gameInfo.getArea());
                    map.put("game_name", gameInfo.getGameName());
                }

                AnalysysAgent.track(TCPClientActivity.this, "control_click", map);
            }
        });

        // This activity is passed as the GameInfoCallback and VideoQualityCallback for these
        // requests.
        Client.callToGetSize(this);
        Client.callTogetQuality(this);
    }
}
