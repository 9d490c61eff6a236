package com.evsalix.gamelib.widget;

import android.inputmethodservice.KeyboardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.LayoutInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.WebrtcClient;
import app.game.lib.DimenIds;
import app.resources.ResourceIds;
import app.common.TimeUtils;
import app.common.AppPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();
    RelativeLayout root_view;
    GameInfo gameInfo;
    Timer[] timers;
    TimerTask[] tasks;
    private FloatLayout fl_model_switch;
    private int layoutWidth, layoutHeight;
    private EditableButton[] buttons;
    private EditableButton[] textBtns;
    private RockerView[] surfaceView;
    private RockerView[] editRockers;
    private boolean[] pointsStatus;
    private int showHighLight;
    private int l1 = 0x0;
    private int keymapType = 0;
    boolean canEdit = false;
    EditableButton[] loopButtons;
    RelativeLayout rl_tcp_keyboard;

    /**
     * 上传待机时间
     */
    private void uploadStandbyTime() {
        long standbyEndTime = System.currentTimeMillis();
        // Reports only when the current time is after the stored start time; otherwise nothing is
        // tracked.
        if (standbyEndTime > AppPrefs.getStandbyStartTime()) {
            long userStandbyTime = standbyEndTime - AppPrefs.getStandbyStartTime();
            String userStandbyTimeStr = "";
            long standbyTime = 0;
            // The stored label selects the configured standby length in milliseconds, e.g. 1800000
            // ms = 30 min. An unrecognised label leaves standbyTime at 0 and the "time" field is
            // sent as an empty string.
            switch (AppPrefs.getUserStandbyTime()) {
                case "30\u5206\u949f":
                    standbyTime = 1800000L;
                    break;
                case "10\u5206\u949f":
                    standbyTime = 600000L;
                    break;
                case "5\u5c0f\u65f6":
                    standbyTime = 18000000L;
                    break;
                case "1\u5c0f\u65f6":
                    standbyTime = 3600000L;
                    break;
                case "5\u5206\u949f":
                    standbyTime = 300000L;
                    break;
                default:
                    break;
            }
            if (standbyTime != 0) {
                // A standby shorter than the configured length is reported as its formatted
                // duration; one that reached or passed it is reported as the configured label
                // itself.
                if (userStandbyTime < standbyTime) {
                    userStandbyTimeStr = TimeUtils.formatDuration(userStandbyTime);
                    Log.i(TAG, "initData: " + userStandbyTimeStr + "" + userStandbyTime);
                } else {
                    userStandbyTimeStr = AppPrefs.getUserStandbyTime();
                }
            }

            // game_name is added only when gameInfo is set.
            Map<String, Object> map = new HashMap<>();
            if (gameInfo != null) {
                map.put("game_name", gameInfo.getGameName());
            }
            map.put("time", userStandbyTimeStr);
            // Sent in seconds as a float, e.g. 90000 ms becomes 90.0.
            map.put("standby_time", userStandbyTime * 1.0f / 1000);
            AnalysysAgent.track(this, "standby_time", map);
        }
    }


    /**
     * 将模式切换按钮放在右侧并垂直居中
     */
    private void initSwitchKeyPosition() {
        // The existing params object is changed in place and then set again so the new rules and
        // margin take effect.
        RelativeLayout.LayoutParams switchKeyParams = (RelativeLayout.LayoutParams) fl_model_switch.getLayoutParams();
        switchKeyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchKeyParams.addRule(RelativeLayout.CENTER_VERTICAL);
        switchKeyParams.rightMargin = getResources().getDimensionPixelSize(DimenIds.dp_14);

        fl_model_switch.setLayoutParams(switchKeyParams);
    }

    /**
     * Drains the stream on a new thread so the caller does not block; each line goes to standard
     * output until end of stream or an IOException, then both readers are closed. A null stream
     * ends the thread at once.
     */
    private static void printMessage(final InputStream input) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Reader reader = null;
                if (input == null) {
                    return;
                }
                reader = new InputStreamReader(input);
                BufferedReader bf = new BufferedReader(reader);
                String line = null;
                try {
                    while ((line = bf.readLine()) != null) {
                        System.out.println(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        bf.close();
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void editBtn(View view) {
    }

    /**
     * Pushes the current canEdit flag to every non-null control in the five control arrays.
     */
    final void canEditable() {
        if (buttons != null) {
            for (EditableButton temp : buttons) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
        if (loopButtons != null) {
            for (EditableButton temp : loopButtons) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
        if (editRockers != null) {
            for (RockerView temp : editRockers) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
        if (surfaceView != null) {
            for (RockerView temp : surfaceView) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
        if (textBtns != null) {
            for (EditableButton temp : textBtns) {
                if (temp != null)
                    temp.setEditable(canEdit);
            }
        }
    }

    /**
     * Resets keymapType to 0, hides the keyboard layer and removes all its child controls.
     */
    private void deInitLegalLayout() {

        keymapType = 0;
        rl_tcp_keyboard.setVisibility(View.GONE);
        if (rl_tcp_keyboard.getChildCount() > 0)
            rl_tcp_keyboard.removeAllViews();
    }

    final void initLegalLayout(String layoutInfo) {
        // Runs before the old controls are removed and the new layout is parsed; showHighLight is
        // also reset so a new layout starts with none.
        Client.UninitDirection();
        showHighLight = 0;
        rl_tcp_keyboard.setVisibility(View.VISIBLE);
        if (rl_tcp_keyboard.getChildCount() > 0)
            rl_tcp_keyboard.removeAllViews();
        LayoutInfo lOf = JSON.parseObject(layoutInfo, LayoutInfo.class);
        // If parsing yields null, the keyboard layer is left visible but empty and the previous
        // arrays are kept.
        if (lOf != null) {
            Log.i(TAG, "layoutwidth:" + root_view.getWidth() + "\tlayoutheight:" + root_view.getHeight());
            // The root size is captured only on the first call, while it is still 0; later calls
            // keep scaling against that first size even if root_view is resized.
            if (layoutWidth == 0) {
                layoutWidth = root_view.getWidth();
                layoutHeight = root_view.getHeight();
            }

            // Layout items are designed against lOf's width and height; the smaller of the two
            // ratios is used so the scaled layout fits both ways with aspect ratio kept. Example:
            // root 1920x1080 and design 1280x800 give 1.5 and 1.35, so scale is 1.35.
            float widthScale = (float) (layoutWidth * 1.0) / lOf.getWidth();
            float heightScale = (float) (layoutHeight * 1.0) / lOf.getHeight();

            float scale;
            if (widthScale > heightScale) {
                scale = heightScale;
            } else {
                scale = widthScale;
            }
            // Drops the previous per-item arrays before they are re-created at the new item count.
            // editRockers and textBtns are not touched here.
            clearGlobals();
            // Every array is indexed by item position, so each slot is filled only for items of
            // the matching classType; other slots stay null, which is why canEditable skips nulls.
            // An empty item list yields zero-length arrays and no controls.
            buttons = new EditableButton[lOf.getItems().size()];
            loopButtons = new EditableButton[lOf.getItems().size()];
            // Fixed at 30 entries whatever the item count.
            pointsStatus = new boolean[30];
            timers = new Timer[lOf.getItems().size()];
            tasks = new TimerTask[lOf.getItems().size()];
            ImageView[] image = new ImageView[lOf.getItems().size()];
            surfaceView = new RockerView[lOf.getItems().size()];
            for (int i = 0; i < lOf.getItems().size(); i++) {
                RelativeLayout.LayoutParams butParam = new RelativeLayout.LayoutParams((int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale));
                if (lOf.getItems().get(i).getClassType() == 0) {
                    buttons[i] = new EditableButton(this);
                    buttons[i].setClassType(0);
                    setViewPosition(buttons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    createTextKey(buttons[i], lOf.getItems().get(i).getFontSize(), lOf.getItems().get(i).getTitle(), lOf.getItems().get(i).getCode(), lOf.getItems().get(i).getLongTouch(),lOf.getItems().get(i).getTouchTime(),scale);
                    // The adaptive scale comes from the live root size and is separate from the
                    // fit scale used for size and position. Text and loop keys pass 3 to
                    // editTextKey, while the other button types pass 2.
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    editTextKey(buttons[i], buttons, 3, i, scale1);
                    buttons[i].setLayoutParams(butParam);
                } else if (lOf.getItems().get(i).getClassType() == 1) {
                    buttons[i] = new EditableButton(this);
                    buttons[i].setLayoutParams(butParam);
                    buttons[i].setClassType(1);
                    setViewPosition(buttons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    /**
                     * 长按注册
                     */
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    createLongPressMouse(buttons[i], lOf.getItems().get(i).getCode());
                    editTextKey(buttons[i], buttons, 2, i, scale1);
                } else if (lOf.getItems().get(i).getClassType() == 2) {
                    surfaceView[i] = new RockerView(this);
                    surfaceView[i].setLayoutParams(butParam);
                    surfaceView[i].setClassType(2);
                    surfaceView[i].setEditable(canEdit);
                    setViewPosition(surfaceView[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    createRocker(surfaceView[i], lOf.getItems().get(i).getWidth(), lOf.getItems().get(i).getWidth(), scale, lOf.getItems().get(i).getCode());
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    editRockerView(surfaceView[i], surfaceView, i, scale1);
                } else if (lOf.getItems().get(i).getClassType() == 3) {
                    // classType 3 is a background image added straight to the keyboard layer: it
                    // gets no setViewPosition call, no edit handling and no entry in the editable
                    // arrays.
                    image[i] = new ImageView(this);
                    image[i].setImageResource(ResourceIds.rocker_back);
                    image[i].setLayoutParams(butParam);
                    rl_tcp_keyboard.addView(image[i]);
                } else if (lOf.getItems().get(i).getClassType() == 4) {
                    buttons[i] = new EditableButton(this);
                    buttons[i].setLayoutParams(butParam);
                    buttons[i].setClassType(4);
                    setViewPosition(buttons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    createMouseModeKey(buttons[i], lOf.getItems().get(i).getCode());
                    editTextKey(buttons[i], buttons, 2, i, scale1);
                } else if(lOf.getItems().get(i).getClassType() == 5) {
                    buttons[i] = new EditableButton(this);
                    buttons[i].setLayoutParams(butParam);
                    buttons[i].setClassType(5);
                    setViewPosition(buttons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    createMouseButton(buttons[i],lOf.getItems().get(i).getCode());
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    editTextKey(buttons[i], buttons, 2, i, scale1);
                } else if(lOf.getItems().get(i).getClassType() == 6){
                    loopButtons[i] = new EditableButton(this);
                    loopButtons[i].setLayoutParams(butParam);
                    loopButtons[i].setClassType(6);
                    setViewPosition(loopButtons[i], lOf.getItems().get(i).getLayoutType(), (int) (lOf.getItems().get(i).getWidth() * scale), (int) (lOf.getItems().get(i).getHeight() * scale), (int) (lOf.getItems().get(i).getHorizontal() * scale), (int) (lOf.getItems().get(i).getVertical() * scale));
                    createLoopCombineKey(loopButtons[i],lOf.getItems().get(i).getTitle(), lOf.getItems().get(i).getFontSize(),lOf.getItems().get(i).isLoop(),lOf.getItems().get(i).getKeyList(),scale,i,lOf.getItems().get(i).getEventType(),lOf.getItems().get(i).getWaitSecond());
                    float scale1 = getScaleAdaptive(root_view.getWidth(), root_view.getHeight());
                    editTextKey(loopButtons[i], loopButtons, 3, i, scale1);
                }
            }
        }
    }

    private void clearGlobals() {
        if (buttons != null)
            buttons = null;
        if (loopButtons != null)
            loopButtons = null;
        if (pointsStatus != null)
            pointsStatus = null;
        if (timers != null)
            timers = null;
        if (tasks != null)
            tasks = null;
        if (surfaceView != null)
            surfaceView = null;
    }


    /**
     * alignType picks the anchor corner: 0 bottom-left, 1 top-left, 2 bottom-right, 3 top-right;
     * any other value leaves the view's position unchanged. Right-anchored x is measured from the
     * cached layoutWidth, while bottom-anchored y uses the live root_view height. Example:
     * layoutWidth 1920, width 100, horizontal 20 gives x = 1920 - 120 = 1800.
     */
    private void setViewPosition(View view, int alignType, int width, int height, int horizontal, int vertical) {
        switch (alignType) {
            case 0:
                view.setX(horizontal);
                view.setY(root_view.getHeight() - (height + vertical));
                break;
            case 1:
                view.setX(horizontal);
                view.setY(vertical);
                break;
            case 2:
                view.setX(layoutWidth - (width + horizontal));
                view.setY(root_view.getHeight() - (height + vertical));
                break;
            case 3:
                view.setX(layoutWidth - (width + horizontal));
                view.setY(vertical);
                break;
            default:
                break;
        }
    }
}
