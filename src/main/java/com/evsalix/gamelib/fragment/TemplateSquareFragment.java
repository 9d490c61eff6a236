/*
 * Hosts the template square: tabs over a ViewPager holding the recommended and creative template
 * pages, plus a create button and a sort filter for the creative page. initViews builds both pages
 * and copies uuid and gameInfo into them, so setUuid and setGameInfo must be called before the
 * view is created. setCreatedNum and setDefaultText forward only to pages that already exist. The
 * loading indicator shown at creation is hidden when the recommended page reports its count, which
 * also goes into that tab's title.
 */
package com.evsalix.gamelib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.analysys.AnalysysAgent;
import com.google.android.material.tabs.TabLayout;
import com.evsalix.gamelib.adapter.FragmentAdapter;
import com.evsalix.gamelib.base.BaseFragment;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.widget.OnIndexSelectedListener;
import com.evsalix.gamelib.widget.TemplateFilterPopup;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 模板广场页
 */
public class TemplateSquareFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Called when the creative page confirms; this fragment only relays that event.
     */
    public interface CreateRequestListener {

        void onCreateRequested();

    }

    private RecommendTemplateFragment recommendFragment;
    private CreativeTemplateFragment creativeFragment;

    private TabLayout tabLayout;
    private Button createButton;
    private LinearLayout sortLayout;
    private TextView filterText;
    private TemplateFilterPopup filterPopup;
    private ViewPager viewPager;
    private FragmentAdapter pagerAdapter;

    private String uuid = "";

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private CreateRequestListener listener;

    private GameInfo gameInfo;

    /**
     * Created-template count from the host; it gates the create button against the limit of 20.
     */
    private int createdNum;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_template_square, container, false);
        initViews(view);
        bindListeners();
        // Hidden again only by the recommended page's count callback, which needs a successful
        // search with status and code 0.
        showLoading(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View view) {
        tabLayout = view.findViewById(ViewIds.tab_template_square);
        createButton = view.findViewById(ViewIds.bt_template_square_create);
        sortLayout = view.findViewById(ViewIds.ll_template_square_sort);
        filterText = view.findViewById(ViewIds.tv_template_square_filter);
        viewPager = view.findViewById(ViewIds.vp_template_square);
        if (context == null){
            context = getContext();
        }
        // New child pages and titles are added on each inflation; index 0 is the recommended page
        // and 1 the creative page, matching the positions checked in onPageSelected and the create
        // handler.
        recommendFragment = new RecommendTemplateFragment();
        creativeFragment = new CreativeTemplateFragment();
        recommendFragment.setUuid(getUuid());
        creativeFragment.setUuid(getUuid());
        recommendFragment.setGameInfo(gameInfo);
        creativeFragment.setGameInfo(gameInfo);
        // The creative page starts with order value 1, the same value the filter's second option
        // sets.
        creativeFragment.setOrderBy(1);
        fragments.add(recommendFragment);
        fragments.add(creativeFragment);
        titles.add("推荐模板");
        titles.add("创意模板");
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void bindListeners() {
        creativeFragment.setListener(new CreativeTemplateFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onCreateRequested();
                }
            }
        });
        recommendFragment.setListener(new RecommendTemplateFragment.CountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                hideLoading();
                if (pagerAdapter != null){
                    // A count of 7, for example, gives the tab title 推荐模板(7).
                    pagerAdapter.setPageTitle(0,"推荐模板("+count+")");
                }
            }
        });
        filterText.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sort controls are visible only on the creative page.
                if (position == 0){
                    AnalysysAgent.pageView(context,"推荐模板");
                    sortLayout.setVisibility(View.GONE);
                }else {
                    AnalysysAgent.pageView(context,"创意模板");
                    sortLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (viewPager.getCurrentItem()){
                    case 0:
                        Map<String,Object> map = new HashMap<>();
                        map.put("btn_name","创建新的");
                        map.put("page_name","推荐模板");
                        if (gameInfo != null){
                            map.put("game_area",gameInfo.getArea());
                            map.put("game_name",gameInfo.getGameName());
                        }
                        AnalysysAgent.track(context,"set_oneself_surface",map);
                        break;
                    case 1:
                        Map<String,Object> map2 = new HashMap<>();
                        map2.put("btn_name","创建新的");
                        map2.put("page_name","创意模板");
                        if (gameInfo != null){
                            map2.put("game_area",gameInfo.getArea());
                            map2.put("game_name",gameInfo.getGameName());
                        }
                        AnalysysAgent.track(context,"set_oneself_surface",map2);
                        break;
                }
                // The analytics event fires before the limit check, so it is recorded even when
                // the toast blocks creation.
                if (createdNum < 20){
                    finishWithCreate();
                }else {
                    ToastUtil.show(context, "您的创建模板已达上限20套\n删除现有模板后新建");
                }
            }
        });
    }

    /**
     * Sends only create_type 1 with result code 111; requireNonNull throws NullPointerException if
     * the fragment is no longer attached.
     */
    public void finishWithCreate(){
        Bundle bundle = new Bundle();
        bundle.putInt("create_type",1);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        Objects.requireNonNull(getActivity()).setResult(111,intent);
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tv_template_square_filter){
            // The popup is built once and reused. A tap while it is showing dismisses it;
            // otherwise a fresh listener is attached and it is shown.
            if (filterPopup == null){
                filterPopup = new TemplateFilterPopup(context);
            }
            if (filterPopup.getPopup() == null){
                return;
            }
            if (!filterPopup.getPopup().isShowing()){
                filterPopup.setListener(new OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        // Option 0 sets order value 0 with the label 时间, option 1 sets value 1
                        // with 热度, and other indices change nothing.
                        if (index == 0){
                            if (creativeFragment != null){
                                creativeFragment.setOrderBy(0);
                            }
                            filterText.setText("时间");
                        }else if (index == 1){
                            filterText.setText("热度");
                            if (creativeFragment != null){
                                creativeFragment.setOrderBy(1);
                            }
                        }
                    }
                });
                // The x offset centres the popup under the filter text: with content width 300 and
                // text width 100 it is -(150 - 50) = -100 pixels; the y offset is a fixed 19
                // pixels.
                filterPopup.createPopup().showAsDropDown(filterText,-(int)(filterPopup.getContentWidth()*1.0f/2.0f - filterText.getWidth()*1.0f/2.0f),19);
            }else {
                filterPopup.dismiss();
            }
        }

    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setInstanceKey(String instanceKey) {

    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * The pages are null before the view is created and initViews does not pass this value on, so
     * a call made earlier only stores it here.
     */
    public void setCreatedNum(int createdNum) {
        this.createdNum = createdNum;
        if (recommendFragment != null){
            recommendFragment.setCreatedNum(createdNum);
        }
        if (creativeFragment != null){
            creativeFragment.setCreatedNum(createdNum);
        }
    }

    /**
     * Forwarded only to existing pages, and RecommendTemplateFragment writes to its view, so the
     * page views must already be created.
     */
    public void setDefaultText(String string) {
        if (recommendFragment != null){
            recommendFragment.setDefaultText(string);
        }
        if (creativeFragment != null){
            creativeFragment.setDefaultText(string);
        }
    }

    /**
     * Ignored until the view pager has been bound.
     */
    public void selectPage(int index) {
        if (viewPager != null){
            viewPager.setCurrentItem(index);
        }
    }

    public void setListener(CreateRequestListener listener) {
        this.listener = listener;
    }
}
