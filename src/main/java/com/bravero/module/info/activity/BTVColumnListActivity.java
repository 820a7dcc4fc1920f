/*
 * Pairs a vertical list of BTV channels with a three-column grid of columns for the chosen
 * channel. The channel adapter is filled once from ChannelListLoader.getChannels(true). Its select
 * listener hands each chosen channel model to the column adapter through setChannel, which drives
 * what the grid shows. The toolbar title comes from the cname extra, with BTV栏目 as the fallback.
 */
package com.bravero.module.info.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.adapter.BTVColumnAdapter;
import com.bravero.module.info.adapter.BTVColumnListAdapter;
import com.bravero.module.info.manager.ChannelListLoader;

import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.decoration.SpacingItemDecoration;
import common.utils.widget.base.BaseActivity;

/**
 * BTV栏目列表页
 */

public class BTVColumnListActivity extends BaseActivity {

    private RecyclerView channelRecyclerView;
    BTVColumnAdapter columnAdapter;
    private RecyclerView columnRecyclerView;
    private String channelName;
    private BTVColumnListAdapter channelAdapter;

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_btvcolumn_list);
        ActionLogger.logAction("BTVallcolumn_show");

        if (getIntent() != null) {
            // A missing extra gives null here, which the empty check below turns into the default
            // title.
            channelName = getIntent().getStringExtra("cname");
        }

        if (TextUtils.isEmpty(channelName)) {
            channelName = "BTV栏目";
        }

        TextView toolbar_title = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        toolbar_title.setText(channelName);

        findViewById(AppResources.IdRes.layout_back).setOnClickListener((v)->{
            onBackPressed();
        });

        channelRecyclerView = (RecyclerView) findViewById(AppResources.IdRes.rv_channel);
        columnRecyclerView = (RecyclerView) findViewById(AppResources.IdRes.rv_column);

        channelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        columnRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The channel list is read once here, and this screen never reloads it.
        channelAdapter = new BTVColumnListAdapter(this, ChannelListLoader.getChannels(true));
        columnAdapter = new BTVColumnAdapter(this);
        // Only the last spacing argument is non-zero: a 40dp gap converted to pixels for the
        // current screen density.
        columnRecyclerView.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 0, BTimeUtils.ResourceCompat.dpToPx(40.0F)));
        // 选中频道后刷新对应栏目
        channelAdapter.setSelectListener(model -> columnAdapter.setChannel(model));
        channelRecyclerView.setAdapter(channelAdapter);
        columnRecyclerView.setAdapter(columnAdapter);
    }


}
