/*
 * Action1 that casts each emitted item to ShortVideoPostResult and forwards it to the static
 * MaterialListLoader.onPostResult, along with the loader and the WeakReference captured by create.
 */
package com.bravero.module.live.short_video_record;

import com.bravero.common.videosdk.model.ShortVideoPostResult;
import rx.functions.Action1;

import java.lang.ref.WeakReference;

final class PostResultAction implements Action1 {
    /**
     * Strong reference, unlike activityRef, so the loader stays reachable for as long as this
     * action does.
     */
    private final MaterialListLoader publisher;

    private final WeakReference activityRef;

    private PostResultAction(final MaterialListLoader publisher, final WeakReference activityRef) {
        this.publisher = publisher;
        this.activityRef = activityRef;
    }

    public static Action1 create(final MaterialListLoader publisher, final WeakReference activityRef) {
        return new PostResultAction(publisher, activityRef);
    }

    @Override public void call(final Object postResult) {
      MaterialListLoader.onPostResult(publisher,activityRef,(ShortVideoPostResult)postResult);
    }
}
