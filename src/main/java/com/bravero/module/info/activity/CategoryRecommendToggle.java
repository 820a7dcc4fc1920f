/*
 * Captures one recommend item and its view object so that a Boolean later emitted by an RxJava
 * stream can be passed to DiscoverChannelCategoryListActivity$1.onRecommendLiked along with the
 * item it concerns.
 */
package com.bravero.module.info.activity;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.DiscoverRecommendData;

final class CategoryRecommendToggle implements rx.functions.Action1 {

    private final DiscoverRecommendData recommendData;
    private final ViewObject viewObject;

    private CategoryRecommendToggle(DiscoverRecommendData recommendData, ViewObject viewObject) {
        this.recommendData = recommendData;
        this.viewObject = viewObject;
    }

    /**
     * Each call builds a new callback, so each item gets its own captured pair.
     */
    public static rx.functions.Action1 create(DiscoverRecommendData recommendData, ViewObject viewObject) {
        return new CategoryRecommendToggle(recommendData, viewObject);
    }

    @Override
    public void call(Object isSubTag) {
        // The emitted value is cast to Boolean; any other type throws ClassCastException.
        DiscoverChannelCategoryListActivity$1.onRecommendLiked(recommendData, viewObject, ((Boolean) isSubTag));
    }
}
