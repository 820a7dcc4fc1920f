/*
 * Passes a click to the static BTVColumnAdapter.onSubChannelClick, together with the adapter and
 * the ChannelModel captured at creation.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import com.bravero.module.info.model.ChannelModel;

final class BtvColumnClickListener implements View.OnClickListener {
    private final BTVColumnAdapter adapter;
    private final ChannelModel model;

    private BtvColumnClickListener(BTVColumnAdapter adapter, ChannelModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * With the constructor private, this is the only way to build the listener; each call returns
     * a new instance.
     */
    public static View.OnClickListener create(BTVColumnAdapter adapter,
                                              ChannelModel model) {
        return new BtvColumnClickListener(adapter, model);
    }

    @Override public void onClick(View view) {
        BTVColumnAdapter.onSubChannelClick(adapter, model, view);
    }
}
