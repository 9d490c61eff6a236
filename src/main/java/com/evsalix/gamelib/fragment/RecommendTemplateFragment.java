/*
 * Shows the user's own key-map templates for a game in a paged pull-to-refresh list and lets them
 * either try a selected one or edit the default template, ending the hosting activity with a
 * result. When nothing is loaded yet, onResume fetches the first page of created templates and the
 * default template. The list callback refills the shared createdList, advances page and reports
 * the size through CountChangeListener. Tapping a row records selectedPosition and enables the use
 * button, whose handler fetches that row's key map and hands it to returnResult; the edit icon
 * instead sends the default template's key map through returnWithTemplate.
 */
package com.evsalix.gamelib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.evsalix.gamelib.adapter.RecommendTemplateAdapter;
import com.evsalix.gamelib.base.BaseFragment;
import com.evsalix.gamelib.bean.DefaultTemplateInfo;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.bean.KeymapResponse;
import com.evsalix.gamelib.bean.MyCreateListInfo;
import com.evsalix.gamelib.callback.HttpResponseCallback;
import com.evsalix.gamelib.widget.RemotePullFreshLayout;

import app.game.core.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.api.KeymapApi;
import app.common.AppConfig;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 推荐模板页
 */

public class RecommendTemplateFragment extends BaseFragment {


    private static final String TAG = RecommendTemplateFragment.class.getSimpleName();

    /**
     * Identifier sent with the created-template search; set by the host through setUuid before the
     * first resume.
     */
    private String uuid;

    private RemotePullFreshLayout pullLayout;
    private RecyclerView recyclerView;
    private RecommendTemplateAdapter adapter;
    private TextView defaultText;
    private ImageView editImage;
    private Button useButton;
    private ConstraintLayout defaultLayout;
    private TextView contactText;

    private GameInfo gameInfo;

    /**
     * Count of created templates supplied by the host; the edit handler checks it against the
     * limit of 20, and both result bundles carry it back.
     */
    private int createdNum;

    private CountChangeListener listener;

    /**
     * The rows the adapter shows. The adapter is built over this same list and the search callback
     * clears or appends to it, so selectedPosition always indexes into it.
     */
    private List<MyCreateListInfo.DataBean> createdList = new ArrayList<>();
    private List<DefaultTemplateInfo.DataBean> defaultTemplates = new ArrayList<>();

    /**
     * keymap, keymapName and templateId are filled from the selected row by fetchKeymap;
     * defaultKeymap and defaultName come from the first default template.
     */
    private String keymap = "";
    private String defaultKeymap = "";
    private String keymapName = "";
    private String defaultName = "";

    private int templateId;
    /**
     * -1 means no row is picked, and the use button does nothing until a row click sets a real
     * index.
     */
    private int selectedPosition = -1;
    /**
     * 1-based number of the next page to request, 20 rows per page; pull-to-refresh resets it to 1
     * and the search callback advances it.
     */
    private int page = 1;

    /**
     * Receives the number of loaded created templates after every search whose token status and
     * code are both 0.
     */
    public interface CountChangeListener {
        void onCountChanged(int count);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_recommend_template,container,false);
        initViews(view);
        bindListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the list is empty, so returning to a filled page keeps the current rows
        // and page, while an empty result is fetched again on each resume.
        if (createdList.size() == 0){
            loadCreatedTemplates();
            loadDefaultTemplate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    private void initViews(View view){
        pullLayout = view.findViewById(ViewIds.swipe_recommend_template);
        recyclerView = view.findViewById(ViewIds.rv_recommend_template);
        defaultText = view.findViewById(ViewIds.tv_recommend_template_default);
        editImage = view.findViewById(ViewIds.iv_recommend_template_edit);
        useButton = view.findViewById(ViewIds.bt_recommend_template_use);
        defaultLayout = view.findViewById(ViewIds.layout_recommend_template_default);
        contactText = view.findViewById(ViewIds.tv_recommend_template_default_contact);
        if (context == null){
            context = getContext();
        }
        // The last four characters of the contact text become a white, underlined, clickable link,
        // so the text must have at least four characters.
        String str = contactText.getText().toString();
        SpannableString sp = new SpannableString(str);
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(ColorIds.white)),
                str.length() - 4,str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(context.getResources().getColor(ColorIds.white));
            }

