/*
 * An rx success callback bound to one fragment and one device. Each emitted value is taken as a
 * LiveInfoNew and passed, with both bound objects, to MyLiveDeviceFragment.onLiveStatusLoaded.
 */
package com.bravero.module.live.fragment;

import com.bravero.module.live.model.LiveDevice;
import com.bravero.module.live.model.LiveInfoNew;

final class LiveStatusAction implements rx.functions.Action1 {
    private final MyLiveDeviceFragment fragment;
    /**
     * Fixed at creation, so a callback made for one device always reports for that device.
     */
    private final LiveDevice device;

    private LiveStatusAction(MyLiveDeviceFragment fragment, LiveDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    public static rx.functions.Action1 create(MyLiveDeviceFragment fragment, LiveDevice device) {
        return new LiveStatusAction(fragment, device);
    }

    @Override
    public void call(Object o) {
        MyLiveDeviceFragment.onLiveStatusLoaded(fragment, device, (LiveInfoNew) o);
    }
}
