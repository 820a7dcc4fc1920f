/*
 * Supplies one shared extractor that returns the module of a RefactorNewsItemModel, using the same
 * logic as CollectionItemModuleFunc.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

final class CollectionModuleFunc implements ItemModuleExtractor {

    /**
     * The instance is created eagerly and holds no state, so every getInstance call returns this
     * same object.
     */
    private static final CollectionModuleFunc instance = new CollectionModuleFunc();

    private CollectionModuleFunc(){ }

    public static ItemModuleExtractor getInstance(){
        return instance;
    }

    @Override
    public Object extract(Object arg) {
        return ((RefactorNewsItemModel) arg).getModule();
    }
}
