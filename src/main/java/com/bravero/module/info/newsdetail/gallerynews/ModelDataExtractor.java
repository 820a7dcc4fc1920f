/*
 * A shared RxJava mapping function that replaces each response model with its data payload, typed
 * only as Object, so the next stage must cast it.
 */
package com.bravero.module.info.newsdetail.gallerynews;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class ModelDataExtractor implements Func1<ModelBase, Object> {
    private static final ModelDataExtractor instance = new ModelDataExtractor();

    private ModelDataExtractor() {
    }

    public static Func1<ModelBase, Object> getInstance() {
        return instance;
    }

    @Override
    public Object call(ModelBase model) {
        return model.getData();
    }
}
