/*
 * Routes a click to LikeChannelAdapter.onChannelItemClick with the channel captured at creation
 * and the clicked view.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import com.bravero.module.info.model.ChannelModel;

final class LikeChannelItemClickListener implements View.OnClickListener {
    private final LikeChannelAdapter adapter;
    private final ChannelModel model;

    private LikeChannelItemClickListener(LikeChannelAdapter adapter,
                                         ChannelModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * The private constructor makes this the only way in; each call returns a new listener.
     */
    public static View.OnClickListener create(LikeChannelAdapter adapter, ChannelModel model) {
        return new LikeChannelItemClickListener(adapter, model);
    }

    @Override public void onClick(View view) {
        adapter.onChannelItemClick(model, view);
    }
}
