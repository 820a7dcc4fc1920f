package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class DialogCommentModelFunc implements d.c.o {
    private static final DialogCommentModelFunc INSTANCE = new DialogCommentModelFunc();

    private DialogCommentModelFunc() {
    }

    public static d.c.o create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Maps through the static toCommentModel, so the shared instance needs no activity
        // reference.
        return DialogCommentActivity.toCommentModel((ModelBase) o);
    }
}
