/*
 * Shows the user's uploaded keymap templates in a paged, pull-to-refresh list, lets them pick one
 * to use or edit, and lets them check several in batch mode and delete them. loadList fills
 * createdList, which the adapter shares, then posts message 1 to UploadHandler, which refreshes
 * the adapter and swaps between the list and the empty layout. Using or editing a template fetches
 * its keymap, or reuses the stored default one, and finishes the host activity with result code
 * 111 and a bundle. The host drives the fragment through setters and setEditMode and hears back
 * through UploadCallback. Requests read uuid when they are sent, so setUuid must run before the
 * fragment first resumes.
 */
package com.evsalix.gamelib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.gamelib.activity.NoticeActivity;
import com.evsalix.gamelib.adapter.MyUploadAdapter;
import com.evsalix.gamelib.base.BaseFragment;
import com.evsalix.gamelib.bean.DefaultTemplateInfo;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.KeymapResponse;
import com.evsalix.gamelib.bean.MyCreateListInfo;
import com.evsalix.gamelib.bean.ResponseBase;
import com.evsalix.gamelib.bean.TemplateNoticeInfo;
import com.evsalix.gamelib.callback.HttpResponseCallback;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.NoticeClickListener;
import com.evsalix.gamelib.widget.NoticeDialogBuilder;
import com.evsalix.gamelib.widget.NoticeDismissListener;
import com.evsalix.gamelib.widget.RemotePullFreshLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.api.KeymapApi;
import app.common.ToastUtil;
import app.common.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Selection state has two forms: selectedPosition for the single "use" choice, and
 * selectedFlags/selectedCount for batch deletion. The two are kept separately.
 */
