/*
 * A second stateless ViewObjectCreator singleton that builds TextBelowImageViewObject rows from
 * news item models, using the same static builder as TextBelowImageViewCreator.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TextBelowImageView.TextBelowImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TextBelowImageViewFactory2 implements ViewObjectCreator {
    private static final TextBelowImageViewFactory2 INSTANCE = new TextBelowImageViewFactory2();

    private TextBelowImageViewFactory2() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The cast is unchecked, so any model other than a RefactorNewsItemModel throws
        // ClassCastException. The other three arguments are forwarded as they are.
        return TextBelowImageViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
