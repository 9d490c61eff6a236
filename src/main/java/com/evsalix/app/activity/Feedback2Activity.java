/*
 * Shows the feedback layout under the feedback title and nothing more. No presenter is created,
 * and initData and onPageLoaded have empty bodies, so what the screen shows comes from the layout
 * and BaseActivity.
 */
package com.evsalix.app.activity;

import android.os.Bundle;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;

public class Feedback2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback2);
        initTitleRes(R.string.title_feedback, 1);
        initData();

    }

    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }
}