public class MyUploadFragment extends BaseFragment {
    private static final String TAG = MyUploadFragment.class.getSimpleName();
    private RemotePullFreshLayout swipeLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout operateLayout;
    private TextView defaultText;
    private ImageView editIcon;
    private Button useButton;
    private ConstraintLayout batchLayout;
    private CheckBox batchCheckBox;
    private Button deleteButton;
    private ConstraintLayout defaultLayout;
    private Button defaultButton;
    private MyUploadAdapter adapter;
    /**
     * The same list object is handed to the adapter in initViews and is changed in place by
     * loadList and deleteTemplate, so the adapter and this fragment always read one list.
     */
    private List<MyCreateListInfo.DataBean> createdList = new ArrayList<>();
    /**
     * Replaced wholesale by loadDefaultTemplate; only element 0 is ever read, as the current
     * default template.
     */
    private List<DefaultTemplateInfo.DataBean> defaultTemplates = new ArrayList<>();
    /**
     * UploadHandler reaches the fragment through getOwner, and handleMessage checks that for null
     * before touching any view.
     */
    private UploadHandler handler = new UploadHandler(this);
    private UploadCallback callback;
    private String uuid = "";
    private String instanceKey = "";
    private GameInfo gameInfo;
    /**
     * Supplied by the host; at 20 or more, editing an uploaded template is refused with a toast.
     */
    private int createdCount;
    /**
     * A one-shot flag: when set, the batch checkbox listener swallows its next call, so unchecking
     * the box in code does not also clear every row's check.
     */
    private boolean suppressCheck;
    private MyCreateListInfo createListInfo;
    /**
     * keymap, keymapName and keymapIsDefault are filled from a fetched item just before
     * finishWithKeymap reads them into the result bundle.
     */
    private String keymap = "";
    /**
     * The default* fields come from the first default template and feed finishWithDefaultTemplate
     * when the edit icon is tapped.
     */
    private String defaultKeymap = "";
    private String keymapName = "";
    private String defaultKeymapName = "";
    private int keymapIsDefault;
    private int defaultIsDefault;
    /**
     * -1 means no item is chosen; the use button does nothing while it is -1.
     */
    private int selectedPosition = -1;
    /**
     * Number of checked rows; the delete handler branches on exactly one versus more than one.
     */
    private int selectedCount;
    /**
     * Array handed over by the adapter on each check change; it stays null until the first per-row
     * check, and the delete handler then treats every row as selected.
     */
    private boolean[] selectedFlags;
    /**
     * 1-based page to request next; a successful load may advance it, and refresh and
     * pull-to-refresh reset it to 1.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initViews must run before setListeners, because setListeners registers on the adapter
        // that initViews creates.
        View view = inflater.inflate(LayoutIds.fragment_my_upload, container, false);
        initViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is fetched only while the list is empty, so resuming with loaded items does not
        // refetch; the default template is loaded only on that same path.
        if (createdList.size() == 0) {
            loadList();
            loadDefaultTemplate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The notice request is sent every time the fragment becomes visible, so its dialogs can
        // appear again on each switch to this page.
        if (isVisibleToUser) {
            showFailNotice();
        }
    }

    private void initViews(View view) {
        swipeLayout = view.findViewById(ViewIds.swipe_my_upload);
        recyclerView = view.findViewById(ViewIds.rv_my_upload);
        operateLayout = view.findViewById(ViewIds.cl_my_upload_operate);
        defaultText = view.findViewById(ViewIds.tv_my_upload_default);
        editIcon = view.findViewById(ViewIds.iv_my_upload_edit);
        useButton = view.findViewById(ViewIds.bt_my_upload_use);
        batchLayout = view.findViewById(ViewIds.cl_my_upload_batch);
        batchCheckBox = view.findViewById(ViewIds.cb_my_upload_batch);
        deleteButton = view.findViewById(ViewIds.bt_my_upload_batch_delete);
        defaultLayout = view.findViewById(ViewIds.layout_my_upload_default);
        defaultButton = view.findViewById(ViewIds.bt_my_upload_default);
        // The context field from BaseFragment may still be null here; it is filled from getContext
        // before the adapter and layout manager need it.
        if (context == null) {
            context = getContext();
        }
        adapter = new MyUploadAdapter(context, createdList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        swipeLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1; load-more requests whatever page the
                // previous successful load left in pageIndex.
                pageIndex = 1;
                loadList();
            }

            @Override
            public void onLoadMore() {
                loadList();
            }
        });
        adapter.setOnEditClickListener(new MyUploadAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position) {
                Map<String, Object> jsonData = new HashMap<>();
                jsonData.put("btn_name", "编辑");
                jsonData.put("page_name", "我的上传");
                if (gameInfo != null) {
                    jsonData.put("game_area", gameInfo.getArea());
                    jsonData.put("game_name", gameInfo.getGameName());
                }
                AnalysysAgent.track(context, "set_oneself_surface", jsonData);
                // At the 20-template limit no request is made; below it, a position of -1 is
                // ignored and no loading indicator is shown.
                if (createdCount >= 20) {
                    ToastUtil.show(context, "您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作");
                } else {
                    if (position != -1) {
                        showLoading(false);
                        // Type 2 is passed through unchanged as create_type in the result bundle.
                        fetchKeymapAndFinish(2, position);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new MyUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap only records the position and enables the use button; nothing here clears
                // a previous choice.
                selectedPosition = position;
                enableUseButton();
            }
        });
        adapter.setOnCheckChangeListener(new MyUploadAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean[] isCheckedArray) {
                // The count is rebuilt from the adapter's flags on each change. Example: 3 rows
                // with flags true,false,true gives selectedCount 2 and enables delete; 2 is below
                // 3, so the select-all box is unchecked, with suppressCheck set first if it was
                // checked, and the two row checks survive.
                selectedCount = 0;
                selectedFlags = isCheckedArray;
                for (int i = 0; i < createdList.size(); i++) {
                    if (selectedFlags[i]) {
                        enableDeleteButton();
                        selectedCount++;
                    }
                }
                // With no rows checked there is no suppressCheck, so unchecking the box reaches
                // its listener, which clears all rows in the adapter. When every row is checked,
                // the box is left as it is.
                if (selectedCount == 0) {
                    disableDeleteButton();
                    batchCheckBox.setChecked(false);
                } else if (selectedCount < createdList.size()) {
                    // Unchecking "select all" here must not clear the partial selection
                    if (batchCheckBox.isChecked()) {
                        suppressCheck = true;
                    }
                    batchCheckBox.setChecked(false);
                }
            }
        });
        batchCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Consumes the flag set by the row-check listener, so exactly one programmatic
                // change is ignored.
                if (suppressCheck) {
                    suppressCheck = false;
                    return;
                }
                if (adapter != null) {
                    // Mode 2 with isChecked checks or unchecks every row in the adapter.
                    // selectedCount takes the full list size, and selectedFlags is left unchanged.
                    adapter.setSelectMode(2, isChecked);
                    selectedCount = createdList.size();
                }
                if (isChecked) {
                    enableDeleteButton();
                } else {
                    disableDeleteButton();
                }
            }
        });
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> jsonData = new HashMap<>();
                jsonData.put("btn_name", "编辑");
                jsonData.put("page_name", "我的上传");
                if (gameInfo != null) {
                    jsonData.put("game_area", gameInfo.getArea());
                    jsonData.put("game_name", gameInfo.getGameName());
                }
                AnalysysAgent.track(context, "set_oneself_surface", jsonData);
                // The limit applies only when the label shows the bare prefix that
                // loadDefaultTemplate sets when there is no default template. When a default
                // exists, the stored default keymap is returned without any network call.
                if (createdCount >= 20 && defaultText.getText().toString().equals(
                        "当前默认：")) {
                    ToastUtil.show(context, "您的创建模板已达上限20套\n请在“我的创建”里" +
                            "删除后执行操作");
                } else {
                    finishWithDefaultTemplate(2, defaultKeymap,
                            defaultKeymapName);
                }
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is also unclickable until enableUseButton runs, so both guards keep
                // this from acting without a chosen row.
                if (selectedPosition != -1) {
                    Map<String, Object> jsonData = new HashMap<>();
                    jsonData.put("btn_name", "使用");
                    jsonData.put("page_name", "我的上传");
                    if (gameInfo != null) {
                        jsonData.put("game_area", gameInfo.getArea());
                        jsonData.put("game_name", gameInfo.getGameName());
                    }
                    // Reads the chosen row from the current list, so selectedPosition must still
                    // be inside it; loadList resets it when the list shrinks below it.
                    jsonData.put("model_label",
                            createdList.get(selectedPosition).getAppName());
                    AnalysysAgent.track(context, "set_oneself_surface", jsonData);
                    showLoading(false);
                    // Type 3 marks a plain "use" in create_type, unlike the type 2 sent by both
                    // edit paths.
                    useSelected(3);
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one row checked, the loop finds it and removes it through the single-item
                // unpublish call. With no flags yet, every row index is passed to deleteTemplate.
                if (selectedCount == 1) {
                    for (int i = 0; i < createdList.size(); i++) {
                        if (selectedFlags != null) {
                            if (i < selectedFlags.length && selectedFlags[i]) {
                                showLoading(false);
                                deleteTemplate(i);
                            }
                        } else {
                            showLoading(false);
                            deleteTemplate(i);
                        }
                    }
                } else if (selectedCount > 1) {
                    // With several rows checked, their ids go out in one request. Example: flags
                    // true,true,false collects the ids of rows 0 and 1 and sends a two-element
                    // array. With null flags, every row's id is collected.
                    List<String> ids = new ArrayList<>();
                    for (int j = 0; j < createdList.size(); j++) {
                        if (selectedFlags != null) {
                            if (j < selectedFlags.length && selectedFlags[j]) {
                                ids.add(String.valueOf(createdList.get(j).getId()));
                            }
                        } else {
                            ids.add(String.valueOf(createdList.get(j).getId()));
                        }
                    }
                    // The API takes a String array, so the collected ids are copied into one of
                    // matching length.
                    String[] idArray = new String[ids.size()];
                    for (int m = 0; m < ids.size(); m++) {
                        idArray[m] = ids.get(m);
                    }
                    showLoading(false);
                    deleteTemplates(idArray);
                }
            }
        });
        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button sits on the empty-state layout; its action is left entirely to the
                // host.
                if (callback != null) {
                    callback.onDefaultClick();
                }
            }
        });
        // Both buttons start unclickable and only the enable methods turn them on, which gates use
        // and delete until a selection exists.
        deleteButton.setClickable(false);
        useButton.setClickable(false);
    }

    /**
     * Each enable or disable method sets the background and clickability together, so the look of
     * a button always matches whether it responds.
     */
    private void enableUseButton() {
        useButton.setBackgroundResource(ResourceIds.shape_yellow_ffc200_18dp);
        useButton.setClickable(true);
    }

