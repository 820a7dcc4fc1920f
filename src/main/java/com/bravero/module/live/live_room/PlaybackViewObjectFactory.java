/*
 * Shared stateless ViewObjectCreator that LiveVideoStreamFragment's presenter registers for
 * VideoStreamEntity items. create casts the item and lets LiveRoomPlaybackView build its view
 * object, passing the context and both factories through unchanged.
 */
package com.bravero.module.live.live_room;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.LiveRoomPlayback.LiveRoomPlaybackView;

import common.utils.model.LiveChannelStreams;

final class PlaybackViewObjectFactory implements ViewObjectCreator {
    private static final PlaybackViewObjectFactory INSTANCE = new PlaybackViewObjectFactory();

    private PlaybackViewObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object obj, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // An item of any other type fails this cast with ClassCastException, so this creator only
        // works when registered for LiveChannelStreams.VideoStreamEntity.
        return LiveRoomPlaybackView.createViewObject((LiveChannelStreams.VideoStreamEntity) obj, context, actionDelegateFactory, viewObjectFactory);
    }
}
