/*
 * Implements the OperatePopupWindow callback rather than a View listener. A tap on a popup
 * operation therefore reaches DislikeChannelAdapter.onOperateClick with the channel the listener
 * was created for.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.widget.OperatePopupWindow;

final class DislikeChannelItemListener implements OperatePopupWindow.OnOperateClickListener {
    private final DislikeChannelAdapter adapter;
    private final ChannelModel model;

    private DislikeChannelItemListener(DislikeChannelAdapter adapter, ChannelModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    /**
     * Returns the popup callback type, so the result can be given straight to OperatePopupWindow;
     * each call yields a new instance.
     */
    public static OperatePopupWindow.OnOperateClickListener create(DislikeChannelAdapter adapter,
                                                                   ChannelModel model) {
        return new DislikeChannelItemListener(adapter, model);
    }

    @Override public void onClick(View view) {
        adapter.onOperateClick(model, view);
    }
}
