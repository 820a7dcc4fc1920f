/*
 * Captures one media item and its view object so that a Boolean later emitted by an RxJava stream
 * can be passed to DiscoverChannelListActivity$1.onMediaSubscribed along with the item it
 * concerns.
 */
package com.bravero.module.info.activity;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.DiscoverMediaData;

final class ChannelListMediaToggle implements rx.functions.Action1 {

    private final DiscoverMediaData mediaData;
    private final ViewObject viewObject;

    private ChannelListMediaToggle(DiscoverMediaData data, ViewObject vo) {
        mediaData = data;
        viewObject = vo;
    }

    public static rx.functions.Action1 create(DiscoverMediaData mediaData, ViewObject viewObject) {
        return new ChannelListMediaToggle(mediaData, viewObject);
    }

    @Override
    public void call(Object state) {
        // The emitted value is cast to Boolean; any other type throws ClassCastException.
        DiscoverChannelListActivity$1.onMediaSubscribed(mediaData, viewObject, ((Boolean) state));
    }
}
