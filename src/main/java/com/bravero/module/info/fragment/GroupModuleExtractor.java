/*
 * Returns the module value of a RefactorNewsItemModel; ChannelDetailFragment pairs it with key 46
 * and GroupViewObjectFactory, and a model of another type fails the cast.
 */
package com.bravero.module.info.fragment;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class GroupModuleExtractor implements ItemModuleExtractor {
    private static final GroupModuleExtractor INSTANCE = new GroupModuleExtractor();

    private GroupModuleExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object model) {
        return ((RefactorNewsItemModel) model).getModule();
    }

}
