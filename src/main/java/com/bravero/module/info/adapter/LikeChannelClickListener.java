/*
 * Carries no item data: every click goes to LikeChannelAdapter.onViewClicked with only the view,
 * so any distinction between click sources rests on that view.
 */
package com.bravero.module.info.adapter;

import android.view.View;

final class LikeChannelClickListener implements View.OnClickListener {
    private final LikeChannelAdapter adapter;

    private LikeChannelClickListener(LikeChannelAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LikeChannelAdapter adapter) {
        return new LikeChannelClickListener(adapter);
    }

    @Override public void onClick(View view) {
        adapter.onViewClicked(view);
    }
}
