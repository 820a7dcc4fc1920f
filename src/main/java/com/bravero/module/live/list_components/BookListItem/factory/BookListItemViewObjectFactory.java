/*
 * Builds a book-list row view object from a news item model. The model is passed to the
 * constructor as extra data, and the base class's shared initialization is applied to it. The book
 * count and title list are then copied from the model's data.
 */
package com.bravero.module.live.list_components.BookListItem.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.live.list_components.BookListItem.view_object.BookListItemViewObject;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;

public class BookListItemViewObjectFactory {
    public static ViewObject createViewObject(RefactorNewsItemModel fiveTypesNewsModel, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory mViewObjectFactory) {
        BookListItemViewObject vo = new BookListItemViewObject(context, fiveTypesNewsModel, actionDelegateFactory, mViewObjectFactory);
        NewsViewObjectBase.initVo(fiveTypesNewsModel, vo);
        // These values decide what is shown when the row is bound. A count of zero or less leaves
        // the count text empty. A non-null title list replaces the sub-news titles in the marquee.
        vo.setBook_num(fiveTypesNewsModel.getData().getBook_num());
        vo.setBook_title(fiveTypesNewsModel.getData().getBook_title());
        return vo;
    }
}
