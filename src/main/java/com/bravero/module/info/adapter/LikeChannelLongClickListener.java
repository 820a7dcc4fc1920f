/*
 * Forwards a long press to LikeChannelAdapter.onItemLongClick, with the view holder captured at
 * creation and the pressed view.
 */
package com.bravero.module.info.adapter;

import android.view.View;

final class LikeChannelLongClickListener implements View.OnLongClickListener {
    private final LikeChannelAdapter adapter;
    private final LikeChannelAdapter.ViewHolder holder;

    private LikeChannelLongClickListener(LikeChannelAdapter adapter,
                                         LikeChannelAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnLongClickListener create(LikeChannelAdapter adapter,
                                                  LikeChannelAdapter.ViewHolder holder) {
        return new LikeChannelLongClickListener(adapter, holder);
    }

    /**
     * The adapter's boolean is returned unchanged; true tells Android the long press was consumed,
     * so no ordinary click follows it.
     */
    @Override public boolean onLongClick(View view) {
        return adapter.onItemLongClick(holder, view);
    }
}
