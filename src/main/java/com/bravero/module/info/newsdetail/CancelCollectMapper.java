package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Stateless shared mapper; input must be ModelBase and is converted by _lambda$doCancelCollect$17.
 */
final class CancelCollectMapper implements d.c.o {
    private static final CancelCollectMapper INSTANCE = new CancelCollectMapper();

    private CancelCollectMapper() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity._lambda$doCancelCollect$17((ModelBase) o);
    }
}
