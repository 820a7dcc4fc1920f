package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class DialogCommentModelMapper implements d.c.o {
    private static final DialogCommentModelMapper INSTANCE = new DialogCommentModelMapper();

    private DialogCommentModelMapper() {
    }

    public static d.c.o create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Maps through toCommentModelData; the input must be a ModelBase or null.
        return DialogCommentActivity.toCommentModelData((ModelBase) o);
    }
}
