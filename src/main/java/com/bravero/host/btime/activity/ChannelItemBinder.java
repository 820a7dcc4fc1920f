/*
 * Adapter action delegate whose onAction behaves exactly like ChannelBindAction's. It forwards the
 * context, action type and view object to FirstLaunchChannelChooseActivity.onChannelAction and
 * casts the view model to ChannelModel, so any other model type throws ClassCastException.
 */
package com.bravero.host.btime.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.ChannelModel;

final class ChannelItemBinder implements ActionDelegate {

    // Should keep activity's reference
    private final FirstLaunchChannelChooseActivity activity;

    private ChannelItemBinder(FirstLaunchChannelChooseActivity activity) {
        this.activity = activity;
    }

    public static ActionDelegate create(FirstLaunchChannelChooseActivity activity) {
        return new ChannelItemBinder(activity);
    }

    @Override
    public void onAction(Context context, int actionType, Object viewModel, ViewObject viewObject) {
                activity.onChannelAction(context, actionType, (ChannelModel) viewModel, viewObject);

    }
}
