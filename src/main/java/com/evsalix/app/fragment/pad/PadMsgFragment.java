/*
 * Hosts three message-list pages in a tabbed ViewPager and shows a detail panel for whichever
 * message a page reports as clicked. initView builds the tab labels and the page fragments as two
 * lists in matching order and hands both to FragmentAdapter. initListener then takes the pages
 * back out by index and registers this fragment as each page's listener, so it must run after
 * initView. The three item callbacks fill the same title, time and HTML-content views. The back
 * button pops this fragment's back-stack entry by its tag.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.util.FragmentSwitcher;
import com.evsalix.app.util.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PadMsgFragment extends BaseFragment implements View.OnClickListener, MsgList1Fragment.Msg1ItemListener,MsgList2Fragment.Msg2ItemListener,MsgList3Fragment.Msg3ItemListener {
  /**
   * Doubles as the back-stack name that onClick pops inclusively, so it must match the name the
   * fragment was shown under.
   */
  private static final String TAG = PadMsgFragment.class.getSimpleName();
  private ViewPager viewPager;
  private TabLayout tabLayout;
  /**
   * Index-aligned with labelList: the page at position i gets the label at position i, so both
   * lists must be changed together.
   */
  private List<Fragment> fragmentList = new ArrayList<>();
  private List<GameLabelInfo> labelList = new ArrayList<>();
  private FragmentAdapter pagerAdapter;
  private ImageButton backButton6;
  private LinearLayout detailLayout;
  private TextView titleText5;
  private TextView timeText;
  private TextView contentText;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // rootView is the inherited field that initView and initListener read, so it has to be
    // assigned before either runs.
    rootView = inflater.inflate(R.layout.fragment_interface_pad_msg, container, false);
    initView();
    initListener();
    return rootView;
  }

  protected void initView() {
    backButton6 = rootView.findViewById(R.id.ib_back6);
    tabLayout = rootView.findViewById(R.id.tl_pad_msg);
    viewPager = rootView.findViewById(R.id.vp_pad_msg);
    detailLayout = rootView.findViewById(R.id.ll_msg_detail);
    titleText5 = rootView.findViewById(R.id.tv_content_title5);
    timeText = rootView.findViewById(2131297958);
    contentText = rootView.findViewById(R.id.tv_content);

    viewPager.setCurrentItem(0);
   GameLabelInfo info = new GameLabelInfo();
    info.setName("全部消息");
    GameLabelInfo info1 = new GameLabelInfo();
    info1.setName("已读");
    GameLabelInfo info2 = new GameLabelInfo();
    info2.setName("未读");
    // Both lists are fields that outlive the view, so clearing them first keeps a second initView
    // from growing them to six entries and breaking the index alignment.
    labelList.clear();
    fragmentList.clear();
    labelList.add(info);
    labelList.add(info1);
    labelList.add(info2);

    fragmentList.add(new MsgList1Fragment());
    fragmentList.add(new MsgList2Fragment());
    fragmentList.add(new MsgList3Fragment());
    // The child fragment manager is used because the pages live inside this fragment rather than
    // directly in the activity.
    pagerAdapter = new FragmentAdapter(getChildFragmentManager(),getContext(), fragmentList, labelList);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOffscreenPageLimit(0);
    // Builds the tab strip from the adapter's pages and links tab selection to page swipes.
    tabLayout.setupWithViewPager(viewPager);
    // The detail panel stays hidden until one of the item callbacks below makes it visible.
    detailLayout.setVisibility(View.GONE);
    // Posted so the margins are applied after the TabLayout has been laid out and its tab views
    // exist.
    tabLayout.post(() -> ViewSizeUtil.setTabMargins(tabLayout, 16, 16));
  }

  private void initListener() {
    backButton6.setOnClickListener(this);

    // The casts depend on the order set in initView: index 0 is MsgList1Fragment, 1 is
    // MsgList2Fragment, 2 is MsgList3Fragment.
    MsgList1Fragment fragment = (MsgList1Fragment) fragmentList.get(0);
    fragment.setConfirmListener(this);

    MsgList2Fragment fragment2 = (MsgList2Fragment) fragmentList.get(1);
    fragment2.setConfirmListener(this);

    MsgList3Fragment fragment3 = (MsgList3Fragment) fragmentList.get(2);
    fragment3.setConfirmListener(this);
  }

  @Override
  protected BasePresenter createPresenter() {
    // Returns no presenter; nothing in this fragment calls one.
    return null;
  }

  @Override
  public void onPageLoaded() {

  }

  @Override
  public void onClick(View v) {
    // Only the back button has this fragment as its click listener.
    switch (v.getId()) {
      case R.id.ib_back6:
        FragmentSwitcher.closeFragment(Objects.requireNonNull(getActivity()), TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        break;
    }
  }

  @Override
  public void onItemClick3(int pos, NewsListInfo newsListInfo) {
    // Each of the three list callbacks runs these same steps, ignores pos, and overwrites whatever
    // detail was shown before.
    hideLoading();
    detailLayout.setVisibility(View.VISIBLE);
    titleText5.setText(newsListInfo.getTitle());
    timeText.setText(String.format("发布时间：%s", newsListInfo.getCreateTimeStr()));
    // Converts the message's HTML markup into styled text so tags render as formatting instead of
    // literal text.
    Spanned spanned = Html.fromHtml(newsListInfo.getContent());
    contentText.setText(spanned);
  }

  @Override
  public void onItemClick2(int pos, NewsListInfo newsListInfo) {
    hideLoading();
    detailLayout.setVisibility(View.VISIBLE);
    titleText5.setText(newsListInfo.getTitle());
    timeText.setText(String.format("发布时间：%s", newsListInfo.getCreateTimeStr()));

    Spanned spanned = Html.fromHtml(newsListInfo.getContent());
    contentText.setText(spanned);
  }

  @Override
  public void onItemClick(int pos, NewsListInfo newsListInfo) {
    hideLoading();
    detailLayout.setVisibility(View.VISIBLE);
    titleText5.setText(newsListInfo.getTitle());
    timeText.setText(String.format("发布时间：%s", newsListInfo.getCreateTimeStr()));

    Spanned spanned = Html.fromHtml(newsListInfo.getContent());
    contentText.setText(spanned);
  }
}
