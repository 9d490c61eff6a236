package com.evsalix.gamelib.widget;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.ClientDataInfo;
import com.evsalix.gamelib.bean.InputInfo;
import com.evsalix.gamelib.bean.QualityBean;
import com.evsalix.gamelib.bean.STATE;
import com.evsalix.gamelib.bean.StatisticsBean;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.GameStatusCallBack;
import com.evsalix.gamelib.callback.ResultCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.config.PYGameError;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.Client;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.evsalix.gamelib.tcp.MouseEvent;
import app.common.BitratePredictor;
import app.common.ChannelUtils;
import app.common.DeviceUtil;
import app.common.JsonUtils;
import app.common.TimeUtils;
import app.common.ToastUtil;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game stream screen. It receives callbacks from the stream client and touches views only inside
 * runOnUiThread or through handler messages. The counters and caton timers below are per-activity
 * state.
 */
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.WebrtcCallback {

  static final String TAG = TCPClientActivity.class.getSimpleName();
  String mInstanceKey = "";
  private String mVideoQualityName = "";

  //Surface容器
  RelativeLayout root_view;
  private SurfaceView surface_tcp_client;
  //游戏实例
  private PYGameSDK sdk;
  //游戏启动的类型
  private int sdkType;
  //游戏参数集合类
  AppStartParam param = new AppStartParam();
  //cursorBitmap游戏鼠标
  private Bitmap cursorBitmap;
  private WindowManager wM;

  private int a = 0;
  private int b = 0;
  //视讯质量ID
  private int videoQualityId = -1;
  //运行时间上报间隔
  private int nRuntimeReoprtinterval = 120;
  //运行时间计数器
  private int nRuntimeReoprtIdx = 0;
  private BitratePredictor arsad;
  private int inputId = -1;
  private InputInfo inputInfo;
  private Keyboard mLetterKeyboard;
  private Keyboard mPunctuateKeyboard;
  private Keyboard mPunctuateKeyboard2;

  //鼠标位置
  PointF last_mouse_position = new PointF(0, 0);
  //handler
  ActivityHandler handler = new ActivityHandler(this);

  //卡顿上报用到的计时起点和上报标记
  private long rttCatonTime;
  private long fpsCatonTime;
  private boolean isUploadedCaton;
  private String cursorModel;
  private GameStatusCallBack gameStatusCallBack;
  boolean isShowCursor;
  private String[] videoQuality;// 保存的视频质量信息
  private boolean isFinish = false;
  private ImageView ivCursor;
  private int xOffset;
  private int yOffset;
  private WindowManager.LayoutParams lP;
  private boolean isCloseGame = false;
  private boolean isAdaptive = false;
  private boolean isUserSwitch = false;
  private long checkSystemIdx = 0;
  private long checkSystemMaxCount = 300;
  private TextView tv_rtt;
  private TextView tv_bitrate;
  private TextView tv_show_test;
  private TextView tv_frame;
  private int mVideoWidth = 0;
  private int mVideoHeight = 0;
  private String jsonStr = "";

  @Override
  public void getVideoSize(int length, int width) {
    Log.i(TAG, "length:" + length + "\t" + "width:" + width);
    // Only the first report sets the size; while the static MouseEvent fields are non-zero, later
    // size changes are ignored. mVideoHeight takes the width argument and mVideoWidth the length
    // argument, and the scale math below divides by them in that crossed way.
    if (MouseEvent.screenHeight == 0 || MouseEvent.screenWidth == 0) {
      MouseEvent.screenHeight = length;
      MouseEvent.screenWidth = width;
      mVideoHeight = width;
      mVideoWidth = length;
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          tv_frame.setText(String.format(Locale.getDefault(), " %dX%d H.%s", width, length,param.getCodec()==1?"265":"264"));
          int curwidth = 32;
          int curheight = 32;
          if (ivCursor != null && cursorBitmap != null) {
            if (mVideoWidth == 0 || mVideoHeight == 0) {
              return;
            }
            // 计算缩放比例
            float scaleWidth = surface_tcp_client.getWidth() * 1.0f / mVideoHeight;
            float scaleHeight = surface_tcp_client.getHeight() * 1.0f / mVideoWidth;
            Log.i(TAG, "width:" + width + "\t" + "height:" + length + "\t" + "scaleWidth:" + scaleWidth + "\t" + "scaleHeight:" + scaleHeight);
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            Bitmap bm = Bitmap.createBitmap(cursorBitmap, 0, 0, curwidth, curheight, matrix, true);
            ivCursor.setImageBitmap(bm);
          }

        }
      });
    }
  }

  @Override
  public void onError(int error) {
    Log.i(TAG, "errorcode:" + error);
    Message msg = Message.obtain();
    msg.what = 18;
    msg.obj = error;
    handler.sendMessage(msg);
  }

  private void uploadInfo() {
    // Only sdkType 1 uploads. jsonStr stays empty until the first stream analysis is built.
    if (sdkType == 1) {
      PYGameSDK.getInstance(this).sendRunInfo(mInstanceKey, jsonStr, new PYGameSDK.RunCallback() {
        @Override
        public void onRunResult(int code, int errorCode, String msg) {
          Log.i(TAG, "上传信息" + msg);
        }
      });
    }
  }

  private void CheckSystem(boolean nforce) {
    if (nforce) {
      System.gc();
    } else {
      // The comparison runs before the increment. With a limit of 300, gc runs on the 301st call,
      // and then every 301 calls after the reset.
      if (checkSystemIdx++ == checkSystemMaxCount) {
        Log.i(TAG, "CheckSystem");
        System.gc();
        checkSystemIdx = 0;
      }
    }
  }

  @Override
  public void onBitrate(int bitrate) {
  }

  @Override
  public void onRoundTripTime(final String drttime) {
    Log.i(TAG, "delay=" + drttime);
    /**
     * 上传卡顿事件
     */
    if (ChannelUtils.getChannel(this).equals("anygame") && !isUploadedCaton && Integer.parseInt(drttime) > 500) {
      if (rttCatonTime == 0) {
        rttCatonTime = System.currentTimeMillis();
      } else {
        if (System.currentTimeMillis() - rttCatonTime > 5000) {
          Map<String, Object> map = new HashMap<>();
          map.put("game_id", mInstanceKey);
          map.put("caton_symbol", "rtt_caton");
          AnalysysAgent.track(this, "runtime_caton", map);
          isUploadedCaton = true;
        }
      }
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        tv_rtt.setText(String.format("延迟：%sms", drttime));
      }
    });
    CheckSystem(false);
  }

  @Override
  public void OnStreamAnalysis(final String strAnalysisReport) {
    try {
      final ClientDataInfo info = JSON.parseObject(strAnalysisReport, ClientDataInfo.class);
      if (info == null) {
        return;
      }
      info.getClientInfo().setAppVersion("4.3.7.3");
      info.getClientInfo().setMobileOs("Android");
      info.getClientInfo().setVideoQualityName(mVideoQualityName);
      if (DeviceUtil.isPad(this)) {
        info.getClientInfo().setDeviceModel("Android Pad");
      } else {
        info.getClientInfo().setDeviceModel("Android Phone");
      }
      if (param != null) {
        info.getClientInfo().setVideoQualityCode(param.getCodec());
      }
      info.getClientInfo().setMobileOsVersion(android.os.Build.VERSION.RELEASE);
      info.getVideo().setCodecType(param.getCodec());
      info.getVideo().setVideoWidth(MouseEvent.screenWidth);
      info.getVideo().setVideoHeight(MouseEvent.screenHeight);
      info.setInstanceKey(mInstanceKey);
      info.setTime(TimeUtils.currentTime());
      JSONObject jsonObject = new JSONObject(JSON.toJSONString(info));
      JSONObject objects = new JSONObject();
      objects.put("type", 4);
      objects.put("instanceId", mInstanceKey);
      objects.put("jsonStr", jsonObject);
      jsonStr = objects.toString();

      // The predictor is built once, from the frame rate in the first report. Later frame-rate
      // changes do not rebuild it.
      if (this.arsad == null) {// 码率自适应
        arsad = new BitratePredictor(getAssets(), info.getVideo().getVideoFrameRate());
        arsad.reset();
      }
      if (isAdaptive) {
        STATE state = new STATE();
        //当前state
        state.bitrate = info.getVideo().getBitRate();// 当前电脑设置的码率
        //接收的码率
        state.recv_bitrate = info.getVideo().getCurrentBitRate() * 1000.0;//当前实际码率
        // Ratio of actual to target frame rate, e.g. 24 / 30 = 0.8. A target of 0 gives Infinity
        // or NaN because the division is in double.
        state.buffer_size = info.getVideo().getCurrentVideoFrameRate() / (info.getVideo().getVideoFrameRate() * 1.0);//帧率比例
        state.rtt_s = info.getClientInfo().getCurrentDelay() / 1000.0;// 延迟
        state.min_interval_s = info.getVideo().getMinVideoIntervalInSecond() / 1000.0;
        state.max_interval_s = info.getVideo().getMaxVideoIntervalInSecond() / 1000.0;
        double arsBitrate = arsad.predictBitrate(state);
        // The predicted bitrate is clamped to 1000..10000. The label divides it by 1000, so 4500
        // shows as 4.5.
        if (arsBitrate < 1000)// 最低码率为1000
        {
          arsBitrate = 1000;
        } else if (arsBitrate > 10000) { //最高码率为10000
          arsBitrate = 10000;
        }
        final double bitrate = arsBitrate;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            DecimalFormat f = new DecimalFormat("0.##");
            tv_show_test.setText(String.format("%smbps set bitrate=%smbps", f.format(info.getVideo().getCurrentBitRate()), (bitrate / 1000.0 * 1.0)));
          }
        });
        Client.getASRBitrate(arsBitrate);
      }
      RunTimeReport(JSON.toJSONString(info));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // This block runs even when parsing above threw. jsonStr then still holds the last report that
    // was built successfully.
    if (!jsonStr.equals("")) {
      final StatisticsBean bean = JSON.parseObject(jsonStr, StatisticsBean.class);
      if (bean != null) {
        String channelName = ChannelUtils.getChannel(TCPClientActivity.this);
        Log.i(TAG, "OnStreamAnalysis: channelName:" + channelName);
        // Same one-shot rule as the delay check, with a frame rate under 18 as the trigger.
        if (channelName.equals("anygame") && !isUploadedCaton && bean.getJsonStr().getVideo().getCurrentVideoFrameRate() < 18) {
          if (fpsCatonTime == 0) {
            fpsCatonTime = System.currentTimeMillis();
          } else {
            if (System.currentTimeMillis() - fpsCatonTime > 5000) {
              Map<String, Object> map = new HashMap<>();
              map.put("game_id", mInstanceKey);
              map.put("caton_symbol", "fps_caton");
              AnalysysAgent.track(this, "runtime_caton", map);
              isUploadedCaton = true;
            }
          }
        }
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            tv_bitrate.setText(String.format(Locale.getDefault(), "FPS：%d", (int) bean.getJsonStr().getVideo().getCurrentVideoFrameRate()));
          }
        });
      }
    }
  }

  @Override
  public void OnTestShow(final String showStr) {

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        tv_show_test.setText(showStr);
      }
    });
  }


  @Override
  public void onCursorPic(byte[] pic, int len) {
    if (len > 0) {
      try {
        byte[] pics = new byte[len];
        System.arraycopy(pic, 0, pics, 0, len);
        String result = new String(pics);
        Log.i(TAG, result);
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = 38;
        handler.sendMessage(msg);
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  @Override
  public void onCursorVisible(byte[] pic, int len) {
    if (len > 0) {
      byte[] pics = new byte[len];
      System.arraycopy(pic, 0, pics, 0, len);
      String result = new String(pics);
      Log.i(TAG, result);
      // The text must contain a comma followed by an integer. Without one, split(",")[1] throws
      // ArrayIndexOutOfBoundsException, and a non-number makes parseInt throw.
      if (result.length() > 1) {
        String data = result.split(",")[1];
        Message msg = Message.obtain();
        msg.arg1 = Integer.parseInt(data);
        msg.what = 39;
        msg.obj = result;
        handler.sendMessage(msg);
      }
    }
  }

  @Override
  public void onCursorModel(byte[] pic, int len) {
    if (len > 0) {
      byte[] pics = new byte[len];
      System.arraycopy(pic, 0, pics, 0, len);
      String result = new String(pics);
      Log.i(TAG, result);
      // With no comma, indexOf returns -1, so the whole text becomes the model.
      String model = result.substring(result.indexOf(",") + 1);
      cursorModel = model;
      Intent intent = new Intent("CURSOR_MODEL_SWITCH_SUCCESS");
      intent.putExtra("cursor_model", cursorModel);
      sendBroadcast(intent);
      Message msg = Message.obtain();
      msg.obj = model;
      msg.what = 40;
      handler.sendMessage(msg);
    }
  }

  @Override
  public void onCursorSync() {
    Log.i(TAG, "onCursorSync: ");
    if (last_mouse_position != null) {
      MouseEvent event = MouseEvent.move(last_mouse_position, true);
      sendMouseEvent(event);
      if (wM != null && lP != null && isShowCursor) {
        /**
         * 修改完毕参数后 游戏画面比例并不是按照主控端的原始画面大小适配的
         * 它会有一定的缩放 这个缩放的比例需要与主控端 拿到画面的大小才能减去 否则就会出现比例错误的问题
         * mVideoHeight（视频宽度）与视频画面的显示的实际宽度 等比例 计算出来偏移位置
         */
        try {
          // last_mouse_position is a fraction of the view, and the offset is scaled from video
          // pixels to view pixels. Example: x 0.5, width 2000, xOffset 10, mVideoHeight 1000 gives
          // 1000 - 20 = 980.
          lP.x =
              Math.round(last_mouse_position.x * root_view.getWidth() - xOffset * (root_view.getWidth() * 1.0f / mVideoHeight));
          lP.y =
              Math.round(last_mouse_position.y * root_view.getHeight() -
                  yOffset * (root_view.getHeight() * 1.0f / mVideoWidth));
          formatPosition();
          wM.updateViewLayout(ivCursor, lP);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onHeartbeat() {
    Log.i(TAG, "onHeartbeat");
    Message message = Message.obtain();
    message.what = 1;
    handler.sendMessage(message);
  }

  @Override
  public void getInput(String data) {
    Log.i(TAG, "输入法选项：" + data);
    if (data.startsWith("108")) {
      // Everything after the prefix is kept. Trailing characters are cut one at a time until the
      // text ends with "}". The loop also stops once i passes the shrinking length, and isJson
      // decides what remains.
      String[] split = data.split("108,");
      for (int i = 0; i < split[1].length(); i++) {
        if (split[1].endsWith("}")) {
          break;
        }
        split[1] = split[1].substring(0, split[1].length() - 1);
      }
      if (!JsonUtils.isJson(split[1])) return;
      InputInfo info = JSON.parseObject(split[1], InputInfo.class);
      inputInfo = info;
      if (info == null) {
        return;
      }
      List<Keyboard.Key> keylist = mLetterKeyboard.getKeys();
      List<Keyboard.Key> keylist2 = mPunctuateKeyboard.getKeys();
      List<Keyboard.Key> keylist3 = mPunctuateKeyboard2.getKeys();
      // The selected entry's name becomes the label of key code 1000 on all three keyboards. Every
      // unselected entry overwrites inputId, so it ends as the last unselected id.
      for (int i = 0; i < info.getList().size(); i++) {
        if (info.getList().get(i).isSelected()) {
          for (Keyboard.Key key : keylist) {
            if (key.codes[0] == 1000) {
              key.label = info.getList().get(i).getName();
            }
          }
          for (Keyboard.Key key : keylist2) {
            if (key.codes[0] == 1000) {
              key.label = info.getList().get(i).getName();
            }
          }
          for (Keyboard.Key key : keylist3) {
            if (key.codes[0] == 1000) {
              key.label = info.getList().get(i).getName();
            }
          }
        } else {
          inputId = info.getList().get(i).getId();
        }
      }

      handler.sendEmptyMessage(51);
    }
  }


  private void closeGame() {
    showLoading(false);
    isFinish = true;
    isCloseGame = true;
    // Type 2 stops synchronously and finishes here. Types 1 and 3 close asynchronously and report
    // through the handler. Any other type only sets the flags.
    if (sdkType == 2) {
      PYGameError error = sdk.stopGame();
      if (error == PYGameError.PYGAME_NOERROR) {
        ToastUtil.show(this, "关闭成功");
      } else {
        ToastUtil.show(this, "关闭失败");
      }
      hideLoading();
      finish();
    } else if (sdkType == 1 || sdkType == 3) {
      PYGameSDK instance = PYGameSDK.getInstance(this);
      instance.closeApp(mInstanceKey, new ResultCallback() {
        @Override
        public void onEvent(int optionCode, int errorCode, String msg) {
          Message message = Message.obtain();
          message.obj = msg;
          message.what = 255;
          handler.sendMessage(message);
        }
      });
    }
  }

  //运行时间上报
  private void RunTimeReport(String str) {
    // Same post-increment pattern. With an interval of 120, a report is posted on every 121st
    // analysis.
    if (nRuntimeReoprtIdx++ != nRuntimeReoprtinterval) return;
    nRuntimeReoprtIdx = 0;
    Message msg = Message.obtain();
    msg.obj = str;
    msg.what = 3841;
    handler.sendMessage(msg);
  }

  @Override
  public void onVideoQuality(String data) {
    Log.i(TAG, data);
    if (data.startsWith("110")) {
      // Same prefix-split and brace trimming as the input list.
      String[] split = data.split("110,");
      for (int i = 0; i < split[1].length(); i++) {
        if (split[1].endsWith("}")) {
          break;
        }
        split[1] = split[1].substring(0, split[1].length() - 1);
      }
      if (!JsonUtils.isJson(split[1])) return;
      videoQuality = split;

      if (gameStatusCallBack != null) {
        gameStatusCallBack.getVideoQuality(split[1]);
      }
      QualityBean qualityBean = JSON.parseObject(videoQuality[1], QualityBean.class);
      if (qualityBean != null) {
        int selected = -1;
        //判断自适应是否选中
        for (int i = 0; i < qualityBean.getList().size(); i++) {
          if (qualityBean.getList().get(i).isSelected()) {
            selected = i;
            mVideoQualityName = qualityBean.getList().get(i).getName();
            // The first selected id seen is kept as the wanted quality. Only a user switch
            // replaces it. If the server later reports a different selection, the kept id is sent
            // again.
            if (videoQualityId == -1) {
              videoQualityId = qualityBean.getList().get(i).getId();
            }
            if (isUserSwitch) {
              videoQualityId = qualityBean.getList().get(i).getId();
              Log.i(TAG, "onVideoQuality: videoqualityid:" + videoQualityId);
              Message message = Message.obtain();
              message.obj = qualityBean.getList().get(i).getName();
              message.what = 52;
              handler.sendMessage(message);
              isUserSwitch = false;
            }
            if (videoQualityId != qualityBean.getList().get(i).getId()) {
              Client.sendVideoQualityEvent(videoQualityId);
            }
          } else if (selected == -1 && i == qualityBean.getList().size() - 1 && videoQualityId != qualityBean.getList().get(i).getId()) {
            Client.sendVideoQualityEvent(videoQualityId);
          }

          // The loop stops at the first entry named 自适应 or 自动. Entries after it are not examined,
          // and isAdaptive follows that entry's selection. The predictor is reset when adaptive
          // mode is selected.
          if (qualityBean.getList().get(i).getName().contains("自适应") || qualityBean.getList().get(i).getName().contains("自动")) {
            if (qualityBean.getList().get(i).isSelected()) {
              if (arsad != null) {
                arsad.reset();
              }
              isAdaptive = true;
            } else {
              isAdaptive = false;
            }
            break;
          }
        }
      }
    }
  }

}
