/*
 * Adapts the static AllCommentActivity.toStreamItem into an RxJava Func1, so a stream of ModelBase
 * values can be mapped through one shared, stateless instance.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class AllCommentModelMapper implements rx.functions.Func1 {
    private static final AllCommentModelMapper INSTANCE = new AllCommentModelMapper();

    private AllCommentModelMapper() {
    }

    public static rx.functions.Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The cast throws ClassCastException if an emitted element is not a ModelBase.
        return AllCommentActivity.toStreamItem((ModelBase) o);
    }
}
