/*
 * Builds the pad personal-center screen: user ID, coin balance, an unread-message badge, a grid of
 * recently played games and an icon for a game that is still running. onResume branches on login
 * state; when logged in it asks RunPresenter to refresh, and the results come back through the
 * RunGameListener callbacks, which fill the shared lists and views. Starting a game takes two
 * steps. A play click stores selectedUuid and selectedPosition and queries the run status;
 * onRunCodeReceived then either reconnects to an existing instance through PYGameSDK or requests
 * run parameters, which onRunParamsFetched passes to PadStartGameActivity. A broadcast receiver
 * reloads user info on "REFRESH_PERSON".
 */
package com.evsalix.app.fragment.pad;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.PadStartGameActivity;
import com.evsalix.app.adapter.PadRecentAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.RunGameInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.RunningInfo;
import com.evsalix.app.presenter.RunPresenter;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.RunGameListener;
import com.evsalix.app.widget.AbortStub;
import com.evsalix.app.widget.BadgeView;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.bean.ExitClientInfo;
import com.evsalix.gamelib.bean.PayListInfo;
import com.evsalix.gamelib.bean.StopGameInfo;
import com.evsalix.gamelib.bean.UserInfo;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.PadRechargeDialogs;

import app.common.TimeUtils;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人中心Fragment
 */
public class PadPersonFragment extends BaseFragment<RunPresenter> implements RunGameListener, View.OnClickListener, FragmentManager.OnBackStackChangedListener {

  private static final String TAG = PadPersonFragment.class.getSimpleName();
  private RemotePullFreshLayout pullFreshLayout;
  private RecyclerView gameRecyclerView;
  private PadRecentAdapter recentAdapter;
  /**
   * This same list instance is given to recentAdapter; onRunGamesPage mutates it, and click
   * handlers and selectedPosition index into it.
   */
  private List<RunGameInfo> runGameList = new ArrayList<>();//最近在玩列表集合
  /**
   * Only element 0 is ever read, for the running-game icon, the reconnect click and the close
   * action.
   */
  private List<RunningInfo> runningList = new ArrayList<>();//正在运行列表集合
  private List<PayListInfo.DataBean.GiveLlistBean> giveList = new ArrayList<>();//赠币规则
  private TextView couponsText;
  private TextView userIdText;
  private Button loginButton;
  private Button recordButton;
  private RelativeLayout runningLayout;
  private ImageView gameIcon;
  private ImageButton closeButton;
  private PadRecordFragment recordFragment;
  private PadDetailFragment detailFragment;
  /**
   * Set on a play click and read later by onRunCodeReceived and onRunParamsFetched; a second play
   * click before the first reply overwrites them.
   */
  private String selectedUuid;
  private int selectedPosition;
  private ImageButton msgButton;
  private ImageButton settingsButton;
  private PadMsgFragment msgFragment;
  private PadSettingsFragment settingsFragment;
  private BadgeView badgeView;
  private Timer refreshTimer;
  private TimerTask refreshTimerTask;
  private AbortStub backStackListener;
  /**
   * Registered in initView and unregistered in onDestroy; the null check there covers a fragment
   * whose view was never created.
   */
  private BroadcastReceiver refreshReceiver;

