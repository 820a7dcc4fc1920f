/*
 * RxJava Func1 that maps each ShareInfo through the static DialogCommentActivity.toShareData;
 * create returns one shared instance.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class DialogCommentShareMapper implements rx.functions.Func1 {
    private static final DialogCommentShareMapper INSTANCE = new DialogCommentShareMapper();

    private DialogCommentShareMapper() {
    }

    public static rx.functions.Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return DialogCommentActivity.toShareData((ShareInfo) o);
    }
}