    private void disableUseButton() {
        useButton.setBackgroundResource(ResourceIds.shape_gray_c8c8c8_18dp);
        useButton.setClickable(false);
    }

    private void disableDeleteButton() {
        deleteButton.setBackgroundResource(ResourceIds.shape_gray_c8c8c8_18dp);
        deleteButton.setClickable(false);
    }

    private void enableDeleteButton() {
        deleteButton.setBackgroundResource(ResourceIds.shape_red_ff4848_18dp);
        deleteButton.setClickable(true);
    }

    /**
     * Builds the result from the fields fetchKeymapAndFinish just set, except keymap, which is
     * passed in. requireNonNull throws if the fragment is no longer attached to an activity.
     */
    public void finishWithKeymap(int type, String keymap) {
        Bundle bundle = new Bundle();
        bundle.putInt("create_type", type);
        bundle.putString("keymap", keymap);
        bundle.putString("keymapName", keymapName);
        bundle.putInt("isDefault", keymapIsDefault);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Objects.requireNonNull(getActivity()).setResult(111, intent);
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Same result code and keys as finishWithKeymap. It also adds templateUuid and templateId from
     * the first default template when one is loaded; without one, those two keys are absent.
     */
    public void finishWithDefaultTemplate(int type, String keymap, String keymapName) {
        Bundle bundle = new Bundle();
        bundle.putInt("create_type", type);
        bundle.putString("keymap", keymap);
        bundle.putString("keymapName", keymapName);
        bundle.putInt("isDefault", defaultIsDefault);
        if (defaultTemplates.size() > 0) {
            bundle.putString("templateUuid", defaultTemplates.get(0).getAppUuid());
            bundle.putInt("templateId", defaultTemplates.get(0).getId());
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Objects.requireNonNull(getActivity()).setResult(111, intent);
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Mode 0 leaves batch mode: suppressCheck is cleared first so that unchecking the box reaches
     * its listener and clears all rows, then delete is disabled and the normal bar returns. Mode 1
     * only shows the batch bar. The adapter then gets the mode together with the box's current
     * state.
     */
    public void setEditMode(int editMode, BatchListener listener) {
        if (editMode == 0) {
            suppressCheck = false;
            batchCheckBox.setChecked(false);
            disableDeleteButton();
            showNormalBar();
        } else if (editMode == 1) {
            showBatchBar();
        }
        if (adapter != null) {
            adapter.setSelectMode(editMode, batchCheckBox.isChecked());
        }
    }

    /**
     * Called by the host and after each successful delete; any later page is dropped, because page
     * 1 replaces the list.
     */
    public void refresh() {
        pageIndex = 1;
        loadList();
    }

    /**
     * Lets the host change the label that the edit icon compares against when checking the
     * template limit.
     */
    public void setDefaultText(String text) {
        defaultText.setText(text);
    }

    private void showBatchBar() {
        operateLayout.setVisibility(View.GONE);
        batchLayout.setVisibility(View.VISIBLE);
    }

    private void showNormalBar() {
        operateLayout.setVisibility(View.VISIBLE);
        batchLayout.setVisibility(View.GONE);
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setCreatedCount(int createdNum) {
        createdCount = createdNum;
    }

    /**
     * Requests a page of 20 for the current uuid. The list changes only when both tokenStatus and
     * code are 0: page 1 replaces it and later pages append, and then the host count and the
     * handler refresh follow.
     */
    private void loadList() {
        KeymapApi.searchKeymaps(0, getUuid(), 0, "",
                pageIndex, 20, new HttpResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        swipeLayout.finishPull();
                        createListInfo = (MyCreateListInfo) responseObj;
                        if (createListInfo != null) {
                            if (createListInfo.getTokenStatus() == 0) {
                                if (createListInfo.getCode() == 0) {
                                    if (pageIndex == 1) {
                                        createdList.clear();
                                        createdList.addAll(createListInfo.getData());
                                        // The adapter keeps its highlight at the same index, so
                                        // only a selection past the new list's end is cleared.
                                        if (selectedPosition >= createdList.size()) {
                                            selectedPosition = -1;
                                            disableUseButton();
                                        }
                                    } else if (pageIndex > 1) {
                                        createdList.addAll(createListInfo.getData());
                                    }
                                    if (callback != null) {
                                        callback.onCountChanged(createdList.size());
                                    }
                                    // View changes are posted to UploadHandler as message 1
                                    // instead of being done inside the callback.
                                    handler.sendEmptyMessage(1);
                                }
                            }
                            // Move to the next page while more pages remain
                            int loopNum;
                            // Page count is the ceiling of count over 20. Example: count 45 gives
                            // 45 % 20 = 5, so 3 pages; count 40 gives 2. This step runs whenever
                            // the response is non-null, even when the code check failed.
                            if (createListInfo.getCount() % 20 > 0) {
                                loopNum = createListInfo.getCount() / 20 + 1;
                            } else {
                                loopNum= createListInfo.getCount() / 20;
                            }
                            // With 20 or fewer items pageIndex stays 1, so a load-more pull
                            // fetches page 1 again and replaces the list.
                            if (createListInfo.getCount() > 20
                                    && pageIndex <= loopNum) {
                                pageIndex++;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        // The pull indicator is stopped on failure as well, and the reason text
                        // goes to checkNetWorkInfo from BaseFragment.
                        swipeLayout.finishPull();
                        checkNetWorkInfo(reasonObj.toString());
                    }
                });
    }

    /**
     * Acts on the row last tapped, as recorded by the item click listener.
     */
    private void useSelected(int type) {
        fetchKeymapAndFinish(type, selectedPosition);
    }

    /**
     * Fetches the item's keymap by its id with type argument 1. A non-zero code shows the server
     * message, a non-zero tokenStatus just ends after hiding the loader, and success finishes the
     * activity.
     */
    private void fetchKeymapAndFinish(int type, int position) {
        KeymapApi.fetchKeymapByType(createdList.get(position).getId(),
                1, new HttpResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        hideLoading();
                        KeymapResponse keymapResponse = (KeymapResponse) responseObj;
                        if (keymapResponse.getTokenStatus() == 0) {
                            if (keymapResponse.getCode() == 0) {
                                keymap = keymapResponse.getData();
                                // position is read against the list as it stands when the response
                                // arrives, not when the request was sent.
                                keymapName = createdList.get(position).getName();
                                keymapIsDefault = createdList.get(position).getIsDefault();
                                finishWithKeymap(type, keymap);
                            } else {
                                ToastUtil.show(context, keymapResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        hideLoading();
                        checkNetWorkInfo(reasonObj.toString());
                    }
                });
    }

    /**
     * The first returned template is the current default. Its name builds the label shown here and
     * sent to the host, and its keymap, name and isDefault are kept for the edit icon. An empty
     * result sets the bare label, tells the host, and broadcasts CLEAR_DEFAULT_KEYMAP.
     */
    private void loadDefaultTemplate() {
        KeymapApi.getDefaultTemplate(uuid, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DefaultTemplateInfo info = (DefaultTemplateInfo) responseObj;
                if (info.getTokenStatus() == 0) {
                    if (info.getCode() == 0) {
                        // Later reads call size on this list, so they rely on getData not
                        // returning null.
                        defaultTemplates = info.getData();
                        if (defaultTemplates.size() > 0) {
                            String defaultName = defaultTemplates.get(0).getName();
                            String message = String.format("当前默认：%s", defaultName);
                            if (callback != null) {
                                callback.onDefaultChanged(message);
                            }
                            defaultText.setText(message);
                            defaultKeymap = defaultTemplates.get(0).getKeymap();
                            defaultKeymapName = defaultTemplates.get(0).getName();
                            defaultIsDefault = defaultTemplates.get(0).getIsDefault();
                        } else {
                            defaultText.setText("当前默认：");
                            if (callback != null) {
                                callback.onDefaultChanged("当前默认：");
                            }
                            // An action-only broadcast with no extras; receivers match on the
                            // action string alone.
                            Intent intent = new Intent("CLEAR_DEFAULT_KEYMAP");
                            context.sendBroadcast(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                checkNetWorkInfo(reasonObj.toString());
            }
        });
    }

    /**
     * The server message is shown whatever the outcome. On full success the deleted count is
     * tracked as ids.length, all rows are unchecked, both selections and buttons are reset, and
     * page 1 is reloaded.
     */
    private void deleteTemplates(String[] ids) {
        KeymapApi.deleteKeymaps(ids, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                ResponseBase result = (ResponseBase) responseObj;
                ToastUtil.show(context, result.getMessage());
                if (result.getTokenStatus() == 0) {
                    if (result.getCode() == 0) {
                        Map<String, Object> jsonData = new HashMap<>();
                        jsonData.put("instance_key", instanceKey);
                        jsonData.put("cancel_num", ids.length);
                        if (gameInfo != null) {
                            jsonData.put("game_area", gameInfo.getArea());
                            jsonData.put("game_name", gameInfo.getGameName());
                        }
                        AnalysysAgent.track(context, "template_num", jsonData);
                        adapter.setSelectMode(2, false);
                        disableDeleteButton();
                        selectedPosition = -1;
                        disableUseButton();
                        refresh();
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                hideLoading();
                checkNetWorkInfo(reasonObj.toString());
            }
        });
    }

    /**
     * The row is removed locally and its adapter check cleared at the same index before refresh.
     * Page 1 then replaces the list with server data.
     */
    private void deleteTemplate(int i) {
        KeymapApi.unpublishKeymap(String.valueOf(createdList.get(i).getId()),
                new HttpResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        hideLoading();
                        ResponseBase result = (ResponseBase) responseObj;
                        ToastUtil.show(context, result.getMessage());
                        if (result.getTokenStatus() == 0) {
                            if (result.getCode() == 0) {
                                Map<String, Object> jsonData = new HashMap<>();
                                jsonData.put("instance_key", instanceKey);
                                // A single unpublish always counts as one cancelled template in
                                // the tracking event.
                                jsonData.put("cancel_num", 1);
                                if (gameInfo != null) {
                                    jsonData.put("game_area", gameInfo.getArea());
                                    jsonData.put("game_name", gameInfo.getGameName());
                                }
                                AnalysysAgent.track(context, "template_num", jsonData);
                                createdList.remove(i);
                                adapter.uncheckItem(i);
                                disableDeleteButton();
                                selectedPosition = -1;
                                disableUseButton();
                                refresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        hideLoading();
                        checkNetWorkInfo(reasonObj.toString());
                    }
                });
    }

    /**
     * Fetches failed and cancelled template notices. Failures come first: a type 1 dialog names
     * the first failed item and gives the total, and dismissing it opens a type 2 dialog for
     * cancellations if there are any. With no failures, the cancellation dialog is shown directly.
     * Network failure is ignored.
     */
    private void showFailNotice() {
        KeymapApi.getTemplateNotice(new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                TemplateNoticeInfo info = (TemplateNoticeInfo) responseObj;
                if (info.getTokenStatus() == 0) {
                    if (info.getCode() == 0) {
                        if (info.getData().getFail() != null &&
                                info.getData().getFail().size() > 0) {
                            NoticeDialogBuilder builder = new NoticeDialogBuilder(context);
                            builder.setType(1);
                            builder.setNames(info.getData().getFail().get(0).getName());
                            builder.setCount(info.getData().getFail().size());
                            builder.setClickListener(new NoticeClickListener() {
                                @Override
                                public void onClick() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("noticeType", 1);
                                    // The whole response is passed on so that NoticeActivity can
                                    // list every item, not just the first one named in the dialog.
                                    bundle.putSerializable("noticeInfo", info);
                                    ActivityNavigator.navigate(context, NoticeActivity.class,
                                            bundle);
                                }
                            });
                            // After the failure notice closes, show the cancel notice if any
                            builder.setDismissListener(new NoticeDismissListener() {
                                @Override
                                public void onDismiss() {
                                    if (info.getData().getCancel() != null &&
                                            info.getData().getCancel().size() > 0) {
                                        // This second builder is separate from the outer one and
                                        // is created only after the first dialog closes, so the
                                        // two dialogs never show at once.
                                        NoticeDialogBuilder builder = new NoticeDialogBuilder(context);
                                        builder.setType(2);
                                        builder.setNames(info.getData().getCancel().get(0).getName());
                                        builder.setCount(info.getData().getCancel().size());
                                        builder.setClickListener(new NoticeClickListener() {
                                            @Override
                                            public void onClick() {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("noticeType", 2);
                                                bundle.putSerializable("noticeInfo", info);
                                                ActivityNavigator.navigate(context, NoticeActivity.class, bundle);
                                            }
                                        });
                                        builder.createDialog().show();
                                    }
                                }
                            });
                            builder.createDialog().show();
                        } else {
                            if (info.getData().getCancel() != null &&
                                    info.getData().getCancel().size() > 0) {
                                NoticeDialogBuilder builder = new NoticeDialogBuilder(context);
                                builder.setType(2);
                                builder.setNames(info.getData().getCancel().get(0).getName());
                                builder.setCount(info.getData().getCancel().size());
                                builder.setClickListener(new NoticeClickListener() {
                                    @Override
                                    public void onClick() {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("noticeType", 2);
                                        bundle.putSerializable("noticeInfo", info);
                                        ActivityNavigator.navigate(context, NoticeActivity.class, bundle);
                                    }
                                });
                                builder.createDialog().show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        });
    }

    /**
     * Runs the list refresh posted by loadList; only message 1 is handled, and an owner of null
     * makes it do nothing.
     */
    private static class UploadHandler extends WeakHandler<MyUploadFragment> {
        public UploadHandler(MyUploadFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyUploadFragment outer = getOwner();
            if (outer != null) {
                if (msg.what == 1) {
                    // An empty list shows the empty-state layout, hides the list, makes the
                    // select-all box unclickable, forces the normal bar and tells the host. A
                    // non-empty list reverses the visibility and makes the box clickable again.
                    outer.adapter.setData(outer.createdList);
                    if (outer.createdList.size() == 0) {
                        outer.disableUseButton();
                        outer.defaultLayout.setVisibility(View.VISIBLE);
                        outer.swipeLayout.setVisibility(View.GONE);
                        outer.batchCheckBox.setClickable(false);
                        outer.showNormalBar();
                        if (outer.callback != null) {
                            outer.callback.onListEmpty();
                        }
                    } else {
                        outer.defaultLayout.setVisibility(View.GONE);
                        outer.swipeLayout.setVisibility(View.VISIBLE);
                        outer.batchCheckBox.setClickable(true);
                    }
                }
            }
        }
    }

    /**
     * Host hooks. onDefaultChanged receives the full label text, and onCountChanged receives the
     * number of rows loaded so far, not the server's total count.
     */
    public interface UploadCallback {
        void onDefaultClick();
        void onDefaultChanged(String defaultKeymap);
        void onCountChanged(int createdCount);
        void onListEmpty();
    }

    /**
     * An empty interface, accepted by setEditMode as its listener parameter.
     */
    public interface BatchListener {

    }
}
