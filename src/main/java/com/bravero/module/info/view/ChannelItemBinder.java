/*
 * Action delegate that routes a channel item click back to its ChannelBottomSheetStream. It casts
 * the data to ChannelModel and calls the stream's onItemClick with the other arguments unchanged.
 */
package com.bravero.module.info.view;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.ChannelModel;

final class ChannelItemBinder implements ActionDelegate {

    private final ChannelBottomSheetStream stream;

    private ChannelItemBinder(ChannelBottomSheetStream stream) {
        this.stream = stream;
    }

    public static ActionDelegate create(ChannelBottomSheetStream stream) {
        return new ChannelItemBinder(stream);
    }

    @Override
    public void onAction(Context context, int eventId, Object data, ViewObject viewObject) {
        // In the shown code it is registered only for vo_action_id_click on ChannelModel, so the
        // cast matches those items.
        stream.onItemClick(context, eventId, (ChannelModel) data, viewObject);
    }
}
