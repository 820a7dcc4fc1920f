/*
 * Callback bound to a NewsStreamDataSource and a flag, both fixed when it is created. It casts
 * each value to List and calls mergeIntoList with the flag first and the list second, the reverse
 * of the order the constructor takes.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class MergeIntoListAction implements d.c.c_2 {
    private final boolean enabled;
    private final NewsStreamDataSource source;

    private MergeIntoListAction(NewsStreamDataSource newsStreamDataSource, boolean enabled) {
        this.source = newsStreamDataSource;
        this.enabled = enabled;
    }

    public static d.c.c_2 create(NewsStreamDataSource newsStreamDataSource, boolean enabled) {
        return new MergeIntoListAction(newsStreamDataSource, enabled);
    }

    @Override
    public void call(Object x) {
        source.mergeIntoList(enabled, (List) x);
    }
}
