/*
 * Runs the invitation screen. It shows the user's own invite code with a copy action, takes a
 * friend's code to claim a reward, and links to the protocol and the invite record. onResume asks
 * the presenter for the invitation status, and onStateChanged turns that status into an active or
 * inactive claim button. onErrorMessage shows the message and, for code 0, fetches the status
 * again. A receiver registered in onCreate and unregistered in onDestroy closes the screen on the
 * INVITE_LOGOUT broadcast. The code input stays unfocusable until touched: dispatchTouchEvent
 * gives it focus for touches inside it, and removes focus and hides the keyboard for touches
 * outside.
 */
package com.evsalix.app.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.presenter.InvitationPresenter;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.StatusView;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.ClickGuard;
import app.common.ToastUtil;

import java.util.Objects;

public class RecruitActivity extends BaseActivity<InvitationPresenter> implements StatusView, View.OnClickListener {
    private static final String TAG = RecruitActivity.class.getSimpleName();
    private ImageView back;
    private TextView tvServiceProtocol;
    private TextView tvInviteCode;
    private TextView tvCopyCode;
    private EditText etInviteCode;
    private Button btnGetCoins;
    private TextView tvInviteRecord;
    /**
     * Held so that onDestroy unregisters the same instance onCreate registered.
     */
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recrult);
        initData();
        registerLogoutReceiver();
        setListener();
        // The indicator shown here is dropped by the first onStateChanged or onErrorMessage
        // callback.
        showLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.fetchInvitationStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver!=null){
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    protected void initData() {
        back = findViewById(R.id.back);
        tvServiceProtocol = findViewById(R.id.tv_service_protocol);
        tvInviteCode = findViewById(R.id.tv_invite_code);
        tvCopyCode = findViewById(R.id.tv_copy_code);
        etInviteCode = findViewById(R.id.et_invite_code);
        btnGetCoins = findViewById(R.id.btn_get_coins);
        tvInviteRecord = findViewById(R.id.tv_invite_record);
        // The field starts without focus and cannot take focus, so the keyboard stays closed on
        // entry until dispatchTouchEvent enables it.
        etInviteCode.clearFocus();
        etInviteCode.setFocusable(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key falls back to an empty code.
            tvInviteCode.setText(bundle.getString("inviteCode",""));
        }
    }

    private void registerLogoutReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            //此方法监听到广播后为我们做出相应操作，我们指拿到传送过来的Intent进行相应判断即可。
            @Override
            public void onReceive(Context context, Intent intent) {
                // Objects.equals also accepts an intent whose action is null.
                if (Objects.equals(intent.getAction(),"INVITE_LOGOUT")){
                    finish();
                }
            }
        };
        //广播过滤器，只接收action为“INVITE_LOGOUT”的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INVITE_LOGOUT");
        //广播注册
        registerReceiver(mBroadcastReceiver, intentFilter);
    }



    private void setListener() {
        back.setOnClickListener(this);
        tvServiceProtocol.setOnClickListener(this);
        tvCopyCode.setOnClickListener(this);
        btnGetCoins.setOnClickListener(this);
        tvInviteRecord.setOnClickListener(this);
        etInviteCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while editing; when focus leaves, it is restored and the
                // cursor is hidden.
                if (hasFocus) {
                    etInviteCode.setHint("");
                    etInviteCode.setCursorVisible(true);
                } else {
                    etInviteCode.setHint(R.string.text_hint_input_invitation);
                    etInviteCode.setCursorVisible(false);
                }
            }
        });
    }

    @Override
    protected InvitationPresenter createPresenter() {
        return new InvitationPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    //点击输入框外部时收起软键盘，点击输入框时让其获取焦点
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus handling runs only on ACTION_DOWN, after which the event takes the normal activity
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideInput(ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(etInviteCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The focus is removed only when the input manager is available.
                    if (etInviteCode != null) {
                        etInviteCode.clearFocus();
                        etInviteCode.setFocusable(false);
                    }
                }
            } else {
                if (etInviteCode != null) {
                    etInviteCode.setFocusable(true);
                    etInviteCode.setFocusableInTouchMode(true);
                    etInviteCode.requestFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when no view consumes
        // them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private boolean isTouchOutsideInput(MotionEvent event) {

        // Compares the field's window bounds with the event's coordinates, as they are at activity
        // level. The inequalities are strict, so a touch exactly on an edge counts as outside. For
        // example, a field at left 40 and top 300, sized 200 by 60, is hit only for 40<x<240 and
        // 300<y<360.
        int[] location = {0, 0};
        etInviteCode.getLocationInWindow(location);
        int left = location[0], top = location[1], bottom = top + etInviteCode.getHeight(), right = left + etInviteCode.getWidth();
        if (((event.getX() > left) && (event.getX() < right)) && ((event.getY() > top) && (event.getY() < bottom))) {

            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_service_protocol:
                // A second tap within 2000 ms is ignored.
                if (FastClickGuard.isFastDoubleClick(2131297073,2000)){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("protocolType",6);
                ActivityNavigator.startActivity(this,ProtocolActivity.class,bundle);
                break;
            case R.id.tv_copy_code:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the currently shown invite code, which is empty when no code came in the
                // extras.
                ClipData cd = ClipData.newPlainText("userCode", tvInviteCode.getText().toString());
                if (cmb != null) {
                    cmb.setPrimaryClip(cd);
                    // Logs the clip that was just set.
                    Log.i(TAG, cmb.getPrimaryClip().toString());
                    ToastUtil.show(this, "已复制到剪贴板");
                }
                break;
            case R.id.tv_invite_record:
                // Logged-out users are sent to login instead; the 3000 ms guard applies only to
                // logged-in taps.
                if (isLogin()){
                    if (ClickGuard.isFastDoubleClick(R.id.tv_invite_record,3000)){
                        return;
                    }
                    ActivityNavigator.startActivity(this,InviteRecordActivity.class);
                }else {
                    ActivityNavigator.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.btn_get_coins:
                // Only an empty field is refused; any other text, spaces included, is submitted as
                // typed.
                if (etInviteCode.getText().toString().equals("")) {
                    ToastUtil.show(this, "请输入邀请码");
                } else {
                    presenter.submitInvitationCode(etInviteCode.getText().toString());
                    showLoading(false);
                }

                break;
        }
    }

    @Override
    public void onTokenInvalid() {
        // Runs the base handling first, then closes this screen.
        super.onTokenInvalid();
        finish();
    }

    @Override
    public void onErrorMessage(int requestCode, String message) {
        hideLoading();
        ToastUtil.show(this, message);
        // Code 0 fetches the status again, so the button reflects a claim that went through.
        if (requestCode == 0) {
            presenter.fetchInvitationStatus();
        }
    }

    @Override
    public void onStateChanged(int requestCode, String message, boolean state) {
        hideLoading();
        if (requestCode == 0) {
            // True means the reward can still be claimed. False greys the button and turns off its
            // clicks.
            if (state) {
                btnGetCoins.setText("获取积分");
                btnGetCoins.setClickable(true);
                btnGetCoins.setBackgroundResource(R.drawable.drawable_btn_bg);
            } else {
                btnGetCoins.setText("好友邀请奖励已领取");
                btnGetCoins.setClickable(false);
                btnGetCoins.setBackgroundResource(R.drawable.drawable_bg_sharp_corner_gray);
            }
        }

    }
}
