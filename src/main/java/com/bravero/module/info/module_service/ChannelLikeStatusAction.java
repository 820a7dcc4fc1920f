/*
 * Three-argument callback with one shared, stateless instance. It casts the first argument to a
 * ChannelLikeListener and passes the second and third, each cast to String, to
 * onChannelLikeStatueChanged.
 */
package com.bravero.module.info.module_service;

import common.service_interface.IChannelLikeService;

final class ChannelLikeStatusAction implements rx.functions.Action3 {
    private static final ChannelLikeStatusAction instance = new ChannelLikeStatusAction();

    private ChannelLikeStatusAction() {
    }

    public static rx.functions.Action3 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o, Object o2, Object o3) {
        ((IChannelLikeService.ChannelLikeListener) o).onChannelLikeStatueChanged((String) o2, (String) o3);
    }
}
