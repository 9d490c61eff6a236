/*
 * Lists the notice entries passed in the intent. `noticeType` 1 takes the fail list and 2 takes
 * the cancel list from the serialized `TemplateNoticeInfo`, and either list feeds a vertical
 * RecyclerView. Any other type, or missing extras, leaves the list empty.
 */
package com.evsalix.gamelib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.gamelib.adapter.TemplateNoticeAdapter;
import com.evsalix.gamelib.base.BaseActivity;
import com.evsalix.gamelib.bean.TemplateNoticeInfo;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表
 */
public class NoticeActivity extends BaseActivity {

    private static final String TAG = NoticeActivity.class.getSimpleName();

    private ImageView backButton;
    private RecyclerView recyclerView;

    private TemplateNoticeAdapter adapter;
    private TemplateNoticeInfo noticeInfo;
    /**
     * This empty default is what the adapter receives when the extras, the notice info or a
     * matching `noticeType` is absent.
     */
    private List<TemplateNoticeInfo.DataBean.FailBean> noticeItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_notice);
        initData();
    }

    @Override
    protected void initData() {
        backButton = findViewById(ViewIds.iv_notice_back);
        recyclerView = findViewById(ViewIds.rv_template_notice);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            noticeInfo = (TemplateNoticeInfo) bundle.getSerializable("noticeInfo");
            if (noticeInfo!=null){
                // `noticeType` is read with a default of -1, so a missing extra matches neither
                // branch.
                if (bundle.getInt("noticeType", -1) == 1) {
                    noticeItems = noticeInfo.getData().getFail();
                }else if (bundle.getInt("noticeType", -1) == 2){
                    noticeItems = noticeInfo.getData().getCancel();
                }
            }

        }

        // The adapter is built once with the chosen list, and this screen never reloads the
        // entries it was given.
        adapter = new TemplateNoticeAdapter(this,noticeItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
