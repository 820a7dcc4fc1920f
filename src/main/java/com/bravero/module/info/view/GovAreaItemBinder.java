/*
 * Action delegate that routes an area item click to its GovAreaBottomSheetStream. It casts the
 * data to GovAreaChannelData and passes the remaining arguments unchanged to the stream's
 * onItemClick.
 */
package com.bravero.module.info.view;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.GovAreaChannelData;

final class GovAreaItemBinder implements ActionDelegate {

    private final GovAreaBottomSheetStream stream;

    private GovAreaItemBinder(GovAreaBottomSheetStream stream) {
        this.stream = stream;
    }

    public static ActionDelegate create(GovAreaBottomSheetStream stream) {
        return new GovAreaItemBinder(stream);
    }

    @Override
    public void onAction(Context context, int eventId, Object data, ViewObject viewObject) {
        // Registered only for vo_action_id_click on GovAreaChannelData in the shown code, so the
        // cast matches those items.
        stream.onItemClick(context, eventId, (GovAreaChannelData) data, viewObject);
    }
}
