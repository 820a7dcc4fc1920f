package com.bravero.module.live.fragment;

/**
 * Stateless error callback, so a single shared instance serves every live status request.
 */
final class LiveStatusErrorAction implements d.c.c_2 {
    private static final LiveStatusErrorAction INSTANCE = new LiveStatusErrorAction();

    private LiveStatusErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        MyLiveDeviceFragment.onLiveStatusError((Throwable) o);
    }
}
