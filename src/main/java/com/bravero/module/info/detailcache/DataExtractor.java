package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import d.c.o;

final class DataExtractor implements o {

    private static final DataExtractor instance = new DataExtractor();

    private DataExtractor() {
    }

    public static o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object t) {
        // Unwraps the NewsDetail; WebDataFilter runs first, so the value is non-null here.
        return ((Result<NewsDetail>)t).getData();
    }
}
