/*
 * Forwards an action to the owner's onStopAction, passing context, position and view object
 * through unchanged.
 */
package com.bravero.module.live.information_stream;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class VoidItemHolderBinder implements ActionDelegate {
    private final LiveChannelPresenter owner;

    private VoidItemHolderBinder(LiveChannelPresenter owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(LiveChannelPresenter owner) {
        return new VoidItemHolderBinder(owner);
    }

    @Override
    public void onAction(Context context, int position, Object item, ViewObject viewObject) {
        // Void has no instances, so only a null item gets through this cast; any other item throws
        // ClassCastException.
        owner.onStopAction(context, position, (Void) item, viewObject);
    }
}
