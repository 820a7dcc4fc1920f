/*
 * Adapts a LiveDeviceAdapter to the list's ActionDelegate, so a row action calls the adapter's
 * onItemClick with the context, id, data and view object.
 */
package com.bravero.module.live.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.model.LiveDevice;

final class LiveDeviceItemClickListener implements ActionDelegate {
    private final MyLiveDeviceFragment.LiveDeviceAdapter adapter;

    private LiveDeviceItemClickListener(MyLiveDeviceFragment.LiveDeviceAdapter adapter) {
        this.adapter = adapter;
    }

    public static ActionDelegate create(MyLiveDeviceFragment.LiveDeviceAdapter adapter) {
        return new LiveDeviceItemClickListener(adapter);
    }

    @Override
    public void onAction(Context context, int actionId, Object data, ViewObject viewObject) {
        // The data must be a LiveDevice, or the cast throws ClassCastException.
        adapter.onItemClick(context, actionId, (LiveDevice) data, viewObject);
    }
}
