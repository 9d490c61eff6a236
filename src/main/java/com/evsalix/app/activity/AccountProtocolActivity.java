/*
 * Shows the account agreement page. Declining closes the page. Agreeing saves false through
 * AppPrefs.saveAccountProtocolWindow, opens AccountCreateActivity and closes this page.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.util.AppPrefs;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.widget.BuriedButton;
import com.evsalix.gamelib.tcp.ActivityNavigator;

/**
 * 账号协议页面
 */
public class AccountProtocolActivity extends BaseActivity implements View.OnClickListener {
    private Button declineButton;
    private BuriedButton agreeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_protocol);
        initData();
        setListener();
    }

    protected void initData() {
        declineButton = findViewById(R.id.decline_button);
        agreeButton = findViewById(R.id.agree_button);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Uses the same page-name prefix as the management page, followed by the caller's
            // "from_page" value, or only the prefix when that key is missing.
            String fromPage = "账号管理页_" + bundle.getString("from_page", "");
            AnalysysAgent.pageView(this, fromPage);
            agreeButton.setPageName(fromPage);
            agreeButton.setBtnName("账号协议同意按钮");
        }

    }

    private void setListener() {
        declineButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.decline_button:
                finish();
                break;
            case R.id.agree_button:
                // A repeat press reported by FastClickGuard is dropped, so only one create page
                // opens.
                if (FastClickGuard.isFastDoubleClick(R.id.agree_button)){
                    return;
                }
                // The flag is saved before navigating, so it is stored even though this page
                // finishes right after.
                AppPrefs.saveAccountProtocolWindow(false);
                ActivityNavigator.startActivity(this, AccountCreateActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
