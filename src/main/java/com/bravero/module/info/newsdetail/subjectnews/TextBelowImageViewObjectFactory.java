/*
 * Builds a text-below-image view object from a news item via
 * TextBelowImageViewObject.createViewObject. It exposes this as a shared ViewObjectCreator.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TextBelowImageView.TextBelowImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TextBelowImageViewObjectFactory implements ViewObjectCreator {
    /**
     * Eager singleton; there are no fields, so every caller can safely reuse this one object.
     */
    private static final TextBelowImageViewObjectFactory INSTANCE = new TextBelowImageViewObjectFactory();

    /**
     * Private constructor; the creator is only available through getInstance.
     */
    private TextBelowImageViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * Requires a RefactorNewsItemModel: other types throw ClassCastException. A null item is
     * forwarded to createViewObject as null.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return TextBelowImageViewObject.createViewObject((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
