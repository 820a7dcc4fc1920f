/*
 * Stateless rx Func1 kept as one shared instance. It casts each value to ModelBase and returns
 * whatever ChannelDetailDescribeViewObject._lambda$doCancleCollect$5 yields for it.
 */
package com.bravero.module.info.news_list_ui.ChannelDetailDescribeView;

import common.utils.model.ModelBase;

import rx.functions.Func1;

/*package*/ final class DoCancelCollectMapper implements Func1 {

    private static final Func1 INSTANCE = new DoCancelCollectMapper();

    private /*constructor*/ DoCancelCollectMapper() {
        super();
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object value) {
        return ChannelDetailDescribeViewObject._lambda$doCancleCollect$5((ModelBase) value);
    }
}
