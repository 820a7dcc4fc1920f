/*
 * Returns the module value of a RefactorNewsItemModel; ChannelDetailFragment pairs it with key 47
 * and DescribeViewObjectFactory, and any other model type fails the cast.
 */
package com.bravero.module.info.fragment;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class DescribeModuleExtractor implements ItemModuleExtractor {
    private static final DescribeModuleExtractor INSTANCE = new DescribeModuleExtractor();

    private DescribeModuleExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object model) {
        return ((RefactorNewsItemModel)model).getModule();
    }

}
