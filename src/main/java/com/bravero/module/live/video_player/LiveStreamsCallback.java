/*
 * Adapts LiveToolsMenu's static onSceneStreamsLoaded to an Rx Action1, keeping the list position
 * the request was made for so the loaded streams arrive together with it.
 */
package com.bravero.module.live.video_player;

final class LiveStreamsCallback implements rx.functions.Action1 {

    private final com.bravero.module.live.video_player.LiveToolsMenu owner;
    private final int position;

    private LiveStreamsCallback(com.bravero.module.live.video_player.LiveToolsMenu owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static rx.functions.Action1 create(com.bravero.module.live.video_player.LiveToolsMenu owner, int position) {
        return new LiveStreamsCallback(owner, position);
    }

    @Override
    public void call(java.lang.Object object) {
        // The raw Object is cast to LiveChannelStreams, so any other emitted type fails with
        // ClassCastException.
        com.bravero.module.live.video_player.LiveToolsMenu.onSceneStreamsLoaded(owner, position, (common.utils.model.LiveChannelStreams) object);
    }
}
