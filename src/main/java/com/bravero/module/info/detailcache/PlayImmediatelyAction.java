/*
 * Second setup step in loadVideo: depending on the shouldPlay flag passed to loadVideo, it either
 * starts playback at once or only starts the player view.
 */
package com.bravero.module.info.detailcache;

import android.net.Uri;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Action1;

final class PlayImmediatelyAction implements Action1 {

    private final boolean playImmediately;
    private final Uri requestUri;

    private PlayImmediatelyAction(boolean playImmediately, Uri requestUri) {
        this.playImmediately = playImmediately;
        this.requestUri = requestUri;
    }

    public static Action1 create(boolean playImmediately, Uri requestUri) {
        return new PlayImmediatelyAction(playImmediately, requestUri);
    }

    @Override
    public void call(Object videoView) {
        VideoPanelView panel = (VideoPanelView)videoView;
        // The video id and type come from the request URL's video_id and video_type query
        // parameters; Uri.getQueryParameter returns null for a missing parameter, and that null is
        // passed on.
        if (playImmediately) {
            panel.playVideoWithOptions(false, requestUri.getQueryParameter("video_id"),
                    requestUri.getQueryParameter("video_type"), false);
        } else {
            panel.startPlayerView(false);
        }
    }
}
