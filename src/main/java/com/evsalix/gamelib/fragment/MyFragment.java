/*
 * Shows two child pages in a tabbed ViewPager, one for created templates at index 0 and one for
 * uploads at index 1, and keeps a row of action buttons in step with the visible page.
 * onCreateView builds both child fragments and gives them the uuid, instance key and game info
 * stored by the setters. It then wires their callbacks so that counts and default text flow into
 * the tab titles, into the other page and into an optional CountListener. The per-page flags
 * createMode and uploadMode choose which buttons show, and each page switch applies them again.
 * Call the setters before the view is created, because bindViews reads their values only once.
 */
package com.evsalix.gamelib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.analysys.AnalysysAgent;
import com.google.android.material.tabs.TabLayout;
import com.evsalix.gamelib.adapter.FragmentAdapter;
import com.evsalix.gamelib.base.BaseFragment;
import com.evsalix.gamelib.bean.GameInfo;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MyFragment extends BaseFragment {
    private static final String TAG = MyFragment.class.getSimpleName();
    private TabLayout tabLayout;
    private Button createButton;
    private Button batchButton;
    private Button cancelButton;
    private ViewPager viewPager;
    private MyCreateFragment createFragment;
    private MyUploadFragment uploadFragment;
    private FragmentAdapter pagerAdapter;
    /**
     * Per-page batch flags: 1 means that page is in batch-selection mode and 0 means normal. The
     * page-change listener reads them to restore the right button set.
     */
    private int createMode;
    private int uploadMode;
    /**
     * These hold the last counts reported by the child pages. A count of zero stops batch mode
     * from starting on that page, and createCount also caps the create button at 20.
     */
    private int createCount;
    private int uploadCount;
    /**
     * fragments and titles are parallel lists. Index 0 is the create page and index 1 the upload
     * page, and the rest of the class uses these positions as literal numbers.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Both start as empty strings and are passed to the children as they stand when bindViews
     * runs. Setting them later does not reach the children.
     */
    private String uuid = "";
    private String instanceKey = "";
    private GameInfo gameInfo;
    private CountListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews must run before setListeners, because the listeners dereference the child
        // fragments, buttons and pager that bindViews assigns.
        View view = inflater.inflate(LayoutIds.fragment_my, container, false);
        bindViews(view);
        setListeners();
        // Loading starts here and ends in hideLoading, which either child's count callback calls.
        // The spinner therefore stays until the first page reports a count.
        showLoading(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindViews(View view) {
        tabLayout = view.findViewById(ViewIds.tab_mine);
        createButton = view.findViewById(ViewIds.bt_my_create);
        batchButton = view.findViewById(ViewIds.bt_my_batch);
        cancelButton = view.findViewById(ViewIds.bt_my_cancel);
        viewPager = view.findViewById(ViewIds.vp_mine);
        // context comes from BaseFragment. It is filled here only when unset and is later used for
        // analytics events and toasts.
        if (context == null) {
            context = this.getContext();
        }

        createFragment = new MyCreateFragment();
        createFragment.setInstanceUuid(getUuid());
        createFragment.setInstanceKey(instanceKey);
        createFragment.setGameInfo(gameInfo);
        uploadFragment = new MyUploadFragment();
        uploadFragment.setUuid(getUuid());
        uploadFragment.setInstanceKey(instanceKey);
        uploadFragment.setGameInfo(gameInfo);

        fragments.add(createFragment);
        fragments.add(uploadFragment);

        titles.add("我的创建");
        titles.add("我的上传");

        // The child fragment manager ties both pages to this fragment's lifecycle.
        // setupWithViewPager takes the tab labels from the adapter titles, which setPageTitle
        // rewrites later.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setListeners() {
        createFragment.setCountListener(new MyCreateFragment.TemplateCountListener() {
            @Override
            public void onListChanged() {
                if (uploadFragment != null) {
                    // A change in the created list makes the upload page reload its own data.
                    uploadFragment.refresh();
                }
            }

            @Override
            public void onCountChanged(int count) {
                // The create page's count feeds three places: the upload page, the outer listener
                // and the tab 0 label. With a count of 3, the label becomes "我的创建(3)".
                hideLoading();
                createCount = count;
                if (uploadFragment != null) {
                    uploadFragment.setCreatedCount(count);
                }

                if (listener != null) {
                    listener.onCountChanged(createCount);
                }

                if (pagerAdapter != null) {
                    pagerAdapter.setPageTitle(0, "我的创建(" + count + ")");
                }
            }

            @Override
            public void onDefaultChanged(String url) {
                // The new default text goes to the outer listener as a message and is copied onto
                // the upload page, so both pages show the same default.
                if (listener != null) {
                    listener.onMessage(url);
                }
                if (uploadFragment != null) {
                    uploadFragment.setDefaultText(url);
                }
            }
        });

        uploadFragment.setCallback(new MyUploadFragment.UploadCallback() {
            @Override
            public void onDefaultClick() {
                // Tapping the default on the upload page switches the pager to the create page.
                viewPager.setCurrentItem(0);
            }

            @Override
            public void onListEmpty() {
                // When the upload list empties there is nothing left to select, so upload batch
                // mode is cleared and the normal buttons return.
                uploadMode = 0;
                showNormalActions();
            }

            @Override
            public void onCountChanged(int count) {
                // Unlike the create count, the upload count only updates uploadCount and the tab 1
                // label; it is not forwarded to the outer listener.
                hideLoading();
                uploadCount = count;
                if (pagerAdapter != null) {
                    pagerAdapter.setPageTitle(1, "我的上传(" + count + ")");
                }
            }

            @Override
            public void onDefaultChanged(String message) {
                // This mirrors the create page's callback, so a default set from either side
                // reaches the listener and the other page.
                if (listener != null) {
                    listener.onMessage(message);
                }
                if (createFragment != null) {
                    createFragment.setDefaultText(message);
                }
            }
        });

        batchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The batch button acts on the visible page. It always logs the analytics event
                // first, adding area and game name only when gameInfo is set. It enters batch mode
                // only if that page has items. For example, with createCount 0 the event is logged
                // and the buttons stay unchanged.
                if (viewPager.getCurrentItem() == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "批量管理");
                    map.put("page_name", "我的创建");
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }
                    AnalysysAgent.track(context, "set_oneself_surface", map);

                    if (createCount == 0) {
                        return;
                    }

                    // The flag is set before the buttons change so that a later swipe back to this
                    // page restores the batch buttons.
                    createMode = 1;
                    showBatchActions();
                    if (createFragment != null) {
                        createFragment.setSelectionMode(1, new MyCreateFragment.SelectionListener() {
                        });
                    }
                } else if (viewPager.getCurrentItem() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "批量管理");
                    map.put("page_name", "我的上传");
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }
                    AnalysysAgent.track(context, "set_oneself_surface", map);

                    if (uploadCount == 0) {
                        return;
                    }

                    uploadMode = 1;
                    showBatchActions();
                    if (uploadFragment != null) {
                        uploadFragment.setEditMode(1, new MyUploadFragment.BatchListener() {
                        });
                    }
                }
            }
        });

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page name logged with the event follows the current tab, but the limit check
                // below uses createCount on either tab.
                int currentItem = viewPager.getCurrentItem();
                if (currentItem == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "创建新的");
                    map.put("page_name", "我的创建");
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }
                    AnalysysAgent.track(context, "set_oneself_surface", map);
                } else if (currentItem == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "创建新的");
                    map.put("page_name", "我的上传");
                    if (gameInfo != null) {
                        map.put("game_area", gameInfo.getArea());
                        map.put("game_name", gameInfo.getGameName());
                    }
                    AnalysysAgent.track(context, "set_oneself_surface", map);
                }

                // At most 20 created templates are allowed
                if (createCount < 20) {
                    finishWithResult();
                } else {
                    ToastUtil.show(context, "您的创建模板已达上限20套\n删除现有模板后新建");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets only the visible page's flag, so the other page keeps whatever
                // mode it was in.
                if (viewPager.getCurrentItem() == 0) {
                    createMode = 0;
                    showNormalActions();
                    if (createFragment != null) {
                        createFragment.setSelectionMode(0, new MyCreateFragment.SelectionListener() {
                        });
                    }
                } else if (viewPager.getCurrentItem() == 1) {
                    uploadMode = 0;
                    showNormalActions();
                    if (uploadFragment != null) {
                        uploadFragment.setEditMode(0, new MyUploadFragment.BatchListener() {
                        });
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection logs a page view and reapplies the button set from that
                // page's flag. A flag value other than 0 or 1 leaves the buttons as they were.
                if (position == 0) {
                    AnalysysAgent.pageView(context, "我的创建");
                    if (createMode == 1) {
                        showBatchActions();
                    } else if (createMode == 0) {
                        showNormalActions();
                    }
                } else if (position == 1) {
                    AnalysysAgent.pageView(context, "我的上传");
                    if (uploadMode == 1) {
                        showBatchActions();
                    } else if (uploadMode == 0) {
                        showNormalActions();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Returns to the caller with result code 111 and extra create_type set to 1, then finishes the
     * host activity. requireNonNull throws NullPointerException if this fragment is not attached.
     */
    public void finishWithResult() {
        Bundle bundle = new Bundle();
        bundle.putInt("create_type", 1);
        final Intent intent = new Intent();
        intent.putExtras(bundle);
        Objects.requireNonNull(this.getActivity()).setResult(111, intent);
        Objects.requireNonNull(this.getActivity()).finish();
    }

    /**
     * Normal and batch button sets are mutually exclusive. Cancel shows only in batch mode; batch
     * and create show only in normal mode.
     */
    private void showNormalActions() {
        cancelButton.setVisibility(View.GONE);
        batchButton.setVisibility(View.VISIBLE);
        createButton.setVisibility(View.VISIBLE);
    }

    private void showBatchActions() {
        cancelButton.setVisibility(View.VISIBLE);
        batchButton.setVisibility(View.GONE);
        createButton.setVisibility(View.GONE);
    }

    public void setCurrentPage(int position) {
        // Before onCreateView, viewPager is still null, so an early call is silently ignored.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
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

    public void setListener(CountListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the created-template count and default-text messages from either child page for the
     * host to display.
     */
    public interface CountListener {
        void onCountChanged(int count);

        void onMessage(String message);
    }
}
