/*
 * Matches view objects against one ViewObject captured at creation time. The comparison itself is
 * left to CollectionPresenter.isSameData, so each target needs its own matcher, built through
 * create.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class CollectionItemFilter implements ViewObjectMatcher {
    private final ViewObject viewObject;

    private CollectionItemFilter(ViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static ViewObjectMatcher create(ViewObject viewObject) {
        return new CollectionItemFilter(viewObject);
    }

    @Override
    public boolean matches(ViewObject viewObject) {
        // The captured object is passed first and the candidate second, and the boolean comes back
        // unchanged.
        return MyCollectionActivity.CollectionPresenter.isSameData(this.viewObject, viewObject);
    }
}
