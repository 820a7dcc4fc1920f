/*
 * RxJava consumer that passes each emitted ModelBase to the static
 * DialogCommentActivity.handleResult; it holds no state, so one instance is shared.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class DialogCommentResultConsumer implements rx.functions.Action1 {
    private static final DialogCommentResultConsumer INSTANCE = new DialogCommentResultConsumer();

    private DialogCommentResultConsumer() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        DialogCommentActivity.handleResult((ModelBase) o);
    }
}
