/*
 * Returns an item's getModule() value and keeps no state. Initializer pairs it with
 * BookListViewFactory, and any input other than a RefactorNewsItemModel fails the cast.
 */
package com.bravero.module.live;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class BookModuleExtractor implements ItemModuleExtractor {
    private static final BookModuleExtractor INSTANCE = new BookModuleExtractor();

    private BookModuleExtractor() {

    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object dataItem) {
        return ((RefactorNewsItemModel) dataItem).getModule();
    }
}
