/*
 * Action0 that holds a VideoPlayNewsViewObject$1 instance and a ModelBase. On every call it passes
 * both to VideoPlayNewsViewObject$1.access$7800.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

import common.utils.model.ModelBase;

final class ModelCallbackHandler implements rx.functions.Action0 {
    private final VideoPlayNewsViewObject$1 viewObject;
    private final ModelBase base;

    private ModelCallbackHandler(VideoPlayNewsViewObject$1 viewObject, ModelBase base) {
        this.viewObject = viewObject;
        this.base = base;
    }

    /**
     * Returns a new instance per call, so each callback keeps its own pair of values.
     */
    public static rx.functions.Action0 create(VideoPlayNewsViewObject$1 viewObject, ModelBase base) {
        return new ModelCallbackHandler(viewObject, base);
    }

    @Override
    public void call() {
        VideoPlayNewsViewObject$1.access$7800(viewObject, base);
    }
}
