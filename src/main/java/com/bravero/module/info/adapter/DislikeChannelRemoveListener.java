/*
 * On click, passes only the captured channel's cid to DislikeChannelAdapter.cancelDislike; the
 * clicked view is not used.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import com.bravero.module.info.model.ChannelModel;

final class DislikeChannelRemoveListener implements View.OnClickListener {
    private final DislikeChannelAdapter adapter;
    private final ChannelModel model;

    private DislikeChannelRemoveListener(DislikeChannelAdapter adapter, ChannelModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    public static View.OnClickListener create(DislikeChannelAdapter adapter,
                                              ChannelModel model) {
        return new DislikeChannelRemoveListener(adapter, model);
    }

    /**
     * The model is dereferenced only here, so a null model fails when clicked rather than when the
     * listener is created.
     */
    @Override public void onClick(View view) {
        adapter.cancelDislike(model.getCid());
    }
}
