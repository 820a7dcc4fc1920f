package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless mapper shared as a single instance.
 */
final class DialogCommentShareFunc implements d.c.o {
    private static final DialogCommentShareFunc INSTANCE = new DialogCommentShareFunc();

    private DialogCommentShareFunc() {
    }

    public static d.c.o create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Input must be ShareInfo or null; conversion is done by toShareModel.
        return DialogCommentActivity.toShareModel((ShareInfo) o);
    }
}
