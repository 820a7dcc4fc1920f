/*
 * Turns a RefactorNewsItemModel into a book list view object by handing it to
 * BookListItemViewObjectFactory, and keeps no state. Initializer registers it with
 * BookModuleExtractor under key 21. create casts without a check, so only RefactorNewsItemModel
 * items may reach it.
 */
package com.bravero.module.live;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.BookListItem.factory.BookListItemViewObjectFactory;

import common.utils.model.RefactorNewsItemModel;

final class BookListViewFactory implements ViewObjectCreator {
    private static final BookListViewFactory INSTANCE = new BookListViewFactory();

    private BookListViewFactory() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return BookListItemViewObjectFactory.createViewObject(
                (RefactorNewsItemModel) data,
                context,
                actionDelegateFactory,
                viewObjectFactory);
    }
}
