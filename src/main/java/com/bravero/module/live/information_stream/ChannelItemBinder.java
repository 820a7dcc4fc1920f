/*
 * Routes an action on a Channel list item to the owner's onRecommendClick, passing the context,
 * position and view object through unchanged.
 */
package com.bravero.module.live.information_stream;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.model.Channel;

final class ChannelItemBinder implements ActionDelegate {
    private final LiveChannelPresenter owner;

    private ChannelItemBinder(LiveChannelPresenter owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(LiveChannelPresenter owner) {
        return new ChannelItemBinder(owner);
    }

    @Override
    public void onAction(Context context, int position, Object item, ViewObject viewObject) {
        // A non-null item that is not a Channel throws ClassCastException at this cast, before the
        // owner is called.
        owner.onRecommendClick(context, position, (Channel) item, viewObject);
    }
}
