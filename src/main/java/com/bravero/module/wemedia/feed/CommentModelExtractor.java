package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class CommentModelExtractor implements d.c.o {
    private final static CommentModelExtractor INSTANCE = new CommentModelExtractor();

    private CommentModelExtractor() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        ModelBase model = (ModelBase) object;

        // A null response throws NullPointerException; the returned data is later cast to
        // CommentResult.
        return model.getData();
    }
}
