/*
 * Lists the user's liked channels in a two-column grid with a browse mode and an edit mode in
 * which items can be dragged to reorder. The mode lives in the tag of the complete/edit button:
 * null or "0" means browse and "1" means edit. Each toggle flips the tag, the adapter's edit mode,
 * the button text and the hint, then reloads the like list from ChannelManager into the adapter.
 * Dragging goes through an ItemTouchHelper whose ChannelItemTouchCallback wraps the same adapter.
 */
package com.bravero.module.info.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.adapter.ChannelAdapter;
import com.bravero.module.info.manager.ChannelManager;
import com.bravero.module.info.manager.ChannelItemTouchCallback;

import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.decoration.SpacingItemDecoration;
import common.utils.widget.base.BaseActivity;

@ReportName(name = "所有频道")
public class ChannelActivity extends BaseActivity {


    /**
     * Starts the screen with no extras; everything it shows comes from ChannelManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChannelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(AppResources.LayoutRes.activity_channel);
        ActionLogger.logAction("news_tab_allchannel_show");
        TextView toolbar_title = (TextView) findViewById(AppResources.IdRes.toolbar_title);
        findViewById(AppResources.IdRes.layout_back).setOnClickListener((v)->{
            onBackPressed();
        });
        toolbar_title.setText("所有频道");
        TextView tvComplete = (TextView) findViewById(AppResources.IdRes.tv_complete);
        TextView tvLikeTips = (TextView) findViewById(AppResources.IdRes.tv_like_tips);
        // On first show the tag is unset, so the browse hint is used.
        tvLikeTips.setText(tvComplete.getTag() == null || "0".equals(tvComplete.getTag()) ? "点击进入频道" : "长按可拖动排序");
        RecyclerView likeRecyclerView = (RecyclerView) findViewById(AppResources.IdRes.likeRecyclerView);
        likeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // With nested scrolling off, the grid scrolls with its parent instead of on its own.
        likeRecyclerView.setNestedScrollingEnabled(false);
        likeRecyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtils.dpToPx(18.0F), DensityUtils.dpToPx(16.0F)));
        ChannelAdapter likeAdapter = new ChannelAdapter(this, true, () -> {});
        // The touch callback works on likeAdapter, so drag moves act on the same data the grid
        // shows.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ChannelItemTouchCallback(likeAdapter));
        itemTouchHelper.attachToRecyclerView(likeRecyclerView);
        likeRecyclerView.setAdapter(likeAdapter);
        likeAdapter.setChannels(ChannelManager.getLikeList());
        // 在编辑与浏览模式间切换
        tvComplete.setOnClickListener((v)->{
            // Any tag other than null or "0" counts as edit mode, so this branch is the one that
            // leaves editing.
            if (tvComplete.getTag() != null && !"0".equals(tvComplete.getTag())) {
                likeAdapter.setEditMode(false);
                tvComplete.setTag("0");
                tvComplete.setText(AppResources.StringRes.edit);
            } else {
                likeAdapter.setEditMode(true);
                tvComplete.setTag("1");
                tvComplete.setText(AppResources.StringRes.complete);
            }
            tvLikeTips.setText(tvComplete.getTag() == null || "0".equals(tvComplete.getTag()) ? "点击进入频道" : "长按可拖动排序");
            // Reloading after every toggle refreshes the grid from ChannelManager in the new mode.
            likeAdapter.setChannels(ChannelManager.getLikeList());
        });
    }
}
