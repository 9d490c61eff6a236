/*
 * Runs the tablet search screen, switching among a history and suggestion panel, a suggest layout
 * and a results layout. Searches start from the search button, the IME search action, a hardware
 * Enter key or a tap on a history or suggestion item. Each of these calls presenter.searchByLabel
 * and then updates AppPrefs: when loadMore() is true the last stored keyword is removed, otherwise
 * the keyword is saved. Results arrive in onGameListPage, which copies them into hotList and
 * switches to the results layout. Suggestion data comes back through onSearchResults with request
 * code 0, and history with request code 1. History with code 1 is merged from AppPrefs, capped at
 * ten entries.
 */
package com.evsalix.app.fragment.pad;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ToastUtil;

import com.evsalix.app.R;
import com.evsalix.app.adapter.GameHotAdapter;
import com.evsalix.app.adapter.PadSearchHistoryAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.bean.FindListInfo;
import com.evsalix.app.bean.GamesAllInfo;
import com.evsalix.app.bean.RunParamsInfo;
import com.evsalix.app.bean.SearchInfo;
import com.evsalix.app.presenter.SearchPresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.view.GamesListener;
import com.evsalix.app.widget.GridSpacingItemDecoration;
import com.evsalix.app.widget.RemotePullFreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 平板搜索界面
 */
public class PadSearchFragment extends BaseFragment<SearchPresenter> implements GamesListener, View.OnClickListener {
    //输入框
    private EditText searchInput;
    //搜索按钮
    private TextView searchButton;
    //历史框
    private LinearLayout historyLayout;
    //清除历史按钮
    private ImageView clearHistoryButton;
    //搜索建议列表
    private RecyclerView historyRecycler;
    //搜索建议adapter
    private PadSearchHistoryAdapter suggestAdapter;
    //推荐布局
    private LinearLayout suggestLayout;
    //搜索历史列表
    private RecyclerView suggestRecycler;
    //搜索历史adapter
    private PadSearchHistoryAdapter historyAdapter;
    //结果布局
    private LinearLayout resultLayout;
    //刷新布局
    private RemotePullFreshLayout refreshLayout;
    //热门列表
    private RecyclerView hotRecycler;
    //热门列表adpter
    private GameHotAdapter hotAdapter;
    //热门游戏列表
    private List<FindListInfo> hotList = new ArrayList<>();
    //搜索历史数据
    private List<SearchInfo> historyList = new ArrayList<>();
    //搜索建议数据
    private List<SearchInfo> suggestList = new ArrayList<>();
    //详情
    private PadDetailFragment detailFragment;
    //搜索类型
    private int searchType;
    //是否按下搜索
    private boolean searchSubmitted = false;

    static {
        PadSearchFragment.class.getSimpleName();
    }

    @Override
    public void onRunParams(int code, RunParamsInfo params) {

    }

