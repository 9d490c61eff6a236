/*
 * Shows the current user's game accounts in a list and offers a button to add one. onCreate builds
 * the views and the adapter around an empty list; each onResume reloads the stored JSON of all
 * users' accounts, picks the entry whose user code matches the saved anyGameUserCode, reverses its
 * account list and hands it to the adapter. The add button sends a logged-in user to the protocol
 * page or straight to account creation, depending on a stored flag, and anyone else to login.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.adapter.AccountAideAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.widget.BuriedImageView;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.AccountsInfo;
import com.evsalix.gamelib.bean.UserAccountInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import lib.app.core.common.SettingPrefs;
import app.common.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountAideActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AccountAideActivity.class.getSimpleName();
    private ImageView closeButton;
    private BuriedImageView addButton;
    private RecyclerView recyclerView;
    private AccountAideAdapter adapter;
    /**
     * Starts empty so the adapter built in initData has a list; onResume later replaces the
     * reference instead of filling this list.
     */
    private List<UserAccountInfo> accountList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_aide_new);

        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String info = SettingPrefs.getGameAccountInfo();
        Log.i(TAG, "onResume: " + info);
        // An empty stored string skips parsing, and a user code with no match also leaves the list
        // unchanged, so the previously shown accounts stay.
        if (!info.equals("")) {
            List<AccountsInfo> infos = JSON.parseArray(info, AccountsInfo.class);
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                    accountList = infos.get(i).getAccountList();
                    if (accountList != null) {
                        // Reverses in place so the last stored account comes first; a null list
                        // skips this and is passed to the adapter as it is.
                        Collections.reverse(accountList);
                    }
                    if (adapter != null) {
                        adapter.setData(accountList);
                    }
                    // Only the first entry matching the user code is used.
                    break;
                }
            }
        }
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    protected void initData() {
        AnalysysAgent.pageView(this, "账号列表页_我的");
        closeButton = findViewById(R.id.btn_close);
        addButton = findViewById(R.id.btn_go_create);
        recyclerView = findViewById(R.id.rv_account_list);

        addButton.setBtnName("添加");
        addButton.setPageName("账号列表页_我的");

        adapter = new AccountAideAdapter(this, accountList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        closeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;

            case R.id.btn_go_create:
                // Repeated taps in quick succession, tracked by this button's id, are ignored.
                if (!FastClickGuard.isFastDoubleClick(R.id.btn_go_create)) {
                    if (isLogin()) {
                        // The stored flag picks the destination: the protocol page when it reports
                        // the window as shown, account creation otherwise; both receive from_page
                        // set to 我的.
                        if (AppPrefs.isAccountProtocolWindowShown()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("from_page", "我的");
                            ActivityNavigator.startActivityWithExtras(AccountAideActivity.this, AccountProtocolActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("from_page", "我的");
                            ActivityNavigator.startActivityWithExtras(AccountAideActivity.this, AccountCreateActivity.class, bundle);
                        }
                    } else {
                        // Not logged in: the login page opens and this page closes, so going back
                        // does not return here.
                        ActivityNavigator.startActivity(AccountAideActivity.this, LoginActivity.class);
                        finish();
                    }
                }
                break;

        }
    }

}