            @Override
            public void onClick(@NonNull View widget) {
                openQqLink(AppConfig.SIGNING_KEY);
            }
        };
        sp.setSpan(span, str.length() - 4, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactText.setText(sp);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        contactText.setMovementMethod(LinkMovementMethod.getInstance());

        // The adapter receives createdList itself, so the callbacks can change the list and then
        // call setData.
        adapter = new RecommendTemplateAdapter(context, createdList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 打开手Q加群页面
     *
     * @param key 群key
     * @return true : 调用接口成功,并不代表可联系成功
     * false : 调用接口失败,手机未安装相应的软件
     */
    public boolean openQqLink(String key) {
        Intent intent = new Intent();
        // The key is appended to the end of a fixed URI; any exception from startActivity, for
        // instance ActivityNotFoundException when no installed app handles the scheme, gives
        // false.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void bindListeners(){
        pullLayout.setOnPullListener(new RemotePullFreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging so the callback replaces the list; load-more reuses
                // whatever page the last response left.
                page = 1;
                loadCreatedTemplates();
            }

            @Override
            public void onLoadMore() {
                loadCreatedTemplates();
            }
        });
        adapter.setOnTemplateClickListener(new RecommendTemplateAdapter.OnTemplateClickListener() {
            @Override
            public void onTemplateClick(int position) {
                selectedPosition = position;
                if (selectedPosition != -1){
                    useButton.setBackgroundResource(ResourceIds.shape_green_00eada_18dp);
                    useButton.setClickable(true);
                }
            }
        });
        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> map = new HashMap<>();
                map.put("btn_name","编辑");
                map.put("page_name","推荐模板");
                if (gameInfo != null){
                    map.put("game_area",gameInfo.getArea());
                    map.put("game_name",gameInfo.getGameName());
                }
                AnalysysAgent.track(context,"set_oneself_surface",map);
                // The limit blocks editing only when no default exists, detected by the label
                // holding just the bare prefix that loadDefaultTemplate writes for an empty
                // result. With a default present, its key map is returned as type 2 even at 20
                // created templates.
                if (createdNum>= 20){
                    if (defaultText.getText().toString().equals("当前默认：")){
                        ToastUtil.show(context, "您的创建模板已达上限20套\n请在“我的创建”里删除后执行操作");
                        return;
                    }
                }
                returnWithTemplate(2,defaultKeymap,defaultName);
            }
        });
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPosition != -1){
                    Map<String,Object> map = new HashMap<>();
                    map.put("btn_name","试用");
                    map.put("page_name","模板广场");
                    if (gameInfo != null){
                        map.put("game_area",gameInfo.getArea());
                        map.put("game_name",gameInfo.getGameName());
                    }
                    map.put("model_label",createdList.get(selectedPosition).getAppName());
                    AnalysysAgent.track(context,"set_oneself_surface",map);

                    // Loading is shown here and hidden in both callbacks of fetchKeymap; type 4
                    // ends up as create_type in the result bundle.
                    showLoading(false);
                    fetchKeymap(4);
                }
            }
        });
        // Disabled until a row click sets selectedPosition.
        useButton.setClickable(false);
    }

    private void loadCreatedTemplates(){
        // Requests the current page with a page size of 20; both callbacks stop the pull layout's
        // refresh indicator.
        KeymapApi.searchKeymaps(1, getUuid(), 0, "", page, 20, new HttpResponseCallback() {

            @Override
            public void onSuccess(Object obj) {
                pullLayout.finishRefresh();
                MyCreateListInfo myCreateListInfo = (MyCreateListInfo) obj;
                if (myCreateListInfo != null){
                    // A non-zero token status or code leaves the list and the visibility
                    // untouched, yet the paging step below still runs.
                    if (myCreateListInfo.getTokenStatus() == 0 && myCreateListInfo.getCode() == 0){
                        if (page == 1){
                            createdList.clear();
                            createdList.addAll(myCreateListInfo.getData());
                            // The adapter keeps its highlight at the same index, so only a
                            // selection past the new list's end is cleared.
                            if (selectedPosition >= createdList.size()){
                                selectedPosition = -1;
                            }
                        }else if (page > 1){
                            createdList.addAll(myCreateListInfo.getData());
                        }
                        if (adapter != null){
                            adapter.setData(createdList);
                        }
                        if (listener != null){
                            listener.onCountChanged(createdList.size());
                        }
                        // An empty result swaps the list area for the default-template panel, and a
                        // later non-empty one swaps it back.
                        if (createdList.size() == 0){
                            pullLayout.setVisibility(View.GONE);
                            defaultLayout.setVisibility(View.VISIBLE);
                        }else {
                            pullLayout.setVisibility(View.VISIBLE);
                            defaultLayout.setVisibility(View.GONE);
                        }
                    }

                    // count is the page total, the row total divided by 20 and rounded up: a total
                    // of 45 gives 45/20 = 2 plus 1 for the remainder 5, so 3 pages; a total of 40
                    // gives exactly 2.
                    int count;
                    if (myCreateListInfo.getCount()%20 > 0){
                        count = myCreateListInfo.getCount()/20 + 1;
                    }else {
                        count = myCreateListInfo.getCount()/20;
                    }
                    // page advances only when the total spans more than one page, so with 20 or
                    // fewer rows it stays 1 and load-more replaces the first page. With a total of
                    // 45, successive responses move page from 1 to 2, 3 and then 4.
                    if (myCreateListInfo.getCount() > 20){
                        if (page <= count){
                            page++;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Object reason) {
                pullLayout.finishRefresh();
                checkNetWorkInfo(reason.toString());
            }

        });
    }

    private void fetchKeymap(int type){
        // The row at selectedPosition is read when sending and again on success, so the list must
        // not shrink in between.
        KeymapApi.fetchKeymapByType(createdList.get(selectedPosition).getId(), 1, new HttpResponseCallback() {

            @Override
            public void onSuccess(Object obj) {
                hideLoading();
                KeymapResponse keymapResponse = (KeymapResponse) obj;
                // A non-zero token status ends silently once loading is hidden; only a non-zero
                // code with a valid token shows the server message.
                if (keymapResponse.getTokenStatus() == 0){
                    if (keymapResponse.getCode() == 0){
                        keymap = keymapResponse.getData();
                        keymapName = createdList.get(selectedPosition).getName();
                        templateId = createdList.get(selectedPosition).getId();
                        returnResult(type,keymap);
                    }else {
                        ToastUtil.show(context,keymapResponse.getMessage());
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

    private void loadDefaultTemplate(){
        // Reads the uuid field directly, so setUuid must already have run.
        KeymapApi.getDefaultTemplate(uuid, new HttpResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                DefaultTemplateInfo defaultTemplateInfo = (DefaultTemplateInfo) obj;
                if (defaultTemplateInfo.getTokenStatus() == 0 && defaultTemplateInfo.getCode() == 0){
                    defaultTemplates = defaultTemplateInfo.getData();
                    // Only the first default template is used. An empty list writes just the label
                    // prefix, which the edit handler treats as having no default.
                    if (defaultTemplates.size() > 0){
                        defaultText.setText(String.format("当前默认：%s",defaultTemplates.get(0).getName()));
                        defaultKeymap = defaultTemplates.get(0).getKeymap();
                        defaultName = defaultTemplates.get(0).getName();
                    }else {
                        defaultText.setText("当前默认：");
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
     * Finishes with result code 111 and a bundle carrying the selected key map, name and id from
     * fetchKeymap, the host's createdNum and a fixed pageType of 3; a detached fragment does
     * nothing.
     */
    public void returnResult(int type,String keymap){
        Bundle bundle = new Bundle();
        bundle.putInt("create_type",type);
        bundle.putString("keymap",keymap);
        bundle.putString("keymapName",keymapName);
        bundle.putInt("templateId",templateId);
        bundle.putInt("createdNum",createdNum);
        bundle.putInt("pageType",3);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Activity activity = getActivity();
        if (activity != null){
            activity.setResult(111,intent);
            activity.finish();
        }
    }

    /**
     * Works like returnResult but for the default template: the name comes from the argument and
     * there is no pageType. The template uuid and id are added only when a default was loaded, and
     * a detached fragment makes requireNonNull throw NullPointerException.
     */
    public void returnWithTemplate(int type,String keymap,String keymapName){
        Bundle bundle = new Bundle();
        bundle.putInt("create_type",type);
        bundle.putString("keymap",keymap);
        bundle.putString("keymapName",keymapName);
        bundle.putInt("createdNum",createdNum);
        if (defaultTemplates.size() > 0){
            bundle.putString("templateUuid",defaultTemplates.get(0).getAppUuid());
            bundle.putInt("templateId",defaultTemplates.get(0).getId());
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Objects.requireNonNull(getActivity()).setResult(111,intent);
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
     * Writes straight to the view, so it needs onCreateView to have bound defaultText first; the
     * text also steers the edit handler's limit check.
     */
    public void setDefaultText(String string) {
        defaultText.setText(string);
    }

    public void setListener(CountChangeListener listener) {
        this.listener = listener;
    }
}
