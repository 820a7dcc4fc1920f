/*
 * Stateless singleton predicate that keeps non-null live devices only. Null entries are dropped
 * before the collected list is wrapped.
 */
package com.bravero.module.live.manager;

import com.bravero.module.live.model.LiveDevice;

import rx.functions.Func1;

final class NonNullDeviceFilter implements Func1 {

    private static final NonNullDeviceFilter INSTANCE = new NonNullDeviceFilter();

    private NonNullDeviceFilter() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object shit) {
        LiveDevice device = (LiveDevice) shit;
        return device != null;
    }
}