    @Override
    public void onRunCode(int code, String msg) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pad_search, container, false);
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        // loadSearchHistory(0) always runs; history comes from the presenter (code 1) when
        // loadMore() is true and from AppPrefs otherwise, with null replaced by an empty list
        // before it reaches the adapter.
        super.onResume();
        //加载搜索记录
        presenter.loadSearchHistory(0);
        if (loadMore()) {
            presenter.loadSearchHistory(1);
        } else {
            // This assigns a new list instance, and the adapter sees it only through setData.
            historyList = AppPrefs.getSearchList();
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            historyAdapter.setData(historyList);
        }
    }

    protected void initViews() {
        searchInput = rootView.findViewById(R.id.search_input);
        searchButton = rootView.findViewById(R.id.search_button_1);
        historyLayout = rootView.findViewById(R.id.search_rl_1);
        clearHistoryButton = rootView.findViewById(R.id.clear_search_button);
        // The ids are crossed: historyRecycler binds suggest_games_list and later gets
        // suggestAdapter, while suggestRecycler binds history_games_list and gets historyAdapter.
        historyRecycler = rootView.findViewById(R.id.suggest_games_list);
        suggestRecycler = rootView.findViewById(R.id.history_games_list);
        suggestLayout = rootView.findViewById(R.id.search_rl);
        resultLayout = rootView.findViewById(R.id.search_rl_3);
        refreshLayout = rootView.findViewById(R.id.history_refresh_remote);
        hotRecycler = rootView.findViewById(R.id.hot_games_list);
        FrameLayout frameLayout = rootView.findViewById(R.id.game_search_detail);

        detailFragment = new PadDetailFragment();
        PadLoginFragment loginFragment = new PadLoginFragment();

        if (hotList == null) {
            hotList = new ArrayList<>();
        }
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (suggestList == null) {
            suggestList = new ArrayList<>();
        }
        if (context == null) {
            context = getContext();
        }

        // hotAdapter shows hotList, which onGameListPage fills with search results, so this grid
        // is where results appear.
        hotAdapter = new GameHotAdapter(context, hotList);
        historyLayout.setVisibility(View.VISIBLE);
        historyAdapter = new PadSearchHistoryAdapter(context, historyList);
        suggestAdapter = new PadSearchHistoryAdapter(context, suggestList);

        // The results grid has four columns with spacing 20; both list grids below use two columns
        // with spacing 15.
        hotRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        hotRecycler.addItemDecoration(new GridSpacingItemDecoration(context, 4, 20));
        hotRecycler.setAdapter(hotAdapter);

        suggestRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        suggestRecycler.addItemDecoration(new GridSpacingItemDecoration(context, 2, 15));
        suggestRecycler.setAdapter(historyAdapter);

        historyRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        historyRecycler.addItemDecoration(new GridSpacingItemDecoration(context, 2, 15));
        historyRecycler.setAdapter(suggestAdapter);
    }

    /**
     * content 限制 不允许输入 "_" 限制不允许输入 "%"
     */
    public static void restrictInputChars(EditText editText) {
        // When the inserted source equals "_" or "%", returning "" drops that insertion; returning
        // null keeps the input as typed. setFilters replaces the EditText's filter array with this
        // single filter.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("_") || source.equals("%")) { // 当输入一个下划线或者%，不显示
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    private void initListeners() {
        restrictInputChars(searchInput);
        searchButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        hotAdapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("uuid", hotList.get(position).getUuid());
            bundle.putInt("isHandle", hotList.get(position).getIsGameHandle());
            FragmentSwitcher.showFragmentWithArgs(getActivity(), detailFragment, R.id.game_search_detail, bundle);
        });

        // Puts the tapped history text into the input, searches with it and updates AppPrefs the
        // same way as the other search paths, then hides the history panel.
        historyAdapter.setItemClickListener(position -> {
            if (historyList != null) {
                searchInput.setText(historyList.get(position).getSearchValue());
                presenter.searchByLabel(searchInput.getText().toString(), searchType);
                if (loadMore()) {
                    // Removes the last stored entry; for example, with three stored keywords this
                    // removes index 2.
                    if (AppPrefs.getSearchList() != null && AppPrefs.getSearchList().size() > 0) {
                        AppPrefs.removeSearchItem(AppPrefs.getSearchList().size() - 1);
                    }
                } else {
                    AppPrefs.saveSearchKeyword(searchInput.getText().toString());
                }
                showLoading(false);

                historyLayout.setVisibility(View.GONE);

            }
        });
        // Works like the history click, but reads from suggestList, which onSearchResults replaces
        // with each code-0 result.
        suggestAdapter.setItemClickListener(position -> {
            searchInput.setText(suggestList.get(position).getSearchValue());
            presenter.searchByLabel(searchInput.getText().toString(), searchType);
            if (loadMore()) {
                if (AppPrefs.getSearchList() != null && AppPrefs.getSearchList().size() > 0) {
                    AppPrefs.removeSearchItem(AppPrefs.getSearchList().size() - 1);
                }
            } else {
                AppPrefs.saveSearchKeyword(searchInput.getText().toString());
            }
            showLoading(false);

            historyLayout.setVisibility(View.GONE);
        });
        // The first block handles the IME search action. The second handles an Enter key from an
        // event whose source includes the keyboard bit. Empty text shows a toast instead of
        // searching. Returning false leaves the event to the default handling.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Set before the emptiness check, so the next tap on the input skips reopening the
                // history panel even when no search ran.
                searchSubmitted = true;
                if (!v.getText().toString().equals("")) {
                    String keywords = v.getText().toString().trim();
                    presenter.searchByLabel(keywords, searchType);
                    if (loadMore()) {
                        if (AppPrefs.getSearchList() != null && AppPrefs.getSearchList().size() > 0) {
                            AppPrefs.removeSearchItem(AppPrefs.getSearchList().size() - 1);
                        }
                    } else {
                        AppPrefs.saveSearchKeyword(v.getText().toString());
                    }
                    showLoading(false);
                } else {
                    ToastUtil.show(context, "输入内容不能为空");
                }
            }
            if ((event != null) && ((event.getSource() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD)) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (!v.getText().toString().equals("")) {
                        String keywords = v.getText().toString().trim();
                        presenter.searchByLabel(keywords, searchType);
                        if (loadMore()) {
                            if (AppPrefs.getSearchList() != null && AppPrefs.getSearchList().size() > 0) {
                                AppPrefs.removeSearchItem(AppPrefs.getSearchList().size() - 1);
                            }
                        } else {
                            AppPrefs.saveSearchKeyword(v.getText().toString());
                        }
                        showLoading(false);
                    } else {
                        ToastUtil.show(context, "输入内容不能为空");
                    }
                }
            }
            return false;
        });

        // Unless a search was just submitted, a tap reopens the history panel and reloads history.
        // The flag is cleared after every tap, so only one tap is skipped.
        searchInput.setOnClickListener(v -> {
            if (!searchSubmitted) {
                suggestRecycler.setVisibility(View.VISIBLE);
                suggestLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);

                //加载搜索记录
                presenter.loadSearchHistory(0);
                if (loadMore()) {
                    presenter.loadSearchHistory(1);
                }

                // On the AppPrefs path, history is reloaded only when historyList is currently
                // non-null.
                if (!loadMore()) {
                    if (historyList != null) {
                        historyList = AppPrefs.getSearchList();
                        historyAdapter.setData(historyList);
                    }
                }
            }

            searchSubmitted = false;

        });

        // A pull calls presenter.refresh and loading more calls presenter.reload; onGameListPage
        // calls finishRefresh.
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

    }

    @Override
    protected SearchPresenter onDestroy2() {
        return new SearchPresenter();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onSearchResults(int code, String message, List<SearchInfo> searchInfos, int requestCode) {
        hideLoading();
        if (code == 0) {
            if (requestCode == 0) {
                //显示游戏搜索建议
                suggestList = searchInfos;
                suggestAdapter.setData(searchInfos);

            } else if (requestCode == 1) {
                // historyList is reread from AppPrefs on every history result, replacing the
                // previous instance; other results leave the list that the history adapter shows.
                historyList = AppPrefs.getSearchList();
                // Merges results into at most ten entries. Example: with 7 stored and 5 results,
                // there is room for 3, so only the first three results are taken; for each one a
                // matching stored entry is removed from both historyList and AppPrefs at index j,
                // and the result is then appended. With 7 stored and 2 results, both are appended
                // without removing duplicates. A list of exactly ten is shown unchanged.
                if (historyList != null) {
                    if (historyList.size() < 10) {
                        if (searchInfos.size() > 0) {
                            if (searchInfos.size() >= (10 - historyList.size())) {
                                int size = historyList.size();//原来历史记录的条数
                                for (int i = 0; i < (10 - size); i++) {//添加不足10条的部分
                                    for (int j = 0; j < historyList.size(); j++) {
                                        if (historyList.get(j).getSearchValue().equals(searchInfos.get(i).getSearchValue())) {
                                            historyList.remove(j);
                                            AppPrefs.removeSearchItem(j);
                                            break;
                                        }
                                    }
                                    historyList.add(searchInfos.get(i));
                                }
                            } else {
                                historyList.addAll(searchInfos);
                            }
                            if (historyList.size() > 0) {
                                historyLayout.setVisibility(View.VISIBLE);
                                historyAdapter.setData(historyList);

                            } else {
                                historyLayout.setVisibility(View.VISIBLE);
                                historyList.addAll(searchInfos);
                                historyAdapter.setData(searchInfos);

                            }
                        } else if (historyList.size() > 0) {
                            historyLayout.setVisibility(View.VISIBLE);
                            historyAdapter.setData(historyList);

                        }
                    } else if (historyList.size() == 10) {
                        historyAdapter.setData(historyList);
                    }
                } else if (searchInfos.size() > 0) {
                    historyList = new ArrayList<>();
                    historyList.addAll(searchInfos);
                    historyLayout.setVisibility(View.VISIBLE);
                    historyAdapter.setData(searchInfos);
                }
            }
        }
    }

    @Override
    public void onGamesPage(int code, String message, List<GamesAllInfo> gamesAllInfos, int requestCode) {

    }

    //搜索结果回调
    @Override
    public void onGameListPage(int code, String message, List<GamesAllInfo> gamesAllInfos, int requestCode) {
        // Loading and refresh state end, and the results layout is shown, even when gamesAllInfos
        // is null.
        hideLoading();
        refreshLayout.finishRefresh();
        if (gamesAllInfos != null) {
            // Index 0 replaces the results; any other index appends a page. The result list shows
            // through hotAdapter, whose rows are FindListInfo.
            if (requestCode == 0) {
                hotList.clear();
            }
            for (GamesAllInfo info : gamesAllInfos) {
                // Only uuid, name, icon and subtitle are copied into each FindListInfo row.
                FindListInfo game = new FindListInfo();
                game.setUuid(info.getUuid());
                game.setName(info.getName());
                game.setIconSrc(info.getIconSrc());
                game.setSubtitle(info.getSubTitle());
                hotList.add(game);
            }
            hotAdapter.setData(hotList);
        }
        historyLayout.setVisibility(View.GONE);
        suggestLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGameActionDone(int code, String msg) {
        // The message is always shown as a toast. A code of 0 also clears the stored list and
        // hides suggestRecycler, the same as the clear button's other branch.
        hideLoading();
        ToastUtil.show(context, msg);
        if (code == 0) {
            AppPrefs.clearSearchList();
            suggestRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTokenInvalid() {
        // Sends a broadcast with the action "TOKEN_OFF" through the context.
        ToastUtil.show(context, "账号已失效");
        Intent intent = new Intent("TOKEN_OFF");
        context.sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_button_1:
                // Checks the raw text for emptiness, searches with the trimmed text, and saves the
                // untrimmed text to AppPrefs.
                if (!searchInput.getText().toString().equals("")) {
                    presenter.searchByLabel(searchInput.getText().toString().trim(), searchType);

                    if (loadMore()) {
                        if (AppPrefs.getSearchList() != null && AppPrefs.getSearchList().size() > 0) {
                            AppPrefs.removeSearchItem(AppPrefs.getSearchList().size() - 1);
                        }
                    } else {
                        AppPrefs.saveSearchKeyword(searchInput.getText().toString());
                    }
                    showLoading(false);

                } else {
                    ToastUtil.show(context, "输入内容不能为空");
                }
                break;
            case R.id.clear_search_button:
                // When loadMore() is true the presenter call runs under loading; otherwise the
                // stored list is cleared locally at once.
                if (loadMore()) {
                    presenter.fetchAnnouncement();
                    showLoading(false);

                } else {
                    AppPrefs.clearSearchList();
                    suggestRecycler.setVisibility(View.GONE);
                }
                break;
        }
    }
}
