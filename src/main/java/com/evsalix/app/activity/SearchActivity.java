/*
 * Runs game search: an input box, hot-search and search-history label clouds, and a paged result
 * list, all driven by SearchPresenter, whose callbacks switch which of three layouts (history,
 * results, empty) is visible. A search starts from a hot label, a history label or the keyboard
 * search key, and goes to searchGames when labelId is 99997 or to searchByLabel otherwise; pages
 * come back through onGameListPage or onGamesPage. Tapping a result queries its status, then
 * onRunCode either launches the game at once or queries run parameters, which onRunParams turns
 * into a start bundle for RunGameActivity. Search history is kept in AppPrefs and merged with
 * server history up to ten entries.
 */
package com.evsalix.app.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.donkingliang.labels.LabelsView;
import com.evsalix.app.GWEApplication;
import com.evsalix.app.R;
import com.evsalix.app.adapter.GamesAllAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SearchInfo;
import com.evsalix.app.presenter.SearchPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.view.GamesListener;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.bean.AppStartParam;
import com.evsalix.gamelib.sdk.PYGameSDK;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.core.util.LoadingImageUtil;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 搜索页面activity
 **/
public class SearchActivity extends BaseActivity<SearchPresenter> implements GamesListener, View.OnClickListener {


    private static final String TAG = SearchActivity.class.getSimpleName();
    private List<GamesAllInfo> games = new ArrayList<>();
    private List<SearchInfo> searchHistory = new ArrayList<>();
    private LabelsView historyLabels;
    private GamesAllAdapter adapter;
    private EditText searchInput;
    private ConstraintLayout emptyLayout;
    private LinearLayout historyLayout;
    private LinearLayout resultLayout;
    private LabelsView hotLabels;
    private ImageView backButton;
    /**
     * Uuid and list position of the last tapped result, set in the item click handler and read by
     * onRunCode and onRunParams, so games must still hold that position when those callbacks
     * arrive.
     */
    private String selectedUuid;
    private RelativeLayout historyContainer;
    private RemotePullFreshLayout pullLayout;
    private RecyclerView recyclerView;
    private int selectedPosition;
    private TextView cancelButton;
    private ImageView clearButton;
    /**
     * Created on first use in onRunParams and then kept, so each launch overwrites the same
     * object's fields.
     */
    private AppStartParam startParams;
    private boolean searchSubmitted = false;//判断是否有提交搜索内容
    private int labelId;//标签id，由intent传入
    /**
     * Set by a history-label tap and reported then cleared by the next result callback, so a
     * keyboard search afterwards reports false.
     */
    private boolean isHistoryClick = false;
    /**
     * Same life cycle as isHistoryClick, but for hot-label taps.
     */
    private boolean isRecommendedClick = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are reread on every resume, so labelId and the hint follow the current intent;
        // without extras labelId keeps its prior value, which is 0 on first start.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            labelId = b.getInt("labelId", 0);
            searchInput.setHint(b.getString("search_hint", ""));
        }
        //加载热门搜索，登录状态下再加载搜索历史
        presenter.loadSearchHistory(0);
        if (isLogin()) {
            presenter.loadSearchHistory(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void initData() {
        AnalysysAgent.pageView(this, "搜索页");
        emptyLayout = findViewById(R.id.empty_search_layout);//搜索无结果布局
        historyLayout = findViewById(R.id.history_layout);//搜索初始页(显示搜索历史及热门搜索)
        hotLabels = findViewById(R.id.hot_label);//热门搜索（登录/未登录）
        historyLabels = findViewById(R.id.history_label);//历史搜索
        backButton = findViewById(R.id.back_iv);//清除历史搜索按钮
        historyContainer = findViewById(R.id.history_container);//历史搜索（标题及布局容器）
        resultLayout = findViewById(R.id.result_layout);//有结果显示布局
        pullLayout = findViewById(R.id.remotePullLayout_search);//有结果时，对应下拉刷新布局
        recyclerView = findViewById(R.id.result_recyclerview);//搜索结果列表
        searchInput = findViewById(R.id.search_input);//搜索输入框
        cancelButton = findViewById(R.id.cancel_button);//取消按钮
        clearButton = findViewById(R.id.clear_iv);//输入框清除按钮
        //加载存储好的历史搜索数据
        searchHistory = AppPrefs.getSearchList();
        if (searchHistory != null && searchHistory.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
            historyLabels.setVisibility(View.VISIBLE);
            historyLabels.setLabels(searchHistory, (label, position, data) -> data.getSearchValue());
        }
        adapter = new GamesAllAdapter(this, games);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(0, 10));
        recyclerView.setAdapter(adapter);
        Drawable drawable = getResources().getDrawable(R.drawable.search);
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so without this 40 by 40
            // box the icon would not appear.
            drawable.setBounds(0, 0, 40, 40);
            searchInput.setCompoundDrawables(drawable, null, null, null);  //设置搜索框的图标
        }
    }

    private void setListener() {
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        //热门搜索标签点击事件
        hotLabels.setOnLabelClickListener((label, data, position) -> {
            isRecommendedClick = true;
            // The label text is written into the box first and then read back, so the search, the
            // stored keyword and the later analytics key_word all use the same string.
            searchInput.setText(label.getText().toString());
            // 99997 is the one labelId routed to searchGames; every other value, including the
            // default 0, goes to searchByLabel.
            if (labelId == 99997) {
                presenter.searchGames(searchInput.getText().toString(), labelId);
            } else {
                presenter.searchByLabel(searchInput.getText().toString(), labelId);
            }
            // Logged in, the last entry of the stored list is removed; logged out, the searched
            // keyword is saved locally instead.
            if (isLogin()) {
                if (AppPrefs.getSearchList() != null && AppPrefs.getSearchList().size() > 0) {
                    AppPrefs.removeSearchItem(AppPrefs.getSearchList().size() - 1);
                }
            } else {
                AppPrefs.saveSearchKeyword(searchInput.getText().toString());
            }
            showLoading(false);
            // Only the history layout is hidden here; the results or empty layout is chosen when
            // the search callback arrives.
            historyLayout.setVisibility(View.GONE);
        });

        //历史搜索标签点击事件
        historyLabels.setOnLabelClickListener((label, data, position) -> {
            // Mirrors the hot-label handler except that the history flag is set instead of the
            // recommended flag.
            isHistoryClick = true;
            searchInput.setText(label.getText().toString());
            if (labelId == 99997) {
                presenter.searchGames(searchInput.getText().toString(), labelId);
            } else {
                presenter.searchByLabel(searchInput.getText().toString(), labelId);
            }
            if (isLogin()) {
                if (AppPrefs.getSearchList() != null && AppPrefs.getSearchList().size() > 0) {
                    AppPrefs.removeSearchItem(AppPrefs.getSearchList().size() - 1);
                }
            } else {
                AppPrefs.saveSearchKeyword(searchInput.getText().toString());
            }
            showLoading(false);
            historyLayout.setVisibility(View.GONE);
        });

        //item点击事件
        adapter.setOnItemClickListener((position, uuid) -> {
            if (games != null) {
                showLoading(false);
                // The launch continues in onRunCode, which reads the selection stored just below.
                presenter.queryStatus(games.get(position).getUuid());
                selectedUuid = games.get(position).getUuid();
                selectedPosition = position;
                Map<String, Object> map = new HashMap<>();
                map.put("game_ID", games.get(position).getUuid());
                map.put("game_name", games.get(position).getName());
                map.put("game_type", games.get(position).getSubTitle());
                map.put("page_name", "搜索页");
                // Rank is one-based, so the first row (position 0) is reported as 1.
                map.put("resource_rank", position + 1);
                AnalysysAgent.track(activity, "game_run", map);
            }
        });

        //软键盘搜索键事件
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { //判断是否是“SEARCH”键
                searchSubmitted = true;
                // An empty box falls back to the hint text, so a search with nothing typed uses
                // the hint passed in the intent extras.
                if (!v.getText().toString().equals("")) {
                    //调用接口搜索游戏
                    if (labelId == 99997) {
                        presenter.searchGames(v.getText().toString().trim(), labelId);
                    } else {
                        presenter.searchByLabel(v.getText().toString().trim(), labelId);
                    }
                } else {
                    if (labelId == 99997) {
                        presenter.searchGames(v.getHint().toString(), labelId);
                    } else {
                        presenter.searchByLabel(v.getHint().toString(), labelId);
                    }
                }
                if (isLogin()) {
                    if (AppPrefs.getSearchList() != null && AppPrefs.getSearchList().size() > 0) {
                        AppPrefs.removeSearchItem(AppPrefs.getSearchList().size() - 1);
                    }
                } else {
                    // Saves the box text as typed, without the trim applied to the query above.
                    AppPrefs.saveSearchKeyword(v.getText().toString());
                }
                showLoading(false);
                historyLayout.setVisibility(View.GONE);
            }
            // Returning false leaves the action unconsumed, so the keyboard keeps its default
            // handling of the search key.
            return false;
        });
        //文本改变事件
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals(""))//根据搜索框内容判断清除图标是否显示
                {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        //搜索框点击事件
        searchInput.setOnClickListener(v -> {
            // searchSubmitted is set by the keyboard search and cleared after every tap here, so
            // the first tap after a search only clears it and leaves the results up, while the
            // next tap returns to the history view.
            if (!searchSubmitted) {
                emptyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                presenter.loadSearchHistory(0);
                if (isLogin()) {
                    presenter.loadSearchHistory(1);
                }
                // History labels are rebuilt here only when logged out; logged in, they are filled
                // when the history request answers in onSearchResults.
                searchHistory = AppPrefs.getSearchList();
                if (!isLogin()) {
                    if (searchHistory != null && searchHistory.size() > 0) {
                        historyContainer.setVisibility(View.VISIBLE);
                        historyLabels.setVisibility(View.VISIBLE);
                        historyLabels.setLabels(searchHistory, (label, position, data) -> data.getSearchValue());
                    }
                }
            }
            searchSubmitted = false;
        });

        //搜索结果页下拉刷新数据
        pullLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
    }


    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button://取消按钮
                finish();
                break;
            case R.id.clear_iv://清除按钮
                searchInput.setText("");
                break;
            case R.id.back_iv://清除历史搜索
                // Logged in, clearing is handed to the presenter and the local list is left alone
                // here; it is only cleared by onGameActionDone on code 0. Logged out, clearing is
                // local and immediate.
                if (isLogin()) {
                    presenter.fetchAnnouncement();
                    showLoading(false);
                } else {
                    AppPrefs.clearSearchList();
                    historyContainer.setVisibility(View.GONE);
                    historyLabels.setVisibility(View.GONE);
                }
                break;

        }
    }

    //runCode回调
    @Override
    public void onRunCode(int errCode, String runCode) {
        if (errCode == 0) {
            // A usable run code launches at once through fetchAppConfig; a null or the literal
            // text "null" falls back to querying run parameters for the same game, and loading is
            // not hidden on that path.
            if (runCode != null && !runCode.equals("null")) {
                hideLoading();
                PYGameSDK sdk = PYGameSDK.getInstance(this);
                AppStartParam appStartParam = new AppStartParam();
                appStartParam.setUuid(selectedUuid);
                // Reads the name by selectedPosition, so games must not have been replaced by a
                // shorter page since the tap.
                appStartParam.setAppName(games.get(selectedPosition).getName());
                // The codec comes from the application-wide GWEApplication.codec rather than a
                // check made on this screen.
                appStartParam.setCodec(GWEApplication.codec);
                sdk.fetchAppConfig(runCode, appStartParam);
            } else {
                presenter.queryRunParams(selectedUuid);
            }
        } else {
            hideLoading();
        }
    }

    //获取runParams回调
    @Override
    public void onRunParams(int errCode, RunParamsInfo runParamsInfo) {
        hideLoading();
        if (errCode == 0) {
            // startParams is reused across launches, so a null loading list clears hasPicture.
            if (startParams == null) {
                startParams = new AppStartParam();
            }
            startParams.setUuid(selectedUuid);
            startParams.setCodec(GWEApplication.codec);
            // Only the first loading entry's URL is handed to LoadingImageUtil; a list of two or
            // ten entries behaves the same as one.
            if (runParamsInfo.getAppLoadingList() != null) {
                if (runParamsInfo.getAppLoadingList().size() > 0) {
                    LoadingImageUtil.setImageUrl(runParamsInfo.getAppLoadingList().get(0).getUrl());
                    startParams.setHasPicture(true);
                } else {
                    startParams.setHasPicture(false);
                }
            } else {
                startParams.setHasPicture(false);
            }
            // RunGameActivity receives the game name plus both parameter objects as serializable
            // extras under these keys.
            Bundle bundle = new Bundle();
            bundle.putString("gameName", games.get(selectedPosition).getName());
            bundle.putSerializable("startParams", startParams);
            bundle.putSerializable("runParamsInfo", runParamsInfo);
            //跳转自定义加载页面
            ActivityNavigator.start(this, RunGameActivity.class, bundle);
        }
    }

    //热门搜索、搜索历史加载完成
    @Override
    public void onSearchResults(int code, String msg, List<SearchInfo> data, int index) {
        hideLoading();
        // searchHistory is reset from AppPrefs before the merge below.
        searchHistory = AppPrefs.getSearchList();
        if (code == 0) {
            if (index == 0) {
                //热门搜索
                hotLabels.setLabels(data, (label, position, data1) -> data1.getSearchValue());
            } else if (index == 1) {
                if (searchHistory != null) {
                    if (searchHistory.size() < 10) {
                        if (data.size() > 0) {
                            if (data.size() >= 10 - searchHistory.size()) {
                                // The size is fixed before the loop because each add grows
                                // searchHistory, which would otherwise shrink the bound on every
                                // pass.
                                int temp = searchHistory.size();
                                for (int i = 0; i < 10 - temp; i++) {
                                    searchHistory.add(data.get(i));
                                }
                            } else {
                                searchHistory.addAll(data);
                            }
                            if (searchHistory.size() > 0) {
                                historyContainer.setVisibility(View.VISIBLE);
                                historyLabels.setVisibility(View.VISIBLE);
                                historyLabels.setLabels(searchHistory, (label, position, data1) -> data1.getSearchValue());
                            } else {
                                historyContainer.setVisibility(View.VISIBLE);
                                historyLabels.setVisibility(View.VISIBLE);
                                historyLabels.setLabels(data, (label, position, data1) -> data1.getSearchValue());
                            }
                        } else {
                            if (searchHistory.size() > 0) {
                                historyContainer.setVisibility(View.VISIBLE);
                                historyLabels.setVisibility(View.VISIBLE);
                                historyLabels.setLabels(searchHistory, (label, position, data1) -> data1.getSearchValue());
                            }
                        }
                    } else {
                        // A local list of exactly ten is shown without server entries; above ten
                        // nothing is redrawn.
                        if (searchHistory.size() == 10) {
                            historyLabels.setLabels(searchHistory, (label, position, data1) -> data1.getSearchValue());
                        }

                    }

                } else {
                    // With no local list at all, the server history is shown as it came, with no
                    // cap.
                    if (data.size() > 0) {
                        historyContainer.setVisibility(View.VISIBLE);
                        historyLabels.setVisibility(View.VISIBLE);
                        historyLabels.setLabels(data, (label, position, data1) -> data1.getSearchValue());
                    }
                }
            }
        }
    }

    //登录状态下清除搜索历史回调
    @Override
    public void onGameActionDone(int code, String msg) {
        // The message is toasted whatever the code; only code 0 clears the stored and shown
        // history.
        hideLoading();
        ToastUtil.show(this, msg);
        if (code == 0) {
            AppPrefs.clearSearchList();
            historyContainer.setVisibility(View.GONE);
            historyLabels.setVisibility(View.GONE);
        }

    }

    //搜索结果回调
    @Override
    public void onGameListPage(int code, String message, List<GamesAllInfo> data, int index) {
        hideLoading();
        pullLayout.finishRefresh();
        if (data != null) {
            // Index 0 is a new first page and replaces games; any other index appends, e.g. 20
            // results then a page of 10 gives 30 rows.
            if (index == 0) {
                games.clear();
                games.addAll(data);
            } else {
                games.addAll(data);
            }
            Map<String, Object> map = new HashMap<>();
            // An empty box means the hint was searched, so the hint is logged as the keyword.
            if (!searchInput.getText().toString().equals("")) {
                map.put("key_word", searchInput.getText().toString());
            } else {
                map.put("key_word", searchInput.getHint().toString());
            }
            historyLayout.setVisibility(View.GONE);
            // Visibility follows the merged list, so an empty later page keeps the results shown,
            // while an empty first page shows the empty layout.
            if (games.size() == 0) {
                map.put("has_result", false);
                emptyLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
            } else {
                map.put("has_result", true);
                emptyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
            }
            map.put("is_history", isHistoryClick);
            // Each flag is reported once and cleared so it describes only the search that produced
            // this page.
            isHistoryClick = false;
            map.put("is_recommended", isRecommendedClick);
            isRecommendedClick = false;
            AnalysysAgent.track(this, "search", map);
            adapter.setData(games);
        } else {
            // A null list hides everything but the empty layout; games and the adapter keep their
            // old rows.
            hideLoading();
            pullLayout.finishRefresh();
            emptyLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles its pages exactly as onGameListPage does, including the search analytics and the
     * flag reset.
     */
    @Override
    public void onGamesPage(int code, String message, List<GamesAllInfo> gameList, int index) {
        hideLoading();
        pullLayout.finishRefresh();
        if (gameList != null) {
            if (index == 0) {
                games.clear();
                games.addAll(gameList);
            } else {
                games.addAll(gameList);
            }
            Map<String, Object> map = new HashMap<>();
            if (!searchInput.getText().toString().equals("")) {
                map.put("key_word", searchInput.getText().toString());
            } else {
                map.put("key_word", searchInput.getHint().toString());
            }
            historyLayout.setVisibility(View.GONE);
            if (games.size() == 0) {
                map.put("has_result", false);
                emptyLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
            } else {
                map.put("has_result", true);
                emptyLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
            }
            map.put("is_history", isHistoryClick);
            isHistoryClick = false;
            map.put("is_recommended", isRecommendedClick);
            isRecommendedClick = false;
            AnalysysAgent.track(this, "search", map);
            adapter.setData(games);
        } else {
            hideLoading();
            pullLayout.finishRefresh();
            emptyLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
        }
    }
}
