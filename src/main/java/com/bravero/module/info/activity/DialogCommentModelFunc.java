/*
 * RxJava Func1 that maps each ModelBase through the static DialogCommentActivity.toCommentModel;
 * one stateless instance is shared.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class DialogCommentModelFunc implements rx.functions.Func1 {
    private static final DialogCommentModelFunc INSTANCE = new DialogCommentModelFunc();

    private DialogCommentModelFunc() {
    }

    public static rx.functions.Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return DialogCommentActivity.toCommentModel((ModelBase) o);
    }
}
