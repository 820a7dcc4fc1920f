/*
 * RxJava Func1 that maps each ModelBase through the static
 * DialogCommentActivity.toCommentModelData; create returns one shared instance.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class DialogCommentModelMapper implements rx.functions.Func1 {
    private static final DialogCommentModelMapper INSTANCE = new DialogCommentModelMapper();

    private DialogCommentModelMapper() {
    }

    public static rx.functions.Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return DialogCommentActivity.toCommentModelData((ModelBase) o);
    }
}
