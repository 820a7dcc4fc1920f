/*
 * Shared RxJava Action1 used as the doOnNext step of ChannelListLoader.loadChannels, which seeds
 * the shared channel list with the loaded result before the final subscriber runs.
 */
package com.bravero.module.info.manager;

import com.bravero.module.info.model.ChannelModel;

import java.util.List;

final class CacheListAction implements rx.functions.Action1 {

    private static final CacheListAction INSTANCE = new CacheListAction();

    private CacheListAction() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // The unchecked cast requires the upstream map step to emit a List of ChannelModel.
        List<ChannelModel> channels = (List<ChannelModel>) o;
        // Copies only into an empty list, so repeated emissions never append duplicates.
        if (ChannelListLoader.channels.size() == 0) {
            ChannelListLoader.channels.addAll(channels);
        }

    }
}
