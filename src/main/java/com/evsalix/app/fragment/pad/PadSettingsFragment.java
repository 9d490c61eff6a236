/*
 * Shows a settings page whose rows open child fragments into fl_more, check for a newer client,
 * clear the cache and log out, and whose account area changes with login state. Taps go through
 * onClick, which either shows a fragment kept in a field or asks the AccountPresenter for work and
 * shows a loading view. The presenter's answers come back through the listener callbacks below,
 * which hide the loading view and update the page. Work that must follow a dialog or a logout is
 * posted to a SettingsHandler, which both the click handler and the callbacks use and which holds
 * the fragment only weakly.
 */
package com.evsalix.app.fragment.pad;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evsalix.app.R;
import com.evsalix.app.api.ApiHttpClient;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.ClientVersionInfo;
import com.evsalix.app.presenter.AccountPresenter;
import com.evsalix.app.util.AppUtils;
import com.evsalix.app.util.CacheUtils;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.ClientVersionListener;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;

import app.common.AppConfig;
import app.common.ClickGuard;
import app.common.TimeUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.io.File;
import java.util.Objects;

public class PadSettingsFragment extends BaseFragment<AccountPresenter> implements ClientVersionListener, View.OnClickListener {
    /**
     * The simple class name serves as the log tag and as the name given to
     * FragmentSwitcher.hideFragment by the back button. It is the same string that SettingsHandler
     * looks up as "PadSettingsFragment".
     */
    private static final String TAG = PadSettingsFragment.class.getSimpleName();

    private LinearLayout cacheLayout, suggestLayout, userAgreementLayout, privacyLayout, checkVersionLayout, decoderLayout;
    private ImageButton backButton9;
    private TextView versionText;
    private Button logoutButton;
    private RelativeLayout accountLayout;
    private ImageView bindStatusIcon;

    /**
     * These child fragments are built once in initViews and reused on every tap. protocolFragment
     * serves both the agreement row and the privacy row, and the protocolType argument tells them
     * apart.
     */
    private PadDecoderTypeFragment decoderTypeFragment;
    private PadSuggestFragment suggestFragment;
    private UserProtocolFragment protocolFragment;
    private PadUpdatePassFragment updatePassFragment;
    private PadLoginFragment loginFragment;

