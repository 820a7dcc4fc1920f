/*
 * First step of the comment chain: it casts the response to ModelBase and returns getData(), which
 * the following steps cast to CommentResult.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class CommentModelExtractor implements rx.functions.Func1 {
    private final static CommentModelExtractor INSTANCE = new CommentModelExtractor();

    private CommentModelExtractor() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        ModelBase model = (ModelBase) object;

        return model.getData();
    }
}
