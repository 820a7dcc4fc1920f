package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

/**
 * Shared stateless adapter that turns a response into its non-null flag.
 */
final class CollectMapFunc implements d.c.o {

    private static final CollectMapFunc instance = new CollectMapFunc();

    private CollectMapFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ThumbsUpAndCollectService._lambda$doCollect$0((ModelBase) o);
    }
}
