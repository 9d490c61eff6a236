/*
 * Drives a sign-in and share-task screen: each resume asks the presenter for sign days,
 * continuous-share info, the share task list and sign-in info, and the ShareListener callbacks
 * refill two RecyclerViews and the labels. Tapping a share task stores its row in position and its
 * channel in shareType. It then either hands a ShareParams to JShareInterface, downloading the
 * image first on a worker thread for WeChat, Moments and Weibo, or calls presenter.cancelShare
 * when the row's isFinish is 1. The SDK listener, the 500 ms check posted in onResume and the
 * presenter callbacks all read and write hasShare, position and shareType. A floating TextView
 * added to the WindowManager in initData shows a reward tip, animated after a successful submit
 * and removed in onDestroy.
 */
package com.evsalix.app.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.adapter.ShareContinuousAdapter;
import com.evsalix.app.adapter.ShareTaskAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.ShareContinuousInfo;
import com.evsalix.app.bean.ShareInfo;
import com.evsalix.app.bean.SignInfo;
import com.evsalix.app.presenter.ShareSignPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.ShareListener;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.DensityUtils;

import app.common.AppConfig;
import app.common.CryptoUtil;
import app.common.NetworkUtil;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the back, rule and sign views, and it receives the
 * presenter's results through the ShareListener callbacks.
 */
