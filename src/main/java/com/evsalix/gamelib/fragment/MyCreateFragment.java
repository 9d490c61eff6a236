/*
 * Shows the user's own keymap templates in a pull-to-refresh list and lets them copy, edit, use,
 * delete or upload them, one at a time or in batches. List and default-template loads go through
 * KeymapApi, and list results reach the adapter through message 1 on RefreshHandler, which also
 * toggles the empty placeholder. Item clicks set selectedPosition for the Upload and Use buttons,
 * while the adapter's selection flags drive the batch buttons and the select-all box. Use, edit
 * and the edit icon end the hosting activity with result code 111 and a bundle describing the
 * chosen keymap.
 */
package com.evsalix.gamelib.fragment;

import android.content.DialogInterface;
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
import com.evsalix.gamelib.adapter.MyCreateAdapter;
import com.evsalix.gamelib.base.BaseFragment;
import com.evsalix.gamelib.bean.DefaultTemplateInfo;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.KeymapResponse;
import com.evsalix.gamelib.bean.MyCreateListInfo;
import com.evsalix.gamelib.bean.ResponseBase;
import com.evsalix.gamelib.callback.HttpResponseCallback;
import com.evsalix.gamelib.widget.CopyDialogBuilder;
import com.evsalix.gamelib.widget.NameEnteredListener;
import com.evsalix.gamelib.widget.RemotePullFreshLayout;
import com.evsalix.gamelib.widget.UploadRecoverDialog;

import app.api.KeymapApi;
import app.common.ToastUtil;
import app.common.WeakHandler;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @describe 我的创建
 */

public class MyCreateFragment extends BaseFragment {
    private static final String TAG = MyCreateFragment.class.getSimpleName();

    private RemotePullFreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private ConstraintLayout operateLayout;
    private TextView defaultText;
    private ImageView editIcon;
    private Button uploadButton;
    private Button useButton;
    private ConstraintLayout batchLayout;
    private CheckBox batchCheckBox;
    private Button batchDeleteButton;
    private Button batchUploadButton;
    /**
     * Placeholder layout that the handler shows instead of the list while templates is empty.
     */
    private ConstraintLayout defaultLayout;

    /**
     * Package-private because the nested dialog listeners reach it through the fragment reference
     * to uncheck items.
     */
    MyCreateAdapter adapter;
    private MyCreateListInfo listInfo;
    /**
     * Replaced by a new list object on every successful list load, so the adapter only sees the
     * new data after the handler calls setData. deleteTemplate is the one place that changes it in
     * place.
     */
    List<MyCreateListInfo.DataBean> templates = new ArrayList<>();
    private List<DefaultTemplateInfo.DataBean> defaultTemplates = new ArrayList<>();
    /**
     * Index into templates of the item picked for Upload and Use. -1 means nothing is picked, and
     * both buttons ignore clicks in that state.
     */
    private int selectedPosition = -1;
    /**
     * Flags array from the adapter, read by index in step with templates. It stays null until the
     * adapter first reports a selection change.
     */
    private boolean[] selectedFlags;
    /**
     * Number of true flags as counted by the selection listener. The select-all box overwrites it
     * with the full list size.
     */
    private int selectedCount;
    // skips the next checkbox callback after it was unchecked from the selection listener
    private boolean suppressCheckChange;

    /**
     * Sent with copy requests and default-template lookups. It stays empty until the host calls
     * setInstanceUuid.
     */
    private String instanceUuid = "";
    /**
     * Only reported in the upload analytics event.
     */
    private String instanceKey = "";

    /**
     * Filled by openTemplate just before finishWithKeymap reads the name, id, uuid and default
     * flag into the result bundle.
     */
    private String keymapData = "";
    private String keymapName = "";
    /**
     * Cached by loadDefaultTemplate for the edit icon and finishWithDefault. The empty initial
     * values are what gets returned if no default has loaded yet.
     */
    private String defaultKeymapName = "";
    private String defaultKeymap = "";
    private String templateUuid = "";
    private int templateId;
    private int templateIsDefault;
    private int defaultIsDefault;

