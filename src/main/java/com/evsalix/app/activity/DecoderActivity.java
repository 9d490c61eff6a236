/*
 * Lists four decoding mode names as a vertical list under a fixed title. initData builds a
 * PadDecoderTypeAdapter over the names array and attaches it with a linear layout manager and an
 * item decoration. The 14 dp spacing is converted to pixels for the current screen density.
 */
package com.evsalix.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsalix.app.R;
import com.evsalix.app.adapter.PadDecoderTypeAdapter;
import com.evsalix.app.base.BaseActivity;
import com.evsalix.app.base.BasePresenter;
import com.evsalix.app.widget.LinearItemDecoration;
import com.evsalix.gamelib.widget.DensityUtils;

public class DecoderActivity extends BaseActivity {

    private RecyclerView typeRecyclerView;
    /**
     * Array order is row order: the adapter gets the array as-is, so index 0 is the first row.
     */
    private String[] modeNames = {"自动模式", "模式一", "模式二", "模式三"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoder);
        initTitleText("解码模式", 1);
        initData();
    }

    protected void initData() {
        typeRecyclerView = findViewById(R.id.type_recyclerView);
        PadDecoderTypeAdapter mAdapter = new PadDecoderTypeAdapter(this, modeNames);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // DensityUtils turns 14 dp into pixels, so the spacing keeps its physical size across
        // screen densities.
        typeRecyclerView.addItemDecoration(new LinearItemDecoration(0, DensityUtils.dpToPx(this, 14.0F)));
        typeRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }
}
