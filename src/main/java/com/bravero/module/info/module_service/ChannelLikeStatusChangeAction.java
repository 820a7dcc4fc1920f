/*
 * Three-argument callback kept as one shared instance, since it holds no state. The first argument
 * must be a ChannelLikeListener; the other two are cast to String and given to its
 * onChannelLikeStatueChanged.
 */
package com.bravero.module.info.module_service;

import common.service_interface.IChannelLikeService;

final class ChannelLikeStatusChangeAction implements rx.functions.Action3 {
    private static final ChannelLikeStatusChangeAction instance = new ChannelLikeStatusChangeAction();

    private ChannelLikeStatusChangeAction() {
    }

    public static rx.functions.Action3 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o, Object o2, Object o3) {
        ((IChannelLikeService.ChannelLikeListener) o).onChannelLikeStatueChanged((String) o2, (String) o3);
    }
}
