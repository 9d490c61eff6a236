/*
 * Shows one news item passed in the launching intent's extras and renders its HTML body. For items
 * whose sign flag is 0 it asks DeletePresenter to delete the record, with a loading indicator that
 * onResultAck hides. The single action button is shown only for link types 1 and 2. onClick reads
 * the same newsInfo field that onResume fills to decide which screen to open, so clicks do nothing
 * while no item has been found.
 */
package com.evsalix.app.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.bean.NewsListInfo;
import com.evsalix.app.presenter.DeletePresenter;
import com.evsalix.app.view.ResultAckListener;
import com.evsalix.gamelib.tcp.ActivityNavigator;

public class NewsDetailsActivity extends BaseActivity<DeletePresenter> implements ResultAckListener, View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private Button actionButton2;
    /**
     * Set in onResume from the extras; stays null when the extras lack "newsListInfo", and onClick
     * checks for that.
     */
    private NewsListInfo newsInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        initTitleRes(R.string.activity_news_details, 1);
        initData();
        setListener();
    }

    protected void initData() {
        titleView = findViewById(R.id.details_title);
        contentView = findViewById(R.id.details_content);
        actionButton2 = findViewById(R.id.add_to_play);
    }

    private void setListener(){
        actionButton2.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the views are refilled each time the screen comes back to the
        // front.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle){
            newsInfo = (NewsListInfo)bundle.getSerializable("newsListInfo");
            if (null != newsInfo){
                if (newsInfo.getAppLinkType() == 1 || newsInfo.getAppLinkType() == 2){
                    actionButton2.setVisibility(View.VISIBLE);
                }else {
                    actionButton2.setVisibility(View.GONE);
                }
                titleView.setText(newsInfo.getTitle());
                // Html.fromHtml turns the stored markup into styled text, so tags are rendered
                // rather than shown literally.
                Spanned text = Html.fromHtml(newsInfo.getContent());
                contentView.setText(text);
                // A sign flag of 0 triggers the delete request. The loading view stays up until
                // onResultAck, which hides it whatever the result code is.
                if (newsInfo.getIsSign() == 0){

                    presenter.deleteRecord(newsInfo.getId());
                    showLoading(false);
                }
            }
        }
    }

    @Override
    protected DeletePresenter createPresenter() {
        return new DeletePresenter();
    }

    @Override
    public void onResultAck(int code, String msg) {
        hideLoading();
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_to_play:
                if (null != newsInfo){
                    if (newsInfo.getAppLinkType() == 1){
                        //类型表现为推荐
                        if (newsInfo.getAppLinkModule() == 1){
                            Bundle bundle = new Bundle();
                            // For modules 1 and 2, appLinkUrl must hold a decimal integer: "42"
                            // becomes id 42, and any other text makes Integer.parseInt throw
                            // NumberFormatException.
                            bundle.putInt("id", Integer.parseInt(newsInfo.getAppLinkUrl()));
                            bundle.putString("title", newsInfo.getTitle());
                            ActivityNavigator.open(this, RecommendActivity.class, bundle);
                        }else if (newsInfo.getAppLinkModule() == 2){
                            //类型表现为专题
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", Integer.parseInt(newsInfo.getAppLinkUrl()));
                            bundle.putString("title", newsInfo.getTitle());
                            ActivityNavigator.open(this, SpecialActivity.class, bundle);
                        }else if (newsInfo.getAppLinkModule() == 3){
                            Bundle bundle = new Bundle();
                            // Module 3 passes the link text unchanged as a "uuid" string; a module
                            // value other than 1, 2 or 3 opens nothing.
                            bundle.putString("uuid", newsInfo.getAppLinkUrl());
                            ActivityNavigator.open(this, GameDetailActivity.class, bundle);
                        }
                    }else if (newsInfo.getAppLinkType() == 2){
                        // Link type 2 treats appLinkUrl as a web address and hands it to
                        // LoadUrlActivity under "url_web".
                        Bundle bundle = new Bundle();
                        bundle.putString("url_web", newsInfo.getAppLinkUrl());
                        ActivityNavigator.open(this, LoadUrlActivity.class, bundle);
                    }

                }
                break;
        }
    }
}
