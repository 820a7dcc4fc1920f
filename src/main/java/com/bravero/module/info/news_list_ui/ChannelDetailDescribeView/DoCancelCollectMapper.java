package com.bravero.module.info.news_list_ui.ChannelDetailDescribeView;

import common.utils.model.ModelBase;

import d.c.o;

/*package*/ final class DoCancelCollectMapper implements o {

    /**
     * Holds no state, so one shared instance serves every call; the input must be a ModelBase.
     */
    private static final o INSTANCE = new DoCancelCollectMapper();

    private /*constructor*/ DoCancelCollectMapper() {
        super();
    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override // d.c.o
    public Object call(final Object value) {
        return ChannelDetailDescribeViewObject._lambda$doCancleCollect$5((ModelBase) value);
    }
}
