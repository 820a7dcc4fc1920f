/*
 * RxJava consumer that, for each emitted Boolean, calls the static
 * DiscoverChannelCategoryListActivity$1.onRecommendUnliked with the recommendation data and view
 * object captured at creation.
 */
package com.bravero.module.info.activity;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.DiscoverRecommendData;

final class DiscoverRecommendBooleanConsumer implements rx.functions.Action1 {
    private final DiscoverRecommendData data;
    /**
     * Both fields are final, so every emission refers to the same data and row view object.
     */
    private final ViewObject viewObject;

    private DiscoverRecommendBooleanConsumer(DiscoverRecommendData data, ViewObject viewObject) {
        this.data = data;
        this.viewObject = viewObject;
    }

    public static rx.functions.Action1 create(DiscoverRecommendData data, ViewObject viewObject) {
        return new DiscoverRecommendBooleanConsumer(data, viewObject);
    }

    @Override
    public void call(Object o) {
        // The emission is cast to Boolean, so other types throw ClassCastException.
        DiscoverChannelCategoryListActivity$1.onRecommendUnliked(data, viewObject, (Boolean) o);
    }
}
