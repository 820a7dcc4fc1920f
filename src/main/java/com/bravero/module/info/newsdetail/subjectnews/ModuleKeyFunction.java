/*
 * Stateless singleton extractor that reads an item's module key by casting it to
 * RefactorNewsItemModel and returning getModule(). Any other data type fails the cast.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyFunction implements ItemModuleExtractor {
    private ModuleKeyFunction(){

    }

    private final static ModuleKeyFunction INSTANCE = new ModuleKeyFunction();

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    @Override
    public Object extract(Object data) {
        return ((RefactorNewsItemModel)data).getModule();
    }
}
