/*
 * Returns the module of a RefactorNewsItemModel for the adapter through one shared instance; the
 * logic matches CollectionItemModuleFunc and CollectionModuleFunc.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

final class NewsItemModuleFunc implements ItemModuleExtractor{

    private static final NewsItemModuleFunc instance = new NewsItemModuleFunc();

    private NewsItemModuleFunc(){ }

    public static ItemModuleExtractor getInstance(){
        return instance;
    }

    @Override
    public Object extract(Object arg) {
        // A null item causes NullPointerException.
        return ((RefactorNewsItemModel) arg).getModule();
    }
}
