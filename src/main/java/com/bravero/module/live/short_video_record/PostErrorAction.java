/*
 * Action1 that casts an Rx error to Throwable and passes it to the static
 * MaterialListLoader.onPostError, together with the WeakReference captured by create.
 */
package com.bravero.module.live.short_video_record;

import rx.functions.Action1;

import java.lang.ref.WeakReference;

final class PostErrorAction implements Action1 {
    /**
     * Held only as a WeakReference, so this callback does not keep its referent from being
     * collected.
     */
    private final WeakReference activityRef;

    private PostErrorAction(final WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    public static Action1 create(final WeakReference activityRef) {
        return new PostErrorAction(activityRef);
    }

    @Override public void call(final Object error) {
      MaterialListLoader.onPostError(activityRef, (Throwable)error);
    }
}
