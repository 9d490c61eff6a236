package com.evsalix.gamelib.widget;

import android.graphics.PointF;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.RequiresApi;
import app.resources.KeymapResourceIds;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.callback.GameInfoCallback;
import com.evsalix.gamelib.callback.VideoQualityCallback;
import com.evsalix.gamelib.tcp.WebrtcClient;
import com.tencent.mm.opensdk.openapi.IWXAPI;

// This file holds a section of the TCPClientActivity class: it sets up the virtual mouse cursor window,
// builds the on-screen keyboards, toggles keyboard visibility, and reacts to pointer capture changes.
// Members used here and declared elsewhere in the class:
//   private void startCaptureTimer()
//   private void stopCaptureTimer()
public class TCPClientActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, GameInfoCallback, VideoQualityCallback, KeyboardView.OnKeyboardActionListener, WebrtcClient.PermissionChecker {

    static final String TAG = TCPClientActivity.class.getSimpleName();
    private IWXAPI api;
    private boolean isNeedCapture;
    private ImageView ivCursor;
    private AnyGameNewKeyboardView keyboard_view_new;
    private WindowManager.LayoutParams lP;
    private Keyboard mLetterKeyboard;
    private Keyboard mPunctuateKeyboard;
    private Keyboard mPunctuateKeyboard2;
    private RelativeLayout rl_new_keyboard_view;
    private WindowManager wM;
    AppStartParam param = new AppStartParam();
    private float init_x = 0.5f;
    private float init_y = 0.5f;
    private int keyboardType = -1;

    PointF last_mouse_position = new PointF(0f, 0f);

    private int mWidth = 0;
    private int mHeight = 0;

    private void initVirtualMouse() {
        wM = (WindowManager) getSystemService(WINDOW_SERVICE);
        lP = new WindowManager.LayoutParams();
        lP.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lP.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // With TOP|START gravity, lP.x and lP.y are offsets from the top-left corner.
        lP.gravity = Gravity.TOP | Gravity.START;

        lP.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // The cursor window takes neither touches nor focus, so input still reaches the activity
        // window underneath.
        lP.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        lP.format = -3;

        if (last_mouse_position == null) {
            last_mouse_position = new PointF(init_x, init_y);
        }

        // The stored cursor position is relative; scale it by the screen size for the current orientation
        int xScale = 0;
        int yScale = 0;
        if (param != null && param.getConfig() != null) {
            // Direction 0 swaps width and height, so x is scaled by mHeight and y by mWidth.
            if (param.getConfig().getScreenDirect() == 0) {
                xScale = mHeight;
                yScale = mWidth;
            } else if (param.getConfig().getScreenDirect() == 1) {
                xScale = mWidth;
                yScale = mHeight;
            }
        }

        // The stored position is a fraction of the scaled axis. With screenDirect 1, 1920x1080 and
        // (0.5, 0.5), the cursor lands at x=960, y=540. With a zero scale it stays at 0,0.
        lP.x = Math.round(xScale * last_mouse_position.x);
        lP.y = Math.round(yScale * last_mouse_position.y);

        Log.i(TAG, "init_x:" + lP.x + "\tinit_y:" + lP.y);

        ivCursor = new ImageView(this);
        // If addView throws, the error is only logged and ivCursor stays set but is not attached
        // to any window.
        try {
            wM.addView(ivCursor, lP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initKeyboardView() {
        // Keyboards are built only for GPU server type 3. Otherwise the keyboard fields stay null
        // and keyboardType stays -1.
        if (param != null && param.getConfig() != null && param.getConfig().getGpuServerType() == 3) {
            if (param.getConfig().getScreenDirect() == 0) {
                mPunctuateKeyboard = new Keyboard(this, KeymapResourceIds.symbol_keymap_landscape);
                mPunctuateKeyboard2 = new Keyboard(this, KeymapResourceIds.symbol_keymap_landscape2);
                mLetterKeyboard = new Keyboard(this, KeymapResourceIds.english_keymap_landscape);
            } else {
                mPunctuateKeyboard = new Keyboard(this, KeymapResourceIds.punctuate_portrait);
                mLetterKeyboard = new Keyboard(this, KeymapResourceIds.qwerty_portrait);
            }
            keyboardType = 1;
            keyboard_view_new.setKeyboard(mLetterKeyboard);
            keyboard_view_new.setEnabled(true);
            keyboard_view_new.setPreviewEnabled(true);
            keyboard_view_new.setOnKeyboardActionListener(this);
        }

    }

    private void showKeyboard() {
        int visibility = rl_new_keyboard_view.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            rl_new_keyboard_view.setVisibility(View.VISIBLE);
        }
    }

    private void hideKeyboard() {
        int visibility = rl_new_keyboard_view.getVisibility();
        if (visibility == View.VISIBLE) {
            // GONE rather than INVISIBLE frees the keyboard's layout space.
            rl_new_keyboard_view.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        Log.i(TAG, "hasCapture:" + hasCapture);
        // Losing capture starts the timer only while isNeedCapture is set. Regaining capture
        // always stops it.
        if (!hasCapture) {
            if (isNeedCapture) {
                startCaptureTimer();
            }
        } else {
            stopCaptureTimer();
        }
    }
}
