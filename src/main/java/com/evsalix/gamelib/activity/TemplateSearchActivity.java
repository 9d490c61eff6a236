/*
 * Shows paged template search results for a keyword and lets the user pick one to try, or fall
 * back to the default. A keyword passed in the launch extras is searched once on the first
 * onResume. Later searches come from the keyboard's search action, pull-to-refresh or load-more.
 * Each successful response replaces or extends dataList, which the adapter also holds, and a row
 * tap enables the use button. Pressing it fetches that row's keymap, then finishWithResult returns
 * it with result code 111 and closes the screen.
 */
package com.evsalix.gamelib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.adapter.CreativeTemplateAdapter;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.KeymapResponse;
import com.evsalix.gamelib.bean.MyCreateListInfo;
import com.evsalix.gamelib.callback.HttpResponseCallback;
import com.evsalix.gamelib.widget.RemotePullFreshLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.api.KeymapApi;
import app.common.KeyboardUtils;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果Activity
 *
 */
public class TemplateSearchActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = TemplateSearchActivity.class.getSimpleName();

    private ImageView backButton;
    private EditText searchEditText;
    private RemotePullFreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CreativeTemplateAdapter adapter;
    /**
     * The same list object is handed to the adapter, so clearing or appending here changes what
     * the rows show once the adapter is notified.
     */
    private List<MyCreateListInfo.DataBean> dataList = new ArrayList<>();
    private ConstraintLayout defaultLayout;
    private Button useButton;
    private Button defaultButton;
    private GameInfo selectedGame;
    /**
     * Index into dataList of the row the user tapped; -1 means none, and the use button stays
     * unclickable until a tap sets it.
     */
    private int selectedPosition = -1;
    /**
     * Filled only by a successful keymap fetch and sent back by finishWithResult; the default
     * button returns them as empty strings and templateId 0.
     */
    private String keymap = "", keymapName = "", uuid = "";
    /**
     * Page the next request asks for; reset to 1 for a fresh search and advanced after a
     * successful response while more pages remain.
     */
    private int pageIndex = 1, templateId;
    /**
     * Bumped for every search request; a successful reply whose captured number no longer matches
     * is dropped, so only the newest search fills the list.
     */
    private int searchRequestSeq;
    /**
     * -1 means no automatic search is pending. Any other value, including the field's default 0
     * when the launch has no extras, makes the next onResume run one search and then sets it to
     * -1.
     */
    private int pageType;
    private int createdNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_template_search);
        initData();
        setListener();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The launch-time search runs here rather than in onCreate, and pageType is cleared so
        // coming back to the screen later does not repeat it.
        if (pageType != -1) {
            pageIndex = 1;
            loadSearchResults();
            pageType = -1;
        }
    }

    @Override
    protected void initData() {
        AnalysysAgent.pageView(this, "搜索结果页");
        backButton = findViewById(ViewIds.iv_template_search_back);
        searchEditText = findViewById(ViewIds.et_template_search);
        refreshLayout = findViewById(ViewIds.fresh_template_search);
        recyclerView = findViewById(ViewIds.rv_template_search);
        ConstraintLayout useLayout = findViewById(ViewIds.cl_template_search_use);
        useButton = findViewById(ViewIds.bt_template_search_use);
        defaultLayout = findViewById(ViewIds.layout_template_search_default);
        defaultButton = findViewById(ViewIds.bt_template_search_default);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            uuid = extras.getString("uuid", "");
            createdNum = extras.getInt("createdNum", 0);
            selectedGame = (GameInfo) extras.getSerializable("game_name");
            pageType = extras.getInt("pageType", -1);
            // With a keyword from the caller, the text is filled in and a loading view shown for
            // the search onResume will start; otherwise the keyboard opens for typing.
            if (pageType != -1) {
                searchEditText.setText(extras.getString("keyword", ""));
                showLoading(false);
            } else {
                searchEditText.requestFocus();
                KeyboardUtils.showKeyboard(TemplateSearchActivity.this, searchEditText);
            }
        }
        adapter = new CreativeTemplateAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    private void setListener() {
        backButton.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        refreshLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 1, while load-more reuses pageIndex as advanced
                // by the last successful response.
                pageIndex = 1;
                loadSearchResults();
            }

            @Override
            public void onLoadMore() {
                loadSearchResults();
            }
        });
        adapter.setOnItemClickListener(new CreativeTemplateAdapter.OnCreativeTemplateClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only marks the selection and enables the use button; nothing is fetched until
                // the use button is pressed.
                selectedPosition = position;
                if (selectedPosition != -1) {
                    useButton.setBackgroundResource(ResourceIds.shape_green_00eada_18dp);
                    useButton.setClickable(true);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
                if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                    Map<String, Object> prop = new HashMap<>();
                    prop.put("btn_name", "搜索");//按钮名称
                    prop.put("page_name", "搜索结果页");//页面名称
                    if (selectedGame != null) {
                        prop.put("game_area", selectedGame.getArea());//游戏分区
                        prop.put("game_name", selectedGame.getGameName());//游戏名称
                    }
                    AnalysysAgent.track(TemplateSearchActivity.this, "set_oneself_surface", prop);
                    showLoading(false);
                    pageIndex = 1;
                    loadSearchResults();
                    KeyboardUtils.toggleKeyboard(false, TemplateSearchActivity.this, searchEditText);
                    // Returns false even after starting the search, so the event is not reported
                    // as consumed.
                    return false;
                }
                return false;
            }
        });

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> prop = new HashMap<>();
                prop.put("btn_name", "试用");//按钮名称
                prop.put("page_name", "搜索结果页");//页面名称
                if (selectedGame != null) {
                    prop.put("game_area", selectedGame.getArea());//游戏分区
                    prop.put("game_name", selectedGame.getGameName());//游戏名称
                }

                // The button is clickable only after a row tap, and a page-1 reload that shortens
                // the list past the selection resets it to -1 and disables the button.
                prop.put("model_label", dataList.get(selectedPosition).getAppName());
                AnalysysAgent.track(TemplateSearchActivity.this, "set_oneself_surface", prop);
                showLoading(false);
                fetchKeymap();
            }
        });


        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(5);
            }
        });
        // Has to come after setOnClickListener, which makes the view clickable again; this keeps
        // the use button inert until a row is tapped.
        useButton.setClickable(false);

    }


    @Override
    public void onClick(View view) {

        int viewID = view.getId();
        if (viewID == ViewIds.iv_template_search_back) {
            KeyboardUtils.toggleKeyboard(false, TemplateSearchActivity.this, searchEditText);
            finish();


        } else if (viewID == ViewIds.et_template_search) {
            // Tapping the search box hides both the results and the empty-state view while the
            // user edits the keyword.
            refreshLayout.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.GONE);

        }


    }

    /**
     * 加载搜索结果
     */
    private void loadSearchResults() {
        // Pre-incremented so each request captures its own number before the asynchronous call
        // starts.
        final int requestSeq = ++searchRequestSeq;
        // Asks for up to 20 results for the current text and pageIndex; 20 is also the page size
        // the page count below divides by.
        KeymapApi.searchKeymaps(3, uuid, 1, searchEditText.getText().toString(), pageIndex, 20, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseInfo) {
                // A newer search was started after this one was sent, so these results are
                // ignored. Failures are not filtered this way.
                if (requestSeq != searchRequestSeq) {
                    return;
                }
                hideLoading();
                refreshLayout.finishRefresh();

                MyCreateListInfo myCreateListInfo = (MyCreateListInfo) responseInfo;
                if (myCreateListInfo != null) {
                    if (myCreateListInfo.getTokenStatus() == 0) {
                        if (myCreateListInfo.getCode() == 0) {
                            if (pageIndex == 1) {
                                dataList.clear();
                                dataList.addAll(myCreateListInfo.getData());
                                // The adapter keeps its highlight at the same index, so only a
                                // selection past the new list's end is cleared.
                                if (selectedPosition >= dataList.size()) {
                                    selectedPosition = -1;
                                    useButton.setClickable(false);
                                }
                            } else if (pageIndex > 1) {
                                dataList.addAll(myCreateListInfo.getData());
                            }
                            if (adapter != null) {
                                adapter.setData(dataList);
                            }
                            // Decided on the whole accumulated list, so an empty later page still
                            // leaves the rows already loaded on screen.
                            if (dataList.size() == 0) {
                                useButton.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.GONE);
                                defaultLayout.setVisibility(View.VISIBLE);
                            } else {
                                useButton.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                defaultLayout.setVisibility(View.GONE);
                            }

                        }


                    }

                    // Number of pages, rounding up: a count of 45 gives 45 / 20 = 2, plus 1 for
                    // the remainder 5, so 3. This runs for any non-null response, even when the
                    // token or code check above failed.
                    int page;
                    if (myCreateListInfo.getCount() % 20 > 0) {
                        page = (myCreateListInfo.getCount() / 20) + 1;
                    } else {
                        page = myCreateListInfo.getCount() / 20;
                    }
                    // With a count of 45, pageIndex goes from 1 to 2, 2 to 3 and 3 to 4 across
                    // three loads. With 20 results or fewer it stays at 1, so load-more asks for
                    // page 1 again and replaces the list.
                    if (myCreateListInfo.getCount() > 20 && pageIndex <= page) {
                        pageIndex++;
                    }

                }
            }

            @Override
            public void onFailure(Object errorInfo) {
                // On failure the loading view and refresh animation are stopped so the screen is
                // not left busy; dataList is left as it was.
                hideLoading();

                checkNetWorkInfo(errorInfo.toString());
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 获取keymap
     */
    private void fetchKeymap() {
        // Looks up the keymap by the selected row's id; the row is read again when the reply
        // arrives to take its name and id.
        KeymapApi.fetchKeymapByType(dataList.get(selectedPosition).getId(), 1, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseInfo) {
                hideLoading();
                KeymapResponse keymapResponse = (KeymapResponse) responseInfo;
                // With a non-zero token status nothing is shown beyond hiding the loading view,
                // and the screen stays open.
                if (keymapResponse.getTokenStatus() == 0) {
                    if (keymapResponse.getCode() == 0) {
                        keymap = keymapResponse.getData();
                        keymapName = dataList.get(selectedPosition).getName();
                        templateId = dataList.get(selectedPosition).getId();
                        finishWithResult(4);
                    } else {
                        ToastUtil.show(TemplateSearchActivity.this, keymapResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Object errorInfo) {
                hideLoading();
                checkNetWorkInfo(errorInfo.toString());
            }
        });
    }

    /**
     * Returns the result under result code 111 and closes. Type 4 carries a fetched keymap and
     * type 5 comes from the default button. pageType 5 and the current keyword go under the same
     * keys initData reads, and createdNum is passed back unchanged.
     */
    public void finishWithResult(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("create_type", type);
        bundle.putString("keymap", keymap);
        bundle.putString("keymapName", keymapName);
        bundle.putInt("templateId", templateId);
        bundle.putInt("createdNum", createdNum);
        bundle.putInt("pageType", 5);
        bundle.putString("keyword", searchEditText.getText().toString());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(111, intent);
        finish();

    }


}
