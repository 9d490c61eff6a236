/*
 * Hosts two pages in a ViewPager, with the "mine" fragment at index 0 and the template-square
 * fragment at index 1; both receive the uuid, instanceKey and gameInfo taken from the intent. The
 * `pageType` extra is acted on once in `onResume`, where it either jumps to a square sub-page or
 * opens the search screen, and is then reset to -1. The mine fragment reports its created count
 * and messages, which are forwarded to the square fragment, and a create request from the square
 * fragment switches back to index 0. The search screen answers with result code 111, and its
 * result either selects index 0 or is passed up to this activity's caller.
 */
package com.evsalix.gamelib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.analysys.AnalysysAgent;
import com.google.android.material.tabs.TabLayout;
import com.evsalix.gamelib.adapter.FragmentAdapter;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.GameInfo;
import com.evsalix.gamelib.fragment.MyFragment;
import com.evsalix.gamelib.fragment.TemplateSquareFragment;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.shared.resources.ColorIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomTemplateActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = CustomTemplateActivity.class.getSimpleName();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout searchLayout;
    private ImageView backButton;
    private List<Fragment> fragments = new ArrayList<>();
    private MyFragment myFragment;
    private TemplateSquareFragment templateSquareFragment;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Empty-string defaults mean the fragments get non-null ids even when the intent has no
     * extras.
     */
    private String uuid = "";
    private String instanceKey = "";
    /**
     * Kept current by the mine fragment's count callback, so each search launch carries the latest
     * count.
     */
    private int createdNum;
    private GameInfo gameInfo;
    /**
     * 3 opens square sub-page 0, 4 opens square sub-page 1, and 5 opens the search screen; any
     * other value does nothing. It is reset to -1 after the first `onResume`.
     */
    private int pageType;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_custom_template);
        // `initData` must run first, because `setListener` uses the views and fragments it
        // creates.
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pageType==3) {
            viewPager.setCurrentItem(1);
            templateSquareFragment.selectPage(0);
        }else if (pageType==4) {
            viewPager.setCurrentItem(1);
            // Unlike case 3, the sub-page selection here is posted 100 ms later instead of being
            // made immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    templateSquareFragment.selectPage(1);
                }
            },100);

        }else if (pageType==5){
            // Unlike the search button, this launch also passes the keyword and `pageType` 5 to
            // the search screen.
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            bundle.putInt("createdNum", createdNum);
            bundle.putSerializable("game_info", gameInfo);
            bundle.putString("keyword", keyword);
            bundle.putInt("pageType", pageType);
            ActivityNavigator.startActivityForResult(this, TemplateSearchActivity.class, 111, bundle);
        }
        // Clearing the value means returning to this screen, for example from search, does not
        // repeat the jump.
        pageType=-1;
    }

    @Override
    protected void initData() {
        backButton = findViewById(ViewIds.iv_custom_template_back);
        tabLayout = findViewById(ViewIds.tab_custom_template);
        searchLayout = findViewById(ViewIds.ll_custom_template_search);
        viewPager = findViewById(ViewIds.vp_custom_template);

        // Without extras `pageType` stays 0, so `onResume` makes no jump.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            uuid = bundle.getString("uuid","");
            instanceKey = bundle.getString("instanceKey","");
            gameInfo = (GameInfo) bundle.getSerializable("game_info");
            pageType = bundle.getInt("pageType",0);
            keyword = bundle.getString("keyword","");
        }

        myFragment = new MyFragment();
        myFragment.setUuid(uuid);
        myFragment.setInstanceKey(instanceKey);
        myFragment.setGameInfo(gameInfo);


        templateSquareFragment = new TemplateSquareFragment();
        templateSquareFragment.setUuid(uuid);
        templateSquareFragment.setInstanceKey(instanceKey);
        templateSquareFragment.setGameInfo(gameInfo);

        // The order of these adds fixes the page indexes (mine at 0, square at 1), and `tabTitles`
        // is filled in the same order so each title matches its page.
        fragments.add(myFragment);
        fragments.add(templateSquareFragment);

        tabTitles.add("我的");
        tabTitles.add("模板广场");

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),fragments,tabTitles));
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets a custom text view in place of the default label; `createTabView` styles
        // index 0 as selected because the pager starts there.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt!=null){
                tabAt.setCustomView(createTabView(i));
            }
        }

    }

    private void setListener() {
        backButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        myFragment.setListener(new MyFragment.CountListener() {
            @Override
            public void onCountChanged(int num) {
                // Stored so the next search launch can pass it on, and forwarded at once to the
                // square fragment.
                createdNum = num;
                if (templateSquareFragment!=null){
                    templateSquareFragment.setCreatedNum(num);
                }
            }

            @Override
            public void onMessage(String message) {
                if (templateSquareFragment!=null){
                    templateSquareFragment.setDefaultText(message);
                }
            }
        });

        templateSquareFragment.setListener(new TemplateSquareFragment.CreateRequestListener() {
            @Override
            public void onCreateRequested() {
                // A create request from the square page switches to index 0 and resets the mine
                // fragment to its first inner page.
                viewPager.setCurrentItem(0);
                if (myFragment != null) {
                    myFragment.setCurrentPage(0);
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in sync with the tab, then restyles the tab as selected: 55 px
                // text in the accent colour, against 40 px and 40 % white when unselected.
                viewPager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    ((TextView) customView).setTextSize(TypedValue.COMPLEX_UNIT_PX, 55);
                    ((TextView) customView).setTextColor(getResources().getColor(ColorIds.blue_00eada));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    ((TextView) customView).setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
                    ((TextView) customView).setTextColor(getResources().getColor(ColorIds.white_40_percent));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Both pages log the same event name, told apart by `btn_name`; game area and name
                // are added only when `gameInfo` is present.
                if (i==0) {
                    Map<String, Object> parmas = new HashMap<>();
                    parmas.put("btn_name", "我的");
                    parmas.put("page_name", "自定义大厅");
                    if (gameInfo != null){
                        parmas.put("game_area", gameInfo.getArea());
                        parmas.put("game_name", gameInfo.getGameName());
                    }
                    AnalysysAgent.track(CustomTemplateActivity.this, "set_oneself_surface", parmas);
                }else if (i==1){
                    Map<String, Object> parmas = new HashMap<>();
                    parmas.put("btn_name", "模板广场");
                    parmas.put("page_name", "自定义大厅");
                    if (gameInfo != null){
                        parmas.put("game_area", gameInfo.getArea());
                        parmas.put("game_name", gameInfo.getGameName());
                    }
                    AnalysysAgent.track(CustomTemplateActivity.this, "set_oneself_surface", parmas);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private View createTabView(int currentPosition) {
        // Inflated with no parent, because the TabLayout attaches the view itself through
        // `setCustomView`.
        View tabView = LayoutInflater.from(this).inflate(LayoutIds.tab_template_text, null);
        TextView tab_view = tabView.findViewById(ViewIds.tv_template_tab);
        tab_view.setText(tabTitles.get(currentPosition));
        // Index 0 starts with the selected style because the pager opens on index 0 and
        // `onTabSelected` only fires on later changes.
        if (currentPosition == 0) {
            tab_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 55);
            tab_view.setTextColor(getResources().getColor(ColorIds.blue_00eada));
        } else {
            tab_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            tab_view.setTextColor(getResources().getColor(ColorIds.white_40_percent));
        }
        return tabView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==ViewIds.iv_custom_template_back){
            finish();
        }else if (view.getId()==ViewIds.ll_custom_template_search){
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("btn_name", "搜索");
            parmas.put("page_name", "自定义大厅");
            if (gameInfo != null){
                parmas.put("game_area", gameInfo.getArea());
                parmas.put("game_name", gameInfo.getGameName());
            }
            // The search button logs the same event name as the pages, with `btn_name` set to the
            // search label.
            AnalysysAgent.track(CustomTemplateActivity.this, "set_oneself_surface", parmas);
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            bundle.putInt("createdNum", createdNum);
            bundle.putSerializable("game_info", gameInfo);
            ActivityNavigator.startActivityForResult(this, TemplateSearchActivity.class, 111, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, and `data` is assumed to be
        // non-null whenever it equals 111.
        if (resultCode==111){
            Bundle bundle = data.getExtras();
            if (bundle!=null){
                int create_type = bundle.getInt("create_type",-1);
                // `create_type` 5 stays here and shows the mine page. Any other value, including a
                // missing one that reads as -1, is forwarded to the caller with result 111 and
                // this screen closes.
                if (create_type==5){
                    //跳转到“我的”
                    viewPager.setCurrentItem(0);
                    if (myFragment != null) {
                        myFragment.setCurrentPage(0);
                    }
                }else {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(111, intent);
                    finish();
                }
            }
        }
    }
}
