/*
 * Lists newly released games and starts one when it is tapped. DevicePresenter delivers pages into
 * games through showFindListPage. A tap stores the item's uuid and position and asks the presenter
 * for the device state, whose answer arrives in showErrorMessage. When that answer carries a
 * usable uuid, the launch goes through PYGameSDK.fetchAppConfig. Otherwise loadRunParams is
 * requested, and showRunParams opens RunGameActivity with the start data in a Bundle. The
 * selection fields carry the tapped item between these asynchronous callbacks.
 */
package com.evsalix.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.activity.RunGameActivity;
import com.evsalix.app.adapter.FindGameAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.DevicePresenter;
import com.evsalix.app.view.FindListView;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature :  最新上架
 */
public class LatestFragment extends BaseFragment<DevicePresenter> implements FindListView {
    private static final String TAG = LatestFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private FindGameAdapter adapter;
    private List<FindListInfo> games = new ArrayList<>();
    /**
     * Uuid of the last tapped game; read later by showErrorMessage and showRunParams.
     */
    private String selectedUuid;
    /**
     * Adapter position of the last tapped game, used to index games for the game name, so it has
     * to match the current contents of games.
     */
    private int selectedPosition;
    /**
     * Created on the first successful showRunParams and reused afterwards, with uuid and codec
     * overwritten for each launch.
     */
    private AppStartParam startParams;
    private Activity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_latest, container, false);
        initViews();
        initListeners();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    /**
     * Lets outside callers trigger a first-page reload; it does nothing while presenter is null.
     */
    public void refresh2() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    public void loadMore2() {
        presenter.reload();
    }

    @Override
    public void onPageLoaded() {

    }

    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_games);
        // Fills activity and context only if they are not set yet; context is later used by
        // showRunParams to start RunGameActivity.
        if (null == activity){
            activity = getActivity();
        }
        if (null == context){
            context = getContext();
        }
        adapter = new FindGameAdapter(getContext(), games);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        // A tap requests the device state for that game and shows the loading indicator; the
        // answer is handled in showErrorMessage.
        adapter.setFindItemListener(new FindGameAdapter.FindItemListener() {
            @Override
            public void onItemClick(int position, String uuid) {
                presenter.loadDeviceState(uuid);
                showLoading(false);
                selectedUuid = uuid;
                selectedPosition = position;
            }
        });
    }


    @Override
    protected DevicePresenter onDestroy2() {
        return new DevicePresenter();
    }


    /**
     * @param loadType 0刷新，其他加载更多
     */
    @Override
    public void showFindListPage(String errorMessage, List<FindListInfo> result, int loadType) {
        hideLoading();
        // loadType 0 replaces games and any other value appends; result must be non-null, because
        // addAll throws on null.
        if (loadType == 0) {
            games.clear();
            games.addAll(result);
        } else {
            games.addAll(result);
        }
        adapter.setData(games);
    }


    @Override
    public void showFindList(String errorMessage, List<FindListInfo> result) {
        hideLoading();
        adapter.setData(result);

    }

    @Override
    public void showErrorMessage(int code, String uuid) {
        // Code 0 with a uuid that is neither null nor the text "null" takes the SDK path. Code 0
        // without such a uuid requests run parameters, and a non-zero code only hides the loading
        // indicator.
        if (code == 0) {
            if (uuid != null && !uuid.equals("null")) {
                hideLoading();
                PYGameSDK pyGameSDK = PYGameSDK.getInstance(getActivity());
                AppStartParam startParam = new AppStartParam();
                // The start parameter uses the stored selectedUuid, while fetchAppConfig receives
                // the uuid from this callback.
                startParam.setUuid(selectedUuid);
                startParam.setAppName(games.get(selectedPosition).getName());
                startParam.setCodec(GWEApplication.codec);
                pyGameSDK.fetchAppConfig(uuid, startParam);
            } else {
                //获取游戏参数
                presenter.loadRunParams(selectedUuid);
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void showRunParams(int code, RunParamsInfo runParamsInfo) {
        hideLoading();
        // Only code 0 navigates; any other code just leaves the loading indicator hidden.
        if (code == 0) {
            if (startParams == null) {
                startParams = new AppStartParam();
            }
            startParams.setUuid(selectedUuid);
            startParams.setCodec(GWEApplication.codec);
            Bundle bundle = new Bundle();
            bundle.putString("gameName", games.get(selectedPosition).getName());
            // The Bundle carries the game name, the start parameters and the run parameters under
            // these keys, with both objects stored as Serializable.
            bundle.putSerializable("startParams", startParams);
            bundle.putSerializable("runParamsInfo", runParamsInfo);
            ActivityNavigator.startActivity(context, RunGameActivity.class, bundle);
        }
    }
}
