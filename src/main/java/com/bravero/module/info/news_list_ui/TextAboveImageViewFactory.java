/*
 * Produces a ViewObject from a RefactorNewsItemModel by calling
 * TextAboveImageViewObject.createViewObject with the context and both factories. One eagerly built
 * instance is shared by all callers through getInstance.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TextAboveImageView.TextAboveImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TextAboveImageViewFactory implements ViewObjectCreator {

    private final static TextAboveImageViewFactory INSTANCE = new TextAboveImageViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private TextAboveImageViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // A model of any other type makes the cast throw ClassCastException. A null model passes
        // the cast and reaches createViewObject as null.
        return TextAboveImageViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
