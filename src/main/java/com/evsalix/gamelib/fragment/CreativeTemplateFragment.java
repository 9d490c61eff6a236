/*
 * Shows the user's own key-mapping templates in a pull-to-refresh list and ends the host activity
 * with result code 111, carrying the chosen keymap. onCreateView binds the views and listeners,
 * and onResume loads the first page plus the default template while the list is empty. Picking a
 * row enables the use button, which fetches that template's keymap and returns it as create type
 * 4; the edit icon instead returns the loaded default keymap as create type 2. The myCreations
 * list is shared with the adapter and rewritten in place by each page load, and pageNum decides
 * which page the next load requests.
 */
package com.evsalix.gamelib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.adapter.CreativeTemplateAdapter;
import com.evsalix.gamelib.base.BaseFragment;
import com.evsalix.gamelib.bean.DefaultTemplateInfo;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.KeymapResponse;
import com.evsalix.gamelib.bean.MyCreateListInfo;
import com.evsalix.gamelib.callback.HttpResponseCallback;
import com.evsalix.gamelib.widget.RemotePullFreshLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.api.KeymapApi;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CreativeTemplateFragment extends BaseFragment {

    private ImageView editImage;
    private ConstraintLayout defaultLayout;
    private RemotePullFreshLayout swipeLayout;
    private RecyclerView recyclerView;
    private TextView defaultText;
    private Button useButton;
    private Button defaultButton;
    private OnConfirmListener listener;

    private CreativeTemplateAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initViews, and loads clear and extend it
     * in place rather than replacing it.
     */
    private List<MyCreateListInfo.DataBean> myCreations = new ArrayList<>();
    private List<DefaultTemplateInfo.DataBean> defaultTemplates = new ArrayList<>();
    private GameInfo gameInfo;
    private int orderBy;
    private String uuid = "";
    private String keymap = "";
    private String defaultKeymap = "";
    private String keymapName = "";
    private String defaultKeymapName = "";
    private int templateId;
    private int createdNum;
    /**
     * -1 means no row is chosen; the use button stays unclickable and its handler does nothing
     * until a row click sets this.
     */
    private int selectedIndex = -1;
    /**
     * 1-based page sent with the next search; refresh and setOrderBy reset it to 1, and
     * loadMyCreations advances it.
     */
    private int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_creative_template, container, false);
        initViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list, whether never loaded or loaded with no results, makes every resume send
        // both requests again.
        if (myCreations.size() == 0) {
            loadMyCreations();
            loadDefaultTemplates();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews(View view) {
        swipeLayout = view.findViewById(ViewIds.swipe_creative_template);
        recyclerView = view.findViewById(ViewIds.rv_creative_template);
        defaultText = view.findViewById(ViewIds.tv_creative_template_default);
        editImage = view.findViewById(ViewIds.iv_creative_template_edit);
        useButton = view.findViewById(ViewIds.bt_creative_template_use);
        defaultLayout = view.findViewById(ViewIds.layout_creative_template_default);
        defaultButton = view.findViewById(ViewIds.bt_creative_template_default);

        // Falls back to getContext() while the base-class field is still null, because the adapter
        // and layout manager both need a context.
        if (context == null) context = getContext();
        adapter = new CreativeTemplateAdapter(context, myCreations);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        swipeLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                // Restarting from page 1 makes the success handler clear the list instead of
                // appending to it.
                pageNum = 1;
                loadMyCreations();
            }

            @Override
            public void onLoadMore() {
                // Load-more stops at page 3: once pageNum is 3 or more, the spinner is closed
                // without sending a request.
                if (pageNum < 3) loadMyCreations();
                else swipeLayout.finishRefresh();
            }
        });

        adapter.setOnItemClickListener(new CreativeTemplateAdapter.OnCreativeTemplateClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter supplies the row index, which later indexes myCreations, so it must
                // lie within that list.
                selectedIndex = position;
                if (selectedIndex != -1) {
                    useButton.setBackgroundResource(ResourceIds.shape_green_00eada_18dp);
                    useButton.setClickable(true);
                }
            }
        });

        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "编辑");
                map.put("page_name", "创意模板");
                if (gameInfo != null) {
                    map.put("game_area", gameInfo.getArea());
                    map.put("game_name", gameInfo.getGameName());
                }
                AnalysysAgent.track(context, "set_oneself_surface", map);

                // The limit of 20 applies only while the label is exactly the bare prefix, as
                // loadDefaultTemplates leaves it when no default exists; once a default name is
                // shown, the edit path goes on regardless of createdNum.
                if (createdNum >= 20 && defaultText.getText().toString().equals("当前默认：")) {
                    ToastUtil.show(context, "您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作");
                } else {
                    // Type 2 returns the default keymap and name stored by loadDefaultTemplates;
                    // both are empty strings if that call has not succeeded.
                    finishWithKeymap(2, defaultKeymap, defaultKeymapName);
                }
            }
        });

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedIndex != -1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "试用");
                    map.put("page_name", "创意模板");
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }
                    // The app name of the selected row is tracked before the keymap request is
                    // sent.
                    map.put("model_label", myCreations.get(selectedIndex).getAppName());
                    AnalysysAgent.track(context, "set_oneself_surface", map);

                    // Both outcomes of fetchKeymap hide this loading indicator again.
                    showLoading(false);
                    fetchKeymap(4);
                }
            }
        });

        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm();
            }
        });

        // Disabled until the first row click; onItemClick re-enables it and sets the green
        // background.
        useButton.setClickable(false);
    }

    /**
     * 加载我的创建数据
     */
    private void loadMyCreations() {
        // Requests page pageNum with a page size of 25, filtered by the current uuid and orderBy.
        KeymapApi.searchKeymaps(2, getUuid(), orderBy, "", pageNum, 25, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                // The spinner is closed before any status checks, so it stops even when the server
                // reports an error.
                swipeLayout.finishRefresh();
                MyCreateListInfo info = (MyCreateListInfo) responseObj;
                if (info != null) {
                    // The list and the visibility change only when both tokenStatus and code are
                    // 0; any other reply leaves the list as it was.
                    if (info.getTokenStatus() == 0) {
                        if (info.getCode() == 0) {
                            // Page 1 replaces the list, and later pages append to it.
                            if (pageNum == 1) {
                                myCreations.clear();
                                myCreations.addAll(info.getData());
                                // The adapter keeps its highlight at the same index, so only a
                                // selection past the new list's end is cleared.
                                if (selectedIndex >= myCreations.size()) {
                                    selectedIndex = -1;
                                }
                            } else if (pageNum > 1) {
                                myCreations.addAll(info.getData());
                            }

                            if (adapter != null) adapter.setData(myCreations);

                            // An empty result swaps the list for the default layout, and any data
                            // swaps it back.
                            if (myCreations.size() == 0) {
                                swipeLayout.setVisibility(View.GONE);
                                defaultLayout.setVisibility(View.VISIBLE);
                            } else {
                                swipeLayout.setVisibility(View.VISIBLE);
                                defaultLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The page count is the count divided by 20, rounded up: a count of 45 gives 2
                    // with remainder 5, so num is 3. The counter moves only if the count exceeds
                    // 20 and pageNum is at most num; with 45, loading page 1 moves it to 2 and
                    // page 2 moves it to 3, where onLoadMore stops. This step runs whenever info
                    // is non-null, even if tokenStatus or code was non-zero.
                    int num = info.getCount() % 20 > 0 ?
                            info.getCount() / 20 + 1 : info.getCount() / 20;
                    if (info.getCount() > 20 && pageNum <= num)//假如分页
                        pageNum++;
                }
            }

            @Override
            public void onFailure(Object reason) {
                swipeLayout.finishRefresh();
            }
        });
    }

    private void fetchKeymap(final int type) {
        // The row at selectedIndex is read when the request is sent and again when the reply
        // arrives, so a refresh in between can change which row's name and id are stored.
        KeymapApi.fetchKeymapByType(myCreations.get(selectedIndex).getId(), 1, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                KeymapResponse keymapResponse = (KeymapResponse) responseObj;
                // Only a reply with tokenStatus 0 proceeds: a non-zero code shows the server
                // message, and a non-zero tokenStatus does nothing beyond hiding the loader.
                if (keymapResponse.getTokenStatus() == 0) {
                    if (keymapResponse.getCode() == 0) {
                        keymap = keymapResponse.getData();
                        keymapName = myCreations.get(selectedIndex).getName();
                        templateId = myCreations.get(selectedIndex).getId();
                        finishWithResult(type, keymap);
                    } else {
                        ToastUtil.show(context, keymapResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Object reason) {
                hideLoading();
                checkNetWorkInfo(reason.toString());
            }
        });
    }

    private void loadDefaultTemplates() {
        // Uses the uuid field directly, and only the first entry of the returned list serves as
        // the default.
        KeymapApi.getDefaultTemplate(uuid, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DefaultTemplateInfo defaultTemplateInfo = (DefaultTemplateInfo) responseObj;
                if (defaultTemplateInfo.getTokenStatus() == 0) {
                    if (defaultTemplateInfo.getCode() == 0) {
                        defaultTemplates = defaultTemplateInfo.getData();
                        // With no entries, the label becomes the bare prefix that the edit click
                        // compares against, and the previous default keymap fields are kept.
                        if (defaultTemplates.size() > 0) {
                            defaultText.setText(String.format("当前默认：%s", defaultTemplates.get(0).getName()));
                            defaultKeymap = defaultTemplates.get(0).getKeymap();
                            defaultKeymapName = defaultTemplates.get(0).getName();
                        } else {
                            defaultText.setText("当前默认：");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object reason) {
                checkNetWorkInfo(reason.toString());
            }
        });
    }

    /**
     * Sets result code 111 with create_type, keymap, name, template id, created count and pageType
     * 4; nothing is sent if the fragment is no longer attached to an activity.
     */
    public void finishWithResult(int type, String keymap) {
        Bundle bundle = new Bundle();
        bundle.putInt("create_type", type);
        bundle.putString("keymap", keymap);
        bundle.putString("keymapName", keymapName);
        bundle.putInt("templateId", templateId);
        bundle.putInt("createdNum", createdNum);
        bundle.putInt("pageType", 4);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(111, intent);
            activity.finish();
        }
    }

    /**
     * Unlike finishWithResult, this adds templateUuid and templateId only when a default was
     * loaded and omits pageType. It also throws NullPointerException through requireNonNull when
     * the activity is gone.
     */
    public void finishWithKeymap(int type, String keymap, String keymapName) {
        Bundle bundle = new Bundle();
        bundle.putInt("create_type", type);
        bundle.putString("keymap", keymap);
        bundle.putString("keymapName", keymapName);
        bundle.putInt("createdNum", createdNum);
        if (defaultTemplates.size() > 0) {
            bundle.putString("templateUuid", defaultTemplates.get(0).getAppUuid());
            bundle.putInt("templateId", defaultTemplates.get(0).getId());
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Objects.requireNonNull(getActivity()).setResult(111, intent);
        Objects.requireNonNull(getActivity()).finish();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setCreatedNum(int createdNum) {
        this.createdNum = createdNum;
    }

    /**
     * Changing the sort order restarts paging at 1 and reloads at once, so results in the new
     * order replace the list.
     */
    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
        this.pageNum = 1;
        loadMyCreations();
    }

    /**
     * Usable only after onCreateView, because defaultText is assigned in initViews.
     */
    public void setDefaultText(String content) {
        defaultText.setText(content);
    }

    /**
     * The default-button click calls this listener; with none set, the click does nothing.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
