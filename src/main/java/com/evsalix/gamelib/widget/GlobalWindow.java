/*
 * Builds and shows an in-game popup menu through one shared object. initWindow must run before
 * showLocation: it stores the activity and anchor view, inflates the menu and wires its buttons to
 * three optional listeners. It also fills a remaining-points label from an asynchronous user-info
 * request, which can send the player back to a login screen. showLocation then hides the system
 * bars and shows the popup at the top-left of the anchor's window. The listener fields are read
 * only when a button is clicked, so the setters may run before or after initWindow.
 */
package com.evsalix.gamelib.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import com.evsalix.gamelib.R;
import com.evsalix.gamelib.api.LibClient;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.util.ToastUtil;

public class GlobalWindow {

    /**
     * The single shared object handed out by getInstance; removeWindow clears it so the next
     * getInstance call builds a fresh one.
     */
    private static GlobalWindow instance = null;
    private PopupWindow mPopupWindow;
    private View mTargetView;
    private Activity mContext;
    /**
     * The last user info delivered to the user-info callback, written on the UI thread; it stays
     * null until that reply arrives.
     */
    UserInfo mInfo;
    private OnItemClickedListener mListener;
    private OnSwitchSizeListener mSwitchListener;
    private OnQualitySelectListener mQualityListener;

    private GlobalWindow() {

    }

    /**
     * Creates the object on the first call and returns that same object on later calls until
     * removeWindow clears it.
     */
    public static GlobalWindow getInstance() {
        if (instance == null) {
            synchronized (GlobalWindow.class) {
                instance = new GlobalWindow();
            }
        }
        return instance;
    }

    /**
     * 释放掉仅存的一个对象，帮助回收内存空间
     */
    public void removeWindow() {
        // Only the static reference is dropped; an object a caller still holds keeps its popup,
        // activity and listeners.
        if (instance != null) {
            instance = null;
        }
    }

    @SuppressLint("SetTextI18n")
    public GlobalWindow initWindow(Activity context, PopupWindow popWindow, View targetView) {
        this.mContext = context;
        this.mTargetView = targetView;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_global, null);
        TextView tvDotRemain = view.findViewById(R.id.tv_dot_remain);
        Button bt_continue_game = view.findViewById(R.id.bt_continue_game);
        Button bt_pay_time = view.findViewById(R.id.bt_pay_time);
        Button bt_switch_screen = view.findViewById(R.id.bt_switch_size);
        Button bt_switch_quality = view.findViewById(R.id.bt_switch_quality);
        // The reply is handled through runOnUiThread, so the label is touched on the UI thread
        // whatever thread delivers it. A non-zero state counts as an expired token: the stored
        // token is cleared, a toast is shown, the login activity is started by class name and this
        // activity finishes.
        PYGameSDK.getInstance(context).getUserInfo(((state, status, userInfo) -> mContext.runOnUiThread(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                mInfo = userInfo;
                if (state != 0) {
                    LibClient.getInstance().setToken("");
                    ToastUtil.showToastShortByString(context,"token已失效，请重新登录");
                    Intent intent = new Intent();
                    intent.setClassName("com.evsalix.app", "com.evsalix.app" + ".widget.LoginActivity");
                    context.startActivity(intent);
                    context.finish();
                }

                // status is checked separately from state, so the label is still written after a
                // login redirect. Only status 0 shows the coupon count rounded to a whole number;
                // any other status leaves the label without a number.
                if (status == 0) {
                    tvDotRemain.setText("剩余点数:" + Math.round(userInfo.getCoupons()));
                } else {
                    tvDotRemain.setText("剩余点数:");
                }
            }
        })));
        // mPopupWindow is assigned further down in this method, before any button can be clicked.
        bt_continue_game.setOnClickListener(v -> {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        });
        // The listener runs before the popup is dismissed, so it still sees the menu open.
        bt_pay_time.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.itemClicked(v);
            }
            mPopupWindow.dismiss();
        });
        bt_switch_quality.setOnClickListener(v -> {
            if (mQualityListener != null) {
                mQualityListener.qualitySelected(v);
            }
        });
        // The label toggles between the two texts and the listener receives the new label, which
        // is the mode just switched to. A label that matches neither text is left unchanged but is
        // still passed on.
        bt_switch_screen.setOnClickListener(v -> {
            if (bt_switch_screen.getText().toString().equals("自适应")) {
                bt_switch_screen.setText("全屏");
            } else if (bt_switch_screen.getText().toString().equals("全屏")) {
                bt_switch_screen.setText("自适应");
            }
            if (mSwitchListener != null) {
                mSwitchListener.switchSize(v, bt_switch_screen.getText().toString());
            }
        });
        // The popup height is the full display height in pixels, read from the default display,
        // while its width follows the menu's content.
        final DisplayMetrics m = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)
        ).getDefaultDisplay().getMetrics(m);
        int screenHeight = m.heightPixels;
        mPopupWindow = popWindow;
        mPopupWindow.setContentView(view);
        mPopupWindow.setHeight(screenHeight);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.getContentView().setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // setFocusable(false) leaves input focus with the activity window, while touches inside
        // and outside the popup are still delivered.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupWindowFade);
        ColorDrawable dw = new ColorDrawable(0xcecdcd);
        mPopupWindow.setBackgroundDrawable(dw);
        // Clipping is turned off so the popup may extend past the screen edges, matching the
        // full-display height set above.
        mPopupWindow.setClippingEnabled(false);
        // update applies the new settings if the popup is already showing.
        mPopupWindow.update();
        return instance;
    }

    public PopupWindow showLocation() {
        // mContext, used to hide the bars, and mPopupWindow both come from initWindow, so that
        // call must come first. With no anchor view the popup is returned without being shown.
        hideBottomUIMenu();
        if (mTargetView != null) {
            mPopupWindow.showAtLocation(mTargetView, Gravity.START | Gravity.TOP, 0, 0);
        }
        return mPopupWindow;
    }

    /**
     * Below API 19 the decor view receives View.GONE as its system UI flags. From API 19 the
     * window goes fullscreen and the navigation and status bars are hidden with the sticky
     * immersive flag, so a swipe brings them back only briefly.
     */
    private void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT < 19) {
            View v = mContext.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);

        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = mContext.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Callback for the pay-time button; it receives the clicked view and runs before the popup
     * closes.
     */
    public interface OnItemClickedListener {
        void itemClicked(View view);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback for the size button; content is the button label after toggling.
     */
    public interface OnSwitchSizeListener {
        void switchSize(View view, String content);
    }

    public void setOnSwitchSizeListener(OnSwitchSizeListener listener) {
        this.mSwitchListener = listener;
    }

    /**
     * Callback for the quality button; the popup stays open after it fires.
     */
    public interface OnQualitySelectListener {
        void qualitySelected(View view);
    }

    public void setOnQualitySelectListener(OnQualitySelectListener listener) {
        this.mQualityListener = listener;
    }
}
