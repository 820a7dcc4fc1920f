/*
 * Singleton creator that builds a TimeColumnMoreViewObject from a news item model.
 * TimeColumnPresenter registers it as its only creator.
 */
package com.bravero.module.info.stream;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TimeColumnLookMoreView.TimeColumnMoreViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TimeColumnFactory implements ViewObjectCreator {
    private static final TimeColumnFactory INSTANCE = new TimeColumnFactory();

    private TimeColumnFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The data must be a RefactorNewsItemModel; the cast throws ClassCastException otherwise.
        return TimeColumnMoreViewObject.createViewObject((RefactorNewsItemModel) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
