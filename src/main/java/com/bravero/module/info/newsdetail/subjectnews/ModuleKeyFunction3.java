/*
 * Stateless singleton extractor whose extract casts the item to RefactorNewsItemModel and returns
 * getModule(). It yields the same key as ModuleKeyFunction and ModuleKeyFunction2 for a given
 * item.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class ModuleKeyFunction3 implements ItemModuleExtractor {
    private ModuleKeyFunction3(){

    }

    private final static ModuleKeyFunction3 INSTANCE = new ModuleKeyFunction3();

    public static ItemModuleExtractor getInstance(){
        return INSTANCE;
    }

    @Override
    public Object extract(Object data) {
        return ((RefactorNewsItemModel)data).getModule();
    }
}
