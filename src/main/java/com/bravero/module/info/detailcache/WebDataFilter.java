package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import d.c.o;

final class WebDataFilter implements o {

    private static final WebDataFilter instance = new WebDataFilter();

    private WebDataFilter() {
    }

    public static o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object t) {
        // Drops null results and results without data, so DataExtractor and WebPairMapper never
        // receive null.
        return (Result<NewsDetail>)t != null && ((Result<NewsDetail>)t).getData() != null;
    }
}
