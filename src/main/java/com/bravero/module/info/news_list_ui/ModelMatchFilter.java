/*
 * Wraps one news item model and matches view objects whose data equals it; the presenter uses it
 * to remove a disliked item from the list.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class ModelMatchFilter implements ViewObjectMatcher {
    private final RefactorNewsItemModel model;

    private ModelMatchFilter(RefactorNewsItemModel key) {
        this.model = key;
    }

    public static ViewObjectMatcher create(RefactorNewsItemModel model) {
        return new ModelMatchFilter(model);
    }

    @Override
    public boolean matches(ViewObject check) {
        // A null view object, or one without data, never matches, so equals is only called on
        // non-null data.
        if (check != null && check.getData() != null) {
            return check.getData().equals(model);
        }
        return false;
    }
}
