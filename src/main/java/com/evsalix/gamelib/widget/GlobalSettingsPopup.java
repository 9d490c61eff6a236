/*
 * Shows a full-height settings side panel over an activity, with continue, size, quality and
 * feedback buttons. getInstance() returns one lazily created shared object, and setup() must run
 * before show(), because show() uses the activity, target view and popup stored by setup().
 * setup() inflates the panel, labels or hides the continue button according to Config, and
 * forwards each click to its listener field when that field is set. show() hides the system bars
 * first and then places the popup at the top-left corner of the target view's window.
 */
package com.evsalix.gamelib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.evsalix.gamelib.bean.Config;

import app.resources.LayoutIds;
import app.core.lib.StyleIds;
import app.resources.ViewIds;

public class GlobalSettingsPopup {
    private Activity activity;
    /**
     * The shared object: created by getInstance() and cleared by release().
     */
    private static GlobalSettingsPopup instance;
    private PopupWindow popupWindow;
    private View targetView;
    private ContinueListener continueListener;
    private SizeListener sizeListener;
    private QualityListener qualityListener;
    private FeedbackListener feedbackListener;

    private GlobalSettingsPopup() {

    }

    /**
     * Creates a new object on the first call, or on the first call after release(), and otherwise
     * returns the existing one.
     */
    public static GlobalSettingsPopup getInstance() {
        if (instance == null) {
            synchronized (GlobalSettingsPopup.class) {
                instance = new GlobalSettingsPopup();
            }
        }
        return instance;
    }

    /**
     * This only drops the static reference; it does not dismiss the popup held by the old object.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 设置属性
     */
    public GlobalSettingsPopup setup(Activity context, PopupWindow popupWindow, View targetView, Config config) {
        this.activity = context;
        this.targetView = targetView;

        View view = LayoutInflater.from(context).inflate(LayoutIds.popupwindow_global, null);
        Button bt_continue_game = view.findViewById(ViewIds.bt_continue_game);
        Button bt_switch_size = view.findViewById(ViewIds.bt_switch_size);
        Button bt_switch_quality = view.findViewById(ViewIds.bt_switch_quality);
        Button bt_switch_feedback = view.findViewById(ViewIds.bt_switch_feedback);
        // For isGameHandle 1, gpuServerType 3 sets the "按键选项" label and 4 sets "回退". For
        // isGameHandle 0, type 4 sets "回退" and type 3 hides the button. Any other combination
        // keeps the layout's label.
        if (config != null) {
            if (config.getIsGameHandle() == 1) {
                if (config.getGpuServerType() == 3) {
                    bt_continue_game.setText("按键选项");
                } else if (config.getGpuServerType() == 4) {
                    bt_continue_game.setText("回退");
                }
            } else if (config.getIsGameHandle() == 0) {
                if (config.getGpuServerType() == 4) {
                    bt_continue_game.setText("回退");
                } else if (config.getGpuServerType() == 3) {
                    bt_continue_game.setVisibility(View.GONE);
                }
            }
        }
        //继续游戏
        bt_continue_game.setOnClickListener(v -> {
            if (continueListener != null)
                continueListener.onContinueClick(v, bt_continue_game.getY());
        });
        //切换码率
        bt_switch_quality.setOnClickListener(v -> {
            if (qualityListener != null)
                qualityListener.onQualityClick(v, bt_switch_quality.getY());
        });
        //切换窗口
        bt_switch_size.setOnClickListener(v -> {
            // Flips the label between "自适应" and "全屏模式" before notifying, so the listener receives
            // the new label; any other label is passed through unchanged.
            if (bt_switch_size.getText().toString().equals("自适应")) {
                bt_switch_size.setText("全屏模式");
            } else if (bt_switch_size.getText().toString().equals("全屏模式")) {
                bt_switch_size.setText("自适应");
            }
            if (sizeListener != null)
                sizeListener.onSizeClick(v, bt_switch_size.getText().toString());
        });
        //打开反馈窗口
        bt_switch_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedbackListener != null)
                    feedbackListener.onFeedbackClick(v);
            }
        });

        // getRealMetrics includes the system bar area, so the popup height set below spans the
        // whole physical screen.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        int height = dm.heightPixels;

        this.popupWindow = popupWindow;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.popupWindow.setContentView(view);

        this.popupWindow.setHeight(height);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the activity keeps key input. Outside touches are allowed, and with a
        // background drawable set, tapping outside dismisses the popup.
        this.popupWindow.setFocusable(false);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);

        this.popupWindow.setAnimationStyle(StyleIds.PopupWindowFade);
        ColorDrawable dw = new ColorDrawable(0xcecdcd);
        this.popupWindow.setBackgroundDrawable(dw);
        // With clipping off, the full-height popup may extend under the status and navigation bar
        // regions.
        this.popupWindow.setClippingEnabled(false);
        this.popupWindow.update();

        return instance;
    }

    /**
     * 展示popupWindow
     */
    public PopupWindow show() {
        applyImmersiveMode();

        if (targetView != null) {
            popupWindow.showAtLocation(targetView, Gravity.START | Gravity.TOP, 0, 0);
        }
        return popupWindow;
    }

    /**
     * Called before every show so that the bars are hidden while the panel is visible.
     */
    private void applyImmersiveMode() {
        final int mode = Build.VERSION.SDK_INT;
        if (mode < Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.GONE);

        } else if (mode >= Build.VERSION_CODES.KITKAT) {
            // IMMERSIVE_STICKY keeps the bars hidden; a swipe brings them back only briefly, and
            // they hide again without clearing these flags.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = activity.getWindow().getDecorView();
            int uiOptions =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

    }

    //继续游戏
    public interface ContinueListener {
        void onContinueClick(View v, float y);
    }

    //切换窗口点击事件
    public interface SizeListener {
        void onSizeClick(View v, String text);
    }

    //切换码率点击事件
    public interface QualityListener {
        void onQualityClick(View v, float y);
    }

    //反馈点击事件
    public interface FeedbackListener {
        void onFeedbackClick(View v);
    }

}
