/*
 * RxJava Func1 that maps each ShareInfo through the static DialogCommentActivity.toShareModel; one
 * stateless instance is shared.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class DialogCommentShareFunc implements rx.functions.Func1 {
    private static final DialogCommentShareFunc INSTANCE = new DialogCommentShareFunc();

    private DialogCommentShareFunc() {
    }

    public static rx.functions.Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return DialogCommentActivity.toShareModel((ShareInfo) o);
    }
}
