/*
 * Returns the module value of a RefactorNewsItemModel; ChannelDetailFragment pairs it with key 12
 * and VideoPlayViewObjectFactory, and other model types fail the cast.
 */
package com.bravero.module.info.fragment;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;

import common.utils.model.RefactorNewsItemModel;

final class VideoModuleExtractor implements ItemModuleExtractor {
    private static final VideoModuleExtractor INSTANCE = new VideoModuleExtractor();

    private VideoModuleExtractor() {
    }

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object model) {
        return ((RefactorNewsItemModel) model).getModule();
    }

}
