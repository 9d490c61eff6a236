package com.evsalix.gamelib.widget;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.LocalSettingsInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.WXPayInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.GameStatusCallBack;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.WebrtcClient;
import app.common.DeviceUtil;
import app.common.AppPrefs;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();

    private ControlBuilder builder;
    private EditableButton[] buttons;
    private CheckBox cb_keyboard;
    int createType;
    private int createdNum;
    private RockerView[] editRockers;
    private FloatLayout fl_model_switch;
    private int fromCreate;
    private GameStatusCallBack gameStatusCallBack;
    private GlobalFloatWindow globalWindow;
    int isDefault;
    private ImageView ivCursor;
    private GifImageView iv_tcp_gif;
    private ImageView iv_tcp_wait2;
    private VerticalMoveLayout ll_tcp_float;
    private LinearLayout ll_tcp_fps;
    private PopupWindow mKeyboardWindow;
    private Keyboard mLetterKeyboard;
    private WXPayInfo mWxInfo;
    int pageType;
    private DialogInterface payDialog;
    private Process process;
    private BroadcastReceiver receiver;
    RechargeDialog.Builder rechargeDialog;
    private RecoverDialog recoverDialog;
    private RelativeLayout rl_edit_template;
    RelativeLayout rl_tcp_keyboard;
    private RelativeLayout rl_tcp_wait;
    private int sdkType;
    private HashMap<String, Integer[]> softInput;
    private RockerView[] surfaceView;
    private HashMap<Integer, Integer[]> table;
    private int templateId;
    private EditableButton[] textBtns;
    private WindowManager wM;
    private float alpha = 1.0F;
    private float level = 1.0F;
    private int audioCache = 3;
    private int videoQualityId = -1;
    private int mouseModel = 0;
    private int screenType = 0;
    int mouseType = -1;
    String keymap = "";
    private String keyword = "";
    private String keymapName = "";
    private boolean isTemplate = false;
    private String templateUuid = "";
    ActivityHandler handler = new ActivityHandler(this);
    private boolean firstPoint = true;
    private boolean secondPoint = true;
    private boolean thirdPoint = true;
    private boolean forthPoint = true;
    private boolean fifthPoint = true;
    private boolean isFinish = false;
    private boolean isCloseGame = false;
    private boolean isError = false;
    private boolean isSurfaceDestroyed = false;
    private boolean isOnPaused = false;
    boolean canEdit = false;
    private List<PayListInfo.DataBean.GiveLlistBean> mList = new ArrayList<>();
    private boolean isFromWX = false;
    private WebrtcClient webrtcClient = null;

    @Override
    public boolean CheckPermissions(boolean brequest) {
        boolean nRes = false;
        if (webrtcClient != null) {
            // Uses the context of the first of the three waiting views that is GONE, and falls
            // back to this activity. Returns false whenever there is no webrtc client.
            if (rl_tcp_wait.getVisibility() == View.GONE) {
                nRes = webrtcClient.CheckPermissions(rl_tcp_wait.getContext(), brequest);
            } else if (iv_tcp_gif.getVisibility() == View.GONE) {
                nRes = webrtcClient.CheckPermissions(iv_tcp_gif.getContext(), brequest);
            } else if (iv_tcp_wait2.getVisibility() == View.GONE) {
                nRes = webrtcClient.CheckPermissions(iv_tcp_wait2.getContext(), brequest);
            } else {
                nRes = webrtcClient.CheckPermissions(this, brequest);
            }
        }
        return nRes;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the waiting layout again after a restart, but not in template mode.
        if(rl_tcp_wait!=null&&(rl_tcp_wait.getVisibility()== View.GONE)){
            if(!isTemplate) {
                rl_tcp_wait.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        if(sdkType==1) {
            getPay();
            // The flag is cleared first, so a return from the pay app is handled only once. A
            // stored result of 0 triggers a query by the order timestamp; any other value just
            // closes the pay dialog.
            if (isFromWX) {
                isFromWX = false;
                if(AppPrefs.getWxPayResult()==0) {
                    if (mWxInfo != null) {
                        queryWXPayResult(mWxInfo.getData().getTimestamp());
                    }
                }else {
                    if(payDialog!=null){
                        payDialog.dismiss();
                    }
                }
            }
        }
        // In template mode the timer that onPause started is stopped here.
        if (isTemplate) {
            stopTimer();
            showLoading(false);
        }
        if (isOnPaused) {
            // Reconnects only if onPause tore the client down on a normal path.
            if(!isError&&!isSurfaceDestroyed){
                createClient();
            }

            isOnPaused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onpause");

        // Fixes the orientation only when the activity is finishing: sensor landscape on landscape
        // devices, otherwise portrait.
        if(isFinish) {
            if (DeviceUtil.isLandscapeDevice(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Resets all five flags so each of them applies again on the next resume.
        firstPoint = true;
        secondPoint = true;
        thirdPoint = true;
        forthPoint = true;
        fifthPoint = true;
        if (builder != null) {
            builder.dismiss();
        }
        hidePayGuideWindow();
        if (recoverDialog != null) {
            recoverDialog.dismiss();
        }
        hideAddKeyModeWindow();
        hideKeyCreateWindow();
        hideSaveDialog();
        hideKeyboard();
        stopTimers();
        stopTimer();
        if(cb_keyboard!=null){
            cb_keyboard.setChecked(false);
        }
        // isOnPaused is set only when the session ended normally, so onResume rebuilds the client
        // only in that case; after an error or a destroyed surface it stays false and no reconnect
        // happens.
        if(!isError&&!isSurfaceDestroyed){
            destroyClient();
            isOnPaused = true;
        }
        // Runs on every pause, whether or not the branch above ran.
        destroyClient();
        if (handler != null) {
            handler.removeMessages(48);
        }
        if (isTemplate) {
            startTimer();
        }
        // Settings are saved on every pause, not only on destroy. This needs ll_tcp_fps and
        // fl_model_switch to be non-null.
        LocalSettingsInfo localSettingsInfo = new LocalSettingsInfo();
        localSettingsInfo.setAudioCacheSize(audioCache);
        localSettingsInfo.setMouseSensitivity(level);
        localSettingsInfo.setShowFps(ll_tcp_fps.getVisibility() == View.VISIBLE);
        Log.i(TAG, "onDestroy: videoqualityId:" + videoQualityId);
        localSettingsInfo.setVideoQualityId(videoQualityId);
        localSettingsInfo.setScreenType(screenType);
        localSettingsInfo.setMouseModel(mouseModel);
        localSettingsInfo.setMouseType(mouseType);
        localSettingsInfo.setAlpha(alpha);
        localSettingsInfo.setShowModel(fl_model_switch.getVisibility() == View.VISIBLE);
        AppPrefs.setLocalSettings(JSON.toJSONString(localSettingsInfo));


    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "ondestroy");
        // Notifies the listener before any teardown happens.
        if (gameStatusCallBack != null) {
            gameStatusCallBack.onGameDestroyed();
        }
        Log.i(TAG, "onGameDestroyed");
        cancelCountDownTimer();
        Client.UninitDirection();
        if (softInput != null) {
            softInput = null;
        }
        if (table != null) {
            table = null;
        }
        if (mList != null) {
            mLetterKeyboard = null;
        }
        if (handler != null) {
            handler.removeAllCallbacks();
        }
        Log.i(TAG, "removeCallback end");
        if (globalWindow != null) {
            globalWindow.dismiss();
        }
        if (builder != null) {
            builder.dismiss();
            builder = null;
        }
        // Unregisters only if a receiver was assigned, which keeps the call paired with its
        // registration.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (mKeyboardWindow != null) {
            mKeyboardWindow.dismiss();
            mKeyboardWindow = null;
        }
        if(process!=null) {
            process.destroy();
        }
        if(webrtcClient!=null){
            webrtcClient.Uninitialize();
            webrtcClient = null;
        }
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
            rechargeDialog.clear();
        }
        // Records the standby start in milliseconds unless the game was closed.
        if (!isCloseGame) {
            AppPrefs.setStandbyStartTime(System.currentTimeMillis());
        }
        super.onDestroy();
        // wM is cleared only if the removal succeeds. ivCursor is released only after this step,
        // because the removal needs it.
        if (wM != null) {
            try {
                wM.removeViewImmediate(ivCursor);
                wM = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(ivCursor!=null) {
            ivCursor.setImageBitmap(null);
            ivCursor = null;
        }
        Log.i(TAG, "onDestroy end");
    }

    private static void killProcess(Process process){
        int pid = getProcessId(process.toString());
        // A pid of 0 means the parse failed, so nothing is closed or killed.
        if(pid!=0){
            try {
                closeAllStream(process);
                android.os.Process.killProcess(pid);
            }catch (Exception e){
                // If closing the streams or the kill throws, destroy is tried instead.
                try {
                    process.destroy();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }


        }
    }

    // reads the number between '=' and ']' of the process' string form; 0 if there is none
    private static int getProcessId(String str) {
        // For example, "Process[pid=1234]" gives 1234. With no ']', substring throws, and with no
        // '=' the text before ']' rarely parses, so both cases return 0.
        try {
            int i = str.indexOf("=")+1;
            int j = str.indexOf("]");
            String cStr = str.substring(i,j).trim();

            return Integer.parseInt(cStr);
        } catch (Exception e) {
        }
        return 0;
    }

    public static void closeAllStream(Process process) {
        // Each stream is closed in its own try, so a failure on one does not leave the others
        // open.
        try{
            InputStream in = process.getInputStream();
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            InputStream in = process.getErrorStream();
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            OutputStream out = process.getOutputStream();
            if(out != null) {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showLoading(false);
        // When resultCode is 111, data must be non-null, because getExtras is called on it without
        // a check.
        if (resultCode == 111) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Runs before createType is reassigned below, so clearAddedButtons sees the
                // previous mode and removes the keyboard views only when that earlier mode was 1.
                clearAddedButtons();
                clearUsedKeymap();
                createType = bundle.getInt("create_type", -1);
                keymap = bundle.getString("keymap", "");
                keymapName = bundle.getString("keymapName", "");

                createdNum = bundle.getInt("createdNum", 0);
                isDefault = bundle.getInt("isDefault", 0);
                pageType = bundle.getInt("pageType", 0);
                keyword = bundle.getString("keyword", "");
                // Values 1 to 4 each set their own layout. Any other create_type changes no
                // visibility, but the fields above are still overwritten from the bundle.
                if (bundle.getInt("create_type", -1) == 1) {
                    showEditLayout();
                    keymap = "";
                    rl_tcp_keyboard.setVisibility(View.VISIBLE);
                } else if (bundle.getInt("create_type", -1) == 2) {
                    fromCreate = bundle.getInt("fromCreate", -1);
                    templateId = bundle.getInt("templateId", 0);
                    templateUuid = bundle.getString("templateUuid", "");
                    showEditLayout();
                    rl_tcp_keyboard.setVisibility(View.VISIBLE);
                    canEdit = true;
                } else if (bundle.getInt("create_type", -1) == 3) {
                    hideEditLayout();
                    rl_tcp_keyboard.setVisibility(View.VISIBLE);
                    canEdit = false;
                }else if (bundle.getInt("create_type", -1) == 4) {
                    rl_tcp_keyboard.setVisibility(View.VISIBLE);
                    rl_edit_template.setVisibility(View.VISIBLE);
                    showTryMenu();
                    ll_tcp_float.setVisibility(View.GONE);
                    canEdit = false;
                    templateId = bundle.getInt("templateId", 0);
                }
            }
        }
    }

    private void clearUsedKeymap() {
        if (buttons != null) {
            buttons = null;
        }
        if (surfaceView != null) {
            surfaceView = null;
        }
    }

    private void clearAddedButtons() {
        if (editRockers != null) {
            editRockers = null;
        }
        if (textBtns != null) {
            textBtns = null;
        }
        // Only a mode-1 layout has its added keyboard views removed.
        if (createType == 1) {
            rl_tcp_keyboard.removeAllViews();
        }
    }

    private void showEditLayout() {
        // Keeps the edit template and the float bar mutually exclusive; hideEditLayout reverses
        // all three settings.
        rl_edit_template.setVisibility(View.VISIBLE);
        ll_tcp_float.setVisibility(View.GONE);
        canEdit = true;
    }

    final void hideEditLayout() {
        rl_edit_template.setVisibility(View.GONE);
        ll_tcp_float.setVisibility(View.VISIBLE);
        canEdit = false;
    }

}
