/*
 * A stateless, shared rx error callback that passes each emitted Throwable to
 * MyLiveDeviceFragment.onLiveStatusError.
 */
package com.bravero.module.live.fragment;

final class LiveStatusErrorAction implements rx.functions.Action1 {
    private static final LiveStatusErrorAction INSTANCE = new LiveStatusErrorAction();

    private LiveStatusErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        MyLiveDeviceFragment.onLiveStatusError((Throwable) o);
    }
}
