/*
 * Stateless unwrap step that casts to ModelBase and returns getData(); UploadVideoDataSource
 * applies it first, before UploadResultDataExtractor.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class ModelPayloadExtractor implements rx.functions.Func1 {
    private final static ModelPayloadExtractor INSTANCE = new ModelPayloadExtractor();

    private ModelPayloadExtractor() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return ((ModelBase) object).getData();
    }
}
