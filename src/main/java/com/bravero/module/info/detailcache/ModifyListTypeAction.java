package com.bravero.module.info.detailcache;

import java.util.List;

/**
 * Records the channel (and a group's gid and title for its children) as the items' log info.
 */
final class ModifyListTypeAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private ModifyListTypeAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new ModifyListTypeAction(source);
    }

    @Override
    public void call(Object x) {
        NewsListDataSource.applyLogInfo(source, (List) x);
    }
}
