/*
 * Hands a click to the static BTVColumnListAdapter.selectChannel, with the adapter, the
 * ChannelModel captured at creation and the clicked view.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import com.bravero.module.info.model.ChannelModel;

final class BtvColumnListClickListener implements View.OnClickListener {
    private final BTVColumnListAdapter adapter;
    private final ChannelModel model;

    private BtvColumnListClickListener(BTVColumnListAdapter adapter, ChannelModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * With the constructor private, this is the only way to build the listener; each call returns
     * a new instance.
     */
    public static View.OnClickListener create(BTVColumnListAdapter adapter,
                                              ChannelModel model) {
        return new BtvColumnListClickListener(adapter, model);
    }

    @Override public void onClick(View view) {
        BTVColumnListAdapter.selectChannel(adapter, model, view);
    }
}
