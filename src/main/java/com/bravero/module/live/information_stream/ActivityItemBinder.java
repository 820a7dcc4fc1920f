/*
 * Forwards a list-item action to the owning LiveChannelPresenter's onShare, passing context,
 * position and view object through unchanged.
 */
package com.bravero.module.live.information_stream;

import android.app.Activity;
import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class ActivityItemBinder implements ActionDelegate {
    private final LiveChannelPresenter owner;

    private ActivityItemBinder(LiveChannelPresenter owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(LiveChannelPresenter owner) {
        return new ActivityItemBinder(owner);
    }

    @Override
    public void onAction(Context context, int position, Object item, ViewObject viewObject) {
        // The item is cast to android.app.Activity, so any other non-null item throws
        // ClassCastException before onShare runs.
        owner.onShare(context, position, (Activity) item, viewObject);
    }
}
