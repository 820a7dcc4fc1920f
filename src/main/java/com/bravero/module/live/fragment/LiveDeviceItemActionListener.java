/*
 * Adapts a LiveDeviceAdapter to the list's ActionDelegate, so an action on a row calls the
 * adapter's onItemAction with the context, action id, row data and view object.
 */
package com.bravero.module.live.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.model.LiveDevice;

final class LiveDeviceItemActionListener implements ActionDelegate {
    private final MyLiveDeviceFragment.LiveDeviceAdapter adapter;

    private LiveDeviceItemActionListener(MyLiveDeviceFragment.LiveDeviceAdapter adapter) {
        this.adapter = adapter;
    }

    public static ActionDelegate create(MyLiveDeviceFragment.LiveDeviceAdapter adapter) {
        return new LiveDeviceItemActionListener(adapter);
    }

    @Override
    public void onAction(Context context, int actionId, Object data, ViewObject viewObject) {
        // The data must be a LiveDevice; anything else throws ClassCastException.
        adapter.onItemAction(context, actionId, (LiveDevice) data, viewObject);
    }
}
