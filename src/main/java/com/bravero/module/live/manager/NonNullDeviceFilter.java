package com.bravero.module.live.manager;

import com.bravero.module.live.model.LiveDevice;

import d.c.o;

/**
 * Keeps an item only when it is a non-null LiveDevice. Any other type makes the cast throw.
 */
final class NonNullDeviceFilter implements o {

    private static final NonNullDeviceFilter INSTANCE = new NonNullDeviceFilter();

    private NonNullDeviceFilter() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object shit) {
        LiveDevice device = (LiveDevice) shit;
        return device != null;
    }
}
