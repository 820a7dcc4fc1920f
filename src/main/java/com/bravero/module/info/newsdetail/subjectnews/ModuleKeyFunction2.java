/*
 * Stateless singleton extractor that returns the RefactorNewsItemModel's getModule() value. For
 * the same item it gives the same key as ModuleKeyFunction, and non-matching data fails the cast.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyFunction2 implements ItemModuleExtractor {
    private ModuleKeyFunction2(){

    }

    private final static ModuleKeyFunction2 INSTANCE = new ModuleKeyFunction2();

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    @Override
    public Object extract(Object data) {
        return ((RefactorNewsItemModel)data).getModule();
    }
}
