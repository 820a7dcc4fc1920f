/*
 * Makes NewsGroupFactory.createWithoutLog available as a stateless ViewObjectCreator singleton.
 * NewsReadPresenter registers it for key 7, the module value that markItemsRead leaves out when it
 * marks rows read.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NewsGroupViewFactory3 implements ViewObjectCreator {
    private static final NewsGroupViewFactory3 INSTANCE = new NewsGroupViewFactory3();

    private NewsGroupViewFactory3() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The unchecked cast requires a RefactorNewsItemModel; the context and both factories are
        // forwarded unchanged to the group factory.
        return com.bravero.module.info.news_list_ui.NewsGroupView.NewsGroupFactory.createWithoutLog((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
