/*
 * Creates a MyLiveDeviceViewObject for one LiveDevice and copies the device's fields into the view
 * object's public fields, which its bind step reads. Because fillFromDevice is public, an existing
 * view object can be refilled from another device without building a new one.
 */
package com.bravero.module.live.list_components.MyLiveDeviceItem.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.MyLiveDeviceItem.view_object.MyLiveDeviceViewObject;
import com.bravero.module.live.model.LiveDevice;

public class MyLiveDeviceFactory {
    public static ViewObject create(LiveDevice liveDevice, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){
        MyLiveDeviceViewObject myLiveDeviceViewObject = new MyLiveDeviceViewObject(context,liveDevice,actionDelegateFactory, viewObjectFactory);
        fillFromDevice(liveDevice, myLiveDeviceViewObject);
        return myLiveDeviceViewObject;
    }

    /**
     * Copies six fields straight across without conversion. A null liveDevice throws
     * NullPointerException at the first getter.
     */
    public static void fillFromDevice(LiveDevice liveDevice, MyLiveDeviceViewObject vo) {
        vo.mid = liveDevice.getMid();
        vo.create_time = liveDevice.getCreate_time();
        vo.status = liveDevice.getStatus();
        vo.is_live = liveDevice.getIs_live();
        vo.sn = liveDevice.getSn();
        vo.gid = liveDevice.getGid();
    }
}
