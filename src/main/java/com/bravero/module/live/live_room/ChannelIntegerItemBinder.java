/*
 * Recycler-adapter action delegate that routes an item action to the bound ChannelFragment's
 * handleIntegerItemAction and keeps the item boxed as an Integer.
 */
package com.bravero.module.live.live_room;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class ChannelIntegerItemBinder implements ActionDelegate {
    private final ChannelFragment fragment;

    private ChannelIntegerItemBinder(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionDelegate create(ChannelFragment fragment) {
        return new ChannelIntegerItemBinder(fragment);
    }

    @Override
    public void onAction(Context context, int i, Object obj, ViewObject viewObject) {
        // The item is only cast and not unboxed, so a null item reaches handleIntegerItemAction as
        // null instead of failing here.
        this.fragment.handleIntegerItemAction(context, i, (Integer) obj, viewObject);
    }
}
