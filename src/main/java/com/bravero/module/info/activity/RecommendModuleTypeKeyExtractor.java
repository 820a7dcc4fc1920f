/*
 * Shared ItemModuleExtractor that reads the key of a DiscoverRecommendData item from its
 * getModule_type() value.
 */
package com.bravero.module.info.activity;

import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;
import com.bravero.module.info.model.DiscoverRecommendData;

final class RecommendModuleTypeKeyExtractor implements ItemModuleExtractor {

    private static final RecommendModuleTypeKeyExtractor INSTANCE = new RecommendModuleTypeKeyExtractor();

    private RecommendModuleTypeKeyExtractor() {}

    public static ItemModuleExtractor getInstance() {
        return INSTANCE;
    }

    @Override
    public Object extract(Object data) {
        // Whatever getModule_type returns, null included, is passed back unchanged; data that is
        // not a DiscoverRecommendData throws ClassCastException.
        return ((DiscoverRecommendData) data).getModule_type();
    }
}