    /**
     * Mode codes passed to the adapter's setMode. MODE_SELECT and MODE_SETTING are also written as
     * create_type in the result bundle.
     */
    private static final int MODE_HIDDEN = 0;
    private static final int MODE_VISIBLE = 1;
    public static final int MODE_SELECT = 2;
    public static final int MODE_SETTING = 3;
    private GameInfo gameInfo;
    private TemplateCountListener countListener;
    /**
     * Applies list refreshes through message 1 and also delays the copy request by one second.
     */
    private RefreshHandler handler = new RefreshHandler(this);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must hold every view looked up in initViews, and the adapter must
        // exist before setListeners attaches its callbacks.
        View v = inflater.inflate(LayoutIds.fragment_my_create, container, false);
        initViews(v);
        setListeners();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while nothing is loaded yet. A non-empty list is kept across resumes, while
        // an empty server list is fetched again on each resume.
        if (templates.size() == 0) {
            loadMyCreateList();
            loadDefaultTemplate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    /**
     * 初始化控件
     */
    private void initViews(View v) {
        swipeRefresh = v.findViewById(ViewIds.swipe_my_create);
        recyclerView = v.findViewById(ViewIds.rv_my_create);
        operateLayout = v.findViewById(ViewIds.cl_my_create_operate);
        defaultText = v.findViewById(ViewIds.tv_my_create_default);
        editIcon = v.findViewById(ViewIds.iv_my_create_edit);
        uploadButton = v.findViewById(ViewIds.bt_my_create_upload);
        useButton = v.findViewById(ViewIds.bt_my_create_use);
        batchLayout = v.findViewById(ViewIds.cl_my_create_batch);
        batchCheckBox = v.findViewById(ViewIds.cb_my_create_batch);
        batchDeleteButton = v.findViewById(ViewIds.bt_my_create_batch_delete);
        batchUploadButton = v.findViewById(ViewIds.bt_my_create_batch_upload);
        defaultLayout = v.findViewById(ViewIds.layout_my_create_default);

        // Toasts, analytics and the broadcast all use the inherited context field, so it is filled
        // from getContext when nothing has set it yet.
        if (context == null) {
            context = this.getContext();
        }
        // The adapter starts with the current, empty list object. Later loads assign new lists,
        // which the handler passes along with setData.
        adapter = new MyCreateAdapter(getContext(), templates);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
    private void setListeners() {
        // Copy is blocked once 20 templates are loaded. Otherwise a dialog asks for a name, and
        // the entered name is sent for a copy of the item at that position.
        adapter.setOnItemCopyListener(new MyCreateAdapter.OnItemCopyListener() {
            @Override
            public void onItemCopy(final int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "复制");
                map.put("page_name", "我的创建");
                if (gameInfo != null) {
                    map.put("game_area", gameInfo.getArea());
                    map.put("game_name", gameInfo.getGameName());
                }
                AnalysysAgent.track(context, "set_oneself_surface", map);
                // The limit is checked against the locally loaded list, not against the server.
                if (templates.size() >= 20) {
                    ToastUtil.show(context, "您的创建模板已达上限20套\n删除现有模板后复制");
                    return;
                }
                final CopyDialogBuilder builder = new CopyDialogBuilder(context);
                builder.setListener(new NameEnteredListener() {
                    @Override
                    public void onNameEntered(final String name) {
                        showLoading(false);
                        // The request runs one second after the name is entered. The list item is
                        // read at that moment by its position, and the loading overlay stays up in
                        // the meantime.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Sends the template id, instance uuid, new name and "0". On
                                // success the dialog closes and the list scrolls to the top before
                                // it is reloaded, so the new copy shows up.
                                KeymapApi.updateKeymapInfo(String.valueOf(templates.get(position).getId()), getInstanceUuid(), name, "0", new HttpResponseCallback() {
                                    @Override
                                    public void onSuccess(Object responseObj) {
                                        hideLoading();
                                        ResponseBase result = (ResponseBase) responseObj;
                                        // Success needs both tokenStatus 0 and code 0. Any other
                                        // combination keeps the dialog open and shows the server
                                        // message.
                                        if (result.getTokenStatus() == 0) {
                                            if (result.getCode() == 0) {
                                                builder.dismiss();
                                                recyclerView.scrollToPosition(0);
                                                loadMyCreateList();
                                            } else {
                                                ToastUtil.show(context, result.getMessage());
                                            }
                                        } else {
                                            ToastUtil.show(context, result.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Object reasonObj) {
                                        hideLoading();
                                        checkNetWorkInfo(reasonObj.toString());
                                    }
                                });
                            }
                        }, 1000);
                    }
                });
                builder.create().show();
            }
        });

        adapter.setOnItemEditListener(new MyCreateAdapter.OnItemEditListener() {
            @Override
            public void onItemEdit(final int position) {
                // Positions of -1 are ignored. A valid one fetches the keymap and finishes the
                // activity in MODE_SELECT.
                if (position != -1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "编辑");
                    map.put("page_name", "我的创建");
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }
                    AnalysysAgent.track(context, "set_oneself_surface", map);
                    showLoading(false);
                    openTemplate(MODE_SELECT, position);
                }
            }
        });

        adapter.setOnItemClickListener(new MyCreateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a single item makes Upload and Use clickable. Nothing here turns them
                // off again; only deletes and an empty list do that.
                selectedPosition = position;
                enableActionButtons();
            }
        });

        adapter.setOnSelectionChangeListener(new MyCreateAdapter.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged(boolean[] selections) {
                // The count is rebuilt from scratch on each callback, and the loop is bounded by
                // templates.size(), so the flags array must be at least that long. Example: three
                // templates flagged true, false, true give a count of 2, below 3, so the box is
                // unchecked. If it was checked, suppressCheckChange is set first so the listener
                // skips that change instead of calling adapter.setMode(MODE_SELECT, false) and
                // greying the buttons. When all items are flagged, the box is left unchanged.
                selectedCount = 0;
                selectedFlags = selections;
                for (int i = 0; i < templates.size(); i++) {
                    if (selectedFlags[i]) {
                        enableBatchButtons();
                        selectedCount++;
                    }
                }
                if (selectedCount == 0) {
                    disableBatchButtons();
                    batchCheckBox.setChecked(false);
                } else if (selectedCount < templates.size()) {
                    if (batchCheckBox.isChecked()) {
                        suppressCheckChange = true;
                    }
                    batchCheckBox.setChecked(false);
                }
            }
        });
        // Pull-to-refresh and pull-to-load both reload the whole list, because the list request
        // takes no paging arguments.
        swipeRefresh.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                loadMyCreateList();
            }

            @Override
            public void onLoad() {
                loadMyCreateList();
            }
        });
        batchCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Consumes the flag that the selection listener set, so one programmatic uncheck
                // leaves the adapter's partial selection alone.
                if (suppressCheckChange) {
                    suppressCheckChange = false;
                    return;
                }
                if (adapter != null) {
                    // Passes the new box state to the adapter in select mode. selectedCount is set
                    // to the list size whether the box was checked or unchecked.
                    adapter.setMode(MODE_SELECT, isChecked);
                    selectedCount = templates.size();
                }
                if (isChecked) {
                    enableBatchButtons();
                } else {
                    disableBatchButtons();
                }
            }
        });
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "编辑");
                map.put("page_name", "我的创建");
                if (gameInfo != null) {
                    map.put("game_area", gameInfo.getArea());
                    map.put("game_name", gameInfo.getGameName());
                }
                AnalysysAgent.track(context, "set_oneself_surface", map);
                // Editing is refused at 20 templates only while the label shows no default name.
                // Otherwise the cached default keymap and name are returned in MODE_SELECT.
                if (templates.size() >= 20 && defaultText.getText().toString().equals("当前默认：")) {
                    ToastUtil.show(context, "您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作");
                    return;
                }
                finishWithDefault(MODE_SELECT, defaultKeymap, defaultKeymapName);
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload starts with the publish check for the picked item, so a template that
                // already exists can be confirmed in a dialog before it is sent.
                if (selectedPosition != -1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "上传");
                    map.put("page_name", "我的创建");
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }
                    AnalysysAgent.track(context, "set_oneself_surface", map);
                    showLoading(false);
                    checkTemplateUpload(selectedPosition);
                }
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition != -1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "使用");
                    map.put("page_name", "我的创建");
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }
                    // The selected template's app name goes into the analytics event as
                    // model_label before the keymap is fetched.
                    map.put("model_label", templates.get(selectedPosition).getAppName());
                    AnalysysAgent.track(context, "set_oneself_surface", map);
                    showLoading(false);
                    // MODE_SETTING marks this result as a direct use, unlike the MODE_SELECT that
                    // edit sends.
                    useSelected(MODE_SETTING);
                }
            }
        });
        batchDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of 1 deletes the flagged index through the single-delete call. Larger
                // counts collect ids for one bulk request. Example: flags false, true, true with a
                // count of 2 send the ids of items 1 and 2. When selectedFlags is null, every
                // index is treated as flagged.
                if (selectedCount == 1) {
                    for (int i = 0; i < templates.size(); i++) {
                        if (selectedFlags != null) {
                            if (selectedFlags[i]) {
                                showLoading(false);
                                deleteTemplate(i);
                            }
                        } else {
                            showLoading(false);
                            deleteTemplate(i);
                        }
                    }
                } else if (selectedCount > 1) {
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < templates.size(); i++) {
                        if (selectedFlags != null) {
                            if (selectedFlags[i]) {
                                ids.add(String.valueOf(templates.get(i).getId()));
                            }
                        } else {
                            ids.add(String.valueOf(templates.get(i).getId()));
                        }
                    }
                    // Copies the collected ids into the String[] that deleteTemplates expects.
                    String[] idArray = new String[ids.size()];
                    for (int j = 0; j < ids.size(); j++) {
                        idArray[j] = ids.get(j);
                    }
                    showLoading(false);
                    deleteTemplates(idArray);
                }
            }
        });
        batchUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first flagged index is started here, and uploadTemplate continues the
                // chain from there. The last-index check runs after the flag check, so reaching
                // the end without finding a flag greys the batch buttons, while a flag on the last
                // item is uploaded.
                if (selectedFlags != null) {
                    for (int i = 0; i < templates.size(); i++) {
                        if (selectedFlags[i]) {
                            showLoading(false);
                            checkTemplateUpload(i);
                            break;
                        }
                        if (i == templates.size() - 1) {
                            disableBatchButtons();
                        }
                    }
                }
            }
        });
        // All four buttons start out unclickable until an item is picked or flagged. Their grey
        // look is expected to come from the layout.
        batchDeleteButton.setClickable(false);
        batchUploadButton.setClickable(false);
        uploadButton.setClickable(false);
        useButton.setClickable(false);
    }

    /**
     * Each of these four helpers sets the coloured or grey background together with clickability,
     * so a button's look always matches whether it can be pressed.
     */
    private void enableActionButtons() {
        uploadButton.setBackgroundResource(ResourceIds.shape_blue_00a4f7_18dp);
        useButton.setBackgroundResource(ResourceIds.shape_yellow_ffc200_18dp);
        uploadButton.setClickable(true);
        useButton.setClickable(true);
    }

    private void disableActionButtons() {
        uploadButton.setBackgroundResource(ResourceIds.shape_gray_c8c8c8_18dp);
        useButton.setBackgroundResource(ResourceIds.shape_gray_c8c8c8_18dp);
        uploadButton.setClickable(false);
        useButton.setClickable(false);
    }

    private void disableBatchButtons() {
        batchDeleteButton.setBackgroundResource(ResourceIds.shape_gray_c8c8c8_18dp);
        batchUploadButton.setBackgroundResource(ResourceIds.shape_gray_c8c8c8_18dp);
        batchDeleteButton.setClickable(false);
        batchUploadButton.setClickable(false);
    }

    private void enableBatchButtons() {
        batchDeleteButton.setBackgroundResource(ResourceIds.shape_red_ff4848_18dp);
        batchUploadButton.setBackgroundResource(ResourceIds.shape_blue_00a4f7_18dp);
        batchDeleteButton.setClickable(true);
        batchUploadButton.setClickable(true);
    }

    private void loadMyCreateList() {
        // Ends the refresh animation whether the request succeeds or fails. On success it replaces
        // templates, reports the new size and posts message 1 so the handler rebinds the adapter
        // and swaps in the placeholder when the list is empty.
        KeymapApi.listMyKeymaps(new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                swipeRefresh.finishRefresh();
                listInfo = (MyCreateListInfo) responseObj;
                templates = listInfo.getData();
                if (countListener != null) {
                    countListener.onCountChanged(templates.size());
                }
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(Object reasonObj) {
                swipeRefresh.finishRefresh();
                checkNetWorkInfo(reasonObj.toString());
            }
        });
    }

    private void useSelected(final int createType) {
        // Copies the current selection into a final local before starting the fetch.
        final int position = selectedPosition;
        openTemplate(createType, position);
    }

    private void openTemplate(final int createType, final int position) {
        // Fetches the keymap data for the item's id with type argument 0. On success it caches the
        // item's name, id, app uuid and default flag before finishWithKeymap reads them. A
        // non-zero tokenStatus only hides the loading overlay and shows no message.
        KeymapApi.fetchKeymapByType(templates.get(position).getId(), 0, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                KeymapResponse result = (KeymapResponse) responseObj;
                if (result.getTokenStatus() == 0) {
                    if (result.getCode() == 0) {
                        keymapData = result.getData();
                        keymapName = templates.get(position).getName();
                        templateId = templates.get(position).getId();
                        templateUuid = templates.get(position).getAppUuid();
                        templateIsDefault = templates.get(position).getIsDefault();
                        finishWithKeymap(createType, keymapData);
                    } else {
                        ToastUtil.show(context, result.getMessage());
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

    private void deleteTemplates(String[] ids) {
        // The server message is shown for every reply. On success the adapter leaves selection,
        // both button groups are greyed and the selection is cleared. The list and the default
        // label are then fetched again, because the default template may have been deleted.
        KeymapApi.fetchKeymapsByIds(ids, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                ResponseBase result = (ResponseBase) responseObj;
                ToastUtil.show(context, result.getMessage());

                if (result.getTokenStatus() == 0 && result.getCode() == 0) {
                    if (countListener != null) {
                        countListener.onCountChanged(templates.size());
                    }
                    adapter.setMode(MODE_SELECT, false);
                    disableBatchButtons();
                    selectedPosition = -1;
                    disableActionButtons();
                    loadMyCreateList();
                    loadDefaultTemplate();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                hideLoading();
                checkNetWorkInfo(reasonObj.toString());
            }
        });
    }

    private void deleteTemplate(final int position) {
        // On success the item is removed from the local list instead of reloading it, its flag is
        // cleared in the adapter, and message 1 rebinds the list. The default label is fetched
        // again as well.
        KeymapApi.deleteKeymap(String.valueOf(templates.get(position).getId()), new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                ResponseBase result = (ResponseBase) responseObj;
                ToastUtil.show(context, result.getMessage());

                if (result.getTokenStatus() == 0 && result.getCode() == 0) {
                    templates.remove(position);
                    adapter.uncheckItem(position);
                    selectedPosition = -1;
                    disableActionButtons();
                    if (countListener != null) {
                        countListener.onCountChanged(templates.size());
                    }
                    handler.sendEmptyMessage(1);
                    loadDefaultTemplate();
                    disableBatchButtons();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                hideLoading();
                checkNetWorkInfo(reasonObj.toString());
            }
        });
    }

    private void checkTemplateUpload(int position) {
        // Asks the server whether the template can be published. The reply and the position go to
        // DeleteConfirmCallback, which decides whether to upload straight away or ask first.
        KeymapApi.publishKeymap(String.valueOf(templates.get(position).getId()), new DeleteConfirmCallback(this, position));
    }

    /**
     * Code 0 uploads at once. Code 1 shows a dialog with the template's name, where cancel
     * unchecks the item and confirm uploads it. Any other code, or a non-zero tokenStatus, only
     * hides the loading overlay.
     */
    private class DeleteConfirmCallback implements HttpResponseCallback {
        final MyCreateFragment fragment;
        final int position;

        DeleteConfirmCallback(MyCreateFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void onSuccess(Object responseObj) {
            ResponseBase result = (ResponseBase) responseObj;
            if (result.getTokenStatus() == 0) {
                if (result.getCode() == 0) {
                    fragment.uploadTemplate(position);
                } else if (result.getCode() == 1) {
                    fragment.hideLoading();
                    UploadRecoverDialog builder = new UploadRecoverDialog(fragment.context);
                    builder.setMessage(templates.get(position).getName());
                    builder.setCancelListener(new CancelClickListener(this));
                    builder.setEnsureListener(new ConfirmClickListener(this));
                    builder.create().show();
                } else {
                    fragment.hideLoading();
                }
            } else {
                fragment.hideLoading();
            }
        }

        @Override
        public void onFailure(Object reasonObj) {
            fragment.hideLoading();
            fragment.checkNetWorkInfo(reasonObj.toString());
        }

        /**
         * Dismissing without uploading clears the item's flag in the adapter so it no longer
         * counts as selected.
         */
        private class CancelClickListener implements DialogInterface.OnClickListener {
            final DeleteConfirmCallback callback;
            CancelClickListener(DeleteConfirmCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.fragment.adapter.uncheckItem(callback.position);
                dialog.dismiss();
            }
        }

        /**
         * Shows loading again before the upload, because the overlay was hidden when the dialog
         * opened.
         */
        private class ConfirmClickListener implements DialogInterface.OnClickListener {
            final DeleteConfirmCallback callback;
            ConfirmClickListener(DeleteConfirmCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.fragment.showLoading(false);
                callback.fragment.uploadTemplate(callback.position);
            }
        }
    }

    final void uploadTemplate(final int position) {
        // On success it records one upload in analytics, tells the count listener the list
        // changed, and moves on to the next flagged index. Example: flags true, false, true, false
        // starting at 0 continue with 2, and after 2 find nothing more and grey the batch buttons.
        // Every reply, successful or not, shows the server message.
        KeymapApi.getKeymapDetail(String.valueOf(templates.get(position).getId()), new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                hideLoading();
                ResponseBase result = (ResponseBase) responseObj;
                ToastUtil.show(context, result.getMessage());
                if (result.getTokenStatus() == 0 && result.getCode() == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("instance_key", instanceKey);
                    map.put("upload_num", 1);
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }
                    AnalysysAgent.track(context, "template_num", map);
                    if (countListener != null) {
                        countListener.onListChanged();
                    }
                    // Batch upload runs as a chain, one template per request. The next flagged
                    // index after this one continues it; when none is left the chain ends and
                    // greys out the batch buttons.
                    int next = -1;
                    for (int i = position + 1; selectedFlags != null && i < templates.size(); i++) {
                        if (selectedFlags[i]) {
                            next = i;
                            break;
                        }
                    }
                    if (next != -1) {
                        checkTemplateUpload(next);
                    } else {
                        disableBatchButtons();
                    }
                    // The uploaded item's flag is cleared whether the chain continues or not.
                    if (adapter != null) {
                        adapter.uncheckItem(position);
                    }
                    // The batch buttons are also greyed after the last item or when only one item
                    // was selected, matching the end of the chain.
                    if (position == templates.size() - 1) {
                        disableBatchButtons();
                    }
                    if (selectedCount == 1) {
                        disableBatchButtons();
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

    private void loadDefaultTemplate() {
        // Uses the first returned entry as the current default. The label text goes to the
        // listener and the view, and its keymap, name and default flag are cached for the edit
        // icon. An empty result shows the bare label and broadcasts the CLEAR_DEFAULT_KEYMAP
        // action. Replies with a non-zero token or code change nothing.
        KeymapApi.getDefaultTemplate(instanceUuid, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                DefaultTemplateInfo result = (DefaultTemplateInfo) responseObj;
                if (result.getTokenStatus() == 0 && result.getCode() == 0) {
                    defaultTemplates = result.getData();
                    if (defaultTemplates.size() > 0) {
                        String defaultMap = String.format("当前默认：%s", defaultTemplates.get(0).getName());
                        if (countListener != null) {
                            countListener.onDefaultChanged(defaultMap);
                        }
                        defaultText.setText(defaultMap);
                        defaultKeymapName = defaultTemplates.get(0).getName();
                        defaultKeymap = defaultTemplates.get(0).getKeymap();
                        defaultIsDefault = defaultTemplates.get(0).getIsDefault();
                    } else {
                        if (countListener != null) {
                            countListener.onDefaultChanged("当前默认：");
                        }
                        defaultText.setText("当前默认：");
                        Intent intent = new Intent("CLEAR_DEFAULT_KEYMAP");
                        context.sendBroadcast(intent);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                checkNetWorkInfo(reasonObj.toString());
            }
        });
    }

    public void finishWithKeymap(int createType, String keymap) {
        // Returns the fetched keymap plus the fields that openTemplate cached, and the created
        // count, under result code 111. requireNonNull throws if the fragment is no longer
        // attached to an activity.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("create_type", createType);
        bundle.putString("keymap", keymap);
        bundle.putString("keymapName", keymapName);
        bundle.putInt("fromCreate", 1);
        bundle.putInt("templateId", templateId);
        bundle.putInt("isDefault", templateIsDefault);
        bundle.putString("templateUuid", templateUuid);
        if (templates != null) {
            bundle.putInt("createdNum", templates.size());
        }
        intent.putExtras(bundle);
        Objects.requireNonNull(getActivity()).setResult(111, intent);
        Objects.requireNonNull(getActivity()).finish();
    }

    public void finishWithDefault(int createType, String keymap, String keymapName) {
        // Works like finishWithKeymap but for the current default. templateUuid and templateId are
        // added only when a default entry has loaded.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("create_type", createType);
        bundle.putString("keymap", keymap);
        bundle.putString("keymapName", keymapName);
        if (templates != null) {
            bundle.putInt("createdNum", templates.size());
        }
        bundle.putInt("isDefault", defaultIsDefault);
        bundle.putInt("fromCreate", 1);
        if (defaultTemplates.size() > 0) {
            bundle.putString("templateUuid", defaultTemplates.get(0).getAppUuid());
            bundle.putInt("templateId", defaultTemplates.get(0).getId());
        }
        intent.putExtras(bundle);
        Objects.requireNonNull(getActivity()).setResult(111, intent);
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * MODE_HIDDEN clears the suppress flag first, so unchecking the box goes through its listener,
     * and then shows the single-item buttons. MODE_VISIBLE swaps in the batch layout. Any mode,
     * including the ones not matched here, is then passed to the adapter with the box's current
     * state.
     */
    public void setSelectionMode(int mode, SelectionListener listener) {
        if (mode == MODE_HIDDEN) {
            suppressCheckChange = false;
            batchCheckBox.setChecked(false);
            disableBatchButtons();
            operateLayout.setVisibility(View.VISIBLE);
            batchLayout.setVisibility(View.GONE);
        } else if (mode == MODE_VISIBLE) {
            operateLayout.setVisibility(View.GONE);
            batchLayout.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setMode(mode, batchCheckBox.isChecked());
        }
    }

    public void setDefaultText(String defaultName) {
        defaultText.setText(defaultName);
    }

    public String getInstanceUuid() {
        return instanceUuid;
    }

    public void setInstanceUuid(String instanceUuid) {
        this.instanceUuid = instanceUuid;
    }

    public void setInstanceKey(String instanceKey) {
        this.instanceKey = instanceKey;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setCountListener(TemplateCountListener listener) {
        countListener = listener;
    }

    /**
     * Declares no methods and only appears as the parameter type of setSelectionMode.
     */
    public interface SelectionListener {

    }

    /**
     * onCountChanged receives the list size after loads and deletes, onDefaultChanged receives the
     * full label text, and onListChanged fires after each successful upload.
     */
    public interface TemplateCountListener {
        void onCountChanged(int templateCount);
        void onDefaultChanged(String name);
        void onListChanged();
    }

    /**
     * Reaches the fragment only through WeakHandler.get, and skips the work when that yields null.
     */
    private static class RefreshHandler extends WeakHandler<MyCreateFragment> {

        public RefreshHandler(MyCreateFragment ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MyCreateFragment fragment = get();
            if (fragment != null) {
                switch (msg.what) {
                    // Message 1 is the only what value sent in this class, from list loads and
                    // single deletes. Any other value falls to the empty default.
                    case 1:
                        // The empty case hides the list, shows the placeholder, and locks the
                        // select-all box and the single-item buttons. A non-empty list restores
                        // the list, hides the placeholder and unlocks the select-all box.
                        fragment.adapter.setData(fragment.templates);
                        if (fragment.templates.size() == 0) {
                            fragment.disableActionButtons();
                            fragment.defaultLayout.setVisibility(View.VISIBLE);
                            fragment.swipeRefresh.setVisibility(View.GONE);
                            fragment.batchCheckBox.setClickable(false);
                        } else {
                            fragment.defaultLayout.setVisibility(View.GONE);
                            fragment.swipeRefresh.setVisibility(View.VISIBLE);
                            fragment.batchCheckBox.setClickable(true);
                        }
                        break;
                    default:

                }
            }
        }
    }
}
