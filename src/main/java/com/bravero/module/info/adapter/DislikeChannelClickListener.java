/*
 * Sends a click on a disliked channel to DislikeChannelAdapter.onChannelClick, with the channel
 * model captured at creation and the clicked view.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import com.bravero.module.info.model.ChannelModel;

final class DislikeChannelClickListener implements View.OnClickListener {
    private final DislikeChannelAdapter adapter;
    private final ChannelModel model;

    private DislikeChannelClickListener(DislikeChannelAdapter adapter,
                                        ChannelModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * The private constructor leaves this factory as the only entry point; each call returns a new
     * listener.
     */
    public static View.OnClickListener create(DislikeChannelAdapter adapter,
                                              ChannelModel model) {
        return new DislikeChannelClickListener(adapter, model);
    }

    @Override public void onClick(View view) {
        adapter.onChannelClick(model, view);
    }
}
