/*
 * Reads the module value of a RefactorNewsItemModel so the list can pick a creator;
 * ChannelDetailFragment pairs it with key 42.
 */
package com.bravero.module.info.fragment;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class BTVSelectedModuleExtractor implements ItemModuleExtractor {
    private static final BTVSelectedModuleExtractor INSTANCE = new BTVSelectedModuleExtractor();

    private BTVSelectedModuleExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object model) {
        // Any other model type makes this cast throw ClassCastException.
        return ((RefactorNewsItemModel) model).getModule();
    }

}