public class ShareActivity extends BaseActivity<ShareSignPresenter> implements ShareListener, View.OnClickListener {
    private static final   String                    TAG               = ShareActivity.class.getSimpleName();
    private                ImageView                 backImage;
    private                ImageView                 protocolImage;
    private                TextView                  integralText;
    private                TextView                  signInfoText;
    private                TextView                  continueDaysText;
    private                Button                    signButton;
    private                List<ShareInfo>           shareList         = new ArrayList<>();
    private                List<ShareContinuousInfo.ListBean> continuousList  = new ArrayList<>();
    private                RecyclerView              recContinuous;
    private                RecyclerView              recStandard;
    private                SignInfo                  signInfo;
    private                ShareContinuousAdapter    adapterContinuous;
    private                ShareTaskAdapter          adapterStandard;
    private                AnimatorSet               animatorSet;
    private                WindowManager             windowManager     = null;
    private                WindowManager.LayoutParams layoutParams     = null;
    private                TextView                  tvTips;
    /**
     * Set false when a share starts and true by any SDK callback, an image download failure or the
     * resume check; the resume check treats a value still false as a share that returned without a
     * callback.
     */
    private                boolean                   hasShare          = false;
    /**
     * Set by onShareTaskDone so that the next signed-in result from onSignInResult sends the
     * sign_in event once and then clears it.
     */
    private                boolean                   isSign            = false;
    /**
     * Set by onShareRewarded so that the next onShareContinuous sends the share_in event once,
     * with the day count from the fresh data.
     */
    private                boolean                   isCallShare=false;
    /**
     * Used only for the delayed share check posted in onResume; the handler holds the activity
     * weakly and is cleared in onDestroy.
     */
    private                ShareHandler              mHandler          = new ShareHandler(this);
    /**
     * Receives the outcome of every JShareInterface.share call made from onShareAction; each
     * branch sets hasShare so the resume check does not count the same share a second time.
     */
    private                PlatActionListener        listener          = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // The client check is only logged here; it does not affect whether the reward request
            // is sent.
            boolean isvalid = JShareInterface.isClientValid(platform.getName());
            hasShare=true;
            Log.i(TAG,"------------------------------分享"+isvalid);
            if (shareList==null){
                return;
            }
            // Redeems the task in the row stored by onShareAction, whatever that row's isFinish
            // value is; the loading dialog stays up until a presenter callback hides it.
            presenter.redeemCode(buildSaveShareParam());
            showLoading(false);

        }

        @Override
        public void onError(Platform platform, int i, final int i1, Throwable throwable) {
            Log.i(TAG,"--------------------------------分享失败");
            hasShare=true;
            // runOnUiThread posts the toast to the main thread, so it works whichever thread
            // delivers the error.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        //分享失败
                        ToastUtil.show(ShareActivity.this,throwable.getMessage());

                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancel only marks the share as handled, so no reward request is sent.
            Log.i(TAG,"-------------------------------分享取消");
            hasShare=true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_sign);
        initData();
        setListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG,"onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG,"onStart");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG,"onResume");
        // All four loads run on every resume, so the screen also refreshes on the way back from
        // the share app.
        presenter.loadSignDays();
        presenter.loadShareContinuousInfo();
        presenter.loadShareList();
        presenter.loadSignInfo();
        //判断分享是否成功
        mHandler.postDelayed(() -> {
            if (hasShare==false){
                hasShare=true;
                //分享成功
                switch (shareType){
                    case 0://微信好友
                        if (JShareInterface.isClientValid(Wechat.Name)){
                            onShareSucceeded();
                        }
                        break;
                    case 1://朋友圈
                        if (JShareInterface.isClientValid(WechatMoments.Name)){
                            onShareSucceeded();
                        }
                        break;
                    case 2://QQ
                        if (JShareInterface.isClientValid(QQ.Name)){
                            onShareSucceeded();
                        }
                        break;
                    case 3://qq空间
                        if (JShareInterface.isClientValid(QZone.Name)){
                            onShareSucceeded();
                        }
                        break;
                    case 4://新浪微博
                        if (JShareInterface.isClientValid(SinaWeibo.Name)){
                            onShareSucceeded();
                        }
                        break;

                }

            }
        },500);

    }


    /**
     * Reports success for the row in position; only a row whose isFinish is 0 triggers the redeem
     * request, so rows with isFinish 2 get the toast but no request from this path.
     */
    private void onShareSucceeded() {
        if (shareList==null){
            return;
        }
        ToastUtil.show(ShareActivity.this,"分享成功");
        if (shareList.get(position).getIsFinish()==0){
            presenter.redeemCode(buildSaveShareParam());
            showLoading(false);

        }

    }

    /**
     * Called from the download threads; it marks the share as handled so the resume check does not
     * report success, and it posts the toast to the main thread.
     */
    private void onShareImageFailed() {
        hasShare = true;
        runOnUiThread(() -> ToastUtil.show(ShareActivity.this, "分享失败"));
    }

    /**
     * 获取分享请求参数
     */
    private String buildSaveShareParam() {
        // Stays empty if building or encrypting the JSON throws, and the empty string is then
        // passed to the presenter.
        String param = "";
        try {

            JSONObject paramObject = new JSONObject();   //封装请求参数
            paramObject.put("id", shareList.get(position).getId());
            // Shifts the device clock by the stored server offset: with the local time now at
            // 1,000,500 ms, a stored local time of 1,000,000 and a stored server time of
            // 2,000,000, the timestamp is 2,000,500.
            long timestamp = System.currentTimeMillis() - AppPrefs.getLocalTime() + AppPrefs.getServerTime(); //获取当前时间
            paramObject.put("sTimestamp", timestamp);
            paramObject.put("sUserCode", AppPrefs.getAnyGameUserCode());
            Log.i(TAG, "getSaveShareParam: " + paramObject.toString());
            // 加密请求参数
            param = CryptoUtil.encrypt(paramObject.toString(), AppConfig.RSA_PUBLIC_KEY);
            Log.i(TAG, "getSaveShareParam: " + param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return param;

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG,"onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG,"onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is cleared before the window view is removed, so the delayed share check
        // does not act on a destroyed screen.
        if (mHandler != null) {
            mHandler.clear();
        }
        // tvTips was added straight to the WindowManager and is not part of the layout, so it has
        // to be removed here or its window outlives the activity; an error from the removal is
        // only printed.
        if (windowManager != null) {
            try {
                windowManager.removeViewImmediate(tvTips);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化数据
     **/
    protected void initData() {
        // Sends a page-view event for the sign page to the analytics agent.
        AnalysysAgent.pageView(this,"签到页");
        backImage = findViewById(R.id.iv_back);
        protocolImage = findViewById(R.id.iv_protocol);
        integralText = findViewById(R.id.tv_integral);
        signButton = findViewById(R.id.btn_sign);
        signInfoText = findViewById(R.id.tv_signInfo);
        continueDaysText = findViewById(R.id.tv_continueDays);
        recContinuous = findViewById(R.id.rv_continuous_task);
        recStandard = findViewById(R.id.rv_standard_task);

        // Both adapters start on the field lists, which are empty here; the data arrives later
        // through setData and updateData.
        adapterContinuous = new ShareContinuousAdapter(this, continuousList);
        LinearLayoutManager continuousManager = new LinearLayoutManager(this);
        continuousManager.setOrientation(RecyclerView.HORIZONTAL);
        recContinuous.setLayoutManager(continuousManager);
        // 7 dp in pixels, passed as the first LinearItemDecoration argument for the horizontal
        // list and as the second for the vertical list.
        int space = DensityUtils.dpToPx(this, 7.0F);
        recContinuous.addItemDecoration(new LinearItemDecoration(space, 0));
        recContinuous.setAdapter(adapterContinuous);
        adapterStandard = new ShareTaskAdapter(this, shareList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recStandard.setLayoutManager(mLinearLayoutManager);
        int mSpace = DensityUtils.dpToPx(this, 7.0F);
        recStandard.addItemDecoration(new LinearItemDecoration(0, mSpace));
        recStandard.setAdapter(adapterStandard);
        // Overlay window for the reward tip. Not focusable and not touchable, so it never takes
        // taps from the screen below. With top-left gravity, x and y are offsets from the top-left
        // corner, and TYPE_APPLICATION ties it to this activity's window.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        tvTips = new TextView(this);
        tvTips.setWidth(getResources().getDimensionPixelOffset(R.dimen.w_120));
        // The height is a fixed 150 pixels and the text sits at the bottom, so the visible text
        // lands near the given y position.
        tvTips.setHeight(150);
        tvTips.setTextColor(getResources().getColor(R.color.white));
        tvTips.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        // Added once here; later clicks only move it with updateViewLayout.
        windowManager.addView(tvTips, layoutParams);
    }

    private void setListener() {
        backImage.setOnClickListener(this);
        protocolImage.setOnClickListener(this);
        signButton.setOnClickListener(this);
        // Reward-badge click: a finished item, meaning any isFinish other than 0, asks the
        // presenter to delete it and shows loading. The tip is then placed near the tap whatever
        // the item's state.
        adapterContinuous.setOnRewardClickListener((position, text, x, y) -> {
            Log.i(TAG, "x = " + x + "y = " + y);
            if (continuousList != null) {
                if (continuousList.get(position).getIsFinish() != 0) {
                    presenter.deleteShare(continuousList.get(position).getId()); //删除红点
                    showLoading(false);
                }

            }
            tvTips.setText(text);
            // Kept hidden until onShareSubmitted reports success and makes it visible before
            // starting the animation.
            tvTips.setVisibility(View.GONE);
            layoutParams.x = (int) x;
            // Places the tip 70 pixels above the tap, so a tap at y = 500 puts the tip's top edge
            // at 430.
            layoutParams.y = (int) (y - 70.0F);
            windowManager.updateViewLayout(tvTips, layoutParams);
            // One AnimatorSet is kept for the screen; each click registers a new pair of animators
            // on it that move the tip up 100 pixels and fade it out over 500 ms. Only
            // onShareSubmitted starts it.
            if (animatorSet==null) {
                animatorSet = new AnimatorSet();
            }
               ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvTips, "translationY", 0.0f, -100f);
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(tvTips, "alpha", 1.0f, 0.0f);
                animatorSet.play(animator1).with(animator4);
                animatorSet.setDuration(500);

        });
        adapterStandard.setOnShareActionListener(new ShareTaskAdapter.OnShareActionListener() {
            @Override
            public void onShareAction(int position,int share_id) {
                            // position, shareType and hasShare are set before anything else, so
                            // the SDK listener, the resume check and onShareRewarded all refer to
                            // this tap.
                            ShareActivity.this.position=position;
                            shareType=share_id;
                            hasShare=false;
                            if (shareList==null){
                                return;
                            }
                            switch (share_id){
                               case 0://微信好友
                                   // Rows with isFinish 0 or 2 are shared and rows with 1 are
                                   // cancelled; any other value does nothing. The same pattern
                                   // repeats for every channel.
                                   if (shareList.get(position).getIsFinish()==0||shareList.get(position).getIsFinish()==2){
                                       // The image is downloaded on a new thread because Android
                                       // does not allow network access on the main thread; the
                                       // bitmap is then passed to the SDK as image data.
                                       new Thread(() -> {
                                           URL url =null;
                                           try {
                                               url = new URL(shareList.get(position).getImagePath());
                                           } catch (MalformedURLException e) {
                                               e.printStackTrace();
                                               // On a bad URL the failure is reported and url stays
                                               // null, so no connection is opened.
                                               onShareImageFailed();
                                           }
                                           if (url!=null){
                                               HttpURLConnection connection = null;
                                               InputStream inputStream = null;
                                               try {
                                                   connection = (HttpURLConnection) url.openConnection();
                                                   connection.setDoInput(true);
                                                   connection.connect();
                                                   inputStream =connection.getInputStream();
                                                   Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                                   ShareParams shareParams = new ShareParams();
                                                   // Every channel in this method uses the same share
                                                   // type value 3 together with title, text, link and
                                                   // an image.
                                                   shareParams.setShareType(3);
                                                   shareParams.setTitle(shareList.get(position).getTitle());
                                                   shareParams.setText(shareList.get(position).getContent());
                                                   shareParams.setUrl(shareList.get(position).getUrl());
                                                   shareParams.setImageData(bitmap);
                                                   JShareInterface.share(Wechat.Name, shareParams, listener);
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                                   onShareImageFailed();
                                               } finally {
                                                   // Closes the stream and the connection whether or
                                                   // not the download and share call succeeded.
                                                   NetworkUtil.closeQuietly(inputStream, connection);
                                               }

                                           }
                                       }).start();
                                   }else if (shareList.get(position).getIsFinish()==1) {
                                       presenter.cancelShare(shareList.get(position).getId()); //删除红点
                                       showLoading(false);
                                   }
                                   break;
                               case 1://朋友圈
                                   if (shareList.get(position).getIsFinish()==0||shareList.get(position).getIsFinish()==2) {

                                       // Same download-and-share flow as the WeChat case, sent to
                                       // WeChat Moments.
                                       new Thread(() -> {
                                           URL url =null;
                                           try {
                                               url = new URL(shareList.get(position).getImagePath());
                                           } catch (MalformedURLException e) {
                                               e.printStackTrace();
                                               onShareImageFailed();
                                           }
                                           if (url!=null){
                                               HttpURLConnection connection = null;
                                               InputStream inputStream = null;
                                               try {
                                                   connection = (HttpURLConnection) url.openConnection();
                                                   connection.setDoInput(true);
                                                   connection.connect();
                                                   inputStream =connection.getInputStream();
                                                   Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                                   ShareParams shareParams = new ShareParams();
                                                   shareParams.setShareType(3);
                                                   shareParams.setTitle(shareList.get(position).getTitle());
                                                   shareParams.setText(shareList.get(position).getContent());
                                                   shareParams.setUrl(shareList.get(position).getUrl());
                                                   shareParams.setImageData(bitmap);
                                                   JShareInterface.share(WechatMoments.Name, shareParams, listener);
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                                   onShareImageFailed();
                                               } finally {
                                                   NetworkUtil.closeQuietly(inputStream, connection);
                                               }

                                           }
                                       }).start();
                                   }else if (shareList.get(position).getIsFinish()==1) {
                                       presenter.cancelShare(shareList.get(position).getId()); //删除红点
                                       showLoading(false);
                                   }
                                   break;
                               case 2://QQ
                                   if (shareList.get(position).getIsFinish()==0||shareList.get(position).getIsFinish()==2) {

                                       // QQ gets the image as a URL, so no download thread is
                                       // needed and the share is started straight from the click.
                                       ShareParams shareParams = new ShareParams();
                                       shareParams.setShareType(3);
                                       shareParams.setTitle(shareList.get(position).getTitle());
                                       shareParams.setText(shareList.get(position).getContent());
                                       shareParams.setUrl(shareList.get(position).getUrl());
                                       shareParams.setImageUrl(shareList.get(position).getImagePath());
                                       JShareInterface.share(QQ.Name, shareParams, listener);
                                   }else if (shareList.get(position).getIsFinish()==1) {
                                       presenter.cancelShare(shareList.get(position).getId()); //删除红点
                                       showLoading(false);
                                   }
                                   break;
                               case 3://QQ空间
                                    if (shareList.get(position).getIsFinish()==0||shareList.get(position).getIsFinish()==2) {

                                       // Same as the QQ case, sent to QZone.
                                       ShareParams shareParams = new ShareParams();
                                       shareParams.setShareType(3);
                                       shareParams.setTitle(shareList.get(position).getTitle());
                                       shareParams.setText(shareList.get(position).getContent());
                                       shareParams.setUrl(shareList.get(position).getUrl());
                                       shareParams.setImageUrl(shareList.get(position).getImagePath());
                                        JShareInterface.share(QZone.Name, shareParams, listener);

                                   }else if (shareList.get(position).getIsFinish()==1) {
                                       presenter.cancelShare(shareList.get(position).getId()); //删除红点
                                       showLoading(false);
                                   }
                                   break;
                               case 4://新浪微博
                                   if (shareList.get(position).getIsFinish()==0||shareList.get(position).getIsFinish()==2) {

                                      // Same download-and-share flow as the WeChat case, sent to
                                      // Sina Weibo.
                                      new Thread(() -> {
                                           URL url =null;
                                           try {
                                               url = new URL(shareList.get(position).getImagePath());
                                           } catch (MalformedURLException e) {
                                               e.printStackTrace();
                                               onShareImageFailed();
                                           }
                                           if (url!=null){
                                               HttpURLConnection connection = null;
                                               InputStream inputStream = null;
                                               try {
                                                   connection = (HttpURLConnection) url.openConnection();
                                                   connection.setDoInput(true);
                                                   connection.connect();
                                                   inputStream =connection.getInputStream();
                                                   Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                                   ShareParams shareParams = new ShareParams();
                                                   shareParams.setShareType(3);
                                                   shareParams.setTitle(shareList.get(position).getTitle());
                                                   shareParams.setText(shareList.get(position).getContent());
                                                   shareParams.setUrl(shareList.get(position).getUrl());
                                                   shareParams.setImageData(bitmap);
                                                   JShareInterface.share(SinaWeibo.Name, shareParams, listener);
                                               } catch (IOException e) {
                                                   e.printStackTrace();
                                                   onShareImageFailed();
                                               } finally {
                                                   NetworkUtil.closeQuietly(inputStream, connection);
                                               }

                                           }
                                       }).start();
                                   }else if (shareList.get(position).getIsFinish()==1) {
                                       presenter.cancelShare(shareList.get(position).getId()); //删除红点
                                       showLoading(false);
                                   }
                                   break;
                           }
                    }
        });
    }

    @Override
    protected ShareSignPresenter createPresenter() {
        return new ShareSignPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onTokenInvalid() {
        // After the base class handles the invalid token, the screen closes.
        super.onTokenInvalid();
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.btn_sign://签到
                // Signing in is only possible once onSignInResult has stored signInfo; before that
                // the tap does nothing.
                if (signInfo != null) {
                    presenter.submitCoupon(buildSignInParam());
                    showLoading(false);
                }
                break;
            case R.id.iv_protocol://规则协议
                // Taps on the rule icon within 2000 ms of the last accepted tap are ignored, so
                // the protocol screen opens once.
                if (!FastClickGuard.isFastDoubleClick(R.id.iv_protocol, 2000)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("protocolType", 5);
                    ActivityNavigator.startActivity(this, ProtocolActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 获取签到请求参数对象
     */
    private String buildSignInParam() {
        // Built like buildSaveShareParam, but the id is the task id from signInfo; it stays empty
        // if anything throws.
        String param = "";
        try {
            JSONObject paramObject = new JSONObject();   //封装请求参数
            paramObject.put("id", signInfo.getTasksId());
            long timestamp = System.currentTimeMillis() - AppPrefs.getLocalTime() + AppPrefs.getServerTime(); //获取当前时间
            paramObject.put("sTimestamp", timestamp);
            paramObject.put("sUserCode", AppPrefs.getAnyGameUserCode());
            param = CryptoUtil.encrypt(paramObject.toString(), AppConfig.RSA_PUBLIC_KEY);
            Log.i(TAG, "getSignInParam: " + param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    @Override
    public void onShareCount(int code, String msg, int data) {
        if (code == 0) {
            // Writes the returned number as a plain integer in the device locale.
            integralText.setText(String.format(Locale.getDefault(), "%d", data));
        }
    }

    @Override
    public void onShareListLoaded(int code, String msg, List<ShareInfo> data) {
        if (code == 0) {
            if (data != null) {
                // The field now points to the returned list, so later position lookups read the
                // same list as the adapter; a null list keeps the old one.
                shareList = data;
                adapterStandard.setData(shareList);
            }
        }
    }

    @Override
    public void onShareContinuous(int code, String msg, ShareContinuousInfo bean) {
        if (code == 0) {
            if (bean != null) {
                // The share_in event uses the channel name of the row in position and fires only
                // on the first load after a reward.
                if (isCallShare){
                    isCallShare = false;
                    Map<String,Object> map = new HashMap<>();
                    map.put("share_channel",shareList.get(position).getName());
                    map.put("share_in_days",bean.getContinuousPunchDays());
                    AnalysysAgent.track(activity,"share_in",map);
                }
                // Pads single-digit day counts with a leading zero: 7 shows "07", and 12 shows
                // "12".
                continueDaysText.setText(bean.getContinuousPunchDays() > 9 ? bean.getContinuousPunchDays() + "" : "0" + bean.getContinuousPunchDays());
                // Replaced so the reward-click listener indexes the same list the adapter was just
                // given.
                continuousList = bean.getList();
                adapterContinuous.updateData(bean.getList(), bean.getNum());
            }
        }
    }

    @Override
    public void onShareSubmitted(int code, String msg) {
        // On success, counts and continuous info are reloaded and the reward tip is shown and
        // animated at its last position.
        hideLoading();
        ToastUtil.show(this, msg);
        if (code == 0) {

            presenter.loadSignDays();
            presenter.loadShareContinuousInfo();
            tvTips.setVisibility(View.VISIBLE);
            animatorSet.start();

        }
    }

    @Override
    public void onSignInResult(int code, String msg, SignInfo bean) {
        if (code == 0) {
            if (bean != null) {
                signInfo = bean;
                // isSignIn 0 means not yet signed. If the screen was opened with home_to_sign set
                // to 1, sign-in is submitted at once without the loading dialog, and the button
                // stays enabled.
                if (bean.getIsSignIn() == 0) {
                    Bundle bundle = getIntent().getExtras();
                    if (bundle!=null&&bundle.getInt("home_to_sign",-1)==1) {
                        if (signInfo != null) {
                            presenter.submitCoupon(buildSignInParam());
                        }
                    }
                    signButton.setText("点我签到");
                    signButton.setClickable(true);
                    signInfoText.setText(String.format(Locale.getDefault(), "今日签到将获得%d积分", bean.getIntegral()));
                } else if (bean.getIsSignIn() == 1) {
                    if (isSign){
                        isSign=false;
                        Map<String,Object> map = new HashMap<>();
                        map.put("sign_get_points",bean.getIntegral());
                        map.put("sign_in_days",bean.getMonthSignDays());
                        AnalysysAgent.track(activity,"sign_in",map);
                    }
                    signButton.setText("签到成功");
                    signButton.setClickable(false);
                    signInfoText.setText(String.format(Locale.getDefault(), "今日已获得%d积分，已累积签到%d天", bean.getIntegral(), bean.getMonthSignDays()));
                }
            }
        }
    }

    @Override
    public void onShareTaskDone(int code, String msg) {
        hideLoading();
        ToastUtil.show(this, msg);
        if (code == 0) {
            // isSign is set before loadSignInfo so the result that follows sends the analytics
            // event.
            isSign = true;
            presenter.loadSignDays();
            presenter.loadSignInfo();
        }
    }

    @Override
    public void onShareRewarded(int code, String msg) {
        hideLoading();
        ToastUtil.show(this, msg);
        // The lists are reloaded only when the tapped row still has isFinish 0 in the current
        // list; isCallShare then makes the next continuous-info load send the share event.
        if (code == 0&&shareList.get(position).getIsFinish()==0) {
            presenter.loadShareList();
            presenter.loadShareContinuousInfo();
            //上报分享打开/回归数据
            isCallShare=true;
        }
    }

    @Override
    public void onShareMarked(int code, String msg) {
        hideLoading();
        ToastUtil.show(this, msg);
        if (code == 0) {
            // After a successful result the task list, continuous info and sign days are all
            // reloaded.
            presenter.loadShareList();
            presenter.loadShareContinuousInfo();
            presenter.loadSignDays();
        }
    }

    /**
     * -1 until a share task is tapped; many callbacks index shareList with it.
     */
    private int position=-1;
    /**
     * Channel index 0 to 4 from the share adapter; -1 matches no case in the resume check.
     */
    private int shareType=-1;
    /**
     * Holds the activity through WeakHandler's weak reference; it handles no message types and
     * serves only to post the delayed share check.
     */
    private static class ShareHandler extends WeakHandler<ShareActivity> {
        public ShareHandler(ShareActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ShareActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {

                default:
                    break;
            }
        }
    }
}
