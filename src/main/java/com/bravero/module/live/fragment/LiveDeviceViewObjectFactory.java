/*
 * Turns LiveDevice data into list view objects by handing it, together with the context and both
 * factories, to MyLiveDeviceFactory.create. It keeps no state, so one shared instance serves every
 * caller.
 */
package com.bravero.module.live.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.MyLiveDeviceItem.factory.MyLiveDeviceFactory;
import com.bravero.module.live.model.LiveDevice;

final class LiveDeviceViewObjectFactory implements ViewObjectCreator {
    private static final LiveDeviceViewObjectFactory INSTANCE = new LiveDeviceViewObjectFactory();

    private LiveDeviceViewObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The data must be a LiveDevice, or the cast throws ClassCastException.
        return MyLiveDeviceFactory.create((LiveDevice) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
