/*
 * Shows a help screen with a list of help entries loaded through HelpPresenter, plus buttons for
 * suggestions, problem feedback, feedback records and an online service contact. The list is
 * requested on every onResume. onHelpListLoaded, called back by the presenter, hides the loading
 * indicator and hands the result to HelpAdapter. Every click goes through onClick, which drops
 * rapid repeat taps. For every button except back, a user who is not logged in is sent to
 * LoginActivity instead of the chosen destination.
 */
package com.evsalix.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.analysys.AnalysysAgent;
import com.evsalix.app.R;
import com.evsalix.app.adapter.HelpAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.presenter.HelpPresenter;
import com.evsalix.app.util.FastClickGuard;
import com.evsalix.app.view.HelpListListener;
import com.evsalix.app.widget.BuriedConstraintLayout;
import com.evsalix.app.widget.BuriedTextView;
import com.evsalix.app.widget.LoginActivity;
import com.evsalix.gamelib.bean.HelpInfo;
import com.evsalix.gamelib.tcp.ActivityNavigator;

import app.common.AppConfig;
import app.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity<HelpPresenter> implements HelpListListener, View.OnClickListener {

    private ImageView backImage2;
    private BuriedTextView feedbackRecordButton;

    private RecyclerView helpList;
    /**
     * Starts empty so the adapter can be built before any data arrives; onHelpListLoaded later
     * replaces this reference with the list it receives.
     */
    private List<HelpInfo> helpInfos = new ArrayList<>();
    private HelpAdapter adapter;

    private BuriedConstraintLayout suggestCollectLayout;
    private BuriedConstraintLayout feedbackLayout ;
    private BuriedConstraintLayout onlineServiceLayout ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492911);

        setStatusBarLayout(getWindow());
        applyStatusBarColor(this, 2131100008);

        initData();
        setListener();

        // Loading is shown here and cleared only in onHelpListLoaded, which answers the request
        // made in onResume.
        showLoading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a feedback or suggestion screen also
        // refreshes the list.
        presenter.loadHelpInfo();
    }

    @Override
    protected HelpPresenter createPresenter() {
        return new HelpPresenter();
    }

    protected void initData() {
        // Reports a page view to AnalysysAgent under the same page name that each tracked button
        // below is given.
        AnalysysAgent.pageView(this,"帮助与客服");

        backImage2 = findViewById(R.id.img_back2);

        feedbackRecordButton = findViewById(R.id.feedback_record);
        feedbackRecordButton.setBtnName("反馈记录");
        feedbackRecordButton.setPageName("帮助与客服");

        helpList = findViewById(R.id.help_list);

        suggestCollectLayout = findViewById(R.id.relativeLayout_opinion) ;
        feedbackLayout = findViewById(R.id.relativeLayout_feedback) ;
        onlineServiceLayout = findViewById(R.id.relativeLayout_service) ;

        suggestCollectLayout.setBtnName("意见征集");
        suggestCollectLayout.setPageName("帮助与客服");
        feedbackLayout.setBtnName("问题反馈");
        feedbackLayout.setPageName("帮助与客服");
        onlineServiceLayout.setBtnName("在线客服");
        onlineServiceLayout.setPageName("帮助与客服");

        // The adapter wraps the initially empty list, so rows appear only after setData in
        // onHelpListLoaded.
        adapter = new HelpAdapter(this, helpInfos);
        helpList.setLayoutManager(new LinearLayoutManager(this));
        helpList.setAdapter(adapter);

    }

    /**
     * Must run after initData because it uses the views looked up there.
     */
    private void setListener() {
        backImage2.setOnClickListener(this);
        feedbackRecordButton.setOnClickListener(this);

        suggestCollectLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        // Each branch first asks FastClickGuard about a repeat tap, keyed by that button's id, and
        // returns if it is one; only the back button skips the isLogin check.
        switch (v.getId()) {
            case R.id.img_back2:
                if (FastClickGuard.isFastDoubleClick(R.id.img_back2)) {
                    return;
                }
                finish();
                break;
            case R.id.relativeLayout_opinion:
                if (FastClickGuard.isFastDoubleClick(R.id.relativeLayout_opinion)) {
                    return;
                }
                if (isLogin()) {
                    ActivityNavigator.start(this, SuggestCollectActivity.class);
                } else {
                    ActivityNavigator.start(this, LoginActivity.class);
                }
                break;
            case R.id.relativeLayout_feedback:
                if (FastClickGuard.isFastDoubleClick(R.id.relativeLayout_feedback)) {
                    return;
                }
                if (isLogin()) {
                    ActivityNavigator.start(this, FeedbackActivity.class);
                } else {
                    ActivityNavigator.start(this, LoginActivity.class);
                }
                break;
            case R.id.relativeLayout_service:
                if (FastClickGuard.isFastDoubleClick(R.id.relativeLayout_service)) {
                    return;
                }
                if (isLogin()) {
                    openQqService(AppConfig.SIGNING_KEY);
                } else {
                    ActivityNavigator.start(this, LoginActivity.class);
                }
                break;
            case R.id.feedback_record:
                if (FastClickGuard.isFastDoubleClick(R.id.feedback_record)) {
                    return;
                }

                if (isLogin()) {
                    ActivityNavigator.start(this, FeedbackRecordActivity.class);
                } else {
                    ActivityNavigator.start(this, LoginActivity.class);
                }

                break;
        }
    }

    /**
     * Builds a URI by appending key to a fixed prefix and starts whichever activity handles it.
     * Returns true once the launch call succeeds, and false if startActivity throws, for example
     * when no installed app handles the URI.
     */
    public boolean openQqService(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onHelpListLoaded(int code, String message, List<HelpInfo> helpInfos) {
        hideLoading();
        // A non-zero code shows the server message instead; on success, a null list leaves the
        // current rows untouched.
        if (code == 0) {
            if (helpInfos != null) {
                this.helpInfos = helpInfos;
                adapter.setData(this.helpInfos);
            }
        } else {
            ToastUtil.show(this, message);
        }
    }

}
