/*
 * Extracts the module value from a RefactorNewsItemModel for the adapter, using one shared
 * instance that holds no state.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

final class CollectionItemModuleFunc implements ItemModuleExtractor {

    private static final CollectionItemModuleFunc instance = new CollectionItemModuleFunc();

    private CollectionItemModuleFunc(){ }

    public static ItemModuleExtractor getInstance(){
        return instance;
    }

    @Override
    public Object extract(Object arg) {
        // An argument of another type throws ClassCastException; a null argument throws
        // NullPointerException on getModule.
        return ((RefactorNewsItemModel) arg).getModule();
    }
}
