/*
 * Singleton predicate in loadWebPage that keeps only non-null results with non-null data, so
 * DataExtractor and WebPairMapper always receive a NewsDetail.
 */
package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import rx.functions.Func1;

final class WebDataFilter implements Func1 {

    private static final WebDataFilter instance = new WebDataFilter();

    private WebDataFilter() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object t) {
        return (Result<NewsDetail>)t != null && ((Result<NewsDetail>)t).getData() != null;
    }
}
