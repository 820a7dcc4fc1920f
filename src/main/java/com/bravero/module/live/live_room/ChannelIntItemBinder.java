/*
 * Recycler-adapter action delegate that routes an item action to the bound ChannelFragment's
 * handleIntItemAction, passing the item as a primitive int.
 */
package com.bravero.module.live.live_room;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class ChannelIntItemBinder implements ActionDelegate {
    private final ChannelFragment fragment;

    private ChannelIntItemBinder(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionDelegate create(ChannelFragment fragment) {
        return new ChannelIntItemBinder(fragment);
    }

    @Override
    public void onAction(Context context, int i, Object obj, ViewObject viewObject) {
        // The payload is unboxed with intValue(), so a null item throws NullPointerException here,
        // and anything other than an Integer fails the cast.
        this.fragment.handleIntItemAction(context, i, ((Integer) obj).intValue(), viewObject);
    }
}
