/*
 * Callback bound to one NewsStreamDataSource and a flag, both fixed when it is created. It passes
 * each emitted List, together with that flag, to saveToDatabase and sends nothing downstream.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class FlagListAction implements rx.functions.Action1 {
    private final boolean enabled;
    private final NewsStreamDataSource source;

    private FlagListAction(NewsStreamDataSource newsStreamDataSource, boolean enabled) {
        this.source = newsStreamDataSource;
        this.enabled = enabled;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource newsStreamDataSource, boolean enabled) {
        return new FlagListAction(newsStreamDataSource, enabled);
    }

    @Override
    public void call(Object x) {
        source.saveToDatabase((List) x, enabled);
    }
}