  public PadPersonFragment() {
    new PersonHandler(this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_interface_pad_personal, container, false);
    initView();
    initListener();
    // The spinner stays up until a presenter callback hides it, or until the logged-out branch of
    // onResume does.
    showLoading(false);
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (getFragmentManager() != null) {
      // Detaches the back-stack listener that initListener added, so the manager does not keep
      // calling a destroyed fragment.
      getFragmentManager().removeOnBackStackChangedListener(this);
    }
    if (refreshReceiver != null && context != null) {
      context.unregisterReceiver(refreshReceiver);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Logged in: shows the game list and coins and starts the three loads; runningLayout starts
    // hidden and only onRunningPage can reveal it.
    if (isLogin()) {
      recordButton.setVisibility(View.VISIBLE);
      gameRecyclerView.setVisibility(View.VISIBLE);
      runningLayout.setVisibility(View.GONE);
      pullFreshLayout.setVisibility(View.VISIBLE);
      couponsText.setVisibility(View.VISIBLE);
      presenter.refresh();
      presenter.loadUserInfo();
      presenter.loadPayCount();
    } else {
      runningLayout.setVisibility(View.GONE);
      recordButton.setVisibility(View.GONE);
      gameRecyclerView.setVisibility(View.GONE);
      pullFreshLayout.setVisibility(View.GONE);
      couponsText.setVisibility(View.GONE);
      // Logged out: resets the ID to its bare prefix and the badge to 0 so a previous user's
      // values are not left on screen.
      userIdText.setText("ID:");
      badgeView.setBadgeCount(0);
      // No request is started in this branch, so the spinner from onCreateView must be cleared
      // here.
      hideLoading();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    cancelRefreshTimer();
    if (backStackListener != null) {
      backStackListener.abort();
      throw null;
    }
  }

  protected void initView() {
    pullFreshLayout = rootView.findViewById(R.id.pfl_recommend);
    gameRecyclerView = rootView.findViewById(R.id.rv_recent);
    msgButton = rootView.findViewById(R.id.ib_msg);//消息按钮
    settingsButton = rootView.findViewById(R.id.ib_settings);//设置按钮
    loginButton = rootView.findViewById(R.id.btn_login);//头像登录按钮
    couponsText = rootView.findViewById(2131297968);//金币额显示
    userIdText = rootView.findViewById(R.id.tv_user_id);//用户ID显示
    recordButton = rootView.findViewById(R.id.btn_record);//充值记录按钮
    runningLayout = rootView.findViewById(R.id.rl_pad_running);//正在运行
    gameIcon = rootView.findViewById(R.id.iv_runing_icon); //正在运行游戏图标
    closeButton = rootView.findViewById(R.id.ib_close); //关闭正在运行游戏按钮
    FrameLayout msgLayout = rootView.findViewById(R.id.fl_container_pad);
    TextView tv_pad_person_point = rootView.findViewById(R.id.tv_pad_person_point);//消息（小红点）位置
    // Falls back to getContext() so the receiver registration at the end of this method has a
    // context to use.
    if (context == null) {
      context = getContext();
    }

    runningLayout.setVisibility(View.GONE);//默认隐藏正在运行小图标
    // Each child screen is created once per view and reused on every matching click.
    settingsFragment = new PadSettingsFragment();
    msgFragment = new PadMsgFragment();
    recordFragment = new PadRecordFragment();
    detailFragment = new PadDetailFragment();
    PadLoginFragment loginFragment = new PadLoginFragment();

    if (runGameList == null) {
      runGameList = new ArrayList<>();
    }
    if (runningList == null) {
      runningList = new ArrayList<>();
    }
    if (giveList == null) {
      giveList = new ArrayList<>();
    }
    // The adapter is built over runGameList itself, so later setData calls with that list keep
    // adapter positions and list positions in step.
    recentAdapter = new PadRecentAdapter(getContext(), runGameList);
    gameRecyclerView.clearFocus();
    // Four columns; GridSpacingItemDecoration is given the same span count of 4 so its spacing
    // matches the grid.
    gameRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    gameRecyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(), 4, 20));
    gameRecyclerView.setAdapter(recentAdapter);

    badgeView = new BadgeView(getActivity());//消息红点
    badgeView.setTargetView(tv_pad_person_point);
    badgeView.setBadgeGravity(Gravity.END);
    badgeView.setBadgeStyle(9, Color.parseColor("#ff0000")); //设置固定DP和颜色

    // If the view is rebuilt, the earlier receiver is removed first; otherwise two would fire, and
    // onDestroy could only unregister the newest one.
    if (refreshReceiver != null) {
      context.unregisterReceiver(refreshReceiver);
    }
    refreshReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Requires both the action and a logged-in user, so refresh broadcasts received while
        // logged out are ignored.
        if (Objects.equals(intent.getAction(), "REFRESH_PERSON") && isLogin()) {
          presenter.loadUserInfo();
          Log.i(TAG, "已刷新");
        }
      }
    };
    IntentFilter refreshIntentFilter = new IntentFilter();
    refreshIntentFilter.addAction("REFRESH_PERSON");
    context.registerReceiver(refreshReceiver, refreshIntentFilter);
  }


  private void initListener() {
    // Removing before adding keeps a rebuilt view from registering this fragment twice as a
    // back-stack listener.
    if (getFragmentManager() != null) {
      getFragmentManager().removeOnBackStackChangedListener(this);
      getFragmentManager().addOnBackStackChangedListener(this);
    }
    msgButton.setOnClickListener(this);
    settingsButton.setOnClickListener(this);
    loginButton.setOnClickListener(this);//点击头像按钮，弹出充值框
    recordButton.setOnClickListener(this);
    runningLayout.setOnClickListener(this);
    closeButton.setOnClickListener(this);
    pullFreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
      @Override
      public void onRefresh() {
        presenter.refresh();
        presenter.loadUserInfo();
        presenter.loadPayCount();
        // A pull-to-refresh also broadcasts "REFRESH_USERINFO" so other components listening for
        // it can reload.
        Intent intent = new Intent("REFRESH_USERINFO");
        context.sendBroadcast(intent);
      }

      @Override
      public void onLoadMore() {
        // Loads a further page; onRunGamesPage appends any page whose pageNum is not 0.
        presenter.reload();
      }
    });

    recentAdapter.setOnItemClickListener(position -> {
      Bundle bundle = new Bundle();
      // The detail screen receives the tapped game's uuid and its isHandle flag as arguments.
      bundle.putString("uuid", runGameList.get(position).getAppUuid());
      bundle.putInt("isHandle", runGameList.get(position).getIsGameHandle());
      FragmentSwitcher.showFragmentWithArgs(getActivity(), detailFragment, R.id.fl_container_pad, bundle);
    });

    // Remembers which game was tapped so the asynchronous status and parameter callbacks know what
    // to start.
    recentAdapter.setOnPlayClickListener((position, uuid) -> {
      if (runGameList != null) {
        showLoading(false);
        presenter.loadRunStatus(uuid);//查询状态接口
        selectedUuid = uuid;
        selectedPosition = position;
      }
    });
  }

  @Override
  protected RunPresenter createPresenter() {
    return new RunPresenter();
  }

  @Override
  public void onPageLoaded() {

  }


  @Override
  public void onClick(View v) {
    // Messages and recharge need a login and broadcast "TOKEN_OFF" otherwise; settings and record
    // open without a check.
    switch (v.getId()) {
      case R.id.ib_msg:
        if (isLogin()) {
          FragmentSwitcher.showFragment(getActivity(), msgFragment, R.id.fl_container_pad);// PadMsgFragment
        } else {
          Intent intent = new Intent("TOKEN_OFF");
          context.sendBroadcast(intent);
        }
        break;
      case R.id.ib_settings:
        FragmentSwitcher.showFragment(getActivity(), settingsFragment, R.id.fl_container_pad);// PadSettingsFragment
        break;
      case R.id.btn_login://充值
        if (isLogin()) {
          // The spinner shown here stays until a presenter callback calls hideLoading.
          presenter.loadPayRatio();
          showLoading(false);
        } else {
          Intent intent = new Intent("TOKEN_OFF");
          context.sendBroadcast(intent);
        }
        break;
      case R.id.btn_record:
        FragmentSwitcher.showFragment(getActivity(), recordFragment, R.id.fl_container_pad);// PadRecordFragment
        break;
      case R.id.rl_pad_running:
        AppStartParam param = new AppStartParam();//开启游戏参数
        // Indexing 0 is only reachable while the layout is visible, and onRunningPage shows it
        // only when runningList has entries.
        param.setUuid(runningList.get(0).getUuid());
        param.setAppName(runningList.get(0).getName());
        param.setCodec(GWEApplication.codec);
        PYGameSDK pycloudGameUtil = PYGameSDK.getInstance(getActivity());
        if (pycloudGameUtil != null) {
          // Reconnects to the already running instance by its instance key instead of starting a
          // new one.
          pycloudGameUtil.fetchAppConfig((runningList.get(0).getInstancekey()), param);
        }
        break;
      case R.id.ib_close://关闭正在运行的游戏
        new AlertDialog.Builder(context)
            .setMessage("确认是否关闭？")
            .setPositiveButton("是", (dialog, which) -> {
              showLoading(false);
              PYGameSDK util = PYGameSDK.getInstance(getActivity());
              if (util != null) {
                // The close result may arrive off the UI thread, so the handler posts its view
                // updates back with runOnUiThread.
                util.closeApp(runningList.get(0).getInstancekey(), (tokenStatus, code, message) -> {
                  Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    hideLoading();
                    ToastUtil.showToast(getContext(), message);
                    // Code 0 means the close succeeded: the running icon is hidden and a stop
                    // report is sent with the instance key, current time and uuid.
                    if (code == 0) {
                      runningLayout.setVisibility(View.GONE);
                      StopGameInfo stopGameInfo = new StopGameInfo();
                      stopGameInfo.setInstanceKey(runningList.get(0).getInstancekey());
                      stopGameInfo.setTime(TimeUtils.getCurrentTime());
                      stopGameInfo.setUuid(runningList.get(0).getUuid());
                      PYGameSDK.getInstance(context).reportStopGame(stopGameInfo);
                    }
                  });
                });
              }
            }).setNegativeButton("否", (dialog, which) -> dialog.dismiss())
            .create().show();

        break;
      default:
        break;
    }
  }

  /**
   * Cancels and nulls both the timer and its task so a later call is a no-op.
   */
  private void cancelRefreshTimer() {
    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }

    if (refreshTimerTask != null) {
      refreshTimerTask.cancel();
      refreshTimerTask = null;
    }
  }

  /**
   * Holds the fragment weakly, so queued messages do not keep it alive; message what 1 reloads the
   * pay count and other codes are ignored.
   */
  private static class PersonHandler extends WeakHandler<PadPersonFragment> {

    PersonHandler(PadPersonFragment context) {
      super(context);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      PadPersonFragment container = reference.get();
      if (container == null) {
        return;
      }
      switch (msg.what) {
        case 1:
          container.presenter.loadPayCount();
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onRunGamesPage(String message, List<RunGameInfo> runGames, int pageNum) {
    hideLoading();
    pullFreshLayout.finishRefresh();
    // Page 0 replaces the list and other pages append: for example, page 0 with 8 games gives 8
    // entries, and a following page with 8 more gives 16.
    if (pageNum == 0) {
      runGameList.clear();
      runGameList.addAll(runGames);
    } else {
      runGameList.addAll(runGames);
    }
    recentAdapter.setData(runGameList);
  }

  @Override
  public void onRunGamesLoaded(String message, List<RunGameInfo> runGames) {
    hideLoading();
    pullFreshLayout.finishRefresh();
    recentAdapter.setData(runGames);
  }

  @Override
  public void onRunCodeReceived(int code, String instanceKey) {
    // Code 0 with a usable key means the game already has an instance, so it reconnects directly;
    // without a key it asks for run parameters to start fresh.
    if (code == 0) {
      // The literal text "null" is treated the same as a missing key.
      if (instanceKey != null && (!instanceKey.equals("null"))) {
        hideLoading();
        PYGameSDK util = PYGameSDK.getInstance(getActivity());
        AppStartParam appStartParam = new AppStartParam();
        appStartParam.setUuid(selectedUuid);
        // The app name comes from runGameList at the position stored on the play click.
        appStartParam.setAppName(runGameList.get(selectedPosition).getAppName());
        appStartParam.setCodec(GWEApplication.codec);
        util.fetchAppConfig(instanceKey, appStartParam);
      } else {
        presenter.loadRunParams(selectedUuid);
      }
    } else {
      hideLoading();
    }
  }

  /**
   * 运行的参数返回回调
   *
   * @param code         状态码
   * @param runParamsInfo 所需的参数
   */
  @Override
  public void onRunParamsFetched(int code, RunParamsInfo runParamsInfo) {
    // On code 0 the game screen is opened with the name, start parameters and run parameters; any
    // other code only clears the spinner.
    hideLoading();
    if (code == 0) {
      AppStartParam startParams = new AppStartParam();
      startParams.setUuid(selectedUuid);
      startParams.setCodec(GWEApplication.codec);

      Bundle bundle = new Bundle();
      bundle.putString("gameName", runGameList.get(selectedPosition).getAppName());
      bundle.putSerializable("startParams", startParams);
      bundle.putSerializable("runParamsInfo", runParamsInfo);
      ActivityNavigator.startActivity(context, PadStartGameActivity.class, bundle);
    }
  }


  @Override
  public void onRunUserLoaded(int code, String message, UserInfo userInfo) {
    if (code == 0) {
      // Shows the balance with a coin suffix; the ID text changes only when a user code is
      // present, otherwise the previous text stays.
      couponsText.setText(String.format("%s金币", userInfo.getCoupons()));//用户金币总额
      if (userInfo.getUserCode() != null) {
        userIdText.setText(String.format("ID:%s", userInfo.getUserCode()));//用户ID
      }
    }
  }

  @Override
  public void onRunMessage(String message) {
    ToastUtil.showToast(context, message);
  }

  @Override
  public void onRunningPage(String message, List<RunningInfo> runningList, int pageNum) {

    // Only page 0 is applied; later pages of running games are ignored, and the icon shows the
    // first entry.
    if (pageNum == 0) {
      this.runningList.clear();
      this.runningList.addAll(runningList);
      if (this.runningList.size() > 0) {
        //正在玩游戏，小图标展示
        this.runningLayout.setVisibility(View.VISIBLE);
        Glide.with(Objects.requireNonNull(getActivity())).load(this.runningList.get(0).getIconSrc()).into(gameIcon);
      } else {
        runningLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onRunningLoaded(String message, List<RunningInfo> runningList) {
    // Clears the running state and hides the icon whatever list is passed in.
    this.runningList.clear();
    runningLayout.setVisibility(View.GONE);
  }

  @Override
  public void onRunPayList(int code, PayListInfo payListInfo) {
    hideLoading();
    if (code == 0) {
      // A null channel list and an empty one both show the same "no channel" toast; otherwise a
      // recharge dialog is built from the context alone.
      if (payListInfo.getData().getChannellist() == null) {
        ToastUtil.showToast(context, "暂未开放充值渠道");
      } else {
        if (payListInfo.getData().getChannellist().size() == 0) {
          ToastUtil.showToast(context, "暂未开放充值渠道");
        } else {
          PadRechargeDialogs.PadRechargeDialog dialog = new PadRechargeDialogs.PadRechargeDialog(context);
          dialog.createDialog().show();
        }
      }
    } else {
      ToastUtil.showToast(context, "服务器开小差了");
    }
  }

  @Override
  public void onRunExtra(int code, String extraCode) {


  }

  @Override
  public void onRunIntResult(int code, int intResult) {
    if (code == 0) {
      // Counts up to 99 are shown as they are, for example 42 shows 42, and anything higher, such
      // as 120, shows "99+"; a non-zero code leaves the badge unchanged.
      if (intResult <= 99) {
        badgeView.setBadgeCount(intResult);  //设置显示的数字
      } else {
        badgeView.setBadgeCount("99+");
      }
    }
  }

  @Override
  public void onTokenInvalid() {
    // Re-runs onResume to reapply its login-dependent view state, then broadcasts "TOKEN_OFF" and
    // reports a client exit stamped with the current time.
    onResume();
    Intent intent = new Intent("TOKEN_OFF");
    context.sendBroadcast(intent);

    ExitClientInfo exitClientInfo = new ExitClientInfo();
    exitClientInfo.setTime(TimeUtils.getCurrentTime());
    PYGameSDK.getInstance(getActivity()).reportExitClient(exitClientInfo);
  }

  @Override
  public void onBackStackChanged() {
    if (backStackListener != null) {
      backStackListener.abort();
      throw null;
    }
  }
}
