/*
 * Last setup step in loadVideo: once the panel is ready it records the request URL's gid on the
 * loader, which lets VideoCacheFilter match a later fetchVideo call.
 */
package com.bravero.module.info.detailcache;

import android.net.Uri;

import rx.functions.Action1;

final class VideoGidCaptureAction implements Action1 {

    private final NewsDetailCache.VideoDetailLoader loader;
    private final Uri requestUri;

    private VideoGidCaptureAction(NewsDetailCache.VideoDetailLoader loader, Uri requestUri) {
        this.loader = loader;
        this.requestUri = requestUri;
    }

    public static Action1 create(NewsDetailCache.VideoDetailLoader loader, Uri requestUri) {
        return new VideoGidCaptureAction(loader, requestUri);
    }

    @Override
    public void call(Object videoView) {
        // A URL without a gid parameter stores null, and then no fetchVideo call can match.
        loader.currentGid = requestUri.getQueryParameter("gid");
    }
}
