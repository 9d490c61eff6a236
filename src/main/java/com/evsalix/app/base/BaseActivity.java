/*
 * Base activity that ties a typed presenter to the Android lifecycle and shares title-bar,
 * bottom-button, loading-dialog and status-bar helpers. onCreate styles the status bar, disables
 * sensor rotation and calls createPresenter; onStart attaches this activity as the presenter's
 * view, and onDestroy runs the presenter's onDestroy2 then detachView before dismissing loading.
 * The title and bottom helpers find views by id, so the layout holding those ids must be set
 * first, and setTitleColor needs a title helper to have run. Token expiry and network-error
 * messages become broadcasts, navigation to LoginActivity and toasts.
 */
package com.evsalix.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.util.RomUtils;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.LoadingDialogBuilder;

import app.common.NetworkUtil;
import app.common.TimeUtils;
import app.common.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected Activity activity;
    private RelativeLayout titleBar;
    private TextView titleText;
    protected View bottomDivider;
    private ImageView backImage;
    private ImageView rightImage;
    private ImageButton menuButton;
    private BackListener backListener;
    private LinearLayout bottomBar;
    private Button actionButton;
    private ConfirmListener confirmListener;
    protected T presenter;
    /**
     * Cached dialog shared by both show methods; hideLoading nulls it so the next show builds a
     * new one with fresh settings.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The conditional always evaluates to null, so the superclass never receives saved state
        // and nothing is restored from it on recreation.
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        //状态栏深色模式
        Window window = this.getWindow();
        setStatusBarDarkMode(window);
        applyStatusBarColor(this, R.color.title_bg);
        //不随传感器旋转
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        activity = this;
        // The presenter only gets this activity as its view in onStart, so until then its view
        // field is still null.
        presenter = createPresenter();
    }

    protected abstract T createPresenter();

    /**
     * Type 1 shows the back arrow, which finishes this activity; type 2 shows the menu button,
     * which calls backListener.onBack; any other type leaves both icons as the layout declares
     * them. The layout must contain the title bar ids, or findViewById returns null and these
     * calls throw.
     */
    protected void initTitleRes(int title, int type) {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setBackgroundColor(Color.WHITE);
        titleText = findViewById(R.id.title_middle);
        backImage = findViewById(R.id.title_back);
        rightImage = findViewById(R.id.title_right);
        menuButton = findViewById(R.id.menu_icon);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
        if (type == 1) {
            backImage.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.GONE);
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else if (type == 2) {
            backImage.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backListener.onBack();
                }
            });
        }
    }

    /**
     * Same as initTitleRes but with a String title; both assign the same view fields, so the last
     * call wins.
     */
    protected void initTitleText(String title, int type) {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setBackgroundColor(Color.WHITE);
        titleText = findViewById(R.id.title_middle);
        backImage = findViewById(R.id.title_back);
        rightImage = findViewById(R.id.title_right);
        menuButton = findViewById(R.id.menu_icon);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
        if (type == 1) {
            backImage.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.GONE);
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else if (type == 2) {
            backImage.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backListener.onBack();
                }
            });
        }
    }

    /**
     * Uses views cached by initTitleRes or initTitleText, so one of them must run first. 00000000
     * is octal zero, a fully transparent color. With isShowBack false only the colors change; with
     * true the right image becomes a close button and the back arrow and divider are hidden.
     */
    protected void setTitleColor(int color, boolean isShowBack) {
        titleBar.setBackgroundColor(00000000);
        titleText.setTextColor(color);
        if (isShowBack) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setOnClickListener(v -> finish());
            backImage.setVisibility(View.GONE);
            bottomDivider = findViewById(R.id.bottomDivider);
            bottomDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a color int, not a resource id. setSystemUiVisibility replaces every earlier flag,
     * including the light-status-bar flag set in onCreate, and content then lays out under the
     * tinted bar.
     */
    protected void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 适配 statusBarColor
     */
    public void applyStatusBarColor(Activity activity, int color) {
        // color is a resource id resolved through getResources().getColor; below API 23 nothing
        // happens, and any exception, such as an unknown id, is printed and swallowed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏深色浅色切换
     * MIUI Flyme 23以上
     * @param window
     */
    public int setStatusBarDarkMode(Window window) {
        // Checks MIUI, then Flyme, then stock API 23+. Returns 3 only on the stock path; the
        // vendor paths and devices below API 19 return 0, and the vendor helpers' boolean results
        // are not used.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (RomUtils.isMiui()) {
                setMiuiStatusBarDark(window, true);
            } else if (RomUtils.isFlyme()) {
                setMeizuStatusBarDark(window, true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }
    
    /**
     * 设置布局为全屏
     * @param window
     */
    public void setStatusBarLayout(Window window) {
        // From API 23 content lays out under the status bar with dark icons; on API 21 and 22 only
        // the fullscreen layout flag is set; below 21 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.getDecorView().setFitsSystemWindows(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.getDecorView().setFitsSystemWindows(true);
            }
        }
    }

    /**
     * Flips a vendor flag bit in the window's layout params by reflection and pushes them back
     * with setAttributes. Returns false when window is null or either field is missing, because
     * the exception is swallowed. Example: meizuFlags 0b0101 with bit 0b0010 becomes 0b0111 for
     * dark and goes back to 0b0101 when cleared.
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Below API 23 it calls the window's setExtraFlags(value, mask) by reflection: dark passes the
     * flag as both value and mask to set it, light passes 0 with the flag as mask to clear it, and
     * any failure leaves false. From API 23 the standard flags are applied whatever dark is,
     * window must be non-null, and the result is true.
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        //修改miui状态栏字体颜色
        if (Build.VERSION.SDK_INT < 23) {
            if (window != null) {
                Class clazz = window.getClass();
                try {
                    int darkModeFlag = 0;
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (dark) {
                        //状态栏亮色且黑色字体
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    } else {
                        //清除黑色字体
                        extraFlagField.invoke(window, 0, darkModeFlag);
                    }
                    result = true;
                } catch (Exception e) {

                }
            }
        } else {
            //android 6.0以上
            Window w = window;
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            
            result = true;
        }

       return result;
    }

    /**
     * Builds the dialog once and reuses it until hideLoading clears it, so touch only counts when
     * no dialog exists yet. Nothing is shown while the dialog is already visible or after the
     * activity is destroyed.
     */
    public void showLoading(boolean touch) {
        if (loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(activity);
            builder.setCanceledOnTouchOutside(touch);
            loadingDialog = builder.createDialog();
        }
        if (loadingDialog != null && !loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    /**
     * 设置loadingCancelable
     * @param touch
     */
    protected void showLoadingCancelable(boolean touch, boolean isCancelable) {
        // If a dialog is already cached, from either show method, touch and isCancelable are
        // ignored and that dialog is shown as it was built.
        if (loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(activity);
            builder.setCanceledOnTouchOutside(touch);
            builder.setCancelable(isCancelable);
            loadingDialog = builder.createDialog();
        }
        if (loadingDialog != null && !loadingDialog.isShowing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    /**
     * confirmListener is read at click time, so setConfirmListener may be called before or after
     * this; with no listener the click does nothing.
     */
    protected void initBottomButton() {
        bottomBar = findViewById(R.id.layout_bottom);
        actionButton = findViewById(R.id.btn_operate);
        bottomBar.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    protected void hideBottomBar() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    protected void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    protected boolean isLogin() {
        return ApiHttpClient.getInstance().isLogin();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy2 runs while the view is still attached; detachView then nulls it and disposes
        // the pending request. The loading dialog is dismissed after the superclass call.
        if (presenter != null) {
            presenter.onDestroy2();
            presenter.detachView();
        }
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void onTokenInvalid() {
        // Sends HIDE_FLOAT and TOKEN_INVALID broadcasts, reports a client exit stamped with the
        // current time, dismisses loading, overwrites the token with an empty string and opens
        // LoginActivity; this activity is not finished here.
        Intent mIntent = new Intent("HIDE_FLOAT");
        this.sendBroadcast(mIntent);
        Intent intent = new Intent("TOKEN_INVALID");
        activity.sendBroadcast(intent);
        ExitClientInfo exitClientInfo = new ExitClientInfo();
        exitClientInfo.setTime(TimeUtils.getCurrentTime());
        PYGameSDK.getInstance(this).reportExitClient(exitClientInfo);
        hideLoading();
        //如果在这里出现token失效，就要直接跳登录页
        ApiHttpClient.getInstance().setToken("");
        ActivityNavigator.startActivity(this, LoginActivity.class);
    }

    @Override
    public void checkNetWorkInfo(String message) {
        // Only the first matching check shows a toast: timeout text, then no network, then HTTP
        // 500, then a 9998 prefix; other messages show nothing. message must not be null. replace
        // removes every 9998, so 9998abc9998 shows abc.
        if (message.contains("java.net.SocketTimeoutException")) {
            ToastUtil.showToast(this, "连接超时");
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "网络连接不可用,请检查网络");
        } else if (message.contains("HTTP 500 Internal Server Error")) {
            ToastUtil.showToast(this, "服务器内部错误");
        } else if (message.startsWith("9998")) {
            ToastUtil.showToast(this, message.replace("9998", ""));
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface BackListener {
        void onBack();
    }

}
