/*
 * Lifecycle listener that forwards every lifecycle event to
 * VideoPlayNewsViewObject._lambda$onBindViewHolder$8, together with the VideoPlayNewsViewObject it
 * was created for.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class BindItemHandler8 implements ViewObject.ViewObjectListener {
    private final VideoPlayNewsViewObject viewObject;

    private BindItemHandler8(VideoPlayNewsViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static ViewObject.ViewObjectListener create(VideoPlayNewsViewObject viewObject) {
        return new BindItemHandler8(viewObject);
    }

    @Override
    public void onLifecycleEvent(ViewObject object, ViewObject.LifecycleEvent event) {
        VideoPlayNewsViewObject._lambda$onBindViewHolder$8(viewObject, object, event);
    }
}
