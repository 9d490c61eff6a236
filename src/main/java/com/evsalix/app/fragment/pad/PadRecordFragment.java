/*
 * Shows recharge and consume records as two tabs over a ViewPager on a tablet. initViews creates
 * the two child fragments and two labels in matching order, gives them to FragmentAdapter with the
 * child fragment manager and links the TabLayout to the pager. onDestroyView empties the lists so
 * that the next onCreateView again builds exactly two pages. The back button pops the back stack
 * through the TAG entry.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evsalix.app.R;
import com.evsalix.app.adapter.FragmentAdapter;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.bean.GameLabelInfo;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.util.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 平板充值与消费记录界面
 */
public class PadRecordFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = PadRecordFragment.class.getSimpleName();
    //Tab
    private TabLayout tabLayout;
    //viewpager
    private ViewPager viewPager;
    //充值Fragment
    private RechargeRecordFragment rechargeFragment;
    //消费Fragment
    private ConsumeRecordFragment consumeFragment;
    //fragment集合
    private List<Fragment> fragments = new ArrayList<>();
    //标签集合
    private List<GameLabelInfo> labels = new ArrayList<>();
    //返回按钮
    private ImageButton backButton8;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG,"oncreateview");
        rootView = inflater.inflate(R.layout.fragment_pad_record, container, false);
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG,"ondestroyview");
        // The lists are fields that outlive the view; without clearing them, the next initViews
        // would append a second pair and show four pages.
        fragments.clear();
        labels.clear();
        rechargeFragment = null;
        consumeFragment = null;
    }

    @Override
    public void onPageLoaded() {
    }

    @Override
    protected BasePresenter onDestroy2() {
        // Returns null, so this fragment supplies no presenter.
        return null;
    }

    protected void initViews() {
        context = getContext();
        backButton8 = rootView.findViewById(R.id.back_button_8);
        tabLayout = rootView.findViewById(R.id.tab_layout4);
        viewPager = rootView.findViewById(R.id.view_pager4);

        rechargeFragment = new RechargeRecordFragment();
        consumeFragment = new ConsumeRecordFragment();

        // The fragment order must match the label order: index 0 is the recharge page titled
        // "充值记录", and index 1 is the consume page titled "消费记录".
        fragments.add(rechargeFragment);
        fragments.add(consumeFragment);

        GameLabelInfo gameLibModel1 = new GameLabelInfo();
        gameLibModel1.setName("充值记录");

        GameLabelInfo gameLibModel2 = new GameLabelInfo();
        gameLibModel2.setName("消费记录");

        labels.add(gameLibModel1);
        labels.add(gameLibModel2);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), getContext(), fragments, labels));
        tabLayout.setupWithViewPager(viewPager);

        // Posted so that it runs after the tab layout has been laid out, passing margins of 140
        // and 140 to ViewSizeUtil.
        tabLayout.post(() -> ViewSizeUtil.setIndicatorMargin(tabLayout, 140, 140));
    }

    private void initListeners() {
        backButton8.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button_8) {
            // Pops the back stack down to and including the entry named TAG.
            FragmentSwitcher.popFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
