/*
 * RxJava Action2 that casts its two arguments to ModelBase and String and hands them to the static
 * DialogCommentActivity.applyText; one instance is shared.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class DialogCommentTextConsumer implements rx.functions.Action2 {
    private static final DialogCommentTextConsumer INSTANCE = new DialogCommentTextConsumer();

    private DialogCommentTextConsumer() {
    }

    public static rx.functions.Action2 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object m, Object s) {
        // The argument order matters: the model comes first and the text second, and swapped types
        // throw ClassCastException.
        DialogCommentActivity.applyText((ModelBase) m, (String) s);
    }
}
