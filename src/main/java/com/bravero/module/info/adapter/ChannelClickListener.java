/*
 * Reports a click to ChannelAdapter.onChannelClick, with the item position stored at creation and
 * the clicked view.
 */
package com.bravero.module.info.adapter;

import android.view.View;

final class ChannelClickListener implements View.OnClickListener {
    private final ChannelAdapter adapter;
    /**
     * The position is final, so a rebound row needs a new listener to report a different position.
     */
    private final int position;

    private ChannelClickListener(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ChannelAdapter adapter, int position) {
        return new ChannelClickListener(adapter, position);
    }

    @Override public void onClick(View view) {
        adapter.onChannelClick(position, view);
    }
}