    /**
     * The handler is made with the fragment, and onDestroyView releases and nulls it. initViews
     * builds a new one when the view is created again, so a re-created view still has a handler
     * for cache and logout messages.
     */
    private SettingsHandler handler = new SettingsHandler(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before setListeners, because setListeners dereferences the view
        // fields that initViews fills.
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        initViews();
        setListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Nulling the handler after release is what makes the null check in onHintShown skip
        // message 18 once the view is gone, and what lets initViews recreate it.
        super.onDestroyView();
        if (handler != null) {
            handler.release();
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onresume");
        // When loadMore() is true, the account row's clickability and bind icon are left to
        // onUserRefreshed, which runs after loadUserInfo answers. Otherwise they are reset here
        // straight away and the logout button is hidden.
        if (loadMore()) {
            presenter.loadUserInfo();
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
            accountLayout.setClickable(true);
            bindStatusIcon.setVisibility(View.GONE);


        }
    }

    @Override
    public void onPageLoaded() {

    }

    protected void initViews() {
        backButton9 = rootView.findViewById(R.id.ib_back_setting);
        cacheLayout = rootView.findViewById(R.id.ll_cache);
        suggestLayout = rootView.findViewById(R.id.ll_suggest);
        userAgreementLayout = rootView.findViewById(R.id.ll_user_agreement);
        privacyLayout = rootView.findViewById(R.id.ll_privacy);
        checkVersionLayout = rootView.findViewById(R.id.ll_check_new_version);
        logoutButton = rootView.findViewById(R.id.btn_logout);
        versionText = rootView.findViewById(R.id.tv_version);
        decoderLayout = rootView.findViewById(R.id.ll_decoder);
        accountLayout = rootView.findViewById(R.id.rl_account);
        bindStatusIcon = rootView.findViewById(R.id.iv_account_bind_status);
        FrameLayout frameLayout = rootView.findViewById(R.id.fl_more);

        updatePassFragment = new PadUpdatePassFragment();
        suggestFragment = new PadSuggestFragment();
        loginFragment = new PadLoginFragment();
        protocolFragment = new UserProtocolFragment();
        decoderTypeFragment = new PadDecoderTypeFragment();

        // The version label is a fixed string in the code and is not read from the installed
        // package.
        versionText.setText(String.format("当前版本 %s", "4.3.7.3"));
        // The context field is filled from getContext only when it is still null, so a value that
        // was already set is kept.
        if (context == null) {
            context = getContext();
        }
        if (handler == null) {
            handler = new SettingsHandler(this);
        }

    }

    private void setListeners() {
        backButton9.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        suggestLayout.setOnClickListener(this);
        userAgreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        decoderLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    /**
     * Builds a new AccountPresenter each time it is called. The presenter field used by onResume,
     * onClick and the dialogs is of this type.
     */
    @Override
    protected AccountPresenter onDestroy2() {
        return new AccountPresenter();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ib_back_setting:
                FragmentSwitcher.hideFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;

            case R.id.rl_account:
                // Opens the password-change page when loadMore() is true and the login page
                // otherwise. onUserRefreshed can make this row unclickable, and then this case is
                // never reached.
                if (loadMore()) {
                    FragmentSwitcher.showFragment(getActivity(), updatePassFragment, R.id.fl_more);
                } else {
                    FragmentSwitcher.showFragment(getActivity(), loginFragment, R.id.fl_more);
                }
                break;

            case R.id.ll_check_new_version:
                // The version request is sent only when ClickGuard.isFastDoubleClick returns false
                // for this key and a 1000 ms window. The loading view it shows is hidden again in
                // onVersionChecked.
                if (!ClickGuard.isFastDoubleClick(R.id.ll_check_new_version, 1000L)) {
                    presenter.checkVersion(AppConfig.PLATFORM_NAME);
                    showLoading(false);
                }
                break;

            case R.id.ll_cache:
                if (!ClickGuard.isFastDoubleClick(R.id.pull_refresh_scroll_view, 3000L)) {
                    // The cache size is measured before the dialog is built, so the title shows
                    // the size at tap time rather than at confirm time.
                    File cacheDir = new File(context.getCacheDir().getPath());
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // If measuring the size throws, the stack trace is printed and no dialog
                    // appears. Failures inside the confirm button are caught separately, so no
                    // toast message is sent.
                    try {
                        final String cacheString = String.format("缓存大小为%s,是否清除缓存?", CacheUtils.getCacheSize(cacheDir));
                        builder.setTitle(cacheString).setPositiveButton("确定", (dialog, which) -> {
                            try {
                                CacheUtils.clearAllCache(context.getApplicationContext());
                                // Message 1 goes to SettingsHandler, which shows the cache-cleared
                                // toast.
                                handler.sendEmptyMessage(1);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.ll_suggest:
                FragmentSwitcher.showFragment(getActivity(), suggestFragment, R.id.fl_more);
                break;

            case R.id.ll_user_agreement:
                bundle = new Bundle();
                // protocolType 2 selects the user agreement and 3 selects the privacy row. Both
                // are shown in the same protocolFragment instance, with only this bundle
                // differing.
                bundle.putInt("protocolType", 2);
                FragmentSwitcher.showFragment(getActivity(), protocolFragment, R.id.fl_more, bundle);
                break;

            case R.id.ll_privacy:
                bundle = new Bundle();
                bundle.putInt("protocolType", 3);
                FragmentSwitcher.showFragment(getActivity(), protocolFragment, R.id.fl_more, bundle);
                break;

            case R.id.ll_decoder:
                FragmentSwitcher.showFragment(getActivity(), decoderTypeFragment, R.id.fl_more);
                break;

            case R.id.btn_logout:
                // The logout dialog is guarded by a 3000 ms window. presenter.logout answers
                // through onHintShown, which hides the loading view shown here.
                if (!ClickGuard.isFastDoubleClick(2131296483, 3000L)) {
                    new AlertDialog.Builder(Objects.requireNonNull(getContext()))
                            .setMessage("确定退出登录？")
                            .setPositiveButton("是", (dialog, which) -> {
                                presenter.logout();
                                showLoading(false);
                            }).setNegativeButton("否", (dialog, which) -> dialog.dismiss())
                            .create().show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onUserRefreshed(int code, String msg, UserInfo userInfo) {
        // Only code 0 changes anything. If both the WeChat and the QQ union ids are null, the
        // account row stays clickable with no bind icon. If either is set, the row becomes
        // unclickable and the icon appears. A non-zero code leaves the state that onResume set.
        if (code == 0) {
            if (userInfo.getWxUnionId() == null && userInfo.getQqUnionId() == null) {
                accountLayout.setClickable(true);
                bindStatusIcon.setVisibility(View.GONE);
            } else {
                accountLayout.setClickable(false);
                bindStatusIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHintShown(int code, String msg) {
        // The toast is shown for every code. The logout steps below run only on code 0.
        hideLoading();
        ToastUtil.show(getContext(), msg);
        if (code == 0) {
            // The API token is cleared before the LOGOUT_SUCCESS and HIDE_FLOAT broadcasts are
            // sent.
            ApiHttpClient.getInstance().setToken("");
            Intent intent = new Intent("LOGOUT_SUCCESS");
            Objects.requireNonNull(getContext()).sendBroadcast(intent);

            if (handler != null) {
                // Message 18 makes SettingsHandler re-run onResume on the four tagged pad
                // fragments and then show the login page.
                handler.sendEmptyMessage(18);
            }

            // 告知悬浮窗隐藏
            Intent intent1 = new Intent("HIDE_FLOAT");
            context.sendBroadcast(intent1);

            ExitClientInfo exitClientInfo = new ExitClientInfo();
            exitClientInfo.setTime(TimeUtils.getCurrentTime());
            // The exit time is reported to PYGameSDK after every successful logout. onTokenInvalid
            // does the same.
            PYGameSDK pygameSdk = PYGameSDK.getInstance(getActivity());
            pygameSdk.reportExitClient(exitClientInfo);
        }
    }

    @Override
    public void onVersionChecked(int code, ClientVersionInfo clientVersionInfo) {
        // The loading view is hidden for every answer. With code 0 and null info, nothing else
        // happens.
        hideLoading();
        if (code == 0) {
            if (clientVersionInfo != null) {
                // The client version must be a decimal string, because Integer.valueOf throws
                // NumberFormatException otherwise. For example, "73" passes the 72 < check and
                // opens the update dialog, while "72" or "50" show the already-latest tip.
                int newVersionCode = Integer.valueOf(clientVersionInfo.getClientVersion());
                if (72 < newVersionCode) {
                    new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("检测到当前有新版本,是否更新?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Choosing yes hands the installation URL to AppUtils.openUrl.
                                    // This fragment does no download of its own.
                                    AppUtils.openUrl(context, clientVersionInfo.getInstallationUrl());
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else {
                    ToastUtil.showTip(context, "已是最新版本");
                }
            }
        } else {
            ToastUtil.show(context, "检测版本失败");
        }
    }

    @Override
    public void onTokenInvalid() {
        hideLoading();
        // TOKEN_OFF is broadcast only when loadMore() is true, but the exit report below is sent
        // in both cases.
        if (loadMore()) {
            Intent offIntent = new Intent("TOKEN_OFF");
            context.sendBroadcast(offIntent);
        }
        ExitClientInfo exitClientInfo = new ExitClientInfo();
        exitClientInfo.setTime(TimeUtils.getCurrentTime());
        PYGameSDK pygameSdk = PYGameSDK.getInstance(getActivity());
        pygameSdk.reportExitClient(exitClientInfo);
    }

    /**
     * Reads the fragment through fragmentRef on each message and drops the message once the
     * fragment has been collected. It handles two codes: 18 for logout refresh and 1 for cache
     * cleared.
     */
    private static class SettingsHandler extends WeakHandler<PadSettingsFragment> {

        SettingsHandler(PadSettingsFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PadSettingsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    // 退出登录成功后执行所有页面刷新
                    case 18:
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            FragmentManager manager = activity.getSupportFragmentManager();
                            // These tags are string literals and must match the names the
                            // fragments were added under. If a tag is not found, that fragment is
                            // skipped.
                            Fragment personFragment = manager.findFragmentByTag("PadPersonFragment");
                            Fragment settingFragment = manager.findFragmentByTag("PadSettingsFragment");
                            Fragment storeFragment = manager.findFragmentByTag("PadStoreFragment");
                            Fragment searchFragment = manager.findFragmentByTag("PadSearchFragment");

                            if (settingFragment != null) {
                                // onResume is called directly, outside the lifecycle, so each
                                // fragment found repeats its resume work. For this fragment that
                                // means it checks loadMore() again and toggles the logout button,
                                // account row and bind icon.
                                settingFragment.onResume();
                            }
                            if (personFragment != null) {
                                personFragment.onResume();
                            }
                            if (storeFragment != null) {
                                storeFragment.onResume();
                            }
                            if (searchFragment != null) {
                                searchFragment.onResume();
                            }

                            // 我的页面显示登录页
                            FragmentSwitcher.showFragment(activity, fragment.loginFragment, R.id.fl_more);
                        }
                        break;

                    case 1:
                        // The toast uses the fragment's context field, so it shows even if the
                        // activity is being replaced.
                        ToastUtil.show(fragment.context, "清理缓存完成");
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
