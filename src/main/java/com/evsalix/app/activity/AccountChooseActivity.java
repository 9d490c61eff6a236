/*
 * Lets the user pick one of their game accounts for a given game and returns it to the caller.
 * initData reads the game id from the useGameUuid extra and builds the adapter; each onResume
 * reloads the stored accounts for the saved user code, reverses them, moves the first default
 * account that lists that game among its used games to the top, and toggles an empty view. Tapping
 * an item returns that account with result code 1001 and closes the page; the add button routes to
 * login, the protocol page or account creation.
 */
package com.evsalix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.adapter.AccountChooseAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.widget.BuriedImageView;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.AccountsInfo;
import com.evsalix.gamelib.bean.UserAccountInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;
import com.evsalix.gamelib.widget.DensityUtils;

import lib.app.core.common.SettingPrefs;
import app.common.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountChooseActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AccountChooseActivity.class.getSimpleName();
    private ImageView closeButton;
    private BuriedImageView addButton;
    private RecyclerView recyclerView;
    private ConstraintLayout emptyView;
    private AccountChooseAdapter adapter;
    private List<UserAccountInfo> accountList = new ArrayList<>();

    /**
     * Stays empty when the intent has no extras, so only a used-game entry equal to the empty
     * string could match it.
     */
    private String selectedGameUuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_choose_new);

        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String info = SettingPrefs.getGameAccountInfo();
        // With an empty stored string, accountList keeps its last value and only the empty-view
        // toggle below runs.
        if (!info.equals("")) {
            List<AccountsInfo> infos = JSON.parseArray(info, AccountsInfo.class);
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).getUsercode().equals(SpUtil.getString("anyGameUserCode", ""))) {
                    // A null account list becomes a new empty list, so reverse and the loops below
                    // do not get null from this entry.
                    accountList = infos.get(i).getAccountList() != null ? infos.get(i).getAccountList() : new ArrayList<UserAccountInfo>();
                    // Because the list comes from a fresh parse each time, reversing on every
                    // onResume does not undo an earlier reversal.
                    Collections.reverse(accountList);
                    break;
                }
            }
            // Move the default account that was used for the selected game to the top
            boolean found = false;
            // Example: for [A, B, C] where C is the default and lists the selected game, add(0, C)
            // gives [C, A, B, C], and remove(3) drops the old C, leaving [C, A, B].
            for (int i = 0; i < accountList.size(); i++) {
                // Only accounts whose default flag equals 1 are candidates for the move.
                if (accountList.get(i).getDefaultAccount() == 1) {
                    if (accountList.get(i).getUsedGames() != null) {
                        for (int j = 0; j < accountList.get(i).getUsedGames().size(); j++) {
                            if (null == accountList.get(i).getUsedGames().get(j)) {
                                // A null game id is skipped and the remaining games are checked.
                                continue;
                            }
                            if (accountList.get(i).getUsedGames().get(j).equals(selectedGameUuid)) {
                                accountList.add(0, accountList.get(i));
                                // i + 1 because inserting at index 0 shifted the original element
                                // one place to the right.
                                accountList.remove(i + 1);
                                found = true;
                                break;
                            }
                        }
                    }
                }
                // Stops after the first move, so at most one account is moved to the top.
                if (found) {
                    break;
                }
            }
            if (adapter != null) {
                adapter.setData(accountList);
            }
        }

        // Runs even when nothing was stored, so a visit with no saved data shows the empty view.
        if (accountList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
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
        AnalysysAgent.pageView(this, "账号列表页_选区");
        closeButton = findViewById(R.id.btn_choose_close);
        addButton = findViewById(R.id.btn_choose_go_create);
        recyclerView = findViewById(R.id.rv_choose_account_list);
        emptyView = findViewById(R.id.constraint_no_account);

        addButton.setPageName("账号列表页_选区");
        addButton.setBtnName("添加");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedGameUuid = bundle.getString("useGameUuid", "");
        }

        // The adapter is built after the game id is read, so it receives the selected id rather
        // than the empty default.
        adapter = new AccountChooseAdapter(this, accountList, selectedGameUuid);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearItemDecoration(0, DensityUtils.dpToPx(this, 5.0F)));
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        closeButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Keeps accountList pointing at the adapter's current list, so item clicks below index the
        // same list the adapter shows.
        adapter.setSelectionChangeListener(new AccountChooseAdapter.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged(int position, List<UserAccountInfo> list) {
                accountList = list;
            }
        });

        adapter.setItemClickListener(new AccountChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is used directly as an index, so accountList must stay in step with the
                // adapter's items.
                if (accountList != null) {
                    Bundle bundle = new Bundle();
                    // The account goes into a nested bundle under choosedAccount, so the caller
                    // must read that extra and then toUseAccount.
                    bundle.putSerializable("toUseAccount", (Serializable) accountList.get(position));
                    Intent intent = new Intent();
                    intent.putExtra("choosedAccount", bundle);
                    setResult(1001, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_close:
                finish();
                break;

            case R.id.btn_choose_go_create:
                if (!FastClickGuard.isFastDoubleClick(R.id.btn_choose_go_create)) {
                    if (isLogin()) {
                        if (AppPrefs.isAccountProtocolWindowShown()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("from_page", "选区");
                            ActivityNavigator.startActivityWithExtras(AccountChooseActivity.this, AccountProtocolActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("from_page", "选区");
                            ActivityNavigator.startActivityWithExtras(AccountChooseActivity.this, AccountCreateActivity.class, bundle);
                        }

                    } else {
                        // As on the account list page, a user who is not logged in is sent to
                        // login and this page closes.
                        ActivityNavigator.startActivity(AccountChooseActivity.this, LoginActivity.class);
                        finish();
                    }
                }
                break;
        }
    }
}
