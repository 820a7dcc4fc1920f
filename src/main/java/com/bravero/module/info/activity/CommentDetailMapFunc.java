/*
 * Shared, stateless Rx mapping function: it casts each input to ModelBase and emits whatever the
 * static mapUpdatedResult returns for it.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class CommentDetailMapFunc implements rx.functions.Func1 {
    private static final rx.functions.Func1 instance = new CommentDetailMapFunc();
    private CommentDetailMapFunc() {}
    public static rx.functions.Func1 getInstance() {
        return instance;
    }
    @Override
    public Object call(Object model) { return CommentDetailActivity.mapUpdatedResult((ModelBase) model); }
}
