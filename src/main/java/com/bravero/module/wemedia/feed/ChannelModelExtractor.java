package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class ChannelModelExtractor implements d.c.o {
    private final static ChannelModelExtractor INSTANCE = new ChannelModelExtractor();

    private ChannelModelExtractor() {

    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        ModelBase model = (ModelBase) object;

        // A null response throws NullPointerException; the data is expected to be a list of
        // RefactorNewsItemModel.
        return model.getData();
    }
}
