/*
 * Rx callback that stores each emitted value, cast to String, in the bound VideoTagActivity's
 * selectedTag field.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class VideoTagTitleSetter implements Action1 {
    private final VideoTagActivity activity;

    private VideoTagTitleSetter(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(VideoTagActivity activity) {
        return new VideoTagTitleSetter(activity);
    }

    @Override
    public void call(Object data) {
        // Each call overwrites the previous value, and a null emission sets the field to null.
        activity.selectedTag = (String) data;
    }
}
