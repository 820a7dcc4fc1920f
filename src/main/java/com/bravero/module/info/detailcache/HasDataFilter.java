package com.bravero.module.info.detailcache;

import common.utils.model.news.Result;

import d.c.o;

final class HasDataFilter implements o {

    private static final HasDataFilter instance = new HasDataFilter();

    private HasDataFilter() {
    }

    public static o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object result) {
        // Passes only non-null results that carry data, which ChangedFilter then dereferences
        // without checks.
        return result != null && ((Result<?>)result).getData() != null;
    }
}
