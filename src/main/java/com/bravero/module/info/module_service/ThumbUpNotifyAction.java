package com.bravero.module.info.module_service;

import common.service_interface.ListenerContainer;

/**
 * Takes only the listener, so thumb-up listeners learn neither the state nor the gid.
 */
final class ThumbUpNotifyAction implements d.c.c_2 {
    private static final ThumbUpNotifyAction instance = new ThumbUpNotifyAction();

    private ThumbUpNotifyAction() {
    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((ListenerContainer.ToggleListener) o).onToggled();
    }
}
