/*
 * Passes a click on a channel item to the static BTVChannelAdapter.onChannelClick, together with
 * the adapter and the ChannelModel captured at creation.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import com.bravero.module.info.model.ChannelModel;

final class BtvChannelClickListener implements View.OnClickListener {
    private final BTVChannelAdapter adapter;
    private final ChannelModel model;

    private BtvChannelClickListener(BTVChannelAdapter adapter, ChannelModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * With the constructor private, this is the only way to build the listener; each call returns
     * a new instance.
     */
    public static View.OnClickListener create(BTVChannelAdapter adapter,
                                              ChannelModel model) {
        return new BtvChannelClickListener(adapter, model);
    }

    @Override public void onClick(View view) {
        BTVChannelAdapter.onChannelClick(adapter, model, view);
    }
}
