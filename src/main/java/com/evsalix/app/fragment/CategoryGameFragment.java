/*
 * Lists games for a category or label in a pull-to-refresh list and launches the one the user
 * taps. Pull gestures ask the presenter for a fresh page or for more, and its callbacks replace or
 * extend the shared games list that the adapter displays. A tap records the selected uuid and
 * position, then asks the presenter for the game's status. onFindActionDone then either hands
 * returned config data to the SDK or requests run parameters, and onRunParamsLoaded opens
 * RunGameActivity. Those callbacks read the recorded selection, so they only make sense after a
 * tap.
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
import com.evsalix.app.adapter.GameLibAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.presenter.TagGamesPresenter;
import com.evsalix.app.view.FindListListener;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class CategoryGameFragment extends BaseFragment<TagGamesPresenter> implements FindListListener {
    private static final String TAG = CategoryGameFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private GameLibAdapter gameAdapter;
    /**
     * The same list instance is passed to the adapter and filled in place by onFindListPage; item
     * clicks index into it by position.
     */
    private List<FindListInfo> games = new ArrayList<>();
    private String selectedUuid;
    private RemotePullFreshLayout refreshLayout;
    private int selectedPosition;
    private Activity hostActivity;
    private AppStartParam launchParams;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ssggl, container, false);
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
    }

    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_ssgl);
        refreshLayout = rootView.findViewById(R.id.rpfl);
        // An activity already stored in hostActivity is kept; getActivity only fills it when it is
        // empty.
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
        gameAdapter = new GameLibAdapter(getContext(), games);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(gameAdapter);

    }

    private void initListeners() {
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.reload();
            }
        });
        // The uuid is taken from games at the clicked position rather than from the listener
        // argument, and both it and the position are stored for the later status and run-parameter
        // callbacks.
        gameAdapter.setOnItemClickListener((position, uuid) -> {
            if (games != null) {
                showLoading(false);
                presenter.queryStatus(games.get(position).getUuid());
                selectedUuid = games.get(position).getUuid();
                selectedPosition = position;
            }
        });
    }

    /**
     * Label filtering is delegated to the presenter with the label id passed unchanged.
     */
    public void filterByLabel(int id) {
        presenter.loadByLabel(id);
    }


    @Override
    public void onPageLoaded() {

    }

    /**
     * Returns a new presenter of the type this fragment is parameterised with.
     */
    @Override
    protected TagGamesPresenter onDestroy2() {
        return new TagGamesPresenter();
    }

    @Override
    public void onFindListPage(String msg, List<FindListInfo> data, int loadType) {
        refreshLayout.finishRefresh();
        // loadType 0 replaces the list and any other value appends, so 20 shown rows plus a page
        // of 10 gives 30.
        if (loadType == 0) {
            games.clear();
            games.addAll(data);
        } else {
            games.addAll(data);
        }
        gameAdapter.setData(games);

    }

    @Override
    public void onFindListLoaded(String msg, List<FindListInfo> data) {
        refreshLayout.finishRefresh();
        // The list goes straight to the adapter without being copied into games.
        gameAdapter.setData(data);
    }

    @Override
    public void onFindActionDone(int inQueue, String data) {
        // inQueue 0 continues the launch; any other value only dismisses the loading indicator.
        if (inQueue == 0) {
            // Config data counts as absent when it is null or the literal text "null", and in that
            // case run parameters are requested for the stored uuid instead.
            if (data != null && !data.equals("null")) {
                hideLoading();
                PYGameSDK sdk = PYGameSDK.getInstance(getActivity());
                AppStartParam param = new AppStartParam();
                param.setUuid(selectedUuid);
                // The name is read from the entry at the stored position, so games must still hold
                // that entry when this callback arrives.
                param.setAppName(games.get(selectedPosition).getName());
                param.setCodec(GWEApplication.codec);
                sdk.fetchAppConfig(data, param);
            } else {
                presenter.queryRunParams(selectedUuid);
            }
        } else {
            hideLoading();
        }

    }

    @Override
    public void onRunParamsLoaded(int code, RunParamsInfo runParamsInfo) {
        hideLoading();
        // A non-zero code ends with only the loading indicator hidden.
        if (code == 0) {
            // One AppStartParam is created lazily and reused on later launches; uuid and codec are
            // overwritten each time, so they always match the latest selection.
            if (launchParams == null) {
                launchParams = new AppStartParam();
            }

            launchParams.setUuid(selectedUuid);

            launchParams.setCodec(GWEApplication.codec);
            Bundle bundle = new Bundle();
            // The launched activity receives the game name, the start parameters and the run
            // parameters under these three keys, the last two as Serializable.
            bundle.putString("gameName", games.get(selectedPosition).getName());
            bundle.putSerializable("startParams", launchParams);
            bundle.putSerializable("runParamsInfo", runParamsInfo);
            ActivityNavigator.startActivity(context, RunGameActivity.class, bundle);
        }
    }
}
