package com.evsalix.gamelib.widget;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PointF;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AlipayInfo;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.NetworkInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.WXPayInfo;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.evsalix.gamelib.tcp.MouseEvent;
import com.evsalix.gamelib.tcp.GamepadTriggers;
import com.evsalix.gamelib.tcp.XboxHandleEvent;
import com.evsalix.gamelib.tcp.KeyboardEvent;
import com.evsalix.gamelib.tcp.InputEvent;
import com.evsalix.gamelib.tcp.PointerEvent;
import com.evsalix.gamelib.tcp.HandleEvent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import app.resources.ResourceIds;
import app.api.ApiClient2;
import app.common.JsonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class TCPClientActivity extends BaseActivity
        implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {
    static final String TAG = TCPClientActivity.class.getSimpleName();
    private static long nStreamAnalysis = 0L;
    private IWXAPI api;
    boolean isShowCursor;
    private AnyGameNewKeyboardView keyboard_view_new;
    private Keyboard mLetterKeyboard;
    private Keyboard mPunctuateKeyboard;
    private Keyboard mPunctuateKeyboard2;
    private WXPayInfo mWxInfo;
    private NetworkInfo networkInfo;
    private DialogInterface payDialog;
    private String payNum;
    private RelativeLayout rl_tcp_wait;
    private HashMap<String, Integer[]> softInput;
    private SurfaceHolder surfaceHolder;
    private HashMap<Integer, Integer[]> table;
    private String mUUid = "";
    AppStartParam param = new AppStartParam();
    private int a = 0;
    private int start = 0;
    int mouseType = -1;
    private boolean isUpper = false;
    private boolean isDownPage = false;
    private boolean isPun = false;
    private int keyboardType = -1;
    private int inputId = -1;
    private boolean isTemplate = false;
    private String mFileName = "English (US)";
    private String mSoftInput = "SoftInput";
    PointF last_mouse_position = new PointF(0.0F, 0.0F);
    private String str = "";
    ActivityHandler handler = new ActivityHandler(this);
    private boolean isFinish = false;
    private boolean isError = false;
    private boolean isSurfaceDestroyed = false;
    private boolean isSoftDecoder = false;
    /**
     * This is replaced as a whole by getPay and queryWXPayResult.
     */
    private List<PayListInfo.DataBean.GiveLlistBean> mList=new ArrayList<>();

    @Override
    public void onPress(int primaryCode) {
        Log.v(TAG, "OnKey: primaryCode=" + primaryCode);
        // These codes turn off the key preview while pressed, and onRelease turns it back on for
        // every key.
        if (primaryCode == 28 || primaryCode == -4 || primaryCode == 1000 || primaryCode == 42 || primaryCode == 14
                || primaryCode == 15 || primaryCode == -1 || primaryCode == -2 || primaryCode == 57 || primaryCode == 12
                || primaryCode == 13 || primaryCode == 200 || primaryCode == 208) {
            keyboard_view_new.setPreviewEnabled(false);
        }
        // Only positive codes reach the remote side. Negative codes are handled locally in onKey.
        if (primaryCode > 0) {
            // Code 1000 switches the input method and is never sent as a key. onRelease skips it
            // as well, so no release follows.
            if (primaryCode == 1000) {
                Client.changeInputMethod(inputId);
            } else {
                // The first argument is 0 here and 1 in onRelease, which pairs each press with its
                // release for the same code.
                KeyboardEvent e = new KeyboardEvent(0, primaryCode);
                sendKeyboardEvent(e);
            }
        }
        // Every press vibrates for 30 ms, including keys handled locally.
        Vibrator mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.vibrate(30);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        keyboard_view_new.setPreviewEnabled(true);
        if (primaryCode > 0 && primaryCode != 1000) {
            KeyboardEvent e = new KeyboardEvent(1, primaryCode);
            sendKeyboardEvent(e);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            changeKey();
            // Labels and icons are changed in place, so every key has to be redrawn.
            keyboard_view_new.invalidateAllKeys();
        } else if (primaryCode == -4) {
            // Both keyboards must be loaded or the toggle does nothing. Switching to punctuation
            // resets isDownPage, so changeSymbols starts from the first page.
            if (mLetterKeyboard != null && mPunctuateKeyboard != null) {
                if (isPun) {
                    isPun = false;
                    keyboard_view_new.setKeyboard(mLetterKeyboard);
                    keyboardType = 1;
                } else {
                    isPun = true;
                    keyboard_view_new.setKeyboard(mPunctuateKeyboard);
                    isDownPage = false;
                    keyboardType = 2;
                }
            }
        } else if (primaryCode == -2) {
            changeSymbols();
        }
    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    private void changeKey() {
        List<Keyboard.Key> keylist = mLetterKeyboard.getKeys();
        if (isUpper) {
            isUpper = false;
            for (Keyboard.Key keyLabels : keylist) {
                CharSequence label = keyLabels.label;
                // isword accepts any run of consecutive letters in alphabet order, such as "a" or
                // "de", not only single letters. Every such key is relabelled and recoded.
                if (label != null && isword(label.toString())) {
                    keyLabels.label = keyLabels.label.toString().toLowerCase();
                    // Shifting up adds 1000 to each letter key's code and shifting down subtracts
                    // it, so a letter sends its code plus 1000 while upper case is on. For
                    // example, a key coded 30 sends 1030 and returns to 30 after the next shift.
                    keyLabels.codes[0] -= 1000;
                }
                if (keyLabels.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    keyLabels.icon = getResources().getDrawable(ResourceIds.lower_land);
                }
            }
        } else {
            isUpper = true;
            for (Keyboard.Key keyLabels : keylist) {
                CharSequence label = keyLabels.label;
                if (label != null && isword(label.toString())) {
                    keyLabels.label = keyLabels.label.toString().toUpperCase();
                    keyLabels.codes[0] += 1000;
                }
                if (keyLabels.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    keyLabels.icon = getResources().getDrawable(ResourceIds.upper_land);
                }
            }
        }
    }

    /**
     * This flips between the two punctuation pages. keyboardType is 2 for the first page and 3 for
     * the second, and letters use 1.
     */
    private void changeSymbols() {

        if (isDownPage) {
            isDownPage = false;
            keyboardType = 2;
            keyboard_view_new.setKeyboard(mPunctuateKeyboard);
        } else {
            isDownPage = true;
            keyboard_view_new.setKeyboard(mPunctuateKeyboard2);
            keyboardType = 3;
        }
    }

    private boolean isword(String str) {
        String wordstr = "abcdefghijklmnopqrstuvwxyz";
        return wordstr.contains(str.toLowerCase());
    }

    private void createClient() {
        if (!isTemplate && rl_tcp_wait != null && rl_tcp_wait.getVisibility() == View.GONE) {
            rl_tcp_wait.setVisibility(View.VISIBLE);
        }
        isError = false;
        isFinish = false;
        isSurfaceDestroyed = false;
        // This gives 32 lowercase hex characters, a random UUID with its dashes removed, and a new
        // one is made on every call.
        String connectuuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        mUUid = connectuuid;

        // The new instance id must be set before networkInfo is serialized below, so the client is
        // created with this id.
        if (networkInfo != null && networkInfo.getNetwork() != null)
            networkInfo.getNetwork().setInstanceId(connectuuid);
        webrtcClientRestart(true);
        // Without a surface the client is not created, but the flags, the wait layout and mUUid
        // have already been reset above.
        if (surfaceHolder != null && surfaceHolder.getSurface() != null)
        Client.CreateClientEx(JSON.toJSONString(networkInfo), surfaceHolder.getSurface(), param.getCodec(), isSoftDecoder);
    }

    private void destroyClient() {
        Log.d(TAG, " Client.DestroyClient begin");
        // WebRTC is stopped before the native client is destroyed, the reverse of the order in
        // createClient.
        webrtcClientRestart(false);
        Client.DestroyClient();
        Log.d(TAG, " Client.DestroyClient end");
        // This counter is static, so resetting it affects every instance.
        nStreamAnalysis = 0;
    }

    private void sendEvent(InputEvent event) {
        // A null event is ignored, and each message is sent unchanged.
        if (event == null)
            return;
        List<String> msgList = event.toMessages();
        for (String msg : msgList) {
            Log.i(TAG, msg);
            Client.sendEvent(msg);
        }
    }

    private void sendTouchEvent(PointerEvent event) {
        final String[] str = event.toMessage().split(",");
        // Field 0 is skipped and fields 1 to 3 must parse as ints.
        Client.MTouchEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]));

    }

    /**
     * Each message is split on commas. Fields 1 to 4 must parse as ints or Integer.valueOf throws,
     * and field 5 is true only for "true" in any case.
     */
    final void sendMouseEvent(MouseEvent event) {
        List<String> msgList = event.toMessages();
        for (String msg : msgList) {
            final String[] str = msg.split(",");
            // Only when the app name contains this title are the field-4 values 1, 2, 3 and 6
            // posted on the handler. They can reach the client after later events that are sent at
            // once.
            if (param.getAppName() != null && param.getAppName().contains("云顶之弈")) {
                // 该游戏中这几类鼠标事件延迟 100ms 发送
                if (Integer.valueOf(str[4]) == 1 || Integer.valueOf(str[4]) == 3 || Integer.valueOf(str[4]) == 2 || Integer.valueOf(str[4]) == 6) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Client.MouseEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]),
                                    Integer.valueOf(str[4]), Boolean.parseBoolean(String.valueOf(str[5])));
                        }
                    }, 100);
                } else {
                    Client.MouseEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]),
                            Integer.valueOf(str[4]), Boolean.parseBoolean(String.valueOf(str[5])));
                }
            } else {
                Client.MouseEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]),
                        Integer.valueOf(str[4]), Boolean.parseBoolean(String.valueOf(str[5])));
            }
        }
    }

    /**
     * mouseType 0 always sends at the last position with the cursor shown. 4 depends on
     * isShowCursor, and 5 always sends at the origin hidden. Any other value, including the
     * initial -1, sends nothing.
     */
    private void sendMouseEventByType(int type) {
        MouseEvent event = null;
        if (mouseType == 0) {
            event = MouseEvent.create(last_mouse_position, type, true);
        } else if (mouseType == 4) {
            if (isShowCursor) { //显示
                event = MouseEvent.create(last_mouse_position, type, true);
            } else { //隐藏
                event = MouseEvent.create(new PointF(0, 0), type, false);
            }
        } else if (mouseType == 5) {
            event = MouseEvent.create(new PointF(0, 0), type, false);
        }
        if (event != null) {
            sendMouseEvent(event);
        }
    }

    final void sendKeyboardEvent(InputEvent event) {
        List<String> msgList = event.toMessages();
        // A null message list sends nothing. Each message must have numeric fields 1 and 2.
        if (msgList == null) {
            return;
        }
        for (String msg : msgList) {
            Log.i(TAG, msg);
            String[] str = msg.split(",");
            Client.KeyBoardEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]));
        }
    }

    private void sendHandleEvent(HandleEvent event) {
        String[] str = event.toMessage().split(",");
        // Field 0 is skipped and fields 1 to 7 must all be numeric.
        Client.HandleEvent(Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]), Integer.valueOf(str[4]), Integer.valueOf(str[5]),
                Integer.valueOf(str[6]), Integer.valueOf(str[7]));
    }

    private void sendXboxHandleEvent(XboxHandleEvent event) {
        String[] str = event.toMessage().split(",");
        // Unlike HandleEvent, fields start at index 0 here. All seven must be numeric.
        Client.xboxHandleEvent(Integer.valueOf(str[0]), Integer.valueOf(str[1]), Integer.valueOf(str[2]), Integer.valueOf(str[3]), Integer.valueOf(str[4]),
                Integer.valueOf(str[5]), Integer.valueOf(str[6]));
    }

    private void sendVibrationFeedbackEvent(GamepadTriggers event) {
        String[] str = event.toMessage().split(",");
        // Fields 0 and 1 are used, and both must parse as ints.
        Client.vibrationFeedbackEvent(Integer.valueOf(str[0]), Integer.valueOf(str[1]));
    }

    /**
     * If the named asset can't be opened, this falls back to "layouts/" plus mFileName. If that
     * also fails, the IOException reaches the caller.
     */
    private HashMap<Integer, Integer[]> loadKeyMap(Resources r, String file) throws IOException {

        InputStream is = null;
        try {
            is = r.getAssets().open(file);
        } catch (IOException e1) {
            StringBuffer sb = new StringBuffer();
            sb.append("layouts/").append(mFileName);
            is = r.getAssets().open(sb.toString());
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String line = in.readLine();
        HashMap<Integer, Integer[]> table = new HashMap<Integer, Integer[]>(300);
        while (line != null) {
            // Each line is space-separated, with a key first and scan codes after it. For example,
            // "29 30 31" maps 29 to [30, 31]. A line with only a key maps to an empty array, and a
            // later line with the same key replaces the earlier one.
            String[] tokens = line.split(" ");
            Integer[] scanCodes = new Integer[tokens.length - 1];
            for (int i = 1; i < tokens.length; i++)
                scanCodes[i - 1] = Integer.parseInt(tokens[i]);
            table.put(Integer.parseInt(tokens[0]), scanCodes);
            line = in.readLine();
        }
        in.close();
        is.close();
        return table;
    }

    private Integer[] getScanCode(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // This returns null for a key code that has no line in the loaded table.
        return table.get(keyCode);
    }

    /**
     * This has the same line format as loadKeyMap, but the first token is kept as a string key.
     * The fallback asset is "layouts/" plus mSoftInput.
     */
    private HashMap<String, Integer[]> loadSoftMap(Resources r, String file) throws IOException {

        InputStream is = null;
        try {
            is = r.getAssets().open(file);
        } catch (IOException e1) {
            StringBuffer sb = new StringBuffer();
            sb.append("layouts/").append(mSoftInput);
            is = r.getAssets().open(sb.toString());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        String line = in.readLine();
        HashMap<String, Integer[]> table = new HashMap<String, Integer[]>(120);
        while (line != null) {
            String[] tokens = line.split(" ");
            Integer[] scanCodes = new Integer[tokens.length - 1];
            for (int i = 1; i < tokens.length; i++)
                scanCodes[i - 1] = Integer.parseInt(tokens[i]);
            table.put(tokens[0], scanCodes);
            line = in.readLine();
        }
        in.close();
        is.close();
        return table;
    }

    private Integer[] getSoftInput(String input) {
        return softInput.get(input);
    }

    private boolean isWXAppInstalledAndSupported() {
        return api.isWXAppInstalled();
    }

    private void getAliPayInfo(int activityId) {
        ApiClient2 client = ApiClient2.getInstance();
        client.aliPay(activityId, new g.f_2() {
            @Override
            public void a(g.e_2 httpCall, IOException e) {
                // A request failure posts 24, a non-JSON body posts 35, and any rejected response
                // posts 22.
                handler.sendEmptyMessage(24);
            }

            @Override
            public void a(g.e_2 httpCall, g.c0 response) {
                String result = response.e().k();
                // A non-empty token replaces the client's stored one, and an empty one keeps the
                // old token.
                String token = response.a("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2.getInstance().setToken(token);
                }
                Log.i(TAG, result);
                if (!JsonUtils.isJson(result)) {
                    handler.sendEmptyMessage(35);
                    return;
                }
                AlipayInfo info = JSON.parseObject(result, AlipayInfo.class);
                if (info != null) {
                    if (info.getTokenStatus() == 0) {
                        if (info.getCode() == 0) {
                            // PayTask.payV2 blocks, so it runs off the callback thread. Its result
                            // map returns as message 17.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(TCPClientActivity.this);
                                    Map<String, String> result = alipay.payV2(info.getData().getBody(), true);
                                    Message msg = Message.obtain();
                                    msg.what = 17;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable, "paythread");
                            payThread.start();
                            // payNum is set while the payment thread may still be running.
                            payNum = info.getData().getQutTradeNo();
                        } else {
                            handler.sendEmptyMessage(22);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                    }
                } else {
                    handler.sendEmptyMessage(22);
                }
            }
        });
    }

    private void getPay() {
        ApiClient2 client = ApiClient2.getInstance();
        client.getPayList(new g.f_2() {
            @Override
            public void a(g.e_2 httpCall, IOException e) {
                // Every failure here posts 21, except a non-JSON body, which posts 35.
                handler.sendEmptyMessage(21);
            }

            @Override
            public void a(g.e_2 httpCall, g.c0 response) {
                String result = response.e().k();
                String token = response.a("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2.getInstance().setToken(token);
                }
                Log.i(TAG,result);
                if(!JsonUtils.isJson(result)){
                    handler.sendEmptyMessage(35);
                    return;
                }
                PayListInfo info = JSON.parseObject(result, PayListInfo.class);
                if (info != null) {
                    if (info.getTokenStatus() == 0) {
                        if (info.getCode() == 0) {
                            // On success the whole list is replaced, not merged.
                            mList = info.getData().getGiveLlist();
                        } else {
                            handler.sendEmptyMessage(21);
                        }
                    } else {
                        handler.sendEmptyMessage(21);
                    }
                } else {
                    handler.sendEmptyMessage(21);
                }

            }
        });
    }

    private void getWXPayInfo(int activityId) {
        ApiClient2 client = ApiClient2.getInstance();
        client.weixinPay(activityId, new g.f_2() {
            @Override
            public void a(g.e_2 httpCall, IOException e) {
                handler.sendEmptyMessage(24);
            }

            @Override
            public void a(g.e_2 httpCall, g.c0 response) {
                String result = response.e().k();
                String token = response.a("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2.getInstance().setToken(token);
                }
                Log.i(TAG, result);
                if (!JsonUtils.isJson(result)) {
                    handler.sendEmptyMessage(35);
                    // This is cleared only for a non-JSON body. A rejected response keeps the
                    // parsed object.
                    mWxInfo=null;
                    return;
                }
                mWxInfo = JSON.parseObject(result, WXPayInfo.class);
                if (mWxInfo != null) {
                    if (mWxInfo.getTokenStatus() == 0) {
                        if (mWxInfo.getCode() == 0) {
                            // 32 is posted only when both tokenStatus and code are 0.
                            handler.sendEmptyMessage(32);
                        } else {
                            handler.sendEmptyMessage(22);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                    }
                } else {
                    handler.sendEmptyMessage(22);
                }
            }
        });
    }

    private void queryWXPayResult(String orderId) {
        ApiClient2 client = ApiClient2.getInstance();
        client.queryWeChatOrder(orderId, new g.f_2() {
            @Override
            public void a(g.e_2 httpCall, IOException e) {
                handler.sendEmptyMessage(22);
            }

            @Override
            public void a(g.e_2 httpCall, g.c0 response) {
                // The dialog is dismissed on any response before it is checked, but not when the
                // request itself fails.
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                String result = response.e().k();
                String token = response.a("token", "");
                if (!Objects.equals(token, "")) {
                    ApiClient2.getInstance().setToken(token);
                }
                Log.i(TAG, result);
                if(!JsonUtils.isJson(result)){
                    handler.sendEmptyMessage(35);
                    return;
                }
                PayListInfo info = JSON.parseObject(result, PayListInfo.class);
                if (info != null) {
                    if (info.getTokenStatus() == 0) {
                        if (info.getCode() == 0) {
                            mList = info.getData().getGiveLlist();
                        } else {
                            handler.sendEmptyMessage(22);
                        }
                    } else {
                        handler.sendEmptyMessage(22);
                    }
                } else {
                    handler.sendEmptyMessage(22);
                }
            }
        });
    }

}
