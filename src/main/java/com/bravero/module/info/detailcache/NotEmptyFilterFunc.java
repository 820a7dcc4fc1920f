package com.bravero.module.info.detailcache;

import java.util.List;

final class NotEmptyFilterFunc implements d.c.o {
    private final NewsListDataSource source;

    private NotEmptyFilterFunc(NewsListDataSource source) {
        this.source = source;
    }

    public static d.c.o create(NewsListDataSource source) {
        return new NotEmptyFilterFunc(source);
    }

    @Override
    public Object call(Object o1) {
        // Passes non-empty lists, and empty ones too when persistence is off for the source.
        return NewsListDataSource.isUsableList(this.source, (List) o1);
    }
}
