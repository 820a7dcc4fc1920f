package com.bravero.module.live.short_video_record;

import d.c.c_2;

import java.lang.ref.WeakReference;

/**
 * Keeps only a weak reference and passes it unresolved to onPostError; the argument must be a
 * Throwable.
 */
final class PostErrorAction implements c_2 {
    private final WeakReference activityRef;

    private PostErrorAction(final WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    public static c_2 create(final WeakReference activityRef) {
        return new PostErrorAction(activityRef);
    }

    @Override public void call(final Object error) {
      MaterialListLoader.onPostError(activityRef, (Throwable)error);
    }
}
